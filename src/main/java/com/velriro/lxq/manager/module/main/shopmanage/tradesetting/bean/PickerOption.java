/*
 * Pairs a display label with a separate value string for one picker entry; both are fixed at
 * construction, since the class has no setters.
 */
package com.velriro.lxq.manager.module.main.shopmanage.tradesetting.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * describe:选择器选项模型
 */
public class PickerOption implements IPickerViewData {
    private String label;
    private String value;

    public PickerOption(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    /**
     * getPickerViewText() returns only label; value can be read only through getValue().
     */
    @Override
    public String getPickerViewText() {
        return label;
    }

}
