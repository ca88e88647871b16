/*
 * Wraps another adapter so that a list of more than one item seems endless. It reports
 * Integer.MAX_VALUE items and maps each position back to a real index modulo the real count.
 * Positions are measured from CENTER, so CENTER is real index 0, and scrolling there on attach
 * leaves room in both directions. Every change in the wrapped adapter goes through one observer:
 * it remembers the centered real index under the old count, updates the count, rebinds and scrolls
 * back into the middle copy. Reading the centered item relies on the list using
 * DiscreteScrollView's CenterLayoutManager.
 */
package com.velriro.lxq.manager.widget.discretescrollview;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * 无限循环的适配器包装：多于一项时把真实的列表重复很多遍，从中间开始显示，两边都能一直滑。
 * 适配器位置与真实下标用 getRealPosition 和 getClosestPosition 互相换算。数据变化后回到中间那一份，
 * 仍显示原来的真实下标（删掉当前项后显示顶上来的下一项）。
 */
public class InfiniteScrollAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** 重复后的总项数上限的一半，中间位置从这里附近开始。 */
    private static final int CENTER = Integer.MAX_VALUE / 2;

    private final RecyclerView.Adapter wrapped;
    /**
     * Set while attached to a RecyclerView; while it is null, scroll requests are ignored.
     */
    private RecyclerView.LayoutManager layoutManager;
    /** 当前数据的项数：数据变化时用旧项数算出正在显示的真实下标。 */
    private int count;

    private InfiniteScrollAdapter(RecyclerView.Adapter wrapped) {
        this.wrapped = wrapped;
        this.count = wrapped.getItemCount();
        wrapped.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Computed with the old count before it is replaced: when real index 4 of 5 is
                // showing, a removal gives a count of 4 and the clamp below shows index 3.
                int shown = count > 1 && layoutManager != null ? realPosition(currentPosition(), count) : 0;
                count = InfiniteScrollAdapter.this.wrapped.getItemCount();
                // The wrapper's own count may switch between MAX_VALUE and the real count, so the
                // whole list is refreshed rather than forwarding ranges.
                notifyDataSetChanged();
                // An empty list clamps to 0.
                scrollTo(Math.max(0, Math.min(shown, count - 1)));
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                onChanged();
            }
        });
    }

    public static InfiniteScrollAdapter wrap(RecyclerView.Adapter adapter) {
        return new InfiniteScrollAdapter(adapter);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        wrapped.onAttachedToRecyclerView(recyclerView);
        layoutManager = recyclerView.getLayoutManager();
        scrollTo(0);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        wrapped.onDetachedFromRecyclerView(recyclerView);
        layoutManager = null;
    }

    /**
     * 显示真实下标 realPosition（在中间那一份里）。
     */
    private void scrollTo(int realPosition) {
        if (layoutManager != null) {
            // CENTER + realPosition maps back to exactly realPosition.
            layoutManager.scrollToPosition(isInfinite() ? CENTER + realPosition : realPosition);
        }
    }

    private boolean isInfinite() {
        return count > 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        wrapped.onBindViewHolder(holder, getRealPosition(position));
    }

    @Override
    public int getItemViewType(int position) {
        return wrapped.getItemViewType(getRealPosition(position));
    }

    @Override
    public int getItemCount() {
        return isInfinite() ? Integer.MAX_VALUE : count;
    }

    /**
     * 适配器位置对应的真实下标。
     */
    public int getRealPosition(int position) {
        return isInfinite() ? realPosition(position, count) : position;
    }

    private static int realPosition(int position, int count) {
        // Java's % keeps the sign, so count is added before the second %: with a count of 5,
        // position CENTER − 1 gives (−1 + 5) % 5 = 4.
        return ((position - CENTER) % count + count) % count;
    }

    /**
     * 真实下标 realPosition 在当前显示位置附近的适配器位置。
     */
    public int getClosestPosition(int realPosition) {
        if (!isInfinite()) {
            return realPosition;
        }
        int current = currentPosition();
        // base is the position of real index 0 in the copy that holds the current item.
        int base = current - getRealPosition(current);
        int candidate = base + realPosition;
        // 取离当前位置最近的那一份
        if (candidate - current > count / 2) {
            candidate -= count;
        } else if (current - candidate > count / 2) {
            candidate += count;
        }
        return candidate;
    }

    private int currentPosition() {
        if (layoutManager instanceof DiscreteScrollView.CenterLayoutManager) {
            int position = ((DiscreteScrollView.CenterLayoutManager) layoutManager).getCenterPosition();
            if (position != RecyclerView.NO_POSITION) {
                return position;
            }
        }
        // Without a CenterLayoutManager, or with no children, the middle copy is assumed.
        return CENTER;
    }
}
