/*
 * Shows today's trade summary card. initView sizes the background to the content, posts the
 * measured card height as a "view_pager_height" TaggedValue, and opens ChartBillActivity on tap
 * when the "F_BILL_REPORT_MGT" check passes. initData does nothing, so the summary is loaded only
 * when a "open_bill" or "home_refresh_today_payment" event arrives. loadSummary then fetches the
 * figures and showSummary writes them into the text views.
 */
package com.velriro.lxq.manager.module.home.framgent;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseFragment;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.home.bean.TodayPaymentBean;
import com.velriro.lxq.manager.module.main.chartbill.activity.ChartBillActivity;
import com.velriro.lxq.manager.module.my.AccountPermissionUtils;
import com.velriro.lxq.manager.module.my.selectshop.bean.AccountPermissionBean;
import com.velriro.lxq.manager.util.DisplayUtil;
import com.velriro.lxq.manager.util.PriceUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页-交易
 */
public class TodayPaymentFragment extends BaseFragment {
    ImageView ivBg;
    TextView tvNew;
    TextView tvPayment;
    TextView tvPaymentNum;
    TextView tvOrderNum;
    TextView tvRate;
    RelativeLayout rlRoot;
    RelativeLayout rlContent;

    private List<AccountPermissionBean> accountPermissions;


    @Override
    public int getContextResourceId() {
        return R.layout.home_fragment_today_payment;
    }

    @Override
    public void initView() {
        ivBg = view.findViewById(R.id.iv_bg);
        tvNew = view.findViewById(R.id.tv_new);
        tvPayment = view.findViewById(R.id.tv_payment);
        tvPaymentNum = view.findViewById(R.id.tv_payment_num);
        tvOrderNum = view.findViewById(R.id.tv_order_num);
        tvRate = view.findViewById(R.id.tv_rate);
        rlRoot = view.findViewById(R.id.rl_root);
        rlContent = view.findViewById(R.id.rl_content);

        // Permissions are read once here, and the tap check uses this snapshot.
        accountPermissions = AccountPermissionUtils.loadPermissions(context);

        // Measured by hand so both measured heights are available here, before layout.
        DisplayUtil.measureView(rlRoot);
        DisplayUtil.measureView(rlContent);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                rlContent.getMeasuredHeight());
        ivBg.setLayoutParams(params);

        // 通知外部页面的高度
        TaggedValue<Integer> taggedValue = new TaggedValue<>("view_pager_height");
        taggedValue.setValue(rlRoot.getMeasuredHeight());
        EventBus.getDefault().post(taggedValue);

        rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AccountPermissionUtils.hasPermission(accountPermissions, "F_BILL_REPORT_MGT", true)) {
                    return;
                }

                goActivity(ChartBillActivity.class);
            }
        });
    }

    @Override
    public void initData() {

    }

    private void loadSummary() {
        // Skips the request when the fragment is not attached to an activity.
        if (getActivity() == null) {
            return;
        }

        OkGo.<ResponseRoot<TodayPaymentBean>>get("https://api.shop.example/v1/bill/today-summary")
                .tag(this)
                .execute(new JsonCallback<ResponseRoot<TodayPaymentBean>>() {
                    @Override
                    public void onSuccess(Response<ResponseRoot<TodayPaymentBean>> response) {
                        // If getResultObj is null, the text views keep their earlier values.
                        TodayPaymentBean bean = response.body().getResultObj();
                        if (bean != null) {
                            showSummary(bean);
                        }
                    }
                });
    }

    private void showSummary(TodayPaymentBean summary) {
        // 今日交易（元）
        if (tvPayment != null) {
            tvPayment.setText(PriceUtils.formatPrice(summary.getTodayTradeAmount()));
        }

        // 交易笔数
        if (tvPaymentNum != null) {
            tvPaymentNum.setText(PriceUtils.formatPrice(summary.getIncomeNum()));
        }

        // 订单总数
        if (tvOrderNum != null) {
            tvOrderNum.setText(PriceUtils.formatPrice(summary.getGoodOrderNum()));
        }

        // 支付成功率
        if (tvRate != null) {
            // A null or empty rate is shown as "0%"; any other value is shown as received.
            tvRate.setText(TextUtils.isEmpty(summary.getOnDayRate()) ? "0%" : summary.getOnDayRate());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(TaggedValue info) {
        String tag = info.getTag();

        // Both tags reload the summary. A null tag matches neither, because equals on a literal
        // returns false for null.
        if ("open_bill".equals(tag)) {
            loadSummary();
        }

        // 刷新数据
        if ("home_refresh_today_payment".equals(tag)) {
            loadSummary();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events can arrive whenever the
        // fragment exists, including before initView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
