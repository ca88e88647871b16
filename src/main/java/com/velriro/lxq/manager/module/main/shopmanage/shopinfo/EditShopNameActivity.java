/*
 * One screen edits three shop fields, chosen by the type extra: the name, the service phone or the
 * service WeChat id. initData picks the title, hint, input type and length cap for that type,
 * loads the current value and opens the keyboard. save picks the matching endpoint and parameter
 * name and posts the trimmed value. On success the name is also stored in ShopSettings, the same
 * event is posted for all three types, the keyboard is hidden and the page closes.
 */
package com.velriro.lxq.manager.module.main.shopmanage.shopinfo;

import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.util.KeyBoardUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改店铺名称、客服电话或客服微信：extra "type" 为 shop_name、shop_phone 或 shop_wechat，"content" 为当前值。
 * 保存成功后发出 "shop_name" 事件，店铺信息、店铺管理和首页据此刷新。
 */
public class EditShopNameActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.edt_content)
    EditText edtContent;

    /**
     * Set once in initData and read again by save and by its success callback.
     */
    private String type;

    @Override
    public int getContextResourceId() {
        return R.layout.shop_manage_activity_edit_shop_name;
    }

    @Override
    public void initView() {
        tvRight.setText(R.string.save);
    }

    @Override
    public void initData() {
        type = getIntent().getStringExtra("type");
        if ("shop_phone".equals(type)) {
            tvTitle.setText(R.string.shop_info_phone);
            edtContent.setHint(R.string.shop_info_phone_hint);
            edtContent.setInputType(InputType.TYPE_CLASS_PHONE);
            // setFilters replaces any filters set in the layout, so this cap is the only length
            // limit on the field.
            edtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        } else if ("shop_wechat".equals(type)) {
            tvTitle.setText(R.string.shop_info_wechat);
            edtContent.setHint(R.string.shop_info_wechat_hint);
            edtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        } else {
            // A missing or unknown type falls back to editing the name, so save later takes the
            // name branch with its empty check.
            type = "shop_name";
            tvTitle.setText(R.string.shop_info_name);
            edtContent.setHint(R.string.shop_info_name_hint);
            edtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        }
        String content = getIntent().getStringExtra("content");
        // Empty or missing content leaves the field blank so the hint stays visible.
        if (!TextUtils.isEmpty(content)) {
            edtContent.setText(content);
            edtContent.setSelection(edtContent.getText().length());
        }
        KeyBoardUtil.getInstance(this).show(edtContent);
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // Trimmed here, so every branch of save receives the value without leading or
                // trailing spaces.
                save(edtContent.getText().toString().trim());
                break;
        }
    }

    /**
     * 店铺名称不能为空；电话和微信可以清空
     */
    private void save(final String value) {
        String url;
        String key;
        if ("shop_phone".equals(type)) {
            url = "https://shopapi.example/v1/shop/update-shop-phone";
            key = "phone";
        } else if ("shop_wechat".equals(type)) {
            url = "https://shopapi.example/v1/shop/update-shop-weixin";
            key = "weixin";
        } else {
            // For example, input of only spaces trims to an empty string and shows the name hint
            // as a toast; no request is sent.
            if (TextUtils.isEmpty(value)) {
                ToastUtils.showShort(R.string.shop_info_name_hint);
                return;
            }
            url = "https://shopapi.example/v1/shop/update-shop-name";
            key = "name";
        }
        // The request carries a single form parameter; for example, type shop_phone sends the
        // value under phone.
        OkGo.<ResponseRoot>post(url).tag(this)
                .params(key, value)
                .execute(new DialogCallback<ResponseRoot>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        if ("shop_name".equals(type)) {
                            // Only the name is written to ShopSettings; phone and WeChat values
                            // are not stored locally.
                            ShopSettings.getInstance().setShopName(value);
                        }
                        ToastUtils.showShort(R.string.shop_info_update_success);
                        // The tag is shop_name even after a phone or WeChat change, so subscribers
                        // to that tag hear about all three.
                        EventBus.getDefault().post(new TaggedValue<>("shop_name"));
                        // Hidden before finish so the keyboard does not stay open over the
                        // previous screen.
                        KeyBoardUtil.getInstance(EditShopNameActivity.this).hide(edtContent);
                        finish();
                    }
                });
    }
}
