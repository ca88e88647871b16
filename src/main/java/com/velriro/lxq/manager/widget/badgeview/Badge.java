package com.velriro.lxq.manager.widget.badgeview;

/**
 * 角标：显示在目标 View 角上的数字。
 */
public interface Badge {

    /**
     * 0 不显示，负数显示一个圆点，大于 99 显示 "99+"。
     */
    Badge setBadgeNumber(int badgeNumber);

    /**
     * 角标的位置，如 Gravity.END | Gravity.TOP。
     */
    Badge setBadgeGravity(int gravity);

    Badge setBadgeBackgroundColor(int color);

    /**
     * 角标离所在边的距离，isDpValue 为 true 时单位是 dp。
     */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge setBadgePadding(float padding, boolean isDpValue);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    Badge setShowShadow(boolean showShadow);
}
