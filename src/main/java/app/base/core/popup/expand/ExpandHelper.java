package app.base.core.popup.expand;

import android.view.View;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Expand/collapse for list rows: the row holder exposes its collapsible view, the Expander keeps
 * which positions are open so that recycled holders show the right state.
 */
public class ExpandHelper {

    public interface ExpandView {
        View getExpandView();
    }

    public static class Expander<VH extends ExpandView> {
        public Set<Integer> expandedPositions = new HashSet<>();
        public Map<VH, Integer> holderPositions = new HashMap<>();

        /**
         * Binds holder to position and shows its expand view as that position was left.
         */
        public void setPosition(VH holder, int position) {
            holderPositions.put(holder, position);
            holder.getExpandView().setVisibility(expandedPositions.contains(position) ? View.VISIBLE : View.GONE);
        }

        /**
         * Opens or closes the holder's current position; the arrow points up when open.
         */
        public void toggle(VH holder, ImageView arrow) {
            Integer position = holderPositions.get(holder);
            boolean expand = !expandedPositions.contains(position);
            if (expand) {
                expandedPositions.add(position);
            } else {
                expandedPositions.remove(position);
            }
            holder.getExpandView().setVisibility(expand ? View.VISIBLE : View.GONE);
            if (arrow != null) {
                arrow.setRotation(expand ? 180 : 0);
            }
        }
    }
}
