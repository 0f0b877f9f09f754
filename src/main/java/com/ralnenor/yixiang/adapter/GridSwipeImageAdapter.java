/*
 * Shows chosen LocalMedia items as a grid with a trailing add cell while there are fewer than
 * maxCount items. Positions 0 to size-1 map to medias, and position size is the add cell when
 * present. ItemTouchCallBack drives swipe-to-delete and drag-to-reorder through the
 * OnItemTouchListener callbacks, and each cell's delete button removes its item and then tells
 * OnDeleteListener. The add cell calls OnAddClickListener, and a media tap calls
 * OnItemClickListener. Each bind loads the cut, compressed or original path of its media.
 */
package com.ralnenor.yixiang.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.util.ItemTouchCallBack;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GridSwipeImageAdapter extends RecyclerView.Adapter<GridSwipeImageAdapter.ViewHolder> implements ItemTouchCallBack.OnItemTouchListener {
    /**
     * setMedias stores the caller's list reference, so removals and swaps made here change that
     * same list.
     */
    public List<LocalMedia> medias = new ArrayList<>();
    public LayoutInflater inflater;
    public OnItemClickListener itemClickListener;
    public OnAddClickListener addListener;
    public OnDeleteListener deleteListener;
    /**
     * With the default of 9, eight media give nine cells (the last is the add cell), and nine
     * media give nine cells with no add cell.
     */
    public int maxCount = 9;

    public GridSwipeImageAdapter(Context context, OnAddClickListener addListener) {
        this.inflater = LayoutInflater.from(context);
        this.addListener = addListener;
    }

    @Override
    public void onItemSwiped(int pos) {
        Log.i("drag","onSwiped");
        // pos must be a media index; swiping the add cell would index past the list.
        medias.remove(pos);
        notifyItemRemoved(pos);
        // A full list had no add cell; it comes back after the last media.
        if (medias.size() == maxCount - 1) {
            notifyItemInserted(medias.size());
        }
    }

    @Override
    public void onItemMoved(int fromPos, int toPos) {
        // Both ends must be media positions, so the add cell is never moved. Adjacent swaps shift
        // the item along, e.g. moving 0 to 2 on [A,B,C] gives [B,A,C] and then [B,C,A].
        if (fromPos < medias.size() && toPos < medias.size()) {
            if (fromPos < toPos) {
                for (int i = fromPos; i < toPos; i++) {
                    if (i <  medias.size() -1){
                        Collections.swap( medias, i, i + 1);
                    }
                }
            } else {
                for (int i = fromPos; i > toPos; i--) {
                    if (i < medias.size()) {
                        Collections.swap( medias, i, i - 1);
                    }
                }
            }
            notifyItemMoved(fromPos, toPos);
        }
    }

    @Override
    public void onDragFinished() {
        // A full rebind after a drag moves the first-cell hint and resets each cell's handlers for
        // its new position.
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public interface OnDeleteListener {
        void onItemDeleted(int position);
    }

    public interface OnAddClickListener {
        void onAddClick();
    }

    public final boolean isAddPosition(int position) {
        // Both branches give medias.size(), so the add cell sits just after the last media, e.g.
        // position 3 with three items.
        int index = medias.size() == 0 ? 0 : medias.size();
        return (position == index);
    }

    @Override
    public int getItemCount() {
        if (medias.size() < maxCount) {
            return medias.size() + 1;
        }
        return medias.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the add cell and 2 a media cell; both use the same layout, since
        // onCreateViewHolder ignores the type.
        if (isAddPosition(position)) {
            return 1;
        }
        return 2;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if(getItemViewType(position) == 1){
            holder.image.setImageResource(R.mipmap.camera_2);
            holder.image.setOnClickListener(v -> onAddClicked(v));
            // INVISIBLE keeps the delete button's space so the add cell lines up with the media
            // cells.
            holder.deleteButton.setVisibility(View.INVISIBLE);
            holder.hintText.setVisibility(View.GONE);
        }else {
            // The hint appears only on the first media cell.
            if (position == 0) {
                holder.hintText.setVisibility(View.VISIBLE);
            } else {
                holder.hintText.setVisibility(View.GONE);
            }
            holder.deleteButton.setVisibility(View.VISIBLE);
            // The handler reads the adapter position at click time, so it stays correct after
            // moves and deletes.
            holder.deleteButton.setOnClickListener(v -> onDeleteClicked(holder, v));
            LocalMedia media = medias.get(position);
            // Returning here skips the image load and the tap listener for this cell.
            if (media == null || TextUtils.isEmpty(media.getPath())) {
                return;
            }
            media.getChooseModel();
            String path;
            // Cut only uses cutPath; compressed, with or without a cut, uses compressPath;
            // anything else uses the original path.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }
            Log.i("PictureSelector", "原图地址::" + media.getPath());
            if (media.isCut()) {
                Log.i("PictureSelector", "裁剪地址::" + media.getCutPath());
            }
            if (media.isCompressed()) {
                Log.i("PictureSelector", "压缩地址::" + media.getCompressPath());
                // Integer division gives whole kilobytes, e.g. 2500 bytes logs as 2k.
                Log.i("PictureSelector", "压缩后文件大小::" + (new File(media.getCompressPath()).length() / 1024) +"k");
            }
            if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
                Log.i("PictureSelector", "Android Q特有地址::" + media.getAndroidQToPath());
            }
            if (media.isOriginal()) {
                Log.i("PictureSelector", "是否开启原图功能::" + true);
                Log.i("PictureSelector", "开启原图功能后地址::" + media.getOriginalPath());
            }

            // content:// 地址且未裁剪、未压缩时按 Uri 加载
            com.bumptech.glide.Glide.with(holder.itemView.getContext()).load(path.startsWith("content://") && !media.isCut() && !media.isCompressed() ?
                    Uri.parse(path) : path).centerCrop().placeholder(2131034246).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.image);
            // The tap listener is attached only if one was set before this bind; one set later
            // takes effect on the next bind.
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(v -> onItemTapped(holder, v));
            }
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A single layout serves both the add cell and the media cells.
        View itemView = inflater.inflate(R.layout.item_full_image, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Replaces the list without notifying, so the caller must refresh the adapter afterwards.
     */
    public void setMedias(List<LocalMedia> medias) {
        this.medias = medias;
    }

    private void onAddClicked(View v) {
        addListener.onAddClick();
    }

    /**
     * Changes the add-cell rule without notifying; the grid reflects it on the next refresh.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setOnDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    private void onDeleteClicked(ViewHolder holder, View v) {
        int position = holder.getAdapterPosition();
        // After removing the item, the add cell is restored if the list just dropped below
        // maxCount, the shifted cells are rebound, and deleteListener, which must be set, gets the
        // removed index.
        if (position != RecyclerView.NO_POSITION && medias.size() > position) {
            medias.remove(position);
            notifyItemRemoved(position);
            if (medias.size() == maxCount - 1) {
                notifyItemInserted(medias.size());
            }
            notifyItemRangeChanged(position, medias.size());
            deleteListener.onItemDeleted(position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private void onItemTapped(ViewHolder holder, View v) {
        // Uses the live adapter position so the index matches medias after any moves.
        int position = holder.getAdapterPosition();
        itemClickListener.onItemClick(position, v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ImageView deleteButton;
        public TextView hintText;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            deleteButton = itemView.findViewById(R.id.delete_button);
            hintText = itemView.findViewById(R.id.hint);
        }
    }
}
