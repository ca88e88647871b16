/*
 * Lets the user confirm a shop or offline-outlet address: a province, city, district and town
 * picked in a bottom dialog, plus a typed detail line, with longitude and latitude taken from the
 * intent. Area lists are fetched one level at a time, starting from the root code "86". Each pick
 * fetches that area's children. An empty result or a level-"5" pick ends the chain and copies the
 * chosen names and codes into the fields that get submitted. On confirm, offline-outlet mode
 * reopens AddOfflineOutletActivity with every field as an extra; otherwise the address is posted
 * to the server and a "shop_address" event is broadcast.
 */
package com.velriro.lxq.manager.module.main.shopmanage.shopinfo;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.shopmanage.offlineoutlet.activity.AddOfflineOutletActivity;
import com.velriro.lxq.manager.module.my.selectshop.area.AreaPicker;
import com.velriro.lxq.manager.module.my.selectshop.area.AreaSelectListener;
import com.velriro.lxq.manager.module.my.selectshop.bean.DistrictBean;
import com.velriro.lxq.manager.util.DisplayUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 店铺地址确认
 */

public class ShopAddressConfirmActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.ll_area)
    LinearLayout llArea;
    @BindView(R.id.edt_address)
    EditText edtAddress;
    @BindView(R.id.ll_detail_address)
    LinearLayout llDetailAddress;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    /**
     * Both coordinates are read as strings from the intent and passed through unchanged, either as
     * extras or as request params.
     */
    private String longitude;
    private String latitude;
    private String detailAddress;
    /**
     * Decides in submitAddress whether the data is forwarded to AddOfflineOutletActivity or posted
     * as a shop address update.
     */
    private boolean offlineOutlet;
    /**
     * Stays -1 when the extra is absent. Values 1 and 2 set the add title, 3 and 4 set the edit
     * title, and 2 and 4 also read the site extras.
     */
    private int entryType;
    /**
     * These three stay null unless offlineOutlet is set and entryType is 2 or 4; they are
     * forwarded as they are.
     */
    private String siteCode;
    private String siteName;
    private String siteTel;

    @Override
    public int getContextResourceId() {
        return R.layout.shop_manage_activity_shop_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy. The empty event method gives the class the
        // @Subscribe method that EventBus requires for registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.shop_info_address);
        // applyDistrictList and showAreaPicker use areaPicker and areaDialog, so both must exist
        // before the first district response arrives.
        initAreaPicker();
    }

    @Override
    public void initData() {
        longitude = getIntent().getStringExtra("longitude");
        latitude = getIntent().getStringExtra("latitude");
        String address = getIntent().getStringExtra("address");
        edtAddress.setText(address);

        // Fills the code and name fields from saved settings, so the user can submit without
        // opening the picker again.
        restoreSavedArea();

        // Starts the first fetch. showAreaPicker refuses to open until this fills provinceList.
        loadRootAreaData();

        offlineOutlet = getIntent().getBooleanExtra("isOfflineOutLet", false);
        entryType = getIntent().getIntExtra("type",-1);

        //线下门店
        if (offlineOutlet){
            // Only types 2 and 4 carry site details to forward.
            if (entryType == 2 || entryType == 4){
                siteCode = getIntent().getStringExtra("siteCode");
                siteName = getIntent().getStringExtra("siteName");
                siteTel = getIntent().getStringExtra("siteTel");
            }

            if (entryType == 1 || entryType ==2){
                tvTitle.setText(R.string.offline_outlet_add);
            }else if (entryType == 3 || entryType == 4){
                tvTitle.setText(R.string.offline_outlet_edit);
            }
        }
    }

    /**
     * 恢复已保存的省市区
     */
    private void restoreSavedArea() {
        provinceCode = ShopSettings.getInstance().getProvinceCode();
        provinceName = ShopSettings.getInstance().getProvinceName();

        cityCode = ShopSettings.getInstance().getCityCode();
        cityName = ShopSettings.getInstance().getCityName();

        areaCode = ShopSettings.getInstance().getAreaCode();
        areaName = ShopSettings.getInstance().getAreaName();

        townCode = ShopSettings.getInstance().getTownCode();
        townName = ShopSettings.getInstance().getTownName();
        // The text is shown only when province, city and district names are all present. Otherwise
        // tvArea stays empty, and submitAddress asks the user to pick an area.
        if (!TextUtils.isEmpty(provinceName) && !TextUtils.isEmpty(cityName) && !TextUtils
                .isEmpty(areaName)) {

            StringBuffer stringBuffer = new StringBuffer().append(provinceName).append(cityName)
                    .append(areaName).append(townName);
            tvArea.setText(stringBuffer.toString());
        }
    }


    @Subscribe
    public void event(TaggedValue value) {

    }

    @OnClick({R.id.iv_back, R.id.ll_area, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_area:
                showAreaPicker();
                break;
            case R.id.tv_ok:
                submitAddress();
                break;
        }
    }

    private void submitAddress() {

        // Trimmed, so input that is only whitespace counts as empty.
        detailAddress = edtAddress.getText().toString().trim();
        // Area presence is checked through the displayed text, not through the stored codes.
        if (TextUtils.isEmpty(tvArea.getText().toString())){
            ToastUtils.showShort(R.string.shop_address_select_area);
            return;
        }
        if (TextUtils.isEmpty(detailAddress)){
            ToastUtils.showShort(R.string.shop_address_enter_detail);
            return;
        }
        if (offlineOutlet) {
            // Any existing AddOfflineOutletActivity is finished first, so the newly started one
            // receives these extras and no older copy remains underneath.
            ActivityUtils.finishActivity(AddOfflineOutletActivity.class) ;
            goActivity(AddOfflineOutletActivity.class, new KeyValue("type",entryType),
                    new KeyValue("address", detailAddress)
                    , new KeyValue("provinceCode", provinceCode)
                    , new KeyValue("provinceName", provinceName)
                    , new KeyValue("cityCode", cityCode)
                    , new KeyValue("cityName", cityName)
                    , new KeyValue("areaCode", areaCode)
                    , new KeyValue("areaName", areaName)
                    , new KeyValue("townName", townName)
                    , new KeyValue("townCode", townCode)
                    , new KeyValue("siteCode", siteCode)
                    , new KeyValue("siteName", siteName)
                    , new KeyValue("siteTel", siteTel)
                    , new KeyValue("longitude", longitude)
                    , new KeyValue("latitude", latitude));
            // Closes the map screen and this screen, so going back leads past the address flow.
            ActivityUtils.finishActivity(ShopAddressMapActivity.class);
            ActivityUtils.finishActivity(ShopAddressConfirmActivity.class);
        } else {
            updateShopAddress();
        }
    }

    /**
     * 修改店铺地址
     */
    private void updateShopAddress() {
        String url = "https://shop-api.example/v1/shop/update-shop-address";
        // DialogCallback is given this activity. The map screen and this screen close only on
        // success, so a failed request leaves the user here.
        OkGo.<ResponseRoot>post(url)
                .tag(this)
                .params("address", detailAddress)
                .params("provinceCode", provinceCode)
                .params("provinceName", provinceName)
                .params("cityCode", cityCode)
                .params("cityName", cityName)
                .params("areaCode", areaCode)
                .params("areaName", areaName)
                .params("townName", townName)
                .params("townCode", townCode)
                .params("longitude", longitude)
                .params("latitude", latitude)
                .execute(new DialogCallback<ResponseRoot>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        //通知数据更新
                        EventBus.getDefault().post(new TaggedValue<>("shop_address"));
                        ActivityUtils.finishActivity(ShopAddressMapActivity.class);
                        finish();
                    }
                });
    }


    /**
     * Holds only the most recent district response, whatever its level.
     */
    private List<DistrictBean> childDistricts = new ArrayList<>();
    /**
     * Set by the picker's address listener on each selection and read by applySelectedArea.
     * townItem starts null, so a chain that ends before the town level submits empty town values.
     */
    private Province provinceItem = new Province();
    private City cityItem = new City();
    private County countyItem = new County();
    private Street townItem;

    /**
     * Each name/code pair starts empty, is overwritten by restoreSavedArea, and is then replaced
     * by applySelectedArea. These are the values sent on submit.
     */
    private String fullAreaName = "";
    private String provinceCode = "";
    private String provinceName = "";
    private String cityCode = "";
    private String cityName = "";
    private String areaCode = "";
    private String areaName = "";
    private String townCode = "";
    private String townName = "";
    private AreaPicker areaPicker;
    private AlertDialog areaDialog;
    /**
     * A one-element array, so the anonymous listener can rebuild the combined area name while
     * applySelectedArea reads it.
     */
    private String[] areaNameHolder;

    /**
     * Stays empty until the first response arrives; showAreaPicker uses it as its readiness check.
     */
    private List<DistrictBean> provinceList = new ArrayList<>();
    private List<DistrictBean> cityList = new ArrayList<>();
    private List<DistrictBean> countyList = new ArrayList<>();
    private List<DistrictBean> townList = new ArrayList<>();

    /**
     * 加载省市区信息
     */
    private void loadRootAreaData() {

        // The root parent code. The children returned for it form the first level handed to the
        // picker.
        loadChildDistricts("86");

    }

    /**
     * 根据父区域ID加载子区域
     *
     * @param pid 父区域编码
     */
    private void loadChildDistricts(final String pid) {
        String url = "https://shop-api.example/api/district/list-children-district";
        OkGo.<ResponseRoot<List<DistrictBean>>>get(url)
                .params("areaCode", pid)
                .execute(new JsonCallback<ResponseRoot<List<DistrictBean>>>() {
                    @Override
                    public void onSuccess(Response<ResponseRoot<List<DistrictBean>>> response) {
                        childDistricts = response.body().getResultObj();

                        // A null or empty child list means the picked area has no further level,
                        // so the current selection becomes final.
                        if (childDistricts != null && childDistricts.size() > 0) {

                            //查询成功
                            applyDistrictList(childDistricts);
                        } else {
                            //空没有加载到数据,说明是最后一级了
                            applySelectedArea();
                        }
                    }
                });
    }

    /**
     * 按区域级别填充选择器
     *
     * @param list
     */
    public void applyDistrictList(List<DistrictBean> list) {
        // The level is read from the first item only. This is safe because callers pass a
        // non-empty list. For example, an areaLevel of "3" maps to level 1, which stores the list
        // as cityList and calls showCities.
        String areaLevel = list.get(0).getAreaLevel();

        int level = -1;

        switch (areaLevel) {
            //省级
            case "2":
                level = 0;
                break;

            //市级
            case "3":
                level = 1;
                break;

            //区县级
            case "4":
                level = 2;
                break;

            //城镇级
            case "5":
                level = 3;
                break;
        }
        //默认省市的顺序加载
        switch (level) {
            case 0:
                provinceList = list;
                areaPicker.setAreaList(provinceList, "2");
                areaPicker.showProvinces();
                break;

            case 1:
                cityList = list;
                areaPicker.setAreaList(cityList, "3");
                areaPicker.showCities();
                break;


            case 2:
                countyList = list;
                areaPicker.setAreaList(countyList, "4");
                areaPicker.showDistricts();
                break;


            case 3:
                townList = list;

                areaPicker.setAreaList(townList, "5");

                areaPicker.showTowns();
                break;
        }

    }

    /**
     * 显示已选的信息
     */
    private void applySelectedArea() {
        // The province is copied without a check. Lower levels fall back to empty strings when
        // null; for example, a chain that stops at the district leaves townName and townCode
        // empty.
        fullAreaName = areaNameHolder[0];
        provinceName = provinceItem.name;
        provinceCode = provinceItem.id;
        if (cityItem != null) {
            cityName = cityItem.name;
            cityCode = cityItem.id;
        } else {
            cityName = "";
            cityCode = "";
        }
        if (countyItem != null) {
            areaName = countyItem.name;
            areaCode = countyItem.id;
        } else {
            areaName = "";
            areaCode = "";
        }
        if (townItem != null) {
            townName = townItem.name;
            townCode = townItem.id;
        } else {
            townName = "";
            townCode = "";
        }
        // The displayed text is the concatenated names built by the address listener, not the
        // stored codes.
        tvArea.setText(fullAreaName);
        if (areaDialog != null)
            areaDialog.dismiss();
    }

    @SuppressLint("ResourceType")
    private void initAreaPicker() {
        areaNameHolder = new String[1];
        areaNameHolder[0] = "";

        areaPicker = new AreaPicker(this);

        //选择监听，拼接每一级的名称
        areaPicker.setOnAddressSelectedListener(new chihane.jdaddressselector.OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(Province province, City city,
                          County county, Street town) {
                // The items are stored on every callback. The name grows only through consecutive
                // non-null levels, so a null city stops it at the province name even if later
                // levels are set.
                provinceItem = province;
                cityItem = city;
                countyItem = county;
                townItem = town;
                if (province != null) {
                    areaNameHolder[0] = province.name;
                    if (city != null) {
                        areaNameHolder[0] += city.name;
                        if (county != null) {
                            areaNameHolder[0] += county.name;
                            if (town != null) {
                                areaNameHolder[0] += town.name;
                            }
                        }
                    }
                } else {
                    areaNameHolder[0] = "";
                }
            }
        });
        areaPicker.setOnAreaSelectListener(new AreaSelectListener() {
            @Override
            public void onAreaSelected(String districtID, String districtLevel) {
                // The town level is the deepest level, so it finalises without a fetch. Any other
                // pick fetches its children: a non-empty reply opens the next level, and an empty
                // one finalises.
                if ("5".equals(districtLevel)) {
                    //选择到镇一级不加载数据了
                    applySelectedArea();
                    return;
                }
                //加载选中区域的子区域数据
                loadChildDistricts(districtID);
            }
        });


        //添加 选择框
        View addressPickerView = areaPicker.getView();
        // The layout wraps the picker's view inside its root LinearLayout and supplies the close
        // button.
        View rootAddressPickerView = getLayoutInflater().inflate(R.layout.select_shop_layout_select_area_2, null);
        LinearLayout root = (LinearLayout) rootAddressPickerView.findViewById(R.id.root);
        root.addView(addressPickerView);
        rootAddressPickerView.findViewById(R.id.iv_close).setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                if (areaDialog != null)
                    areaDialog.dismiss();
            }
        });

        // Built once here and reused on every showAreaPicker call; only dismissed, never
        // recreated.
        areaDialog = new AlertDialog.Builder(this).create();

        areaDialog.setView(rootAddressPickerView);

        Window window = areaDialog.getWindow();
        window.setBackgroundDrawableResource(R.color.white);
        // Anchored to the bottom with the bottom-sheet animation style, so the picker slides up
        // like a sheet.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.PopAnimStyleBottom);
    }


    /**
     * 显示区域选择框
     */
    private void showAreaPicker() {

        // Prevents showing an empty picker before the root list has loaded.
        if (provinceList == null || provinceList.size() == 0) {
            ToastUtils.showShort(R.string.loading_data);
            return;
        }
        areaDialog.show();
        // The window size is applied after show(): the full display width in pixels and a fixed
        // height of 1200 pixels.
        WindowManager.LayoutParams params = areaDialog.getWindow().getAttributes();
        params.width = DisplayUtil.getDisplayMetrics(mContext).widthPixels;
        params.height = 1200;
        areaDialog.getWindow().setAttributes(params);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Dismissing a dialog that is still showing prevents a leaked window once the activity is
        // destroyed.
        if (areaDialog != null && areaDialog.isShowing()){
            areaDialog.dismiss();
        }
    }
}
