/*
 * Picks the shop's position on an AMap view: the user pans the map, and the camera center is taken
 * once it stops. initData takes the saved coordinates from ShopSettings, falls back to the
 * device's last fix when either is missing, then builds the map and prints the coordinates.
 * longitude and latitude are kept as strings, updated by the camera listener and passed as they
 * stand to ShopAddressConfirmActivity. Lifecycle calls reach the map only when mapView was
 * created, so the page still runs without the native library.
 */
package com.velriro.lxq.manager.module.main.shopmanage.shopinfo;

import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.bean.KeyValue;

/**
 * 店铺定位：在高德地图上拖动地图选点，地图中心即店铺位置，“下一步”到地址确认页选择省市区、填写详细地址。
 * 起点是店铺已保存的坐标，没有时是本机最后一次定位（换成高德坐标）。
 * 地图（com.amap.api:3dmap）要 OpenGL 和 SDK 的 native 库 libAMapSDK_MAP_v8_0_0.so；没有它们的地方
 * （例如 Robolectric 下的 JVM）地图画不出来：页面提示地图不可用，以起点坐标继续地址流程。
 * 线下门店打开时带来的 isOfflineOutLet、type、siteCode、siteName、siteTel 原样交给确认页。
 */
public class ShopAddressMapActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fl_map)
    FrameLayout flMap;
    @BindView(R.id.tv_map_hint)
    TextView tvMapHint;
    @BindView(R.id.tv_location)
    TextView tvLocation;

    /**
     * Stays null when the native library fails to load; each lifecycle forward checks for that.
     */
    private MapView mapView;
    /**
     * Decimal strings, or empty or null when no position is known; showLocation and the next step
     * use them as they stand.
     */
    private String longitude;
    private String latitude;

    @Override
    public int getContextResourceId() {
        return R.layout.shop_manage_activity_shop_map;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.shop_address_map_title);
    }

    @Override
    public void initData() {
        longitude = ShopSettings.getInstance().getShopLongitude();
        latitude = ShopSettings.getInstance().getShopLatitude();
        // The device fix is tried only when either saved value is missing, and a found fix
        // replaces both.
        if (TextUtils.isEmpty(longitude) || TextUtils.isEmpty(latitude)) {
            locateByDevice();
        }
        // Order matters: the coordinates must be set before initMap so the camera starts there,
        // and showLocation then prints whatever was found, possibly nothing.
        initMap();
        showLocation();
    }

    /**
     * 本机最后一次定位（系统给的是 GPS 坐标，换成高德坐标）；没有定位权限或没有定位时不变
     */
    private void locateByDevice() {
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        try {
            // getProviders(true) lists only enabled providers; the first provider with a cached
            // fix is used and the method returns, so later providers are not read.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                    // If the converter returns null, the raw GPS coordinate is kept.
                    LatLng converted = new CoordinateConverter(this)
                            .from(CoordinateConverter.CoordType.GPS).coord(latLng).convert();
                    if (converted != null) {
                        latLng = converted;
                    }
                    latitude = String.valueOf(latLng.latitude);
                    longitude = String.valueOf(latLng.longitude);
                    return;
                }
            }
        } catch (SecurityException e) {
            // 未授予定位权限：只能在地图上选点
        }
    }

    private void initMap() {
        try {
            // Loaded before any MapView is built, so a missing library is caught here rather than
            // while the view is created.
            System.loadLibrary("AMapSDK_MAP_v8_0_0");
        } catch (UnsatisfiedLinkError e) {
            // 这里没有地图的 native 库，地图无法显示
            tvMapHint.setVisibility(View.VISIBLE);
            // Returning leaves mapView null and sets no camera listener, so the start coordinates
            // are the ones sent to the next step.
            return;
        }
        mapView = new MapView(this);
        // MapView needs onCreate before use; the later forwards of resume, pause, save and destroy
        // complete its lifecycle.
        mapView.onCreate(savedInstanceState);
        // Index 0 places the map beneath the frame's other children.
        flMap.addView(mapView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        AMap aMap = mapView.getMap();
        if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
            // LatLng takes latitude first; zoom level 17 is applied at the start point.
            LatLng start = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(start, 17));
        }
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // 地图停下时，中心点就是选中的店铺位置
                latitude = String.valueOf(cameraPosition.target.latitude);
                longitude = String.valueOf(cameraPosition.target.longitude);
                showLocation();
            }
        });
    }

    private void showLocation() {
        if (TextUtils.isEmpty(longitude) || TextUtils.isEmpty(latitude)) {
            tvLocation.setText(R.string.shop_address_map_no_location);
        } else {
            // The format gets longitude before latitude, so the string resource must place its
            // arguments in that order.
            tvLocation.setText(getString(R.string.shop_address_map_location, longitude, latitude));
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Sends the current center even when it is empty, for example with no saved position,
            // no device fix and no map; the outlet extras fall back to false and -1 when absent.
            case R.id.tv_ok:
                // 确认页保存成功后会关闭本页
                goActivity(ShopAddressConfirmActivity.class,
                        new KeyValue("longitude", longitude),
                        new KeyValue("latitude", latitude),
                        new KeyValue("isOfflineOutLet", getIntent().getBooleanExtra("isOfflineOutLet", false)),
                        new KeyValue("type", getIntent().getIntExtra("type", -1)),
                        new KeyValue("siteCode", getIntent().getStringExtra("siteCode")),
                        new KeyValue("siteName", getIntent().getStringExtra("siteName")),
                        new KeyValue("siteTel", getIntent().getStringExtra("siteTel")));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map writes its own state into the same bundle the activity saves.
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before super.onDestroy, the reverse of the order in which it was
        // set up.
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }
}
