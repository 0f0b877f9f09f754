/*
 * A single-method contract for anything that supplies a new presenter for a view type.
 */
package mvp.presenter;

import lib.app.core.mvp.base.BasePresenter;
import app.contract.Payload;

public interface PresenterProvider<V extends Payload, P extends BasePresenter<V>> {
    P createPresenter();
}
