/*
 * Renders rows of a stock change history list. For each StockHistoryItemBean, the change type
 * picks a label, a sign and a quantity color, and then the signed quantity and the formatted
 * change date are written into the row's views. convert hands every row to bindStockItem, so a
 * subclass can override the binding alone. The Activity given to the constructor is used only to
 * resolve colors.
 */
package com.velriro.lxq.manager.module.main.goodsmanage.goodsstock;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.goodsmanage.bean.StockHistoryItemBean;
import com.velriro.lxq.manager.util.DateUtils;

import java.util.List;

public class GoodsStockAdapter extends BaseQuickAdapter<StockHistoryItemBean, BaseViewHolder> {

    /**
     * Context for ContextCompat.getColor; it must be non-null whenever a row is bound, because
     * every branch of the switch reads a color through it.
     */
    private Activity activity;

    public GoodsStockAdapter(List<StockHistoryItemBean> data, Activity activity) {
        super(R.layout.goods_manage_item_stock_history, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, StockHistoryItemBean item) {
        bindStockItem(helper, item);
    }

    /**
     * Looks up the three row views, then sets the label and color from the change type before
     * composing the quantity text.
     */
    protected void bindStockItem(BaseViewHolder helper, StockHistoryItemBean item) {

        TextView tvType = helper.getView(R.id.tv_type);
        TextView tvScore = helper.getView(R.id.tv_score);
        TextView tvTime = helper.getView(R.id.tv_time);
        String score = "";
        // A String switch throws NullPointerException if getChangeType() returns null, so every
        // item is expected to carry a type.
        switch (item.getChangeType()) {
            case "operAdd":
                score = "+";
                tvType.setText(R.string.goods_manage_goods_stock_in);
                tvScore.setTextColor(ContextCompat.getColor(activity, R.color.black));
                break;
            case "operSub":
                score = "-";
                tvType.setText(R.string.goods_manage_goods_stock_out);
                tvScore.setTextColor(ContextCompat.getColor(activity, R.color.theme));
                break;
            case "saleRet":
                score = "+";
                tvType.setText(R.string.goods_manage_refund_goods_stock_in);
                tvScore.setTextColor(ContextCompat.getColor(activity, R.color.black));
                break;
            case "saleSub":
                score = "-";
                tvType.setText(R.string.goods_manage_sell_goods_stock_out);
                tvScore.setTextColor(ContextCompat.getColor(activity, R.color.theme));
                break;
            // Unknown types leave score empty, so the number shows with no sign, in black, under a
            // blank label.
            default:
                tvType.setText("");
                tvScore.setTextColor(ContextCompat.getColor(activity, R.color.black));
                break;
        }
        // Example: an "operSub" item with changeNum 5 shows "-5" in the theme color, while a
        // "saleRet" item with 5 shows "+5" in black.
        tvScore.setText(score + item.getChangeNum());
        tvTime.setText(DateUtils.getData(DateUtils.mDateFormat_yMd_Hm, item.getChangeDate()));
    }
}
