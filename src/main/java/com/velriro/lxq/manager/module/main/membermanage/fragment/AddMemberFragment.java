/*
 * Screen for adding a shop member. The user enters a name and phone (typed or picked from
 * contacts), picks a gender, a birthday and a region, and then posts them to the member-save
 * endpoint. Region data is fetched one level at a time: initData loads the top level, and each
 * pick in the AreaPicker either requests that area's children or, for area type "5" or when no
 * children come back, runs applyAreaSelection. applyAreaSelection copies the chosen province,
 * city, county and town into string fields. Those fields, empty until a selection completes, and
 * the birthday text are what submitMember sends. The area dialog must be built in initAreaPicker
 * before showAreaPicker uses it.
 */
package com.velriro.lxq.manager.module.main.membermanage.fragment;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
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
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import com.blankj.utilcode.util.ToastUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseFragment;
import com.velriro.lxq.manager.base.PermissionCallback;
import com.velriro.lxq.manager.base.PermissionDispatcher;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.my.selectshop.area.AreaPicker;
import com.velriro.lxq.manager.module.my.selectshop.area.AreaSelectListener;
import com.velriro.lxq.manager.module.my.selectshop.bean.DistrictBean;
import com.velriro.lxq.manager.util.DateUtils;
import com.velriro.lxq.manager.util.DisplayUtil;
import com.velriro.lxq.manager.util.KeyBoardUtil;
import com.velriro.lxq.manager.widget.dialog.timedialog.TimePickerDialog1;
import com.jzxiang.pickerview.data.Type;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加成员
 */
public class AddMemberFragment extends BaseFragment {
    /**
     * Views injected by AddMemberFragment_ViewBinding; its unbind sets them all back to null.
     */
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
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

