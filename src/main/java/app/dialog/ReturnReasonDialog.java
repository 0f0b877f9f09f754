/*
 * A bottom-sheet list of return reasons, shown in a RecyclerView, that reports the tapped reason's
 * position and type name. The constructor stores the reasons and title and sizes the window;
 * onCreate builds the adapter and the list from them. Tapping a row's root view closes the sheet,
 * marks that row in the adapter and calls the listener, which must be set by then. The cancel view
 * only closes the sheet.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.adapter.ReturnOrderReasonAdapter;
import com.ralnenor.yixiang.model.OrderStatusBean;

import java.util.List;

import app.util2.DisplayUtils;

public class ReturnReasonDialog extends Dialog {
    public Activity activity;
    public RecyclerView recyclerView;
    public ReturnOrderReasonAdapter adapter;
    public String title;
    public List<OrderStatusBean> reasons;
    public ReasonSelectListener listener;
    public TextView titleView;

    /**
     * Window placement: bottom gravity, no decor padding, full screen width and height wrapping
     * the content.
     */
    public ReturnReasonDialog(List<OrderStatusBean> typeBeans, Activity context, String dialogTitle) {
        super(context, R.style.dialog2);
        this.activity = context;
        reasons = typeBeans;
        title = dialogTitle;
        Window dialogWin = getWindow();
        WindowManager.LayoutParams lp = dialogWin.getAttributes();
        dialogWin.setGravity(Gravity.BOTTOM);
        dialogWin.getDecorView().setPadding(0, 0, 0, 0);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = DisplayUtils.getScreenWidth();
        dialogWin.setAttributes(lp);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_dialog_return_reason);
        recyclerView = findViewById(R.id.recyclerView);
        titleView = findViewById(R.id.tv_title);
        titleView.setText(title);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new ReturnOrderReasonAdapter();
        // Registering R.id.root is what sends row taps to the child-click listener below.
        adapter.addChildClickViewIds(R.id.root);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter quickAdapter, @NonNull View view, int position) {
                dismiss();
                // position indexes the reasons in the order given to setList, so getItem returns
                // the tapped bean, and its type name goes to the listener.
                adapter.selectReason(position);
                listener.onReasonSelected(position, adapter.getItem(position).getTypeName());
            }
        });
        adapter.setList(reasons);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setClickItemListener(ReasonSelectListener listener) {
        this.listener = listener;
    }

    public interface ReasonSelectListener {
        void onReasonSelected(int position, String reason);
    }
}
