/*
 * Reuses the add-coupon screen to edit an existing coupon. initView, after the parent's setup,
 * hides the notice and sync rows and locks the face value, use condition and validity dates.
 * initData then fills the inherited form fields and selection state from the CouponDetailBean
 * passed as the "bean" extra. addVoucher is overridden so the JSON the parent builds is posted,
 * with the coupon's ticket number, to the edit endpoint instead of creating a new coupon.
 */
package com.velriro.lxq.manager.module.main.coupon.activity;

import android.text.TextUtils;
import android.view.View;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.coupon.bean.CouponDetailBean;
import com.velriro.lxq.manager.util.PriceUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

public class EditCouponActivity extends AddCouponActivity {

    /**
     * Read once in initData and used only there to prefill the form.
     */
    private CouponDetailBean couponDetail;

    /**
     * Identifies the coupon being edited and is sent with every save in addVoucher.
     */
    private String ticketNumber;

    @Override
    public void initView() {
        // Parent setup runs first so the hiding and disabling below are applied on top of it.
        super.initView();
        tvTitle.setText(R.string.edit_coupon_title);
        line.setVisibility(View.GONE);
        rlNotice.setVisibility(View.GONE);
        rlSync.setVisibility(View.GONE);

        edtValue.setEnabled(false);
        edtCondition.setEnabled(false);

        llStartTime.setEnabled(false);
        llEndTime.setEnabled(false);
        // Clearing the compound drawables removes the icons from the date rows to match their
        // disabled state.
        tvStartTime.setCompoundDrawables(null, null, null, null);
        tvEndTime.setCompoundDrawables(null, null, null, null);
    }

    @Override
    public void initData() {
        super.initData();
        couponDetail = (CouponDetailBean) getIntent().getSerializableExtra("bean");
        ticketNumber = getIntent().getStringExtra("ticketNumber");

        // A zero or negative amount leaves the field as the parent initialised it; a positive one
        // is formatted by PriceUtils and the caret moved to its end.
        if (couponDetail.getParValue() > 0) {
            edtValue.setText(PriceUtils.formatPrice(couponDetail.getParValue()));
            edtValue.setSelection(edtValue.getText().toString().trim().length());
        }

        if (couponDetail.getUseLimit() > 0) {
            edtCondition.setText(PriceUtils.formatPrice(couponDetail.getUseLimit()));
        }

        // For example, publishNum 200 becomes the text "200" and the caret is placed at index 3.
        if (couponDetail.getPublishNum() > 0) {
            edtDistributionTotal.setText(couponDetail.getPublishNum() + "");
            edtDistributionTotal.setSelection(edtDistributionTotal.getText().toString().trim().length());
        }

        // -1 means unlimited and shows the unlimited label; any other count, e.g. 5, is shown
        // through the value_paper format with "5".
        selectedPerLimit.setLimitNum(couponDetail.getPersonGetNum());
        if (couponDetail.getPersonGetNum() == -1) {
            tvPerLimit.setText(R.string.coupon_paper_unlimited);
        } else {
            tvPerLimit.setText(getString(R.string.value_paper, String.valueOf(couponDetail.getPersonGetNum())));
        }

        tvStartTime.setText(TextUtils.isEmpty(couponDetail.getValidBeginDate()) ? "" : couponDetail.getValidBeginDate());
        tvEndTime.setText(TextUtils.isEmpty(couponDetail.getValidEndDate()) ? "" : couponDetail.getValidEndDate());

        // Copies the stored obtain rule into the inherited fields that hold the current rule.
        getConditionType = couponDetail.getGetConditionType();
        getCredit = couponDetail.getGetPoint();

        selectedLimitLevel.setKey(couponDetail.getGetLevel());
        selectedLimitLevel.setValue(couponDetail.getLevelName());
        tvLimitLevel.setText(TextUtils.isEmpty(couponDetail.getLevelName()) ? "" : couponDetail.getLevelName());

        String getHint = getResources().getString(R.string.coupon_free_get);
        // Only "pointChange" shows the points amount; any other type, null included, falls back to
        // the free-get text.
        if ("pointChange".equals(couponDetail.getGetConditionType())) {
            getHint = getResources().getString(R.string.coupon_credit_value, String.valueOf(couponDetail.getGetPoint()));
        }
        tvGetCondition.setText(getHint);
        sbtnNotice.setChecked(couponDetail.isWarnUser());
        sbtnSync.setChecked(couponDetail.isCanSyncWechat());
    }

    @Override
    protected void addVoucher(String voucherJson) {
        OkGo.<ResponseRoot>post("https://api.shop.example/v1/ticket/voucher/edit-voucher-info")
                .params("voucherJsonStr", voucherJson)
                .params("ticketNumber", ticketNumber)
                .tag(EditCouponActivity.this)
                .execute(new DialogCallback<ResponseRoot>(EditCouponActivity.this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        // Broadcasts a "coupon_edit" TaggedValue on the default EventBus; finish
                        // is reached only from onSuccess, so on failure the screen stays open with
                        // its input.
                        EventBus.getDefault().post(new TaggedValue<>("coupon_edit"));
                        finish();
                    }
                });
    }
}
