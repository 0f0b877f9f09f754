/*
 * Screen where a store picks a tag, a show time and a push range, sees the summed price and pays
 * for it. initView builds the tag list and two grids over empty lists and asks the presenter for
 * dictionaries. showDictionaries fills them, selects the first show time and push range and
 * computes the price. Each grid tap updates its selection and the price, and the tag-more link
 * switches the tag list between a folded two-row height and its full height. Tapping pay bundles
 * the chosen values for the presenter with a pay type, and showError hands the returned info to
 * the pay manager.
 */
package com.ralnenor.yixiang.mvp.ui.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.adapter.StoreTagAdapter;
import com.ralnenor.yixiang.model.StoreTagParameter;
import com.ralnenor.yixiang.model.SysDictItemDo;
import com.ralnenor.yixiang.mvp.presenter.StoreTagPresenter;
import com.ralnenor.yixiang.widget.MyGridView;

import app.util.JsonUtils;
import app.common.pay.PayManager;
import app.common.pay.PayRequest;
import app.common.pay.WxPayRequest;
import app.adapter.DictItemGridAdapter;
import app.adapter.DictItemListAdapter;
import app.presenter.view.DictionaryView;
import app.dialog.ActionSheetDialog;
import app.dialog.NoticeDialog;

import app.event.BusEvent;
import mvp.presenter.CreatePresenter;
import app.util2.DisplayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import module.learn.common.mvpbase.view.AbstractMvpAppCompatActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(StoreTagPresenter.class)
public class StoreTagActivity extends AbstractMvpAppCompatActivity<DictionaryView, StoreTagPresenter> implements DictionaryView {
    @BindView(R.id.rv_condition)
    public RecyclerView rvCondition;
    @BindView(R.id.tv_tag_more)
    public TextView tvTagMore;
    @BindView(R.id.gv_show_time)
    public MyGridView gvShowTime;
    @BindView(R.id.gv_push_range)
    public MyGridView gvPushRange;
    @BindView(R.id.tv_pay_amount)
    public TextView tvPayAmount;

    public int collapsedRowLimit = 2; // 限制折叠时显示的最大行数
    public FlexboxLayoutManager layoutManager;
    public StoreTagAdapter tagAdapter;
    public DictItemGridAdapter showTimeAdapter;
    public DictItemListAdapter pushRangeAdapter;

    //标签提交参数
    public String tagType = "0";
    /**
     * Defaults match tapping the first cell of each grid: show time is position + 1 and push range
     * is position, so the first cells give "1" and "0".
     */
    public String showTime = "1";
    public String pushRange = "0";
    public SysDictItemDo selectedShowTime;
    public SysDictItemDo selectedPushRange;
    /**
     * Stays null until a show time and a push range are both selected; then holds the sum of their
     * item values.
     */
    public Integer payAmount;
    public String storeId;

    public List<SysDictItemDo> storeTags;
    public List<SysDictItemDo> showTimes;
    public List<SysDictItemDo> pushRanges;

