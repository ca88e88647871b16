/*
 * Fetches a list of background pictures by GET and lets the user mark one of them, with the
 * confirm button returning the marked one. The adapter holds the single selection: item clicks
 * replace it, and the confirm handler reads it. initData creates the adapter and seeds its
 * selection from the incoming extra before starting the request, so a preselected picture is
 * already set when rows arrive.
 */
package com.velriro.lxq.manager.module.main.discountcard;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.discountcard.adapter.SelectBackgroundAdapter;
import com.velriro.lxq.manager.module.main.discountcard.bean.BackgroundPicBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 选择卡背景: loads the backgrounds from the list address the caller passes as "type" and shows
 * them two per row. The background passed as "bean" starts selected; the confirmed one goes back
 * under "bean" with result code 311.
 */
public class SelectBackgroundActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_right)
    TextView mTvRight;

    private SelectBackgroundAdapter adapter;

    @Override
    public int getContextResourceId() {
        return R.layout.discount_card_activity_select_background;
    }

    @Override
    public void initView() {
        mTvTitle.setText(R.string.coupon_select_background_title);
        mTvRight.setText(R.string.str_sure);
    }

    @Override
    public void initData() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new SelectBackgroundAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener's parameter shadows the field, so the field is named through the
                // outer instance; both are the same adapter here. The raw BaseQuickAdapter returns
                // Object from getItem, hence the cast.
                SelectBackgroundActivity.this.adapter.setSelectedPic((BackgroundPicBean) adapter.getItem(position));
            }
        });
        // Seeded before the request starts, so the selection exists before setNewData fills the
        // grid.
        adapter.setSelectedPic(getSerializableExtra(BackgroundPicBean.class, "bean"));
        loadBackgrounds(getIntent().getStringExtra("type"));
    }

    private void loadBackgrounds(String url) {
        // tag(this) files the request under this activity, so OkGo can cancel it by that tag;
        // DialogCallback receives the activity as its context.
        OkGo.<ResponseRoot<List<BackgroundPicBean>>>get(url).tag(this).execute(new DialogCallback<ResponseRoot<List<BackgroundPicBean>>>(this) {
            @Override
            public void onSuccess(Response<ResponseRoot<List<BackgroundPicBean>>> response) {
                // A missing body or a null resultObj leaves the grid unchanged, and nothing here
                // reports it.
                if (response.body() != null && response.body().resultObj != null) {
                    // setNewData replaces the whole list, so a second load would not append to the
                    // first.
                    adapter.setNewData(response.body().resultObj);
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // Nothing chosen yet: the screen stays open until a background is picked.
                if (adapter.getSelectedPic() == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("bean", adapter.getSelectedPic());
                // The caller's onActivityResult has to compare against this same literal, since no
                // shared constant is used.
                setResult(311, intent);
                finish();
                break;
        }
    }
}
