/*
 * Bottom-anchored dialog offering delete, copy and cancel rows. The constructor pins the window to
 * the bottom at full screen width with no decor padding. onCreate inflates the layout and wires
 * each row to dismiss the dialog and then call the matching OnActionListener method.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralnenor.yixiang.R;

import app.util2.DisplayUtils;

public class ActionSheetDialog extends Dialog {
    /**
     * Assigned in onCreate, so they stay null until the dialog has been created.
     */
    public RelativeLayout copyLayout, cancelLayout, deleteLayout;

    /**
     * Has to be set before any row is tapped; each click handler calls it without a null check.
     */
    public OnActionListener listener;

    public ActionSheetDialog(Activity activity) {
        super(activity, R.style.NoticeCenterDialog);

        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        // Full screen width with WRAP_CONTENT height makes the sheet span the bottom edge and grow
        // only as tall as its content.
        params.width = DisplayUtils.getScreenWidth();
        window.setAttributes(params);
    }

    public void setListener(OnActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //加载布局
        setContentView(R.layout.dialog_action_sheet);
        //设置组件
        deleteLayout = (RelativeLayout) findViewById(R.id.rl_delete);
        copyLayout = (RelativeLayout) findViewById(R.id.rl_copy);
        cancelLayout = (RelativeLayout) findViewById(R.id.rl_cancel);

        //事件处理
        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet is dismissed before the callback, so the listener runs with the dialog
                // already closing; the other two rows follow the same order.
                dismiss();
                listener.onDelete();
            }
        });
        copyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                listener.onCopy();
            }
        });
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                listener.onCancel();
            }
        });
    }

    public interface OnActionListener {
        //复制事件
        void onCopy();

        //取消事件
        void onCancel();

        //删除事件
        void onDelete();
    }
}
