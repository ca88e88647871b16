/*
 * Scales a card by how far its center is from the list's center, interpolating from maxScale down
 * to minScale and holding at minScale beyond one card width.
 */
package com.velriro.lxq.manager.widget.discretescrollview;

import android.view.View;

/**
 * DiscreteScrollView 的卡片缩放：中间的卡片原大，离中间一张卡片宽度时缩到 minScale，之间按距离线性变化。
 */
public class ScaleTransformer {

    private float minScale = 0.8f;
    private float maxScale = 1f;

    /**
     * @param position 卡片中心到列表中心的距离，以卡片宽度为单位（中间为 0，左右各一张为 -1、1）
     */
    public void transformItem(View item, float position) {
        // With minScale 0.8, position 0.5 gives 1 − 0.2 × 0.5 = 0.9, and positions past ±1 stay at
        // 0.8.
        float distance = Math.min(1f, Math.abs(position));
        float scale = maxScale - (maxScale - minScale) * distance;
        // A centered pivot makes cards shrink toward their middle.
        item.setPivotX(item.getWidth() / 2f);
        item.setPivotY(item.getHeight() / 2f);
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    public static class Builder {
        private final ScaleTransformer transformer = new ScaleTransformer();

        public Builder setMinScale(float scale) {
            transformer.minScale = scale;
            return this;
        }

        public ScaleTransformer build() {
            return transformer;
        }
    }
}
