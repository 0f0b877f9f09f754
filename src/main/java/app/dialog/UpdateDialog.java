/*
 * A centered dialog that cannot be cancelled, announcing a new version with HTML release notes, an
 * optional close button and a ProgressButton that shows download progress. The caller must set
 * both click listeners before the first show, because onCreate reads them once when it wires the
 * views. setMaxProgress and setProgress work only after onCreate has found the button.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.widget.ProgressButton;

import app.util2.DisplayUtils;

public class UpdateDialog extends Dialog {
    public ImageView closeButton;
    public String versionName;
    public String content;
    public int updateType;
    public View.OnClickListener cancelListener;
    public View.OnClickListener confirmListener;
    public ProgressButton progressButton;

    public UpdateDialog(@NonNull Context context, int type, String version,
                        String updateHint) {
        super(context, R.style.dialog1);
        updateType = type;
        versionName = version;
        content = updateHint;
        setCanceledOnTouchOutside(false);
        // Back presses and outside touches are both ignored, so the dialog closes only when code
        // dismisses it, for example one of the caller's listeners.
        setCancelable(false);
    }

    public ProgressButton getProgressButton() {
        return progressButton;
    }

    public void setMaxProgress(int max) {
        progressButton.setMaxProgress(max);
    }

    public void setProgress(int current) {
        progressButton.setProgress(current);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_dialog_update);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp = window.getAttributes();
            // 80% of the screen width, truncated: 1080 gives 864.
            lp.width = (int) (Float.valueOf(DisplayUtils.getScreenWidth() + "") * 0.8);
        }
        progressButton = findViewById(R.id.btn_confirm);
        closeButton = findViewById(R.id.iv_dismiss);
        TextView versionView = findViewById(R.id.tv_version);
        TextView descView = findViewById(R.id.tv_desc);
        versionView.setText("发现新版本v" + versionName);
        // A null hint is replaced by empty text before parsing.
        if (content == null) {
            content = "";
        }
        // API 24 and up take the mode flag; older versions use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            descView.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY));
        } else {
            descView.setText(Html.fromHtml(content));
        }
        // Type 1 hides the close button, leaving only the confirm button; any other value shows
        // it.
        if (updateType == 1) {
            closeButton.setVisibility(View.GONE);
        } else {
            closeButton.setVisibility(View.VISIBLE);
        }
        closeButton.setOnClickListener(cancelListener);
        // This is the same view as progressButton, so confirm taps and the progress display share
        // one widget.
        findViewById(R.id.btn_confirm).setOnClickListener(confirmListener);


    }

    public void setOnBtnCancelClickListener(View.OnClickListener cancelClickListener) {
        this.cancelListener = cancelClickListener;
    }

    public void setOnBtnClickListener(View.OnClickListener onBtnClickListener) {
        this.confirmListener = onBtnClickListener;
    }
}
