/*
 * Confirm screen for a stored-value payment. initData copies the amount, pay type, member and
 * order numbers from the intent and shows the amount and member. The confirm button sends these
 * values, with the cashier from UserSettings, as one POST. Fields from the answer's map open the
 * success screen. On error, the fail screen opens with this screen's own values and the server
 * message.
 */
package com.velriro.lxq.manager.module.main.receive;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.UserSettings;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.google.gson.internal.LinkedTreeMap;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * 储值卡收款：从会员的储值余额中扣款
 * payPrice 金额, payType 支付方式(storePay), memCode 会员编号, orderNumber / goodsOrderNo 订单编号
 */
public class StorePayActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_member)
    TextView mTvMember;

    /**
     * All five values come straight from the intent and are sent unchanged; an absent extra stays
     * null.
     */
    private String payPrice;
    private String payType;
    private String memCode;
    private String orderNumber;
    private String goodsOrderNo;

    @Override
    public int getContextResourceId() {
        return R.layout.receive_activity_store_pay;
    }

    @Override
    public void initView() {
        mTvTitle.setText(R.string.receive_store_pay_title);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        payPrice = intent.getStringExtra("payPrice");
        payType = intent.getStringExtra("payType");
        memCode = intent.getStringExtra("memCode");
        orderNumber = intent.getStringExtra("orderNumber");
        goodsOrderNo = intent.getStringExtra("goodsOrderNo");
        // The amount is shown exactly as received, for example "12.50" displays as ¥12.50, with no
        // reformatting.
        mTvMoney.setText("¥" + payPrice);
        mTvMember.setText(memCode);
    }

    @OnClick({R.id.iv_back, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_ok:
                // Every confirm tap that gets past the debounce sends a new request.
                receiveStorePay();
                break;
        }
    }

    /**
     * Charges the member's stored value for the current goods order, under the logged-in cashier.
     * The answer has the same shape as a cash or card payment's and opens the success screen; a
     * refusal opens the fail screen with the server's message.
     */
    private void receiveStorePay() {
        // tradeType is fixed to appGather. amount is the payPrice text as it came in, not a parsed
        // number.
        OkGo.<ResponseRoot>post("https://shopapi.example/api/payment/receive-store-pay")
                .params("payType", payType)
                .params("tradeType", "appGather")
                .params("cashierAccountId", UserSettings.getInstance().getMerId())
                .params("cashierAccountRealName", UserSettings.getInstance().getCashierName())
                .params("memCode", memCode)
                .params("orderNumber", orderNumber)
                .params("goodsOrderNo", goodsOrderNo)
                .params("amount", payPrice)
                .execute(new DialogCallback<ResponseRoot>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        // A missing body, or a resultObj that Gson did not read as a JSON object
                        // map, ends the callback here with no screen opened.
                        if (response.body() == null || !(response.body().resultObj instanceof LinkedTreeMap)) {
                            return;
                        }
                        LinkedTreeMap map = (LinkedTreeMap) response.body().resultObj;
                        // Gson reads JSON numbers as Double, which is why tradeAmount is cast to
                        // double. The other fields go through String.valueOf, so an absent key
                        // becomes the text "null".
                        goActivity(ReceiptSuccessActivity.class,
                                new KeyValue("payType", String.valueOf(map.get("payType"))),
                                new KeyValue("tradeAmount", (double) map.get("tradeAmount")),
                                new KeyValue("orderNumber", String.valueOf(map.get("orderNumber"))),
                                new KeyValue("cashierAlias", String.valueOf(map.get("cashierAlias"))),
                                new KeyValue("cashierRealName", String.valueOf(map.get("cashierRealName"))));
                    }

                    @Override
                    public void onError(Response<ResponseRoot> response) {
                        // The base callback's error handling runs first, then the fail screen
                        // opens.
                        super.onError(response);
                        // payType, amount and order number come from this screen's intent, not the
                        // server. payPrice must parse as a number, for example "12.50" gives 12.5.
                        // state is fixed to 0, and result is resultMsg, or an empty string when
                        // there is no body.
                        goActivity(ReceiptFailActivity.class,
                                new KeyValue("payType", payType),
                                new KeyValue("tradeAmount", Double.parseDouble(payPrice)),
                                new KeyValue("orderNumber", orderNumber),
                                new KeyValue("state", 0),
                                new KeyValue("result", response.body() == null ? "" : response.body().resultMsg));
                    }
                });
    }
}
