package com.bigkoo.pickerview.model;

/**
 * Stand-in for Android-PickerView (not served by any registry): an option that gives the text
 * an OptionsPickerView shows for it.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
