/*
 * Centered dialog with one text field and cancel and confirm buttons, built and wired in the
 * constructor. show() applies the button labels and displays the dialog. The OnInputListener must
 * be set before a button is tapped. Both buttons close the dialog first; cancel then calls
 * onCancel, and confirm may call onConfirm with the trimmed input.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnenor.yixiang.R;

import app.util2.DisplayUtils;
import app.util2.ToastUtils;

public class InputDialog {
    public Context context;
    public EditText input;
    public Dialog dialog;
    public TextView cancelView, confirmView;
    public OnInputListener listener;

    public InputDialog(Context context) {
        this.context = context;
        //加载布局
        View dialogView = View.inflate(this.context, R.layout.dialog_input, null);
        //设置样式
        dialog = new Dialog(this.context, R.style.BaseDialog);
        dialog.setContentView(dialogView);
        //设置布局
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.getAttributes().gravity = Gravity.CENTER;
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Width is 80% of the screen width: 720 px gives 576 px.
            lp.width = (int) (Float.valueOf(DisplayUtils.getScreenWidth() + "") * 0.8);
        }
        //设置组件
        input = (EditText) dialogView.findViewById(R.id.input);
        cancelView = (TextView) dialogView.findViewById(R.id.tv_cancel);
        confirmView = (TextView) dialogView.findViewById(R.id.tv_confirm);

        //事件处理
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
                listener.onCancel();
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the emptiness check, so empty input shows the toast
                // after the dialog is gone and the listener is not called.
                dismissDialog();
                // isEmpty checks the untrimmed text, so whitespace-only input passes and reaches
                // onConfirm as an empty string after trim.
                if (TextUtils.isEmpty(input.getText())) {
                    ToastUtils.showToast(context, "请输入内容");
                } else {
                    listener.onConfirm(input.getText().toString().trim());
                }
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
     * 初始化按钮文字
     */
    public final void setButtonLabels() {
        // Called from show(), so the labels are set each time the dialog is displayed.
        this.cancelView.setText("取消");
        this.confirmView.setText("确定");
    }

    public void setListener(OnInputListener listener) {
        this.listener = listener;
    }

    /**
     * 展示对话框
     */
    public void show() {
        setButtonLabels();
        dialog.show();
    }

    public interface OnInputListener {
        void onConfirm(String text);

        void onCancel();
    }
}
