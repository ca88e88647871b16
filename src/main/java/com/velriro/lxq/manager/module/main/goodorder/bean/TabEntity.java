/*
 * Supplies a tab's title and its selected and unselected icon resources through the FlycoTabLayout
 * CustomTabEntity interface. Each getter returns the stored value, and because the fields are
 * public they can also be changed directly.
 */
package com.velriro.lxq.manager.module.main.goodorder.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * Tab实体类
 */
public class TabEntity implements CustomTabEntity {

    public String title;
    public int selectedIcon;
    public int unselectedIcon;

    public TabEntity(String title, int selectedIcon, int unselectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unselectedIcon;
    }
}
