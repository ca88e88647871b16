/*
 * Builds the tappable agreement sentence for a sign-up screen and keeps simple selection state in
 * view tags. agreementCommon shows the checkbox, puts the text from getClickableSpan into the
 * TextView and installs LinkMovementMethod, which routes taps on the text to the click spans.
 * getClickableSpan marks the first and the last 《…》 ranges, and each range opens
 * CommonWebViewActivity with its own "params-url". setSelect, isSelect, setViewSelect and
 * isViewSelect store and read a Boolean tag, while getTag reads an Integer from the same tag slot.
 */
package com.velriro.lxq.manager.util.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.my.login.span.NoUnderlineClickSpan;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.widget.webview.CommonWebViewActivity;

public class TextViewUtil {



    /**
     * 设置普通用户注册界面，同意用户协议相关设置
     */
    public static void agreementCommon(Activity activity, TextView tvAgreement, CheckBox cbAgreement) {
        cbAgreement.setVisibility(View.VISIBLE);
        tvAgreement.setText(getClickableSpan(activity));
        // Without this movement method the spans are drawn but taps on them do nothing.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * 创建可以点击的文字
     */
    private static SpannableString getClickableSpan(final Activity mContext) {

        // Opens the account agreement page, using the Activity passed in as the launch context.
        View.OnClickListener click1 = new View.OnClickListener() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(mContext, CommonWebViewActivity.class);
                intent.putExtra("params-url", StringBuilderUtils.getAccountAgreement());
                mContext.startActivity(intent);
            }
        };

        // Same launch as click1, but with the privacy agreement URL.
        View.OnClickListener click2 = new View.OnClickListener() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(mContext, CommonWebViewActivity.class);
                intent.putExtra("params-url", StringBuilderUtils.getAccountPrivacyAgreement());
                mContext.startActivity(intent);
            }
        };
        // The resource string is a format pattern that takes the app name, and it has to contain
        // two 《…》 pairs for the two links.
        String str = String.format(mContext.getString(R.string.str_note2), AppUtils.getAppName());
        // Span ends are exclusive, so the +1 keeps the closing 》 inside the span: in "x《A》y《B》"
        // the first pair gives 1..4 and the last pair gives 5..8. If the string holds only one
        // pair, both links cover the same range; if it holds none, the indexes become -1 and 0 and
        // setSpan rejects them.
        int keyword_start = str.indexOf("《");
        int keyword_end = str.indexOf("》") + 1;
        int keyword_start2 = str.lastIndexOf("《");
        int keyword_end2 = str.lastIndexOf("》") + 1;
        SpannableString spanableInfo = new SpannableString(str);
        spanableInfo.setSpan(new NoUnderlineClickSpan(click1), keyword_start, keyword_end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanableInfo.setSpan(new NoUnderlineClickSpan(click2), keyword_start2, keyword_end2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The colour spans cover exactly the ranges of the click spans, so the tappable parts are
        // the coloured parts.
        spanableInfo.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_clickable)), keyword_start, keyword_end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanableInfo.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_clickable)), keyword_start2, keyword_end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanableInfo;
    }


    public static void setSelect(Context context, TextView mTvPayType, boolean isSelect) {
        // The Boolean tag is the state that isSelect reads back; the icon only mirrors it.
        mTvPayType.setTag(isSelect);
        Drawable drawable = context.getResources()
                .getDrawable(isSelect ? R.drawable.ic_check : R.drawable.ic_unchecked);
        /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvPayType.setCompoundDrawables(drawable, null, null, null);
    }

    public static boolean isSelect(TextView mTvPayType) {
        // No tag means false, and a tag of any type other than Boolean makes the cast throw
        // ClassCastException.
        return mTvPayType.getTag() == null ? false : (boolean) mTvPayType.getTag();
    }

    public static void setViewSelect(Context context, View view, boolean isSelect) {
        // Only the tag changes and no icon is drawn, unlike setSelect; read the value back with
        // isViewSelect.
        view.setTag(isSelect);
    }

    public static boolean isViewSelect(View view) {

        return view.getTag() == null ? false : (boolean) view.getTag();
    }

    public static int getTag(View view) {
        // Expects an Integer tag and returns 0 when none is set; because it shares the tag slot
        // with the Boolean setters, calling it on a view marked by them throws ClassCastException.
        return view.getTag() == null ? 0 : (int) view.getTag();
    }

    public static void setDrawablesNull(Context context, TextView mTvPayType) {
        // Removes the icon only; the tag stays, so isSelect still returns the last value set.
        mTvPayType.setCompoundDrawables(null, null, null, null);

    }
}
