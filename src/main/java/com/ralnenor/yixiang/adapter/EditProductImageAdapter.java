/*
 * Grid of product images being edited, with a trailing add cell while there are fewer images than
 * maxCount. ItemTouchCallBack drives the drag and swipe callbacks: dragging reorders images, and
 * swiping or the delete button removes one. The first image carries a label. Adding is delegated
 * to OnAddImageListener. Deleting tells OnDeleteListener the index before the image is removed
 * from the list, which is the same list object the caller passed to setImages.
 */
package com.ralnenor.yixiang.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.ImageInfoBean;
import com.ralnenor.yixiang.util.ItemTouchCallBack;

import app.media.OssConfig;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EditProductImageAdapter extends RecyclerView.Adapter<EditProductImageAdapter.ViewHolder> implements ItemTouchCallBack.OnItemTouchListener{
    /**
     * After setImages this is the caller's own list, so removals and swaps here change it too.
     */
    public List<ImageInfoBean> images = new ArrayList<>();
    /**
     * Defaults to 9. getItemCount adds the add cell only while the image count is below this.
     */
    public int maxCount = 9;
    public LayoutInflater inflater;

    public OnDeleteListener deleteListener;
    public OnItemClickListener itemClickListener;

    public OnAddImageListener addListener;

    public EditProductImageAdapter(Context context, OnAddImageListener addListener) {
        inflater = LayoutInflater.from(context);
        this.addListener = addListener;
    }

    @Override
    public void onItemSwiped(int adapterPosition) {
        Log.i("drag", "onSwiped");
        // Precondition: adapterPosition indexes an image, not the add cell.
        images.remove(adapterPosition);
        notifyItemRemoved(adapterPosition);
        // A full list had no add cell; it comes back after the last image.
        if (images.size() == maxCount - 1) {
            notifyItemInserted(images.size());
        }
    }

    @Override
    public void onItemMoved(int srcPosition, int targetPosition) {
        // Moves touching the add cell, at index size, are ignored. Moving down bubbles the item by
        // adjacent swaps: 0 to 2 in [a,b,c] swaps 0-1 then 1-2, giving [b,c,a].
        if(srcPosition < images.size() && targetPosition < images.size()) {
            if(srcPosition < targetPosition) {
                for(int i = srcPosition; i<targetPosition; i++) {
                    if(i < images.size() -1) {
                        Collections.swap(images, i, i + 1);
                    }
                }
            } else {
                // Moving up mirrors this: 2 to 0 in [a,b,c] swaps 2-1 then 1-0, giving [c,a,b].
                for(int i = srcPosition; i>targetPosition; i--) {
                    if(i < images.size()) {
                        Collections.swap(images, i, i - 1);
                    }
                }
            }
            notifyItemMoved(srcPosition, targetPosition);
        }
    }

    @Override
    public void onDragFinished() {
        // A full refresh after the drag makes the first-image label and the row bindings match the
        // final order, which notifyItemMoved alone does not rebind.
        notifyDataSetChanged();
    }

    public List<ImageInfoBean> getImages() {
        // Returns an empty list instead of null when setImages was given null.
        return images == null ? new ArrayList<>() : images;
    }

    public final boolean isAddPosition(int position) {
        // The add cell sits at index size, and both branches of the conditional give size. With 3
        // images it is at 3. When the list is full, no cell has that index.
        return position == (images.size() == 0 ? 0 : images.size());
    }

    @Override
    public int getItemCount() {
        // With maxCount 9, 4 images give 5 cells and 9 images give 9 cells with no add cell.
        return images.size() < maxCount ? images.size() + 1 : images.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the add cell and type 2 an image; bind and layout choose on this.
        return isAddPosition(position) ? 1 : 2;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        System.out.println("a----->" + position);
        if (getItemViewType(position) == 1) {
            holder.imageView.setImageResource(R.mipmap.add_product_pic);
            holder.imageView.setOnClickListener(this::onAddImageClick);
            // The add cell hides the delete button and the label. INVISIBLE keeps the button's
            // space, while GONE drops the label's.
            holder.deleteButton.setVisibility(View.INVISIBLE);
            holder.label.setVisibility(View.GONE);
        } else {
            // Only the first image is labelled. Both branches are needed because holders are
            // recycled across positions.
            if(position == 0) {
                holder.label.setVisibility(View.VISIBLE);
            } else {
                holder.label.setVisibility(View.GONE);
            }
            holder.deleteButton.setVisibility(View.VISIBLE);
            // Delete reads the holder's adapter position at click time instead of capturing the
            // position, so it stays correct after earlier removals.
            holder.deleteButton.setOnClickListener(v -> onDeleteClick(holder, v));
            ImageInfoBean item = images.get(position);
            // An item without a path gets no image load, but its delete button is still active.
            if (item == null || TextUtils.isEmpty(item.getPath())) {
                return;
            }
            String path ;
            // Items marked old get the OSS style suffix appended; others load from their path
            // unchanged.
            if(item.isOld()) {
                path = item.getPath() + OssConfig.ossStyleSuffix;
            } else {
                path = item.getPath();
            }
            System.out.println("a----->" +path);
            com.bumptech.glide.Glide.with(holder.itemView.getContext())
                    .load(path)
                    .centerCrop()
                    .placeholder(2131034246)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.imageView);
            // Attached only if a listener was set before this bind; setting one later affects only
            // rows bound afterwards.
            if(itemClickListener != null) {
                holder.itemView.setOnClickListener(v -> onItemViewClick(holder, v));
            }

        }
    }

    private void onAddImageClick(View v) {
        // addListener comes from the constructor and is called without a null check.
        addListener.onAddImage();
    }

    private void onDeleteClick(ViewHolder holder, View v) {
        int position = holder.getAdapterPosition();
        // -1 means the holder is no longer bound to a position. The size check also rejects a
        // stale position past the list end.
        if (position == -1 || images.size() <= position) {
            return;
        }
        // The listener is told the index before removal, so it still sees the item there in the
        // shared list. A delete listener must have been set.
        deleteListener.onDelete(position);
        images.remove(position);
        notifyItemRemoved(position);
        if (images.size() == maxCount - 1) {
            notifyItemInserted(images.size());
        }
        // Rebinds from the removed position onward, so the label moves to the new first image and
        // the later rows refresh.
        notifyItemRangeChanged(position, images.size());
    }

    private void onItemViewClick(ViewHolder holder, View v) {
        int position = holder.getAdapterPosition();
        itemClickListener.onItemClick(position, v);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.edit_product_image_grid_item, parent, false);
        return new ViewHolder(view);
    }

    public void setImages(List<ImageInfoBean> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    public void setMaxCount(int count) {
        // Does not refresh the grid. Set it before setImages, or notify afterwards, so the cell
        // count reflects the new limit.
        this.maxCount = count;
    }

    /**
     * Views of one grid cell, used both for the add cell and for images.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView, deleteButton;
        public TextView label;

        public ViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imageView);
            deleteButton = view.findViewById(R.id.delete_button);
            label = view.findViewById(R.id.tv_label);
        }
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.deleteListener = onDeleteListener;
    }

    public interface OnDeleteListener {
        void onDelete(int index);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public interface OnAddImageListener {
        void onAddImage();
    }

}
