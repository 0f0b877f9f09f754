/*
 * Shows a paged feed of AppraiseDto items under a header that holds invite notices, with a bottom
 * bar for writing comments or replies and a popup for liking. initView builds the adapter, header
 * and listeners, then requests page 1 and the notices. The presenter answers through the
 * StoreCommentView callbacks, and showAppraises hands the page to onIdeaListLoaded, which fills
 * the adapter and advances pageState. The comment bar is driven by commentConfig plus the measured
 * heights (keyboardHeight, rootHeight, itemHeight, commentRootHeight, replyOffset).
 * measureCommentPosition and the global layout listener write those values, and
 * computeCommentOffset reads them to scroll the commented item above the keyboard.
 * createHeaderView must run before measureHeaderHeight and showInviteNotices, because it assigns
 * headerLayout and noticeContainer.
 */
package com.ralnenor.yixiang.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.adapter.FriendsCircleAdapter;
import com.ralnenor.yixiang.model.AppraiseDto;
import com.ralnenor.yixiang.model.CommentConfig;
import com.ralnenor.yixiang.model.CommentItem;
import com.ralnenor.yixiang.model.InviteFriendShoppingNoticeDto;
import com.ralnenor.yixiang.mvp.presenter.FriendCirclePresenter;
import com.ralnenor.yixiang.ui.activity.MyIdeaListActivity;
import com.ralnenor.yixiang.widget.CommentListView;
import com.ralnenor.yixiang.widget.NiceImageView;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import app.presenter.view.StoreCommentView;
import app.util.KeyboardUtils;
import app.util.SoftInputAdjuster;
import h.m.e.popup.OptionPopup;
import app.dialog.CommentDialog;
import app.callback.SelectionChangeListener;
import app.session.UserSession;
import app.media.OssConfig;
import mvp.presenter.CreatePresenter;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import module.learn.common.mvpbase.view.AbstractMvpAppCompatActivity;

