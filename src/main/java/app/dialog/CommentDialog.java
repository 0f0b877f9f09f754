/*
 * Centered popup for one comment, offering copy and, for the comment's own author, delete. Copy
 * puts the comment text on the clipboard. Delete asks the FriendCirclePresenter to remove the
 * comment by its id, passing the list position as a string. Each action closes the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.CommentItem;
import com.ralnenor.yixiang.mvp.presenter.FriendCirclePresenter;

import app.session.UserSession;

public class CommentDialog extends Dialog implements View.OnClickListener {
    public AppCompatActivity activity;
    public FriendCirclePresenter presenter;
    public CommentItem comment;
    /**
     * List position of the comment, forwarded to deleteComment as a string.
     */
    public int position;

    public CommentDialog(AppCompatActivity activity, FriendCirclePresenter presenter, CommentItem comment, int position) {
        super(activity, R.style.LoadingDialog);
        this.activity = activity;
        this.presenter = presenter;
        this.comment = comment;
        this.position = position;
    }

    public final void initViews() {
        //设置组件
        TextView copyView = (TextView) findViewById(R.id.copy);
        copyView.setOnClickListener(this);
        TextView deleteView = (TextView) findViewById(R.id.tv_delete);
        // Delete is shown only when a comment exists and its author id equals the signed-in user's
        // id. Otherwise it is GONE and cannot be clicked.
        if (comment != null && UserSession.getUserInfo().getUserId().equals(comment.getCommentUserId())) {
            deleteView.setVisibility(View.VISIBLE);
        } else {
            deleteView.setVisibility(View.GONE);
        }
        deleteView.setOnClickListener(this);
    }

    /**
     * 设置全局样式
     */
    public final void resizeWindow() {
        Window window = this.getWindow();
        Display display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is 65% of the display width with the fraction dropped: 1077 px gives 700 px.
        params.width = (int) (display.getWidth() * 0.65);
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.copy:
                if (comment != null) {
                    ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Uses the older android.text ClipboardManager, which stores plain text
                    // through setText.
                    clipboardManager.setText(comment.getContent());
                }
                dismiss();
                break;
            case R.id.tv_delete:
                // A null presenter or comment skips the request, but the dialog still closes.
                if (presenter != null && comment != null) {
                    presenter.deleteComment(activity, String.valueOf(position), comment.getCommentId());
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_comment);
        // Both resizeWindow and initViews run after setContentView. initViews looks up views in
        // that layout and would find nothing before it is set.
        resizeWindow();
        initViews();
    }
}
