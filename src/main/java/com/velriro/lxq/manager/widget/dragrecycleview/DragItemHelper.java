/*
 * Wraps a DragItemCallback in an ItemTouchHelper and attaches it to the given RecyclerView in one
 * call; a drag-state listener can be added later and is passed on to the callback.
 */
package com.velriro.lxq.manager.widget.dragrecycleview;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * 给图片网格装上长按拖动排序（规则见 DragItemCallback）。
 */
public class DragItemHelper extends ItemTouchHelper {

    private final DragItemCallback callback;

    public DragItemHelper(RecyclerView recyclerView, AdapterDragRecycleView<?> adapter) {
        this(new DragItemCallback(adapter));
        attachToRecyclerView(recyclerView);
    }

    /**
     * With the private constructor the same callback instance goes to super and into the field,
     * which a single constructor cannot do before super runs.
     */
    private DragItemHelper(DragItemCallback callback) {
        super(callback);
        this.callback = callback;
    }

    public void setDragStateCallback(DragItemCallback.DragStateCallback dragStateCallback) {
        callback.setDragStateCallback(dragStateCallback);
    }
}
