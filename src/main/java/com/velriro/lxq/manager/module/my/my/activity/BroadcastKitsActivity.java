/*
 * 推送设置帮助页：用户可把应用加入忽略电池优化，也可按品牌打开 Web 帮助页。refreshIgnoreState runs in initView and on every
 * onResume. It reads the PowerManager state into ignoringBattery and, once the app is exempt,
 * replaces the switch with a label. The switch listener starts the system request only when the
 * switch is turned on while the app is not yet exempt. After that dialog closes, onResume reads
 * the new state again. Brand views go through onViewClicked to openBrandHelp, which opens
 * CommonWebViewActivity with a help URL for that brand.
 */
package com.velriro.lxq.manager.module.my.my.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.util.MobileInfoUtils;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.widget.SwitchButton;
import com.velriro.lxq.manager.widget.webview.CommonWebViewActivity;

/**
 * 推送设置帮助页：Android 6.0+ 可申请将应用加入忽略电池优化，并查看各品牌手机的设置说明
 */
public class BroadcastKitsActivity extends BaseActivity {

  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv_label)
  TextView tvLabel;
  @BindView(R.id.ll_ignore)
  LinearLayout llIgnore;
  @BindView(R.id.sbtn_ignore)
  SwitchButton sbtnIgnore;
  @BindView(R.id.tv_ignore)
  TextView tvIgnore;

  /**
   * Holds the last exemption state that was read. refreshIgnoreState and requestIgnoreBattery
   * update it, and the switch listener reads it.
   */
  private boolean ignoringBattery;

  @Override
  protected void onResume() {
    super.onResume();
    // Re-reads the state each time the screen returns to the front, including after the system
    // exemption dialog, so the switch shows what the user chose there.
    refreshIgnoreState();
  }

  @Override
  public int getContextResourceId() {
    return R.layout.my_activity_broadcast_kits;
  }

  @Override
  public void initData() {

  }

  @Override
  public void initView() {
    tvTitle.setText(R.string.broadcast_kits_title);
    // 1.是否支持忽略电量优化
    if("smartisan".equals(MobileInfoUtils.getManufacturer())){
      // 锤子手机隐藏该选项
      llIgnore.setVisibility(View.GONE);
    }
    // The first refresh runs before the listener is attached, so setting the initial checked state
    // cannot start a request.
    refreshIgnoreState();
    sbtnIgnore.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A later refresh that calls setChecked(true) also lands here, but ignoringBattery is
        // already true then, so no request starts. Only a user turning the switch on while the app
        // is not exempt starts one. Turning the switch off does nothing.
        if (isChecked && !ignoringBattery) {
          requestIgnoreBattery(BroadcastKitsActivity.this);
        }
      }
    });
  }

  /**
   * 刷新ui
   */
  private void refreshIgnoreState() {
    // 1.是否支持忽略电量优化
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      // isIgnoringBatteryOptimizations exists only from API 23 (M). Older devices hide the whole
      // row and never query PowerManager. Nothing below makes llIgnore visible again, so the row
      // hidden in initView stays hidden.
      llIgnore.setVisibility(View.GONE);
    } else {
      PowerManager powerManager = (PowerManager) mContext.getSystemService(
          Context.POWER_SERVICE);
      ignoringBattery = powerManager.isIgnoringBatteryOptimizations(getPackageName());
      sbtnIgnore.setChecked(ignoringBattery);
      // Once ignoring is granted, the switch is replaced by a static label. If it is revoked, the
      // switch is shown again.
      if (ignoringBattery) {
        tvIgnore.setVisibility(View.VISIBLE);
        sbtnIgnore.setVisibility(View.GONE);
      } else {
        tvIgnore.setVisibility(View.GONE);
        sbtnIgnore.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * 申请忽略电池优化
   */
  public void requestIgnoreBattery(Activity context) {
    // Below API 23 there is no exemption to request, so only a toast is shown.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      ToastUtils.showShort(R.string.broadcast_kits_dont_have_to_optimize);
    } else {
      PowerManager powerManager = (PowerManager) mContext.getSystemService(
          Context.POWER_SERVICE);
      // The state is read fresh here instead of trusting the field, because it may have changed
      // outside the app.
      ignoringBattery = powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
      if (!ignoringBattery) {
        @SuppressLint("BatteryLife") Intent intent = new Intent(
            Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        // The package: URI names this app as the one to exempt.
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        // resolveActivity returns null when no activity handles this intent. Starting it anyway
        // would throw ActivityNotFoundException, so a toast is shown instead.
        if (mContext.getPackageManager().resolveActivity(intent,
            PackageManager.MATCH_DEFAULT_ONLY) != null) {
          startActivity(intent);
        } else {
          ToastUtils.showShort(R.string.not_found_activity);
        }
      } else {
        ToastUtils.showShort(R.string.ignore);
      }
    }
  }

  /**
   * iv_back closes the screen, and each brand view maps to a key for openBrandHelp. The key is not
   * always the view's name: tv_xiaomi passes "mi".
   */
  @OnClick({R.id.iv_back, R.id.tv_huawei, R.id.tv_meizu, R.id.tv_oppo, R.id.tv_vivo, R.id.tv_xiaomi}) public void
  onViewClicked
      (View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.tv_huawei:
        openBrandHelp("huawei");
        break;
      case R.id.tv_meizu:
        openBrandHelp("meizu");
        break;
      case R.id.tv_oppo:
        openBrandHelp("oppo");
        break;
      case R.id.tv_vivo:
        openBrandHelp("vivo");
        break;
      case R.id.tv_xiaomi:
        openBrandHelp("mi");
        break;
    }
  }

  private void openBrandHelp(String brand) {
    Intent intent = new Intent();
    intent.setClass(this, CommonWebViewActivity.class);
    // The URL built from the brand key is passed under the "params-url" extra.
    intent.putExtra("params-url", StringBuilderUtils.getBroadcastSettingHelp(brand));
    goActivity(intent);
  }

}
