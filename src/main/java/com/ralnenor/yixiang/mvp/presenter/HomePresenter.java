/*
 * Loads pages of home-page coupons and creates a user coupon through CouponApi, reporting to a
 * HomeCouponView. Each request first calls hideLoading2 if a view is attached. The boolean passed
 * to showCoupons and showMessageState marks whether the outcome belongs to a refresh (true) or to
 * another page or a purchase (false). Callbacks check that the view is attached before using it.
 */
package com.ralnenor.yixiang.mvp.presenter;

import androidx.fragment.app.Fragment;

import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.BaseListBean;
import com.ralnenor.yixiang.model.HomePageCouponDto;

import app.media.OssConfig;
import net.melsatia.ResultCallback;
import app.presenter.view.HomeCouponView;
import app.net.api.CouponApi;
import lib.app.core.mvp.base.BasePresenter;

/**
 * 获取首页优惠券列表
 */
public class HomePresenter extends BasePresenter<HomeCouponView> {

    private final CouponApi mRequestMode = new CouponApi();

    /**
     * ideaType goes to createUserCoupon. Success shows the result as a notice, and failure reports
     * with the flag false, as loadMore does.
     */
    public void buyCoupon(Fragment context, String ideaType) {
        if (getMvpView() != null) {
            getMvpView().hideLoading2();
        }
        mRequestMode.createUserCoupon(context, ideaType, new ResultCallback<BaseBean<String>>() {
            @Override
            public void onFail(int code, String message) {
                if(getMvpView()!=null) getMvpView().showMessageState(message,false);
            }

            @Override
            public void onSuccess(BaseBean<String> bean) {
                if(getMvpView()!=null) getMvpView().showNotice(bean.getResult());
            }
        });
    }

    /**
     * This path passes false to the view, where refresh passes true, so the two paths stay apart.
     */
    public void loadMore(Fragment context, int pageSize, int offset, String ideaType) {
        if (getMvpView() != null) {
            getMvpView().hideLoading2();
        }
        // The caller picks pageSize here, while refresh always uses OssConfig.pageSize.
        mRequestMode.loadHomeCoupons(context, pageSize, offset, ideaType, new ResultCallback<BaseBean<BaseListBean<HomePageCouponDto>>>() {
            @Override
            public void onFail(int code, String message) {
                if(getMvpView()!=null) getMvpView().showMessageState(message,false);
            }

            @Override
            public void onSuccess(BaseBean<BaseListBean<HomePageCouponDto>> bean) {
                if(getMvpView()!=null) getMvpView().showCoupons(bean.getResult().getRecords(),false);
            }
        });
    }

    /**
     * Only offset and ideaType vary; the page size is fixed by OssConfig.pageSize.
     */
    public void refresh(Fragment context, int offset, String ideaType) {
        if (getMvpView() != null) {
            getMvpView().hideLoading2();
        }
        mRequestMode.loadHomeCoupons(context, OssConfig.pageSize, offset, ideaType, new ResultCallback<BaseBean<BaseListBean<HomePageCouponDto>>>() {
            @Override
            public void onFail(int code, String message) {
                if(getMvpView()!=null) getMvpView().showMessageState(message,true);
            }

            @Override
            public void onSuccess(BaseBean<BaseListBean<HomePageCouponDto>> bean) {
                // Only the records list of the page is passed on, so getResult() must not be null.
                if(getMvpView()!=null) getMvpView().showCoupons(bean.getResult().getRecords(),true);
            }
        });
    }

    /**
     * This presenter overrides only destruction; unlike its siblings, it writes nothing into saved
     * state.
     */
    @Override
    public void onDestroyPresenter() {
        super.onDestroyPresenter();

    }
}
