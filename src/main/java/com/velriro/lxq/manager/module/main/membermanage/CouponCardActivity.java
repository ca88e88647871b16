/*
 * Supplies the coupon variant of the shared two-tab card screen: its title string, and for each
 * use status a CouponCardFragment list built through that fragment's newInstance factory.
 */
package com.velriro.lxq.manager.module.main.membermanage;

import android.support.v4.app.Fragment;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.membermanage.fragment.CouponCardFragment;

/**
 * 会员的优惠券：可使用、已失效两页
 */
public class CouponCardActivity extends MemberCardsActivity {

    @Override
    protected int getTitleId() {
        return R.string.str_member_coupon_card_activity_title;
    }

    @Override
    protected Fragment newCardList(String useStatus) {
        return CouponCardFragment.newInstance(useStatus);
    }
}
