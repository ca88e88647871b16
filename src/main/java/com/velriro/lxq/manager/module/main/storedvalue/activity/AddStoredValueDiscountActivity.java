/*
 * Creates, edits or deletes one stored-value discount. The boolean "type" intent extra picks the
 * mode, and when it is true the intent also supplies "discountNo". In edit mode, initData loads
 * the saved discount and fillForm copies its amounts and validity dates into the form. The
 * two-wheel date picker writes startDate, endDate and the formatted validBeginDate/validEndDate
 * strings that submit later sends. The OK button validates three fields and submits a save, while
 * the right title button asks for confirmation and submits a delete. After a successful post,
 * submit broadcasts a TaggedValue naming the action on the default EventBus and closes the screen.
 */
package com.velriro.lxq.manager.module.main.storedvalue.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.storedvalue.bean.StoredValueDiscountBean;
import com.velriro.lxq.manager.util.DateUtils;
import com.velriro.lxq.manager.util.PriceUtils;
import com.velriro.lxq.manager.widget.SimpleAlertDialog;
import com.velriro.lxq.manager.widget.XEditText;
import com.velriro.lxq.manager.widget.dialog.timedialog.TimePickerDialog2;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddStoredValueDiscountActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.edt_top_up_value)
    XEditText edtTopUpValue;
    @BindView(R.id.edt_donate_value)
    XEditText edtDonateValue;
    @BindView(R.id.tv_validity)
    TextView tvValidity;
    @BindView(R.id.ll_validity)
    LinearLayout llValidity;
    @BindView(R.id.tv_ok)
    TextView tvOk;


    /**
     * 是否为修改。
     */
    private boolean editMode;
    /**
     * Set only by the delete confirmation. In edit mode submit then sends the delete request
     * instead of a save. A save from the OK button clears it.
     */
    private boolean deleteRequested;
    /**
     * Read from the intent only in edit mode and null in add mode. submit sends it as an empty
     * string when it is null or empty.
     */
    private String discountNo;
    private TimePickerDialog2 timePicker;
    /**
     * Written by the first picker callback and read only when the second callback formats both
     * dates.
     */
    private Date startDate;
    /**
     * Written by the second picker callback, which then formats both dates.
     */
    private Date endDate;
    /**
     * Date strings in the DateUtils.mDateFormat_yMd format, sent as validBeginDate and
     * validEndDate. They come either from the loaded discount or from the picker, and they stay
     * null until one of those runs.
     */
    private String validBeginDate;
    private String validEndDate;

    @Override
    public void initView() {
        tvTitle.setText(R.string.stored_value_discount_add);

        // Both amount fields get the same bounds: 99999 as the maximum, 0 as the minimum, and 2 as
        // the second argument of each filter call.
        edtTopUpValue.setMaxNumFilter(99999d, 2);
        edtTopUpValue.setMinNumFilter(0d, 2);
        edtDonateValue.setMaxNumFilter(99999d, 2);
        edtDonateValue.setMinNumFilter(0d, 2);
        // The picker is built once here and reused on every tap of the validity row.
        initTimePicker();
    }


    @Override
    public void initData() {
        // A missing extra means add mode. Only an explicit true switches the title, labels the
        // right button as delete and loads the existing discount.
        editMode = getIntent().getBooleanExtra("type", false);
        if (editMode == true) {
            tvTitle.setText(R.string.stored_value_discount_edit);
            tvRight.setText(R.string.delete);
            discountNo = getIntent().getStringExtra("discountNo");

            loadDiscountInfo(discountNo);
        }


    }

    /**
     * 加载优惠券信息。
     *
     * @param discountNo 优惠券编号。
     */
    private void loadDiscountInfo(String discountNo) {
        // A null result object leaves the form as it is, so the user sees empty fields and must
        // fill them before saving.
        OkGo.<ResponseRoot<StoredValueDiscountBean>>get("https://api.example/api/card/store/get-store-discount-info")
                .tag(this)
                .params("discountNo", discountNo)
                .execute(new JsonCallback<ResponseRoot<StoredValueDiscountBean>>() {
                    @Override
                    public void onSuccess(Response<ResponseRoot<StoredValueDiscountBean>> response) {
                        StoredValueDiscountBean data = response.body().getResultObj();
                        if (data != null) {
                            fillForm(data);
                        }
                    }
                });
    }

    /**
     * 填写表单。
     *
     * @param discountBean 优惠券信息。
     */
    private void fillForm(StoredValueDiscountBean discountBean) {
        // Amounts are shown as PriceUtils.formatPrice returns them. Unless the user retypes them,
        // that formatted text is what a later save sends.
        edtTopUpValue.setText(PriceUtils.formatPrice(discountBean.getStoreMoney()));
        //光标移到末尾
        edtTopUpValue.setSelection(edtTopUpValue.getText().toString().length());
        edtDonateValue.setText(PriceUtils.formatPrice(discountBean.getGiveMoney()));
        // Validity is copied only when both dates are non-empty. Otherwise the date strings and
        // the label keep their previous values, and validateAndSave may still ask for a validity.
        if (!TextUtils.isEmpty(discountBean.getValidBeginDate())
                && !TextUtils.isEmpty(discountBean.getValidEndDate())) {
            validBeginDate = discountBean.getValidBeginDate();
            validEndDate = discountBean.getValidEndDate();
            tvValidity.setText(getString(R.string.data_data, validBeginDate, validEndDate));
        }
    }

    /**
     * 确认删除。
     */
    private void confirmDelete() {
        new SimpleAlertDialog.Builder(this)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The flag must be set before submit, which reads it to pick the delete
                        // URL and event tag. No amounts are passed because the delete branch sends
                        // only discountNo.
                        dialog.dismiss();
                        deleteRequested = true;
                        submit(null, null);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setMessage(R.string.stored_value_discount_delete_dialog_content)
                .show();

    }


    @Override
    public int getContextResourceId() {
        return R.layout.stored_value_discount_activity_add;
    }

    /**
     * Each bound id maps to one action. The right title button opens the delete confirmation
     * whatever its label.
     */
    @OnClick({R.id.iv_back, R.id.tv_right, R.id.ll_validity, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                confirmDelete();
                break;
            case R.id.ll_validity:
                showValidityPicker();
                break;
            case R.id.tv_ok:
                validateAndSave();
                break;
        }
    }

    /**
     * Checks top-up, then donation, then validity, stopping at the first empty value with a toast.
     * Text is trimmed, so input made only of spaces counts as empty. For validity only the label
     * text is checked, not the stored date strings.
     */
    private void validateAndSave() {
        String topUpValue = edtTopUpValue.getText().toString().trim();
        if (TextUtils.isEmpty(topUpValue)) {
            ToastUtils.showShort(R.string.enter_top_up_value);
            return;
        }

        String donateValue = edtDonateValue.getText().toString().trim();

        if (TextUtils.isEmpty(donateValue)) {
            ToastUtils.showShort(R.string.enter_donate_value);
            return;
        }

        String validity = tvValidity.getText().toString().trim();

        if (TextUtils.isEmpty(validity)) {
            ToastUtils.showShort(R.string.enter_validity);
            return;
        }

        // Cleared so that a save from this button never takes the delete branch of submit, even
        // after an earlier confirmed delete.
        deleteRequested = false;
        submit(topUpValue, donateValue);

    }

    /**
     * 提交表单。
     *
     * @param topUpValue   储值金额。
     * @param donateValue  赠送金额。
     */
    private void submit(String topUpValue, String donateValue) {
        // The branch is chosen from editMode and deleteRequested. Edit plus delete posts only
        // discountNo to the delete endpoint. Edit plus save posts the amounts, both dates and
        // discountNo to the save endpoint. Add posts the same fields without discountNo. For
        // example, editing a discount to 100 and 20 posts storeMoney=100, giveMoney=20, both date
        // strings and discountNo, then emits coupon_edit.
        TaggedValue event;
        String url;
        HttpParams params = new HttpParams();
        if (editMode) {
            if (deleteRequested) {
                event = new TaggedValue("coupon_delete");
                url = "https://api.example/api/card/store/delete-store-discount";
            } else {
                event = new TaggedValue("coupon_edit");
                params.put("storeMoney", topUpValue);
                params.put("giveMoney", donateValue);
                params.put("validBeginDate", validBeginDate);
                params.put("validEndDate", validEndDate);
                url = "https://api.example/api/card/store/save-store-discount";
            }
            // Always present in edit mode, as an empty string when no number was supplied.
            params.put("discountNo", TextUtils.isEmpty(discountNo)?"":discountNo);

        } else {
            event = new TaggedValue("coupon_add");
            params.put("storeMoney", topUpValue);
            params.put("giveMoney", donateValue);
            params.put("validBeginDate", validBeginDate);
            params.put("validEndDate", validEndDate);
            url = "https://api.example/api/card/store/save-store-discount";
        }
        // The event is posted and the screen closed only from onSuccess. On any other outcome the
        // activity stays open with the form as entered.
        OkGo.<ResponseRoot>post(url)
                .tag(this)
                .params(params)
                .execute(new DialogCallback<ResponseRoot>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        // Subscribers learn from the tag string which action succeeded:
                        // coupon_add, coupon_edit or coupon_delete.
                        EventBus.getDefault().post(event);
                        finish();
                    }
                });
    }


    private void showValidityPicker() {
        timePicker.show(getSupportFragmentManager(), "year_month");
    }

    /**
     * Builds two date wheels, both year-month-day. The first sets startDate, and the second sets
     * endDate and then formats both. Each range starts at the current time and ends
     * getTimeLimit(100L) milliseconds later, both computed once when the picker is built.
     */
    private void initTimePicker() {
        timePicker = new TimePickerDialog2.Builder()
                .setCallBack1(new OnDateSetListener() {
                    @Override
                    public void onDateSet(Fragment fragment, long millSeconds) {
                        startDate = new Date(millSeconds);
                    }
                })
                .setCallBack2(new OnDateSetListener() {
                    @Override
                    public void onDateSet(Fragment fragment, long millSeconds) {
                        endDate = new Date(millSeconds);
                        // startDate comes from the first wheel's callback. The label and both
                        // strings are refreshed together only at this point.
                        validBeginDate = DateUtils.mDateFormat_yMd.format(startDate);
                        validEndDate = DateUtils.mDateFormat_yMd.format(endDate);

                        tvValidity.setText(getString(R.string.data_data, validBeginDate, validEndDate));

                    }
                })
                .setMinTime1(System.currentTimeMillis())
                .setMaxTime1(System.currentTimeMillis() + getTimeLimit(100L))
                .setCurrentTime1(System.currentTimeMillis())
                .setMinTime2(System.currentTimeMillis())
                .setMaxTime2(System.currentTimeMillis() + getTimeLimit(100L))
                .setCurrentTime2(System.currentTimeMillis())
                .setType1(com.jzxiang.pickerview.data.Type.YEAR_MONTH_DAY)
                .setType2(com.jzxiang.pickerview.data.Type.YEAR_MONTH_DAY)
                .setYearText1("")
                .setMonthText2("")
                .setDayText1("")
                .setYearText2("")
                .setMonthText1("")
                .setDayText2("")
                .setWheelItemTextNormalColor1(getResources().getColor(R.color.text_explain))
                .setWheelItemTextSelectorColor1(getResources().getColor(R.color.text_title))
                .setThemeColor1(getResources().getColor(R.color.time_item_selected_bg))
                .setWheelItemTextNormalColor2(getResources().getColor(R.color.text_explain))
                .setWheelItemTextSelectorColor2(getResources().getColor(R.color.text_title))
                .setThemeColor2(getResources().getColor(R.color.time_item_selected_bg))
                .setWheelItemTextSize1(16)
                .setWheelItemTextSize2(16)
                .build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus registration needs at least one @Subscribe method, which the empty handler
        // below provides. onDestroy unregisters to match.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Receives every TaggedValue on the default bus, including the one submit posts, and does
     * nothing with it.
     */
    @Subscribe
    public void event(TaggedValue event) {

    }
}
