/*
 * Lists the user's saved addresses so one can be picked and sent back into a chat. initView builds
 * the adapter and calls resetAndLoad, which turns off load-more and fetches the list. Success
 * fills the adapter or shows an empty view, and failure shows an error view; tapping either view
 * retries through resetAndLoad. Tapping a row stores a formatted text in selectedAddress. The send
 * button returns that text as the "address" extra with RESULT_OK, or shows a toast if no row was
 * tapped.
 */
package com.ralnenor.yixiang.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.adapter.ChatSelectReceiveAddressAdapter;
import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.members.ReceiveAddressDo;

import app.net.http.BaseResultCallback;
import net.rentarex.NetworkManager;

import java.util.List;

import module.learn.common.base.BaseActivity;

/**
 * 对话中选择收货地址并返回
 */
public class ChatSelectAddressActivity extends BaseActivity {


    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.tv_add_address)
    public TextView tvAddAddress;

    /**
     * Created in initView before the first load; the load callbacks and the views' retry handlers
     * all use it.
     */
    public ChatSelectReceiveAddressAdapter addressAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_select_address;
    }

    public class RefreshHelper {
        public void reset() {
        }
    }

    /**
     * One instance per activity; resetAndLoad calls its reset before every fetch.
     */
    public RefreshHelper refreshHelper = new RefreshHelper();

    public final void loadAddressList() {
        NetworkManager.getInstance().get(this, "address/list", new BaseResultCallback<BaseBean<List<ReceiveAddressDo>>>() {
            @Override
            public void onFail(int code, String msg) {
                // Both callbacks turn load-more back on, undoing resetAndLoad. On failure,
                // loadMoreFail marks the load state as failed, and the error view takes the list's
                // place.
                addressAdapter.getLoadMoreModule().setEnableLoadMore(true);
                addressAdapter.getLoadMoreModule().loadMoreFail();
                addressAdapter.setEmptyView(createErrorView());
            }

            @Override
            public void success(BaseBean<List<ReceiveAddressDo>> bean) {
                addressAdapter.getLoadMoreModule().setEnableLoadMore(true);
                // A non-empty result replaces the list. An empty one clears it and shows the empty
                // view.
                if (bean.getResult().size() > 0) {
                    addressAdapter.setList(bean.getResult());
                } else {
                    //加载完成, 完全没有地址
                    addressAdapter.setList(null);
                    addressAdapter.setEmptyView(createEmptyView());
                }
            }
        });
    }

    /**
     * Inflated with rvList as the layout parent but not attached, so the adapter can hold it as
     * its empty view. A tap reloads.
     */
    public final View createEmptyView() {
        View view = getLayoutInflater().inflate(R.layout.empty_view, rvList, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetAndLoad();
            }
        });
        return view;
    }

    public final View createErrorView() {
        View view = getLayoutInflater().inflate(R.layout.error_view, rvList, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetAndLoad();
            }
        });
        return view;
    }

    /**
     * Load-more is turned off before fetching and on again in either callback.
     */
    public final void resetAndLoad() {
        addressAdapter.getLoadMoreModule().setEnableLoadMore(false);
        refreshHelper.reset();
        loadAddressList();
    }

    @Override
    public void initView() {
        setTitle2("我的地址");
        // The label is set in code, so it reads "send" regardless of the layout text.
        tvAddAddress.setText("发送");
        rvList.setLayoutManager(new LinearLayoutManager(this));
        addressAdapter = new ChatSelectReceiveAddressAdapter();
        addressAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Builds the text from the tapped row, joining the address parts with no
                // separators. For example, name "A" and parts "B", "C", "D", "E" give
                // "姓名：A\n地址：BCDE".
                ReceiveAddressDo rad = addressAdapter.selectItem(position);
                selectedAddress = "姓名：" + rad.getName() + "\n地址：" + rad.getProvince() + rad.getCity() + rad.getRegion() + rad.getDetailAddress();
            }
        });

        rvList.setAdapter(addressAdapter);
        resetAndLoad();
    }

    /**
     * Null until a row is tapped, then holds the latest tap; reloading the list does not clear it.
     */
    public String selectedAddress;

    @OnClick({R.id.tv_add_address})
    public void onClickView(View view) {
        // isEmpty treats null as empty, so sending before any tap only shows the toast.
        if (TextUtils.isEmpty(selectedAddress)) {
            showToast("请选择地址");
        } else {
            Intent intent = new Intent();
            intent.putExtra("address", selectedAddress);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
