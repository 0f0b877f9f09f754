/*
 * Full-width dropdown listing order status filters below an anchor view. The first showAtAnchor
 * builds it lazily, and the anchor's screen y sets both its top and its height. An item click
 * marks that row selected in the adapter and passes the matching status bean to the
 * PositionListener. Any dismissal calls the DismissListener. Both listeners are called without
 * null checks, so they must be set before the popup is shown.
 */
package h.m.e.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.adapter.OrderStatusListAdapter;
import com.ralnenor.yixiang.model.OrderStatusBean;

import java.util.ArrayList;
import java.util.List;

import app.util2.DisplayUtils;

public class OrderStatusPopup {

    /**
     * Stays null until the first showAtAnchor, and isShowing and dismiss check for that.
     */
    public PopupWindow popup;
    public Context context;
    public LayoutInflater inflater;
    public View contentView;
    public RecyclerView recyclerView;
    public OrderStatusListAdapter adapter;

    public PositionListener positionListener;
    public OrderStatusPopup.DismissListener dismissListener;

    public OrderStatusPopup(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 让popupwindow隐藏
     */
    public void dismiss() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }


    /**
     * Only the first call's y takes effect; later calls with a different anchor position keep the
     * height computed the first time.
     */
    public final void initIfNeeded(int y) {
        if (popup == null) {
            createPopup(y);
        }
    }


    public final void createPopup(int y) {
        contentView = inflater.inflate(R.layout.view_order_status, null);

        // Tapping the empty area below the list closes the popup.
        LinearLayout empty = contentView.findViewById(R.id.ll_empty);
        empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        recyclerView = contentView.findViewById(R.id.recyclerView);

        // Row order equals adapter position, so the click handler can index this list directly.
        // The first row carries code -1 and the rest run 0 to 4.
        List<OrderStatusBean> statuses = new ArrayList<>();
        statuses.add(new OrderStatusBean("全部", -1, false));
        statuses.add(new OrderStatusBean("待付款", 0, false));
        statuses.add(new OrderStatusBean("待发货", 1, false));
        statuses.add(new OrderStatusBean("待收货", 2, false));
        statuses.add(new OrderStatusBean("待评价", 3, false));
        statuses.add(new OrderStatusBean("退款", 4, false));
        adapter = new OrderStatusListAdapter(statuses);
        // The first row starts selected.
        adapter.selectStatus(0);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                OrderStatusPopup.this.adapter.selectStatus(position);
                // Throws if no PositionListener was set before the first item click.
                positionListener.onPositionSelected(statuses.get(position));
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        popup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setTouchable(true);
        popup.setOutsideTouchable(true);
        // Fills from the anchor's top to the screen bottom. With screen height 2000 and y 300, the
        // height is 1700.
        popup.setHeight(DisplayUtils.getScreenHeight() - y);
        // A non-null background drawable is set together with outside touch, so taps outside the
        // popup dismiss it.
        popup.setBackgroundDrawable(new BitmapDrawable(context.getResources(),
                (Bitmap) null));

        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // dismissListener must be set before any dismissal, including from dismiss or an
                // outside tap.
                dismissListener.onDismiss();
            }
        });
    }


    public boolean isShowing() {
        // Reports false before the popup has been created, rather than failing.
        return popup == null ? false : popup.isShowing();
    }


    public void showAtAnchor(View parent) {
        int[] arr = new int[2];
        parent.getLocationOnScreen(arr);
        // Uses the anchor's top edge on screen, arr[1], both to size the popup and to place it.
        initIfNeeded(arr[1]);
        //获得popupwindow的宽高
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int m_height = contentView.getMeasuredHeight();
        int m_width = contentView.getMeasuredWidth();
        // x is 0 and the width matches the parent, so the popup spans the screen width starting at
        // the anchor's top.
        popup.showAtLocation(parent, Gravity.TOP | Gravity.LEFT, 0, arr[1]);
    }


    public void setOnDismissListener(DismissListener listener) {
        dismissListener = listener;
    }


    public void setOnPositionClickListener(PositionListener positionListener) {
        this.positionListener = positionListener;
    }

    public interface DismissListener {
        void onDismiss();
    }

    public interface PositionListener {
        void onPositionSelected(OrderStatusBean data);
    }
}
