/*
 * Shows a guide image picked by payment type and passes the payment details on to the scan screen.
 * initData copies the intent extras into fields, and onViewClicked later forwards those fields to
 * ReceiptScanActivity when the exchange area is tapped. Before leaving, it records in ShopSettings
 * that the guide was seen. Back simply closes the screen.
 */
package com.velriro.lxq.manager.module.main.receive;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.bean.KeyValue;

/**
 * 功能:    扫码枪扫码说明页
 */
public class ReceiptGuideActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.iv_pay_type)
    ImageView mIvPayType;

    /**
     * Stays false unless the "isBilling" extra is present; every string field stays null if its
     * extra is missing, and is forwarded that way.
     */
    private boolean isBilling;
    private String orderNumber;
    private String goodsOrderNo;
    private String payType;
    private String money;

    @Override
    public void initView() {
        mTvTitle.setText(R.string.str_receipt_guide_activity_title);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("payType")) {
                payType = intent.getStringExtra("payType");
                int placeholder;
                // "alipay" and "weixin" pick their own images, and any other value falls back to
                // the alipay image.
                switch (payType) {
                    case "alipay":
                        placeholder = R.drawable.ic_alipay_explain;
                        break;
                    case "weixin":
                        placeholder = R.drawable.ic_wechat_explain;
                        break;
                    default:
                        placeholder = R.drawable.ic_alipay_explain;
                        break;
                }
                mIvPayType.setImageResource(placeholder);
            }
            if (intent.hasExtra("money")) {
                money = intent.getStringExtra("money");
            }
            if (intent.hasExtra("orderNumber")) {
                orderNumber = intent.getStringExtra("orderNumber");
            }
            if (intent.hasExtra("isBilling")) {
                isBilling = intent.getBooleanExtra("isBilling", false);
            }

            if (intent.hasExtra("goodsOrderNo")) {
                goodsOrderNo = intent.getStringExtra("goodsOrderNo");
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.rl_exchange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitToOrder();
                break;
            case R.id.rl_exchange:
                // The guide flag is set before navigating. The same five values this screen
                // received are passed on, and finishing removes the guide from the back stack.
                ShopSettings.getInstance().setScanGuide(true);
                goActivity(ReceiptScanActivity.class,
                        new KeyValue("isBilling", isBilling),
                        new KeyValue("payType", payType),
                        new KeyValue("orderNumber", orderNumber),
                        new KeyValue("goodsOrderNo", goodsOrderNo),
                        new KeyValue("money", money));
                finish();
                break;
        }
    }

    /**
     * Only finishes, which returns to whatever screen opened the guide.
     */
    private void exitToOrder() {
        finish();
    }

    @Override
    public int getContextResourceId() {
        return R.layout.receive_activity_receipt_guide;
    }
}
