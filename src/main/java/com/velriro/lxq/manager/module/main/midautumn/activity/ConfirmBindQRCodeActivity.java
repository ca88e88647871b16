/*
 * Asks the user to confirm binding a scanned code, shown by its number, to the game, and then
 * submits the bind. initData reads the no, result and gameAlias extras from BindQRCodeActivity and
 * builds a prompt with the number in a different color. Pressing OK posts the scanned text and
 * alias. On success it shows the reply's message in a toast, posts the result on EventBus as a
 * TaggedValue tagged mid_autumn_bind, and closes both the scanner screen and this one. The
 * activity registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.velriro.lxq.manager.module.main.midautumn.activity;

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
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 博饼二维码 绑定
 */
public class ConfirmBindQRCodeActivity extends BaseActivity {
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

    private String gameAlias;
    private String resultUrl;//二维码内容

    @Override
    public int getContextResourceId() {
        return R.layout.mid_autumn_activity_bind_confirm;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.mid_autumn_bind_title);
    }

    @Override
    public void initData() {
        resultUrl = getIntent().getStringExtra("result");
        String no = getIntent().getStringExtra("no");
        gameAlias = getIntent().getStringExtra("gameAlias");
        // Without a number, tvNo keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(no)) {
            // The fixed text before the number is 8 characters long, and the span offsets below
            // depend on that 8.
            String content = "是否确定将编号为" + no + "的博饼码绑定至该博饼活动";
            int length = content.length();
            int numberLength = no.length();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_content));
            spannableStringBuilder.setSpan(foregroundColorSpan, 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.theme));
            // Example: for a 4-character number, 0 to 8 is the prefix, 8 to 12 is the number in
            // the theme color, and 12 to 24 is the 12-character suffix.
            spannableStringBuilder.setSpan(foregroundColorSpan2, 8, 8 + numberLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan foregroundColorSpan3 = new ForegroundColorSpan(getResources().getColor(R.color.text_content));
            spannableStringBuilder.setSpan(foregroundColorSpan3, 8 + numberLength, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvNo.setText(spannableStringBuilder);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_ok:
                // An empty scanned text cannot be submitted, so the user is asked to scan again
                // instead.
                if (TextUtils.isEmpty(resultUrl)) {
                    ToastUtils.showShort(R.string.mid_autumn_scan_again);
                } else {
                    submitBind();
                }
                break;
        }
    }

    //提交绑定
    private void submitBind() {
        // A POST with the scanned text as qcodeUrl and the alias as gameAlias. Only the success
        // case is handled here.
        OkGo.<ResponseRoot>post("https://shopapi.example/api/activity/dice/qcode/submit-dice-pre-qcode-bind").tag(this)
                .params("qcodeUrl", resultUrl)
                .params("gameAlias", gameAlias)
                .execute(new DialogCallback<ResponseRoot>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        ToastUtils.showShort(response.body().getResultMsg());
                        // resultObj is cast to String, so a value of another type would throw
                        // ClassCastException.
                        String result = (String) response.body().getResultObj();
                        TaggedValue<String> taggedValue = new TaggedValue<>("mid_autumn_bind");
                        taggedValue.setValue(result);
                        EventBus.getDefault().post(taggedValue);
                        // Also finishes any open BindQRCodeActivity, so going back does not return
                        // to the scanner.
                        ActivityUtils.finishActivity(BindQRCodeActivity.class);
                        finish();
                    }
                });
    }

    @Subscribe
    public void event(TaggedValue value) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
