/*
 * ListView that paints a copy of the current section's header over its top edge. Each dispatchDraw
 * finds the section of the first visible row and rebuilds and measures the header view only when
 * that section has changed. It then shifts the header up by as much as the next visible header
 * overlaps it. pinnedHeader and pinnedSection cache that view between frames; setAdapter and
 * handleDataChanged reset them. The nested click listener maps raw positions to a section and a
 * position within it through the same adapter.
 */
package com.velriro.lxq.manager.widget.headlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.velriro.lxq.manager.widget.headlistview.adapter.CustomizeLVBaseAdapter;

/**
 * 带悬停组标题的分组列表（适配器为 CustomizeLVBaseAdapter）：当前第一组的标题固定在列表顶部，下一组的标题
 * 滑上来时把它顶上去。点击按组和组内位置回调 OnItemClickListener。
 */
public class HaveHeaderListView extends ListView {

    /**
     * A header view drawn by hand; it is never added as a child, so it receives no touch events.
     */
    private View pinnedHeader;
    /**
     * The section the cached header was built for; -1 forces a rebuild on the next draw.
     */
    private int pinnedSection = -1;

    public HaveHeaderListView(Context context) {
        super(context);
    }

    public HaveHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HaveHeaderListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Header views from the old adapter cannot be reused, so the cached view is dropped along
        // with the section.
        pinnedHeader = null;
        pinnedSection = -1;
        super.setAdapter(adapter);
    }

    @Override
    protected void handleDataChanged() {
        super.handleDataChanged();
        // After a data change the same section number may hold other content, so only the section
        // is cleared and the old view is kept for getSectionHeaderView to rebind.
        pinnedSection = -1;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first so that the pinned header lands on top of them.
        super.dispatchDraw(canvas);
        ListAdapter adapter = getAdapter();
        // Nothing is pinned for other adapter types, an empty list, or before the first layout.
        if (!(adapter instanceof CustomizeLVBaseAdapter) || adapter.getCount() == 0 || getChildCount() == 0) {
            return;
        }
        CustomizeLVBaseAdapter sectionAdapter = (CustomizeLVBaseAdapter) adapter;
        int first = getFirstVisiblePosition();
        // 第一行就是标题且完全露出时不用悬停
        if (sectionAdapter.isSectionHeader(first) && getChildAt(0).getTop() >= 0) {
            return;
        }
        int section = sectionAdapter.getSectionForPosition(first);
        if (pinnedHeader == null || section != pinnedSection) {
            // The previous view is passed as convertView, so the subclass can rebind it instead of
            // inflating a new one.
            pinnedHeader = sectionAdapter.getSectionHeaderView(section, pinnedHeader, this);
            pinnedSection = section;
            // The width is exactly the list's content width; the height is unspecified so the
            // header takes its natural height. Layout is at 0,0 because the canvas translate below
            // positions it.
            int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
            int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            pinnedHeader.measure(widthSpec, heightSpec);
            pinnedHeader.layout(0, 0, pinnedHeader.getMeasuredWidth(), pinnedHeader.getMeasuredHeight());
        }
        // Example: a header 40 px high and the next header's top at 25 give offset -15, so the
        // pinned header is drawn 15 px above the top and slides out as the next one arrives.
        int offset = 0;
        // 下一组的标题到了顶部时把悬停标题往上推
        for (int i = 1; i < getChildCount(); i++) {
            if (sectionAdapter.isSectionHeader(first + i)) {
                int top = getChildAt(i).getTop();
                if (top < pinnedHeader.getHeight()) {
                    offset = top - pinnedHeader.getHeight();
                }
                // Only the first following header can push the pinned one, so the search stops
                // there.
                break;
            }
        }
        int save = canvas.save();
        canvas.translate(getPaddingLeft(), offset);
        // The clip is in the translated coordinates, limiting drawing to the header's own height.
        canvas.clipRect(0, 0, getWidth(), pinnedHeader.getHeight());
        pinnedHeader.draw(canvas);
        canvas.restoreToCount(save);
    }

    /**
     * 点击回调：普通行给出组和组内位置，标题行给出组。
     */
    public abstract static class OnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int rawPosition, long id) {
            if (!(adapterView.getAdapter() instanceof CustomizeLVBaseAdapter)) {
                return;
            }
            CustomizeLVBaseAdapter adapter = (CustomizeLVBaseAdapter) adapterView.getAdapter();
            int section = adapter.getSectionForPosition(rawPosition);
            int position = adapter.getPositionInSectionForPosition(rawPosition);
            // -1 is what the adapter returns for a header row.
            if (position == -1) {
                onSectionClick(adapterView, view, section, id);
            } else {
                onItemClick(adapterView, view, section, position, id);
            }
        }

        public abstract void onItemClick(AdapterView<?> adapterView, View view, int section, int position, long id);

        public abstract void onSectionClick(AdapterView<?> adapterView, View view, int section, long id);
    }
}
