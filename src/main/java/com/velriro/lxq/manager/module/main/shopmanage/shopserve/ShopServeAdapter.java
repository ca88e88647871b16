/*
 * Renders each service plan as a list row from a ShopServeBean: a recommend badge, the sale price,
 * a struck-through original price and the title. The row's buy button is registered so that taps
 * on it reach the adapter's item-child click listener.
 */
package com.velriro.lxq.manager.module.main.shopmanage.shopserve;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.shopmanage.shopserve.bean.ShopServeBean;
import com.velriro.lxq.manager.util.PriceUtils;

import java.util.List;

public class ShopServeAdapter extends BaseQuickAdapter {

    public ShopServeAdapter(List data) {
        super(R.layout.shop_manage_item_shop_serve, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The list is raw, so each item is cast here; an item of any other type throws
        // ClassCastException.
        convertServe(helper, (ShopServeBean) item);
    }


    protected void convertServe(BaseViewHolder helper, ShopServeBean serveBean) {
        ImageView ivRecommend = helper.getView(R.id.iv_recommend);
        TextView tvSalePrice = helper.getView(R.id.tv_sale_price);
        TextView tvOriginPrice = helper.getView(R.id.tv_origin_price);
        TextView tvDesc = helper.getView(R.id.tv_desc);

        // INVISIBLE rather than GONE keeps the badge's space, so rows line up whether or not they
        // are recommended.
        ivRecommend.setVisibility(serveBean.isPushStatus() ? View.VISIBLE : View.INVISIBLE);
        tvSalePrice.setText(mContext.getString(R.string.symbol_of_rmb, PriceUtils.formatPrice(serveBean.getSalePrice())));

        tvOriginPrice
                .setText(mContext.getString(R.string.symbol_of_rmb, PriceUtils.formatPrice(serveBean.getOriginalPrice())));
        // An original price of 0 hides the field but keeps its space.
        tvOriginPrice.setVisibility(serveBean.getOriginalPrice()!=0?View.VISIBLE:View.INVISIBLE);
        // setFlags replaces all paint flags with strike-through, which also drops anti-aliasing,
        // so the next line turns it back on.
        tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvOriginPrice.getPaint().setAntiAlias(true);

        // A null or empty title shows as blank text.
        tvDesc.setText(TextUtils.isEmpty(serveBean.getServiceTitle()) ? "" : serveBean.getServiceTitle());

        helper.addOnClickListener(R.id.tv_buy);
    }

}
