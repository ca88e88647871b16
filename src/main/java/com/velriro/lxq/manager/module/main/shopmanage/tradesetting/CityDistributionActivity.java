/*
 * Shows and edits the shop's same-city delivery settings: a switch for merchant delivery, plus
 * labels for the delivery fee, minimum order, free-delivery threshold and delivery area. The
 * ShopDetailBean arrives as the "bean" intent extra and is drawn by refreshShopInfo. It is
 * replaced in two ways: by a successful switch upload, or by the bean that
 * SetCityDistributionActivity returns. Both flipping the switch and opening the detailed settings
 * need shop coordinates stored in ShopSettings. Without them a dialog leads to a location
 * permission request and then to the address map. shopDetail is what the screen draws, and
 * modifiedShop holds a pending switch change until the server accepts it.
 */
package com.velriro.lxq.manager.module.main.shopmanage.tradesetting;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.PermissionCallback;
import com.velriro.lxq.manager.base.PermissionDispatcher;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.shopmanage.shopinfo.ShopAddressMapActivity;
import com.velriro.lxq.manager.module.main.shopmanage.tradesetting.bean.ShopDetailBean;
import com.velriro.lxq.manager.widget.SimpleAlertDialog;
import com.velriro.lxq.manager.widget.SwitchButton;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 同城配送
 *
 */

