/*
 * Shows one banner image from a MainADBean and opens its article URL in CommonWebViewActivity when
 * tapped. newInstance stores the bean in the arguments, onCreate reads it back, and initData sizes
 * and loads the picture.
 */
package com.velriro.lxq.manager.module.home.framgent;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseFragment;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.module.home.bean.MainADBean;
import com.velriro.lxq.manager.util.DisplayUtil;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.util.glide.GlideImageHelp;
import com.velriro.lxq.manager.widget.webview.CommonWebViewActivity;

public class MainADFragment extends BaseFragment {
    ImageView ivPic;

    private MainADBean adBean;

    /**
     * The bean travels as a Serializable in the arguments Bundle, which Android restores when the
     * fragment is recreated.
     */
    public static MainADFragment newInstance(MainADBean adBean) {
        MainADFragment fragment = new MainADFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", adBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null){
            adBean = (MainADBean) bundle.getSerializable("bean");
        }
    }

    @Override
    public int getContextResourceId() {
        return R.layout.home_fragment_main_ad;
    }

    @Override
    public void initView() {
        ivPic = view.findViewById(R.id.iv_pic);
        ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adBean != null){
                    goActivity(CommonWebViewActivity.class, new KeyValue("params-url", adBean.getArticleUrl()));
                }
            }
        });
    }

    @Override
    public void initData() {
        // The width is the screen width minus the dp30 margin, and the height is a quarter of
        // that, truncated. For example, 1080 px minus 90 px gives 990 px wide and 247 px high.
        int margin = (int) getResources().getDimension(R.dimen.dp30);
        // 图片高度为宽度的四分之一
        int width = DisplayUtil.getDisplayMetrics(context).widthPixels - margin;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                width,
                (int)(width * 0.25));
        ivPic.setLayoutParams(params);
        GlideImageHelp.getInstance().display(context, StringBuilderUtils.getPicPath(adBean.getAdvertPic()), ivPic);
    }

}
