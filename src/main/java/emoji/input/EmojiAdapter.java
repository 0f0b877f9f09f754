/*
 * Supplies emoji icons to an AbsListView grid, where each cell is a square ImageView showing the
 * drawable of the EmojiItem at that position. Views are recycled through an ImageViewHolder kept
 * in the view tag, so only newly created cells are sized and padded.
 */
package emoji.input;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralnenor.emoji.R;

import java.util.ArrayList;
import java.util.List;

public class EmojiAdapter extends BaseAdapter {
    public final Context context;

    public List<EmojiItem> emojis;

    public EmojiAdapter(Context context, List<EmojiItem> emojis) {
        this.context = context;
        // A null list is replaced with an empty one, so getCount returns 0 instead of failing.
        if (emojis == null) {
            emojis = new ArrayList<>(0);
        }
        this.emojis = emojis;
    }

    @Override
    public int getCount() {
        return emojis.size();
    }

    @Override
    public Object getItem(int position) {
        return emojis.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;

        ImageViewHolder holder;
        // A new cell gets a square size from space_49 and padding from space_10; a recycled cell
        // keeps both and only its image changes below.
        if (convertView == null) {
            holder = new ImageViewHolder();

            ImageView imageView = new ImageView(context);
            view = imageView;
            int size = (int)context.getResources().getDimension(R.dimen.space_49);
            view.setLayoutParams(new AbsListView.LayoutParams(size, size));
            int padding = (int)context.getResources().getDimension(R.dimen.space_10);
            view.setPadding(padding, padding, padding, padding);
            holder.imageView = imageView;

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ImageViewHolder) view.getTag();
        }

        holder.imageView.setImageResource(emojis.get(position).getResId());

        return view;
    }

    public static class ImageViewHolder {
        public ImageView imageView;
    }
}
