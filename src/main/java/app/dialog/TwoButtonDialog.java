/*
 * Centered dialog with a title, a message, and confirm and cancel buttons; their texts are set
 * through chained setters and written to the views by show(). Click handlers are attached once in
 * the constructor. Cancel dismisses the dialog and then calls onCancel. Confirm only calls
 * onConfirm and leaves the dialog open, so the caller closes it with dismissDialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralnenor.yixiang.R;

import app.util2.DisplayUtils;

/**
 * 两个按钮的对话框，应用于手动选择确认操作
 */
public class TwoButtonDialog {
    public Context context;
    public TextView titleView;
    public TextView messageView;
    public TextView cancelView, confirmView;
    public Dialog dialog;
    /**
     * Empty-string defaults keep bindData from setting null text on any view.
     */
    public String title = "", message = "", confirmText = "", cancelText = "";
    public OnTwoButtonListener listener;

    public TwoButtonDialog(Context context) {
        this.context = context;
        //加载布局
        View dialogView = View.inflate(this.context, R.layout.dialog_two_button, null);
        //设置样式
        dialog = new Dialog(this.context, R.style.BaseDialog);
        dialog.setContentView(dialogView);
        //设置布局
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.getAttributes().gravity = Gravity.CENTER;
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Width is 80% of the screen width: a 1080 px screen gives an 864 px wide dialog.
            lp.width = (int) (Float.valueOf(DisplayUtils.getScreenWidth() + "") * 0.8);
        }
        //设置组件
        titleView = (TextView) dialogView.findViewById(R.id.title);
        messageView = (TextView) dialogView.findViewById(R.id.message);
        cancelView = (TextView) dialogView.findViewById(R.id.tv_cancel);
        confirmView = (TextView) dialogView.findViewById(R.id.tv_confirm);

        //事件处理
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // listener is read at click time, so setListener only has to be called before the
                // first tap.
                listener.onConfirm();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismiss runs before onCancel, so the dialog is already closing when the listener
                // runs.
                dismissDialog();
                listener.onCancel();
            }
        });
    }

    /**
     * 关闭对话框
     */
    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 绑定数据
     */
    public final void bindData() {
        // Called by show() each time, so all four views reflect the setters' latest values.
        titleView.setText(title);
        messageView.setText(message);
        confirmView.setText(confirmText);
        cancelView.setText(cancelText);
    }

    public TwoButtonDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public void setListener(OnTwoButtonListener listener) {
        this.listener = listener;
    }

    public TwoButtonDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public TwoButtonDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * Does not call setCancelable, so passing false still leaves cancellation by the back key on.
     */
    public void setCancelableOnTouchOutside(boolean isCancel) {
        dialog.setCanceledOnTouchOutside(isCancel);
    }

    /**
     * Returns this so calls chain, for example setTitle(a).setMessage(b).setConfirmText(c).show().
     */
    public TwoButtonDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * 展示对话框
     */
    public void show() {
        bindData();
        dialog.show();
    }

    public interface OnTwoButtonListener {
        void onConfirm();

        void onCancel();
    }
}
