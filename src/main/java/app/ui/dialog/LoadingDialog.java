/*
 * Wraps a modal Dialog that shows a spinning ring and a message. Callers set options through the
 * chained setCancelable and setMessage, then call show, which rebuilds the dialog from the layout
 * on every call. dismiss stops the animation and drops the Dialog. The showing flag and the dialog
 * field stay in step, so dismiss does nothing when nothing is on screen.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import module.learn.common.R;
import module.learn.common.widget.LVCircularRing;

public class LoadingDialog {
  public Context context;
  public Dialog dialog;
  public LVCircularRing circularRing;
  public boolean showing;
  public String message = "加载中···";
  public boolean cancelable = true;

  public LoadingDialog(Context context) {
    this.context = context;
  }

  public void dismiss() {
    if (this.dialog != null && showing) {
      circularRing.cancelAnimation();
      this.dialog.dismiss();
      // Clearing the reference makes the next show create a fresh Dialog, while the message and
      // cancelable settings stay on this object.
      this.dialog = null;
      showing = false;
    }
  }

  public boolean isShowing() {
    return showing;
  }

  public LoadingDialog setCancelable(boolean cancelable) {
    this.cancelable = cancelable;
    return this;
  }

  public LoadingDialog setMessage(String message) {
    this.message = message;
    return this;
  }

  public void show() {
    // Closing any current dialog first means a repeated show replaces the dialog instead of
    // stacking a second one on top.
    dismiss();
    View view = View.inflate(this.context, R.layout.dialog_loading, null);
    LinearLayout dialogView = (LinearLayout) view.findViewById(R.id.dialog_view);
    //加载框动画
    circularRing = (LVCircularRing) view.findViewById(R.id.lvcr_loading);
    TextView textView = (TextView) view.findViewById(R.id.loading_text);
    textView.setText(message);
    this.dialog = new Dialog(this.context, R.style.LoadingDialog);
    this.dialog.setCancelable(cancelable);
    // -1 is MATCH_PARENT for both width and height, so the content fills the dialog window.
    this.dialog.setContentView(dialogView, new LinearLayout.LayoutParams(-1, -1));
    this.dialog.show();
    //开启加载框动画
    circularRing.start();
    showing = true;
  }

}
