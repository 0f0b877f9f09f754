/*
 * Base view holder that makes its whole item view clickable and forwards each click to the shared
 * ItemMoveListener; subclasses fill in the view in bind.
 */
package com.ralnenor.yixiang.ui.temp;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.product.ItemMoveListener;

public abstract class RvHolder<T> extends RecyclerView.ViewHolder {
    public ItemMoveListener listener;
    public RvHolder(@NonNull View itemView, int viewType, ItemMoveListener listener) {
        super(itemView);
        this.listener = listener;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the clicked view's id first, then the holder's current adapter position.
                RvHolder.this.listener.onItemMoved(v.getId(), getAdapterPosition());
            }
        });
    }

    public abstract void bind(T t, int position);
}
