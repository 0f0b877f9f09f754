/*
 * Idea comment callbacks: a count, a notice, an error with code, and a warning.
 */
package app.presenter.view;

import app.contract.Payload;

public interface IdeaCommentView extends Payload {
    void showCount(int count);

    void showNotice(String message);

    void showError(int code, String message);

    void showWarning(String message);
}
