/*
 * Lets the user edit a shop's city delivery settings (delivery fee, minimum order amount,
 * free-delivery threshold and delivery range) and posts them to the server. initData reads a
 * ShopDetailBean from the intent extra "bean" and binds it, which fills the form and clones it
 * into editedBean; the three fee fields then get watchers that cap them at two decimal places. The
 * range picker writes its choice straight into editedBean, while the OK button validates the fee
 * texts, formats them, stores them in editedBean and submits. originBean holds the last confirmed
 * state: a failed request rebinds the form from it, and an accepted one replaces it and is handed
 * back to the caller.
 */
package com.velriro.lxq.manager.module.main.shopmanage.tradesetting;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.blankj.utilcode.util.ToastUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.shopmanage.tradesetting.bean.PickerOption;
import com.velriro.lxq.manager.module.main.shopmanage.tradesetting.bean.ShopDetailBean;
import com.velriro.lxq.manager.util.KeyBoardUtil;
import com.velriro.lxq.manager.util.PriceUtils;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;

public class SetCityDistributionActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_distribution_area)
    TextView mTvDistributionArea;
    @BindView(R.id.edt_distribution_fee)
    EditText mEtDistributionFee;
    @BindView(R.id.edt_mini_fee)
    EditText mEtMiniFee;
    @BindView(R.id.edt_full_free)
    EditText mEtFullFree;

    /**
     * Settings as received from the caller, or as last accepted by the server; both the initial
     * bind and the error path rebuild the form from it.
     */
    private ShopDetailBean originBean;
    /**
     * Working copy changed by the picker and the OK button; it starts as an empty bean and is
     * replaced by a clone of originBean when an intent bean is bound, so the picked range survives
     * until submit.
     */
    private ShopDetailBean editedBean = new ShopDetailBean();


    @Override
    public int getContextResourceId() {
        return R.layout.trade_setting_activity_set_city_distribution;
    }

    @Override
    public void initView() {
        mTvTitle.setText(R.string.str_set_city_distribution_activity_title);
    }

    @Override
    public void initData() {
        // The bean is bound only when the extra exists and really is a ShopDetailBean; otherwise
        // the fields stay empty and editedBean stays the fresh empty instance.
        if (getIntent() != null &&
                getIntent().hasExtra("bean") &&
                getIntent().getSerializableExtra("bean") instanceof ShopDetailBean){
            originBean = (ShopDetailBean) getIntent().getSerializableExtra("bean");
            bindBean(originBean);
        }

        mEtDistributionFee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {

                String temp = s == null ? "" :s.toString();
                if(s != null && !TextUtils.isEmpty(temp)){

                    if(temp.contains(".")){

                        int pointIndex = temp.indexOf(".");
                        // Keeps at most two digits after the first point: for "12.345" the point
                        // is at index 2, length minus index is 6 - 2 = 4 > 3, so the text is cut
                        // to substring(0, 5) = "12.34".
                        if(temp.length() - pointIndex > 3){

                            // setText fires this watcher again, but the trimmed text no longer
                            // passes the length check, so it stops after one extra round.
                            mEtDistributionFee.setText(temp.substring(0,temp.indexOf(".") + 3));
                            // setText puts the cursor at the start, so it is moved back to the end
                            // to let typing continue.
                            mEtDistributionFee.setSelection(mEtDistributionFee.getText().toString().length());
                        }

                    }
                }

            }
        });
        // Same two-decimal cap as the delivery fee watcher, applied to the minimum order field.
        mEtMiniFee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {

                String temp = s == null ? "" :s.toString();
                if(s != null && !TextUtils.isEmpty(temp)){

                    if(temp.contains(".")){

                        int pointIndex = temp.indexOf(".");
                        if(temp.length() - pointIndex > 3){

                            mEtMiniFee.setText(temp.substring(0,temp.indexOf(".") + 3));
                            mEtMiniFee.setSelection(mEtMiniFee.getText().toString().length());
                        }

                    }
                }

            }
        });
        // Same two-decimal cap again, applied to the free-delivery threshold field.
        mEtFullFree.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {

                String temp = s == null ? "" :s.toString();
                if(s != null && !TextUtils.isEmpty(temp)){

                    if(temp.contains(".")){

                        int pointIndex = temp.indexOf(".");
                        if(temp.length() - pointIndex > 3){

                            mEtFullFree.setText(temp.substring(0,temp.indexOf(".") + 3));
                            mEtFullFree.setSelection(mEtFullFree.getText().toString().length());
                        }

                    }
                }

            }
        });
    }

    /**
     * Fills the form from the bean and makes editedBean a clone of originBean, so later edits
     * never alter originBean. It is called with originBean both at start and after a failed
     * submit, which throws away unsaved edits, the picked range included. If cloning fails, the
     * stack trace is printed and editedBean keeps its previous value.
     */
    private void bindBean(ShopDetailBean bean) {
        if (bean != null){
            try {
                editedBean = (ShopDetailBean) originBean.clone();
            } catch (CloneNotSupportedException e) {
                ThrowableExtension.printStackTrace(e);
            }

            mEtDistributionFee.setText(TextUtils.isEmpty(bean.getSendFee()) ? "" : originBean.getSendFee());
            mEtMiniFee.setText(TextUtils.isEmpty(bean.getBeginOrderMoney()) ? "" :originBean.getBeginOrderMoney());
            mEtFullFree.setText(TextUtils.isEmpty(bean.getFreeLimit()) ? "" :originBean.getFreeLimit());
            // Cursors go to the end of each restored value so the user edits after the existing
            // text.
            mEtDistributionFee.setSelection(mEtDistributionFee.getText().length());
            mEtMiniFee.setSelection(mEtMiniFee.getText().length());
            mEtFullFree.setSelection(mEtFullFree.getText().length());

            // The label is found by matching the bean's send range against the type array and
            // taking the name at the same index, so the two resource arrays must keep the same
            // length and order; with no match the default label is shown.
            String area = "不限制";
            String[] areaName = getResources().getStringArray(R.array.str_array_distribution_area_name);
            String[] areaType = getResources().getStringArray(R.array.str_array_distribution_area_type);
            for (int i = 0; i < areaType.length; i++) {
                if (areaType[i].equals(bean.getSendRange())){
                    area = areaName[i];
                    break;
                }
            }
            mTvDistributionArea.setText(area);
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_distribution_area, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_distribution_area:
                showDistributionAreaPicker();
                break;
            case R.id.tv_ok:
                // Checks run in order and stop at the first failure with a toast: delivery fee
                // required and within 0 to 9999, minimum order amount required and within 0 to
                // 9999, free-delivery threshold optional but within 0 to 9999 when filled.
                // Non-numeric text such as "." parses to -1 and fails the range check.
                if (TextUtils.isEmpty(mEtDistributionFee.getText())){
                    ToastUtils.showShort("请输入配送费");
                } else if (parseFee(mEtDistributionFee.getText().toString()) < 0 || parseFee(mEtDistributionFee.getText().toString()) > 9999){
                    ToastUtils.showShort("配送费范围为0-9999元");
                } else if (TextUtils.isEmpty(mEtMiniFee.getText())){
                    ToastUtils.showShort("请输入起送费");
                } else if (parseFee(mEtMiniFee.getText().toString()) < 0 || parseFee(mEtMiniFee.getText().toString()) > 9999){
                    ToastUtils.showShort("起送费范围为0-9999元");
                } else if (!TextUtils.isEmpty(mEtFullFree.getText()) && (parseFee(mEtFullFree.getText().toString()) < 0 || parseFee(mEtFullFree.getText().toString()) > 9999)){
                    ToastUtils.showShort("满免配送费范围为0-9999元");
                }else {
                        // Both fees were required above, so their "0" defaults are not reached
                        // here; only the threshold can be empty, and it stays empty rather than
                        // becoming "0".
                        String sendFee = TextUtils.isEmpty(mEtDistributionFee.getText()) ? "0" :mEtDistributionFee.getText().toString();
                        String beginOrderMoney = TextUtils.isEmpty(mEtMiniFee.getText()) ? "0" :mEtMiniFee.getText().toString();
                        String freeLimit = TextUtils.isEmpty(mEtFullFree.getText()) ? "" :mEtFullFree.getText().toString();

                        // Non-empty values go through PriceUtils.formatPrice before being stored;
                        // the empty guard keeps an unset threshold empty.
                        sendFee = TextUtils.isEmpty(sendFee) ? sendFee
                                : PriceUtils.formatPrice(sendFee);
                        beginOrderMoney = TextUtils.isEmpty(beginOrderMoney) ? beginOrderMoney
                                : PriceUtils.formatPrice(beginOrderMoney);
                        freeLimit = TextUtils.isEmpty(freeLimit) ? freeLimit
                                : PriceUtils.formatPrice(freeLimit);
                        editedBean.setSendFee(sendFee);
                        editedBean.setBeginOrderMoney(beginOrderMoney);
                        editedBean.setFreeLimit(freeLimit);
                        submitShopDetail(editedBean);

                }
                break;
        }
    }

    /**
     * Parses a fee field; text that is not a number yields -1 so the range check rejects it.
     */
    private static double parseFee(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * The request parameters are read from editedBean; shopDetailBean is only kept for the success
     * handler, where it becomes the new originBean.
     */
    private void submitShopDetail(final ShopDetailBean shopDetailBean){
        PostRequest postRequest = OkGo.post("https://api.merchant.example/v1/takeoutset/takeoutset-update")
                .params("sendFee", editedBean.getSendFee())
                .params("beginOrderMoney", editedBean.getBeginOrderMoney())//起送费
                .params("freeLimit", editedBean.getFreeLimit())//满免费用
                .params("sendRange", editedBean.getSendRange());//配送范围

        postRequest.execute(new DialogCallback<ResponseRoot>(this){
            @Override
            public void onError(Response<ResponseRoot> response) {
                super.onError(response);
                // A failed request resets the form and editedBean from originBean, so the user
                // starts again from the saved settings.
                bindBean(originBean);
            }

            @Override
            public void onSuccess(Response<ResponseRoot> response) {
                // Only a body with a non-null result object counts as saved; otherwise the screen
                // stays open with the edits still in place.
                if (response.body() != null && response.body().resultObj != null){
                    originBean = shopDetailBean;
                    // The saved bean goes back to the caller under the same "bean" key that was
                    // read on entry.
                    setResult(Activity.RESULT_CANCELED, new Intent().putExtra("bean",originBean));
                    finish();
                }
            }
        });
    }

    /**
     * Kept in a field so the custom OK and Cancel buttons and onDestroy can reach the built
     * picker.
     */
    private OptionsPickerView pickerView;
    private void showDistributionAreaPicker() {
        // The keyboard is hidden for all three fee fields so it does not cover the picker.
        KeyBoardUtil.getInstance(this).hide(mEtDistributionFee);
        KeyBoardUtil.getInstance(this).hide(mEtMiniFee);
        KeyBoardUtil.getInstance(this).hide(mEtFullFree);

        // One option is built per range type, pairing names and types by index, and the one equal
        // to editedBean's current range is preselected; with no match the first option is
        // preselected.
        final ArrayList<PickerOption> options = new ArrayList<>();
        String[] areaName = getResources().getStringArray(R.array.str_array_distribution_area_name);
        String[] areaType = getResources().getStringArray(R.array.str_array_distribution_area_type);
        int defaultPosition = 0;
        for (int i = 0; i < areaType.length; i++) {
            options.add(new PickerOption(areaName[i],areaType[i]));
            if (areaType[i].equals(editedBean.getSendRange()))
                defaultPosition = i;
        }
        pickerView =
                new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // options1 indexes the one-level list built above; the choice only goes
                        // into editedBean and the label, and reaches the server with the next OK.
                        PickerOption option = options.get(options1);
                        String text = option.getLabel();
                        editedBean.setSendRange(option.getValue());
                        mTvDistributionArea.setText(text);
                    }
                }).setLayoutRes(R.layout.trade_setting_layout_select_distribution_area, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout supplies its own buttons: OK calls returnData, which
                        // passes the current selection to the select listener above, then closes;
                        // Cancel just closes.
                        final TextView tvOk = (TextView) v.findViewById(R.id.tv_ok);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tvOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pickerView.returnData();
                                pickerView.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pickerView.dismiss();
                            }
                        });
                    }
                }).setSelectOptions(defaultPosition)
                .setOutSideCancelable(false).setLineSpacingMultiplier(2.0f).build();
        pickerView.setPicker(options);
        pickerView.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A picker still showing is dismissed so it is not left attached to the finishing
        // activity.
        if (pickerView != null && pickerView.isShowing()){
            pickerView.dismiss();
        }
    }
}
