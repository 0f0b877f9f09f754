/*
 * Shows every entry of EmojiMap.getMapAll() as an image cell in a seven-column grid and reports
 * the tapped entry to a Callback. The constructor copies the map into faces once, then installs a
 * grid layout manager and an anonymous adapter that reads faces by position. A click looks up the
 * holder's current position and passes that EmojiItem to callback if one is set. Nothing here
 * notifies the adapter when faces changes after construction.
 */
package com.ralnenor.emoji.face;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import emoji.input.EmojiItem;
import emoji.input.EmojiMap;

/**
 * Grid of the emojis in EmojiMap, seven to a row; a tap hands the emoji to the callback.
 */
public class FaceRecyclerView extends RecyclerView {
    public static final int SPAN_COUNT = 7;

    public Callback callback;
    public List<EmojiItem> faces = new ArrayList<>();

    public FaceRecyclerView(Context context, Callback callback) {
        super(context);
        this.callback = callback;
        // The grid order is the order in which the map's entrySet iterates; each key goes into
        // both string arguments, and its value becomes the resource id drawn in onBindViewHolder.
        for (Map.Entry<String, Integer> entry : EmojiMap.getMapAll().entrySet()) {
            faces.add(new EmojiItem(entry.getValue(), 0, entry.getKey(), entry.getKey()));
        }
        setLayoutManager(new GridLayoutManager(context, SPAN_COUNT));
        setAdapter(new Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView imageView = new ImageView(parent.getContext());
                // applyDimension multiplies dp by the screen density and the cast truncates, so at
                // density 3 the cell is 147px with 30px padding on each side, leaving 87px for the
                // image.
                int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 49, getResources().getDisplayMetrics());
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
                // A fixed width rather than MATCH_PARENT keeps the cell at 49dp instead of
                // stretching it to the column width.
                imageView.setLayoutParams(new LayoutParams(size, size));
                imageView.setPadding(padding, padding, padding, padding);
                // The empty body is there because RecyclerView.ViewHolder is abstract and cannot
                // be created directly.
                return new ViewHolder(imageView) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
                ((ImageView) holder.itemView).setImageResource(faces.get(position).getResId());
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        if (FaceRecyclerView.this.callback != null) {
                            // The position is read at tap time, not taken from the bind argument,
                            // so the lookup follows rows that have moved since this holder was
                            // bound.
                            FaceRecyclerView.this.callback.onFaceClick(faces.get(holder.getAdapterPosition()));
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                return faces.size();
            }
        });
    }

    public interface Callback {
        void onFaceClick(EmojiItem face);
    }
}
