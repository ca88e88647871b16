/*
 * Supplies list rows inflated from coupon_item_receive_member. convert casts each item to
 * OfflineOutletBean and passes it to convertOutlet, so the list must hold only OfflineOutletBean
 * objects.
 */
package com.velriro.lxq.manager.module.main.storedvalue.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.shopmanage.offlineoutlet.OfflineOutletBean;

import java.util.List;

/**
 * 描述: 储值用户管理
 */
public class StoredValueUserAdapter extends BaseQuickAdapter {

    public StoredValueUserAdapter(List data) {
        super(R.layout.coupon_item_receive_member, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertOutlet(helper, (OfflineOutletBean) item);
    }

    protected void convertOutlet(BaseViewHolder helper, OfflineOutletBean bean) {

    }
}
