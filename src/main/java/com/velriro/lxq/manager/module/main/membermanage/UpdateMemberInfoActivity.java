/*
 * Lets a user edit one member's real name, sex, birthday and location, and sends the change to the
 * server. initData builds a bottom area dialog around an AreaPicker, starts loading the top-level
 * district list, and fills the screen from the MemberInfoDetailBean passed in the intent under
 * "bean". The location is picked level by level: each pick either fetches the next level's
 * children or, at level "5" or when no children come back, copies the picked province, city,
 * county and town into the shared code and name fields. submitUpdate posts those fields with the
 * name, sex and birthday, then broadcasts the member code over EventBus and closes.
 */
package com.velriro.lxq.manager.module.main.membermanage;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import com.blankj.utilcode.util.ToastUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.membermanage.bean.MemberInfoDetailBean;
import com.velriro.lxq.manager.module.my.selectshop.area.AreaPicker;
import com.velriro.lxq.manager.module.my.selectshop.area.AreaSelectListener;
import com.velriro.lxq.manager.module.my.selectshop.bean.DistrictBean;
import com.velriro.lxq.manager.util.DateUtils;
import com.velriro.lxq.manager.util.DisplayUtil;
import com.velriro.lxq.manager.widget.dialog.timedialog.TimePickerDialog1;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class UpdateMemberInfoActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rb_female)
    RadioButton rbFemale;
    @BindView(R.id.rb_male)
    RadioButton rbMale;
    @BindView(R.id.tv_famale)
    TextView tvFamale;
    @BindView(R.id.tv_male)
    TextView tvMale;
    @BindView(R.id.tv_birth)
    TextView tvBirth;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_mem_id)
    TextView tvMemId;
    @BindView(R.id.tv_level_name)
    TextView tvLevelName;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.tv_alipay)
    TextView tvAlipay;
    @BindView(R.id.tv_source_type)
    TextView tvSourceType;
    @BindView(R.id.et_name)
    EditText etName;

    /**
     * Rebuilt on each showBirthPicker call; kept in a field only so onDestroy can dismiss it if it
     * is still visible.
     */
    private TimePickerDialog1 birthPicker;//选择生日

    private AreaPicker addressSelector;
    /**
     * Last values reported by the picker's address listener. applySelectedAddress reads them, and
     * any level below the province may be null if the user stopped above it.
     */
    private Province selectedProvince;
    private City selectedCity;
    private County selectedCounty;
    private Street selectedTown;
    /**
     * Single-slot holder for the joined location text, built in the address listener and copied
     * into tvLocation by applySelectedAddress.
     */
    private String[] selectedAddressHolder;
    /**
     * Created once in initAddressSelector and reused for every showAreaDialog call.
     */
    private AlertDialog areaDialog;

    private MemberInfoDetailBean memberInfo;

    /**
     * Replaced by each district response. provinceList stays empty until the first response
     * arrives, and showAreaDialog uses that to block opening the dialog early.
     */
    private List<DistrictBean> childDistricts = new ArrayList<>();
    private List<DistrictBean> provinceList = new ArrayList<>();
    private List<DistrictBean> cityList = new ArrayList<>();
    private List<DistrictBean> countyList = new ArrayList<>();
    private List<DistrictBean> townList = new ArrayList<>();
    // 地址字符串
    private String selectedLocation = "";

    /**
     * Location values sent by submitUpdate. They start as "", so a member with no stored location
     * and no new pick submits empty strings; bindMemberInfo or applySelectedAddress overwrite
     * them.
     */
    private String provinceCode = "", provinceName = "";
    private String cityCode = "", cityName = "";
    private String areaCode = "", areaName = "";
    private String townCode = "", townName = "";


    @Override
    public int getContextResourceId() {
        return R.layout.member_manage_activity_update_member_info;
    }


    @Override
    public void initView() {
        tvTitle.setText(R.string.str_update_member_info_activity_title);
        SpannableString styledText = new SpannableString(getString(R.string.str_add_member_activity_name));
        // All characters but the last take the title color and the last takes the theme color. For
        // a 3-character label, indices 0–1 get text_title and index 2 gets theme.
        styledText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(UpdateMemberInfoActivity.this, R.color.text_title)), 0,
                styledText.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(UpdateMemberInfoActivity.this, R.color.theme)), styledText.length()-1, styledText.length()
                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvName.setText(styledText);

        etName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true for an Enter key event consumes it, so the field's default Enter
                // handling does not run; every other action falls through with false.
                if (event != null && event.getKeyCode()==KeyEvent.KEYCODE_ENTER){
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    public void initData() {
        // Must come before loadChildDistricts, because the district response hands its list to
        // addressSelector through showDistricts.
        initAddressSelector();
        // Starts the asynchronous district chain at code "86"; its children fill provinceList when
        // the response arrives.
        loadChildDistricts("86");

        // Without a "bean" extra, memberInfo stays null, so the screen shows only its static
        // labels and submitUpdate does nothing.
        if (getIntent()!=null&&getIntent().hasExtra("bean")){
            memberInfo = (MemberInfoDetailBean) getIntent().getSerializableExtra("bean");
            bindMemberInfo(memberInfo);
        }
    }

    private void bindMemberInfo(MemberInfoDetailBean memberInfo) {
        if (memberInfo == null){
            return;
        }

        // Appending "" turns the member code into text whatever its type.
        tvMemId.setText(memberInfo.getMemCode()+"");
        tvLevelName.setText(TextUtils.isEmpty(memberInfo.getMemberLevelName())?"":memberInfo.getMemberLevelName());
        tvNickName.setText(TextUtils.isEmpty(memberInfo.getNickname())?"--":memberInfo.getNickname());
        tvPhone.setText(TextUtils.isEmpty(memberInfo.getPhone())?"--":memberInfo.getPhone());
        // Shows one of two fixed labels chosen by the bind flag.
        tvWechat.setText(memberInfo.getHadBindWeixin()?"已绑定":"未绑定");
        tvAlipay.setText(memberInfo.getHadBindAlipay()?"已绑定":"未绑定");
        tvSourceType.setText(TextUtils.isEmpty(memberInfo.getSourceType())?"":memberInfo.getSourceType());
        etName.setText(TextUtils.isEmpty(memberInfo.getRealName())?"":memberInfo.getRealName());

        tvBirth.setText(TextUtils.isEmpty(memberInfo.getBirthday())?"":memberInfo.getBirthday());

        // Any sex value other than "f" or "m" leaves both buttons as laid out.
        if ("f".equals(memberInfo.getSex())){
            rbFemale.setChecked(true);
        }else if ("m".equals(memberInfo.getSex())){
            rbMale.setChecked(true);
        }

        // The stored location is copied into the code and name fields only when at least one of
        // the four names is non-empty; otherwise the fields keep "". Empty parts are skipped in
        // the label, so a member with a province and county but no city shows just those two names
        // joined.
        if (TextUtils.isEmpty(memberInfo.getAreaName())&&TextUtils.isEmpty(memberInfo.getProvinceName())&&TextUtils.isEmpty(memberInfo.getCityName())&&TextUtils.isEmpty(memberInfo.getTownName())){
            tvLocation.setText("");
        }else {
            tvLocation.setText((TextUtils.isEmpty(memberInfo.getProvinceName())?"":memberInfo.getProvinceName())+
                    (TextUtils.isEmpty(memberInfo.getCityName())?"":memberInfo.getCityName())+
                    (TextUtils.isEmpty(memberInfo.getAreaName())?"":memberInfo.getAreaName())+
                    (TextUtils.isEmpty(memberInfo.getTownName())?"":memberInfo.getTownName()));
            provinceName = memberInfo.getProvinceName();
            provinceCode = memberInfo.getProvinceCode();
            cityCode = memberInfo.getCityCode();
            cityName = memberInfo.getCityName();
            areaCode = memberInfo.getAreaCode();
            areaName = memberInfo.getAreaName();
            townCode = memberInfo.getTownCode();
            townName = memberInfo.getTownName();
        }

    }

    //省市区选择器初始化
    private void initAddressSelector() {
        // Reset on each initAddressSelector call; the listener below rewrites slot 0 on every
        // selection.
        selectedAddressHolder = new String[]{""};
        addressSelector = new AreaPicker(this);
        addressSelector.setOnAddressSelectedListener(new chihane.jdaddressselector.OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(Province province, City city, County county, Street town) {
                selectedProvince = province;
                selectedCity = city;
                selectedCounty = county;
                selectedTown = town;
                // Names are appended only down to the first missing level. With province P, city C
                // and county null the text is "PC", even if a town is set.
                if (province != null){
                    selectedAddressHolder[0] = province.name;
                    if (city != null){
                        selectedAddressHolder[0] += city.name;
                        if (county != null){
                            selectedAddressHolder[0] += county.name;
                            if (town != null){
                                selectedAddressHolder[0] += town.name;
                            }
                        }
                    }
                }else {
                    selectedAddressHolder[0] = "";
                }
            }
        });
        addressSelector.setOnAreaSelectListener(new AreaSelectListener() {
            @Override
            public void onAreaSelected(String areaCode, String areaLevel) {
                // Level "5" is the deepest list this screen loads, so a pick there finishes the
                // selection. A pick at a higher level fetches that area's children, and
                // loadChildDistricts finishes instead when there are none.
                if ("5".equals(areaLevel)){
                    applySelectedAddress();
                }else {
                    loadChildDistricts(areaCode);
                }
            }
        });

        View contentView = addressSelector.getView();

        View locationView = getLayoutInflater().inflate(R.layout.select_shop_layout_select_area_2, null);
        ((LinearLayout) locationView.findViewById(R.id.root)).addView(contentView);

        // 设置点击事件，监听回调
        locationView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            // Closing with the icon keeps the location applied before, since applySelectedAddress
            // is not called.
            @Override
            public void onClick(View v) {
                if (areaDialog != null) {
                    areaDialog.dismiss();
                }
            }
        });

        // The window is styled here, but its width and height are set in showAreaDialog after
        // show.
        areaDialog = new AlertDialog.Builder(this).create();
        areaDialog.setView(locationView);
        Window dialogWindow = areaDialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(R.color.white);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.PopAnimStyleBottom);
    }

    @OnClick({R.id.iv_back, R.id.rb_female, R.id.rb_male, R.id.tv_famale, R.id.tv_male, R.id.ll_location,R.id.ll_birth, R.id.tv_ok})
    public void onViewClicked(View view) {
        // Each radio button shares a branch with its text label, so tapping either one checks the
        // button and recolors both labels.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rb_female:
            case R.id.tv_famale:
                rbFemale.setChecked(true);
                refreshSexColor();
                break;
            case R.id.rb_male:
            case R.id.tv_male:
                rbMale.setChecked(true);
                refreshSexColor();
                break;
            case R.id.ll_birth:
                showBirthPicker();
                break;
            case R.id.ll_location:
                //所在省市区
                showAreaDialog();
                break;
            case R.id.tv_ok:
                // Passes the bean from the intent, which is null if the screen was opened without
                // one.
                submitUpdate(memberInfo);
                break;
        }
    }

    private void submitUpdate(MemberInfoDetailBean memberInfo) {
        if (memberInfo == null){
            return ;
        }
        // The name is the only field checked before sending; birthday and location may be empty.
        if (TextUtils.isEmpty(etName.getText())){
            ToastUtils.showShort("请输入姓名");
            return;
        }
        OkGo.<ResponseRoot>post("https://shopapi.example/v1/member/update-member-info")
                .params("memCode",""+memberInfo.getMemCode())
                .params("realName",etName.getText().toString())
                .params("sex",rbMale.isChecked()?"m":"f")
                .params("birthday",tvBirth.getText().toString())
                .params("provinceCode",provinceCode)
                .params("provinceName",provinceName)
                .params("cityCode",cityCode)
                .params("cityName",cityName)
                .params("areaCode",areaCode)
                .params("areaName",areaName)
                .params("townName",townName)
                .params("townCode",townCode)
                .execute(new DialogCallback<ResponseRoot>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        // A null body leaves the screen open with no message.
                        if (response.body()!=null){
                            // Listeners match on the tag and receive the member code, so they can
                            // refresh that member.
                            TaggedValue taggedValue = new TaggedValue("update_member_info_succ");
                            taggedValue.setValue(memberInfo.getMemCode());
                            EventBus.getDefault().post(taggedValue);
                            ToastUtils.showShort("修改成功");
                            UpdateMemberInfoActivity.this.finish();
                        }
                    }
                });
    }

    private void showBirthPicker() {
        // The picker opens on the shown birthday, parsed with the yMd format, or on the current
        // time if none is shown.
        long start = System.currentTimeMillis();
        if (!TextUtils.isEmpty(tvBirth.getText())) {
            start = DateUtils.stringToLong(DateUtils.mDateFormat_yMd, tvBirth.getText().toString());
        }
        birthPicker = new TimePickerDialog1.Builder()
                .setType(com.jzxiang.pickerview.data.Type.YEAR_MONTH_DAY)
                .setMinMillseconds(-1L)
                .setMaxMillseconds(System.currentTimeMillis())
                .setCancelStringId(getString(R.string.str_account_info_acitivity_set_birth))
                .setSureStringId(getString(R.string.str_ok))
                .setWheelItemTextNormalColor(getResources().getColor(R.color.text_explain))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.text_title))
                .setThemeColor(getResources().getColor(R.color.time_item_selected_bg))
                .setCurrentMillseconds(start)
                .setYearText("")
                .setMonthText("")
                .setDayText("")
                .setWheelItemTextSize(15)
                .setCallBack(new com.jzxiang.pickerview.listener.OnDateSetListener() {
                    @Override
                    public void onDateSet(Fragment fragment, long millSeconds) {
                        // Writes the picked time into tvBirth in the same format that
                        // showBirthPicker parses, which is also the text submitUpdate sends.
                        tvBirth.setText(DateUtils.getData(DateUtils.mDateFormat_yMd, millSeconds));
                    }
                }).build();
        birthPicker.show(getSupportFragmentManager(), "start_time");
    }

    /**
     * 性别
     */
    private void refreshSexColor() {
        // When male is checked, the female label gets text_content and the male label
        // text_clickable; otherwise the female label is pink and the male label text_content.
        boolean isMale = rbMale.isChecked();
        tvFamale.setTextColor(getResources().getColor(isMale ? R.color.text_content : R.color.pink));
        tvMale.setTextColor(getResources().getColor(isMale ? R.color.text_clickable : R.color.text_content));
    }

    private void loadChildDistricts(String areaCode) {
        OkGo.<ResponseRoot<List<DistrictBean>>>get("https://shopapi.example/api/district/list-children-district").params("areaCode", areaCode).execute(new JsonCallback<ResponseRoot<List<DistrictBean>>>() {

            @Override
            public void onSuccess(Response<ResponseRoot<List<DistrictBean>>> response) {
                // A list with items moves the picker to the next level. A null or empty list means
                // the picked area has no children, so the current picks are applied.
                childDistricts = response.body().getResultObj();
                if (childDistricts!=null&&childDistricts.size()>0){
                    showDistricts(childDistricts);
                }else {
                    applySelectedAddress();
                }
            }
        });

    }

    private void applySelectedAddress() {
        // A province must have been picked first. A lower level left unpicked has its code and
        // name cleared to "".
        selectedLocation = selectedAddressHolder[0];
        provinceName = selectedProvince.name;
        provinceCode = selectedProvince.id;
        if (selectedCity!=null){
            cityName = selectedCity.name;
            cityCode = selectedCity.id;
        }else {
            cityName = "";
            cityCode = "";
        }
        if (selectedCounty!=null){
            areaName = selectedCounty.name;
            areaCode = selectedCounty.id;
        }else {
            areaName = "";
            areaCode = "";
        }
        if (selectedTown!=null){
            townName = selectedTown.name;
            townCode = selectedTown.id;
        }else {
            townName = "";
            townCode = "";
        }

        // Shows the picker's joined text, not a string rebuilt from the fields above.
        tvLocation.setText(selectedLocation);

        if (areaDialog != null) {
            areaDialog.dismiss();
        }
    }

    public void showDistricts(List<DistrictBean> childDistricts) {
        int level = -1;

        // Only the first item's level is read, so the whole response is treated as one level;
        // loadChildDistricts calls this only with a non-empty list.
        switch (childDistricts.get(0).getAreaLevel()){
            // 省
            case "2":
                level = 0;
                break;
            // 市
            case "3":
                level = 1;
                break;
            // 区县
            case "4":
                level = 2;
                break;
            case "5":
                level = 3;
                break;
            // An unknown level leaves level at -1, which matches no case below, so nothing is
            // shown.
            default:
                break;
        }

        switch (level) {
            case 0:
                // 省
                provinceList = childDistricts;
                // Each list is stored and handed to the picker with the level code it came with.
                // For example, a response whose first item has level "3" becomes cityList, and the
                // picker switches to cities.
                addressSelector.setAreaList(provinceList, "2");
                addressSelector.showProvinces();
                break;
            case 1:
                // 市
                cityList = childDistricts;
                addressSelector.setAreaList(cityList, "3");
                addressSelector.showCities();
                break;
            case 2:
                // 区
                countyList = childDistricts;
                addressSelector.setAreaList(countyList, "4");
                addressSelector.showDistricts();
                break;
            case 3:
                townList = childDistricts;
                addressSelector.setAreaList(townList, "5");
                addressSelector.showTowns();
                break;
        }
    }

    /**
     * 所在地
     */
    private void showAreaDialog() {
        // Opening is refused until the first district response has filled provinceList.
        if (provinceList==null||provinceList.size()==0){
            ToastUtils.showShort(R.string.loading_data);
            return;
        }
        areaDialog.show();

        // The size is applied after show: full screen width and a fixed height of 1200 pixels.
        WindowManager.LayoutParams lp = areaDialog.getWindow().getAttributes();
        lp.width = DisplayUtil.getDisplayMetrics(mContext).widthPixels;
        lp.height = 1200;
        areaDialog.getWindow().setAttributes(lp);
    }

    @Override
    public void onDestroy() {
        // Both dialogs are dismissed before super.onDestroy. dismissAllowingStateLoss lets the
        // picker close even after the activity state has been saved.
        if (birthPicker!=null&&birthPicker.isVisible()){
            birthPicker.dismissAllowingStateLoss();
        }
        if (areaDialog!=null&&areaDialog.isShowing()){
            areaDialog.dismiss();
        }
        super.onDestroy();
    }

}
