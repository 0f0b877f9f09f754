package app.mvp.base;

/**
 * Marker for a view that a presenter attaches to.
 */
public interface MvpView {
}
