/*
 * Lets the user rewrite the shop introduction, shows a live character count, and posts the trimmed
 * text when save is tapped. initData sets the counter once for the preloaded text, and the text
 * watcher updates it after every edit. Besides back, the success handler is the only place that
 * closes the page.
 */
package com.velriro.lxq.manager.module.main.shopmanage.shopinfo;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * 修改店铺介绍：extra "content" 为当前介绍。保存成功后以 RESULT_OK 返回，店铺信息页据此刷新。
 */
public class EditShopIntroduceActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.tv_count)
    TextView tvCount;

    @Override
    public int getContextResourceId() {
        return R.layout.shop_manage_activity_edit_shop_introduce;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.shop_info_introduce);
        tvRight.setText(R.string.save);
        edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the raw text, including leading and trailing spaces that save will trim.
                tvCount.setText(getString(R.string.shop_info_introduce_count, s.length()));
            }
        });
    }

    @Override
    public void initData() {
        String content = getIntent().getStringExtra("content");
        edtContent.setText(TextUtils.isEmpty(content) ? "" : content);
        // Puts the cursor at the end so typing continues after the existing text.
        edtContent.setSelection(edtContent.getText().length());
        tvCount.setText(getString(R.string.shop_info_introduce_count, edtContent.getText().length()));
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // Trimmed before sending; unlike the shop name, an empty introduction is not
                // rejected and is posted as an empty string.
                saveIntroduce(edtContent.getText().toString().trim());
                break;
        }
    }

    private void saveIntroduce(String intro) {
        // Tagged with this activity so OkGo can cancel the request by that tag.
        OkGo.<ResponseRoot>post("https://shopapi.example/v1/shop/update-shop-intro").tag(this)
                .params("intro", intro)
                .execute(new DialogCallback<ResponseRoot>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        ToastUtils.showShort(R.string.shop_info_update_success);
                        // setResult must come before finish, or the caller would not receive
                        // RESULT_OK.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                });
    }
}
