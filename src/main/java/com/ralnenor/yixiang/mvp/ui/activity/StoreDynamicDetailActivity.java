/*
 * Shows one store post, identified by the id in the launching intent, as a header view with logo,
 * name, time, text, image grid and likes, followed by a paged list of its comments. initView
 * builds the comment adapter with that header and wires the like/comment popup, then asks the
 * presenter for the detail and the first comment page. The presenter answers through the
 * StoreDynamicView callbacks. Comment paging is tracked by pageCounter: refreshComments resets it,
 * and handleCommentPage advances it after each page arrives. The bottom comment box is opened and
 * closed through showCommentConfig, which also stores the reply target that the send button reads.
 */
package com.ralnenor.yixiang.mvp.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.adapter.DynamicCommentAdapter;
import com.ralnenor.yixiang.model.CommentConfig;
import com.ralnenor.yixiang.model.StoreDynamicCommentItem;
import com.ralnenor.yixiang.model.StoreDynamicDetailDto;
import com.ralnenor.yixiang.mvp.presenter.StoreDynamicDetailPresenter;
import com.ralnenor.yixiang.widget.NiceImageView;
import com.ralnenor.yixiang.widget.PraiseListView;
import com.ralnenor.yixiang.widget.nineimage.NineGridView;

import com.bumptech.glide.Glide;
import h.m.e.popup.OptionPopup;
import app.base.view.grid.model.ImageInfo;
import app.base.view.grid.adapter.ImageInfoAdapter;
import app.presenter.view.StoreDynamicView;
import app.util.KeyboardUtils;
import app.session.UserSession;
import app.media.OssConfig;
import app.callback.SelectionChangeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import mvp.presenter.CreatePresenter;

import module.learn.common.mvpbase.view.AbstractMvpAppCompatActivity;

/**
 * Description:  店铺动态详情
 */
@CreatePresenter(StoreDynamicDetailPresenter.class)
public class StoreDynamicDetailActivity extends AbstractMvpAppCompatActivity<StoreDynamicView, StoreDynamicDetailPresenter> implements StoreDynamicView {

    @BindView(R.id.rvList)
    public RecyclerView rvList;

    @BindView(R.id.llyCommentRoot)
    public LinearLayout llyCommentRoot; // 评论框容器
    @BindView(R.id.tv_send_comment)
    public TextView tv_send_comment;// 发送评论
    @BindView(R.id.etCommentContent)
    public EditText etCommentContent; // 评论内容

    /**
     * Header widgets are not bound by ButterKnife; createHeaderView fills them, so they stay null
     * until initView has added the header.
     */
    public NiceImageView storeLogo;
    public TextView storeName;
    public TextView createTime;
    public TextView dynamicContent;
    public NineGridView imageGrid;
    public PraiseListView praiseList;
    public LinearLayout favoriteLayout;

    /**
     * Popup anchored to the header's comment button. One callback sends a like and the other opens
     * the comment box, and showDynamicDetail switches its label between 赞 and 取消.
     */
    public OptionPopup commentPopup;
    public DynamicCommentAdapter commentAdapter;
    /**
     * Backing list reused by the image grid adapter; it is cleared on every detail load before the
     * pictures are added again.
     */
    public List<ImageInfo> imageList = new ArrayList<>();
    public ImageInfoAdapter imageAdapter;
    public String dynamicId;
    /**
     * Target of the next comment, set by showCommentConfig and set back to null whenever the box
     * is hidden through it.
     */
    public CommentConfig commentConfig;
    /**
     * Holds the next comment page to request, starting at 1.
     */
    public PageCounter pageCounter = new PageCounter();

    @Override
    public void showCount(int count) {

    }