@CreatePresenter(FriendCirclePresenter.class)
public class FriendsCircleActivity extends AbstractMvpAppCompatActivity<StoreCommentView, FriendCirclePresenter> implements StoreCommentView{


    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    @BindView(R.id.srl_refresh)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.et_comment_content)
    public EditText etCommentContent;
    @BindView(R.id.rly_root)
    public RelativeLayout rlyRoot;
    @BindView(R.id.tv_send_comment)
    public TextView tv_send_comment;
    @BindView(R.id.lly_comment_root)
    public LinearLayout llyCommentRoot;
    @BindView(R.id.lly_top)
    public LinearLayout llyTop;
    @BindView(R.id.v_pro)
    public View vPro;

    /**
     * Assigned in createHeaderView. showInviteNotices rebuilds its children on every notice load.
     */
    public LinearLayout noticeContainer;

    public FriendsCircleAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * The header's inner layout. Its measured height, minus the top bar's, gives
     * headerScrollRange.
     */
    public ConstraintLayout headerLayout;
    /**
     * 头部渐变的滚动范围
     */
    public int headerScrollRange =0;
    /** RecyclerView 滑动距离*/
    public int scrollOffset=0;

    /**
     * Last computed keyboard height in pixels, starting at 0. The layout listener compares against
     * it so it only acts when the height changes.
     */
    public int keyboardHeight;
    public int rootHeight;
    /**
     * Height of the item being commented on, taken in measureCommentPosition. If that item's view
     * is not found, the previous value stays.
     */
    public int itemHeight;
    public int commentRootHeight;
    /**
     * For replies, the summed distance from the replied comment row's bottom down to the item's
     * bottom, added to the scroll offset.
     */
    public int replyOffset;

    /**
     * Null while the comment bar is hidden. showCommentConfig sets it, and the send button reads
     * its type, circlePosition and reply target.
     */
    public CommentConfig commentConfig;

    /**
     * Created lazily on the first operate tap and reused after that.
     */
    public OptionPopup favoritePopup;

    @OnClick({R.id.img_add, R.id.tv_send_comment, R.id.llyBack})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.img_add:
                Intent intent =new Intent(FriendsCircleActivity.this, PublishIdeaActivity.class);
                // PublishIdeaActivity.gridSpanCount is used as the request code, and
                // onActivityResult checks for the same value.
                startActivityForResult(intent, PublishIdeaActivity.gridSpanCount);
                break;
            case R.id.tv_send_comment:
                if (etCommentContent.getText().toString().trim().length() == 0) {
                    showToast("请输入评论内容");
                    return;
                }
                if (commentConfig.commentType == CommentConfig.Type.PUBLIC) {//评论
                    CommentItem comment = new CommentItem();
                    comment.setContent(etCommentContent.getText().toString().trim());
                    comment.setCommentLevel(0);
                    // circlePosition indexes the adapter's data list, which does not count the
                    // header row.
                    comment.setIdeaId(adapter.getItem(commentConfig.circlePosition).getIdeaId());
                    getPresenter().addComment(this, comment);
                } else if (commentConfig.commentType == CommentConfig.Type.REPLY) {//回复
                    AppraiseDto appraiseDto = adapter.getItem(commentConfig.circlePosition);
                    CommentItem comment = new CommentItem();
                    comment.setContent(etCommentContent.getText().toString().trim());
                    comment.setToReplyUserId(commentConfig.replyUserId);
                    comment.setToReplyUserNickName(commentConfig.replyUserNickName);
                    comment.setCommentLevel(1);
                    comment.setIdeaId(appraiseDto.getIdeaId());
                    getPresenter().addComment(this, comment);
                }
                // The bar is hidden whatever the comment type, and this also hides the keyboard
                // and drops commentConfig.
                showCommentConfig(View.GONE, null);
                etCommentContent.setText("");
                break;
            case R.id.llyBack:
                finish();
                break;
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_friendscircle;
    }
    @Override
    public void initView() {

        SoftInputAdjuster.assistActivity(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        loadIdeaList();
                    }
                });
        adapter = new FriendsCircleAdapter();
        // The listener is registered before layoutManager is assigned below, which is why it
        // null-checks layoutManager.
        registerLayoutListener();

        adapter.addHeaderView(createHeaderView());
        // Keeps the header visible even when the empty view is shown for an empty list.
        adapter.setHeaderWithEmptyEnable(true);

        // Only taps on iv_operate inside an item reach the child-click listener below.
        adapter.addChildClickViewIds(R.id.iv_operate);
        adapter.setListener(new FriendsCircleAdapter.CircleActionListener() {
            @Override
            public void onReplyRequested(CommentConfig config) {
                getPresenter().showEditTextBody(config);
            }

            @Override
            public void onCommentDeleteRequested(CommentItem commentItem, int circlePosition) {
                new CommentDialog(FriendsCircleActivity.this, getPresenter(), commentItem, circlePosition).show();
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                if (favoritePopup == null) {
                    favoritePopup = new OptionPopup(context);
                }
                final OptionPopup p = favoritePopup;
                // The callback is replaced on every tap so it always acts through the current
                // adapter. onSelected likes the item, and onRemoved opens the bar for a public
                // comment on it.
                p.setCallback(new SelectionChangeListener() {
                    @Override
                    public void onSelected(int circlePosition) {
                        getPresenter().addFavorite(FriendsCircleActivity.this, adapter.getItem(circlePosition).getIdeaId());
                    }

                    @Override
                    public void onRemoved(int circlePosition) {
                        CommentConfig config = new CommentConfig();
                        config.circlePosition = circlePosition;
                        config.commentType = CommentConfig.Type.PUBLIC;
                        getPresenter().showEditTextBody(config);
                    }
                });
                p.setQuantity(position);
                // A tap while the popup is showing just closes it. Otherwise the label becomes
                // "取消" when the current user already has a favourite id on that item and "赞" when
                // not.
                if (favoritePopup.isShowing()) {
                    favoritePopup.dismiss();
                } else {
                    String userId = UserSession.getUserInfo().getUserId();
                    if (!TextUtils.isEmpty(adapter.getItem(position).getCurUserFavoriteId(userId))) {
                        favoritePopup.setText("取消");
                    } else {
                        favoritePopup.setText("赞");
                    }
                    favoritePopup.showAtAnchor(view);
                }
            }
        });
        // 计算头部渐变的滚动范围
        measureHeaderHeight();
        rvList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the comment bar is open, a touch on the list only closes it. Returning
                // true consumes the event, so that touch neither scrolls nor clicks.
                if (llyCommentRoot.getVisibility() == View.VISIBLE) {
                    showCommentConfig(View.GONE, null);
                    return true;
                } else return false;
            }
        });
        layoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(layoutManager);
        // Load-more is configured before the adapter is attached to the list.
        setupLoadMore();
        rvList.setAdapter(adapter);

        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Glide image requests are paused during any scroll or fling and resumed once the
                // list is idle.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //没滚动时恢复加载
                    Glide.with(FriendsCircleActivity.this).resumeRequests();
                    Log.d("AAAAAAAAAAAAAAA", "恢复加载");
                } else {
                    //滚动时，暂停加载
                    Glide.with(FriendsCircleActivity.this).pauseRequests();
                    Log.d("AAAAAAAAAAAAAAA", "暂停加载");
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //累计滚动的距离
                scrollOffset += dy;

                Log.i("overallXScroll-0-->",dy+"");
                Log.i("overallXScroll-1-->",scrollOffset+"");
                if(scrollOffset<=0){
                    llyTop.setBackgroundColor(Color.argb(0,64,118,255));
                }else if(scrollOffset>0 && scrollOffset<=headerScrollRange){
                    int alpha =scrollOffset;
                    llyTop.setBackgroundColor(Color.argb((int) (alpha/(double)headerScrollRange*255),64,118,255));
                }else{
                    llyTop.setBackgroundColor(Color.argb(255,64,118,255));
                }
            }
        });
        // The initial load requests page 1 of ideas and the invite notices together.
        loadIdeaList();
        getPresenter().getNoticeList(this);
    }

    @Override
    public void setStatusBarColor(int color) {
        // The color argument is not used. The status bar is set to light text, and vPro is sized
        // to the status bar height so the content sits below it.
        statusBar = ImmersionBar.with(this);
        statusBar.statusBarDarkFont(false);
        statusBar.init();
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        vPro.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                statusBarHeight));
    }

    public final void measureHeaderHeight() {
        // UNSPECIFIED specs measure both views at their natural size before layout. For example, a
        // header of 600 and a top bar of 150 give a fade range of 450.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        llyTop.measure(w, h);
        headerLayout.measure(w, h);
        headerScrollRange = headerLayout.getMeasuredHeight() - llyTop.getMeasuredHeight();
    }

    @Override
    public void showCommentConfig(int visibility, CommentConfig commentConfig){
        this.commentConfig = commentConfig;
        llyCommentRoot.setVisibility(visibility);
        // With a null config this measuring step returns at once, so hiding the bar leaves the old
        // heights in place.
        measureCommentPosition(commentConfig);
        if (visibility == View.VISIBLE) {
            etCommentContent.requestFocus();
            //弹出键盘
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    KeyboardUtils.showSoftInput(etCommentContent.getContext(), etCommentContent);
                }
            }, 300);
        } else if (View.GONE == visibility) {
            //隐藏键盘
            KeyboardUtils.hideSoftInput(etCommentContent.getContext(), etCommentContent);
        }
    }

    public final void loadIdeaList(){
        // Refresh turns load-more off and restarts at page 1. onIdeaListLoaded turns it back on
        // when the page arrives.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        pageState.resetPage();
        getPresenter().getIdeaList(this, OssConfig.pageSize, pageState.page);
    }

    @Override
    public void showAppraises(List<AppraiseDto> appraises) {
        mSwipeRefreshLayout.setRefreshing(false);
        hideLoading();
        onIdeaListLoaded(appraises);
    }

    @Override
    public void showInviteNotices(List<InviteFriendShoppingNoticeDto> result){
        // Old rows are removed first so that repeated notice loads do not stack duplicates.
        noticeContainer.removeAllViews();
        for(InviteFriendShoppingNoticeDto notice: result){
            View rootView = getLayoutInflater().inflate(R.layout.item_acceptance_notcice, null);
            NiceImageView imgAvatar = rootView.findViewById(R.id.imgAvatar);
            LinearLayout ll_open_store = rootView.findViewById(R.id.ll_open_store);
            // The avatar URL gets OssConfig.ossStyleSuffix appended before Glide loads it.
            Glide.with(this).load(notice.getAvatar()+ OssConfig.ossStyleSuffix).into(imgAvatar);

            ll_open_store.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping a notice opens that store and reports the notice's status to the
                    // presenter, with the store and sender ids.
                    StoreDetailActivity.start(context, notice.getStoreId(), notice.getStoreName());
                    getPresenter().updateNoticeStatus(FriendsCircleActivity.this, notice.getStoreId(), notice.getFromUid());
                }
            });
            noticeContainer.addView(rootView);
        }
    }

    @Override
    public void showNotice(String msg) {
        loadIdeaList();
    }

    @Override
    public void showCommentError(String msg) {
        // A comment error only reloads the notices. It does not reload the list.
        getPresenter().getNoticeList(this);
    }

    @Override
    public void showError(int errorCode, String error) {
        // Only error code 0 stops the refresh spinner. Other codes leave it running.
        if (errorCode == 0) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showDeleteResult(String msg) {
        loadIdeaList();
    }

    @Override
    public void showLikeResult(String msg) {
        loadIdeaList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PublishIdeaActivity.gridSpanCount && resultCode == Activity.RESULT_OK) {
            loadIdeaList();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first Back press while the comment bar is open closes the bar and is consumed.
        // Repeat events and presses with the bar closed go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if(llyCommentRoot!=null && llyCommentRoot.getVisibility() == View.VISIBLE){
                showCommentConfig(View.GONE, null);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public final View createEmptyView() {
        // Inflated against rvList without attaching it. Tapping the empty view retries page 1.
        View emptyView = getLayoutInflater().inflate(R.layout.view_empty_list, rvList, false);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadIdeaList();
            }
        });
        return emptyView;
    }


    /**
     * 加入朋友圈标题头部
     */
    public final View createHeaderView() {
        // Inflated with the list's parent only to get layout params. The adapter attaches it as a
        // header later.
        View headerView = getLayoutInflater().inflate(R.layout.header_friendscircle,(ViewGroup)rvList.getParent(),false);
        noticeContainer = headerView.findViewById(R.id.notice_container);
        headerLayout = headerView.findViewById(R.id.header_layout);
        TextView btnMyIdea = headerView.findViewById(R.id.btn_my_idea);

        btnMyIdea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(FriendsCircleActivity.this, MyIdeaListActivity.class);
                startActivity(intent);
            }
        });

        return headerView;
    }

    public final void registerLayoutListener() {
        rlyRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Keyboard height is the screen height minus the visible frame's height, with top
                // forced to the status bar height. With a screen of 2000, a status bar of 60 and a
                // bottom of 1200, that gives 2000-1140=860. With no keyboard the bottom is 2000,
                // giving 60.
                Rect r = new Rect();
                rlyRoot.getWindowVisibleDisplayFrame(r);
                int statusBarH = ImmersionBar.getStatusBarHeight(FriendsCircleActivity.this);//状态栏高度
                int screenH = rlyRoot.getRootView().getHeight();
                if (r.top != statusBarH) {
                    //r.top 取状态栏高度
                    r.top = statusBarH;
                }
                int keyboardH = screenH - (r.bottom - r.top);
                // Layout passes that leave the keyboard height unchanged return early, so the bar
                // is not re-hidden and the list is not re-scrolled on every pass.
                if (keyboardH == keyboardHeight) {
                    //有变化时才处理
                    return;
                }
                keyboardHeight = keyboardH;
                rootHeight = screenH;//应用区域高度
                commentRootHeight = llyCommentRoot.getHeight();

                // Anything under 150 px counts as keyboard closed, like the 60 in the example
                // above, and closing the keyboard also closes the comment bar.
                if (keyboardHeight < 150) {//说明键盘是隐藏状态
                    //隐藏评论输入框
                    showCommentConfig(View.GONE, null);
                    return;
                }
                //偏移listview
                if (layoutManager != null && commentConfig != null) {
                    // The +1 skips the header row, because circlePosition counts data items only.
                    layoutManager.scrollToPositionWithOffset(commentConfig.circlePosition + 1, computeCommentOffset(commentConfig));
                }
            }
        });
    }

    public final int computeCommentOffset(CommentConfig config) {
        if (config == null) {
            return 0;
        }
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        // Offset example: rootHeight 2000, itemHeight 500, keyboard 860, comment bar 120 and
        // status bar 60 give 2000-500-860-120+60=580. That puts the item's bottom at 1080, just
        // above the bar. A reply moves it down by replyOffset so the replied row lines up there
        // instead.
        int listviewOffset = rootHeight - itemHeight - keyboardHeight - commentRootHeight + statusBarHeight;
        if (config.commentType == CommentConfig.Type.REPLY) {
            listviewOffset = listviewOffset + replyOffset;
        }
        return listviewOffset;
    }

    public final void measureCommentPosition(CommentConfig commentConfig) {
        if (commentConfig == null) {
            return;
        }
        // The child index is the adapter position (circlePosition+1 for the header) minus the
        // first visible position. The item must be on screen for a view to be found.
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        View view = layoutManager.getChildAt(commentConfig.circlePosition + 1 - firstPosition);
        if (view != null) {
            itemHeight = view.getHeight();
        }
        if (view != null && commentConfig.commentType == CommentConfig.Type.REPLY) {
            CommentListView commentLv = view.findViewById(R.id.commentList);
            if (commentLv != null) {
                View commentItem = commentLv.getChildAt(commentConfig.commentPosition);
                if (commentItem != null) {
                    // Walks up from the replied comment row to the item view, adding each parent's
                    // height minus the child's bottom. For example, a row bottom of 80 in a list
                    // 200 high adds 120, and a list bottom of 400 in an item 500 high adds 100,
                    // for 220 in total.
                    replyOffset = 0;
                    View parent;
                    do {
                        int subItemBottom = commentItem.getBottom();
                        parent = (View) commentItem.getParent();
                        if (parent != null) {
                            replyOffset = replyOffset + (parent.getHeight() - subItemBottom);
                        }
                        commentItem = parent;
                    } while (parent != null && parent != view);
                }
            }
        }
    }

    public final void setupLoadMore() {
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more requests pageState.page, which onIdeaListLoaded has already advanced
                // past the last page received.
                getPresenter().getIdeaList(FriendsCircleActivity.this, OssConfig.pageSize, pageState.page);
            }
        });
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        // Stops load-more from firing on its own when the first page does not fill the screen.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    public final void onIdeaListLoaded(List<AppraiseDto> ideaList) {

        adapter.getLoadMoreModule().setEnableLoadMore(true);
        // A null list is treated the same as an empty page.
        int resultSize = ideaList == null ? 0 : ideaList.size();
        if (pageState.isFirstPage()) {
            if (resultSize > 0) {
                adapter.setList(ideaList);
                // A first page shorter than pageSize ends load-more at once, for example 7 items
                // with a pageSize of 10.
                if (resultSize < OssConfig.pageSize) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            } else {
                adapter.setList(null);
                adapter.setEmptyView(createEmptyView());
            }
        } else {
            if (resultSize > 0) {
                adapter.addData(ideaList);
                adapter.getLoadMoreModule().loadMoreComplete();
            } else {
                // An empty later page shows the empty view only if the list holds no data at all,
                // and always ends load-more.
                if (adapter.getData().size() == 0) {
                    adapter.setList(null);
                    adapter.setEmptyView(createEmptyView());
                }
                adapter.getLoadMoreModule().loadMoreEnd();
            }
        }
        // The page advances after every result, empty or not, so after the first load it is 2.
        pageState.nextPage();
    }

    @Override
    public void showLoading() {}

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}

    /**
     * One-based page counter. resetPage returns to 1, and nextPage steps forward once per loaded
     * result.
     */
    public class PageCounter {
        public int page = 1;

        public boolean isFirstPage() {
            return page == 1;
        }

        public void resetPage() {
            page = 1;
        }

        public void nextPage() {
            page++;
        }
    }
    public PageCounter pageState = new PageCounter();
}
