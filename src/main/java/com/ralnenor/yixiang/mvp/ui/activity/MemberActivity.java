/*
 * Shows the groups the user has joined as one flat list, where each group title row is followed by
 * its member rows. The list reloads on every onResume and on pull-to-refresh. loadGroupList
 * rebuilds storeDataList from the server result and hands it to MemberAdapter. Tapping a member
 * row opens GroupChatActivity for that row's store and group, while title rows ignore taps. A
 * header offers building a store, reviewing stores and applying to join a group; review first
 * checks that the user owns at least one store.
 */
package com.ralnenor.yixiang.mvp.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.adapter.MemberAdapter;
import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.StoreDo;
import com.ralnenor.yixiang.model.members.GroupBean;
import com.ralnenor.yixiang.model.members.StoreData;
import com.ralnenor.yixiang.model.members.StoreOrEmployee;
import com.ralnenor.yixiang.ui.activity.ApplyJoinGroupActivity;
import com.ralnenor.yixiang.ui.activity.StoreReviewListActivity;

import app.net.http.BaseResultCallback;
import net.rentarex.NetworkManager;

import java.util.ArrayList;
import java.util.List;

import module.learn.common.base.BaseActivity;

/**
 * rvList and mSwipeRefreshLayout are filled by MemberActivity_ViewBinding and must be bound before
 * initView uses them.
 */
public class MemberActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private MemberAdapter memberAdapter;
    /**
     * Rebuilt on each successful load. Title entries carry a title and no member; member entries
     * carry a member and no title.
     */
    public List<StoreData> storeDataList = new ArrayList<>();
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_member;
    }

    @Override
    public void initView() {
        setTitle2("组员");
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reruns the same load that onResume triggers.
                loadGroupList();
            }
        });

        // 初始化适配器
        memberAdapter = new MemberAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(linearLayoutManager); // 设置布局管理器
        memberAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Title rows carry no StoreOrEmployee, so they return before getStoreOrEmployee is
                // read.
                if (memberAdapter.getItem(position).isParent()) {
                    return;
                }
                StoreOrEmployee storeOrEmployee = memberAdapter.getItem(position).getStoreOrEmployee();
                // The member role number is passed to the chat screen as a string.
                GroupChatActivity.launch(MemberActivity.this, storeOrEmployee.getStoreId(), storeOrEmployee.getGroupId(), storeOrEmployee.getGroupName(), String.valueOf(storeOrEmployee.getMemberRole()));
            }
        });
        // The header with the three action rows is added before the adapter is attached to the
        // list.
        memberAdapter.addHeaderView(createHeaderView());
        rvList.setAdapter(memberAdapter); // 设置适配器
    }

    private void loadGroupList() {
        // The spinner is turned on here and off in both callbacks, so a failed load does not leave
        // it spinning.
        this.mSwipeRefreshLayout.setRefreshing(true);
        NetworkManager.getInstance().post(this, "group/selectUserJoinStoreByUid", new BaseResultCallback<BaseBean<List<GroupBean>>>() {
            @Override
            public void success(BaseBean<List<GroupBean>> bean) {
                MemberActivity.this.mSwipeRefreshLayout.setRefreshing(false);
                // Clearing first keeps repeated loads from stacking rows. For two groups with 2
                // and 0 members, the list becomes title, member, member, title.
                storeDataList.clear();

                for (int i = 0; i < bean.getResult().size(); i++) {
                    storeDataList.add(new StoreData(bean.getResult().get(i).getTitle(), null, true));
                    for (StoreOrEmployee items : bean.getResult().get(i).getMembers()) {
                        storeDataList.add(new StoreData(null, items, false));
                    }
                }
                memberAdapter.setList(storeDataList);
                memberAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFail(int code, String msg) {
                // On failure the previously loaded rows stay on screen.
                MemberActivity.this.mSwipeRefreshLayout.setRefreshing(false);
            }

        });
    }

    private View createHeaderView() {
        // Inflated against the RecyclerView's parent with attachToRoot false, so layout params
        // resolve without attaching the view there.
        View headerView = getLayoutInflater().inflate(R.layout.item_member_header, (ViewGroup) rvList.getParent(), false);
        RelativeLayout rlBuildStore = headerView.findViewById(R.id.rl_build_store);
        RelativeLayout rlReview = headerView.findViewById(R.id.rl_review);
        RelativeLayout rlJoinGroup = headerView.findViewById(R.id.rl_join_group);
        rlBuildStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MemberActivity.this, BuildStoreActivity.class));
            }
        });

        rlReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Review does not open directly; loadUserStores first checks that the user has a
                // store.
                loadUserStores();
            }
        });

        rlJoinGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MemberActivity.this, ApplyJoinGroupActivity.class));
            }
        });
        return headerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here also refreshes the list after returning from the build-store, join and chat
        // screens.
        this.loadGroupList();
    }


    /**
     * Opens StoreReviewListActivity only if the user has at least one store. An empty result shows
     * a prompt toast, and a failure only hides the loader.
     */
    private void loadUserStores() {
        showLoading();
        NetworkManager.getInstance().post(this, "store/selectUserStores", new BaseResultCallback<BaseBean<List<StoreDo>>>() {
            @Override
            public void success(BaseBean<List<StoreDo>> bean) {
                hideLoading();
                if (bean.getResult().size() > 0) {
                    Intent i = new Intent(MemberActivity.this, StoreReviewListActivity.class);
                    startActivity(i);
                } else {
                    showToast("您还没创建店铺，快去创建吧！！！");
                }
            }

            @Override
            public void onFail(int code, String msg) {
                hideLoading();
            }

        });
    }

}
