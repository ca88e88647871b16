package com.chad.library.adapter.base.animation;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * ItemAnimation shows one of a row's views and hides the others through the row's BaseViewHolder.
 * No first-commit adapter compiles yet (their beans, layouts and ids come with other issues), so
 * the adapter stand-in is reached here through this first-commit class.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemAnimationTest {

    private static final int PRIMARY = 11;
    private static final int SECONDARY = 12;
    private static final int TERTIARY = 13;

    private View primary;
    private View secondary;
    private View tertiary;
    private BaseViewHolder holder;

    @Before
    public void setUp() {
        FrameLayout row = new FrameLayout(RuntimeEnvironment.getApplication());
        primary = child(row, PRIMARY);
        secondary = child(row, SECONDARY);
        tertiary = child(row, TERTIARY);
        holder = new BaseViewHolder(row);
    }

    private static View child(FrameLayout row, int id) {
        View view = new View(row.getContext());
        view.setId(id);
        row.addView(view);
        return view;
    }

    private static ItemAnimation animation(final int tertiaryId) {
        return new ItemAnimation() {
            @Override
            public int getViewType() {
                return 0;
            }

            @Override
            protected int getPrimaryViewId() {
                return PRIMARY;
            }

            @Override
            protected int getSecondaryViewId() {
                return SECONDARY;
            }

            @Override
            protected int getTertiaryViewId() {
                return tertiaryId;
            }
        };
    }

    @Test
    public void typeShowsItsOwnViewAndTypeOneHidesAllOnTheSameRow() {
        ItemAnimation animation = animation(TERTIARY);
        animation.setAnimationType(3);
        animation.animate(holder);
        assertEquals(View.GONE, primary.getVisibility());
        assertEquals(View.VISIBLE, secondary.getVisibility());
        assertEquals(View.GONE, tertiary.getVisibility());

        animation.setAnimationType(1);
        animation.animate(holder);
        assertEquals(View.GONE, secondary.getVisibility());
    }

    @Test
    public void noTertiaryViewIsSkippedAndUnknownTypeTouchesNothing() {
        ItemAnimation animation = animation(0);
        animation.setAnimationType(4);
        animation.animate(holder);
        assertEquals(View.GONE, primary.getVisibility());
        assertEquals(View.GONE, secondary.getVisibility());
        assertEquals(View.VISIBLE, tertiary.getVisibility());

        animation.setAnimationType(2);
        animation.animate(holder);
        animation.setAnimationType(5);
        animation.animate(holder);
        assertEquals(View.VISIBLE, primary.getVisibility());
    }
}
