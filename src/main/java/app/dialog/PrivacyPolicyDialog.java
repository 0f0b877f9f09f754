/*
 * Shows a centered consent dialog whose body text holds two tappable links, each opening a local
 * HTML page in GlobalWebActivity. The constructor inflates the layout and wires the buttons. show
 * calls setupText, which applies the stored button labels and builds the linked body, and then
 * shows the dialog. The left button dismisses the dialog and calls onAgree. The right button calls
 * onDisagree and leaves the dialog open, so closing it is up to the listener. setListener must be
 * called before either button is pressed, because both handlers use the listener with no null
 * check.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.ui.activity.GlobalWebActivity;

import app.util2.DisplayUtils;

public class PrivacyPolicyDialog  {
    public Context context;
    public Dialog dialog;
    public TextView contentView;
    public TextView leftButton;
    public TextView rightButton;
    public String leftText = "";
    public String rightText = "";
    public PrivacyPolicyListener listener;

    public PrivacyPolicyDialog(Context context) {
        this.context = context;
        View view = View.inflate(context, R.layout.app_dialog_privacy_policy, null);
        dialog = new Dialog(this.context, R.style.dialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp = window.getAttributes();
            // Width is 80% of the screen width, truncated to int, so 1080 pixels gives 864.
            lp.width = (int) (Float.valueOf(DisplayUtils.getScreenWidth() + "") * 0.8);
        }
        contentView = view.findViewById(R.id.content);
        leftButton = view.findViewById(R.id.tv_cancel);
        rightButton = view.findViewById(R.id.tv_done);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
                listener.onAgree();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onDisagree();
            }
        });
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    /**
     * Runs on every show, so the body text and its spans are rebuilt from the string resource each
     * time.
     */
    public final void setupText() {
        String descText = context.getString(R.string.app_dialog_privacy_policy_content);
        contentView.setText(context.getString(R.string.app_dialog_privacy_policy_content));
        leftButton.setText(leftText);
        rightButton.setText(rightText);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(descText);
        // The string resource must contain 《 with at least six characters from there to the end,
        // or setSpan gets a range outside the text. If the first 《 is at index 10, the link covers
        // indices 10 to 15.
        int userAgm = descText.indexOf("《");
        // Both links use this fixed length of six characters, counted from the bracket.
        int length = 6;
        builder.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                context.startActivity(new Intent(context, GlobalWebActivity.class).putExtra("url", "file:///android_asset/privacy_policy.html"));
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                super.updateDrawState(ds);
                                // Link text is drawn in the theme color without the default
                                // underline.
                                ds.setColor(context.getResources().getColor(R.color.app_color_theme_1));
                                ds.setUnderlineText(false);
                            }
                        }
                , userAgm, userAgm + length, 0);
        // The second link starts at the last 《; if the text holds only one, both spans cover the
        // same range.
        int privacyPolicy = descText.lastIndexOf("《");
        builder.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                context.startActivity(new Intent(context, GlobalWebActivity.class).putExtra("url", "file:///android_asset/user_agreement.html"));
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(context.getResources().getColor(R.color.app_color_theme_1));
                                ds.setUnderlineText(false);
                            }
                        }
                , privacyPolicy, privacyPolicy + length, 0);
        // Without LinkMovementMethod the ClickableSpans would still be drawn, but taps would not
        // reach them.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setText(builder, TextView.BufferType.SPANNABLE);
    }

    public PrivacyPolicyDialog setLeftText(String text) {
        this.leftText = text;
        return this;
    }

    public void setListener(PrivacyPolicyListener listener) {
        this.listener = listener;
    }

    public PrivacyPolicyDialog setRightText(String text) {
        this.rightText = text;
        return this;
    }

    /**
     * Sets outside-touch and back-key cancellation together to the same value.
     */
    public void setCancelable(boolean flag) {
        dialog.setCanceledOnTouchOutside(flag);
        dialog.setCancelable(flag);
    }

    public void show() {
        setupText();
        dialog.show();
    }

    public interface PrivacyPolicyListener {
        void onAgree();

        void onDisagree();
    }

}
