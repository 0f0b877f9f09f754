/*
 * Shows a consumption ranking screen: a header with the popularity and consumption leaders,
 * today's like count and the current user's own row, above a paged list of ranked users with a
 * like button on each row. initView builds the adapter and header and asks the presenter for
 * summary info. showConsumption fills the header and calls loadFirstPage, and list results arrive
 * in showRanks and are bound by bindRankList. PageState is the shared page cursor: loadFirstPage
 * resets it to 1 and each bound response advances it. Toggling the hide-amount switch, tapping the
 * empty view, showEmpty, showNotice and the attention-status event all restart from page one.
 */
package com.ralnenor.yixiang.mvp.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.adapter.ConsumptionRankAdapter;
import com.ralnenor.yixiang.model.ConsumptionDto;
import com.ralnenor.yixiang.model.ConsumptionRankDto;
import com.ralnenor.yixiang.mvp.presenter.ConsumptionRecordPresenter;
import com.ralnenor.yixiang.ui.activity.LikedMeActivity;
import com.ralnenor.yixiang.widget.NiceImageView;

import app.session.UserSession;
import app.media.OssConfig;
import app.presenter.view.ConsumptionView;
import app.dialog.MessageDialog;

import java.util.List;

import mvp.presenter.CreatePresenter;

import module.learn.common.mvpbase.view.AbstractMvpAppCompatActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.BusEvent;

@CreatePresenter(ConsumptionRecordPresenter.class)
public class ConsumptionRecordActivity extends AbstractMvpAppCompatActivity<ConsumptionView, ConsumptionRecordPresenter> implements ConsumptionView {

    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    /**
     * Created in initView before the header and load-more setup, which both use it; calling
     * loadFirstPage or bindRankList before initView would hit a null adapter.
     */
    public ConsumptionRankAdapter rankAdapter;
    /**
     * Holds the 1-based page number to request next; loadFirstPage, the load-more listener and
     * bindRankList all read or change the same instance.
     */
    public class PageState {
        public int page = 1;
        public boolean isFirstPage() {
            return page == 1;
        }
        public void nextPage() {
            page++;
        }
        public void resetPage() {
            page = 1;
        }
    }
    public PageState pageState = new PageState();

    @Override
    public int getLayoutId() {
        return R.layout.activity_consumption_record;
    }

    @Override
    public void showError(int errorCode, String msg) {
        hideLoading();
    }

    /**
     * Header views, assigned only by createHeaderView; they stay null until initView has built the
     * header, so the show* methods that write to them rely on that order.
     */
    public TextView todayLikeCountText, nickNameText, amountText, likeCountText, positionText, nickNameTextSecondary;
    public ImageView popularityStoreLogo, consumptionStoreLogo;
    public NiceImageView popularityAvatarImage, consumptionAvatarImage, avatarImage;
    public TextView popularityLabel, consumptionLabel;
    public Switch hideAmountSwitch;