    /**
     * Stores the config, then shows or hides the comment box. A visibility other than VISIBLE or
     * GONE changes the box but leaves the keyboard alone.
     */
    @Override
    public void showCommentConfig(int visibility, CommentConfig config) {
        commentConfig = config;
        llyCommentRoot.setVisibility(visibility);
        if (View.VISIBLE == visibility) {
            etCommentContent.requestFocus();
            // The keyboard is requested 300 ms after the box is made visible and focused, from a
            // timer task; each call creates a new Timer.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    //显示软键盘
                    KeyboardUtils.showSoftInput(etCommentContent.getContext(), etCommentContent);
                }
            }, 300);
        } else if (View.GONE == visibility) {
            //隐藏软键盘
            KeyboardUtils.hideSoftInput(etCommentContent.getContext(), etCommentContent);
        }
    }

    @Override
    public void showError(int code, String msg) {
        // If a load-more request was in progress, marks it failed so the list footer leaves the
        // loading state, then shows the message.
        if (commentAdapter != null && commentAdapter.getLoadMoreModule().isLoading()) {
            commentAdapter.getLoadMoreModule().loadMoreFail();
        }
        showToast(msg);
    }

    @Override
    public void showLikeResult(String result) {
        // After a like result, reloads the comment list from page 1; the detail header is not
        // reloaded here.
        refreshComments();
    }

    @OnClick({R.id.tv_send_comment})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_send_comment) {
            // Empty or whitespace-only input is rejected before anything is built or sent.
            if (etCommentContent.getText().toString().trim().length() == 0) {
                showToast("请输入评论内容");
                return;
            }
            // Reads commentConfig, so the box must have been opened with a non-null config. PUBLIC
            // sends a top-level comment at level 0; REPLY sends a level-1 comment that carries the
            // replied user's id and nickname.
            if (commentConfig.commentType == CommentConfig.Type.PUBLIC) {
                // 动态对象评论
                StoreDynamicCommentItem commentItem = new StoreDynamicCommentItem();
                commentItem.setCommentContent(etCommentContent.getText().toString().trim());
                commentItem.setCommentLevel(0);
                commentItem.setDynamicId(dynamicId);
                getPresenter().addComment(this, commentItem);
            } else if (commentConfig.commentType == CommentConfig.Type.REPLY) {
                // 对评论进行回复
                StoreDynamicCommentItem commentItem = new StoreDynamicCommentItem();
                commentItem.setCommentContent(etCommentContent.getText().toString().trim());
                commentItem.setToReplyUserId(commentConfig.replyUserId);
                commentItem.setToReplyUserNickName(commentConfig.replyUserNickName);
                commentItem.setCommentLevel(1);
                commentItem.setDynamicId(dynamicId);
                getPresenter().addComment(this, commentItem);
            }
            // The input is cleared and the box closed as soon as the request is handed to the
            // presenter, without waiting for its result. This also happens when the type matched
            // neither branch, and it resets commentConfig to null.
            etCommentContent.setText("");
            showCommentConfig(View.GONE, null);
        }
    }

    @Override
    public void showDeleteResult(String result) {
        // A delete result reloads the detail header, not the comment list.
        getPresenter().getDynamicDetail(this, dynamicId);
    }

    @Override
    public void showDynamicDetail(StoreDynamicDetailDto dynamicDetail) {
        // The popup label follows whether the current user already has a favourite id on this
        // post: an empty id gives 赞, any other value gives 取消.
        if (TextUtils.isEmpty(dynamicDetail.getCurUserFavoriteId(UserSession.getUserInfo().getUserId()))) {
            commentPopup.setText("赞");
        } else {
            commentPopup.setText("取消");
        }
        imageList.clear();
        // The OSS style suffix is appended to the logo URL before Glide loads it.
        Glide.with(this).load(dynamicDetail.getStoreLogo() + OssConfig.ossStyleSuffix).into(storeLogo);
        storeName.setText(dynamicDetail.getStoreName());
        dynamicContent.setText(dynamicDetail.getDynamicContent());
        createTime.setText(dynamicDetail.getCreateTime());
        // Pic is a comma-separated list of URLs. For example, two URLs joined by a comma give two
        // ImageInfo entries, and each entry uses the same URL for both the thumbnail and the full
        // image.
        String[] pics = new String[]{};
        if (!TextUtils.isEmpty(dynamicDetail.getPic())) {
            pics = dynamicDetail.getPic().split(",");
        }
        // A new grid adapter is created and set only when at least one picture is present.
        if (pics.length > 0) {
            for (String pic : pics) {
                ImageInfo info = new ImageInfo();
                info.setBigImageUrl(pic);
                info.setThumbnailUrl(pic);
                imageList.add(info);
            }
            imageAdapter = new ImageInfoAdapter(this, imageList);
            imageGrid.setAdapter(imageAdapter);
        }

        // The likes row is shown with its list only when the post has favourites; otherwise it is
        // hidden.
        if (dynamicDetail.hasFavorite()) {
            favoriteLayout.setVisibility(View.VISIBLE);
            praiseList.setDatas(dynamicDetail.getFavoriteItems());
        } else {
            favoriteLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showComments(List<StoreDynamicCommentItem> comments) {
        handleCommentPage(comments);
    }

    /**
     * A fresh empty view is inflated each time it is needed; tapping it retries loading from page
     * 1.
     */
    public final View createEmptyView() {
        View view = getLayoutInflater().inflate(R.layout.common_empty_nodata, rvList, false);
        TextView emptyHint = view.findViewById(R.id.txtEmptyHint);
        emptyHint.setText("暂无评论");
        view.setOnClickListener(v -> refreshComments());
        return view;
    }

    /**
     * Inflates the header against the list's parent without attaching it and fills the header
     * widget fields, so it must run before showDynamicDetail writes into them. The comment button
     * toggles the popup, so commentPopup must exist by the time the button is tapped.
     */
    public final View createHeaderView() {
        View headerView = getLayoutInflater().inflate(R.layout.header_dynamic_comments, (ViewGroup) rvList.getParent(), false);
        imageGrid = headerView.findViewById(R.id.dynamic_images);
        storeLogo = headerView.findViewById(R.id.store_icon);
        storeName = headerView.findViewById(R.id.store_name);
        createTime = headerView.findViewById(R.id.create_time);
        dynamicContent = headerView.findViewById(R.id.dynamic_content);
        praiseList = headerView.findViewById(R.id.praise_list);
        favoriteLayout = headerView.findViewById(R.id.favoriteLayout);
        ImageView comment_button = headerView.findViewById(R.id.comment_btn);
        comment_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentPopup.isShowing()) {
                    commentPopup.dismiss();
                } else {
                    commentPopup.showAtAnchor(comment_button);
                }
            }
        });
        return headerView;
    }

    /**
     * Each load-more request asks for the page currently held in pageCounter. Auto load-more is
     * on, and it may fire even when the first page does not fill the screen.
     */
    public final void setupLoadMore() {
        commentAdapter.getLoadMoreModule().setOnLoadMoreListener(() ->
                getPresenter().getCommentList(this, pageCounter.page, dynamicId)
        );
        commentAdapter.getLoadMoreModule().setAutoLoadMore(true);
        commentAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
    }

    public final void refreshComments() {
        // Load-more is switched off during the reload so that scrolling cannot request a later
        // page while page 1 is in flight; handleCommentPage switches it back on.
        commentAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageCounter.resetPage();
        getPresenter().getCommentList(this, pageCounter.page, dynamicId);
    }

    /**
     * With pageSize as the page length, a first page shorter than pageSize replaces the list and
     * ends paging, while a full first page leaves paging open. An empty first page clears the list
     * and shows the empty view. A later non-empty page is appended, and a later empty page ends
     * paging, showing the empty view only if nothing had been loaded.
     */
    public final void handleCommentPage(List<StoreDynamicCommentItem> coupons) {
        commentAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // A null page is treated as an empty one.
        int count = coupons == null ? 0 : coupons.size();
        if (pageCounter.isFirstPage()) {
            if (count > 0) {
                commentAdapter.setList(coupons);
                if (count < OssConfig.pageSize) {
                    commentAdapter.getLoadMoreModule().loadMoreEnd();
                }
            } else {
                commentAdapter.setList(null);
                commentAdapter.setEmptyView(createEmptyView());
            }
        } else {
            if (count > 0) {
                commentAdapter.addData(coupons);
                commentAdapter.getLoadMoreModule().loadMoreComplete();
            } else {
                if (commentAdapter.getData().size() == 0) {
                    commentAdapter.setList(null);
                    commentAdapter.setEmptyView(createEmptyView());
                }
                commentAdapter.getLoadMoreModule().loadMoreEnd();
            }
        }
        // The counter advances after every response, including short and empty pages, so page
        // holds the next page to request.
        pageCounter.nextPage();
    }


    /**
     * 评论分页页码
     */
    public class PageCounter {
        /**
         * Pages are 1-based; page 1 is the first page.
         */
        public int page = 1;

        public boolean isFirstPage() {
            return page == 1;
        }

        public void nextPage() {
            page += 1;
        }

        public void resetPage() {
            page = 1;
        }
    }

    @Override
    public void initView() {
        // If the extra is missing, dynamicId stays null and is passed as null to every presenter
        // call.
        dynamicId = getIntent().getStringExtra("dynamicId");
        setToolbarTitle("详情");
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the comment box is open, a touch on the list closes it and consumes the
                // event, so that touch neither scrolls nor reaches the items.
                if (llyCommentRoot.getVisibility() == View.VISIBLE) {
                    showCommentConfig(View.GONE, null);
                    return true;
                }
                return false;
            }
        });
        commentAdapter = new DynamicCommentAdapter();
        // The header is added and kept alongside the empty view, so the post stays visible above
        // 暂无评论 when there are no comments.
        commentAdapter.addHeaderView(createHeaderView());
        commentAdapter.setHeaderWithEmptyEnable(true);
        setupLoadMore();
        rvList.setAdapter(commentAdapter);

        // The popup is created after the header; the header's button only uses it when tapped.
        commentPopup = new OptionPopup(this);
        commentPopup.setCallback(new SelectionChangeListener() {
            @Override
            public void onSelected(int selectedIndex) {
                // A logged-in user's selection sends addFavorite for this post; a guest is sent to
                // the login screen instead.
                if (UserSession.isLoggedIn()) {
                    getPresenter().addFavorite(StoreDynamicDetailActivity.this, dynamicId);
                } else {
                    startActivity(new Intent(StoreDynamicDetailActivity.this, LoginActivity.class));
                }
            }

            @Override
            public void onRemoved(int circlePosition) {
                // A guest is sent to login; otherwise this asks the presenter to open the box for
                // a top-level PUBLIC comment and passes circlePosition along.
                if (!UserSession.isLoggedIn()) {
                    startActivity(new Intent(StoreDynamicDetailActivity.this, LoginActivity.class));
                    return;
                }
                CommentConfig commentConfig = new CommentConfig();
                commentConfig.circlePosition = circlePosition;
                commentConfig.commentType = CommentConfig.Type.PUBLIC;
                getPresenter().showEditTextBody(commentConfig);
            }
        });
        commentPopup.setQuantity(0);


        // 获取详情
        getPresenter().getDynamicDetail(this, dynamicId);
        // 获取评论
        refreshComments();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_store_dynamic_detail;
    }
}
