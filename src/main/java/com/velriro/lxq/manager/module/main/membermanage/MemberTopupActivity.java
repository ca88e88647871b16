/*
 * Takes a cash top-up for one member: it fetches the store's top-up discount tiers, shows them in
 * a three-column grid and keeps the highlighted tier and the bonus label in step with the amount
 * typed. Tapping a tier writes its amount into the field, and the text watcher then re-runs the
 * tier match, so both entry paths end in updateGiveMoney. The OK button opens a confirmation
 * dialog that validates the amount first. On confirm it posts the charge with the selected tier's
 * number, broadcasts a refresh event for the member, opens the balance screen and closes itself.
 */
package com.velriro.lxq.manager.module.main.membermanage;

import android.content.DialogInterface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.UserSettings;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.membermanage.adapter.MemberTopupDiacountAdapter;
import com.velriro.lxq.manager.module.main.membermanage.bean.MemberInfoBean;
import com.velriro.lxq.manager.module.main.membermanage.bean.TopupDiscountBean;
import com.velriro.lxq.manager.util.KeyBoardUtil;
import com.velriro.lxq.manager.util.PriceUtils;
import com.velriro.lxq.manager.widget.SimpleAlertDialog;
import com.velriro.lxq.manager.widget.XEditText;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MemberTopupActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView rvDiscounts;
    @BindView(R.id.et_money)
    XEditText etMoney;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_give_money)
    TextView tvGiveMoney;
    @BindView(R.id.ll_discount_tip)
    LinearLayout llDiscountTip;

    private MemberTopupDiacountAdapter adapter;

    private MemberInfoBean memberInfo;

    private SimpleAlertDialog dialog;

    /**
     * Every edit, including the setText done by a tier tap, passes through afterTextChanged, which
     * ties the OK button's enabled state and the tier selection to the field's current text.
     */
    private TextWatcher moneyWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // OK is enabled only while the field holds text, which matches the disabled state set
            // in initView for the initially empty field.
            tvOk.setEnabled(!TextUtils.isEmpty(etMoney.getText()));
            updateGiveMoney(TextUtils.isEmpty(etMoney.getText()) ? "" : etMoney.getText().toString());
        }
    };

    @Override
    public void initView() {
        tvTitle.setText(R.string.str_member_topup_activity_title);
        // The same 99999.99 ceiling is checked again in showConfirmDialog, so the two limits must
        // be changed together.
        etMoney.setMaxNumFilter(99999.99, 2);
        tvOk.setEnabled(false);
        tvOk.setText(R.string.str_member_topup_activity_ok);
    }

    @Override
    public int getContextResourceId() {
        return R.layout.activity_member_topup;
    }

    @Override
    public void initData() {
        // The member is read from the "bean" extra only when it really is a MemberInfoBean;
        // otherwise memberInfo stays null, and requestTopup reads it without a check.
        if (getIntent() != null && getIntent().hasExtra("bean") && getIntent().getSerializableExtra("bean") instanceof MemberInfoBean) {
            memberInfo = (MemberInfoBean) getIntent().getSerializableExtra("bean");
        }
        // The watcher is attached before the adapter exists, which is why updateGiveMoney checks
        // the adapter for null.
        etMoney.addTextChangedListener(moneyWatcher);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rvDiscounts.setLayoutManager(gridLayoutManager);
        adapter = new MemberTopupDiacountAdapter();
        rvDiscounts.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The selection is set before the text changes, so when the watcher's
                // updateGiveMoney matches the same tier it keeps this selection rather than
                // picking another.
                TopupDiscountBean topupDiscountBean = (TopupDiscountBean) MemberTopupActivity.this.adapter.getItem(position);
                MemberTopupActivity.this.adapter.setSelectedDiscount(topupDiscountBean);
                etMoney.setText(PriceUtils.formatPrice(topupDiscountBean.getStoreMoney()));
                if (!TextUtils.isEmpty(etMoney.getText())) {
                    // Moves the cursor to the end of the filled-in amount; the emptiness check
                    // avoids setting a selection in an empty field.
                    etMoney.setSelection(etMoney.getText().length());
                }
            }
        });
        loadDiscounts();
    }

    /**
     * Does nothing until tiers have loaded, so typing before the list arrives leaves no tier
     * selected and no bonus shown.
     */
    private void updateGiveMoney(String topupMoness) {
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            // Clearing the field drops the selection and hides the bonus label.
            if (TextUtils.isEmpty(topupMoness)) {
                adapter.setSelectedDiscount(null);
                tvGiveMoney.setVisibility(View.GONE);
                return;
            }
            // Walk the tiers from the last one and select the first tier the entered amount reaches
            List<TopupDiscountBean> discounts = adapter.getData();
            // If the tiers are in ascending order of storeMoney, this picks the largest tier
            // reached; with tiers 100, 500 and 1000, typing 600 skips 1000 at i=2 and selects 500
            // at i=1.
            for (int i = discounts.size() - 1; i >= 0; i--) {
                TopupDiscountBean bean = discounts.get(i);
                try {
                    // A parse failure is swallowed on each pass, so for text that cannot be parsed
                    // the loop runs out and the existing selection is left as it was.
                    double money = Double.parseDouble(topupMoness);
                    if (money >= bean.getStoreMoney()) {
                        TopupDiscountBean seletedDiscount = adapter.getSelectedDiscount();
                        // An existing selection is replaced only when the matched tier differs in
                        // both number and amount; otherwise it is kept and the loop stops.
                        if (seletedDiscount != null) {
                            if (!seletedDiscount.getDiscountNo().equals(bean.getDiscountNo())
                                    && seletedDiscount.getStoreMoney() != bean.getStoreMoney()) {
                                adapter.setSelectedDiscount(bean);
                            }
                            break;
                        }
                        adapter.setSelectedDiscount(bean);
                        break;
                    } else if (i == 0) {
                        adapter.setSelectedDiscount(null);
                        tvGiveMoney.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                }
            }
            if (adapter.getSelectedDiscount() != null) {
                tvGiveMoney.setVisibility(View.VISIBLE);
                // Shows the selected tier's bonus, for example 送20元 when giveMoney formats as 20.
                tvGiveMoney.setText("送" + PriceUtils.formatPrice(adapter.getSelectedDiscount().getGiveMoney()) + "元");
            }
        }
    }

    private void loadDiscounts() {
        OkGo.<ResponseRoot<List<TopupDiscountBean>>>get("https://api.merchant.example/api/card/store/charge-store-discount-list").execute(new DialogCallback<ResponseRoot<List<TopupDiscountBean>>>(this) {
            @Override
            public void onSuccess(Response<ResponseRoot<List<TopupDiscountBean>>> response) {
                // A null body, a null list or an empty list all count as having no tiers, so the
                // discount tip is hidden and the grid stays empty.
                if (response.body() != null && response.body().resultObj != null && response.body().resultObj.size() > 0) {
                    adapter.setNewData(response.body().resultObj);
                } else {
                    llDiscountTip.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response<ResponseRoot<List<TopupDiscountBean>>> response) {
                super.onError(response);
                // A failed request also hides the tip after the callback's default error handling
                // has run.
                llDiscountTip.setVisibility(View.GONE);
            }
        });
    }


    @OnClick({R.id.iv_back, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_ok:
                showConfirmDialog();
                break;
            default:
                break;
        }
    }

    private void showConfirmDialog() {
        // Checks run in order: an empty field, then the 0.01 to 99999.99 range, then text that
        // cannot be parsed; each shows its own toast and returns before the dialog is built.
        if (TextUtils.isEmpty(etMoney.getText())) {
            ToastUtils.showShort(R.string.str_member_topup_activity_money_hint);
            return;
        }
        try {
            double inputMoney = Double.parseDouble(etMoney.getText().toString());
            if (inputMoney < 0.01 || inputMoney > 99999.99) {
                ToastUtils.showShort(R.string.str_member_topup_activity_money_range);
                return;
            }
        } catch (Exception e) {
            ToastUtils.showShort(R.string.str_member_topup_activity_money_error);
            return;
        }
        // The keyboard is hidden before the dialog appears. The dialog is kept in a field so
        // onDestroy can dismiss it.
        KeyBoardUtil.getInstance(this).hide(etMoney);
        dialog = new SimpleAlertDialog.Builder(this).setMessage("是否确认充值？").setPositiveButton(R.string.str_sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                requestTopup();
            }
        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    private void requestTopup() {
        // The amount is sent as the raw field text, not the parsed number, so exactly what the
        // user typed reaches the server.
        PostRequest request = OkGo.<ResponseRoot>post("https://api.merchant.example/api/card/store/mem-store-charge-cash").
                params("storeMoney", "" + etMoney.getText().toString())
                .params("casherAlias", UserSettings.getInstance().getCashierAlias())
                .params("memCode", "" + memberInfo.getMemCode());
        // A discount number is sent only when a tier is selected; an amount below every tier is
        // charged with no discount.
        if (adapter != null && adapter.getSelectedDiscount() != null) {
            request.params("storeDiscountNo", "" + adapter.getSelectedDiscount().getDiscountNo());
        }
        request.execute(new DialogCallback<ResponseRoot>(this) {
            @Override
            public void onSuccess(Response<ResponseRoot> response) {
                // The event carries the member code under the refresh tag, so subscribers
                // elsewhere can reload that member before the balance screen opens. No onError is
                // overridden, so a failure gets only the callback's default handling.
                TaggedValue taggedValue = new TaggedValue("refresh_member_info_succ");
                taggedValue.setValue(memberInfo.getMemCode());
                EventBus.getDefault().post(taggedValue);
                goActivity(MemberMoneyBalanceActivity.class, new KeyValue("bean", memberInfo));
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismissing a dialog that is still showing before super.onDestroy keeps Android from
        // reporting a leaked window for this activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
