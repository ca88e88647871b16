/*
 * Screen for creating a gift card or, when started with a "type" of "edit" plus a serialized bean,
 * editing one. initData fills the form from the bean and then fetches the member-level dictionary
 * that feeds the level picker. Each user choice is kept in a field (startDate, endDate, giftPic,
 * selectedLevel, takeCondition, changePoint) that submit reads later. The picture goes pick
 * (request 1002), crop (1001), compress, upload, and only the path the server returns is stored.
 * submit checks the form in a fixed order, posts to the add or the edit endpoint, posts a
 * TaggedValue on EventBus and closes the screen.
 */
package com.velriro.lxq.manager.module.main.giftcard;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.bean.BaseBean;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.base.bean.UploadPicBean;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.coupon.activity.GetConditionActivity;
import com.velriro.lxq.manager.module.main.discountcard.bean.DictionariesBean;
import com.velriro.lxq.manager.module.main.giftcard.bean.GiftCardDetailBean;
import com.velriro.lxq.manager.util.DateUtils;
import com.velriro.lxq.manager.util.PriceUtils;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.util.glide.GlideImageHelp;
import com.velriro.lxq.manager.util.imagecompress.ImageCompress;
import com.velriro.lxq.manager.util.imagecompress.ImageCompressListener;
import com.velriro.lxq.manager.widget.XEditText;
import com.velriro.lxq.manager.widget.dialog.singleselectdialog.SingleSelectDialog;
import com.velriro.lxq.manager.widget.dialog.singleselectdialog.onDialogClickListener;
import com.velriro.lxq.manager.widget.dialog.timedialog.TimePickerDialog2;
import com.velriro.lxq.manager.widget.photoselect.CropBean;
import com.velriro.lxq.manager.widget.photoselect.ImageInfo;
import com.velriro.lxq.manager.widget.photoselect.PhotoCropActivity;
import com.velriro.lxq.manager.widget.photoselect.PhotoPickActivity;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.internal.LinkedTreeMap;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.net.URI;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

// 新增礼品卡
public class AddGiftCardActivity extends BaseActivity {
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

    @BindView(R.id.tv_add_picture)
    TextView tvAddPicture;

    @BindView(R.id.iv_gift_head)
    ImageView ivGiftHead;
    
    @BindView(R.id.tv_level)
    TextView tvLevel;

    @BindView(R.id.tv_condition)
    TextView tvCondition;
    
    @BindView(R.id.et_clause)
    EditText eTClause;

    private final int REQUEST_CODE_PICK_PHOTO = 1;  //请求码-照片选择
    /**
     * Passed to GetConditionActivity and matched in onActivityResult; it must stay different from
     * the literal codes 1001 and 1002 that the picture flow uses.
     */
    private final int REQUEST_CODE_CONDITION = 2;  //请求码-领取条件

    /**
     * Kept so a new level dialog can dismiss the previous one and onDestroy can close it.
     */
    private SingleSelectDialog singleSelectDialog;//等级选择
    private TimePickerDialog2  timePickerDialog;// 日期选择器

    /**
     * Day-only strings written and parsed with DateUtils.mDateFormat_yMd; they stay null in create
     * mode until the picker sets them.
     */
    private String startDate;
    private String endDate;

    /**
     * Stays null until loadDiscountData succeeds, so a level dialog opened before then gets a null
     * list.
     */
    private ArrayList<DictionariesBean> levelList;
    /**
     * Its key is sent as limitLevel on submit; in edit mode it is rebuilt from the bean so the
     * level dialog can preselect the matching entry.
     */
    private DictionariesBean selectedLevel;
    /**
     * Either "freeGet" or "pointChange" in the branches handled here; changePoint is sent only
     * with "pointChange".
     */
    private String takeCondition;
    private int changePoint;// 领取积分
    /**
     * Server-side picture path, not a local file: set from the bean or from a successful upload,
     * and sent as an empty string when unset.
     */
    private String giftPic;// 图片key
    private boolean isEditMode;// 是否是编辑模式
    /**
     * Non-null only in edit mode; submit reads its gift number to tell the server which card to
     * change.
     */
    private GiftCardDetailBean giftDetail;// 编辑礼品卡信息

