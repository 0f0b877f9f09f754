/*
 * Base RecyclerView adapter that keeps a list of items and leaves the layout choice and the holder
 * creation to subclasses. RecyclerView calls onCreateViewHolder, which inflates the layout from
 * getLayoutId and passes it to createViewHolder; onBindViewHolder then hands each item and its
 * position to the holder's bind.
 */
package com.ralnenor.yixiang.ui.temp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.product.ItemMoveListener;

import java.util.List;

public abstract class RvAdapter<T> extends RecyclerView.Adapter<RvHolder> {

    public Context context;
    public LayoutInflater inflater;
    public List<T> items;
    public ItemMoveListener listener;

    public RvAdapter(Context context, List<T> data, ItemMoveListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Keeps the caller's list reference rather than a copy, so edits to that list appear after
        // a notify call.
        items = data;
        this.listener = listener;
    }
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public RvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(getLayoutId(viewType), parent, false);
        return createViewHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(RvHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    public abstract int getLayoutId(int viewType);
    public abstract RvHolder createViewHolder(View view, int viewType);
}
