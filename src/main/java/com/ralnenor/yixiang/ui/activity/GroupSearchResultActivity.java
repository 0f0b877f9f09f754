/*
 * Shows one group found by a search and lets the user apply to join it. initView reads the
 * GroupDto passed in the intent under groupInfo and shows its logo and name. The apply button
 * posts that group's id and name to group/applyJoinGroup. On success, a toast is shown and the
 * screen closes.
 */
package com.ralnenor.yixiang.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.GroupDto;

import app.net.http.BaseResultCallback;
import app.media.OssConfig;

import java.util.HashMap;

import app.util2.ToastUtils;
import net.rentarex.NetworkManager;

import module.learn.common.base.BaseActivity;

public class GroupSearchResultActivity extends BaseActivity {
    @BindView(R.id.ivGroupLogo)
    ImageView ivGroupLogo;
    @BindView(R.id.tvGroupName)
    TextView tvGroupName;
    private GroupDto groupInfo;

    /**
     * Reads the groupInfo that initView took from the intent, so it relies on that extra being
     * present.
     */
    @OnClick({R.id.applyButton})
    public void onClick(View view) {
        applyJoinGroup(groupInfo.getId(), groupInfo.getGroupName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_search_result;
    }

    @Override
    public void initView() {
        setTitle2("查找结果");
        groupInfo = (GroupDto) getIntent().getSerializableExtra("groupInfo");
        if (groupInfo != null) {
            // OssConfig.ossStyleSuffix is appended to the logo URL before Glide loads it into the
            // image view.
            Glide.with(this).load(groupInfo.getGroupLogo() + OssConfig.ossStyleSuffix).into(ivGroupLogo);
            tvGroupName.setText(groupInfo.getGroupName());
        }
    }

    /**
     * Both values are sent as form parameters. The response body is not used; only the success or
     * failure path matters.
     */
    private void applyJoinGroup(String groupId, String groupName) {
        HashMap<String, String> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("groupName", groupName);
        NetworkManager.getInstance().postWithParams(this, "group/applyJoinGroup", params, new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void success(BaseBean<String> data) {
                ToastUtils.showToast(GroupSearchResultActivity.this, "已提交审核");
                finish();
            }

            // On failure the screen stays open and shows nothing from here.
            @Override
            public void onFail(int errorCode, String errorMessage) {
            }
        });
    }
}
