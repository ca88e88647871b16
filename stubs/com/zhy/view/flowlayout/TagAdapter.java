package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the zhy FlowLayout library (not served by any registry): the tags of a
 * TagFlowLayout, one view per item of the list it is given.
 */
public abstract class TagAdapter<T> {
    private final List<T> data;
    private Runnable onDataChanged;

    public TagAdapter(List<T> data) {
        this.data = data != null ? data : new ArrayList<T>();
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * Makes the layout showing this adapter build its tag views again.
     */
    public void notifyDataChanged() {
        if (onDataChanged != null) {
            onDataChanged.run();
        }
    }

    void setOnDataChanged(Runnable onDataChanged) {
        this.onDataChanged = onDataChanged;
    }
}
