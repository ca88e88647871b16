/*
 * Binds the goods chosen for a timed special to rows with picture, name, sale price range and
 * special price range. When there is no special price, the row shows a not-set label with an edit
 * icon instead. With showSales, the constructor swaps in an alternative row layout that also shows
 * the sales count. Taps on the delete icon and on the price field go to the child-click listener.
 */
package com.velriro.lxq.manager.module.main.timedspecials.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.goodsmanage.bean.GoodsDetailBean2;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.util.glide.GlideImageHelp;

import java.util.List;

public class TimedSpecialsAddGoodsAdapter extends BaseQuickAdapter<GoodsDetailBean2, BaseViewHolder> {
    /**
     * Controls both which layout is inflated and whether tv_sales is filled. tv_sales is only
     * looked up when this flag is true.
     */
    private boolean showSales;

    public TimedSpecialsAddGoodsAdapter(List<GoodsDetailBean2> data, boolean showSales) {
        super(R.layout.timed_specials_item_add_goods, data);
        this.showSales = showSales;
        // Replaces the layout resource the base adapter inflates rows from. Because no row exists
        // yet during construction, every row uses the sales layout.
        if (showSales)
            mLayoutResId = R.layout.timed_specials_item_add_goods2;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetailBean2 item) {
        renderGoods(helper, item);
    }

    protected void renderGoods(BaseViewHolder helper, GoodsDetailBean2 item) {
        ImageView iv_pic = helper.getView(R.id.iv);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_price = helper.getView(R.id.tv_price);
        TextView tv_set = helper.getView(R.id.tv_set);

        int w_h = (int) mContext.getResources().getDimension(R.dimen.dp70);
        GlideImageHelp.getInstance().display(mContext, StringBuilderUtils.getPicPath(item.getMasterPic()), iv_pic, w_h, w_h, GlideImageHelp.optionsGoods);
        if (item.isRecommend()) {//热销商品
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.goods_manage_goods_hot);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_name.setCompoundDrawables(drawable, null, null, null);
        } else {
            tv_name.setCompoundDrawables(null, null, null, null);
        }
        tv_name.setText(TextUtils.isEmpty(item.getGoodsName()) ? "" : item.getGoodsName());

        tv_price.setText(TextUtils.isEmpty(item.getSalePriceRange()) ? "" : item.getSalePriceRange());
        // A null or empty special price range means not set. Otherwise the range is shown and the
        // icon is cleared, so a recycled row does not keep it.
        if (!TextUtils.isEmpty(item.getSpecialPriceRange())) {
            tv_set.setText(item.getSpecialPriceRange());
            tv_set.setCompoundDrawables(null, null, null, null);
        } else {
            tv_set.setText(R.string.not_set);
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.timed_specials_set);
            // setCompoundDrawables uses the drawable's own bounds, so without them the icon would
            // have zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_set.setCompoundDrawables(null, null, drawable, null);
        }

        iv_pic.setClickable(false);
        helper.addOnClickListener(R.id.iv_delete);
        helper.addOnClickListener(R.id.tv_set);

        // tv_sales is only looked up when the sales layout is in use.
        if (showSales) {
            TextView tv_sales = helper.getView(R.id.tv_sales);
            // String.valueOf keeps setText from receiving a bare int, which it would treat as a
            // string resource id.
            tv_sales.setText(String.valueOf(item.getSaleNum()));
        }
    }
}
