/*
 * Callback that reports an item selected or removed at a given integer position.
 */
package app.callback;

public interface SelectionChangeListener {
    void onSelected(int position);

    void onRemoved(int position);
}
