/*
 * Supplies the discount-card variant of the shared two-tab card screen: its title string, and for
 * each use status a DiscountCardFragment list built through that fragment's newInstance factory.
 */
package com.velriro.lxq.manager.module.main.membermanage;

import android.support.v4.app.Fragment;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.membermanage.fragment.DiscountCardFragment;

/**
 * 会员的折扣卡：可使用、已失效两页
 */
public class DiscountCardActivity extends MemberCardsActivity {

    @Override
    protected int getTitleId() {
        return R.string.str_member_discount_card_activity_title;
    }

    @Override
    protected Fragment newCardList(String useStatus) {
        return DiscountCardFragment.newInstance(useStatus);
    }
}
