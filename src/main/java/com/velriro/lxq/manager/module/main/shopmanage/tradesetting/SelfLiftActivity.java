/*
 * Shows and edits the shop's in-store pickup switch. refreshShopInfo sets the switch from the
 * ShopDetailBean in the "bean" intent extra, then attaches the listener. Each flip by the user
 * clones the bean, changes selfGet and posts it as 1 or 0. A successful reply makes the clone the
 * new shopDetail. An error redraws the old bean, which turns the switch back.
 */
package com.velriro.lxq.manager.module.main.shopmanage.tradesetting;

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
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * 到店自提
 *
 */

public class SelfLiftActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.sb_delivery)
    SwitchButton mSbDelivery;

    //接口映射对象
    private ShopDetailBean shopDetail;
    /**
     * Holds the pending pickup value; it replaces shopDetail only in onSuccess.
     */
    private ShopDetailBean modifiedShop;//修改后的对象值

    @Override
    public int getContextResourceId() {
        return R.layout.trade_setting_activity_self_lift;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.str_trade_setting_online_activity_shop_self_lift);
    }

    @Override
    public void initData() {
        if (getIntent() != null && getIntent().hasExtra("bean") && getIntent().getSerializableExtra("bean") instanceof ShopDetailBean) {
            shopDetail = (ShopDetailBean) getIntent().getSerializableExtra("bean");
            refreshShopInfo();
        }
    }

    //数据刷新
    private void refreshShopInfo() {
        if (shopDetail != null) {
            // Calling setChecked with the listener attached would trigger an upload of the value
            // just loaded.
            mSbDelivery.setOnCheckedChangeListener(null);//状态变化，先去除滑动按钮变化监听，确认图分设置后再添加
            mSbDelivery.setChecked(shopDetail.isSelfGet());
            mSbDelivery.setOnCheckedChangeListener(checkedChangeListener);
        }
    }

    //到店自提接送开关监听
    CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            try {
                // If cloning throws, the trace is printed, nothing is sent and the switch stays in
                // its new position.
                modifiedShop = (ShopDetailBean) shopDetail.clone();
                modifiedShop.setSelfGet(isChecked);
                uploadSelfGetSetting(modifiedShop);
            } catch (CloneNotSupportedException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    };

    //到店自提设置上传
    private void uploadSelfGetSetting(final ShopDetailBean modifiedShop) {
        OkGo.<ResponseRoot>post("https://api.merchant.example/v1/takeoutset/takeoutset-update")
                .params("selfGet", modifiedShop.isSelfGet() ? 1 : 0)
                .execute(new DialogCallback<ResponseRoot>(this) {
                    @Override
                    public void onError(Response<ResponseRoot> response) {
                        super.onError(response);
                        // Redrawing from the unchanged shopDetail puts the switch back. For
                        // example, a failed turn-off shows the switch on again.
                        refreshShopInfo();
                    }

                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        // No redraw is needed here, because the switch already shows the new
                        // value. A reply without a body or resultObj leaves shopDetail at the old
                        // value.
                        if (response.body() != null && response.body().resultObj != null) {
                            shopDetail = modifiedShop;
                        }
                    }
                });
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

}
