/*
 * Shows a store's announcements in a list and lets the user post a new one. The store id from the
 * intent is used in both the "announcement/"+storeId load request and the posted
 * StoreAnnouncement. The loaded list replaces the adapter data through applyData, and a successful
 * post closes the screen.
 */
package com.ralnenor.yixiang.ui.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.adapter.StoreAnnouncementAdapter;
import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.StoreAnnouncement;

import app.net.http.BaseResultCallback;
import app.util2.text.TextWatcherAdapter;
import net.rentarex.NetworkManager;
import app.util.JsonUtils;

import java.util.List;

import module.learn.common.base.BaseActivity;

public class StoreAnnouncementActivity extends BaseActivity {
    /**
     * Taken from the "storeId" intent extra in initView; it is used in both the list URL and the
     * new announcement.
     */
    public String storeId;
    /**
     * Starts at 1; applyData adds one on every call.
     */
    public int pageNo = 1;
    public StoreAnnouncementAdapter adapter;

    @BindView(R.id.et_announcement_content)
    public EditText etAnnouncementContent;
    @BindView(R.id.tv_text_count)
    public TextView tvTextCount;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @Override
    public int getLayoutId() {
        return R.layout.activity_store_notice;
    }

    @Override
    public void initView() {
        setTitle2("公告");
        storeId = getIntent().getStringExtra("storeId");

        // LengthFilter caps the field at 500 characters. After each edit the watcher writes the
        // current length into the counter; for example, 12 characters shows "12/300".
        etAnnouncementContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
        etAnnouncementContent.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() <= 500) {
                    tvTextCount.setText(s.toString().length() + "/300");
                }else {
                    showToast("文字超限");
                }
            }
        });

        adapter = new StoreAnnouncementAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(linearLayoutManager);
        rvList.setAdapter(adapter);

        NetworkManager.getInstance().request(StoreAnnouncementActivity.this,"announcement/"+storeId,
                new BaseResultCallback<BaseBean<List<StoreAnnouncement>>>() {
                    @Override
                    public void success(BaseBean<List<StoreAnnouncement>> listBaseBean) {
                        applyData(true, listBaseBean.getResult());
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        showToast(msg);
                    }
                });

    }

    /**
     * With isRefresh true, the adapter data is replaced even when the list is null or empty.
     * Otherwise only a non-empty list is appended; for example, a null list gives size 0 and adds
     * nothing. Either way, pageNo goes up by one.
     */
    public final void applyData(boolean isRefresh, List<StoreAnnouncement> announcement) {
        pageNo++;

        int size = announcement == null ? 0 : announcement.size();

        if (isRefresh) {
            adapter.setNewData(announcement);
        }else {
            if(size>0) {
                adapter.addData(announcement);
            }
        }


    }

    @OnClick({R.id.tv_submit})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // Rejects content that is empty after trimming, such as only spaces; the trimmed
                // text is what gets posted.
                if (etAnnouncementContent.getText().toString().trim().length() == 0) {
                    showToast("请输入公告内容");
                    return;
                }

                StoreAnnouncement announcement = new StoreAnnouncement();
                announcement.setAnnouncementContent(etAnnouncementContent.getText().toString().trim());
                announcement.setStoreId(storeId);

                // Serialises the announcement with Gson and posts it as JSON. On success the
                // screen finishes and shows a toast. On failure the server message is shown and
                // the typed text stays for another try.
                NetworkManager.getInstance().postJson(StoreAnnouncementActivity.this, "announcement/add", JsonUtils.getGson().toJson(announcement), new BaseResultCallback<BaseBean<String>>() {
                    @Override
                    public void success(BaseBean<String> result) {
                        finish();
                        showToast("发布成功");

                    }

                    @Override
                    public void onFail(int code, String msg) {
                        showToast(msg);
                    }
                });
                break;
        }
    }
}