    //获取焦点
    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // When a non-empty field gains focus, it re-sets its own text and moves the caret to
            // the end, so the caret sits after the last character.
            if (hasFocus) {
                if (etName == v && !TextUtils.isEmpty(etName.getText())) {
                    etName.setText(etName.getText());
                    etName.setSelection(etName.getText().length());
                }
                if (etPhone == v && !TextUtils.isEmpty(etPhone.getText())) {
                    etPhone.setText(etPhone.getText());
                    etPhone.setSelection(etPhone.getText().length());
                }
            }
        }
    };
    /**
     * Kept so onDestroy can dismiss a picker still on screen; each birthday click replaces it with
     * a new dialog.
     */
    private TimePickerDialog1 timePicker;

    public static AddMemberFragment newInstance() {
        AddMemberFragment fragment = new AddMemberFragment();
        return fragment;
    }

    @Override
    public void initView() {
        // Colours every character of the label except the last with text_title and the last one
        // with theme; for a 4-character label the spans cover indices 0–2 and 3.
        SpannableString ss = new SpannableString(getString(R.string.str_add_member_activity_name));
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(),
                R.color.text_title)), 0, ss.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.theme)),
                ss.length() - 1, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvName.setText(ss);

        // Same two-colour split for the phone label.
        SpannableString ss1 = new SpannableString(getString(R.string.str_add_member_activity_phone));
        ss1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(),
                R.color.text_title)), 0, ss1.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.theme)),
                ss1.length() - 1, ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPhone.setText(ss1);
        // Both edit fields share one focus listener, which tells them apart by identity.
        etName.setOnFocusChangeListener(focusListener);
        etPhone.setOnFocusChangeListener(focusListener);
    }

    @Override
    public void initData() {
        // The picker must exist before loadDistricts runs, because setDistrictData pushes the
        // fetched list into it.
        initAreaPicker();
        // Starts from code "86"; the returned children fill whichever list matches their area
        // level, which for level "2" is the province list.
        loadDistricts("86");
    }

    /**
     * Single-slot holder for the concatenated region name; the address listener writes it and
     * applyAreaSelection reads it.
     */
    private String[] areaTexts;
    private AreaPicker areaSelector;
    /**
     * Latest values from the address listener, read by applyAreaSelection.
     */
    private Province selectedProvince;
    private City selectedCity;
    private chihane.jdaddressselector.model.County selectedCounty;
    private Street selectedTown;
    private AlertDialog areaDialog;

    private void initAreaPicker() {
        areaTexts = new String[1];
        areaTexts[0] = "";
        areaSelector = new AreaPicker(getActivity());
        // Records each reported selection and rebuilds the display text by concatenating names
        // from province downward, stopping at the first null level. For example, province "A",
        // city "B" and a null county give "AB" even if a street is present.
        areaSelector.setOnAddressSelectedListener(new chihane.jdaddressselector.OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(Province province, City city, chihane.jdaddressselector.model.County county, Street street) {
                selectedProvince = province;
                selectedCity = city;
                selectedCounty = county;
                selectedTown = street;
                if (province != null) {
                    areaTexts[0] = province.name;
                    if (city != null) {
                        areaTexts[0] += city.name;
                        if (county != null) {
                            areaTexts[0] += county.name;
                            if (street != null) {
                                areaTexts[0] += street.name;
                            }
                        }
                    }
                } else {
                    areaTexts[0] = "";
                }
            }
        });
        // Area type "5" finishes the selection; any other type fetches that area's children, and
        // an empty answer also finishes it (see loadDistricts).
        areaSelector.setOnAreaSelectListener(new AreaSelectListener() {
            @Override
            public void onAreaSelected(String areaId, String areaType) {
                if ("5".equals(areaType)) {
                    applyAreaSelection();
                } else {
                    loadDistricts(areaId);
                }
            }
        });
        View areaView = areaSelector.getView();
        // Embeds the picker view in a layout with a close button, shown in a bottom-aligned dialog
        // that is created once here and reused by showAreaPicker.
        View view = getLayoutInflater().inflate(R.layout.select_shop_layout_select_area_2, null);
        LinearLayout layout = view.findViewById(R.id.root);
        layout.addView(areaView);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (areaDialog != null) {
                    areaDialog.dismiss();
                }
            }
        });
        areaDialog = new AlertDialog.Builder(getActivity()).create();
        areaDialog.setView(view);
        // getWindow() returns the window the dialog built during create().
        Window dialogWindow = areaDialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(R.color.white);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.PopAnimStyleBottom);// 添加动画
    }

    /**
     * Single click handler for all bound views; each radio button shares a case with its text
     * label, so tapping either selects the same gender.
     */
    @OnClick({R.id.rb_female, R.id.tv_famale, R.id.rb_male, R.id.tv_male, R.id.iv_contacts, R.id.ll_birth, R.id.ll_location, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_female:
            case R.id.tv_famale:
                // Only the checked state is set here; the label colours are then refreshed from
                // it.
                rbFemale.setChecked(true);
                updateGenderColors();
                break;
            case R.id.rb_male:
            case R.id.tv_male:
                rbMale.setChecked(true);
                updateGenderColors();
                break;
            case R.id.iv_contacts:  //添加联系人
                // The contact picker opens only once READ_CONTACTS is granted.
                requestContactPermission(android.Manifest.permission.READ_CONTACTS);
                break;
            case R.id.ll_birth:
                showBirthPicker();
                break;
            case R.id.ll_location:
                showAreaPicker();
                break;
            case R.id.tv_ok:
                submitMember();
                break;
        }
    }

    /**
     * Validates the name, then phone presence, then phone length, stopping at the first failure
     * with a toast; only then does it post the form.
     */
    private void submitMember() {
        if (TextUtils.isEmpty(etName.getText())) {
            ToastUtils.showShort("");
            return;
        }
        if (TextUtils.isEmpty(etPhone.getText())) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        // Exactly 11 characters are required, counted before spaces are stripped below:
        // "13800138000" passes, while "138 0013 8000" (13 characters) fails.
        if (etPhone.getText().length() != 11) {
            ToastUtils.showShort("请输入正确的手机号");
            return;
        }
        // DialogCallback is constructed with the activity, so without one nothing is sent.
        if (getActivity() == null) {
            return;
        }
        String nameText = etName.getText().toString().replace(" ", "");
        String phoneText = etPhone.getText().toString().replace(" ", "");
        String gender;
        if (rbMale.isChecked()) {
            gender = "";
        } else {
            gender = "";
        }
        // Region fields are empty strings unless applyAreaSelection has run; the birthday is
        // whatever tvBirth currently shows.
        OkGo.<ResponseRoot>post("https://api.shop.example/v1/member/save-shop-member")
                .params("realName", nameText)
                .params("phone", phoneText)
                .params("", gender)
                .params("birthday", tvBirth.getText().toString())
                .params("provinceCode", provinceCode)
                .params("provinceName", provinceName)
                .params("cityCode", cityCode)
                .params("cityName", cityName)
                .params("areaCode", areaCode)
                .params("areaName", areaName)
                .params("townName", townName)
                .params("townCode", townCode)
                .execute(new DialogCallback<ResponseRoot>(getActivity()) {
                    @Override
                    public void onError(Response<ResponseRoot> response) {
                        super.onError(response);
                        // After a failed save, re-shows the keyboard on whichever edit field still
                        // has focus, preferring the name field.
                        if (getActivity() != null && (etName.isFocused() || etPhone.isFocused())) {
                            KeyBoardUtil.getInstance(getActivity()).show(etName.isFocused() ? etName : etPhone);
                        }
                    }

                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        // Success requires a non-null body; the host activity is then finished
                        // with result code 311.
                        if (response.body() != null) {
                            ToastUtils.showShort(R.string.save_success);
                            if (getActivity() != null) {
                                getActivity().setResult(311);
                                getActivity().finish();
                            }
                        }
                    }
                });
    }

    //请求联系人权限
    private void requestContactPermission(String... permission) {
        // If granted, launches the system contact picker with request code 1; if denied, handling
        // is delegated to PermissionDispatcher.
        requestPermission(new PermissionCallback() {
            @Override
            public void onGranted(List<String> permission, boolean isAll) {
                Intent phoneIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(phoneIntent, 1);
            }

            @Override
            public void onDenied(List permission, boolean isAll) {
                PermissionDispatcher.dispatchResult(this, permission, isAll);
            }
        }, permission);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result carrying data is treated as a contact pick; requestCode and resultCode are
        // not checked.
        if (data != null) {
            handleContactResult(data);
        }
    }

    private void handleContactResult(Intent data) {
        // Returns early when there is no picked URI, or no activity or resolver to query it with.
        if (data == null || getActivity() == null || getActivity().getContentResolver() == null
                || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        Cursor cursor;
        String name = "";
        String phoneNumber = "";
        // 得到ContentResolver对象
        ContentResolver cr = getActivity().getContentResolver();
        // 取得电话本中开始一项的光标
        cursor = cr.query(uri, null, null, null, null);
        // Only the first row of the picked contact is read; an empty cursor leaves both fields
        // unchanged.
        if (cursor.moveToFirst()) {
            // 取得联系人姓名
            int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
            name = cursor.getString(nameFieldColumnIndex);
            String hasphone = cursor
                    .getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
            String number = cursor
                    .getString(cursor.getColumnIndex(""));
            // HAS_PHONE_NUMBER must equal "1" before the phone table is queried; the value read
            // just above is used as the CONTACT_ID in that query.
            if (Boolean.parseBoolean(hasphone.equalsIgnoreCase("1") ? "true" : "false")) {
                Cursor phones = getActivity().getContentResolver().query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + number, null, null);
                // Each row overwrites phoneNumber, so the last number listed wins.
                while (phones.moveToNext()) {
                    phoneNumber = phones.getString(phones.getColumnIndex(
                            ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                phones.close();
            }
            cursor.close();
        } else {
            return;
        }

        // Spaces are stripped before the prefix test, so "+86 138 0013 8000" becomes
        // "+8613800138000" and then "13800138000"; a number starting with "86" loses those two
        // digits the same way.
        name = name.replace(" ", "");
        phoneNumber = phoneNumber.replace(" ", "");
        if (phoneNumber.startsWith("+86")) {
            phoneNumber = phoneNumber.substring(phoneNumber.indexOf("+86") + "+86".length());
        } else if (phoneNumber.startsWith("86")) {
            phoneNumber = phoneNumber.substring(phoneNumber.indexOf("86") + "86".length());
        }

        etName.setText(TextUtils.isEmpty(name) ? "" : name);
        etPhone.setText(TextUtils.isEmpty(phoneNumber) ? "" : phoneNumber);
    }

    /**
     * Last list returned by loadDistricts; the per-level lists below keep the most recent list for
     * each level and feed the picker tabs.
     */
    private List<DistrictBean> loadedDistricts = new ArrayList<>();
    /**
     * showAreaPicker stays blocked until this list holds at least one entry.
     */
    private List<DistrictBean> provinces = new ArrayList<>();
    private List<DistrictBean> cities = new ArrayList<>();
    private List<DistrictBean> counties = new ArrayList<>();
    private List<DistrictBean> towns = new ArrayList<>();

    /**
     * Fetches the children of areaCode. A non-empty list goes to setDistrictData; a null or empty
     * one means the selected area has no children, so the selection is finalized.
     */
    private void loadDistricts(String areaCode) {
        // 获取省市区数据
        OkGo.<ResponseRoot<List<DistrictBean>>>get("https://api.shop.example/api/district/list-children-district")
                .params("areaCode", areaCode)
                .execute(new JsonCallback<ResponseRoot<List<DistrictBean>>>() {
                    @Override
                    public void onSuccess(Response<ResponseRoot<List<DistrictBean>>> response) {
                        loadedDistricts = response.body().getResultObj();
                        if (loadedDistricts != null && loadedDistricts.size() > 0) {
                            setDistrictData(loadedDistricts);
                        } else {
                            applyAreaSelection();
                        }
                    }
                });
    }

    private void applyAreaSelection() {
        // Requires selectedProvince to be set, because it is dereferenced unconditionally; deeper
        // levels fall back to empty strings, so values from an earlier, deeper pick are cleared.
        locationText = areaTexts[0];
        provinceName = selectedProvince.name;
        provinceCode = selectedProvince.id;
        if (selectedCity != null) {
            cityName = selectedCity.name;
            cityCode = selectedCity.id;
        } else {
            cityName = "";
            cityCode = "";
        }
        if (selectedCounty != null) {
            areaName = selectedCounty.name;
            areaCode = selectedCounty.id;
        } else {
            areaName = "";
            areaCode = "";
        }
        if (selectedTown != null) {
            townName = selectedTown.name;
            townCode = selectedTown.id;
        } else {
            townName = "";
            townCode = "";
        }
        // The dialog closes only once a selection is complete.
        tvLocation.setText(locationText);
        if (areaDialog != null) {
            areaDialog.dismiss();
        }
    }

    /**
     * 更新区域列表
     *
     * @param info districtBeans
     */
    public void setDistrictData(List<DistrictBean> info) {
        // The level of the first entry decides where the whole list goes: "2" to provinces, "3" to
        // cities, "4" to counties and "5" to towns. Any other level leaves type at -1 and the list
        // is dropped. The list must be non-empty, which loadDistricts ensures.
        int type = -1;
        switch (info.get(0).getAreaLevel()) {
            case "2":
                type = 0;
                break;
            case "3":
                type = 1;
                break;
            case "4":
                type = 2;
                break;
            case "5":
                type = 3;
                break;
        }

        switch (type) {
            case 0:
                provinces = info;
                pvProvinces();
                break;
            case 1:
                cities = info;
                pvCities();
                break;
            case 2:
                counties = info;
                pvCounties();
                break;
            case 3:
                towns = info;
                pvTowns();
                break;
            default:
                break;
        }
    }

    /**
     * Each pv method hands its level's list to the picker and switches the picker to that level's
     * tab.
     */
    private void pvProvinces() {
        this.areaSelector.setAreaList(this.provinces, "");
        this.areaSelector.showProvinces();
    }

    private void pvCities() {
        this.areaSelector.setAreaList(this.cities, "");
        this.areaSelector.showCities();
    }

    private void pvCounties() {
        this.areaSelector.setAreaList(this.counties, "");
        this.areaSelector.showDistricts();
    }

    private void pvTowns() {
        this.areaSelector.setAreaList(this.towns, "");
        this.areaSelector.showTowns();
    }

    /**
     * Region codes and names sent by submitMember; all start empty and are set together by
     * applyAreaSelection.
     */
    private String locationText = "";
    private String provinceCode = "";
    private String provinceName = "";
    private String cityCode = "";
    private String cityName = "";
    private String areaCode = "";
    private String areaName = "";
    private String townCode = "";
    private String townName = "";

    /**
     * Opens the region dialog only after the province list has arrived, then stretches it to the
     * full screen width and a fixed height of 1200 px once it is showing.
     */
    private void showAreaPicker() {
        if (provinces == null || provinces.size() == 0) {
            ToastUtils.showShort(R.string.loading_data);
            return;
        }
        areaDialog.show();
        WindowManager.LayoutParams p = areaDialog.getWindow().getAttributes();
        int width = DisplayUtil.getDisplayMetrics(context).widthPixels;
        p.width = width;
        p.height = 1200;
        areaDialog.getWindow().setAttributes(p);
    }

    /**
     * Builds a new picker on each click, limited from -1 ms to the current time and opened on
     * today. The chosen time is formatted with DateUtils.mDateFormat_yMd into tvBirth, which
     * submitMember sends as the birthday.
     */
    private void showBirthPicker() {
        timePicker = new TimePickerDialog1.Builder()
                .setType(Type.YEAR_MONTH_DAY)
                .setMinMillseconds(-1L)
                .setMaxMillseconds(System.currentTimeMillis())
                .setCancelStringId(getString(R.string.str_account_info_acitivity_set_birth))
                .setSureStringId(getString(R.string.str_ok))
                .setWheelItemTextNormalColor(getResources().getColor(R.color.text_explain))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.text_title))
                .setThemeColor(getResources().getColor(R.color.time_item_selected_bg))
                .setCurrentMillseconds(System.currentTimeMillis())
                .setYearText("")
                .setMonthText("")
                .setDayText("")
                .setWheelItemTextSize(15)
                .setCallBack(new com.jzxiang.pickerview.listener.OnDateSetListener() {
                    @Override
                    public void onDateSet(Fragment fragment, long millseconds) {
                        tvBirth.setText(DateUtils.getData(DateUtils.mDateFormat_yMd, millseconds));
                    }
                })
                .build();
        timePicker.show(getFragmentManager(), "start_time");
    }

    /**
     * When male is checked, tvMale gets text_clickable and tvFamale text_content; otherwise
     * tvFamale turns pink and tvMale gets text_content.
     */
    private void updateGenderColors() {
        boolean isMale = rbMale.isChecked();
        tvFamale.setTextColor(getResources().getColor(isMale ? R.color.text_content : R.color.pink));
        tvMale.setTextColor(getResources().getColor(isMale ? R.color.text_clickable : R.color.text_content));
    }

    @Override
    public void onDestroy() {
        if (timePicker != null && timePicker.isVisible()) {
            timePicker.dismissAllowingStateLoss();
        }
        if (areaDialog != null && areaDialog.isShowing()) {
            areaDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public int getContextResourceId() {
        return R.layout.member_manage_layout_add_member;
    }
}
