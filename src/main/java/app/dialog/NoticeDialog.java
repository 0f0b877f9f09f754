/*
 * Centered single-button notice whose message and button text are set through chained setters and
 * written to the views by show(). The button calls the listener's onConfirm but does not dismiss
 * the dialog. Closing is left to the listener or caller through dismissDialog.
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
 * 只有确定按钮的对话框，应用于提示
 */
public class NoticeDialog {
    public Context context;
    public TextView titleView;
    public TextView buttonView;
    public Dialog dialog;
    public String title = "", buttonText = "";
    public OnNoticeListener listener;

    public NoticeDialog(Context context) {
        this.context = context;
        //加载布局
        View dialogView = View.inflate(this.context, R.layout.dialog_notice, null);
        //设置样式
        dialog = new Dialog(this.context, R.style.BaseDialog);
        dialog.setContentView(dialogView);
        //设置布局
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.getAttributes().gravity = Gravity.CENTER;
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Width is 80% of the screen width, truncated to int.
            lp.width = (int) (Float.valueOf(DisplayUtils.getScreenWidth() + "") * 0.8);
        }
        //设置组件
        titleView = (TextView) dialogView.findViewById(R.id.message);
        buttonView = (TextView) dialogView.findViewById(R.id.tv_confirm);

        //事件处理
        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // listener is read at click time and must be set before the button is tapped.
                listener.onConfirm();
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
        // Runs on every show(), so texts changed through the setters after one show appear on the
        // next.
        titleView.setText(title);
        buttonView.setText(buttonText);
    }

    public void setListener(OnNoticeListener listener) {
        this.listener = listener;
    }

    public NoticeDialog setButtonText(String buttonText) {
        this.buttonText = buttonText;
        return this;
    }

    public NoticeDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Passing false blocks both outside touches and the back key, so the dialog can then close
     * only through dismissDialog.
     */
    public void setCancelableOnTouchOutside(boolean isCancel) {
        dialog.setCanceledOnTouchOutside(isCancel);
        dialog.setCancelable(isCancel);
    }

    /**
     * 展示对话框
     */
    public void show() {
        bindData();
        dialog.show();
    }

    public interface OnNoticeListener {
        void onConfirm();
    }
}
