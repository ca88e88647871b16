/*
 * Holds the tag data and a preselection of positions for MyTagLayout, which registers
 * onDataChanged when attached and reads the preselection each time it rebuilds.
 */
package com.velriro.lxq.manager.widget.taglayout;

import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * MyTagLayout 的标签：列表的每一项一个标签视图。setSelectedList 设定选中的标签。
 */
public abstract class MyTagAdapter<T> {

    private final List<T> mTagDatas;
    /**
     * Only the starting selection: clicks change MyTagLayout's own set, so every rebuild starts
     * again from these positions.
     */
    private final Set<Integer> mCheckedPosList = new HashSet<>();
    private Runnable onDataChanged;

    public MyTagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    /**
     * 数据变了，重新生成标签视图。
     */
    public void notifyDataChanged() {
        // Does nothing until the adapter is given to a MyTagLayout.
        if (onDataChanged != null) {
            onDataChanged.run();
        }
    }

    /**
     * 设定选中的标签（下标），并刷新。
     */
    public void setSelectedList(Set<Integer> set) {
        mCheckedPosList.clear();
        if (set != null) {
            mCheckedPosList.addAll(set);
        }
        notifyDataChanged();
    }

    Set<Integer> getPreCheckedList() {
        return mCheckedPosList;
    }

    void setOnDataChanged(Runnable onDataChanged) {
        this.onDataChanged = onDataChanged;
    }
}
