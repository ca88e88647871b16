/*
 * Shows the agreement and privacy page that a user must accept before going further. initView
 * fills the texts with the app name and turns the two bracketed titles in one line into links,
 * which open CommonWebViewActivity with the agreement or the privacy URL. The left bottom button
 * closes the page and exits the app, and the right one opens a confirmation dialog. Confirming
 * there closes the dialog, picks the next screen from the login state and the stored shop id, and
 * finishes this page.
 */
package com.velriro.lxq.manager.module.my;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.account.UserSettings;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.module.home.HomeActivity;
import com.velriro.lxq.manager.module.my.login.LoginGuideActivity;
import com.velriro.lxq.manager.module.my.selectshop.SelectShopActivity;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.widget.webview.CommonWebViewActivity;

public class AuthorizationPageActivity extends BaseActivity {

    @BindView(R.id.protection_strategy)
    TextView protectionStrategy;
    @BindView(R.id.protection_strategy_1)
    TextView protectionStrategy1;
    @BindView(R.id.protection_strategy_b_2)
    TextView protectionStrategyB2;
    @BindView(R.id.tv_bottom_left)
    TextView tvBottomLeft;
    @BindView(R.id.tv_bottom_right)
    TextView tvBottomRight;
    @BindView(R.id.lly_bottom)
    LinearLayout llyBottom;

    @Override
    public int getContextResourceId() {
        return R.layout.activity_authorization_page;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Each of these resources is a format string with one argument, filled with
        // AppUtils.getAppName().
        protectionStrategy.setText(String.format(getResources().getString(R.string.str_protection_strategy), AppUtils.getAppName()));
        protectionStrategy1.setText(String.format(getResources().getString(R.string.str_protection_strategy_1), AppUtils.getAppName()));

        protectionStrategyB2.setText(buildAgreementText());
        // LinkMovementMethod is what lets the TextView pass taps to the clickable spans set in
        // buildAgreementText; without it the titles are coloured but do nothing.
        protectionStrategyB2.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private SpannableString buildAgreementText() {
        View.OnClickListener agreementListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CommonWebViewActivity.class);
                intent.putExtra("params-url", StringBuilderUtils.getAccountAgreement());
                startActivity(intent);
            }
        };

        View.OnClickListener privacyListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CommonWebViewActivity.class);
                intent.putExtra("params-url", StringBuilderUtils.getAccountPrivacyAgreement());
                startActivity(intent);
            }
        };
        // The formatted string must hold at least one 《 and one 》, since a missing bracket gives
        // -1 to setSpan, which throws.
        String str = String.format(getString(R.string.str_note1), AppUtils.getAppName());

        String firstString = "《";
        String lastString = "》";
        String endString = "《";
        String endItemString = "》";
        // The first pair is found from the start and the second from the end, with +1 so that each
        // span takes in its closing bracket. For "see 《A》 and 《B》" this gives the agreement span
        // [4, 7) and the privacy span [12, 15). With only one pair in the string, both spans cover
        // the same title.
        int fIndex = str.indexOf(firstString);
        int fItemIndex = str.indexOf(lastString) + 1;
        int lastIndex = str.lastIndexOf(endString);
        int lastItemIndex = str.lastIndexOf(endItemString) + 1;
        SpannableString fristSp = new SpannableString(str);//原本的字符串

        fristSp.setSpan(new com.velriro.lxq.manager.module.my.login.span.NoUnderlineClickSpan(agreementListener), fIndex, fItemIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        fristSp.setSpan(new com.velriro.lxq.manager.module.my.login.span.NoUnderlineClickSpan(privacyListener), lastIndex, lastItemIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The colour spans cover the same ranges as the click spans, so the linked titles stand
        // out from the rest of the line.
        fristSp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_clickable)), fIndex, fItemIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        fristSp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_clickable)), lastIndex, lastItemIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return fristSp;
    }


    @OnClick({R.id.tv_bottom_left, R.id.tv_bottom_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bottom_left:
                // finish() ends this page before AppUtils.exitApp() is called.
                finish();
                AppUtils.exitApp();
                break;
            case R.id.tv_bottom_right:
                showWelcomeDialog();
                break;
        }
    }

    private void showWelcomeDialog() {
        // Held final so that the button listeners below can dismiss it.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = getLayoutInflater().inflate(R.layout.permissions_show_dialog, null);
        TextView tv_welcome_use = view.findViewById(R.id.tv_welcome_use);
        tv_welcome_use.setText(String.format(getResources().getString(R.string.str_welcome_use), AppUtils.getAppName()));
        TextView tv_desc = view.findViewById(R.id.tv_desc);
        tv_desc.setText(String.format(getResources().getString(R.string.protection_strategy_dialog_2), AppUtils.getAppName()));
        TextView tv_left = view.findViewById(R.id.tv_left);
        TextView tv_right = view.findViewById(R.id.tv_right);
        dialog.setView(view);
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling only closes the dialog and leaves the user on this page.
                dialog.dismiss();
            }
        });

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // A logged-in user with shop id -1 goes to SelectShopActivity, a logged-in user
                // with any other id goes to HomeActivity, and a logged-out user goes to
                // LoginGuideActivity. This page is finished after each case, so back does not
                // return to it.
                if (UserSettings.getInstance().isLoginStatus()) {
                    if (ShopSettings.getInstance().getShopId() == -1) {
                        goActivity(SelectShopActivity.class);
                    } else {
                        goActivity(HomeActivity.class);
                    }
                } else {
                    goActivity(LoginGuideActivity.class);
                }
                finish();
            }
        });
        dialog.show();
        // Window changes are made after show(). The background becomes transparent and, when
        // attributes are present, the width is set to the display width in pixels.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        if (layoutParams != null) {
            layoutParams.width = getWindowManager().getDefaultDisplay().getWidth();
            dialog.getWindow().setAttributes(layoutParams);
        }
    }
}
