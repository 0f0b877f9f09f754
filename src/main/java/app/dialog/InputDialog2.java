/*
 * Wraps a centered plain Dialog that holds a titled text field and two buttons, and passes the
 * result to an InputDialogListener. The constructor inflates the layout and wires both buttons.
 * The chained setLeftText and setRightText only store text, which setupButtons applies when show
 * runs, so they must be called before show. Both buttons call the listener with no null check, so
 * setListener must come before the user can press either one.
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

public class InputDialog2 {
    public Context context;
    public Dialog dialog;
    public EditText inputField;
    public TextView titleView;
    public TextView leftButton;
    public TextView rightButton;
    public String title = "";
    public String hint = "";
    public String leftText = "";
    public String rightText = "";
    public InputDialogListener listener;

    public InputDialog2(Context context, String title, String hint) {
        this.context = context;
        this.title = title;
        this.hint = hint;
        View view = View.inflate(context, R.layout.app_dialog_input, null);
        dialog = new Dialog(this.context, R.style.dialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp = window.getAttributes();
            // Width is 80% of the screen width, truncated to int: 1080 gives 864, and 1081 gives
            // 864.8, which becomes 864.
            lp.width = (int) (Float.valueOf(DisplayUtils.getScreenWidth() + "") * 0.8);
        }
        inputField = view.findViewById(R.id.et_input);
        titleView = view.findViewById(R.id.tv_title);
        leftButton = view.findViewById(R.id.tv_cancel);
        rightButton = view.findViewById(R.id.tv_done);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
                listener.onCancel();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Input made only of spaces counts as empty: a toast appears, the dialog stays
                // open and no callback runs.
                if (inputField.getText().toString().trim().length() == 0) {
                    ToastUtils.showToast(context, "请输入内容");
                    return;
                }
                // The dialog closes before onConfirm runs, and onConfirm gets the trimmed text.
                dismissDialog();
                listener.onConfirm(inputField.getText().toString().trim());
            }
        });
        // Title and hint are applied once, here; changing those fields later does not update the
        // views.
        titleView.setText(this.title);
        inputField.setHint(this.hint);
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    public final void setupButtons() {
        leftButton.setText(leftText);
        rightButton.setText(rightText);
    }

    public InputDialog2 setLeftText(String text) {
        this.leftText = text;
        return this;
    }

    public void setListener(InputDialogListener listener) {
        this.listener = listener;
    }

    public InputDialog2 setRightText(String text) {
        this.rightText = text;
        return this;
    }

    public void show() {
        setupButtons();
        dialog.show();
    }

    public interface InputDialogListener {
        void onConfirm(String input);

        void onCancel();
    }

}