public class CityDistributionActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.sb_distribution)
    SwitchButton mSbDistribution;
    @BindView(R.id.tv_send_fee)
    TextView mTvSendFee;
    @BindView(R.id.tv_begin_fee)
    TextView mTvBeginFee;
    @BindView(R.id.tv_free_fee)
    TextView mTvFreeFee;
    @BindView(R.id.tv_range)
    TextView mTvRange;

    /**
     * Holds the most recent location prompt so onDestroy can close it; each new prompt overwrites
     * the reference.
     */
    private SimpleAlertDialog alertDialog;//GPS提示弹框
    //接口映射对象
    private ShopDetailBean shopDetail;
    /**
     * Cloned from shopDetail with only the switch value changed; it becomes shopDetail only inside
     * onSuccess.
     */
    private ShopDetailBean modifiedShop;//修改后的对象值

    @Override
    public void initView() {
        tvTitle.setText(R.string.str_trade_setting_online_activity_shop_distribution);
    }

    @Override
    public void initData() {
        // The extra must be a ShopDetailBean. Otherwise nothing is loaded and the switch listener
        // is never attached, so flipping the switch sends nothing.
        if (getIntent() != null && getIntent().hasExtra("bean") && getIntent().getSerializableExtra("bean") instanceof ShopDetailBean) {
            shopDetail = (ShopDetailBean) getIntent().getSerializableExtra("bean");
            refreshShopInfo();
        }
    }

    //数据刷新
    private void refreshShopInfo() {
        if (shopDetail != null) {
            // Calling setChecked with the listener attached would fire onCheckedChanged and upload
            // the value that was just loaded.
            mSbDistribution.setOnCheckedChangeListener(null);//状态变化，先去除滑动按钮变化监听，确认图分设置后再添加
            mSbDistribution.setChecked(shopDetail.isMerSend());
            mSbDistribution.setOnCheckedChangeListener(checkedChangeListener);

            // An empty fee shows as "0元"; for example a sendFee of "5" shows as "5元".
            mTvSendFee.setText(TextUtils.isEmpty(shopDetail.getSendFee()) ? "0元" : (shopDetail.getSendFee() + "元"));
            mTvBeginFee.setText(TextUtils.isEmpty(shopDetail.getBeginOrderMoney()) ? "0元" : (shopDetail.getBeginOrderMoney() + "元"));
            // Unlike the two fees, an empty free-delivery threshold shows "未设置" rather than "0元".
            mTvFreeFee.setText(TextUtils.isEmpty(shopDetail.getFreeLimit()) ? "未设置" : (shopDetail.getFreeLimit() + "元"));

            //根据配送范围，选择配送区域类型显示对应名称
            String rangeName = "全城";
            // The two arrays are parallel: the type at index i has its display name at the same
            // index i.
            String[] rangeNames = getResources().getStringArray(R.array.str_array_distribution_area_name);
            String[] rangeTypes = getResources().getStringArray(R.array.str_array_distribution_area_type);
            // The first matching type wins. For example, if sendRange equals rangeTypes[2],
            // rangeNames[2] is shown. With no match, or a null sendRange, the label stays "全城".
            for (int i = 0; i < rangeTypes.length; i++) {
                if (rangeTypes[i].equals(shopDetail.getSendRange())) {
                    rangeName = rangeNames[i];
                    break;
                }
            }
            mTvRange.setText(rangeName);
        } else {
            // With no bean, placeholder texts are shown, and the switch keeps its layout state
            // without a listener.
            mTvSendFee.setText("0元");
            mTvBeginFee.setText("0元");
            mTvFreeFee.setText("未设置");
            mTvRange.setText("全城");
        }
    }

    //同城配送接送开关监听（开启需要先进行地址定位）
    CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // The coordinates are read fresh on every toggle, so a location saved through the map
            // screen counts on the next attempt.
            String shopLongitude = ShopSettings.getInstance().getShopLongitude();
            String shopLatitude = ShopSettings.getInstance().getShopLatitude();
            if (TextUtils.isEmpty(shopLongitude) || TextUtils.isEmpty(shopLatitude)) {
                // Puts the switch back to its previous position with the listener detached, so the
                // revert does not re-enter this method.
                mSbDistribution.setOnCheckedChangeListener(null);
                mSbDistribution.setChecked(!isChecked);
                mSbDistribution.setOnCheckedChangeListener(checkedChangeListener);
                //提示去定位
                alertDialog = new SimpleAlertDialog.Builder(CityDistributionActivity.this)
                        .setTitle("您当前店铺地址未进行定位").setMessage("须进行地址定位后，才可开启该服务")
                        .setPositiveButton("去定位", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                //GPS授权
                                requestLocationPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
                            }
                        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).show();
            } else {
                try {
                    // Cloning leaves shopDetail unchanged while the request is in flight. If clone
                    // throws, the trace is printed, nothing is sent and the switch stays in its
                    // new position.
                    modifiedShop = (ShopDetailBean) shopDetail.clone();
                    modifiedShop.setMerSend(isChecked);
                    uploadDistributionSetting(modifiedShop);
                } catch (CloneNotSupportedException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }
    };

    @OnClick({R.id.iv_back, R.id.ll_set_distribution})
    public void onViewClicked(View view) {
        // Both clickable views bound in the view binding arrive here and are told apart by id.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_set_distribution:  //设置配送
                //先判断是否有定位
                String shopLongitude = ShopSettings.getInstance().getShopLongitude();
                String shopLatitude = ShopSettings.getInstance().getShopLatitude();
                // Uses the same coordinate check as the switch, so the detailed settings cannot be
                // opened before the shop is located.
                if (TextUtils.isEmpty(shopLongitude) || TextUtils.isEmpty(shopLatitude)) {
                    //提示去定位
                    alertDialog = new SimpleAlertDialog.Builder(CityDistributionActivity.this)
                            .setTitle("您当前店铺地址未进行定位").setMessage("须进行地址定位后，才可开启该服务")
                            .setPositiveButton("去定位", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    //GPS授权
                                    requestLocationPermission(Manifest.permission.ACCESS_COARSE_LOCATION);//弹权，去定位
                                }
                            }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).show();
                } else {
                    // Passes the current bean with request code 0; the edited bean comes back
                    // through onActivityResult.
                    goActivityForResult(SetCityDistributionActivity.class, 0, new KeyValue("bean", shopDetail));
                }
                break;
        }
    }

    //同城配送设置上传
    private void uploadDistributionSetting(final ShopDetailBean modifiedShop) {
        // Only merSend is posted, as 1 or 0; the other fields of modifiedShop are not sent.
        OkGo.<ResponseRoot>post("https://api.merchant.example/v1/takeoutset/takeoutset-update")
                .params("merSend", modifiedShop.isMerSend() ? 1 : 0)
                .execute(new DialogCallback<ResponseRoot>(this) {
                    @Override
                    public void onError(Response<ResponseRoot> response) {
                        super.onError(response);
                        // Redrawing from the unchanged shopDetail moves the switch back. For
                        // example, a failed turn-on shows the switch off again.
                        refreshShopInfo();
                    }

                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        // shopDetail changes only when both the body and resultObj are present.
                        // Any other reply leaves shopDetail and the switch as they are.
                        if (response.body() != null && response.body().resultObj != null) {
                            shopDetail = modifiedShop;
                            refreshShopInfo();
                        }
                    }
                });
    }

    //startActivityForResult
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        //获取同城配送设置结果，刷新数据
        if (intent != null && intent.hasExtra("bean") && intent.getSerializableExtra("bean") instanceof ShopDetailBean) {
            shopDetail = (ShopDetailBean) intent.getSerializableExtra("bean");
            refreshShopInfo();
        }
    }

    //定位授权相关
    private void requestLocationPermission(String... permissions) {
        // Granting the permission opens the address map. Denial is handed to PermissionDispatcher
        // along with the hasAlways flag.
        requestPermission(new PermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean requestSuccess) {
                goActivity(ShopAddressMapActivity.class);
            }

            @Override
            public void onDenied(List permissions, boolean hasAlways) {
                PermissionDispatcher.dispatchResult(this, permissions, hasAlways);
            }
        }, true, permissions);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing a dialog that is still showing keeps its window from outliving the destroyed
        // activity.
        if(alertDialog != null && alertDialog.isShowing()){
            alertDialog.dismiss();
        }
    }

    @Override
    public int getContextResourceId() {
        return R.layout.trade_setting_activity_city_distribution;
    }

}
