/*
 * Renders the rows of a shopping cart, each with a quantity stepper. Type 2 items use a default
 * image and show only the sale price. Other items load their picture, show the selected spec, and
 * take the price from that spec: the special price when the item is promoted, with the sale price
 * struck through beside it. Reduce and add clicks go to the CartChangeListener given to
 * setListener. setData swaps in a new list and redraws every row.
 */
package com.velriro.lxq.manager.module.main.openbill.adapter;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.openbill.listener.CartChangeListener;
import com.velriro.lxq.manager.module.main.openbill.bean.GoodsListBean;
import com.velriro.lxq.manager.util.glide.GlideImageHelp;

import java.util.List;

/**
 * 购物车单品展示
 *
 */
public class ShopCartAdapter extends BaseQuickAdapter<GoodsListBean.CgoodsInfoListBean, BaseViewHolder> {


    private CartChangeListener listener;

    /**
     * The raw list becomes BaseQuickAdapter's data.
     */
    public ShopCartAdapter(int layoutResId, List goods){
        super(layoutResId ,goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListBean.CgoodsInfoListBean item){
        convertItem(helper, item);
    }

    protected void convertItem(BaseViewHolder helper, final GoodsListBean.CgoodsInfoListBean item){
        ImageView headImage = (ImageView) helper.getView(R.id.iv_good_head);
        ImageView specialImage = (ImageView) helper.getView(R.id.iv_timed_specials);
        TextView messageText = (TextView) helper.getView(R.id.tv_message);
        TextView stockText = (TextView) helper.getView(R.id.tv_stock);
        TextView priceText = (TextView) helper.getView(R.id.tv_price);
        TextView extraText = (TextView) helper.getView(R.id.tv_extra);
        final TextView numberText = (TextView)helper.getView(R.id.tv_number);
        final ImageView reduceButton = (ImageView)helper.getView(R.id.iv_reduce);
        final ImageView addButton = (ImageView)helper.getView(R.id.iv_add);
        TextView originPriceText = (TextView)helper.getView(R.id.tv_origin_price);

        messageText.setText(item.getGoodsName());
        // The reduce button and count are shown only for a selected quantity of 1 or more.
        reduceButton.setVisibility(item.getStockSelectNum() <= 0 ? View.GONE : View.VISIBLE);
        numberText.setVisibility(item.getStockSelectNum() <= 0 ? View.GONE : View.VISIBLE);
        numberText.setText("" + item.getStockSelectNum());

        // Type 2 items hide the stock, spec, promotion and original-price views and show the
        // item's sale price as-is.
        if(item.getType() == 2){
            headImage.setImageResource(R.drawable.ic_goods_default);
            stockText.setVisibility(View.GONE);
            extraText.setVisibility(View.GONE);
            specialImage.setVisibility(View.GONE);
            originPriceText.setVisibility(View.GONE);
            priceText.setText("¥" + item.getSalePrice());
        }else{
            // This visibility is overwritten below by the activity-price check.
            specialImage.setVisibility(View.VISIBLE);
            GlideImageHelp.getInstance().display(mContext, item.getGoodsPic(), headImage, GlideImageHelp.defaultGoodOptions);
            stockText.setVisibility(View.GONE);
            extraText.setVisibility(item.getSpecList() != null && item.getSpecList().size() > 0 ? View.VISIBLE : View.GONE);
            // A negative getSelectSpec means no spec is chosen. In that case the spec line is
            // hidden and the price falls back to the item's sale price.
            if(item.getSpecList() != null && item.getSpecList().size() > 0 && item.getSelectSpec() >= 0){
                String str = item.getSpecList().get(item.getSelectSpec()).getSpec();
                extraText.setText(TextUtils.isEmpty(str) ? "" : mContext.getString(R.string.str_bill_dialog_option_spec, new Object[]{str}));
                extraText.setVisibility(View.VISIBLE);
            }else {
                extraText.setVisibility(View.GONE);
            }
            specialImage.setVisibility(item.isHadActivityPrice() ? View.VISIBLE : View.GONE);
            if(item.getSpecList() != null && item.getSpecList().size() > 0 && item.getSelectSpec() >= 0){
                // For a promoted spec, the special price is shown and the spec's sale price
                // becomes the struck-through original. For example, a special price of 8 and a
                // sale price of 10 show "¥8" with "¥10" crossed out.
                String str = !item.isHadActivityPrice() ? item.getSpecList().get(item.getSelectSpec()).getSalePrice() : item.getSpecList().get(item.getSelectSpec()).getSpecialPrice();
                priceText.setText(TextUtils.isEmpty(str) ? "" : "¥" + str);
                if(item.isHadActivityPrice())
                    originPriceText.setText("¥" + item.getSpecList().get(item.getSelectSpec()).getSalePrice());
            }else {
                priceText.setText("¥" + item.getSalePrice());
            }
            // This condition mirrors the spec branch above, so the original price shows only for a
            // promoted item with a valid selected spec.
            originPriceText.setVisibility(!item.isHadActivityPrice() || item.getSpecList() == null || item.getSpecList().size() <= 0 || item.getSelectSpec() < 0 ? View.GONE : View.VISIBLE);
            TextPaint paint = originPriceText.getPaint();
            // setFlags replaces all the paint's flags with just strike-through and anti-aliasing.
            paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

        // The handlers capture this row's views and item, and they are rebound on each convert so
        // recycled rows act on the current item.
        reduceButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view){
                synchronized(this){
                    if(listener != null)
                        listener.onReduceClick(addButton, numberText, reduceButton, item);
                }
            }
        });
        addButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view){
                synchronized(this){
                    if(listener != null)
                        listener.onAddClick(addButton, numberText, reduceButton, item);
                }
            }
        });
    }

    public void setListener(CartChangeListener listener){
        this.listener = listener;
    }

    public void setData(List data){
        // The list is stored by reference with no copy, and notifyDataSetChanged then redraws
        // every row.
        this.mData = data;
        notifyDataSetChanged();
    }
}
