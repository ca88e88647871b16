/*
 * Flattens sections into one ListView position range and maps each raw position back to a section
 * and a row within it. Each lookup walks the sections from 0, adding getCountForSection(i) + 1, so
 * its cost grows with the number of sections and subclass counts must not change between calls.
 * The final BaseAdapter methods send header rows to getSectionHeaderView and other rows to the
 * section-aware abstract methods.
 */
package com.velriro.lxq.manager.widget.headlistview.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 分组列表的适配器：每组一个标题行，后面是该组的行。列表位置依次是 组0标题、组0的行、组1标题、组1的行……
 * 子类按组和组内位置提供数据和视图。
 */
public abstract class CustomizeLVBaseAdapter extends BaseAdapter {

    /**
     * ListView recycling needs view types in 0..getViewTypeCount()-1; 0 and 1 fit the count of 2.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 1;

    public abstract Object getItem(int section, int position);

    public abstract long getItemId(int section, int position);

    public abstract int getSectionCount();

    public abstract int getCountForSection(int section);

    public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    @Override
    public final int getCount() {
        int count = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            // The +1 is the header row, which a section with no rows still has. Example: section
            // sizes 2, 0 and 3 give 3 + 1 + 4 = 8.
            count += getCountForSection(i) + 1;
        }
        return count;
    }

    /**
     * 列表位置所在的组。
     */
    public final int getSectionForPosition(int position) {
        int start = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            // end is exclusive: section i covers [start, end).
            int end = start + getCountForSection(i) + 1;
            if (position >= start && position < end) {
                return i;
            }
            start = end;
        }
        // A position beyond the list falls back to section 0.
        return 0;
    }

    /**
     * 列表位置在组内的位置；标题行为 -1。
     */
    public int getPositionInSectionForPosition(int position) {
        int start = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            int end = start + getCountForSection(i) + 1;
            if (position >= start && position < end) {
                // Example: a section starting at 3 gives -1 for position 3 (its header) and 1 for
                // position 5.
                return position - start - 1;
            }
            start = end;
        }
        // A position beyond the list gives 0, so it is not treated as a header.
        return 0;
    }

    public final boolean isSectionHeader(int position) {
        return getPositionInSectionForPosition(position) == -1;
    }

    @Override
    public final Object getItem(int position) {
        int section = getSectionForPosition(position);
        // Header rows have no item and return null; their id is -1 below.
        return isSectionHeader(position) ? null : getItem(section, getPositionInSectionForPosition(position));
    }

    @Override
    public final long getItemId(int position) {
        int section = getSectionForPosition(position);
        return isSectionHeader(position) ? -1 : getItemId(section, getPositionInSectionForPosition(position));
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeader(position) ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int section = getSectionForPosition(position);
        if (isSectionHeader(position)) {
            return getSectionHeaderView(section, convertView, parent);
        }
        return getItemView(section, getPositionInSectionForPosition(position), convertView, parent);
    }
}
