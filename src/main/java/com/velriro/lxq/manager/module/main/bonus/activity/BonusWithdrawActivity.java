/*
 * Screen for withdrawing bonus money. It reads the account info, nickname and account code from
 * the launching intent. It then fetches the withdrawable amount and the last withdrawal time, and
 * lets the user type an amount or fill in the whole balance. Tapping OK runs a permission check
 * and the local limits (1 to 200, at most one withdrawal on the date of the last one) before
 * posting the request. On success a centred popup appears; confirming it opens the record screen,
 * and closing it posts a "bonus_withdraw" EventBus event. canTakeMoney and lastCashTime are shared
 * between the fetch callback and the click handlers, and keep their defaults until a fetch
 * succeeds.
 */
package com.velriro.lxq.manager.module.main.bonus.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.account.UserSettings;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.bonus.bean.BonusAccoutInfoBean;
import com.velriro.lxq.manager.module.main.bonus.bean.WithdrawableBean;
import com.velriro.lxq.manager.module.my.AccountPermissionUtils;
import com.velriro.lxq.manager.module.my.selectshop.bean.AccountPermissionBean;
import com.velriro.lxq.manager.util.CommonUtil;
import com.velriro.lxq.manager.util.DateUtils;
import com.velriro.lxq.manager.util.DisplayUtil;
import com.velriro.lxq.manager.widget.XEditText;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BonusWithdrawActivity extends BaseActivity {


    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edt_money)
    XEditText edtMoney;
    @BindView(R.id.tv_withdraw_all)
    TextView tvWithdrawAll;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.tv_no_4_content_4)
    TextView tvNo4Content4;
    @BindView(R.id.tv_no_1_content_1)
    TextView tvNo1Content1;
    /**
     * Starts at 0 and is set only by a successful fetch, so withdraw-all fills in "0.00" until
     * then.
     */
    private double canTakeMoney;//可提现金额
    private String openId;
    private String accountCode;

    /**
     * Loaded once in initData and checked for "B_BOUNTY_CASH" on every OK tap.
     */
    private List<AccountPermissionBean> permissionList;
    /**
     * Only the text before its first space is used, as a date compared with today; null or empty
     * skips the once-a-day check.
     */
    private String lastCashTime;

    private BonusAccoutInfoBean accountInfo;

    @Override
    public int getContextResourceId() {
        return R.layout.bonus_activity_withrow;
    }

    @Override
    public void initView() {
        // The caller must put the bean under the key "bonusAccoutInfoBean"; it goes whole to
        // CommonUtil to fill the withdrawal range text.
        accountInfo = getSerializableExtra(BonusAccoutInfoBean.class,"bonusAccoutInfoBean");
        CommonUtil.setWithdrawalRange(tvNo1Content1,accountInfo,false);

        tvTitle.setText(R.string.bonus_withdraw);
        edtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // OK stays disabled while the field is blank or only spaces, so
                // validateAndWithdraw never parses an empty string.
                tvOk.setEnabled(!TextUtils.isEmpty(edtMoney.getText().toString().trim()));
            }
        });


        // Once the balance arrives, loadCanTakeMoney also calls setDecimalFilter(2) on this field.
        edtMoney.setMinNumFilter(0.0, 2);//最小值0.00，保留2位小数点

    }

    @Override
    public void initData() {

        permissionList = AccountPermissionUtils.loadPermissions(this);

        Intent intent = getIntent();
        openId = intent.getStringExtra("openId");

        String nickName = intent.getStringExtra("nickName");
        // Kept only to be forwarded to BonusRecordActivity when the success popup is confirmed.
        accountCode = getIntent().getStringExtra("accountCode");
        // The nickname from the intent is inserted into the fourth explanation line.
        tvNo4Content4.setText(getString(R.string.bonus_withdraw_explain4,nickName));
        loadCanTakeMoney();//查询可提现金额
    }

    /**
     * 查询可提现金额
     *
     */
    private void loadCanTakeMoney() {
        String url = "https://api.merchant.example/api/bounty/account/get-can-take-money";
        // Tagged with this activity so OkGo can link the request to this screen.
        OkGo.<ResponseRoot<WithdrawableBean>>get(url).tag(this)
                .execute(new DialogCallback<ResponseRoot<WithdrawableBean>>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot<WithdrawableBean>> response) {
                        WithdrawableBean resultObj = response.body().getResultObj();
                        // With a null result both fields keep their defaults: the balance stays 0
                        // and lastCashTime stays null.
                        if (resultObj!=null){
                            canTakeMoney = resultObj.getCanTakeMoney();
                            // For example, a balance of 8.5 shows as "8.50" in the hint.
                            edtMoney.setHint(getString(R.string.bonus_withdrawable_money, String.format("%.2f", canTakeMoney)));//精确到2位小数点

                            edtMoney.setDecimalFilter(2);//限制小数点后两位

                            lastCashTime = resultObj.getLastCashTime();
                        }
                    }
                });
    }



    /**
     * Runs only from the success callback of submitTakeMoney, so it appears only after the server
     * accepted a request.
     */
    private void showApplyPopup() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.bonus_pop_withdraw_apply, null);
        DisplayMetrics dm = DisplayUtil.getDisplayMetrics(mContext);
        // The popup is 80% of the screen width, e.g. 1080 px gives 864 px.
        int windowPopWidth = (int) (dm.widthPixels*0.8);
        final PopupWindow popupWindow = new PopupWindow(getCurrentFocus(), windowPopWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.PopAnimStyleCenter);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setContentView(view);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(root, Gravity.CENTER, 0, 0);
        // The window is dimmed to 0.6 while the popup shows; onDismiss restores it to 1.
        backgroundAlpha(0.6f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // This activity also receives the event through its own subscriber while it is
                // registered.
                EventBus.getDefault().post(new TaggedValue<>("bonus_withdraw"));//通知提现成功
                backgroundAlpha(1f);
            }
        });

        // Confirming opens the record list for accountCode and finishes this screen; dismiss then
        // triggers onDismiss, which posts the event and restores the alpha.
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //确定
                goActivity(BonusRecordActivity.class,new KeyValue("accountCode",accountCode));
                finish();
                popupWindow.dismiss();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Greenrobot EventBus rejects registering a class with no @Subscribe method, so the empty
        // event handler below lets this call succeed.
        super.onCreate(savedInstanceState);
        //接受事件
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration from onCreate so the bus no longer holds this activity.
        super.onDestroy();
        //取消接受事件
        EventBus.getDefault().unregister(this);
    }

    //事件订阅，不做处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(TaggedValue message) {

    }

    /**
     * Reached through the binding class's debouncing listeners for these three views.
     */
    @OnClick({R.id.tv_ok, R.id.iv_back, R.id.tv_withdraw_all})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_back://退出
                finish();
                break;
            case R.id.tv_ok://提现
                // When the permission check fails, nothing is validated or sent.
                if (!AccountPermissionUtils.hasPermission(permissionList, "B_BOUNTY_CASH", true)){
                    return;
                }
                validateAndWithdraw();
                break;
            case R.id.tv_withdraw_all://全部提取
                // Locale.US forces a dot as the decimal separator, e.g. 12.5 becomes "12.50" and
                // the cursor then moves to the end.
                String data = String.format(Locale.US, "%.2f", canTakeMoney);
                if (!TextUtils.isEmpty(data)) {
                    edtMoney.setText(data);
                    edtMoney.setSelection(data.length());
                }
                break;
        }
    }

    private void validateAndWithdraw() {
        // The bounds are inclusive: "0.99" fails the first check, "200.01" the second, and "1" and
        // "200" pass both.
        String money = edtMoney.getText().toString().trim();
        //不小于1元
        if (Double.valueOf(money) < 1) {
            ToastUtils.showShort(R.string.bonus_withdraw_not_less_1);
            return;
        }
        if (Double.valueOf(money) > 200) {
            ToastUtils.showShort(R.string.bonus_withdraw_not_more_200);
            return;
        }
        //每天只能提取一次
        if (!TextUtils.isEmpty(lastCashTime) && DateUtils.getDay(new Date()).equals(lastCashTime.split(" ")[0])) {
            // Reached when the part of lastCashTime before the first space equals today's
            // DateUtils.getDay string.
            ToastUtils.showShort(R.string.bonus_withdraw_only_once);
            return;
        }

        // The trimmed text is sent exactly as typed, e.g. "12.5" rather than "12.50".
        submitTakeMoney(money);
    }

    private void submitTakeMoney(String money) {
        String url = "https://api.merchant.example/api/bounty/account/take-money";

        // The request sends the amount with the merchant code and the shop name from the shared
        // settings singletons.
        OkGo.<ResponseRoot>post(url).tag(this)
                .params("appId", "YOUR_WECHAT_APP_ID")
                .params("money", money)
                .params("merCode", UserSettings.getInstance().getMerCode())
                .params("loginShopName",ShopSettings.getInstance().getShopName())
                .execute(new DialogCallback<ResponseRoot>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        // Only the success path reacts here; no other outcome is handled in this
                        // callback.
                        showApplyPopup();
                    }


                });
    }
}