    @Override
    public int getContextResourceId() {
        return R.layout.gift_card_activity_add_gift_card;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.str_add_gift_card_activity_title);
    }

    @Override
    public void initData() {
        // Both extras must be present, and only a type of "edit" switches to edit mode; any other
        // value leaves a blank create form.
        if (getIntent()!=null && getIntent().hasExtra("type") && getIntent().hasExtra("bean")){
            if (getIntent().getStringExtra("type").equals("edit")){
                isEditMode = true;
                giftDetail = (GiftCardDetailBean) getIntent().getSerializableExtra("bean");

                tvTitle.setText(R.string.str_add_gift_card_activity_title_edit);
                etValue.setText(TextUtils.isEmpty(giftDetail.getGiftName()) ? "" : giftDetail.getGiftName());
                // Puts the cursor after the prefilled text; the same is done for the count and the
                // clause fields.
                etValue.setSelection(etValue.getText().length());// 光标位置

                etCount.setText(giftDetail.getPublishNum()+"");// 发行数量
                etCount.setSelection(etCount.getText().length());// 光标位置

                eTClause.setText(TextUtils.isEmpty(giftDetail.getRemark()) ? "" : giftDetail.getRemark());// 使用条款
                eTClause.setSelection(eTClause.getText().length());// 光标位置

                // Keeps only the text before the first space, dropping a time part, so the value
                // matches the day format that showDatePicker parses.
                startDate = giftDetail.getStartDate().split(" ")[0];
                endDate = giftDetail.getEndDate().split(" ")[0];
                tvActiveTime.setText(startDate+"至"+endDate);

                if (!TextUtils.isEmpty(giftDetail.getGiftPic())){
                    // getPicPath turns the stored picture path into one the image loader can load;
                    // the preview is shown and the "add picture" label hidden, as after an upload.
                    GlideImageHelp.getInstance().display(mContext, StringBuilderUtils.getPicPath(giftDetail.getGiftPic()),
                            ivGiftHead, GlideImageHelp.defaultGiftOptions);
                    ivGiftHead.setVisibility(View.VISIBLE);
                    tvAddPicture.setVisibility(View.GONE);
                    giftPic = giftDetail.getGiftPic();
                }

                tvLevel.setText(TextUtils.isEmpty(giftDetail.getLimitLevelName()) ? "" : giftDetail.getLimitLevelName());
                // An int level becomes the key through string concatenation, so it can be compared
                // with the string keys parsed from the server's level map.
                selectedLevel = new DictionariesBean();
                selectedLevel.setKey(""+giftDetail.getLimitLevel());
                selectedLevel.setValue(giftDetail.getLimitLevelName());

                if (!TextUtils.isEmpty(giftDetail.getTakeCondition())){
                    takeCondition = giftDetail.getTakeCondition();
                    // A condition other than the two handled cases is still stored but leaves
                    // tvCondition empty, and submit then refuses to send.
                    switch (giftDetail.getTakeCondition()){
                        case "freeGet":// 免费领取
                            tvCondition.setText(R.string.coupon_free_get);
                            break;
                        case "pointChange":// 积分兑换
                            changePoint = giftDetail.getChangePoint();
                            // Points shown here go through PriceUtils.formatPrice before being put
                            // into the condition text.
                            tvCondition.setText(getString(R.string.coupon_credit_value,
                                    String.valueOf(PriceUtils.formatPrice(changePoint))));
                            break;
                    }
                }
            }
        }
        // Runs in both modes, after any prefill; the level list it builds is used only when the
        // level dialog opens.
        loadDiscountData();
    }

    private void loadDiscountData() {
        // The body's resultObj arrives as Gson's generic map, which parseLimitLevels unpacks.
        OkGo.<com.velriro.lxq.manager.base.callback.ResponseRoot>get("https://shopapi.example/api/card/discount/load-discount-card-data")
                .execute(new DialogCallback<ResponseRoot>(AddGiftCardActivity.this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        if (response.body() != null)  {
                            if (response.body().resultObj != null)
                                parseLimitLevels(response.body().resultObj);
                        }
                    }
                });
    }

    /**
     * 解析用户等级
     * @param resultObj 结果对象
     */
    @SuppressWarnings("unchecked")
    private void parseLimitLevels(Object resultObj) {
        // instanceof is false for null too, so any result that is not a JSON object is ignored and
        // levelList is left as it was.
        if (resultObj == null || !(resultObj instanceof LinkedTreeMap))
            return;
        LinkedTreeMap<String, Object> obj = (LinkedTreeMap<String, Object>) resultObj;
        if (obj.containsKey("limitLevel")) {
            Object ticketNumObject = obj.get("limitLevel");
            // An unchecked cast: a "limitLevel" value that is not an object makes the loop below
            // throw ClassCastException.
            LinkedTreeMap<String, String> limitLevel = (LinkedTreeMap<String, String>) ticketNumObject;
            // Replaced on each successful load; Gson's LinkedTreeMap iterates in insertion order,
            // so the entries keep the server's order, key as level code and value as display name.
            levelList = new ArrayList<>();
            for (String key :  limitLevel.keySet()) {
                DictionariesBean object = new DictionariesBean();
                object.setKey(key);
                object.setValue(limitLevel.get(key));
                levelList.add(object);
            }
        }
    }

    private void showDatePicker(){
        // Each wheel starts at the stored date, or at the current time when no date is set or
        // parsing fails; a failed parse is only logged.
        long milliseconds1 = System.currentTimeMillis();
        if (!TextUtils.isEmpty(startDate)){
            try {
                milliseconds1 = DateUtils.mDateFormat_yMd.parse(startDate).getTime();
            } catch (ParseException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }

        long milliseconds2 = System.currentTimeMillis();
        if (!TextUtils.isEmpty(endDate)){
            try {
                milliseconds2 = DateUtils.mDateFormat_yMd.parse(endDate).getTime();
            } catch (ParseException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }

        // Wheel 1 edits the start date and wheel 2 the end date; each callback updates only its
        // own field, then redraws the label from both.
        timePickerDialog = new TimePickerDialog2.Builder()
                .setCallBack1(new OnDateSetListener() {
                    @Override
                    public void onDateSet(Fragment fragment, long millseconds) {
                        // A non-positive time is clamped to 0 before formatting, so the label
                        // never shows a date before the epoch.
                        if (millseconds<=0) {
                            millseconds=0;
                        }
                        startDate = DateUtils.getData(DateUtils.mDateFormat_yMd,millseconds);
                        tvActiveTime.setText(startDate+" 至 "+endDate);
                    }
                })
                .setCallBack2(new OnDateSetListener() {
                    @Override
                    public void onDateSet(Fragment fragment, long millseconds) {
                        if (millseconds<=0) {
                            millseconds=0;
                        }
                        endDate = DateUtils.getData(DateUtils.mDateFormat_yMd,millseconds);
                        tvActiveTime.setText(startDate+" 至 "+endDate);
                    }
                })
                .setMaxTime1(System.currentTimeMillis()+100L*365*24*60*60*1000)
                .setCurrentTime1(milliseconds1)
                .setMaxTime2(System.currentTimeMillis()+100L*365*24*60*60*1000)
                .setCurrentTime2(milliseconds2)
                .setType1(Type.YEAR_MONTH_DAY)
                .setType2(Type.YEAR_MONTH_DAY)
                .setYearText1("").setMonthText2("")// 单位
                .setDayText1("").setYearText2("")// 单位
                .setMonthText1("").setDayText2("")// 单位
                .setCancelStringId("开始时间/结束时间")
                .setWheelItemTextNormalColor1(getResources().getColor(R.color.text_explain))
                .setWheelItemTextSelectorColor1(getResources().getColor(R.color.text_title))
                .setWheelItemTextNormalColor2(getResources().getColor(R.color.text_explain))
                .setWheelItemTextSelectorColor2(getResources().getColor(R.color.text_title))
                .setThemeColor1(getResources().getColor(R.color.time_item_selected_bg))
                .setThemeColor2(getResources().getColor(R.color.time_item_selected_bg))
                .setWheelItemTextSize1(16)
                .setWheelItemTextSize2(16)
                .build();
        // Stored in a field so onDestroy can dismiss it if still attached.
        timePickerDialog.show(getSupportFragmentManager(), "selectDate");
    }


    /**
     * AddGiftCardActivity_ViewBinding routes all six ids here through debouncing listeners.
     */
    @OnClick({R.id.iv_back, R.id.ll_active_time, R.id.ll_picture, R.id.ll_level, R.id.ll_condition, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.ll_active_time: //活动时间
                showDatePicker();
                break;
            case R.id.ll_picture:// 上传图片
                // Limits the picker to one image; its result comes back under request code 1002.
                startPhotoPicker(1);
                break;
            case R.id.ll_level:// 会员等级
                // The current selection is passed so the wheel opens on it; the callback replaces
                // selectedLevel only when the picked bean is a DictionariesBean.
                showSingleSelectDialog("选择用户等级", levelList, selectedLevel, new onDialogClickListener() {
                    @Override
                    public void onDialogClickListener(Fragment fragment, View view, BaseBean bean) {
                        if (bean != null && bean instanceof DictionariesBean) {
                            selectedLevel = (DictionariesBean) bean;
                            tvLevel.setText(TextUtils.isEmpty(selectedLevel.getValue()) ? "" : selectedLevel.getValue());
                        }
                    }
                });
                break;
            case R.id.ll_condition:// 领取条件
                // With a stored condition, the screen opens with it and the points under "getType"
                // and "credit", the same names onActivityResult reads back.
                if (!TextUtils.isEmpty(takeCondition)){
                    goActivityForResult(GetConditionActivity.class, REQUEST_CODE_CONDITION,
                            new KeyValue("getType",takeCondition),new KeyValue("credit",changePoint));
                }else {
                    goActivityForResult(GetConditionActivity.class, REQUEST_CODE_CONDITION);
                }
                break;
            case R.id.tv_ok:// 提交
                submit();
                break;
        }
    }

    /**
     * 跳转图片选择页面
     */
    private void startPhotoPicker(int maxNum) {
        Intent intent = new Intent(mContext, PhotoPickActivity.class);
        intent.putExtra("EXTRA_MAX", maxNum);
        startActivityForResult(intent, 1002);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on request code only; each branch does nothing when data is null or carries an
        // empty list.
        switch (requestCode) {
            case 1001: {// 裁剪返回
                if (data != null) {
                    List<ImageInfo> listData = (List<ImageInfo>) data.getSerializableExtra("data");
                    if (listData == null || listData.isEmpty())
                        return;
                    // Only the first cropped image is compressed and uploaded.
                    compressPicture(listData.get(0));
                }
                break;
            }
            case 1002: {// 选图返回
                if (data != null) {
                    List<ImageInfo> listData = (List<ImageInfo>) data.getSerializableExtra("data");
                    if (listData == null || listData.isEmpty())
                        return;
                    // Picked images go to the crop screen first, and its result comes back under
                    // 1001.
                    Intent intent = new Intent(mContext, PhotoCropActivity.class);
                    CropBean mCrop = new CropBean(listData,320,320);
                    intent.putExtra("bean",mCrop);
                    startActivityForResult(intent, 1001);
                }
                break;
            }
            case REQUEST_CODE_CONDITION:// 编辑领取条件
                // Both extras must be present; an unknown getType is still stored but leaves the
                // condition label unchanged.
                if (data != null && data.hasExtra("getType") && data.hasExtra("credit")){
                    takeCondition = data.getStringExtra("getType");
                    changePoint = data.getIntExtra("credit",0);
                    // Unlike the edit prefill, the points here are shown as the plain int.
                    switch (takeCondition){
                        case "freeGet":// 免费领取
                            tvCondition.setText(R.string.coupon_free_get);
                            break;
                        case "pointChange":// 积分兑换
                            tvCondition.setText(getString(R.string.coupon_credit_value,
                                    String.valueOf(changePoint)));
                            break;
                    }
                }
                break;
        }
    }

    private void submit() {
        // The order of checks sets which toast shows: name, name length, count, dates, level, then
        // condition; the first failure stops submission.
        if (TextUtils.isEmpty(etValue.getText())){
            ToastUtils.showShort(R.string.str_counting_card_activity_name_tip);
            return;
        }
        // Length counts characters of the typed text: 30 passes, 31 is rejected.
        if (etValue.getText().length() > 30){
            ToastUtils.showShort(R.string.str_add_gift_card_activity_name_range);
            return;
        }
        if (TextUtils.isEmpty(etCount.getText())){
            ToastUtils.showShort(R.string.str_gift_card_activity_count_tip);
            return;
        }
        // The count must lie in (0, 9999]. It must be a whole number and is sent as typed.
        int count;
        try {
            // Non-numeric or too-large input such as "abc" or "99999999999" throws and is turned
            // into 0, which the range check below rejects.
            count = Integer.parseInt(etCount.getText().toString());
        } catch (NumberFormatException e) {
            count = 0;
        }
        if (count > 9999 || count <= 0){
            ToastUtils.showShort(R.string.str_counting_card_activity_count_range);
            return;
        }
        // These checks look at the labels, not the fields; a label is filled only after a choice
        // is made or in edit mode.
        if (TextUtils.isEmpty(tvActiveTime.getText())){
            ToastUtils.showShort(R.string.str_add_discount_card_activity_active_time_tip);
            return;
        }
        if (TextUtils.isEmpty(tvLevel.getText())){
            ToastUtils.showShort(R.string.str_add_discount_card_activity_level_tip);
            return;
        }
        if (TextUtils.isEmpty(tvCondition.getText())){
            ToastUtils.showShort(R.string.str_add_discount_card_activity_condition_tip);
            return;
        }
        HttpParams params = new HttpParams();
        // The picture is optional; an empty value is sent when none was uploaded.
        params.put("giftPic",TextUtils.isEmpty(giftPic) ? "" : giftPic);
        params.put("giftName", etValue.getText().toString());
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("remark", TextUtils.isEmpty(eTClause.getText()) ? "" : eTClause.getText().toString());
        params.put("publishNum", etCount.getText().toString());// 发行数量
        params.put("limitLevel", selectedLevel.getKey());// 用户等级
        params.put("takeCondition", takeCondition);
        // Only "pointChange" adds changePoint; "freeGet" and any other value send no points.
        switch (takeCondition){
            case "freeGet":// 免费领取
                break;
            case "pointChange":// 积分兑换
                params.put("changePoint", changePoint);
                break;
        }
        String url;
        // The edit endpoint also needs the card's giftNumber; create sends none.
        if (isEditMode){
            url = "https://shopapi.example/v1/ticket/gift/edit-gift-info";
            params.put("giftNumber", giftDetail.getGiftNumber());// 礼品卡编号
        }else {
            url = "https://shopapi.example/v1/ticket/gift/add-gift-info";
        }
        OkGo.<ResponseRoot>post(url)
                .params(params)
                .execute(new DialogCallback<ResponseRoot>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        // Subscribers get "coupon_edit" carrying the gift number, or "coupon_add"
                        // with no value, before the screen closes.
                        ToastUtils.showShort(isEditMode ? "编辑成功" : "创建成功");
                        if (isEditMode){
                            TaggedValue taggedValue = new TaggedValue<>("coupon_edit");
                            taggedValue.setValue(giftDetail.getGiftNumber());
                            EventBus.getDefault().post(taggedValue);
                        }else {
                            EventBus.getDefault().post(new TaggedValue<>("coupon_add"));
                        }
                        finish();
                    }
                });
    }

    /**
     * 显示单项选择弹框
     * */
    private void showSingleSelectDialog(String title, List<DictionariesBean> list, DictionariesBean key, onDialogClickListener dialogClickListener) {
        // Falls back to index 0 when the list or key is null or nothing matches; the loop keeps
        // the last match, so list keys "1","2","3" with key "2" give index 1.
        int defaultIndex = 0;
        if (list != null && key != null){
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getKey().equals(key.getKey())){
                    defaultIndex = i;
                }
            }
        }
        // Dismisses the previous dialog before a new one replaces it in the field.
        if (singleSelectDialog!=null ){
            singleSelectDialog.dismiss();
        }
        singleSelectDialog = new SingleSelectDialog.Builder()
                .setCallBack(dialogClickListener)
                .setCyclic(false)
                .setCancelStringId(title)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.text_explain))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.text_title))
                .setThemeColor(getResources().getColor(R.color.time_item_selected_bg))
                .setWheelItemTextSize(16)
                .setDefaultPos(defaultIndex)
                .setData(list)
                .build();
        singleSelectDialog.show(getSupportFragmentManager(), "");
    }

    @Override
    protected void onDestroy() {
        // getFragmentManager is non-null only while the dialog is attached;
        // dismissAllowingStateLoss closes it without the exception a plain dismiss can throw after
        // state is saved.
        if (singleSelectDialog!=null && singleSelectDialog.getFragmentManager()!=null){
            singleSelectDialog.dismissAllowingStateLoss();
        }
        if (timePickerDialog!=null && timePickerDialog.getFragmentManager()!=null){
            timePickerDialog.dismissAllowingStateLoss();
        }
        super.onDestroy();
    }

    /**
     * 压缩图片，上传
     */
    private void compressPicture(ImageInfo imgData) {
        Uri uri = Uri.parse(imgData.path);
        String path = uri.getPath();
        ImageCompress.with(mContext)
                .load(path)
                .setImageCompressListener(new ImageCompressListener() {
                    @Override
                    public void onStart() {
                        // Shows the progress dialog while compressing; both onSuccess and onError
                        // close it.
                        dialogShow(getResources().getString(R.string.compress_pic_file_in_progress));
                    }

                    @Override
                    public void onSuccess(File file) {
                        dismissDialog();
                        // A null file ends the flow with a toast and no upload.
                        if (file == null) {
                            ToastUtils.showShort(R.string.compress_pic_file_null);
                            return;
                        }
                        // Passes the compressed file's absolute path, taken from its file URI.
                        URI fileUri = file.toURI();
                        uploadPicture(fileUri.getPath());

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissDialog();
                        ToastUtils.showShort(R.string.compress_pic_file_error);
                    }
                })
                .launch();
    }


    /**
     * 上传图片
     */
    private void uploadPicture(String filePath) {
        // Multipart upload with the shop id, the fixed type "gifts" and the file, tagged with this
        // activity.
        OkGo.<ResponseRoot<UploadPicBean>>post("https://shopapi.example/v1/uploadimg/upload-pic-util")
                .tag(this)
                .params("shopId", ShopSettings.getInstance().getShopId())
                .params("type", "gifts")/*图片类型*/
                .params("file", new File(filePath))/*图片文件*/
                .execute(new DialogCallback<ResponseRoot<UploadPicBean>>(AddGiftCardActivity.this, getString(R.string.image_uploading)) {
                    @Override
                    public void onSuccess(Response<ResponseRoot<UploadPicBean>> response) {
                        // Nothing changes when the result object is null; only result code 1 with
                        // a non-empty picPath replaces giftPic and the preview, so the earlier
                        // picture stays otherwise.
                        UploadPicBean body = response.body().getResultObj();
                        if (body == null)
                            return;
                        if (response.body().getResultCode() == 1) {
                            if (!TextUtils.isEmpty(body.getPicPath())){
                                giftPic = body.getPicPath();
                                GlideImageHelp.getInstance().display(AddGiftCardActivity.this, StringBuilderUtils.getPicPath(giftPic),
                                        ivGiftHead, GlideImageHelp.defaultGiftOptions);
                                ivGiftHead.setVisibility(View.VISIBLE);
                                tvAddPicture.setVisibility(View.GONE);
                            }
                        } else {
                            // A non-success code leaves the picture unchanged and only closes the
                            // dialog.
                            AddGiftCardActivity.this.dismissDialog();
                        }
                    }

                    @Override
                    public void onError(Response<ResponseRoot<UploadPicBean>> response) {
                        super.onError(response);
                        // Keeps the callback's default error handling, then closes the dialog.
                        AddGiftCardActivity.this.dismissDialog();
                    }
                });
    }
}
