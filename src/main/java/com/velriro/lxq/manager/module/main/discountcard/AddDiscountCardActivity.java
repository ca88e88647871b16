/*
 * Lets the user create a discount card, or edit one passed in through the intent. The user fills
 * in a discount value, a validity period, a user level, a background picture, a take condition and
 * a clause, and the card is posted to the server. initView fills the form from the edited bean,
 * and loadCardData fetches the period and level choices. The single-select dialogs and the two
 * child activities update both the selected fields and the matching text views. submitCard checks
 * the fields in a fixed order and sends the stored keys. The text views serve as the "is set"
 * checks on submit while the fields hold the values sent, so any new way of choosing a value must
 * update both.
 */
package com.velriro.lxq.manager.module.main.discountcard;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.bean.BaseBean;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.discountcard.bean.BackgroundPicBean;
import com.velriro.lxq.manager.module.main.discountcard.bean.DictionariesBean;
import com.velriro.lxq.manager.module.main.discountcard.bean.DiscountCardListBean;
import com.velriro.lxq.manager.util.PriceUtils;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.util.glide.GlideImageHelp;
import com.velriro.lxq.manager.widget.XEditText;
import com.velriro.lxq.manager.widget.dialog.singleselectdialog.SingleSelectDialog;
import com.velriro.lxq.manager.widget.dialog.singleselectdialog.onDialogClickListener;
import com.google.gson.internal.LinkedTreeMap;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 新增优惠卡的界面
 */

