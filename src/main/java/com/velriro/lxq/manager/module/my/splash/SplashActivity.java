/*
 * Shows a launch screen that fades in an image and then routes the user onward. onCreate drops a
 * repeated launcher start and makes the window full screen. initData wipes user and shop settings
 * after an app upgrade and starts a 2.5 second fade-in. When the fade ends, the stored consent
 * flag decides whether a non-cancelable agreement dialog appears first; accepting it stores
 * consent, and refusing it ends the process. goNextPage then picks login, shop selection or home
 * from the saved login state and shop id and finishes the splash, while the back key is swallowed
 * until then.
 */
package com.velriro.lxq.manager.module.my.splash;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.AgreementSettings;
import com.velriro.lxq.manager.account.NoticeSettings;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.account.UserSettings;
import com.velriro.lxq.manager.base.App;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.module.home.HomeActivity;
import com.velriro.lxq.manager.module.my.login.LoginGuideActivity;
import com.velriro.lxq.manager.module.my.login.span.NoUnderlineClickSpan;
import com.velriro.lxq.manager.module.my.selectshop.SelectShopActivity;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.widget.webview.CommonWebViewActivity;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * Implementing CancelAdapt opts this screen out of the autosize library's density adaptation, so
 * dp values here use the device's own density.
 */
public class SplashActivity extends BaseActivity implements CancelAdapt {

    /*************************************** 视图 ****************************************************/

    @BindView(R.id.iv_splash)
    ImageView mIvSplash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs before the early finish because the platform requires it even for an
        // activity that closes at once.
        super.onCreate(savedInstanceState);
        // 已有任务栈时又从桌面图标启动，直接关闭闪屏页
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();
            // Only a MAIN action with the LAUNCHER category counts as a repeated icon tap; any
            // other intent reaching a splash that is not the task root goes on to show the splash
            // normally.
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                finish();
                return;
            }
        }
        //设置全屏属性
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //隐藏状态栏和导航栏（沉浸式）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // SYSTEM_UI_FLAG_IMMERSIVE_STICKY needs API 19, hence the KITKAT check; with it a
            // swipe shows the bars briefly and they hide again without the flags being cleared.
            View decorView = getWindow().getDecorView();
            int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(flags);
        }
    }

    /*************************************** 初始化方法 *************************************************/

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        //版本更新后信息清空
        if (AppUtils.getAppVersionCode() > NoticeSettings.getInstance().getHistoryVersionCode()) {
            // Settings are cleared before the new version code is stored, so the wipe runs once
            // per upgrade: stored 5 and installed 6 clears and stores 6, and the next launch
            // compares 6 > 6 and skips it.
            UserSettings.getInstance().clear();
            ShopSettings.getInstance().reset();
            NoticeSettings.getInstance().setHistoryVersionCode(AppUtils.getAppVersionCode());
        }
        startSplashAnimation();
    }

    /**
     * 开启闪屏动画
     */
    private void startSplashAnimation() {
        // Alpha runs from 0.3 to 1.0 over 2500 ms, and routing happens only in onAnimationEnd, so
        // the splash stays on screen for at least that long.
        AlphaAnimation aa = new AlphaAnimation(0.3f, 1.0f);
        aa.setDuration(2500);
        mIvSplash.startAnimation(aa);
        aa.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //判断是否需要弹出隐私协议弹窗
                if (AgreementSettings.getInstance().isAgreeAppProtocol()) {
                    goNextPage();
                } else {
                    showAgreementDialog();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Override
    public int getContextResourceId() {
        return R.layout.activity_splash;
    }

    /**
     * 重写键监听，屏蔽返回键和Home键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so back cannot close the splash before routing; other
        // keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /*************************************** 私有方法 ***********************************************/

    private void showAgreementDialog() {
        // Not cancelable and not closable by an outside touch, so the dialog only goes away
        // through the yes or no buttons.
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.AlertDialog).create();
        dialog.getWindow().setWindowAnimations(R.style.mystyle);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_app_agreement, null, false);
        dialog.setView(view);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(createAgreementText());
        //设置TextView可点击
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        view.findViewById(R.id.tv_yes).setOnClickListener(view1 -> {
            dialog.dismiss();
            // Consent is stored before routing, so later launches skip the dialog and reach
            // goNextPage straight from the animation end.
            AgreementSettings.getInstance().setAgreeAppProtocol(true);
            goNextPage();
        });
        view.findViewById(R.id.tv_no).setOnClickListener(view12 -> {
            dialog.dismiss();
            // Refusing finishes the splash and System.exit(0) ends the whole process, so
            // goNextPage never runs and no next screen opens.
            finish();
            System.exit(0);
        });
        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        if (null != params) {
            WindowManager m = getWindowManager();
            Display d = m.getDefaultDisplay(); //为获取屏幕宽、高

            // Width is the display width minus 32 dp; for example a 1080 px display at density 3
            // gives 1080 - 96 = 984 px.
            params.width = d.getWidth() - com.blankj.utilcode.util.SizeUtils.dp2px(32.0F);
            dialog.getWindow().setAttributes(params);
        }
    }
    /**
     * 创建隐私协议文本
     */
    private SpannableString createAgreementText() {
        //点击监听
        View.OnClickListener agreementClick = v -> {
            Intent intent = new Intent(mContext, CommonWebViewActivity.class);
            intent.putExtra("params-url", StringBuilderUtils.getAccountPrivacyAgreement());
            mContext.startActivity(intent);
        };
        String agree = getString(R.string.str_first_open_agreement);
        // The clickable, colored part runs from the first 《 through the first 》, and the +1 keeps
        // the closing bracket because span ends are exclusive: 《 at 5 and 》 at 9 give the range 5
        // to 10. If either bracket is missing, the -1 from indexOf makes setSpan throw.
        int unPrivacy = agree.indexOf("《");
        int privacy = agree.indexOf("》")+1;

        SpannableString agreeString = new SpannableString(agree);
        agreeString.setSpan(new NoUnderlineClickSpan(agreementClick), unPrivacy, privacy, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        agreeString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme)), unPrivacy, privacy, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return agreeString;
    }

    /**
     * initThirdPartySdks runs only on this path, after consent. A shop id of -1 means no shop is
     * chosen yet. The splash finishes so that back from the next screen does not return here.
     */
    private void goNextPage() {
        App.getInstance().initThirdPartySdks();
        if (UserSettings.getInstance().isLoginStatus()) { //登录过
            if (ShopSettings.getInstance().getShopId() == -1) { //未选中门店
                goActivity(SelectShopActivity.class);
            } else {
                goActivity(HomeActivity.class);
            }
        } else {
            goActivity(LoginGuideActivity.class);
        }
        finish();
    }

}
