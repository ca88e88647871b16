/*
 * Drives a form that creates a counting card or edits one: title, use count, validity in months,
 * background, member level, claim condition and usage clause. initData fills the form from the
 * "bean" extra when "type" is "edit", then loadOptions fetches the month and level choices that
 * the pickers show. Background and claim condition come back from child activities through
 * onActivityResult; validity and level come from a single-select dialog built in showPicker. The
 * selected* fields, takeCondition and conditionValue hold these choices until submit checks them
 * in order and posts to the save or update URL. On success it sets result 311 and finishes.
 */
package com.velriro.lxq.manager.module.main.countingcard;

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
import com.velriro.lxq.manager.module.main.countingcard.bean.CountingCardDetailBean;
import com.velriro.lxq.manager.module.main.discountcard.ConditionActivity;
import com.velriro.lxq.manager.module.main.discountcard.SelectBackgroundActivity;
import com.velriro.lxq.manager.module.main.discountcard.bean.BackgroundPicBean;
import com.velriro.lxq.manager.module.main.discountcard.bean.DictionariesBean;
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
import java.util.List;

/**
 * 计次卡--创建/编辑
 */
public class AddCountingCardActivity extends BaseActivity {
    /**
     * Both request codes are constants, which lets onActivityResult use them as case labels.
     */
    private final int backgroundRequestCode = 1;
    private final int conditionRequestCode = 2;


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_name)
    XEditText etValue;
    @BindView(R.id.et_count)
    XEditText etCount;
    @BindView(R.id.tv_active_time)
    TextView tvActiveTime;
    @BindView(R.id.iv_background)
    ImageView ivBackground;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_condition)
    TextView tvCondition;
    @BindView(R.id.tv_clause)
    TextView tvClause;

    /**
     * Holds the one open picker dialog; it is replaced on each new picker and dismissed in
     * onDestroy.
     */
    private SingleSelectDialog pickerDialog;
    /**
     * In edit mode submit posts to the update URL and adds countCardNo; it also picks the success
     * toast text.
     */
    private boolean editMode = false;

    //有效期月数列表
    private ArrayList<DictionariesBean> monthOptions;
    //会员等级列表
    private ArrayList<DictionariesBean> levelOptions;

    //选中
    private DictionariesBean selectedValidity;
    /**
     * Its key is sent as limitLevel; it is set from the loaded card or from the level picker.
     */
    private DictionariesBean selectedLevel;
    /**
     * Stays null until a background is chosen or restored, and submit refuses to post while it is
     * null.
     */
    private BackgroundPicBean selectedBackground;
    //领取条件
    private String takeCondition;
    //购买金额/兑换积分
    private double conditionValue;

    /**
     * Set only in edit mode; it supplies countCardNo and is returned unchanged as the activity
     * result.
     */
    private CountingCardDetailBean detail;

    @Override
    protected void onDestroy() {
        if (pickerDialog != null) {
            // dismissAllowingStateLoss avoids an exception when onDestroy runs after the
            // activity's state has been saved.
            pickerDialog.dismissAllowingStateLoss();
        }
        super.onDestroy();
    }

    @Override
    public int getContextResourceId() {
        return R.layout.counting_card_activity_add_counting_card;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.str_counting_card_activity_title);
        // The 9999 upper bound matches the range check in submit, which also rejects 0 even though
        // the filter's minimum is 0.
        etCount.setMaxNumFilter(9999, 2);
        etCount.setMinNumFilter(0, 2);
    }

    @Override
    public void initData() {
        // All three conditions are needed for edit mode; otherwise the form starts empty for a new
        // card.
        if (getIntent() != null && getIntent().hasExtra("type") && getIntent().hasExtra("bean") && getIntent().getStringExtra("type").equals("edit")) {
            editMode = true;
            detail = (CountingCardDetailBean) getIntent().getSerializableExtra("bean");
            tvTitle.setText(R.string.str_counting_card_activity_title_edit);
            etValue.setText(TextUtils.isEmpty(detail.getCardTitle()) ? "" : detail.getCardTitle());
            etValue.setSelection(etValue.getText().length());
            etCount.setText(TextUtils.isEmpty(detail.getUseAllNum()) ? "" : detail.getUseAllNum());
            etCount.setSelection(etCount.getText().length());
            // Rebuilds the validity choice from the stored month count. "0" shows as 不限 (no
            // limit), and for example "6" shows as "6个月".
            selectedValidity = new DictionariesBean();
            selectedValidity.setKey(detail.getValidMonthNum());
            selectedValidity.setValue("0".equals(detail.getValidMonthNum()) ? "不限" : detail.getValidMonthNum() + "个月");
            tvActiveTime.setText(("0".equals(detail.getValidMonthNum()) ? "不限" : detail.getValidMonthNum() + "个月"));
            // A background is restored only when the card has a picture path. Otherwise
            // selectedBackground stays null and the user must pick one before submitting.
            if (!TextUtils.isEmpty(detail.getBackgroundPic())) {
                GlideImageHelp.getInstance().display(mContext, StringBuilderUtils.getPicPath(detail.getBackgroundPic()), ivBackground, GlideImageHelp.optionsRoundCorner2);
                selectedBackground = new BackgroundPicBean();
                selectedBackground.setBackgroundPic(detail.getBackgroundPic());
                selectedBackground.setPicCode(detail.getPicCode());
            }
            tvLevel.setText(TextUtils.isEmpty(detail.getLimitLevelName()) ? "" : detail.getLimitLevelName());
            // The level choice is built even when its name is empty; an empty label still blocks
            // submit.
            selectedLevel = new DictionariesBean();
            selectedLevel.setKey(detail.getLimitLevel());
            selectedLevel.setValue(detail.getLimitLevelName());
            tvClause.setText(TextUtils.isEmpty(detail.getUseCondition()) ? "" : detail.getUseCondition());
            // Maps the stored claim code to its label. payBuy and pointChange also parse the
            // stored amount into conditionValue so it can be resubmitted or handed to
            // ConditionActivity.
            if (!TextUtils.isEmpty(detail.getTakeCondition())) {
                takeCondition = detail.getTakeCondition();
                switch (detail.getTakeCondition()) {
                    case "freeGet":
                        tvCondition.setText(R.string.coupon_free_get);
                        break;
                    case "payBuy":
                        conditionValue = Double.parseDouble(detail.getPayMoney());
                        tvCondition.setText(getString(R.string.str_add_discount_card_activity_pay_value, String.valueOf(PriceUtils.formatPrice(conditionValue))));
                        break;
                    case "pointChange":
                        conditionValue = Double.parseDouble(detail.getChangePoint());
                        tvCondition.setText(getString(R.string.coupon_credit_value, String.valueOf(PriceUtils.formatPrice(conditionValue))));
                        break;
                }
            }
        }
        // Options load in both modes after prefill; until they arrive, the option lists stay null.
        loadOptions();
    }

    private void loadOptions() {
        OkGo.<ResponseRoot>get("https://api.example/api/card/count/load-count-card-data").execute(new DialogCallback<ResponseRoot>(this) {

            @Override
            public void onSuccess(Response<ResponseRoot> response) {
                if (response.body() != null && response.body().resultObj != null)
                    parseOptions(response.body().resultObj);
            }
        });
    }

    /**
     * The untyped resultObj comes back as Gson's LinkedTreeMap. Each "month" and "limitLevel"
     * entry becomes a DictionariesBean with the entry's key and label, in the map's insertion
     * order. A section missing from the reply leaves its list unchanged.
     */
    private void parseOptions(Object optionObj) {
        if (optionObj != null && optionObj instanceof LinkedTreeMap) {
            LinkedTreeMap objMap = (LinkedTreeMap) optionObj;
            if (objMap.containsKey("month")) {
                monthOptions = new ArrayList<>();
                LinkedTreeMap monthsMap = (LinkedTreeMap) objMap.get("month");
                DictionariesBean bean;
                for (Object mKey : monthsMap.keySet()) {
                    bean = new DictionariesBean();
                    bean.setKey((String) mKey);
                    bean.setValue((String) monthsMap.get(mKey));
                    monthOptions.add(bean);
                }
            }

            if (objMap.containsKey("limitLevel")) {
                LinkedTreeMap levelMap = (LinkedTreeMap) objMap.get("limitLevel");
                levelOptions = new ArrayList<>();
                DictionariesBean bean;
                for (Object mKey : levelMap.keySet()) {
                    bean = new DictionariesBean();
                    bean.setKey((String) mKey);
                    bean.setValue((String) levelMap.get(mKey));
                    levelOptions.add(bean);
                }
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_ok, R.id.ll_active_time, R.id.ll_background, R.id.ll_level, R.id.ll_condition})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_ok:
                submit();
                break;
            case R.id.ll_active_time:
                // The picker opens on the current validity, and a choice replaces both
                // selectedValidity and its label.
                showPicker("使用期限", monthOptions, selectedValidity, new onDialogClickListener() {
                    @Override
                    public void onDialogClickListener(Fragment sourceFragment, View contentView, BaseBean chooseBean) {
                        if (chooseBean != null && chooseBean instanceof DictionariesBean) {
                            selectedValidity = (DictionariesBean) chooseBean;
                            tvActiveTime.setText(TextUtils.isEmpty(selectedValidity.getValue()) ? "" : selectedValidity.getValue());
                        }
                    }
                });
                break;
            case R.id.ll_background:
                // The current background and the picture-list URL, sent under "type", go to the
                // selection screen; the result is handled in onActivityResult under
                // backgroundRequestCode.
                goActivityForResult(SelectBackgroundActivity.class, backgroundRequestCode, new KeyValue("bean", selectedBackground), new KeyValue("type", "https://api.example/api/card/count/list-count-background-pic"));
                break;
            case R.id.ll_level:
                showPicker("选择用户等级", levelOptions, selectedLevel, new onDialogClickListener() {
                    @Override
                    public void onDialogClickListener(Fragment sourceFragment, View contentView, BaseBean chooseBean) {
                        if (chooseBean != null && chooseBean instanceof DictionariesBean) {
                            selectedLevel = (DictionariesBean) chooseBean;
                            tvLevel.setText(TextUtils.isEmpty(selectedLevel.getValue()) ? "" : selectedLevel.getValue());
                        }
                    }
                });
                break;
            case R.id.ll_condition:
                // An existing condition and its amount are passed on so ConditionActivity opens
                // with them; with none set, it opens with no extras.
                if (!TextUtils.isEmpty(takeCondition))
                    goActivityForResult(ConditionActivity.class, conditionRequestCode, new KeyValue("getType", takeCondition), new KeyValue("credit", conditionValue));
                else
                    goActivityForResult(ConditionActivity.class, conditionRequestCode);
                break;
        }
    }

    private void submit() {
        // The checks run in form order, and the first failure shows its toast and stops submit.
        // The title must be 1 to 12 characters.
        if (TextUtils.isEmpty(etValue.getText())) {
            ToastUtils.showShort(R.string.str_counting_card_activity_name_tip);
            return;
        } else if (etValue.getText().length() > 12) {
            ToastUtils.showShort(R.string.str_counting_card_activity_name_range);
            return;
        }

        if (TextUtils.isEmpty(etCount.getText())) {
            ToastUtils.showShort(R.string.str_counting_card_activity_count_tip);
            return;
        }
        // The count must be a whole number in (0, 9999].
        int count;
        // Text that is not a whole number, such as "2.5", falls back to 0 and so gets the range
        // toast.
        try {
            count = Integer.parseInt(etCount.getText().toString());
        } catch (NumberFormatException e) {
            count = 0;
        }
        if (count > 9999 || count <= 0) {
            ToastUtils.showShort(R.string.str_counting_card_activity_count_range);
            return;
        }
        // Validity is checked through its label text rather than selectedValidity.
        if (TextUtils.isEmpty(tvActiveTime.getText())) {
            ToastUtils.showShort(R.string.str_add_discount_card_activity_active_time_tip);
            return;
        } else if (selectedBackground == null) {
            ToastUtils.showShort(R.string.str_add_discount_card_activity_select_background_empty);
            return;
        }
        if (TextUtils.isEmpty(tvLevel.getText())) {
            ToastUtils.showShort(R.string.str_add_discount_card_activity_level_tip);
            return;
        } else if (TextUtils.isEmpty(tvCondition.getText())) {
            ToastUtils.showShort(R.string.str_add_discount_card_activity_condition_tip);
            return;
        } else if (TextUtils.isEmpty(tvClause.getText())) {
            ToastUtils.showShort(R.string.str_add_discount_card_activity_clause_tip);
            return;
        }

        // The count is sent as the typed text, not the parsed number.
        HttpParams params = new HttpParams();
        params.put("cardTitle", etValue.getText().toString());
        params.put("useAllNum", etCount.getText().toString());
        params.put("validMonthNum", selectedValidity.getKey());
        params.put("limitLevel", selectedLevel.getKey());
        params.put("backgroundPic", selectedBackground.getBackgroundPic());
        params.put("picCode", selectedBackground.getPicCode());
        params.put("useCondition", tvClause.getText().toString());
        params.put("takeCondition", takeCondition);
        // Only pointChange and payBuy send an amount, and points are truncated to int, so 150.7
        // becomes 150. freeGet sends no amount.
        switch (takeCondition) {
            case "pointChange":
                params.put("changePoint", (int) conditionValue);
                break;
            case "payBuy":
                params.put("payMoney", conditionValue);
                break;
        }

        String url;
        if (editMode) {
            url = "https://api.example/api/card/count/update-count-card";
            params.put("countCardNo", detail.getCountCardNo());
        } else {
            url = "https://api.example/api/card/count/save-count-card";
        }
        OkGo.<ResponseRoot>post(url).params(params).execute(new DialogCallback<ResponseRoot>(this) {

            @Override
            public void onSuccess(Response<ResponseRoot> response) {
                ToastUtils.showShort(editMode ? "编辑成功" : "创建成功");
                Intent intent = new Intent();
                // Result code 311 carries detail, which is null when a new card was created.
                intent.putExtra("bean", detail);
                setResult(311, intent);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case backgroundRequestCode:
                // A returned background is taken only if it is a BackgroundPicBean with a
                // non-empty picture path; otherwise the previous choice and image stay.
                if (data != null && data.hasExtra("bean") && data.getSerializableExtra("bean") instanceof BackgroundPicBean) {
                    BackgroundPicBean bean = (BackgroundPicBean) data.getSerializableExtra("bean");
                    if (!TextUtils.isEmpty(bean.getBackgroundPic())) {
                        GlideImageHelp.getInstance().display(mContext, StringBuilderUtils.getPicPath(bean.getBackgroundPic()), ivBackground, GlideImageHelp.optionsRoundCorner2);
                        selectedBackground = bean;
                    }
                }
                break;
            case conditionRequestCode:
                // Both extras are required. credit defaults to 0 when it cannot be read as a
                // double, and the label is then rebuilt for the returned claim type.
                if (data != null && data.hasExtra("getType") && data.hasExtra("credit")) {
                    takeCondition = data.getStringExtra("getType");
                    conditionValue = data.getDoubleExtra("credit", 0);
                    switch (takeCondition) {
                        case "freeGet":
                            tvCondition.setText(R.string.coupon_free_get);
                            break;
                        case "payBuy":
                            tvCondition.setText(getString(R.string.str_add_discount_card_activity_pay_value, String.valueOf(PriceUtils.formatPrice(conditionValue))));
                            break;
                        case "pointChange":
                            tvCondition.setText(getString(R.string.coupon_credit_value, String.valueOf(PriceUtils.formatPrice(conditionValue))));
                            break;
                    }
                }
                break;
        }
    }

    //弹出单选对话框，默认选中当前项
    private void showPicker(String title, List<DictionariesBean> options, DictionariesBean selectedOption, onDialogClickListener callback) {
        // The default position is 0. The loop keeps the last matching key; for example, with keys
        // "1","3","6" and "3" selected, the index is 1.
        int selectedIndex = 0;
        if (options != null && selectedOption != null) {
            for (int i = 0; i < options.size(); i++) {
                if (options.get(i).getKey().equals(selectedOption.getKey())) {
                    selectedIndex = i;
                }
            }
        }
        // Any earlier picker is closed before the new one is built, so only one is shown.
        if (pickerDialog != null) {
            pickerDialog.dismiss();
        }
        pickerDialog = new SingleSelectDialog.Builder()
                .setCallBack(callback)
                .setCyclic(false)
                .setCancelStringId(title)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.text_explain))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.text_title))
                .setThemeColor(getResources().getColor(R.color.time_item_selected_bg))
                .setWheelItemTextSize(16)
                .setDefaultPos(selectedIndex)
                .setData(options)
                .build();
        pickerDialog.show(getSupportFragmentManager(), "");
    }
}
