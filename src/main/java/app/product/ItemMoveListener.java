/*
 * Receives the old and new index when a list item is moved.
 */
package app.product;

public interface ItemMoveListener {
    void onItemMoved(int fromIndex, int toIndex);
}
