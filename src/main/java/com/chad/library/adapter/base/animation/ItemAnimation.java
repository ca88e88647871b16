/*
 * Shows or hides up to three views in a recycler item holder according to a stored animation type.
 * Subclasses supply the view ids and a view type. animate passes each id with a flag to the
 * holder's setGone, and skips the third id when it is 0. The firstOnly flag is kept separately and
 * reported through isFirstOnly.
 */
package com.chad.library.adapter.base.animation;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class ItemAnimation {

    /**
     * Defaults to 1; animate acts only on 1 to 4, so any other value leaves the holder's views
     * untouched.
     */
    private int animationType = 1;
    private boolean firstOnly = false;

    public abstract int getViewType();

    public void setAnimationType(int animationType) {
        this.animationType = animationType;
    }

    public int getAnimationType() {
        return animationType;
    }

    // Type 1 passes false for every view; 2, 3 and 4 pass true only for the primary, secondary or tertiary view
    public void animate(BaseViewHolder holder) {

        switch (animationType) {
            case 1: {
                animatePrimary(holder, false);
                animateSecondary(holder, false);
                animateTertiary(holder, false);
                break;
            }

            case 2: {
                animatePrimary(holder, true);
                animateSecondary(holder, false);
                animateTertiary(holder, false);
                break;
            }

            case 3: {
                animatePrimary(holder, false);
                animateSecondary(holder, true);
                animateTertiary(holder, false);
                break;
            }

            case 4: {
                animatePrimary(holder, false);
                animateSecondary(holder, false);
                animateTertiary(holder, true);
                break;
            }
        }
    }

    private void animatePrimary(BaseViewHolder holder, boolean visible) {
        holder.setGone(getPrimaryViewId(), visible);
    }

    private void animateSecondary(BaseViewHolder holder, boolean visible) {
        holder.setGone(getSecondaryViewId(), visible);
    }

    private void animateTertiary(BaseViewHolder holder, boolean visible) {
        int tertiary = getTertiaryViewId();
        // A tertiary id of 0 means the subclass has no third view, so setGone is not called for
        // it.
        if (tertiary != 0) {
            holder.setGone(tertiary, visible);
        }
    }

    protected abstract int getPrimaryViewId();

    protected abstract int getSecondaryViewId();

    protected abstract int getTertiaryViewId();

    public final void setFirstOnly(boolean firstOnly) {
        this.firstOnly = firstOnly;
    }

    // Always true when there is no tertiary view.
    public final boolean isFirstOnly() {
        return getTertiaryViewId() == 0 ? true : firstOnly;
    }
}
