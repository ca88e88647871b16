/*
 * Binds one row of each stock-change type through the adapter and checks the signed amount and the
 * type label. change builds every row with the same date, so only the type and the amount differ.
 * View holders are created and bound directly on a FrameLayout from a real activity, without a
 * RecyclerView. The scores and labels arrays line up with the rows by index.
 */
package com.velriro.lxq.manager.module.main.goodsmanage.goodsstock;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.goodsmanage.bean.StockHistoryItemBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The stock history list: stock added by hand or by a refund shows "+", stock taken out by hand
 * or by a sale shows "-", each with its own label.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsStockAdapterTest {

    private static StockHistoryItemBean change(String type, int num) {
        StockHistoryItemBean bean = new StockHistoryItemBean();
        bean.setChangeType(type);
        bean.setChangeNum(num);
        // A fixed changeDate keeps all rows on one date, so only type and number vary between
        // them.
        bean.setChangeDate(1500000000000L);
        return bean;
    }

    @Test
    public void additionsAndRemovalsGetTheirSignAndLabel() {
        // A set-up activity provides a themed context for inflating the row layout.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<StockHistoryItemBean> rows = new ArrayList<>();
        rows.add(change(StockHistoryItemBean.STOCK_TYPE_IN, 5));
        rows.add(change(StockHistoryItemBean.STOCK_TYPE_RET, 2));
        rows.add(change(StockHistoryItemBean.STOCK_TYPE_OUT, 3));
        rows.add(change(StockHistoryItemBean.STOCK_TYPE_SALE, 1));
        GoodsStockAdapter adapter = new GoodsStockAdapter(rows, activity);
        FrameLayout parent = new FrameLayout(activity);

        // Amounts are stored unsigned and the sign comes from the type: IN 5 gives "+5", RET 2
        // "+2", OUT 3 "-3" and SALE 1 "-1".
        String[] scores = {"+5", "+2", "-3", "-1"};
        int[] labels = {R.string.goods_manage_goods_stock_in, R.string.goods_manage_refund_goods_stock_in,
                R.string.goods_manage_goods_stock_out, R.string.goods_manage_sell_goods_stock_out};
        for (int i = 0; i < rows.size(); i++) {
            // The view type is taken from the adapter for position i, so the holder gets the
            // layout the adapter would pick for that row.
            BaseViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            assertEquals(scores[i], ((TextView) holder.getView(R.id.tv_score)).getText().toString());
            assertEquals(activity.getString(labels[i]), ((TextView) holder.getView(R.id.tv_type)).getText().toString());
        }
    }
}
