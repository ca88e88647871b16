/*
 * Renders each discount row: convert casts the item to StoredValueDiscountBean and convertDiscount
 * fills a value line and a validity line. The value text comes from a string resource filled with
 * the two amounts formatted by PriceUtils. It is styled with spans: size by character position,
 * and color by whether the discount is usable.
 */
package com.velriro.lxq.manager.module.main.storedvalue.adapter;

import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.storedvalue.bean.StoredValueDiscountBean;
import com.velriro.lxq.manager.util.PriceUtils;

import java.util.List;

/**
 * 描述: 优惠适配器
 */
public class StoredValueDiscountAdapter extends BaseQuickAdapter {

    int[][] stateColors = new int[][]{
            new int[]{-android.R.attr.state_pressed},
            new int[]{android.R.attr.state_pressed}
    };

    public StoredValueDiscountAdapter(List data) {
        super(R.layout.stored_value_discount_item_main, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item in the list must be a StoredValueDiscountBean, or this cast throws.
        convertDiscount(helper, (StoredValueDiscountBean) item);
    }

    protected void convertDiscount(BaseViewHolder helper, StoredValueDiscountBean bean) {
        TextView tv_type = helper.getView(R.id.tv_value);
        TextView tv_date = helper.getView(R.id.tv_validity);
        Resources resources = mContext.getResources();
        String storeMoney = PriceUtils.formatPrice(bean.getStoreMoney());
        String giveMoney = PriceUtils.formatPrice(bean.getGiveMoney());
        String value = mContext.getString(R.string.stored_value_discount_item_title,
                storeMoney, giveMoney);

        SpannableStringBuilder span = new SpannableStringBuilder(value);
        // The first character is drawn at 18dp and the rest at 25dp; the true flag makes the sizes
        // device-independent pixels.
        span.setSpan(new AbsoluteSizeSpan(18, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(25, true), 1, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (!bean.isUseStatus()) {
            // 已失效
            tv_type.setTextColor(resources.getColor(R.color.text_content));
        } else {
            // The split point is storeMoney.length() + 1: if storeMoney formats to "100", the
            // first four characters take the title color and the rest take the theme color.
            span.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_title)), 0, storeMoney.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.theme)),
                    storeMoney.length() + 1, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tv_type.setText(span);

        // Both dates are passed to the string resource as they are, with no parsing or formatting.
        tv_date.setText(mContext.getString(R.string.data_data,
                bean.getValidBeginDate(), bean.getValidEndDate()));
    }

}
