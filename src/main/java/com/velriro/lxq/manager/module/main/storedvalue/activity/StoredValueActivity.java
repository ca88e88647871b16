/*
 * Shows the shop's stored-value card settings. initData loads the card info once, and fillInfo
 * sets the open switch, the user count and whether a discount has been set. A user toggle of the
 * switch posts the new open status to the server immediately. The fillingInfo flag is shared
 * between fillInfo and the switch listener so that the loaded state is not posted back. Taps on
 * the two rows open the discount list or the receiving-user list, the latter with type
 * stored_value.
 */
package com.velriro.lxq.manager.module.main.storedvalue.activity;

import android.text.Html;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.discountcard.ReceiveUserActivity;
import com.velriro.lxq.manager.module.main.storedvalue.bean.StoredValueInfoBean;
import com.velriro.lxq.manager.widget.SwitchButton;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class StoredValueActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.sbtn_open)
    SwitchButton sbtnOpen;
    @BindView(R.id.tv_member_stored_value_discount)
    TextView tvMemberStoredValueDiscount;
    @BindView(R.id.tv_member_stored_value_user)
    TextView tvMemberStoredValueUser;

    /**
     * True only while fillInfo calls setChecked. The switch listener reads it to skip posting a
     * state that came from the server.
     */
    private boolean fillingInfo;

    @Override
    public void initView() {

        tvTitle.setText(R.string.stored_value);
        // Every reported check change, except one set from loaded info, posts the new state right away.
        sbtnOpen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!fillingInfo) {
                    updateOpenStatus(isChecked);
                }
            }
        });
    }

    @Override
    public void initData() {
        loadStoreCardInfo();
    }

    /**
     * The request carries no parameters. A null result object leaves the views as laid out.
     */
    private void loadStoreCardInfo() {
        OkGo.<ResponseRoot<StoredValueInfoBean>>get("https://api.example/api/card/store/shop-store-card-info")
                .tag(this)
                .execute(new JsonCallback<ResponseRoot<StoredValueInfoBean>>() {
                    @Override
                    public void onSuccess(Response<ResponseRoot<StoredValueInfoBean>> response) {
                        StoredValueInfoBean infoBean = response.body().getResultObj();
                        if (infoBean != null) {
                            fillInfo(infoBean);
                        }
                    }
                });
    }

    private void fillInfo(StoredValueInfoBean infoBean) {
        // The flag is raised and lowered around setChecked, so it only covers a change reported
        // during that call. Moving either assignment would let the loaded value be posted back as
        // a user change.
        fillingInfo = true;
        sbtnOpen.setChecked(infoBean.isOpenStatus());
        fillingInfo = false;
        // getTakeNum fills the format argument of stored_value_user_amount, and the resulting
        // string is parsed as HTML before it is shown.
        tvMemberStoredValueUser.setText(Html.fromHtml(getString(R.string.stored_value_user_amount, infoBean.getTakeNum())));
        tvMemberStoredValueDiscount.setText(getString(infoBean.isHasDiscount() ? R.string.had_set : R.string.not_set));
    }

    /**
     * The success callback does nothing further; the switch keeps whatever state the user gave it.
     */
    private void updateOpenStatus(boolean openStatus) {
        OkGo.<ResponseRoot>post("https://api.example/api/card/store/update-store-open-status")
                .tag(this)
                .params("openStatus", openStatus)
                .execute(new JsonCallback<ResponseRoot>() {
                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {

                    }
                });
    }


    @Override
    public int getContextResourceId() {
        return R.layout.stored_value_activity_main;
    }

    /**
     * Each row id opens its own screen. The user list receives the key "type" with the value
     * "stored_value".
     */
    @OnClick({R.id.iv_back, R.id.ll_member_stored_value_discount, R.id.ll_member_stored_value_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_member_stored_value_discount:
                goActivity(StoredValueDiscountActivity.class);
                break;

            case R.id.ll_member_stored_value_user:
                goActivity(ReceiveUserActivity.class, new KeyValue("type", "stored_value"));
                break;
        }
    }
}
