/*
 * Loads and updates consumption-ranking data by calling the NetworkManager singleton directly with
 * relative endpoint paths, and forwards each response to the ConsumptionView. Each method calls
 * hideLoading on the view before its request. Failures go to showError with an integer tag: 1 for
 * the summary, 2 for the hide-amount update, and 0 for both the ranking list and the like update.
 * Successes go to a different view method for each call. Each callback checks getMvpView for null
 * first.
 */
package com.ralnenor.yixiang.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.BaseListBean;
import com.ralnenor.yixiang.model.ConsumptionDto;
import com.ralnenor.yixiang.model.ConsumptionRankDto;

import app.net.http.BaseResultCallback;
import app.presenter.view.ConsumptionView;
import app.net.api.ContactHelper;

import java.util.HashMap;

import net.rentarex.NetworkManager;
import lib.app.core.mvp.base.BasePresenter;

public class ConsumptionRecordPresenter extends BasePresenter<ConsumptionView> {
    /**
     * Held as a field, but the requests below go through NetworkManager rather than through this
     * helper.
     */
    private final ContactHelper mRequestMode = new ContactHelper();

    public void getConsumptionInfo(AppCompatActivity activity) {
        if (getMvpView() != null) {
            getMvpView().hideLoading();
        }
        // A GET with no parameters. A failure is tagged 1 so the view can tell it apart from list
        // and like failures.
        NetworkManager.getInstance().get(activity, "consumptionRank/consumptionData", new BaseResultCallback<BaseBean<ConsumptionDto>>() {
            @Override
            public void onFail(int code, String msg) {
                if (getMvpView() != null) {
                    getMvpView().showError(1, msg);
                }
            }

            @Override
            public void success(BaseBean<ConsumptionDto> bean) {
                if (getMvpView() != null) {
                    getMvpView().showConsumption(bean.getResult());
                }
            }
        });
    }

    /**
     * Requests one page of the ranking. size and page are sent as strings by concatenation; for
     * example, size 20 and page 3 become pageSize "20" and pageNo "3".
     */
    public void getConsumptionList(AppCompatActivity activity, int size, int page) {
        if (getMvpView() != null) {
            getMvpView().hideLoading();
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("pageSize", "" + size);
        hashMap.put("pageNo", "" + page);
        NetworkManager.getInstance().getWithParams(activity, "consumptionRank/consumptionList", hashMap, new BaseResultCallback<BaseBean<BaseListBean<ConsumptionRankDto>>>() {
            @Override
            public void onFail(int code, String msg) {
                if (getMvpView() != null) {
                    // Tag 0 is shared with updateLikeStatus, so the code alone does not show the
                    // view which of the two failed.
                    getMvpView().showError(0, msg);
                }
            }

            @Override
            public void success(BaseBean<BaseListBean<ConsumptionRankDto>> bean) {
                if (getMvpView() != null) {
                    // The paging wrapper is unwrapped, and only its records list is passed on.
                    getMvpView().showRanks(bean.getResult().getRecords());
                }
            }
        });
    }

    @Override
    public void onCreatePresenter(@Nullable Bundle savedState) {
        super.onCreatePresenter(savedState);
    }

    @Override
    public void onDestroyPresenter() {
        super.onDestroyPresenter();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores a fixed string under test2 after the base state is saved.
        outState.putString("test2", "test_save2");
    }

    /**
     * 更新隐藏消费金额状态
     *
     * @param activity
     */
    public void updateHideAmountStatus(AppCompatActivity activity) {
        if (getMvpView() != null) {
            getMvpView().hideLoading();
        }
        // A POST with no body parameters. The server toggles the status, and the client sends no
        // new value.
        NetworkManager.getInstance().post(activity, "consumptionRank/updateHideAmountStatus", new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void onFail(int code, String msg) {
                if (getMvpView() != null) {
                    getMvpView().showError(2, msg);
                }
            }

            @Override
            public void success(BaseBean<String> bean) {
                if (getMvpView() != null) {
                    // The server's message, not its result field, is what the view shows.
                    getMvpView().showNotice(bean.getMessage());
                }
            }
        });
    }

    /**
     * 点赞
     *
     * @param activity
     * @param toUserId 目标id
     */
    public void updateLikeStatus(AppCompatActivity activity, String toUserId) {
        if (getMvpView() != null) {
            getMvpView().hideLoading();
        }
        HashMap<String, String> hashMap = new HashMap<>();
        // toUserId is put into the map as given, so a null id is sent as a null value.
        hashMap.put("toUserId", toUserId);
        NetworkManager.getInstance().postWithParams(activity, "consumptionRank/updateLike", hashMap, new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void onFail(int code, String msg) {
                if (getMvpView() != null) {
                    getMvpView().showError(0, msg);
                }
            }

            @Override
            public void success(BaseBean<String> bean) {
                if (getMvpView() != null) {
                    // On success the server message goes to showEmpty, not to showNotice as the
                    // hide-amount call does.
                    getMvpView().showEmpty(bean.getMessage());
                }
            }
        });
    }

}
