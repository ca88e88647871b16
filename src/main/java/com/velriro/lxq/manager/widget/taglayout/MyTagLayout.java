/*
 * Builds one child view per adapter item in position order, so a child's index equals its
 * position, and keeps the chosen positions in mSelectedView. Each rebuild through changeAdapter,
 * run on setAdapter and on every notifyDataChanged, resets the choice to the adapter's
 * preselection. A click runs doSelect, which updates the set and the selected state of every
 * child, before the listener is told.
 */
package com.velriro.lxq.manager.widget.taglayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * 可选择的标签流式布局：点标签选中或取消。最多选 setMaxSelectCount 个（-1 不限）：为 1 时点别的标签改选它，
 * 大于 1 时选满后再点未选的标签不起作用。每次点击在选中状态更新后回调 OnTagClickListener。
 * 选中的标签视图处于 selected 状态。
 */
public class MyTagLayout extends FlowLayout {

    private MyTagAdapter adapter;
    /**
     * Zero or less means no limit, since doSelect only enforces a limit above zero.
     */
    private int mSelectedMax = -1;
    private final Set<Integer> mSelectedView = new HashSet<>();
    private OnTagClickListener onTagClickListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public MyTagLayout(Context context) {
        super(context);
    }

    public MyTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public void setMaxSelectCount(int count) {
        mSelectedMax = count;
    }

    public void setAdapter(MyTagAdapter tagAdapter) {
        adapter = tagAdapter;
        adapter.setOnDataChanged(new Runnable() {
            @Override
            public void run() {
                changeAdapter();
            }
        });
        changeAdapter();
    }

    /**
     * 选中的标签下标（副本）。
     */
    public Set<Integer> getSelectedList() {
        return new HashSet<>(mSelectedView);
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        mSelectedView.clear();
        int count = adapter.getCount();
        // Preselected positions past the end of the data are dropped.
        for (Integer position : (Set<Integer>) adapter.getPreCheckedList()) {
            if (position < count) {
                mSelectedView.add(position);
            }
        }
        for (int i = 0; i < count; i++) {
            final View tagView = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            tagView.setSelected(mSelectedView.contains(i));
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSelect(position);
                    // Called even when doSelect refused the click; the listener's return value is
                    // not used.
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(tagView, position, MyTagLayout.this);
                    }
                }
            });
            addView(tagView);
        }
    }

    private void doSelect(int position) {
        if (mSelectedView.contains(position)) {
            // Set has only remove(Object), so the int is boxed and removed by value, not by index.
            mSelectedView.remove(position);
        } else if (mSelectedMax == 1 && mSelectedView.size() == 1) {
            mSelectedView.clear();
            mSelectedView.add(position);
        } else if (mSelectedMax > 0 && mSelectedView.size() >= mSelectedMax) {
            return;
        } else {
            mSelectedView.add(position);
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(mSelectedView.contains(i));
        }
    }
}