    /**
     * Builds a fresh empty-state view on each call, inflated against rvList only for layout params
     * and not attached; tapping it retries the first page.
     */
    public final View createEmptyView() {
        View emptyView = getLayoutInflater().inflate(R.layout.view_empty_global, rvList, false);
        emptyView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                loadFirstPage();
            }
        });
        return emptyView;
    }

    public final View createHeaderView() {
        // The parent is passed only so the header's layout params resolve; attachToRoot is false
        // because the adapter places the header itself.
        View header  = getLayoutInflater().inflate(R.layout.head_consumption_record, (ViewGroup)rvList.getParent(), false);
        RelativeLayout contactLayout = header.findViewById(R.id.rl_contact);
        RelativeLayout likedMeLayout = header.findViewById(R.id.rl_liked_me);
        popularityStoreLogo = header.findViewById(R.id.popularity_store_logo);
        consumptionStoreLogo = header.findViewById(R.id.consumption_store_logo);
        popularityAvatarImage = header.findViewById(R.id.popularity_avatar);
        popularityLabel = header.findViewById(R.id.popularity_label);
        consumptionAvatarImage = header.findViewById(R.id.consumption_avatar);
        consumptionLabel = header.findViewById(R.id.consumption_label);
        hideAmountSwitch = header.findViewById(R.id.hide_amount_switch);
        todayLikeCountText = header.findViewById(R.id.today_like_count);
        positionText = header.findViewById(R.id.position);
        avatarImage = header.findViewById(R.id.avatar);
        nickNameText = header.findViewById(R.id.nick_name);
        nickNameTextSecondary = header.findViewById(R.id.nick_name_secondary);
        amountText = header.findViewById(R.id.amount);
        likeCountText = header.findViewById(R.id.like_count);
        // Hiding the amount needs confirmation and showing it does not; either applied change
        // tells the presenter and reloads page one so the rows reflect the new setting.
        hideAmountSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only real taps pass; setChecked calls from showConsumption or from the dialog's
                // revert also fire this listener, and without this check they would send an update
                // and reload.
                if (!buttonView.isPressed()) {
                    return;
                }
                if (isChecked) {
                    MessageDialog dialog = new MessageDialog(ConsumptionRecordActivity.this);
                    dialog.setConfirmText("取消");
                    dialog.setCancelText("确认");
                    // Outside taps cannot dismiss the dialog, so the switch cannot be left on
                    // without one of the two callbacks running.
                    dialog.setCancelableOnTouchOutside(false);
                    dialog.setTitle("隐藏金额后将无法获取平台奖励");
                    dialog.show();
                    // onConfirm puts the switch back off and sends nothing; onCancel is the path
                    // that sends the update and reloads.
                    dialog.setListener(new MessageDialog.OnMessageListener() {
                        @Override
                        public void onConfirm() {
                            hideAmountSwitch.setChecked(false);
                        }

                        @Override
                        public void onCancel() {
                            getPresenter().updateHideAmountStatus(ConsumptionRecordActivity.this);
                            loadFirstPage();
                        }
                    });
                } else {
                    getPresenter().updateHideAmountStatus(ConsumptionRecordActivity.this);
                    loadFirstPage();
                }
            }
        });
        contactLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ConsumptionRecordActivity.this, ContactBookActivity.class));
            }
        });
        likedMeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ConsumptionRecordActivity.this, LikedMeActivity.class));
            }
        });
        return header;
    }

    public final void setupLoadMore() {
        rankAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests pageState.page, which bindRankList has already moved past the last page
                // bound.
                getPresenter().getConsumptionList(ConsumptionRecordActivity.this, OssConfig.pageSize, pageState.page);
            }
        });
        rankAdapter.getLoadMoreModule().setAutoLoadMore(true);
    }

    public final void loadFirstPage() {
        // Load-more is off while the first page is in flight, so a scroll cannot request a page
        // from the old cursor; bindRankList turns it back on.
        rankAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageState.resetPage();
        getPresenter().getConsumptionList(ConsumptionRecordActivity.this, OssConfig.pageSize, pageState.page);
    }

    /**
     * An empty first page (null counts as empty) clears the list and shows the empty view. A first
     * page shorter than pageSize ends load-more at once. Later pages append, and a short later
     * page still completes normally, so load-more ends only when a later page comes back empty.
     */
    public final void bindRankList(List<ConsumptionRankDto> list) {
        // Re-enabled here because loadFirstPage disabled it; the loadMoreEnd calls below can still
        // close it again.
        rankAdapter.getLoadMoreModule().setEnableLoadMore(true);
        int size = list == null ? 0 : list.size();
        if (pageState.isFirstPage()) {
            if (size > 0) {
                rankAdapter.setList(list);
                // With a pageSize of 10, a first page of 7 rows ends paging at once, while exactly
                // 10 rows leaves it open so one more request is made.
                if (size < OssConfig.pageSize) {
                    rankAdapter.getLoadMoreModule().loadMoreEnd();
                }
            } else {
                rankAdapter.setList(null);
                rankAdapter.setEmptyView(createEmptyView());
            }
        } else {
            if (size > 0) {
                rankAdapter.addData(list);
                rankAdapter.getLoadMoreModule().loadMoreComplete();
            } else {
                // If no rows are loaded at all, the empty view is restored before paging ends.
                if (rankAdapter.getData().size() == 0) {
                    rankAdapter.setList(null);
                    rankAdapter.setEmptyView(createEmptyView());
                }
                rankAdapter.getLoadMoreModule().loadMoreEnd();
            }
        }
        // Advances after every response, empty or not; e.g. after page 1 is bound the cursor is 2,
        // so the next load-more asks for page 2.
        pageState.nextPage();
    }

    @Override
    public boolean showBackArrow() {
        return true;
    }

    @Override
    public void initView() {
        setTitle2("消费录");
        rankAdapter = new ConsumptionRankAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rankAdapter.addHeaderView(createHeaderView());
        // Only taps on like_layout inside a row reach the child click listener below.
        rankAdapter.addChildClickViewIds(R.id.like_layout);
        // Keeps the header visible while the empty view is shown; otherwise an empty list would
        // hide the summary header.
        rankAdapter.setHeaderWithEmptyEnable(true);
        rankAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Uses equals on the row's user id, so every row needs a non-null id; liking
                // oneself is refused with a toast before any dialog or request.
                if (rankAdapter.getItem(position).getUserId().equals(UserSession.getUserId())) {
                    showToast("禁止给自己点赞");
                    return;
                }
                showLoadingDialog();
                getPresenter().updateLikeStatus(ConsumptionRecordActivity.this, rankAdapter.getItem(position).getUserId().toString());
            }
        });
        rvList.setAdapter(rankAdapter);
        // Set before any data, so the empty view shows under the header until the first page is
        // bound.
        rankAdapter.setEmptyView(createEmptyView());
        setupLoadMore();
        // Only summary info is requested here; the list loads once showConsumption calls
        // loadFirstPage.
        getPresenter().getConsumptionInfo(this);
    }

    @Override
    public void showEmpty(String noticeMsg) {
        // Treated as a cue to reload the first page rather than to show an empty state.
        hideLoading();
        loadFirstPage();
    }

    @Override
    public void showLoading() {}

    @Override
    public void showConsumption(ConsumptionDto consumptionDto) {
        // Every image URL gets the style suffix appended; the logos have no error placeholder,
        // unlike the avatars below.
        Glide.with(this).load(consumptionDto.getPopularityStoreLogo() + OssConfig.ossStyleSuffix).into(popularityStoreLogo);
        Glide.with(this).load(consumptionDto.getConsumptionStoreLogo() + OssConfig.ossStyleSuffix).into(consumptionStoreLogo);
        // Either leader may be absent, and its avatar and label then keep whatever they showed
        // before.
        if (consumptionDto.getPopularityUser() != null) {
            Glide.with(this)
                    .load(consumptionDto.getPopularityUser().getAvatar() + OssConfig.ossStyleSuffix)
                    .apply(new RequestOptions().error(R.mipmap.app_ic_default)).into(popularityAvatarImage);
            popularityLabel.setText("人气王" + consumptionDto.getPopularityUser().getNickName());
        }
        if (consumptionDto.getConsumptionUser() != null) {
            Glide.with(this)
                    .load(consumptionDto.getConsumptionUser().getAvatar() + OssConfig.ossStyleSuffix)
                    .apply(new RequestOptions().error(R.mipmap.app_ic_default)).into(consumptionAvatarImage);
            consumptionLabel.setText("消费王" + consumptionDto.getConsumptionUser().getNickName());
        }
        todayLikeCountText.setText("今日点赞 " + consumptionDto.getTodayLikeCount());
        // Only the value 1 turns the switch on and any other value turns it off; these calls are
        // not taps, so the switch listener ignores them.
        if (consumptionDto.getIsHideAmount() == 1) {
            hideAmountSwitch.setChecked(true);
        } else {
            hideAmountSwitch.setChecked(false);
        }
        // Reloads the list every time summary info arrives, including after showNotice refetches
        // it.
        loadFirstPage();
    }

    @Override
    public void showRanks(List<ConsumptionRankDto> list) {
        bindRankList(list);
        // Looked up after binding, so it searches every row loaded so far, not just this page;
        // with no match the personal row keeps its previous content.
        ConsumptionRankDto currentRankDto = rankAdapter.findCurrentUserItem();
        if (currentRankDto == null) {
            return;
        }
        // The position is shown plus one, e.g. a position of 0 displays as 1.
        positionText.setText(String.valueOf(currentRankDto.getPosition() + 1));
        Glide.with(this)
                .load(currentRankDto.getAvatar() + OssConfig.ossStyleSuffix)
                .apply(new RequestOptions().error(R.mipmap.app_ic_default)).into(avatarImage);
        nickNameText.setText(currentRankDto.getNickName());
        nickNameTextSecondary.setText(currentRankDto.getNickName());
        // Only 0 shows the amount with a yuan sign; any other value shows four asterisks.
        if (currentRankDto.getIsHideAmount() == 0) {
            amountText.setText("¥" + currentRankDto.getAmount());
        } else {
            amountText.setText("****");
        }

        likeCountText.setText(String.valueOf(currentRankDto.getLikeCount()));
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(BusEvent event) {
        // ContactBookActivity posts this type from showSyncResult, so an attention change made
        // there reloads this ranking from page one.
        if ("updateAttentionStatusSuccess".equals(event.getType())) {
            loadFirstPage();
        }
    }

    @Override
    public void showNotice(String noticeMsg) {
        // Refetches summary info, which reloads the first list page through showConsumption.
        getPresenter().getConsumptionInfo(this);
    }
}
