package com.ralnenor.yixiang.mvp.presenter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ralnenor.slidingmenu.SlidingMenu;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.adapter.StoreTypeAdapter;
import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.BaseListBean;
import com.ralnenor.yixiang.model.StoreMainDto;
import com.ralnenor.yixiang.model.SysDictItemDo;
import com.ralnenor.yixiang.model.UserInfo;
import com.ralnenor.yixiang.mvp.ui.fragment.StoreFragment;
import com.ralnenor.yixiang.widget.NiceImageView;

import app.media.OssConfig;
import app.net.api.ProductSortHelper;
import app.net.http.BaseResultCallback;
import app.presenter.view.StoreMainView;
import app.session.UserSession;
import app.util2.DisplayUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import lib.app.core.mvp.base.BasePresenter;
import net.rentarex.NetworkManager;

import java.util.HashMap;
import java.util.List;

/**
 * Presenter for the store list fragment. It pages stores, loads the attention and unread counts,
 * and owns the side menu built over the fragment's view. The first argument to showError names the
 * failed request: 0 store list, 1 attention count, 2 unread count, 4 clearing unread.
 */
public class StorePresenter extends BasePresenter<StoreMainView> {
    private final ProductSortHelper mRequestMode = new ProductSortHelper();
    /**
     * Static, so the open state and the menu below are shared by every StorePresenter and outlive
     * this instance. Only the listeners registered in initSlidingMenu change it.
     */
    public static boolean slidingMenuToggleStatus = false;
    public static SlidingMenu mSlidingMenu;  //侧滑菜单
    public NiceImageView ivAvatar;
    public TextView tvNickName;
    public RecyclerView rvStoreType;
    private StoreTypeAdapter storeTypeAdapter;

    @Override
    public void onCreatePresenter(@Nullable Bundle savedInstanceState) {
        super.onCreatePresenter(savedInstanceState);
        //后续生命周期有用的数据，可在此初始化
    }

    @Override
    public void onDestroyPresenter() {
        super.onDestroyPresenter();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("test2", "test_save2");
    }

    //获取店铺信息
    public void getStoreList(StoreFragment context, int currPage, int flag, String searchCityData, String type,
                             String userProvince, String userCity, String userArea) {
        // All request values are strings. A null user location field is sent as an empty string.
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(currPage));
        params.put("pageSize", "" + OssConfig.pageSize);
        params.put("type", String.valueOf(flag));
        // The type is put as given, and HashMap accepts a null value here.
        params.put("storeSortId", type);
        // String.valueOf turns a null searchCityData into the text "null", unlike the location
        // fields below.
        params.put("searchCityData", String.valueOf(searchCityData));
        params.put("userProvince", userProvince == null ? "" : userProvince);
        params.put("userCity", userCity == null ? "" : userCity);
        params.put("userArea", userArea == null ? "" : userArea);

