/*
 * Backs a grid of picked pictures, each with a delete button. An add cell follows them while fewer
 * than selectMax are held. getItemCount and isAddCell both treat the position list.size() as the
 * add cell, and onBindViewHolder branches on it. Deleting removes the item from the shared list
 * and sends remove, insert and change notifications in an order that keeps the count RecyclerView
 * expects in step with getItemCount. setData and setMaxSelectNum only forward to setList and
 * setSelectMax and do not notify, so the caller must refresh the adapter after using them.
 */
package com.ralnenor.yixiang.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.ralnenor.yixiang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Square grid of picked pictures, each with a delete button, followed by an "add" cell while
 * fewer than selectMax are picked. The list is kept by reference, so deletes change the caller's
 * list too.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    public Context context;
    public List<LocalMedia> list = new ArrayList<>();
    /**
     * With the default of 9, holding 3 pictures gives 4 cells and holding 9 gives 9 cells with no
     * add cell.
     */
    public int selectMax = 9;
    public OnAddPicClickListener onAddPicClickListener;

    public GridImageAdapter(Context context, OnAddPicClickListener onAddPicClickListener) {
        this.context = context;
        this.onAddPicClickListener = onAddPicClickListener;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setData(List<LocalMedia> list) {
        setList(list);
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setMaxSelectNum(int selectMax) {
        setSelectMax(selectMax);
    }

    /**
     * This is only reachable when the list is below selectMax, because otherwise getItemCount
     * stops at list.size() - 1.
     */
    public final boolean isAddCell(int position) {
        return position == list.size();
    }

    @Override
    public int getItemCount() {
        // Returns one extra slot for the add cell only while below the limit; for example, 8 of 9
        // gives 9 and 9 of 9 gives 9.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A square cell: its height follows its width.
        FrameLayout cell = new FrameLayout(context) {
            @Override
            public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Passing the width spec as the height spec makes each cell square: a 120px column
                // gives a 120px-tall cell, and the WRAP_CONTENT height set below has no effect.
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            }
        };
        int pad = dp(4);
        cell.setPadding(pad, pad, pad, pad);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView delete = new ImageView(context);
        delete.setImageResource(R.mipmap.ic_close);
        // The delete button is 20dp and pinned to the top end corner, inside the 4dp cell padding.
        cell.addView(delete, new FrameLayout.LayoutParams(dp(20), dp(20), Gravity.TOP | Gravity.END));
        return new ViewHolder(cell, image, delete);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        if (isAddCell(position)) {
            holder.image.setImageResource(R.mipmap.add_product_pic);
            // Holders are recycled between the add cell and picture cells, so each branch sets the
            // delete visibility and the image click listener itself.
            holder.delete.setVisibility(View.GONE);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAddPicClickListener.onAddPicClick();
                }
            });
            return;
        }
        LocalMedia media = list.get(position);
        // Uses the compressed file when its path is non-empty and falls back to the original path
        // otherwise.
        String path = !TextUtils.isEmpty(media.getCompressPath()) ? media.getCompressPath() : media.getPath();
        Glide.with(context).load(path).centerCrop().into(holder.image);
        // Clears any add-cell listener left on a recycled holder so that tapping a picture does
        // nothing.
        holder.image.setOnClickListener(null);
        holder.delete.setVisibility(View.VISIBLE);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time: earlier deletes shift the rows.
                int index = holder.getAdapterPosition();
                // The check skips a holder that is already detached and a stale position that is
                // past the shrunk list.
                if (index == RecyclerView.NO_POSITION || index >= list.size()) {
                    return;
                }
                list.remove(index);
                notifyItemRemoved(index);
                // A full list had no add cell; it comes back after the last picture.
                if (list.size() == selectMax - 1) {
                    // For example, with selectMax 9 and 9 pictures there is no add cell; after one
                    // delete the size is 8, so the add cell reappears at position 8.
                    notifyItemInserted(list.size());
                }
                // Rebinds the cells from the deleted index on so they show the shifted pictures.
                notifyItemRangeChanged(index, getItemCount());
            }
        });
    }

    public final int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ImageView delete;

        public ViewHolder(View itemView, ImageView image, ImageView delete) {
            super(itemView);
            this.image = image;
            this.delete = delete;
        }
    }

    public interface OnAddPicClickListener {
        void onAddPicClick();
    }
}
