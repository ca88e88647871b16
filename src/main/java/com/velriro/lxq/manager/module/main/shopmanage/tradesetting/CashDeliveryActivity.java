/*
 * Shows and saves whether a shop accepts cash on delivery. The intent's ShopDetailBean sets the
 * switch. Each user toggle clones that bean, sets the flag and posts it at once as 1 or 0. On
 * error the switch is reset from originalBean. On a success with a non-null resultObj, the posted
 * bean becomes the new originalBean; the screen stays open in both cases.
 */
package com.velriro.lxq.manager.module.main.shopmanage.tradesetting;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.shopmanage.tradesetting.bean.ShopDetailBean;
import com.velriro.lxq.manager.widget.SwitchButton;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * 货到付款
 */

public class CashDeliveryActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.sb_delivery)
    SwitchButton mSbDelivery;

    /**
     * Last state known to the server; editedBean is a new clone made for each toggle.
     */
    private ShopDetailBean originalBean;
    private ShopDetailBean editedBean;


    @Override
    public int getContextResourceId() {
        return R.layout.trade_setting_activity_cash_delivery;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.str_trade_setting_online_activity_shop_delivery);
        tvTip.setText(buildTipText());
    }

    @Override
    public void initData() {
        if (getIntent() != null && getIntent().hasExtra("bean") && getIntent().getSerializableExtra("bean") instanceof ShopDetailBean) {
            originalBean = (ShopDetailBean) getIntent().getSerializableExtra("bean");
            refreshSwitch();
        }
    }

    private void refreshSwitch() {
        if (originalBean != null) {
            // The listener is detached while the switch is set in code. Otherwise showing the
            // stored value, or reverting after an error, would post another save.
            mSbDelivery.setOnCheckedChangeListener(null);
            mSbDelivery.setChecked(originalBean.isCanPayOnDelivery());
            mSbDelivery.setOnCheckedChangeListener(checkedListener);
        }
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private SpannableStringBuilder buildTipText() {
        String tipText = getString(R.string.str_cash_delivery_activity_tip);
        String keyWord = "下单";
        // The tip string must contain 下单. Text before its last occurrence takes the explain
        // colour, and the rest, from the keyword to the end, takes the theme colour.
        int keywordStartIndex = tipText.lastIndexOf(keyWord);
        SpannableStringBuilder ssb = new SpannableStringBuilder(tipText);
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.text_explain));
        ssb.setSpan(foregroundColorSpan1, 0, keywordStartIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.theme));
        // SPAN_EXCLUSIVE_INCLUSIVE makes the theme colour also cover any text appended at the end.
        ssb.setSpan(foregroundColorSpan2, keywordStartIndex, tipText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return ssb;
    }

    private void saveCanPayOnDelivery(final ShopDetailBean bean) {
        OkGo.<ResponseRoot>post("https://api.store.example/v1/takeoutset/takeoutset-update").params("canPayOnDelivery", bean.isCanPayOnDelivery() ? 1 : 0)
                .execute(new DialogCallback<ResponseRoot>(CashDeliveryActivity.this) {
                    @Override
                    public void onError(Response<ResponseRoot> response) {
                        super.onError(response);
                        refreshSwitch();
                    }

                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        if (response.body() != null) {
                            Object o = response.body().resultObj;

                            if (o != null) {
                                // The bean counts as saved only when the response carries a
                                // non-null resultObj.
                                originalBean = bean;
                            }
                        }
                    }
                });
    }

    /**
     * Created with the activity instance, so it already exists when initData calls refreshSwitch.
     */
    CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            try {
                // Each toggle starts from originalBean, so a failed earlier save does not carry
                // into the next one. If cloning fails, nothing is posted and the switch keeps its
                // new position.
                editedBean = (ShopDetailBean) (originalBean.clone());
                editedBean.setCanPayOnDelivery(b);
                saveCanPayOnDelivery(editedBean);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }

        }
    };
}