        NetworkManager.getInstance().fragmentRequestWithParams(context, "store/selectList",
                params,
                new BaseResultCallback<BaseBean<BaseListBean<StoreMainDto>>>() {
                    @Override
                    public void onFail(int code, String msg) {
                        getMvpView().showError(0, msg);
                    }

                    @Override
                    public void success(BaseBean<BaseListBean<StoreMainDto>> bean) {
                        if (bean.isSuccess()) {
                            // The records list is handed over as is, so an empty page reaches
                            // showStoreMains like any other.
                            getMvpView().showStoreMains(bean.getResult().getRecords());
                        } else {
                            getMvpView().showError(0, bean.getMessage());
                        }
                    }
                });
    }

    public void getCityInfoByName(String storeInfo) {
    }

    // 获取意向店铺的数量
    public void getAttentionStoreCount(StoreFragment context) {
        NetworkManager.getInstance().fragmentRequest(context, "attention/attentionStoreCount", new BaseResultCallback<BaseBean<Integer>>() {
            @Override
            public void success(BaseBean<Integer> bean) {
                if (bean.isSuccess()) {
                    getMvpView().showPosition(bean.getResult());
                } else {
                    getMvpView().showError(1, bean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                getMvpView().showError(1, msg);
            }
        });
    }

    //获取当前用户是否有未读信息!
    public void getIdeaUnReadCount(StoreFragment context) {
        NetworkManager.getInstance().fragmentRequest(context, "idea/ideaUnReadCount", new BaseResultCallback<BaseBean<Integer>>() {
            @Override
            public void success(BaseBean<Integer> bean) {
                if (bean.isSuccess()) {
                    getMvpView().showCount(bean.getResult());
                } else {
                    getMvpView().showError(2, bean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                getMvpView().showError(2, msg);
            }
        });
    }

    //标记用户所有消息为已读
    public void clearIdeaUnRead(StoreFragment context) {
        NetworkManager.getInstance().fragmentRequest(context, "idea/clearIdeaUnRead", new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void success(BaseBean<String> bean) {
                // Only this callback checks for an attached view, because the response can arrive
                // after the fragment is gone.
                if (getMvpView() != null) {
                    getMvpView().showTitle(bean.getResult());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (getMvpView() != null) {
                    getMvpView().showError(4, msg);
                }
            }
        });
    }

    //获取菜单对象
    public StoreTypeAdapter getStoreTypeAdapter() {
        // Null until initSlidingMenu has run, since the adapter is created in
        // initSlidingMenuButton.
        return storeTypeAdapter;
    }

    //侧滑菜单控制
    public void slidingMenuToggle() {
        // Precondition: initSlidingMenu must have set the static menu, or mSlidingMenu is null.
        mSlidingMenu.toggle();
    }

    /**
     * 初始化侧滑菜单
     */
    public void initSlidingMenu(StoreFragment context) {
        // Each call replaces the shared static menu, including for other StorePresenter instances.
        mSlidingMenu = new SlidingMenu(context.getContext());
        mSlidingMenu.setMode(0);
        float screeWidth = Float.valueOf(DisplayUtils.getScreenWidth());   //手机宽度
        // 设置菜单宽度
        mSlidingMenu.setBehindOffset((int) (0.55F * screeWidth));//设置菜单宽度
        mSlidingMenu.setOffsetFadeDegree(0.4f);//设置淡入淡出的比例
        mSlidingMenu.setTouchModeAbove(1);//设置手势模式
        mSlidingMenu.attachToActivity(context.getView(), 0, true);
        //set the menu view
        View menu = View.inflate(context.getContext(), R.layout.layout_sliding_menu, null);
        mSlidingMenu.setMenu(menu);
        initSlidingMenuButton(context, menu);

        //添加打开和关闭侧滑的状态监听
        mSlidingMenu.setOnOpenedListener(new SlidingMenu.OnOpenedListener() {
            @Override
            public void onOpened() {
                slidingMenuToggleStatus = true;
            }
        });

        mSlidingMenu.setOnClosedListener(new SlidingMenu.OnClosedListener() {
            @Override
            public void onClosed() {
                slidingMenuToggleStatus = false;
            }
        });
    }

    /**
     * Binds the header and store-type list inside the menu view and starts the store-type request.
     * Both header views pass the clicked view to showBanner, so the view can tell them apart.
     */
    private void initSlidingMenuButton(StoreFragment context, View menu) {
        ivAvatar = menu.findViewById(R.id.iv_avatar);
        tvNickName = menu.findViewById(R.id.tv_nick_name);
        rvStoreType = menu.findViewById(R.id.rv_store_type);

        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMvpView().showBanner(v);
            }
        });
        tvNickName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMvpView().showBanner(v);
            }
        });
        // A logged-in user sees their nickname and avatar with the style suffix appended;
        // otherwise the login prompt and the default image are shown.
        if (UserSession.isLoggedIn()) {
            UserInfo curr = UserSession.getUserInfo();
            tvNickName.setText(curr.getNickName());
            Glide.with(context).load(curr.getAvatar() + OssConfig.ossStyleSuffix).apply(new RequestOptions().error(R.drawable.bg_default_1)).into(ivAvatar);
        } else {
            tvNickName.setText("点击登陆");
            Glide.with(context).load(R.drawable.bg_default_1).into(ivAvatar);
        }
        rvStoreType.setLayoutManager(new LinearLayoutManager(context.getContext()));
        storeTypeAdapter = new StoreTypeAdapter();
        storeTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                // The checked position is stored before the picked type id goes to showNotice.
                storeTypeAdapter.setCheckedPosition(i);
                getMvpView().showNotice(storeTypeAdapter.getItem(i).getId());
                mSlidingMenu.toggle();
            }
        });
        rvStoreType.setAdapter(storeTypeAdapter);

        NetworkManager.getInstance().fragmentRequest(context, "store/selectStoreType", new BaseResultCallback<BaseBean<List<SysDictItemDo>>>() {
            @Override
            public void success(BaseBean<List<SysDictItemDo>> bean) {
                // A delivered result replaces the whole list. A failure leaves the list as it was.
                storeTypeAdapter.setList(bean.getResult());
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    //用户信息推送操作
    public void updateUserInfo(final UserInfo curr) {
        // Mirrors the login branch above for pushed user changes, where null means logged out. It
        // uses the views bound in initSlidingMenuButton, so initSlidingMenu must have run first.
        if (curr != null) {
            tvNickName.setText(curr.getNickName());
            Glide.with(ivAvatar.getContext()).load(curr.getAvatar() + OssConfig.ossStyleSuffix).apply(new RequestOptions().error(R.drawable.bg_default_1)).into(ivAvatar);
        } else {
            String notLoginStr = "点击登陆";
            tvNickName.setText(notLoginStr);
            Glide.with(ivAvatar.getContext()).load(R.drawable.bg_default_1).into(ivAvatar);
        }
    }
}
