/*
 * ItemTouchHelper callback that turns drag and swipe gestures into calls on an
 * OnItemTouchListener. Grid-style layout managers get drag in four directions and no swipe. Other
 * layout managers get vertical drag and right swipe. Each move, swipe and end of interaction is
 * forwarded with adapter positions, and the listener makes the data changes.
 */
package com.ralnenor.yixiang.util;

import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class ItemTouchCallBack extends ItemTouchHelper.Callback {

    /**
     * Must be set through setOnItemTouchListener before any gesture, since onMove, onSwiped and
     * clearView call it without a null check.
     */
    public OnItemTouchListener listener;

    /**
     * 拖曳监听
     */
    public interface OnItemTouchListener {
        void onItemSwiped(int cateId);

        /**
         * 当拖曳交换
         */
        void onItemMoved(int dragCateId, int targetCateId);

        /**
         * 拖曳结束
         */
        void onDragFinished();
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Log.i("drag", "getMovementFlags");
        //不同的方向不同标识的设置
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager ||
                recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN |
                    ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;//九宫格标识
            return makeMovementFlags(dragFlags, 0);
        }

        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;//线性标识 ==> 数字三
        final int swipeFlags = ItemTouchHelper.RIGHT;//右划标识
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        Log.i("drag", "onSelectedChanged");
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        Log.i("drag", "onMove");
        //当两个Item位置互换的时候回被调用

        //分别拿到当前item的position 和 目标position
        final int dragCateId = viewHolder.getAdapterPosition();
        final int targetCateId = target.getAdapterPosition();
        // Returning true tells ItemTouchHelper the move was accepted.
        listener.onItemMoved(dragCateId, targetCateId);
        return true;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Log.i("drag", "clearView");
        super.clearView(recyclerView, viewHolder);
        // clearView also runs after a swipe ends, so onDragFinished fires for swipes as well as
        // drags.
        listener.onDragFinished();
    }


    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        Log.i("drag", "onSwiped");
        //当用户左右滑动Item的时候回被调用
        //也就意味着这样就可以实现滑动删除了
        final int adapterPosition = viewHolder.getAdapterPosition();

        // The adapter position can be RecyclerView.NO_POSITION.
        listener.onItemSwiped(adapterPosition);
    }

    public void setOnItemTouchListener(OnItemTouchListener listener) {
        this.listener = listener;
    }
}
