/*
 * Binds the config's item list to the wheel and reads back the selected item. The adapter is
 * created once; the starting position and cyclic flag are applied on each initYear call.
 */
package com.velriro.lxq.manager.widget.dialog.singleselectdialog;

import android.content.Context;
import android.view.View;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.bean.BaseBean;
import com.jzxiang.pickerview.wheel.WheelView;

import java.util.List;

public class SingleSelectPresenter {

    SingleSelectConfig mConfig;
    Context mContext;

    WheelView year;

    SingleWheelAdapter mAdapter;

    private int defaultPos = 0;
    private List<? extends BaseBean> mData;

    public SingleSelectPresenter(View view, SingleSelectConfig config) {
        mConfig = config;
        mContext = view.getContext();
        initialize(view);
    }

    public void initialize(View view) {
        initView(view);

        initYear();
    }

    void initView(View view) {
        year = (WheelView) view.findViewById(R.id.year);
        defaultPos = mConfig.mPos;
        mData = mConfig.mData;

    }

    void initYear() {
        if (mAdapter == null) {
            mAdapter = new SingleWheelAdapter(mContext, mData);
            mAdapter.setConfig(mConfig);
            year.setViewAdapter(mAdapter);
        }
        // mPos is not range-checked here; the wheel receives it as given.
        year.setCurrentItem(defaultPos);
        year.setCyclic(mConfig.cyclic);
    }

    public BaseBean getCurrentItem(){
        int pos = year.getCurrentItem();
        // Reads from the config's list rather than the adapter's copy; for a 3-item list, wheel
        // position 3 or -1 gives null.
        if(pos >= 0 && mData!= null&& pos<mData.size()){
            return mData.get(pos);
        }
        return null;
    }
}
