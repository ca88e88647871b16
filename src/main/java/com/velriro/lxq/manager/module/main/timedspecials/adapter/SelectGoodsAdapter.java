/*
 * Binds each GoodsDetailBean2 in a goods picking list to a row with its picture, name, price
 * range, stock, sales and a check icon. A row is dimmed when the item is already added, already
 * has an activity price, or counts as sold out. Dimmed means a grey background, muted text and a
 * grayscale picture. The item's reset flag overrides this and forces the normal look. Taps on the
 * check icon go to the adapter's child-click listener; here the selection state is only read from
 * the item.
 */
package com.velriro.lxq.manager.module.main.timedspecials.adapter;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.module.main.goodsmanage.bean.GoodsDetailBean2;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.util.glide.GlideImageHelp;

import java.util.List;

public class SelectGoodsAdapter extends BaseQuickAdapter<GoodsDetailBean2, BaseViewHolder> {

    public SelectGoodsAdapter(List<GoodsDetailBean2> data) {
        super(R.layout.timed_specials_item_select_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetailBean2 item) {
        renderGoods(helper, item);
    }

    protected void renderGoods(BaseViewHolder helper, GoodsDetailBean2 item) {
        LinearLayout content = helper.getView(R.id.content);
        ImageView iv_check = helper.getView(R.id.iv_check);
        ImageView iv_pic = helper.getView(R.id.iv);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_price = helper.getView(R.id.tv_price);
        TextView tv_stock = helper.getView(R.id.tv_stock);
        TextView tv_sales = helper.getView(R.id.tv_sales);

        View frame_sell_out = helper.getView(R.id.frame_sell_out);
        ImageView iv_soldOut = helper.getView(R.id.iv_sell_out);
        //售罄
        boolean soldOut = false;
        // An item is sold out only when the shop-wide stock limit setting is on and its stock is
        // zero or less. With the limit off, a stock of -3 still shows as available.
        if (ShopSettings.getInstance().isEnableStockLimit() && item.getStockNum() <= 0) {
            soldOut = true;
        }
        if (soldOut) {
            frame_sell_out.setVisibility(View.VISIBLE);
            iv_soldOut.setImageResource(R.drawable.goods_manage_sell_out);
        } else {
            frame_sell_out.setVisibility(View.GONE);
        }
        // Saturation for the picture filter: 0 turns it grayscale and 1 leaves its colours
        // unchanged. It stays 0 only in the dimmed branch.
        float v = 0;
        // A reset item always takes the normal look, even when it is added, priced or sold out.
        // The sold-out overlay set above is still shown, because it is decided separately.
        if (!item.isReset()) {
            if (item.isAdded() || item.isHadActivityPrice() || soldOut) {

                content.setBackgroundColor(mContext.getResources().getColor(R.color.background));

                tv_name.setTextColor(ContextCompat.getColor(mContext, R.color.text_content));
                tv_stock.setTextColor(ContextCompat.getColor(mContext, R.color.edt_hint));
                tv_sales.setTextColor(ContextCompat.getColor(mContext, R.color.edt_hint));
                tv_price.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_ed6d66));
            } else {
                content.setBackgroundColor(mContext.getResources().getColor(R.color.white));

                tv_name.setTextColor(ContextCompat.getColor(mContext, R.color.text_title));
                tv_stock.setTextColor(ContextCompat.getColor(mContext, R.color.text_explain));
                tv_sales.setTextColor(ContextCompat.getColor(mContext, R.color.text_explain));
                tv_price.setTextColor(ContextCompat.getColor(mContext, R.color.theme));
                v = 1;
            }
        } else {
            content.setBackgroundColor(mContext.getResources().getColor(R.color.white));

            tv_name.setTextColor(ContextCompat.getColor(mContext, R.color.text_title));
            tv_stock.setTextColor(ContextCompat.getColor(mContext, R.color.text_explain));
            tv_sales.setTextColor(ContextCompat.getColor(mContext, R.color.text_explain));
            tv_price.setTextColor(ContextCompat.getColor(mContext, R.color.theme));
            v = 1;
        }

        // A new matrix is applied on every bind, so a recycled row never keeps the previous item's
        // filter.
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(v);
        iv_pic.setColorFilter(new ColorMatrixColorFilter(cm));

        // The picture is requested at the dp70 dimension, converted to pixels, for both width and
        // height.
        int w_h = (int) mContext.getResources().getDimension(R.dimen.dp70);
        GlideImageHelp.getInstance().display(mContext, StringBuilderUtils.getPicPath(item.getMasterPic()), iv_pic, w_h, w_h, GlideImageHelp.optionsGoods);
        if (item.isRecommend()) {//热销商品
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.goods_manage_goods_hot);
            // setCompoundDrawables draws a drawable at its own bounds. Without this call the icon
            // would have zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_name.setCompoundDrawables(drawable, null, null, null);
        } else {
            // Clearing the icon here stops a recycled row from showing the previous item's hot
            // icon.
            tv_name.setCompoundDrawables(null, null, null, null);
        }
        tv_name.setText(TextUtils.isEmpty(item.getGoodsName()) ? "" : item.getGoodsName());

        tv_price.setText(TextUtils.isEmpty(item.getSalePriceRange()) ? "" : item.getSalePriceRange());
        tv_sales.setText(mContext.getString(R.string.goods_manage_sales, item.getSaleNum()));

        tv_stock.setText(mContext.getString(R.string.goods_manage_stock_value, item.getStockNum()));

        // The icon only reflects isSelected. Toggling it is left to whoever handles the child
        // click registered below.
        iv_check.setImageResource(item.isSelected() ? R.drawable.ic_check : R.drawable.ic_unchecked);

        helper.addOnClickListener(R.id.iv_check);
        // Keeps the picture from taking taps itself, so a tap on it acts on the row.
        iv_pic.setClickable(false);
    }
}
