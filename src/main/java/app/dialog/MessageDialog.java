/*
 * Centered message dialog with confirm and cancel buttons. The message and both button texts are
 * set through chained setters and take effect in show(). Click handlers are attached in bindData
 * rather than the constructor, so they are attached again on each show. Both buttons dismiss the
 * dialog and then call the listener.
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

public class MessageDialog {
    public Context context;
    /**
     * Bound to R.id.message and filled from the title field.
     */
    public TextView titleView;
    public TextView cancelView, confirmView;
    public Dialog dialog;
    /**
     * Empty-string defaults mean an unset text leaves its view blank rather than being set to
     * null.
     */
    public String title = "", confirmText = "", cancelText = "";
    public OnMessageListener listener;

    public MessageDialog(Context context) {
        this.context = context;
        //加载布局
        View dialogView = View.inflate(this.context, R.layout.dialog_message, null);
        //设置样式
        dialog = new Dialog(this.context, R.style.BaseDialog);
        dialog.setContentView(dialogView);
        //设置布局
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.getAttributes().gravity = Gravity.CENTER;
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = (int) (Float.valueOf(DisplayUtils.getScreenWidth() + "") * 0.8);
        }
        //设置组件
        titleView = (TextView) dialogView.findViewById(R.id.message);
        cancelView = (TextView) dialogView.findViewById(R.id.tv_cancel);
        confirmView = (TextView) dialogView.findViewById(R.id.tv_confirm);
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
        // Runs on every show(), so setter changes made before a show appear in it.
        titleView.setText(title);
        confirmView.setText(confirmText);
        cancelView.setText(cancelText);

        //事件处理
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
                // listener is read at click time, so setListener only needs to be called before
                // the first tap.
                listener.onConfirm();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
                listener.onCancel();
            }
        });
    }

    /**
     * Returns this for chaining; the text takes effect at the next show().
     */
    public MessageDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public void setListener(OnMessageListener listener) {
        this.listener = listener;
    }

    public MessageDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public MessageDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Does not call setCancelable, so passing false leaves cancellation by the back key on.
     */
    public void setCancelableOnTouchOutside(boolean isCancel) {
        dialog.setCanceledOnTouchOutside(isCancel);
    }

    /**
     * 展示对话框
     */
    public void show() {
        bindData();
        dialog.show();
    }

    public interface OnMessageListener {
        void onConfirm();

        void onCancel();
    }
}
