package com.jzxiang.pickerview.adapters;

import android.content.Context;
import android.database.DataSetObserver;

import com.jzxiang.pickerview.config.PickerConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the jzxiang TimePickerDialog library (not served by any registry): the items of a
 * WheelView as text, drawn in the colours and size of the config it is given.
 */
public abstract class AbstractWheelTextAdapter {
    protected Context context;
    private PickerConfig config;
    private final List<DataSetObserver> observers = new ArrayList<>();

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemsCount();

    public abstract CharSequence getItemText(int index);

    public void setConfig(PickerConfig config) {
        this.config = config;
        notifyDataChangedEvent();
    }

    /**
     * Never null: without a config set, the defaults of a new PickerConfig apply.
     */
    public PickerConfig getConfig() {
        if (config == null) {
            config = new PickerConfig();
        }
        return config;
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }

    protected void notifyDataChangedEvent() {
        for (DataSetObserver observer : new ArrayList<>(observers)) {
            observer.onChanged();
        }
    }
}
