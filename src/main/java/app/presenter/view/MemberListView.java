/*
 * Callbacks for loading end, a toast, a version string, completion and an error message.
 */
package app.presenter.view;

import app.contract.Payload;

public interface MemberListView extends Payload{
    void hideLoading();

    void showToast(String version);

    void showVersion(String version);

    void onComplete();

    void onError(String message);
}
