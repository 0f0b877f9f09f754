/*
 * Centered dialog with a text field prefilled with the initial text, a title, and cancel, delete
 * and update buttons, all wired in the constructor. The key passed at construction is handed back
 * unchanged to onDelete and onConfirm, so the caller can tell which item was edited. show() sets
 * the button labels and then displays the dialog. The listener must be set before any button is
 * tapped.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnenor.yixiang.R;

import app.util2.DisplayUtils;
import app.util2.ToastUtils;

public class EditDialog {
    public Context context;
    /**
     * key is not read here except to pass it back to the listener.
     */
    public String title = "", initialText = "", key;
    public TextView titleView, cancelView, confirmView, deleteView;
    public EditText inputView;
    public Dialog dialog;
    public OnEditListener listener;

    public EditDialog(Context context, String title, String initialText, String key) {
        this.context = context;
        this.initialText = initialText;
        this.title = title;
        this.key = key;
        //加载布局
        View dialogView = View.inflate(this.context, R.layout.dialog_edit, null);
        //设置样式
        dialog = new Dialog(this.context, R.style.BaseDialog);
        dialog.setContentView(dialogView);
        //设置布局
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            // These lines edit the attributes object returned by getAttributes directly, before
            // the dialog is shown.
            dialogWindow.getAttributes().gravity = Gravity.CENTER;
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Width is 80% of the screen width: 1080 px gives 864 px. The int is turned into a
            // string and parsed back as a Float before scaling.
            lp.width = (int) (Float.valueOf(DisplayUtils.getScreenWidth() + "") * 0.8);
        }
        //设置组件
        inputView = (EditText) dialogView.findViewById(R.id.input);
        titleView = (TextView) dialogView.findViewById(R.id.title);
        cancelView = (TextView) dialogView.findViewById(R.id.tv_cancel);
        deleteView = (TextView) dialogView.findViewById(R.id.tv_delete);
        confirmView = (TextView) dialogView.findViewById(R.id.tv_update);

        inputView.setText(this.initialText);

        //事件处理
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
                listener.onCancel();
            }
        });
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
                listener.onDelete(key);
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank or whitespace-only input keeps the dialog open and shows a toast.
                // Otherwise the dialog closes and the trimmed text is delivered along with the
                // key.
                if (inputView.getText().toString().trim().length() == 0) {
                    ToastUtils.showToast(context, "请输入内容");
                } else {
                    dismissDialog();
                    listener.onConfirm(key, inputView.getText().toString().trim());
                }
            }
        });
        titleView.setText(title);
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
    public final void bindButtons() {
        // Runs on every show(), replacing whatever text these views held.
        this.cancelView.setText("取消");
        this.deleteView.setText("删除");
        this.confirmView.setText("更新");
    }

    public void setListener(OnEditListener listener) {
        this.listener = listener;
    }

    /**
     * 展示对话框
     */
    public void show() {
        bindButtons();
        dialog.show();
    }

    public interface OnEditListener {
        void onConfirm(String key, String text);

        void onCancel();

        void onDelete(String key);
    }
}
