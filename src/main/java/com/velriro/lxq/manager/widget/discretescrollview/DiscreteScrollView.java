/*
 * Keeps a horizontal RecyclerView snapped to one centered item at a time and reports when the
 * centered item changes. A PagerSnapHelper snaps after flings. A scroll listener re-scales the
 * visible children on every scroll step and reports the centered item once scrolling stops, and
 * onLayout does both again after each layout pass. CenterLayoutManager finds the centered item,
 * centers smooth-scroll targets and can turn off scrolling for a single item. reportedPosition
 * keeps a position from being reported twice in a row.
 */
package com.velriro.lxq.manager.widget.discretescrollview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向卡片轮播：一次滑动一张，停下时卡片停在中间，两边的卡片按 ScaleTransformer 缩小。
 * 中间的卡片变化时通知 OnItemChangedListener。
 */
public class DiscreteScrollView extends RecyclerView {

    private final CenterLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final List<OnItemChangedListener> itemChangedListeners = new ArrayList<>();
    private ScaleTransformer itemTransformer;
    /**
     * The last position sent to the listeners; it is reset when the adapter changes, so the first
     * centered item of new data gets reported.
     */
    private int reportedPosition = NO_POSITION;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        layoutManager = new CenterLayoutManager(context);
        setLayoutManager(layoutManager);
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                applyItemTransform();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    // Reported only at rest, so items passed during a fling don't trigger the
                    // listeners.
                    notifyIfCurrentChanged();
                }
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        applyItemTransform();
        // Only at rest; while scrolling, the snap helper and the scroll listener handle centering
        // and reporting.
        if (getScrollState() == SCROLL_STATE_IDLE) {
            // 布局后（如数据变化、跳到某一项）把最靠近中间的卡片移到正中
            View snapView = snapHelper.findSnapView(layoutManager);
            if (snapView != null) {
                final int[] distance = snapHelper.calculateDistanceToFinalSnap(layoutManager, snapView);
                if (distance != null && distance[0] != 0) {
                    // Posted so the correction scroll runs after this layout pass finishes instead
                    // of inside it.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            scrollBy(distance[0], 0);
                        }
                    });
                }
            }
            // Also posted, and queued after the correction scroll, so the centered item is read
            // once that scroll has been applied.
            post(new Runnable() {
                @Override
                public void run() {
                    notifyIfCurrentChanged();
                }
            });
        }
    }

    public void addOnItemChangedListener(OnItemChangedListener listener) {
        itemChangedListeners.add(listener);
    }

    /**
     * 真实数据的条数：只有一条时不能滑动（0 表示未知，不限制）。
     */
    public void setDataSize(int dataSize) {
        // A value of 1 turns off horizontal scrolling in CenterLayoutManager; any other value
        // leaves scrolling as LinearLayoutManager allows.
        layoutManager.dataSize = dataSize;
    }

    public void setItemTransformer(ScaleTransformer transformer) {
        itemTransformer = transformer;
        applyItemTransform();
    }

    private void applyItemTransform() {
        if (itemTransformer == null) {
            return;
        }
        // The position passed on is the offset in child widths: in a 1080 px list with 800 px
        // cards, a card centered at 1340 gets (1340 − 540) / 800 = 1.0.
        float center = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCenter = (child.getLeft() + child.getRight()) / 2f;
            // At least 1, so a zero-width child cannot cause a division by zero.
            float width = Math.max(1, child.getWidth());
            itemTransformer.transformItem(child, (childCenter - center) / width);
        }
    }

    private void notifyIfCurrentChanged() {
        int position = layoutManager.getCenterPosition();
        if (position == NO_POSITION || position == reportedPosition) {
            return;
        }
        reportedPosition = position;
        // The holder is looked up among the laid-out views, so listeners get the centered card's
        // own holder.
        ViewHolder holder = findViewHolderForAdapterPosition(position);
        for (OnItemChangedListener listener : itemChangedListeners) {
            listener.onCurrentItemChanged(holder, position);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        reportedPosition = NO_POSITION;
        super.setAdapter(adapter);
    }

    public interface OnItemChangedListener {
        /**
         * @param adapterPosition 中间卡片在适配器中的位置（InfiniteScrollAdapter 时用 getRealPosition 换算）
         */
        void onCurrentItemChanged(RecyclerView.ViewHolder viewHolder, int adapterPosition);
    }

    /**
     * 横向排列；smoothScrollToPosition 把目标滑到正中。
     */
    static class CenterLayoutManager extends LinearLayoutManager {
        int dataSize;

        CenterLayoutManager(Context context) {
            super(context, HORIZONTAL, false);
        }

        @Override
        public boolean canScrollHorizontally() {
            // A single item cannot be dragged; a dataSize of 0 (unknown) or of more than one
            // scrolls normally.
            return dataSize != 1 && super.canScrollHorizontally();
        }

        /**
         * 中心离列表中心最近的卡片的位置，没有卡片时为 NO_POSITION。
         */
        int getCenterPosition() {
            float center = getWidth() / 2f;
            View closest = null;
            float best = Float.MAX_VALUE;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Decorated edges include item decorations in the center; on a tie the earlier
                // child wins because the comparison is strict.
                float distance = Math.abs((getDecoratedLeft(child) + getDecoratedRight(child)) / 2f - center);
                if (distance < best) {
                    best = distance;
                    closest = child;
                }
            }
            return closest != null ? getPosition(closest) : NO_POSITION;
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, State state, int position) {
            LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
                @Override
                public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                    // The distance that moves the target's center onto the list's center; a box of
                    // 0..1080 and a view of 1200..2000 give 540 − 1600 = −1060.
                    return (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2;
                }
            };
            scroller.setTargetPosition(position);
            startSmoothScroll(scroller);
        }
    }
}
