/*
 * Screen for adding, editing or deleting one offline outlet, driven by an integer type read from
 * the launching intent. Types 1 and 2 take location details from intent extras (type 2 also the
 * name and phone), type 4 takes those plus a siteCode, and type 3 fetches the site from the server
 * by siteCode. The location row opens the map screen, the confirm button validates the form and
 * submits, and the delete action reuses submitSite with the deleting flag set. Every successful
 * save, update or delete posts an "offline_outlet" event on EventBus and closes the screen.
 */
package com.velriro.lxq.manager.module.main.shopmanage.offlineoutlet.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.shopmanage.offlineoutlet.OfflineOutletBean;
import com.velriro.lxq.manager.module.main.shopmanage.shopinfo.ShopAddressMapActivity;
import com.velriro.lxq.manager.util.EdtFilterUtils;
import com.velriro.lxq.manager.util.PhoneNumberUtil;
import com.velriro.lxq.manager.widget.NoEmojiEditText;
import com.velriro.lxq.manager.widget.NoSymbolEditText;
import com.velriro.lxq.manager.widget.SimpleAlertDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddOfflineOutletActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.edt_offline_outlet_name)
    NoSymbolEditText edtOfflineOutletName;
    @BindView(R.id.edt_phone)
    NoEmojiEditText edtPhone;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    /**
     * Launch mode from the "type" extra, -1 when absent; 3 and 4 select the update request and the
     * edit title, every other value saves a new site.
     */
    private int type;
    /**
     * Stays empty until type 3 or 4 supplies it; only the update and delete requests send it.
     */
    private String siteCode = "";
    private String siteName;
    private String siteTel;
    /**
     * These start as "" but initData overwrites them with intent extras for types 1, 2 and 4, and
     * showSiteDetail with server values for type 3; all are sent with both save and update.
     */
    private String provinceCode = "";
    private String provinceName = "";
    private String cityCode = "";
    private String cityName = "";
    private String areaCode = "";
    private String areaName = "";
    private String address;
    private String longitude = "", latitude = "";
    private String townName = "", townCode = "";
    // set once the user confirms deletion, so submitSite() sends a delete request
    private boolean deleting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the bus keeps no reference to the
        // activity once it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void event(TaggedValue event) {

    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.offline_outlet_add);
        edtOfflineOutletName.setFilters(EdtFilterUtils.InputFilterEdtMaxLength(30));
        edtPhone.setFilters(EdtFilterUtils.InputFilterEdtMaxLength(13));
        edtOfflineOutletName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The confirm button is enabled only while the trimmed name is non-empty, so a
                // name of only spaces keeps it disabled; setText calls made later in initData and
                // showSiteDetail trigger this check too.
                tvOk.setEnabled(!TextUtils.isEmpty(edtOfflineOutletName.getText().toString().trim()));
            }
        });
    }

    @Override
    public void initData() {
        type = getIntent().getIntExtra("type", -1);
        switch (type) {
            case 1:
            case 2:
                address = getIntent().getStringExtra("address");
                provinceCode = getIntent().getStringExtra("provinceCode");
                provinceName = getIntent().getStringExtra("provinceName");
                cityCode = getIntent().getStringExtra("cityCode");
                cityName = getIntent().getStringExtra("cityName");
                areaCode = getIntent().getStringExtra("areaCode");
                areaName = getIntent().getStringExtra("areaName");
                townName = getIntent().getStringExtra("townName");
                townCode = getIntent().getStringExtra("townCode");
                longitude = getIntent().getStringExtra("longitude");
                latitude = getIntent().getStringExtra("latitude");

                // The address line is set only when province, city, area and address are all
                // non-empty; otherwise tvAddress is left unchanged, and validateAndSubmit refuses
                // to continue if it is empty.
                if (!TextUtils.isEmpty(provinceName) && !TextUtils.isEmpty(cityName) && !TextUtils.isEmpty(areaName)
                        && !TextUtils.isEmpty(address)) {
                    StringBuffer sb = new StringBuffer();
                    sb.append(provinceName)
                            .append(cityName)
                            .append(areaName)
                            .append(townName);
                    tvAddress.setText(TextUtils.isEmpty(address) ? "" : address);
                }

                // Only type 2 carries a name and phone to prefill; type 1 starts with empty
                // inputs.
                if (type == 2) {
                    siteName = getIntent().getStringExtra("siteName");
                    siteTel = getIntent().getStringExtra("siteTel");
                    edtOfflineOutletName.setText(TextUtils.isEmpty(siteName) ? "" : siteName);
                    edtPhone.setText(TextUtils.isEmpty(siteTel) ? "" : siteTel);
                }

                break;
            case 3:
                tvRight.setText(R.string.delete);
                tvTitle.setText(R.string.offline_outlet_edit);
                siteCode = getIntent().getStringExtra("siteCode");
                // Type 3 has no location extras, so the form is filled later by loadSiteDetail;
                // with an empty siteCode no request is made and the form stays blank.
                if (!TextUtils.isEmpty(siteCode))
                    loadSiteDetail();
                break;
            // Type 4 is an edit of an existing siteCode, but its location, name and phone come
            // from the extras rather than from a server fetch.
            case 4:
                tvRight.setText(R.string.delete);
                tvTitle.setText(R.string.offline_outlet_edit);
                siteCode = getIntent().getStringExtra("siteCode");
                address = getIntent().getStringExtra("address");
                provinceCode = getIntent().getStringExtra("provinceCode");
                provinceName = getIntent().getStringExtra("provinceName");
                cityCode = getIntent().getStringExtra("cityCode");
                cityName = getIntent().getStringExtra("cityName");
                areaCode = getIntent().getStringExtra("areaCode");
                areaName = getIntent().getStringExtra("areaName");
                townName = getIntent().getStringExtra("townName");
                townCode = getIntent().getStringExtra("townCode");
                longitude = getIntent().getStringExtra("longitude");
                latitude = getIntent().getStringExtra("latitude");

                if (!TextUtils.isEmpty(provinceName) && !TextUtils.isEmpty(cityName) && !TextUtils.isEmpty(areaName)
                        && !TextUtils.isEmpty(address)) {
                    StringBuffer sb = new StringBuffer();
                    sb.append(provinceName)
                            .append(cityName)
                            .append(areaName)
                            .append(townName);
                    tvAddress.setText(TextUtils.isEmpty(address) ? "" : address);
                }
                siteName = getIntent().getStringExtra("siteName");
                siteTel = getIntent().getStringExtra("siteTel");
                edtOfflineOutletName.setText(TextUtils.isEmpty(siteName) ? "" : siteName);
                edtPhone.setText(TextUtils.isEmpty(siteTel) ? "" : siteTel);

                break;
        }
    }

    /**
     * Fetches one site by siteCode through DialogCallback, with the request tagged by this
     * activity; a null result object leaves the form as it is.
     */
    private void loadSiteDetail() {
        GetRequest getRequest = (GetRequest) OkGo.get("https://shopapi.example/api/goods/site/get-shop-site-detail")
                .tag(this)
                .params("siteCode", siteCode);
        getRequest.execute(new DialogCallback<ResponseRoot<OfflineOutletBean>>(this) {
            @Override
            public void onSuccess(Response<ResponseRoot<OfflineOutletBean>> response) {
                OfflineOutletBean bean = response.body().getResultObj();
                if (bean == null) return;
                showSiteDetail(bean);
            }
        });
    }

    /**
     * Copies every field from the server bean and turns null or empty values into "", so a later
     * update sends empty strings rather than nulls; only the street address is shown in tvAddress.
     */
    private void showSiteDetail(OfflineOutletBean bean) {
        edtOfflineOutletName.setText(TextUtils.isEmpty(bean.getSiteName()) ? "" : bean.getSiteName());
        edtPhone.setText(TextUtils.isEmpty(bean.getSiteTel()) ? "" : bean.getSiteTel());
        provinceCode = TextUtils.isEmpty(bean.getProvinceCode()) ? "" : bean.getProvinceCode();
        provinceName = TextUtils.isEmpty(bean.getProvinceName()) ? "" : bean.getProvinceName();
        cityCode = TextUtils.isEmpty(bean.getCityCode()) ? "" : bean.getCityCode();
        cityName = TextUtils.isEmpty(bean.getCityName()) ? "" : bean.getCityName();
        areaCode = TextUtils.isEmpty(bean.getAreaCode()) ? "" : bean.getAreaCode();
        areaName = TextUtils.isEmpty(bean.getAreaName()) ? "" : bean.getAreaName();
        townCode = TextUtils.isEmpty(bean.getTownCode()) ? "" : bean.getTownCode();
        townName = TextUtils.isEmpty(bean.getTownName()) ? "" : bean.getTownName();
        address = TextUtils.isEmpty(bean.getAddress()) ? "" : bean.getAddress();
        longitude = TextUtils.isEmpty(bean.getLongitude()) ? "" : bean.getLongitude();
        latitude = TextUtils.isEmpty(bean.getLatitude()) ? "" : bean.getLatitude();

        StringBuffer sb = new StringBuffer();
        sb.append(provinceName).append(cityName).append(areaName).append(address);
        tvAddress.setText(address);
    }

    @Override
    public int getContextResourceId() {
        return R.layout.shop_manage_activity_add_offline_outlet;
    }

    /**
     * Asks for confirmation before deleting. On confirm the flag is set only for the length of the
     * submitSite call, which reads it while choosing the URL and building the params, so clearing
     * it right afterwards does not change the request that was already started.
     */
    private void confirmDelete() {
        new SimpleAlertDialog.Builder(this)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        deleting = true;
                        submitSite();
                        deleting = false;
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setMessage(R.string.offline_outlet_delete_dialog_content).show();

    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.rl_location, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // tv_right is given its delete label only for types 3 and 4.
            case R.id.tv_right:
                confirmDelete();
                break;
            case R.id.rl_location:
                openLocationMap();
                break;
            case R.id.tv_ok:
                validateAndSubmit();
                break;
        }
    }

    private void openLocationMap() {
        // For any other type this stays -1, and that -1 is passed on to the map screen.
        int realType = -1;

        // types 1 and 2 open the map as 2, types 3 and 4 open it as 4
        switch (this.type) {
            case 1:
            case 2:
                realType = 2;
                break;
            case 3:
            case 4:
                realType = 4;
                break;
        }

        // The current name and phone are read from the inputs and sent along with siteCode, so the
        // map screen receives what has been typed so far.
        siteName = edtOfflineOutletName.getText().toString().trim();
        siteTel = edtPhone.getText().toString().trim();
        goActivity(ShopAddressMapActivity.class, new KeyValue("isOfflineOutLet", true),
                new KeyValue("type", realType), new KeyValue("siteCode", siteCode),
                new KeyValue("siteName", siteName), new KeyValue("siteTel", siteTel)
        );
    }

    /**
     * The checks run in the order address, name, phone, and each failure shows a toast and
     * returns; the address check reads the displayed tvAddress text, not the address field.
     */
    private void validateAndSubmit() {
        siteName = edtOfflineOutletName.getText().toString().trim();
        if (TextUtils.isEmpty(tvAddress.getText().toString().trim())) {
            ToastUtils.showShort(R.string.offline_outlet_set_location_hint);
            return;
        }
        if (TextUtils.isEmpty(siteName)) {
            ToastUtils.showShort(R.string.offline_outlet_enter_name_hint);
            return;
        }

        siteTel = edtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(siteTel)) {
            // the phone number is optional
        } else if (PhoneNumberUtil.isPhoneNumberValid(siteTel)) {
            // A number that isPhoneNumberValid accepts and that starts with 1 must also be exactly
            // 11 characters long. For example, "1380013800" has 10 and is rejected, while a number
            // not starting with 1 skips this length check.
            if (siteTel.startsWith("1")) {
                if (siteTel.length() != 11) {
                    ToastUtils.showShort(R.string.offline_outlet_enter_correct_phone_hint);
                    return;
                }
            }
        } else {
            ToastUtils.showShort(R.string.offline_outlet_enter_correct_phone_hint);
            return;
        }

        // On this path deleting is false, so submitSite picks update or save by type.
        submitSite();
    }

    private void submitSite() {
        String url;
        HttpParams params = new HttpParams();
        // Delete takes priority and sends only siteCode; types 3 and 4 send an update with
        // siteCode plus all fields; any other type, including -1, saves a new site without a
        // siteCode.
        if (deleting) {
            url = "https://shopapi.example/api/goods/site/delete-shop-site";
            params.put("siteCode", siteCode);
        } else if (type == 3 || type == 4) {
            url = "https://shopapi.example/api/goods/site/update-shop-site";
            params.put("siteCode", siteCode);
            params.put("siteName", siteName);
            params.put("siteTel", siteTel);
            params.put("provinceCode", provinceCode);
            params.put("provinceName", provinceName);
            params.put("cityCode", cityCode);
            params.put("cityName", cityName);
            params.put("areaCode", areaCode);
            params.put("areaName", areaName);
            params.put("address", address);
            params.put("townName", townName);
            params.put("townCode", townCode);
            params.put("longitude", longitude);
            params.put("latitude", latitude);
        } else {
            url = "https://shopapi.example/api/goods/site/save-shop-site";
            params.put("siteName", siteName);
            params.put("siteTel", siteTel);
            params.put("provinceCode", provinceCode);
            params.put("provinceName", provinceName);
            params.put("cityCode", cityCode);
            params.put("cityName", cityName);
            params.put("areaCode", areaCode);
            params.put("areaName", areaName);
            params.put("address", address);
            params.put("townName", townName);
            params.put("townCode", townCode);
            params.put("longitude", longitude);
            params.put("latitude", latitude);
        }

        // The request is tagged with the activity, so OkGo groups it under this screen.
        PostRequest postRequest = (PostRequest) OkGo.post(url)
                .tag(this)
                .params(params);
        postRequest.execute(new DialogCallback<ResponseRoot>(this) {
            @Override
            public void onSuccess(Response<ResponseRoot> response) {
                // Subscribers to TaggedValue receive "offline_outlet" after every successful save,
                // update or delete, and then the screen closes.
                EventBus.getDefault().post(new TaggedValue<>("offline_outlet"));
                AddOfflineOutletActivity.this.finish();
            }
        });
    }
}
