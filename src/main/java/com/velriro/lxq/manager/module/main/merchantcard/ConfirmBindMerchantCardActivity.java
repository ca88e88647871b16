package com.velriro.lxq.manager.module.main.merchantcard;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.UserSettings;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Second step of binding a payment code: shows the number found by the check and submits the bind
 * on confirm.
 */
public class ConfirmBindMerchantCardActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_no)
    TextView tvNo;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    private String qrcodeUrl;

    @Override
    public int getContextResourceId() {
        return R.layout.merchant_card_activity_bind_confirm;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.bind_merchant_card_title);
    }

    @Override
    public void initData() {
        // Both extras come from BindMerchantCardActivity. A missing "result" is caught only when
        // OK is pressed.
        qrcodeUrl = getIntent().getStringExtra("result");
        String no = getIntent().getStringExtra("no");
        // Without a number, the prompt keeps its layout default text.
        if (!TextUtils.isEmpty(no)) {
            String totalText = "是否确定将编号为" + no + "的收款码绑定至您的店铺";
            int totalLength = totalText.length();
            int noLength = no.length();
            SpannableStringBuilder style = new SpannableStringBuilder(totalText);
            //设置字体颜色
            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_content)), 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme)), 8, 8 + noLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_content)), 8 + noLength, totalLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvNo.setText(style);
        }
    }


    @OnClick({
            R.id.iv_back,
            R.id.tv_ok
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_ok:
                // An empty code asks the user to scan again instead of posting.
                if (TextUtils.isEmpty(qrcodeUrl)) {
                    ToastUtils.a(R.string.merchant_card_scan_again);
                    return;
                }
                submitBind();
                break;
            default:
                break;
        }
    }

    /**
     * 绑定提交
     */
    private void submitBind() {
        OkGo.<ResponseRoot>post("https://shopapi.example/v1/preincomeqcode/bind-submit")
                .tag(this)
                .params("qcodeUrl", qrcodeUrl)
                .params("merId", UserSettings.getInstance().getMerId())
                .execute(new DialogCallback<ResponseRoot>(this) {

                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        // Success posts a TaggedValue tagged "bind_merchant_card", and this screen
                        // then finishes.
                        EventBus.getDefault().post(new TaggedValue<String>("bind_merchant_card"));
                        ActivityUtils.c(BindMerchantCardActivity.class);
                        ConfirmBindMerchantCardActivity.this.finish();
                    }
                });


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * This screen receives its own bind_merchant_card event here too and ignores it.
     */
    @Subscribe
    public void event(TaggedValue<?> event) {

    }
}
