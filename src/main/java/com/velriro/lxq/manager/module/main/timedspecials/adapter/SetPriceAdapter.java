/*
 * Lists the specs of one goods item, each with its sale price and an input for a special price.
 * Every edit is written straight back into the bound SpecListBean. On the bean, a special price of
 * -1 means not set, and hadInput records that the user typed a value. On bind, the field is filled
 * again from either an existing positive price, when editableSpecialPrice is set, or from earlier
 * input.
 */
package com.velriro.lxq.manager.module.main.timedspecials.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.goodsmanage.bean.GoodsDetailBean2;
import com.velriro.lxq.manager.util.PriceUtils;
import com.velriro.lxq.manager.widget.XEditText;

import java.util.List;

public class SetPriceAdapter extends BaseQuickAdapter<GoodsDetailBean2.SpecListBean, BaseViewHolder> {
    /**
     * When false, a positive special price already on the bean is neither shown nor kept. It is
     * reset to -1 on bind unless the user has typed into that row.
     */
    private boolean editableSpecialPrice;

    public SetPriceAdapter(List<GoodsDetailBean2.SpecListBean> data, boolean editableSpecialPrice) {
        super(R.layout.timed_specials_item_set_price, data);
        this.editableSpecialPrice = editableSpecialPrice;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetailBean2.SpecListBean item) {
        renderSpec(helper, item);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Each bind adds a new TextWatcher to the edit text and never removes the earlier ones. A
        // reused holder would therefore carry watchers writing into other items' beans. Marking
        // the holder non-recyclable avoids this, at the cost of a fresh row for every position.
        holder.setIsRecyclable(false);
    }

    protected void renderSpec(BaseViewHolder helper, final GoodsDetailBean2.SpecListBean item) {
        final TextView spec = helper.getView(R.id.tv_spec);
        TextView originPrice_tv = helper.getView(R.id.tv_origin_price);

        final TextView symbol_tv = helper.getView(R.id.tv_symbol);
        final XEditText specialPrice_edt = helper.getView(R.id.edt_specials);

        // Together these filters keep input between 0 and 9999999.99, with at most two decimals.
        specialPrice_edt.setMaxNumFilter(9999999.99, 2);
        specialPrice_edt.setMinNumFilter(0, 2);

        spec.setText(TextUtils.isEmpty(item.getSpec()) ? "" : item.getSpec());
        originPrice_tv.setText(mContext.getString(R.string.symbol_of_rmb, PriceUtils.formatPrice(item.getSalePrice())));
        // && binds tighter than ||, so the price is shown when it is positive and editable, or
        // when the user already typed. For example, a price of 12.5 with editable false and
        // hadInput false falls to the else branch and becomes -1.
        if (item.getSpecialPrice() > 0 && editableSpecialPrice || item.isHadInput()) {
            specialPrice_edt.setText(PriceUtils.formatPrice(item.getSpecialPrice()));
            specialPrice_edt.setCompoundDrawables(null, null, null, null);
            symbol_tv.setVisibility(View.VISIBLE);
        } else {
            // Clears a price that is not shown, so the bean matches the empty field.
            item.setSpecialPrice(-1);
        }


        // The listener is added after the initial setText above, so filling the field on bind does
        // not run this write-back.
        specialPrice_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field marks the spec unset again. The price goes back to -1, hadInput
                // to false, and the edit icon replaces the currency symbol.
                if (TextUtils.isEmpty(specialPrice_edt.getText().toString())) {
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.timed_specials_set);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    specialPrice_edt.setCompoundDrawables(null, null, drawable, null);
                    symbol_tv.setVisibility(View.GONE);
                    item.setSpecialPrice(-1);
                    item.setHadInput(false);
                } else {
                    specialPrice_edt.setCompoundDrawables(null, null, null, null);
                    symbol_tv.setVisibility(View.VISIBLE);

                    // Stores the typed text as the special price and flags the row as having
                    // input, so the next bind shows the value again.
                    item.setSpecialPrice(Double.valueOf(specialPrice_edt.getText().toString()));
                    item.setHadInput(true);
                }
            }
        });
    }
}