    @Override
    public void showDictionaries(HashMap<String, List<SysDictItemDo>> dictItemDoHashMap) {
        // A missing key leaves its list null, so the matching block below is skipped and that
        // adapter keeps its previous items.
        storeTags = dictItemDoHashMap.get("storeTag");
        showTimes = dictItemDoHashMap.get("tagShowTime");
        pushRanges = dictItemDoHashMap.get("tagPushRange");
        if (Objects.nonNull(storeTags)) {
            tagAdapter.setList(storeTags);
            tagAdapter.notifyDataSetChanged();
            // Checked again once the loaded tags are laid out.
            rvCondition.post(new Runnable() {
                @Override
                public void run() {
                    tvTagMore.setVisibility(hasHiddenTags() ? View.VISIBLE : View.GONE);
                }
            });
        }
        if (Objects.nonNull(showTimes)) {
            showTimeAdapter.setItems(showTimes);
            showTimeAdapter.setSelectedPosition(0);
        }
        if (Objects.nonNull(pushRanges)) {
            pushRangeAdapter.setItems(pushRanges);
            pushRangeAdapter.setSelectedPosition(0);
        }
        // Defaults the selections to the first cell of each grid so a price shows before any tap.
        selectedShowTime = (SysDictItemDo) showTimeAdapter.getItem(0);
        selectedPushRange = (SysDictItemDo) pushRangeAdapter.getItem(0);
        if (Objects.nonNull(selectedShowTime) && Objects.nonNull(selectedPushRange)) {
            // Item values must parse as integers or Integer.valueOf throws; for example, show-time
            // value "3" and push-range value "5" display "¥ 8".
            int amount = Integer.valueOf(selectedShowTime.getItemValue()) + Integer.valueOf(selectedPushRange.getItemValue());
            tvPayAmount.setText("¥ " + amount);
            payAmount = amount;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_store_tag;
    }

    @Override
    public boolean shouldShowToolbar() {
        return true;
    }

    @Override
    public void initView() {
        setToolbarTitle("香主标签");
        // The store id comes from the launching intent and goes unchanged into the payment
        // parameters.
        storeId = getIntent().getStringExtra("storeId");
        // The dictionary request starts before the adapters below exist, so showDictionaries
        // relies on its result arriving after initView returns.
        getPresenter().getStoreTagInfo(StoreTagActivity.this);
        // 配置流式布局
        layoutManager = new FlexboxLayoutManager(this);
        // Tags flow into wrapping rows, so the list's height grows one row at a time, which the
        // folding logic measures.
        layoutManager.setFlexWrap(1);
        layoutManager.setFlexDirection(0);
        layoutManager.setAlignItems(4);
        layoutManager.setJustifyContent(0);
        rvCondition.setLayoutManager(layoutManager);

        storeTags = new ArrayList<>();
        showTimes = new ArrayList<>();
        pushRanges = new ArrayList<>();

        tagAdapter = new StoreTagAdapter();
        rvCondition.setAdapter(tagAdapter);
        tagAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                tagAdapter.setSelectedPosition(position);
                // The tag type sent with the payment is the tapped item's dictionary value, not
                // its position.
                tagType = tagAdapter.getItem(position).getItemValue();
            }
        });
        // Returning true consumes every touch before the RecyclerView sees it, so the list doesn't
        // scroll; only updateListHeight changes how much of it shows.
        rvCondition.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        // This tag holds the fold state read by onClickView: 0 is folded, 1 is unfolded.
        tvTagMore.setTag(0);
        // Before any tags load, storeTags.size() - 1 is -1; showDictionaries checks again after
        // loading.
        if (hasHiddenTags()) {
            tvTagMore.setVisibility(View.VISIBLE);
        } else {
            tvTagMore.setVisibility(View.GONE);
        }

        showTimeAdapter = new DictItemGridAdapter(this, showTimes);
        gvShowTime.setAdapter(showTimeAdapter);
        gvShowTime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showTimeAdapter.setSelectedPosition(position);
                // Show time is sent as the one-based cell position, while the price uses the
                // item's value.
                showTime = String.valueOf(position + 1);
                selectedShowTime = (SysDictItemDo) showTimeAdapter.getItem(position);
                if (Objects.nonNull(selectedShowTime) && Objects.nonNull(selectedPushRange)) {
                    int amount = Integer.valueOf(selectedShowTime.getItemValue()) + Integer.valueOf(selectedPushRange.getItemValue());
                    tvPayAmount.setText("¥ " + amount);
                    payAmount = amount;
                }
            }
        });
        pushRangeAdapter = new DictItemListAdapter(this, pushRanges);
        gvPushRange.setAdapter(pushRangeAdapter);
        gvPushRange.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Push range is sent as the zero-based position, unlike showTime.
                pushRange = String.valueOf(position);
                pushRangeAdapter.setSelectedPosition(position);
                selectedPushRange = (SysDictItemDo) pushRangeAdapter.getItem(position);
                if (Objects.nonNull(selectedShowTime) && Objects.nonNull(selectedPushRange)) {
                    int amount = Integer.valueOf(selectedShowTime.getItemValue()) + Integer.valueOf(selectedPushRange.getItemValue());
                    tvPayAmount.setText("¥ " + amount);
                    payAmount = amount;
                }
            }
        });
    }

    /**
     * 内容是否超出了折叠显示的最大行数
     */
    public final boolean isContentOverflowing() {
        // Each tag row counts as 40dp, so the layout height divided by that gives the row count;
        // for example, a height of three such rows gives 3, which is more than the two rows shown
        // when folded.
        double rowCount = Math.ceil(layoutManager.getHeight() / DisplayUtils.dpToPx(40.0F));
        return rowCount > 2.0;
    }

    /**
     * @return 是否存在折叠不显示的标签
     */
    public final boolean hasHiddenTags() {
        // Compares the last laid-out item with the last index; while the list is held at its
        // folded height, later tags aren't laid out and this returns true.
        int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        //是否到达最后
        return lastVisiblePosition != (storeTags.size() - 1);
    }

    public final void showPaySuccessDialog() {
        NoticeDialog noticeDialog = new NoticeDialog(this);
        // Confirming closes the screen, and touches outside the dialog don't dismiss it.
        noticeDialog.setListener(new NoticeDialog.OnNoticeListener() {
            @Override
            public void onConfirm() {
                finish();
            }
        });
        noticeDialog.setCancelableOnTouchOutside(false);
        noticeDialog.setButtonText("确定");
        noticeDialog.setTitle("开通成功");
        noticeDialog.show();
    }

    // 更新列表的布局参数来展开或折叠内容
    public final void updateListHeight(boolean expanded) {
        // The 80dp folded height equals two of the 40dp rows counted in isContentOverflowing.
        ViewGroup.LayoutParams layoutParams = rvCondition.getLayoutParams();
        if (expanded || collapsedRowLimit < 2) {
            // 若展开或行数较少时，设置为WRAP_CONTENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            // 折叠状态，设置为固定高度
            layoutParams.height = (int) DisplayUtils.dpToPx(80.0F);
        }
        rvCondition.setLayoutParams(layoutParams);
    }

    @OnClick({R.id.tv_tag_more, R.id.cl_pay})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_tag_more:
                // Tag 0 with every tag visible only shows a message. Tag 0 otherwise reaches the
                // second branch, where hasHiddenTags is true, so the list unfolds to full height.
                // Tag 1 folds back to 80dp only when the content spans more than two rows; shorter
                // content stays at full height.
                if (!hasHiddenTags() && (int) tvTagMore.getTag() == 0) {
                    showMessage("没有更多");
                } else if ((int) tvTagMore.getTag() == 0) {
                    updateListHeight(hasHiddenTags()); // 展开
                    tvTagMore.setTag(1);
                } else {
                    updateListHeight(!isContentOverflowing()); // 折叠
                    tvTagMore.setTag(0);
                }
                break;

            case R.id.cl_pay: //打开支付弹窗
                // The parameter captures the field values at the moment pay is tapped; both sheet
                // callbacks reuse this instance and only set its pay type.
                StoreTagParameter param = new StoreTagParameter();
                param.setStoreId(storeId);
                param.setTagType(tagType);
                param.setShowTime(showTime);
                param.setPushRange(pushRange);
                param.setPayAmount(payAmount);

                ActionSheetDialog confirmDialog = new ActionSheetDialog(this);
                confirmDialog.setListener(new ActionSheetDialog.OnActionListener() {
                    @Override
                    public void onCancel() {
                        // The first sheet action requests pay type 1 and the second pay type 2;
                        // the third does nothing.
                        param.setPayType(1);
                        getPresenter().getPayInfo(StoreTagActivity.this, param);
                    }

                    @Override
                    public void onCopy() {
                        param.setPayType(2);
                        getPresenter().getPayInfo(StoreTagActivity.this, param);
                    }

                    @Override
                    public void onDelete() {

                    }
                });
                confirmDialog.show();
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventBus(BusEvent event) {
        if ("wxPayResult".equals(event.getKey())) {
            // The event data must be a Boolean, or the cast throws.
            boolean paySuccess = (boolean) event.getData();
            if (paySuccess) {
                showPaySuccessDialog();
            } else {
                showMessage("支付失败");
            }
        }
    }

    @Override
    public void showError(int type, String info) {
        // The info string serves as payment data: type 1 passes it whole as order info, and type 2
        // parses it as JSON for WeChat.
        if (type == 1) {
            PayRequest.Builder builder = new PayRequest.Builder();
            builder.setActivity(this);
            builder.setOrderInfo(info);
            PayRequest request = builder.build();
            request.setCallback(new PayRequest.PayCallback() {
                @Override
                public void onSuccess(String status) {
                    showPaySuccessDialog();
                }

                @Override
                public void onProcessing(String status) {

                }

                @Override
                public void onCancel(String status) {

                }

                @Override
                public void onFailure(String status) {
                    showMessage("支付失败");
                }
            });
            PayManager.getInstance().pay(request);
        } else if (type == 2) { //微信支付
            HashMap<String, String> payMap = JsonUtils.getInstance().fromJson(info, HashMap.class);
            // Fewer than seven parsed entries counts as a failed payment before any request is
            // built; six of them are read below.
            if (payMap.size() < 7) {
                showMessage("支付失败");
                return;
            }
            WxPayRequest.Builder builder = new WxPayRequest.Builder();
            builder.setContext(this);
            builder.setAppId(payMap.get("appid"));
            builder.setPartnerId(payMap.get("partnerid"));
            builder.setPrepayId(payMap.get("prepayid"));
            builder.setNonceStr(payMap.get("noncestr"));
            builder.setTimeStamp(payMap.get("timestamp"));
            builder.setSign(payMap.get("sign"));
            WxPayRequest request = builder.build();
            PayManager.getInstance().payWithWechat(request);
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showToast(String message) {

    }
}
