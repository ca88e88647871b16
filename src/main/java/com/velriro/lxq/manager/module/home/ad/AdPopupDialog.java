/*
 * Shows one advertisement picture in a sized popup and, on dismissal, records that the ad was
 * shown today. The ad bean travels through the fragment arguments from newInstance to onCreate.
 * onCreateView computes the dialog size and loads the picture, and onActivityCreated, which runs
 * later, applies that size to the window. Tapping the picture calls onAdClick and then dismisses,
 * while tapping close only dismisses; both paths end in onDismiss, which stores the day and ad id
 * and calls onAdDismissed.
 */
package com.velriro.lxq.manager.module.home.ad;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.PushSettings;
import com.velriro.lxq.manager.base.App;
import com.velriro.lxq.manager.module.home.bean.MainADBean;
import com.velriro.lxq.manager.util.DateUtils;
import com.velriro.lxq.manager.util.DisplayUtil;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.util.glide.GlideImageHelp;

import java.util.Date;

public class AdPopupDialog extends DialogFragment {
    private MainADBean mAdBean;

    private int mDialogWidth;
    private int mDialogHeight;
    private AdEventListener mListener;

    /**
     * Keeping the bean in the arguments lets onCreate restore it when the fragment is recreated.
     * onCreateView needs the bean to be present.
     */
    public static AdPopupDialog newInstance(MainADBean bean) {
        AdPopupDialog dialog = new AdPopupDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mAdBean = (MainADBean) bundle.getSerializable("bean");
        }
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AlertDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_ad_pop, container);
        ImageView ivPic = (ImageView) view.findViewById(R.id.iv_pic);
        // Width is 90% of the screen and height is 1.2 times the width: on a 1080 px wide screen
        // that gives 972 × 1166 px. Both are kept in fields because the window size is applied
        // later, in onActivityCreated.
        mDialogWidth = (int) (DisplayUtil.getDisplayMetrics(App.getInstance()).widthPixels * 0.9);
        mDialogHeight = (int) (mDialogWidth * 1.2);
        // 设置 ImageView 的宽高
        int leftRightMargin = (int) getResources().getDimension(R.dimen.dp15);
        // The picture is inset by the dp15 margin on every side. If that dimension is 45 px, a 972
        // × 1166 dialog gives an 882 × 1076 picture.
        int picWidth = mDialogWidth - 2 * leftRightMargin;
        int picHeight = mDialogHeight - 2 * leftRightMargin;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(picWidth, picHeight);
        params.setMargins(leftRightMargin, leftRightMargin, leftRightMargin, leftRightMargin);
        ivPic.setLayoutParams(params);
        GlideImageHelp.getInstance().display(App.getInstance(), StringBuilderUtils.getPicPath(mAdBean.getAdvertPic()), ivPic);

        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
        ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is reported before dismissal, so the listener receives onAdClick
                // before onAdDismissed.
                if (mListener != null) {
                    mListener.onAdClick();
                }
                getDialog().dismiss();
            }
        });
        return view;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog window takes the size computed in onCreateView, which has already run by this
        // point.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = mDialogWidth;
        params.height = mDialogHeight;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.PopAnimStyleBottom);
    }

    public void setListener(AdEventListener listener) {
        mListener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mAdBean != null) {
            // Today's day string and the ad id are saved on every dismissal that has a bean,
            // whether it came from close, a picture tap or another cause.
            PushSettings.getInstance().setPushDay(DateUtils.getDay(new Date()));
            PushSettings.getInstance().setPushId(mAdBean.getId());
        }
        // The listener is told only when one has been set through setListener.
        if (mListener != null) {
            mListener.onAdDismissed();
        }
    }

    @Override
    public void onDestroy() {
        // Drops the bean and listener so the fragment holds no reference to them after
        // destruction.
        mAdBean = null;
        mListener = null;
        super.onDestroy();
    }
}
