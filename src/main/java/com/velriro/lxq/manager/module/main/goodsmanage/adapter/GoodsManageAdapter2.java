/*
 * Binds GoodsListBean rows into goods_manage_item_goods2: a sold-out overlay, image, recommend
 * tag, special price marker, price range, sales and stock. The overlay depends on both the goods
 * status and the shop-wide stock limit setting from ShopSettings. Only iv_option is registered for
 * child clicks.
 */
package com.velriro.lxq.manager.module.main.goodsmanage.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.module.main.goodsmanage.bean.GoodsListBean;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.util.glide.GlideImageHelp;

import java.util.List;

public class GoodsManageAdapter2 extends BaseQuickAdapter<GoodsListBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder viewHolder, GoodsListBean goods) {
        bindGoods(viewHolder, goods);
    }

    public GoodsManageAdapter2(List<GoodsListBean> data) {
        super(R.layout.goods_manage_item_goods2, data);
    }

    protected void bindGoods(BaseViewHolder viewHolder, GoodsListBean goods) {
        ImageView iv = viewHolder.getView(R.id.iv);
        TextView tv_name = viewHolder.getView(R.id.tv_name);
        TextView tv_price = viewHolder.getView(R.id.tv_price);
        TextView tv_stock = viewHolder.getView(R.id.tv_stock);
        TextView tv_sales = viewHolder.getView(R.id.tv_sales);
        TextView tv_special_price = viewHolder.getView(R.id.tv_special_price);
        View frame_sell_out = viewHolder.getView(R.id.frame_sell_out);
        ImageView iv_sell_out = viewHolder.getView(R.id.iv_sell_out);

        // A status of "stock" always shows the out-of-stock image and is checked first. Otherwise
        // the sell-out image appears only when the shop enables a stock limit and stockNum is at
        // most 0. Example: limit on, status other, stockNum 0 gives sell-out; with the limit off,
        // the overlay is hidden.
        if ("stock".equals(goods.getGoodsStatus())) {
            frame_sell_out.setVisibility(View.VISIBLE);
            iv_sell_out.setImageResource(R.drawable.goods_manage_out_of_stock);
        } else {
            if (ShopSettings.getInstance().isEnableStockLimit() && goods.getStockNum() <= 0) {
                frame_sell_out.setVisibility(View.VISIBLE);
                iv_sell_out.setImageResource(R.drawable.goods_manage_sell_out);
            } else {
                frame_sell_out.setVisibility(View.GONE);
            }
        }

        // dp70 in pixels is used for both sides of the image request, together with
        // GlideImageHelp.optionsGoods.
        int width = (int) mContext.getResources().getDimension(R.dimen.dp70);
        GlideImageHelp.getInstance().display(mContext, StringBuilderUtils.getPicPath(goods.getMasterPic()), iv, width, width, GlideImageHelp.optionsGoods);

        // Bounds are set before setCompoundDrawables, and the else branch clears the tag so
        // recycled rows do not keep it.
        if (goods.isIsRecommend()) {
            Drawable drawable_tag = mContext.getResources().getDrawable(R.drawable.goods_manage_goods_hot);
            drawable_tag.setBounds(0, 0, drawable_tag.getMinimumWidth(), drawable_tag.getMinimumHeight());
            tv_name.setCompoundDrawables(drawable_tag, null, null, null);
        } else {
            tv_name.setCompoundDrawables(null, null, null, null);
        }

        tv_name.setText(goods.getGoodsName());

        // The special price marker only shows or hides. The price text below is the same range
        // either way.
        if (goods.isHadActivityPrice()) {
            tv_special_price.setVisibility(View.VISIBLE);
        } else {
            tv_special_price.setVisibility(View.GONE);
        }
        // A null or empty price range is shown as an empty string.
        tv_price.setText(TextUtils.isEmpty(goods.getSalePriceRange()) ? "" : goods.getSalePriceRange());
        tv_sales.setText(mContext.getString(R.string.goods_manage_sales, goods.getSaleNum()));
        tv_stock.setText(mContext.getString(R.string.goods_manage_stock_value, goods.getStockNum()));

        // iv_option is the only id registered here, so it is the only child tap the listener
        // receives from these rows.
        viewHolder.addOnClickListener(R.id.iv_option);
        iv.setClickable(false);
    }
}
