/*
 * Binds each OfflineOutletBean in the list to one row of the offline-outlet item layout, showing
 * the site name and the address inside a formatted string resource; convert hands off to fillItem,
 * which a subclass can override to fill the row differently.
 */
package com.velriro.lxq.manager.module.main.shopmanage.offlineoutlet;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;

import java.util.List;

public class OfflineOutletAdapter extends BaseQuickAdapter<OfflineOutletBean, BaseViewHolder> {
    public OfflineOutletAdapter(List<OfflineOutletBean> data) {
        super(R.layout.shop_manage_item_offline_outlet, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OfflineOutletBean item) {
        fillItem(helper, item);
    }

    protected void fillItem(BaseViewHolder helper, OfflineOutletBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvAddress = helper.getView(R.id.tv_address);

        tvName.setText(TextUtils.isEmpty(item.getSiteName()) ? "" : item.getSiteName());
        // A null or empty address is passed as "" so the format string never prints the word null.
        tvAddress.setText(mContext.getString(R.string.offline_outlet_address_name, TextUtils.isEmpty(item.getAddress()) ? "" : item.getAddress()));
    }
}
