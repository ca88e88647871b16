/*
 * Binds rows of GoodsManageBean.GoodsListBean into goods_manage_item_goods: picture, recommend
 * tag, name, price, barcode, stock and a sale badge. The Activity passed in supplies the tag
 * drawable and the badge colours, and the adapter's mContext supplies strings and dimensions.
 * saleType chooses the badge style, and saleDay chooses which sales count the badge shows.
 */
package com.velriro.lxq.manager.module.main.goodsmanage.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.goodsmanage.bean.GoodsManageBean;
import com.velriro.lxq.manager.util.PriceUtils;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.util.glide.GlideImageHelp;
import com.velriro.lxq.manager.widget.ShapeImageView;

import java.util.List;

public class GoodsManageAdapter extends BaseQuickAdapter<GoodsManageBean.GoodsListBean, BaseViewHolder> {
    private Activity activity;

    @Override
    protected void convert(BaseViewHolder viewHolder, GoodsManageBean.GoodsListBean goodsListBean) {
        bindGoods(viewHolder, goodsListBean);
    }

    public GoodsManageAdapter(List<GoodsManageBean.GoodsListBean> data, Activity activity) {
        super(R.layout.goods_manage_item_goods, data);
        this.activity = activity;
    }

    protected void bindGoods(BaseViewHolder viewHolder, GoodsManageBean.GoodsListBean goods) {
        ShapeImageView iv = viewHolder.getView(R.id.iv);
        TextView tv_name = viewHolder.getView(R.id.tv_name);
        TextView tv_price = viewHolder.getView(R.id.tv_price);
        TextView tv_stock = viewHolder.getView(R.id.tv_stock);
        TextView tv_barcode = viewHolder.getView(R.id.tv_barcode);
        LinearLayout ll_sale = viewHolder.getView(R.id.ll_sale);
        TextView tv_sale_num = viewHolder.getView(R.id.tv_sale_num);
        TextView tv_sale_tip = viewHolder.getView(R.id.tv_sale_tip);

        // dp60 in pixels, used as both width and height of the image request.
        int width = (int) mContext.getResources().getDimension(R.dimen.dp60);

        // A null or empty picture path falls back to the default drawable, which also replaces any
        // image a recycled row was showing.
        if (!TextUtils.isEmpty(goods.getGoodsPic())) {
            GlideImageHelp.getInstance().display(mContext, StringBuilderUtils.getPicPath(goods.getGoodsPic()), iv, width, width);
        } else {
            iv.setImageResource(R.drawable.ic_goods_default);
        }

        // The tag's bounds are set to its minimum size because setCompoundDrawables draws with
        // existing bounds. The else branch clears the tag so recycled rows do not keep it.
        if (goods.isIsRecommend()) {
            Drawable drawable_tag = activity.getResources().getDrawable(R.drawable.goods_manage_goods_hot);
            drawable_tag.setBounds(0, 0, drawable_tag.getMinimumWidth(), drawable_tag.getMinimumHeight());
            tv_name.setCompoundDrawables(drawable_tag, null, null, null);
        } else {
            tv_name.setCompoundDrawables(null, null, null, null);
        }

        tv_name.setText(goods.getGoodsName());
        // The sale price is formatted by PriceUtils.formatPrice and placed in the coupon_rmb_value
        // string.
        tv_price.setText(mContext.getString(R.string.coupon_rmb_value, PriceUtils.formatPrice(goods.getSalePrice())));
        // A null or empty barcode is shown as an empty value in the formatted string.
        tv_barcode.setText(mContext.getString(R.string.goods_manage_barcode_, TextUtils.isEmpty(goods.getBarCode()) ? "" : goods.getBarCode()));

        int stockNum = goods.getStockNum();
        tv_stock.setText(mContext.getString(R.string.goods_manage_stock_value, goods.getStockNum()));
        tv_stock.setVisibility(View.VISIBLE);

        // saleType 3 gives a yellow badge and 4 a gray one. Any other value hides ll_sale, but its
        // count text is still set below.
        switch (goods.getSaleType()) {
            case 3:
                ll_sale.setVisibility(View.VISIBLE);
                tv_sale_num.setBackgroundResource(R.drawable.goods_manage_item_yellow_right);
                tv_sale_tip.setBackgroundResource(R.drawable.goods_manage_item_yellow_left);
                tv_sale_num.setTextColor(ContextCompat.getColor(activity, R.color.goods_manage_yellow));
                break;
            case 4:
                ll_sale.setVisibility(View.VISIBLE);
                tv_sale_num.setBackgroundResource(R.drawable.goods_manage_item_gray_right);
                tv_sale_tip.setBackgroundResource(R.drawable.goods_manage_item_gray_left);
                tv_sale_num.setTextColor(ContextCompat.getColor(activity, R.color.text_explain));
                break;
            default:
                ll_sale.setVisibility(View.GONE);
                break;
        }

        int saleDay = goods.getSaleDay();
        // saleDay picks the count shown. Example: saleDay 30 with a thirty-day count of 12 shows
        // "12". A value other than 7 or 30 shows the plain sale count. Appending "" turns the
        // number into a String, so it is set as text.
        switch (saleDay) {
            case 7:
                tv_sale_num.setText(goods.getSevenSaleNum() + "");
                break;
            case 30:
                tv_sale_num.setText(goods.getThirtySaleNum() + "");
                break;
            default:
                tv_sale_num.setText(goods.getSaleNum() + "");
                break;
        }
        // Makes the picture non-clickable so it does not take the row's taps.
        iv.setClickable(false);
    }
}
