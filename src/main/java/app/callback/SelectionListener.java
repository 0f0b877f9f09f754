/*
 * Single-method callback that reports only a selection, by integer position.
 */
package app.callback;

public interface SelectionListener {
    void onSelected(int position);
}
