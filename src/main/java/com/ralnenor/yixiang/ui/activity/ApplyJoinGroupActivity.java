/*
 * Lists applications to join a group, lets the user approve them, and offers a header search box
 * for looking up a group. loadApplyList fetches group/getApplyList and replaces the adapter's
 * list; both pull-to-refresh and a successful approval call it again. Approving posts a form to
 * group/handleApply with handleStatus "1". The search button sends the header's current text
 * (searchKey, shared with the text watcher) to group/searchGroupByCodeOrName and opens
 * GroupSearchResultActivity with the group that comes back.
 */
package com.ralnenor.yixiang.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.adapter.AppJoinGroupAdapter;
import com.ralnenor.yixiang.model.ApplyUserDto;
import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.GroupDto;

import app.net.http.BaseResultCallback;
import app.util2.text.TextWatcherAdapter;
import net.rentarex.NetworkManager;

import java.util.HashMap;
import java.util.List;

import module.learn.common.base.BaseActivity;

/**
 * 申请加入组织
 */
public class ApplyJoinGroupActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_join_group;
    }

    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    @BindView(R.id.mSwipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    private AppJoinGroupAdapter adapter;

    /**
     * Reset to 1 by pull-to-refresh and increased by one for each response handled in
     * setOrAppendList.
     */
    private int pageIndex = 1;
    /**
     * Holds the trimmed text of the header's search field, updated on every change, and stays null
     * until the user types.
     */
    private String searchKey;

    /**
     * Always passes isRefresh true, so each response replaces the whole list. The refresh spinner
     * is stopped on both success and failure.
     */
    private void loadApplyList() {
        NetworkManager.getInstance().get(this, "group/getApplyList",
            new BaseResultCallback<BaseBean<List<ApplyUserDto>>>() {
                @Override
                public void onFail(int code, String string) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }

                @Override
                public void success(BaseBean<List<ApplyUserDto>> bean) {
                    setOrAppendList(true, bean.getResult());
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            });
    }

    @Override
    public void initView() {
        setTitle2("申请加入");

        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                loadApplyList();
            }
        });

        rvList.setLayoutManager(new LinearLayoutManager(this));

        adapter = new AppJoinGroupAdapter();
        adapter.addHeaderView(createHeaderView());
        // Only taps on tv_agree inside a row reach the child-click listener below.
        adapter.addChildClickViewIds(R.id.tv_agree);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_agree:
                        //同意申请
                        ApplyUserDto item = ApplyJoinGroupActivity.this.adapter.getItem(position);
                        // Only applications whose handleStatus is 0 are sent for approval; tapping
                        // a row with any other status does nothing.
                        if (item.getHandleStatus() == 0) {
                            handleApply(item.getApplyId(), "1",
                                item.getGroupId(), item.getApplicantUid(), item.getNickName(), item.getAvatar());
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        rvList.setAdapter(adapter);

        loadApplyList();
    }

    private View createHeaderView() {
        // Inflated with rvList's parent only to get layout parameters and not attached (false),
        // because the adapter adds it as a header.
        View header = getLayoutInflater().inflate(R.layout.view_endless_no_data, (ViewGroup) rvList.getParent(), false);
        EditText etKey = header.findViewById(R.id.et_key);
        TextView tvClear = header.findViewById(R.id.tv_clear);
        RelativeLayout btnSearch = header.findViewById(R.id.btn_search);

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //搜索
                searchGroup(searchKey);
            }
        });

        // An empty trimmed text hides the search button. Any other text shows the button and
        // copies the untrimmed text into tvClear. For example, typing " ab " sets searchKey to
        // "ab" and tvClear to " ab ". Clearing the field leaves tvClear showing the last non-empty
        // text.
        etKey.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void textChanged(@NonNull Editable s) {
                searchKey = s.toString().trim();

                if (s.toString().trim().length() == 0) {
                    btnSearch.setVisibility(View.INVISIBLE);
                } else {
                    btnSearch.setVisibility(View.VISIBLE);
                    tvClear.setText(s.toString());
                }
            }
        });
        return header;
    }

    /**
     * The loading indicator stays up until the response arrives. A null avatar is sent as an empty
     * string, so the avatar key is always present. On success the list is reloaded, so the handled
     * application's new status is shown.
     */
    private void handleApply(String applyId, String handleStatus, String groupId, String applicantUid,
        String nickName, String avatar) {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("id", applyId);
        params.put("handleStatus", handleStatus);
        params.put("groupId", groupId);
        params.put("applicantUid", applicantUid);
        params.put("nickName", nickName);
        if (avatar != null) {
            params.put("avatar", avatar);
        } else {
            params.put("avatar", "");
        }

        NetworkManager.getInstance().postForm(this, "group/handleApply", params,
            new BaseResultCallback<BaseBean<GroupDto>>() {
                @Override
                public void onFail(int code, String string) {
                    hideLoading();
                }

                @Override
                public void success(BaseBean<GroupDto> bean) {
                    hideLoading();
                    loadApplyList();
                }
            });
    }

    private void searchGroup(String key) {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        // Sends searchKey as the text watcher last stored it.
        params.put("key", key);
        NetworkManager.getInstance().getWithParams(this, "group/searchGroupByCodeOrName", params,
            new BaseResultCallback<BaseBean<GroupDto>>() {
                @Override
                public void onFail(int code, String string) {
                    hideLoading();
                }

                @Override
                public void success(BaseBean<GroupDto> bean) {
                    hideLoading();
                    // The found group is passed to the result screen under the "groupInfo" extra.
                    startActivity(new Intent(ApplyJoinGroupActivity.this, GroupSearchResultActivity.class)
                            .putExtra("groupInfo", bean.getResult()));
                }
            });
    }

    /**
     * On refresh the list is replaced even when the data is null or empty, which clears it.
     * Otherwise only non-empty data is appended. pageIndex goes up on every call, whatever the
     * data size.
     */
    private void setOrAppendList(boolean isRefresh, List bean) {
        pageIndex++;
        int newDataSize = bean == null ? 0 : bean.size();
        if (isRefresh) {
            adapter.setList(bean);
        } else if (newDataSize > 0) {
            adapter.addData(bean);
        }
    }
}
