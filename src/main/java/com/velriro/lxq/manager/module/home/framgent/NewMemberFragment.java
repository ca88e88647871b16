/*
 * Sets up a summary card. initView looks up its views, sizes the background image to the content
 * height, gives it a shadow, and makes a tap show a short "new" toast. initData sends a GET for
 * the day's summary, tagged with this fragment.
 */
package com.velriro.lxq.manager.module.home.framgent;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseFragment;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.util.DisplayUtil;
import com.velriro.lxq.manager.widget.shadowdrawable.ShadowDrawable;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * 新增会员
 */
public class NewMemberFragment extends BaseFragment {

    @Override
    public int getContextResourceId() {
        return R.layout.home_fragment_new_member;
    }

    @Override
    public void initView() {
        tvNew = view.findViewById(R.id.tv_new);
        tvNum = view.findViewById(R.id.tv_num);
        tvViews = view.findViewById(R.id.tv_views);
        tvVisitors = view.findViewById(R.id.tv_visitors);
        tvTradeMember = view.findViewById(R.id.tv_trade_member);
        ivBg = view.findViewById(R.id.iv_bg);
        rlRoot = view.findViewById(R.id.rl_root);
        rlContent = view.findViewById(R.id.rl_content);

        // The views are measured by hand because getMeasuredHeight is read below, before any
        // layout pass has run.
        DisplayUtil.measureView(rlRoot);
        DisplayUtil.measureView(rlContent);

        // 背景高度与内容一致
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                rlContent.getMeasuredHeight());
        ivBg.setLayoutParams(params);

        // The shadow size comes from the dp10 dimension and is converted to whole pixels.
        int shadowSize = (int) getResources().getDimension(R.dimen.dp10);
        ShadowDrawable.setShadowDrawable(ivBg, Color.parseColor("#00ffffff"), 0, Color.parseColor("#b2407cff"), shadowSize, 0, shadowSize);

        view.findViewById(R.id.rl_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showShort("new");
            }
        });
    }

    @Override
    public void initData() {
        loadSummary();
    }

    private void loadSummary() {
        // The request carries this fragment as its OkGo tag, so it can be found or cancelled by
        // that tag.
        OkGo.<ResponseRoot>get("https://api.shop.example/v1/bill/today-summary")
                .tag(this)
                .execute(new JsonCallback<ResponseRoot>() {
                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                    }
                });
    }

    /**
     * These views are declared after the methods but assigned in initView, so they stay null until
     * it runs.
     */
    TextView tvNew;
    TextView tvNum;
    TextView tvViews;
    TextView tvVisitors;
    TextView tvTradeMember;
    ImageView ivBg;
    RelativeLayout rlRoot;
    RelativeLayout rlContent;
}
