/*
 * Product list callbacks: an error with flag and message, a count, and a notice.
 */
package app.presenter.view;

import app.contract.Payload;

public interface ProductListView extends Payload {
    void showError(int cacheFlag, String string);

    void showCount(int cacheFlag);

    void showNotice(String formCode);
}