public class AddDiscountCardActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.edt_value)
    XEditText etValue;
    @BindView(R.id.tv_active_time)
    TextView tvActiveTime;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_condition)
    TextView tvCondition;
    @BindView(R.id.tv_clause)
    TextView tvClause;
    @BindView(R.id.iv_background)
    ImageView ivBackground;

    /**
     * Choices for the period and level dialogs, built by parseCardData; they stay null until the
     * load request succeeds with a matching key.
     */
    private ArrayList<DictionariesBean> monthList;
    private ArrayList<DictionariesBean> levelList;

    /**
     * Request codes that let onActivityResult tell the background picker's result from the
     * take-condition screen's result.
     */
    private final int REQUEST_BACKGROUND = 1;
    private final int REQUEST_CONDITION = 2;

    /**
     * Current choices whose keys are sent on submit; in edit mode they are rebuilt from the edited
     * card's stored key and label rather than taken from the loaded lists.
     */
    private DictionariesBean selectedMonth;
    private DictionariesBean selectedLevel;
    private BackgroundPicBean backgroundPic;

    /**
     * Take condition code as handled here ("freeGet", "payBuy" or "pointChange") and its amount:
     * the price for payBuy and the points for pointChange.
     */
    private String takeCondition;
    private double creditValue;

    private SingleSelectDialog singleSelectDialog;

    /**
     * 可能是编辑界面进入的
     */
    private DiscountCardListBean discountCardBean;
    /**
     * When true, submitCard posts to the update endpoint and adds the card number.
     */
    private boolean isEditMode = false;

    @Override
    protected void onDestroy() {
        if (singleSelectDialog != null) {
            // Allowing state loss avoids the exception a plain dismiss raises once the activity
            // has saved its instance state.
            singleSelectDialog.dismissAllowingStateLoss();
        }
        super.onDestroy();
    }

    @Override
    public int getContextResourceId() {
        return R.layout.discount_card_activity_add_discount_card;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.str_add_discount_card_activity_title);
        // Edit mode needs both extras and a type equal to "edit"; otherwise the form starts empty
        // for a new card.
        if (getIntent() != null && getIntent().hasExtra("type") && getIntent().hasExtra("bean") && getIntent().getStringExtra("type").equals("edit")) {
            isEditMode = true;
            discountCardBean = (DiscountCardListBean) getIntent().getSerializableExtra("bean");
            tvTitle.setText(R.string.str_add_discount_card_activity_title_edit);
            // The stored rate is shown times ten, so a rate of 0.85 appears as the formatted 8.5;
            // the emptiness check is made on the unscaled value.
            etValue.setText(TextUtils.isEmpty(PriceUtils.formatPrice(discountCardBean.getDiscountRate())) ? "" : PriceUtils.formatPrice(discountCardBean.getDiscountRate()*10));
            // Moves the cursor to the end of the restored text.
            etValue.setSelection(etValue.getText().length());
            selectedMonth = new DictionariesBean();
            selectedMonth.setKey(discountCardBean.getValidMonthNum());
            // Key "0" stands for no limit and is shown as "不限"; any other key N is shown as N
            // followed by "个月", so "3" gives "3个月".
            selectedMonth.setValue("0".equals(discountCardBean.getValidMonthNum()) ? "不限" : discountCardBean.getValidMonthNum() + "个月");
            tvActiveTime.setText("0".equals(discountCardBean.getValidMonthNum()) ? "不限" : discountCardBean.getValidMonthNum() + "个月");
            if (!TextUtils.isEmpty(discountCardBean.getBackgroundPic())) {
                GlideImageHelp.getInstance().display(mContext, StringBuilderUtils.getPicPath(discountCardBean.getBackgroundPic()), ivBackground, GlideImageHelp.optionsRoundCorner2);
                // The picture bean is only rebuilt when the card has a path, so a card without one
                // fails the background check on submit until a picture is picked.
                backgroundPic = new BackgroundPicBean();
                backgroundPic.setBackgroundPic(discountCardBean.getBackgroundPic());
                backgroundPic.setPicCode(discountCardBean.getPicCode());
            }
            tvLevel.setText(TextUtils.isEmpty(discountCardBean.getLimitLevelName()) ? "" : discountCardBean.getLimitLevelName());
            // The level key is kept even when the name is empty, but an empty name leaves tvLevel
            // blank, and submitCard then rejects the form.
            selectedLevel = new DictionariesBean();
            selectedLevel.setKey(discountCardBean.getLimitLevel());
            selectedLevel.setValue(discountCardBean.getLimitLevelName());
            tvClause.setText(TextUtils.isEmpty(discountCardBean.getUseCondition()) ? "" : discountCardBean.getUseCondition());
            // Restores the condition and its amount so that reopening ConditionActivity starts
            // from them; amounts arrive as strings, so a payMoney of "12.5" becomes 12.5.
            if (!TextUtils.isEmpty(discountCardBean.getTakeCondition())) {
                takeCondition = discountCardBean.getTakeCondition();
                switch (discountCardBean.getTakeCondition()) {
                    case "freeGet"://免费获取
                        tvCondition.setText(R.string.coupon_free_get);
                        break;
                    case "payBuy"://支付购买
                        creditValue = Double.parseDouble(discountCardBean.getPayMoney());
                        tvCondition.setText(getString(R.string.str_add_discount_card_activity_pay_value, String.valueOf(PriceUtils.formatPrice(creditValue))));
                        break;
                    case "pointChange"://积分兑换
                        creditValue = Double.parseDouble(discountCardBean.getChangePoint());
                        tvCondition.setText(getString(R.string.coupon_credit_value, String.valueOf(PriceUtils.formatPrice(creditValue))));
                        break;
                }
            }
        }
        // Limits typed input to the range 0 to 9.9 with one decimal place; submitCard also rejects
        // values below 0.1.
        etValue.setMaxNumFilter(9.9, 1);
        etValue.setMinNumFilter(0, 1);
    }

    @Override
    public void initData() {
        // Fetches the period and level choices that the two dialogs list.
        loadCardData();
    }

    private void loadCardData() {
        OkGo.<ResponseRoot>get("https://shopapi.example/api/card/discount/load-discount-card-data")
                .execute(new DialogCallback<ResponseRoot>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        // Only a non-null body with a resultObj is parsed; otherwise the dialog
                        // lists stay as they were.
                        if (response.body() != null && response.body().resultObj != null) {
                            parseCardData(response.body().resultObj);
                        }
                    }
                });
    }

    /**
     * 解析数据
     */
    private void parseCardData(Object obj) {
        // Gson turns untyped JSON objects into LinkedTreeMap, which keeps the server's key order,
        // so the dialogs list entries in that order.
        if (obj != null && obj instanceof LinkedTreeMap) {
            LinkedTreeMap map = (LinkedTreeMap) obj;
            if (map.containsKey("month")) {
                // Each call rebuilds the list from scratch, turning every key and label pair into
                // a DictionariesBean.
                monthList = new ArrayList<>();
                LinkedTreeMap<String, String> month = (LinkedTreeMap<String, String>) map.get("month");
                Iterator<String> iterator = month.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    DictionariesBean bean = new DictionariesBean();
                    bean.setKey(key);
                    bean.setValue(month.get(key));
                    // Preselects the "不限" entry only when no period is chosen yet, so a period
                    // restored by initView is not replaced.
                    if (selectedMonth == null && "不限".equals(bean.getValue())) selectedMonth = bean;
                    monthList.add(bean);
                }
            }

            if (map.containsKey("limitLevel")) {
                LinkedTreeMap<String, String> limitLevel = (LinkedTreeMap<String, String>) map.get("limitLevel");
                levelList = new ArrayList<>();
                Iterator<String> iterator = limitLevel.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    DictionariesBean bean = new DictionariesBean();
                    bean.setKey(key);
                    bean.setValue(limitLevel.get(key));
                    levelList.add(bean);
                }
            }
        }
    }

    private void showSingleSelectDialog(String title, List<DictionariesBean> data, DictionariesBean selectedBean, onDialogClickListener callBack) {
        // The default row is 0; when several keys match, the last match wins, and null data or a
        // null selection leaves it at 0.
        int pos = 0;
        if (data != null && selectedBean != null) for (int i = 0; i < data.size(); i++)
            if (data.get(i).getKey().equals(selectedBean.getKey())) pos = i;

        // Closes any earlier dialog so that only one shows and the field always refers to the
        // visible one.
        if (singleSelectDialog != null) {
            singleSelectDialog.dismiss();
        }
        // The title text is passed through setCancelStringId, and the wheel starts at the row
        // found above.
        singleSelectDialog = new SingleSelectDialog.Builder()
                .setCallBack(callBack)
                .setCyclic(false)
                .setCancelStringId(title)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.text_explain))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.text_title))
                .setThemeColor(getResources().getColor(R.color.time_item_selected_bg))
                .setWheelItemTextSize(16)
                .setDefaultPos(pos)
                .setData(data)
                .build();
        singleSelectDialog.show(getSupportFragmentManager(), "");
    }

    @OnClick({R.id.iv_back, R.id.tv_ok, R.id.ll_active_time, R.id.ll_level, R.id.ll_background, R.id.ll_condition})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.tv_ok://确认
                submitCard();
                break;
            case R.id.ll_active_time://使用期限
                showSingleSelectDialog("使用期限", monthList, selectedMonth, new onDialogClickListener() {
                    @Override
                    public void onDialogClickListener(Fragment fragment, View v, BaseBean bean) {
                        // Ignores beans of other types; the text view is set along with the field
                        // because submitCard checks the text.
                        if (bean != null && bean instanceof DictionariesBean) {
                            selectedMonth = (DictionariesBean) bean;
                            tvActiveTime.setText(TextUtils.isEmpty(selectedMonth.getValue()) ? "" : selectedMonth.getValue());
                        }
                    }
                });
                break;
            case R.id.ll_background://背景
                // Passes the picture-list endpoint and the current picture to the picker; the
                // chosen picture comes back under REQUEST_BACKGROUND.
                goActivityForResult(SelectBackgroundActivity.class, REQUEST_BACKGROUND, new KeyValue("type", "https://shopapi.example/api/card/discount/list-discount-background-pic"), new KeyValue("bean", backgroundPic));
                break;
            case R.id.ll_level://用户等级
                showSingleSelectDialog("选择用户等级", levelList, selectedLevel, new onDialogClickListener() {
                    @Override
                    public void onDialogClickListener(Fragment fragment, View v, BaseBean bean) {
                        if (bean != null && bean instanceof DictionariesBean) {
                            selectedLevel = (DictionariesBean) bean;
                            tvLevel.setText(TextUtils.isEmpty(selectedLevel.getValue()) ? "" : selectedLevel.getValue());
                        }
                    }
                });
                break;
            case R.id.ll_condition://获取条件
                // Passes the current condition and amount only once a condition exists; for a new
                // card the screen opens with no extras.
                if (!TextUtils.isEmpty(takeCondition))
                    goActivityForResult(ConditionActivity.class, REQUEST_CONDITION, new KeyValue("getType", takeCondition), new KeyValue("credit", creditValue));
                else
                    goActivityForResult(ConditionActivity.class, REQUEST_CONDITION);
                break;
        }
    }

    private void submitCard() {
        // Checks run in screen order and stop at the first gap, each showing its own hint.
        if (TextUtils.isEmpty(etValue.getText())) {
            ToastUtils.showShort(R.string.str_add_discount_card_activity_discount_tip);
            return;
        }
        double discount = Double.valueOf(etValue.getText().toString());
        // Catches zero, which the input filter lets through: "0" and "0.0" are rejected, while
        // "0.1" passes.
        if (discount < 0.1) {
            ToastUtils.showShort(R.string.str_add_discount_card_activity_discount_than_0_hint);
            return;
        }
        if (TextUtils.isEmpty(tvActiveTime.getText())) {
            ToastUtils.showShort(R.string.str_add_discount_card_activity_active_time_tip);
            return;
        }
        if (backgroundPic == null) {
            ToastUtils.showShort(R.string.str_add_discount_card_activity_select_background_empty);
            return;
        }
        if (TextUtils.isEmpty(tvLevel.getText())) {
            ToastUtils.showShort(R.string.str_add_discount_card_activity_level_tip);
            return;
        }
        if (TextUtils.isEmpty(tvCondition.getText())) {
            ToastUtils.showShort(R.string.str_add_discount_card_activity_condition_tip);
            return;
        }
        if (TextUtils.isEmpty(tvClause.getText())) {
            ToastUtils.showShort(R.string.str_add_discount_card_activity_clause_tip);
            return;
        }
        HttpParams params = new HttpParams();
        // The title is the typed value plus "折卡", so 8.5 gives "8.5折卡"; discountRate is the same
        // typed value parsed as a double.
        params.put("cardTitle", etValue.getText().toString() + "折卡", new boolean[0]);
        params.put("discountRate", Double.parseDouble(etValue.getText().toString()), new boolean[0]);
        params.put("validMonthNum", selectedMonth.getKey(), new boolean[0]);
        params.put("limitLevel", selectedLevel.getKey(), new boolean[0]);
        params.put("backgroundPic", backgroundPic.getBackgroundPic(), new boolean[0]);
        params.put("picCode", backgroundPic.getPicCode(), new boolean[0]);
        params.put("useCondition", tvClause.getText().toString(), new boolean[0]);
        params.put("takeCondition", takeCondition, new boolean[0]);
        // Only payBuy and pointChange send an amount; points are cast to int, so 120.7 is sent as
        // 120.
        switch (takeCondition) {
            case "payBuy":
                params.put("payMoney", creditValue, new boolean[0]);
                break;
            case "pointChange":
                params.put("changePoint", (int) creditValue, new boolean[0]);
                break;
        }

        String url = "https://shopapi.example/api/card/discount/save-discount-card";
        // Editing reuses the same parameters, adds the card number and posts to the update
        // endpoint.
        if (isEditMode) {
            url = "https://shopapi.example/api/card/discount/update-discount-card";
            params.put("discountCardNo", discountCardBean.getDiscountCardNo(), new boolean[0]);
        }

        OkGo.<ResponseRoot>post(url)
                .params(params)
                .execute(new DialogCallback<ResponseRoot>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        // Returns result code 311 with the bean passed in, which is null for a new
                        // card, and then closes the screen.
                        ToastUtils.showShort(isEditMode ? "编辑成功" : "创建成功");
                        Intent intent = new Intent();
                        intent.putExtra("bean", discountCardBean);
                        setResult(311, intent);
                        finish();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are read whatever the result code, so only the presence of the extras decides
        // whether anything changes.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_BACKGROUND: // 选择背景后返回的背景的bean
                // Accepts the picked picture only if it is a BackgroundPicBean with a non-empty
                // path; otherwise the previous picture stays.
                if (data != null && data.hasExtra("bean")) {
                    if (data.getSerializableExtra("bean") instanceof BackgroundPicBean) {
                        BackgroundPicBean bean = (BackgroundPicBean) data.getSerializableExtra("bean");
                        if (!TextUtils.isEmpty(bean.getBackgroundPic())) {
                            GlideImageHelp.getInstance().display(mContext, StringBuilderUtils.getPicPath(bean.getBackgroundPic()), ivBackground, GlideImageHelp.optionsRoundCorner2);
                            backgroundPic = bean;
                        }
                    }
                }
                break;
            case REQUEST_CONDITION://选择获取条件后返回的信息
                // Both extras must be present, and the labels are built the same way as in
                // initView, so either path shows the same text.
                if (data != null && data.hasExtra("getType") && data.hasExtra("credit")) {
                    takeCondition = data.getStringExtra("getType");
                    creditValue = data.getDoubleExtra("credit", 0.00);
                    switch (takeCondition) {
                        case "freeGet"://免费获取
                            tvCondition.setText(R.string.coupon_free_get);
                            break;
                        case "payBuy"://支付购买
                            tvCondition.setText(getString(R.string.str_add_discount_card_activity_pay_value, String.valueOf(PriceUtils.formatPrice(creditValue))));
                            break;
                        case "pointChange"://积分兑换
                            tvCondition.setText(getString(R.string.coupon_credit_value, String.valueOf(PriceUtils.formatPrice(creditValue))));
                            break;
                    }
                }
                break;
        }
    }
}
