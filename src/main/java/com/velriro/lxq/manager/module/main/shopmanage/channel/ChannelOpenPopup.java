/*
 * Builds and shows a centred, modal popup that invites the user to open a payment channel. The
 * popup is sized from the screen width and carries an agreement line whose two bracketed titles
 * are tappable links. showOpenPopup inflates the layout, sizes its parts and gets the link text
 * from buildAgreementSpan. It then shows the PopupWindow and dims the activity window, and the
 * dismiss listener restores full opacity, so each way of closing the popup undoes the dimming. The
 * confirm button starts ChannelActivity before dismissing, and each link starts
 * CommonWebViewActivity with an agreement URL from StringBuilderUtils.
 */
package com.velriro.lxq.manager.module.main.shopmanage.channel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.shopmanage.channel.activity.ChannelActivity;
import com.velriro.lxq.manager.module.my.login.span.NoUnderlineClickSpan;
import com.velriro.lxq.manager.util.DisplayUtil;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.widget.ShapeImageView;
import com.velriro.lxq.manager.widget.webview.CommonWebViewActivity;

public class ChannelOpenPopup {

    /**
     * view only supplies the window that showAtLocation attaches to; the popup is placed at that
     * window's centre wherever view sits.
     */
    public static void showOpenPopup(final Activity activity, View view) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.channel_pop_open, null);

        ShapeImageView ivPic = contentView.findViewById(R.id.iv_pic);
        RelativeLayout rlTop = contentView.findViewById(R.id.rl_top);
        TextView tvContent = contentView.findViewById(R.id.tv_content);
        TextView tvAgreement = contentView.findViewById(R.id.tv_agreement);

        // All sizes derive from the screen width. Example: a 1080px screen with dp15 at 45px gives
        // popWidth 972, width 882 (972 minus both side margins), picH 441 and tvContentTop 246
        // (882 × 0.28 = 246.96, truncated).
        final int margins = (int) activity.getResources().getDimension(R.dimen.dp15);
        int popWidth = (int) (DisplayUtil.getDisplayMetrics(activity).widthPixels * 0.9);
        final int width = popWidth - 2 * margins;
        int picH = (int) (width * 0.5);
        int tvContentTop = (int) (width * 0.28);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(margins, margins, margins, 0);
        rlTop.setLayoutParams(params);

        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(width, picH);
        ivPic.setLayoutParams(params1);

        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params2.setMargins(0, tvContentTop, 0, 0);
        tvContent.setLayoutParams(params2);

        tvAgreement.setText(buildAgreementSpan(activity));
        // LinkMovementMethod is what routes taps to the click spans; without it the titles are
        // coloured but do nothing. The transparent highlight hides the tint drawn over a tapped
        // link.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreement.setHighlightColor(activity.getResources().getColor(android.R.color.transparent));

        // The view given to the constructor is replaced by setContentView below; the width is
        // popWidth, the height wraps, and focusable true lets the popup receive key events.
        final PopupWindow popup = new PopupWindow(activity.getCurrentFocus(),
                popWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setAnimationStyle(R.style.PopAnimStyleBottom);
        popup.setOutsideTouchable(false);
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setContentView(contentView);
        popup.setFocusable(true);
        popup.showAtLocation(view, Gravity.CENTER, 0, 0);

        // Lowers the whole activity window to 60% opacity behind the popup.
        setWindowAlpha(0.6f, activity);
        // Registered right after showing, so the close button, the confirm button and any other
        // dismissal all return the window to alpha 1.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f, activity);
            }
        });

        contentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });

        contentView.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The channel list is started first; the dismiss that follows then restores this
                // activity's window alpha.
                openChannelList(activity);
                popup.dismiss();
            }
        });
    }


    private static void setWindowAlpha(float alpha, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Each title gets a click span and a colour span over the same range: the click span opens the
     * agreement page and the colour span makes it look clickable.
     */
    private static SpannableString buildAgreementSpan(final Activity activity) {

        NoUnderlineClickSpan channelSpan = new NoUnderlineClickSpan(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String channelOpenAgreement = StringBuilderUtils.getChannelOpenAgreement();
                openWebPage(activity, channelOpenAgreement);
            }
        });

        NoUnderlineClickSpan qrCodeSpan = new NoUnderlineClickSpan(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String qrCodePayAgreement = StringBuilderUtils.getQRCodePayAgreement();
                openWebPage(activity, qrCodePayAgreement);
            }
        });

        // channel_open_agree must contain both bracket characters, otherwise indexOf yields -1 and
        // setSpan throws. Example: for "read 《A》 and 《B》", cof=5 and cof2=8 cover "《A》", while cos
        // and cos2 cover "《B》"; with only one pair, both spans land on the same range.
        String s = activity.getString(R.string.channel_open_agree);
        int cof = s.indexOf("《");
        int cof2 = s.indexOf("》") + 1;
        int cos = s.lastIndexOf("《");
        int cos2 = s.lastIndexOf("》") + 1;

        SpannableString spannableString = new SpannableString(s);
        spannableString.setSpan(channelSpan, cof, cof2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(qrCodeSpan, cos, cos2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.text_clickable))
                , cof, cof2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.text_clickable))
                , cos, cos2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Both link spans use this method. The URL travels under the "params-url" extra, which the web
     * view activity has to read under that same key.
     */
    private static void openWebPage(Activity activity, String qrCodePayAgreement) {
        Intent intent = new Intent();
        intent.setClass(activity, CommonWebViewActivity.class);
        intent.putExtra("params-url", qrCodePayAgreement);
        activity.startActivity(intent);
    }

    private static void openChannelList(Activity activity) {
        Intent intent = new Intent(activity, ChannelActivity.class);
        activity.startActivity(intent);
    }
}
