/*
 * Decides for each view holder whether ItemTouchHelper may drag it, passes each swap to the
 * adapter, and dims the dragged item. ItemTouchHelper calls getMovementFlags when a drag may start
 * and onMove for each swap over a target. It calls onSelectedChanged and clearView at the start
 * and end of the drag. The optional DragStateCallback gets those two notifications after the alpha
 * has been set.
 */
package com.velriro.lxq.manager.widget.dragrecycleview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * 图片网格的拖动规则：长按后可向四个方向拖动，添加按钮不能拖动也不能被换位，不支持滑动删除。
 */
public class DragItemCallback extends ItemTouchHelper.Callback {

    /**
     * canDrag and onItemMove on this adapter decide which items can move and how the data is
     * reordered.
     */
    private final AdapterDragRecycleView<?> adapter;
    private DragStateCallback dragStateCallback;

    public DragItemCallback(AdapterDragRecycleView<?> adapter) {
        this.adapter = adapter;
    }

    public void setDragStateCallback(DragStateCallback dragStateCallback) {
        this.dragStateCallback = dragStateCallback;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Returning 0 grants no drag or swipe direction, so ItemTouchHelper never picks this
        // holder up.
        if (!adapter.canDrag(viewHolder.getAdapterPosition())) {
            return 0;
        }
        // In a grid an item can swap with neighbours on both axes; any other layout manager only
        // allows vertical reordering.
        int dragFlags = recyclerView.getLayoutManager() instanceof GridLayoutManager
                ? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT
                : ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // The adapter's answer is returned unchanged; true tells ItemTouchHelper the swap
        // happened, so it keeps tracking the holder at its new position.
        return adapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // The holder is null when the state goes back to idle, so the alpha is only changed for a
        // real selection: 0.7 while dragging and 1 for any other state.
        if (viewHolder != null) {
            viewHolder.itemView.setAlpha(actionState == ItemTouchHelper.ACTION_STATE_DRAG ? 0.7f : 1f);
        }
        if (dragStateCallback != null) {
            dragStateCallback.onSelectedChanged(viewHolder, actionState);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Restores full alpha when the drag ends, because the final onSelectedChanged call carries
        // no holder to reset.
        viewHolder.itemView.setAlpha(1f);
        if (dragStateCallback != null) {
            dragStateCallback.clearView(recyclerView, viewHolder);
        }
    }

    /**
     * 拖动开始（选中）和结束（clearView）的通知。
     */
    public interface DragStateCallback {
        void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState);

        void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);
    }
}
