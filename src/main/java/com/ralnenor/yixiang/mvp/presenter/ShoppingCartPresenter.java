/*
 * Drives the shopping-cart screen. Each public request method first tells the attached
 * ShoppingCartView which request is starting by calling showCount with a small integer tag. It
 * then sends one network call and, when that returns, hands the parsed result or the error text
 * back to the same view. Quantity changes go straight through NetworkManager, while loading the
 * cart, building confirm-order data and deleting items go through the CartApi field. The two
 * getChecked helpers make no network call: they walk the store list and its per-store product map
 * to collect the ids of chosen items. Every callback here rechecks getMvpView, because the view
 * may be detached by the time a response arrives.
 */
package com.ralnenor.yixiang.mvp.presenter;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.OrderParam;
import com.ralnenor.yixiang.model.ShoppingCartDto;
import com.ralnenor.yixiang.model.ShoppingCartProductInfo;
import com.ralnenor.yixiang.model.ShoppingCartStoreInfo;
import com.ralnenor.yixiang.model.order.ConfirmOrderDto;

import net.melsatia.ResultCallback;
import app.net.http.BaseResultCallback;
import app.presenter.view.ShoppingCartView;
import app.net.api.CartApi;
import net.rentarex.NetworkManager;
import lib.app.core.mvp.base.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShoppingCartPresenter extends BasePresenter<ShoppingCartView> {
    /**
     * Single CartApi instance reused for the list, confirm-order and delete requests; it is final,
     * so it lives exactly as long as the presenter.
     */
    private final CartApi mRequestMode = new CartApi();

    /**
     * Asks the server to change one cart line's quantity, identified by its cart id and by
     * updateQuantityType sent as "type". On success the view gets back that same type, product and
     * button together with the server's result string, so it can update the row that triggered the
     * change.
     */
    public void updateProductQuantity(AppCompatActivity acy, final ShoppingCartProductInfo cartDto, final View addButton, final String updateQuantityType) {
        if (getMvpView() != null) {
            // Tag 3 marks this request, and the failure path calls showError with the same 3. This
            // lets the view tell this error apart from the list (0), group delete (1) and id-list
            // delete (2) errors.
            getMvpView().showCount(3);
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("cartId", cartDto.getCartId());
        map.put("type", updateQuantityType);
        // GET request tied to the activity; the callback is a BaseResultCallback, so the response
        // arrives in success rather than onSuccess.
        NetworkManager.getInstance().get(acy, "shoppingCart/updateProductQuantity", map,
                new BaseResultCallback<BaseBean<String>>() {
                    @Override
                    public void success(BaseBean<String> response) {
                        if (getMvpView() != null) {
                            getMvpView().showCartItem(updateQuantityType, cartDto, addButton,response.getResult());
                        }
                    }
                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        if (getMvpView() != null) {
                            getMvpView().showError(3, errorMsg);
                        }
                    }
                });

    }

    /**
     * Loads the cart through CartApi and passes the returned list of ShoppingCartDto entries to
     * the view, or the error text with tag 0.
     */
    public void getCartList(AppCompatActivity acy) {
        if (getMvpView() != null) {
            // Tag 0 is also used by generateConfirmOrderInfo, so an error tagged 0 may come from
            // either request.
            getMvpView().showCount(0);
        }
        mRequestMode.loadShoppingCart(acy, new ResultCallback<BaseBean<List<ShoppingCartDto>>>() {
            @Override
            public void onSuccess(BaseBean<List<ShoppingCartDto>> response) {
                if (getMvpView() != null) {
                    getMvpView().showCartItems(response.getResult());
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (getMvpView() != null) {
                    getMvpView().showError(0, errorMsg);
                }
            }
        });
    }

    /**
     * Sends the OrderParam through CartApi to build the confirm-order data and gives the resulting
     * ConfirmOrderDto to the view; failures reuse tag 0.
     */
    public void generateConfirmOrderInfo(AppCompatActivity acy,OrderParam orderParam) {
        if (getMvpView() != null) {
            getMvpView().showCount(0);
        }
        mRequestMode.generateConfirmOrder(acy, orderParam, new ResultCallback<BaseBean<ConfirmOrderDto>>() {
            @Override
            public void onSuccess(BaseBean<ConfirmOrderDto> response) {
                if (getMvpView() != null) {
                    getMvpView().showConfirmOrder(response.getResult());
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (getMvpView() != null) {
                    getMvpView().showError(0, errorMsg);
                }
            }
        });
    }

    /**
     * Deletes the products in proInfoList whose isChoosed flag is set, sending their cart ids (not
     * product ids) to deleteCartItems. For example, with three products of which the first and
     * third are chosen, the request carries those two cart ids in list order.
     */
    public void deleteProductByGroup(AppCompatActivity acy, List<ShoppingCartStoreInfo> storeList,
                                     final List<ShoppingCartProductInfo> proInfoList, final int deleteMode) {
        if (getMvpView() != null) {
            getMvpView().showCount(1);
        }
        final ArrayList<String> productIdList = new ArrayList<>();
        final List<ShoppingCartProductInfo> deleteList = new ArrayList<>();
        // Walking in list order keeps productIdList aligned index by index with deleteList. If
        // nothing is chosen, the loop adds nothing and the request is still sent with an empty id
        // list.
        for (int j = 0; j < proInfoList.size(); j++) {
            if (proInfoList.get(j).isChoosed()) {
                deleteList.add(proInfoList.get(j));
                productIdList.add(proInfoList.get(j).getCartId());
            }
        }
        mRequestMode.deleteCartItems(acy, productIdList, new ResultCallback<BaseBean<String>>() {
            @Override
            public void onSuccess(BaseBean<String> response) {
                // A reply that arrives but reports failure is rerouted to onFail with the server's
                // code and message. Network errors and rejected deletes therefore both end at
                // showError with tag 1.
                if (response.isSuccess()) {
                    if (getMvpView() != null) {
                        getMvpView().showNotice(response.getResult());
                    }
                } else {
                    onFail(response.getCode(), response.getMessage());
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (getMvpView() != null) {
                    getMvpView().showError(1, errorMsg);
                }
            }
        });
    }

    /**
     * Deletes cart entries from a ready-made id list; success and failure are handled as in
     * deleteProductByGroup, but under tag 2.
     */
    public void deleteProductByProIds(AppCompatActivity acy, final ArrayList<String> idList) {
        if (getMvpView() != null) {
            getMvpView().showCount(2);
        }
        mRequestMode.deleteCartItems(acy, idList, new ResultCallback<BaseBean<String>>() {
            @Override
            public void onSuccess(BaseBean<String> response) {
                if (response.isSuccess()) {
                    if (getMvpView() != null) {
                        getMvpView().showNotice(response.getResult());
                    }
                } else {
                    onFail(response.getCode(), response.getMessage());
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (getMvpView() != null) {
                    getMvpView().showError(2, errorMsg);
                }
            }
        });
    }

    /**
     * Returns the product ids of all chosen items across every store, ordered by store and then by
     * item. For example, store A with p1 chosen and p2 not, followed by store B with p3 chosen,
     * gives [p1, p3]. Each store's id must be a key in proMap with a non-null list, since the
     * inner loop reads its size directly.
     */
    public ArrayList<String> getCheckedProIds(List<ShoppingCartStoreInfo> storeList, Map<String, List<ShoppingCartProductInfo>> proMap) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < storeList.size(); i++) {
            List<ShoppingCartProductInfo> proInfoList = proMap.get(storeList.get(i).getStoreId());
            for (int j = 0; j < proInfoList.size(); j++) {
                if (proInfoList.get(j).isChoosed()) {
                    list.add(proInfoList.get(j).getProductId());
                }
            }
        }
        return list;
    }

    /**
     * Same walk as getCheckedProIds, but it collects cart ids, which are the kind of id
     * deleteCartItems receives in deleteProductByGroup; the same proMap key rule applies.
     */
    public ArrayList<String> getCheckedCartIds(List<ShoppingCartStoreInfo> storeList, Map<String, List<ShoppingCartProductInfo>> proMap) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < storeList.size(); i++) {
            List<ShoppingCartProductInfo> proInfoList = proMap.get(storeList.get(i).getStoreId());
            for (int j = 0; j < proInfoList.size(); j++) {
                if (proInfoList.get(j).isChoosed()) {
                    list.add(proInfoList.get(j).getCartId());
                }
            }
        }
        return list;
    }

    @Override
    public void onCreatePresenter(@Nullable Bundle savedInstanceState) {
        super.onCreatePresenter(savedInstanceState);
    }

    @Override
    public void onDestroyPresenter() {
        super.onDestroyPresenter();
    }

    /**
     * After the base class saves its state, a fixed string is added under the key test2; this
     * presenter does not read it back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("test2", "test_save2");
    }
}
