/*
 * Exercises MemberTopupDiacountAdapter under Robolectric without a RecyclerView: a real row layout
 * is inflated, wrapped in a BaseViewHolder and handed to convert directly. The selected discount
 * is adapter state that every later bind reads, so each bind reflects the most recent call to
 * setSelectedDiscount, including a call with null.
 */
package com.velriro.lxq.manager.module.main.membermanage.adapter;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.membermanage.bean.TopupDiscountBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Topping up a member: the tier the top-up screen selects is the one its row marks, matched by
 * discount number, and every row shows its amount and bonus.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberTopupDiacountAdapterTest {

    /**
     * Sets only the discount number and the two amounts; any other bean field keeps its default.
     */
    private static TopupDiscountBean tier(String no, double store, double give) {
        TopupDiscountBean bean = new TopupDiscountBean();
        bean.setDiscountNo(no);
        bean.setStoreMoney(store);
        bean.setGiveMoney(give);
        return bean;
    }

    /**
     * Each call inflates a fresh row with a null parent, so no view state carries from one bind to
     * the next; only the adapter's own state does.
     */
    private static BaseViewHolder bind(MemberTopupDiacountAdapter adapter, TopupDiscountBean bean) {
        View row = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.member_manage_layout_topup_discount_item, null);
        BaseViewHolder holder = new BaseViewHolder(row);
        adapter.convert(holder, bean);
        return holder;
    }

    @Test
    public void marksOnlyTheRowOfTheSelectedTier() {
        MemberTopupDiacountAdapter adapter = new MemberTopupDiacountAdapter();
        TopupDiscountBean hundred = tier("D100", 100, 10);
        TopupDiscountBean twoHundred = tier("D200", 200, 30);

        // Before any selection is made, the row is bound without its check mark.
        assertEquals(View.GONE, bind(adapter, hundred).getView(R.id.iv_check).getVisibility());

        // The screen hands over a copy read from the list; the match is by discount number.
        adapter.setSelectedDiscount(tier("D200", 200, 30));
        BaseViewHolder selected = bind(adapter, twoHundred);
        assertEquals(View.VISIBLE, selected.getView(R.id.iv_check).getVisibility());
        assertEquals(View.GONE, bind(adapter, hundred).getView(R.id.iv_check).getVisibility());
        // A store amount of 200.0 shows as "200元", and a bonus of 30.0 as "送30元", without a ".0".
        assertEquals("200元", ((TextView) selected.getView(R.id.tv_store_money)).getText().toString());
        assertEquals("送30元", ((TextView) selected.getView(R.id.tv_give_money)).getText().toString());
        assertEquals("D200", adapter.getSelectedDiscount().getDiscountNo());

        // Passing null clears the selection; the tier that was marked a moment ago is now bound
        // unmarked.
        adapter.setSelectedDiscount(null);
        assertEquals(View.GONE, bind(adapter, twoHundred).getView(R.id.iv_check).getVisibility());
    }
}
