/*
 * Lists the coupons passed in the arguments and reports checkbox changes to selectionListener.
 * initView reads the type and list, builds a SelectCouponAdapter for that type, and registers
 * cb_coupon child clicks. Checking a coupon asks the adapter to select it and reports the result;
 * unchecking clears that item's flag and reports null.
 */
package com.ralnenor.yixiang.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.adapter.SelectCouponAdapter;
import com.ralnenor.yixiang.model.UserCouponItemDto;

import java.util.ArrayList;

import module.learn.common.base.BaseFragment;

public class SelectCouponFragment extends BaseFragment {
    @BindView(R.id.rv_list)
    public RecyclerView recyclerView;

    /**
     * Stays 0 when no arguments are present.
     */
    public int couponType = 0;

    public ArrayList<UserCouponItemDto> coupons;

    public SelectCouponAdapter adapter;
    public OnCouponSelectedListener selectionListener;
    public UserCouponItemDto selectedCoupon;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_select_coupon;
    }

    public static SelectCouponFragment newInstance(int type, ArrayList<UserCouponItemDto> data) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        // The list goes into the bundle as a Serializable.
        bundle.putSerializable("data", data);
        SelectCouponFragment selectCouponFragment = new SelectCouponFragment();
        selectCouponFragment.setArguments(bundle);
        return selectCouponFragment;
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        // Without arguments the type stays 0 and coupons stays null.
        if (bundle != null) {
            couponType = bundle.getInt("type", 0);
            coupons = (ArrayList<UserCouponItemDto>) bundle.getSerializable("data");
        }


        adapter = new SelectCouponAdapter(couponType);
        adapter.addChildClickViewIds(R.id.cb_coupon);

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The view is the cb_coupon checkbox, the only registered child id. A CheckBox
                // toggles before its click listener runs, so isChecked is the new state.
                boolean isSel = ((CheckBox) view).isChecked();
                if (isSel) {
                    selectedCoupon = SelectCouponFragment.this.adapter.selectCoupon(position);
                    // selectionListener is called without a null check, so setSelectionListener
                    // must run before the user can tap.
                    selectionListener.onCouponSelected(selectedCoupon, position);
                } else {
                    SelectCouponFragment.this.adapter.getItem(position).setSelected(false);
                    selectionListener.onCouponSelected(null, position);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setList(coupons);
    }

    public void setSelectionListener(OnCouponSelectedListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public interface OnCouponSelectedListener {
        void onCouponSelected(UserCouponItemDto coupon, int position);
    }
}
