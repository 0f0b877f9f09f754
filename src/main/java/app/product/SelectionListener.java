/*
 * Receives a list position and its new selected state.
 */
package app.product;

public interface SelectionListener {
    void onSelectionChanged(int position, boolean isSelected);
}
