/*
 * Lets the user pick a member level type from a two-column grid loaded from the server, then
 * returns the chosen name and code to the caller. The caller passes a MemberSystsemBean as "bean";
 * when the "type" extra is false, that bean is preselected. After loading, the first level is
 * selected if nothing usable is selected. Confirming copies the chosen level's name and code into
 * the passed bean and returns it with result code 311.
 */
package com.velriro.lxq.manager.module.main.membermanage;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.membermanage.adapter.SelectLevelNameAdapter;
import com.velriro.lxq.manager.module.main.membermanage.bean.MemberSystsemBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class SelectLevelNameActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_right)
    TextView mTvRight;

    private SelectLevelNameAdapter adapter;
    private MemberSystsemBean levelBean;

    @Override
    public int getContextResourceId() {
        return R.layout.discount_card_activity_select_background;
    }

    @Override
    public void initView() {
        mTvTitle.setText(R.string.str_set_member_system_activity_level);
        mTvRight.setText(R.string.str_sure);
    }

    @Override
    public void initData() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new SelectLevelNameAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap only changes the adapter's selection; nothing is returned until the
                // confirm button is pressed.
                SelectLevelNameActivity.this.adapter.setSelectedLevel((MemberSystsemBean) SelectLevelNameActivity.this.adapter.getItem(position));
            }
        });
        if (getIntent() != null && getIntent().hasExtra("bean") && getIntent().getSerializableExtra("bean") != null) {
            levelBean = (MemberSystsemBean) getIntent().getSerializableExtra("bean");
            // The "type" extra defaults to true, so leaving it out means no preselection and the
            // list falls back to its first item once loaded.
            boolean editing = getIntent().getBooleanExtra("type", true);
            if (!editing) {
                adapter.setSelectedLevel(levelBean);
            }
        }
        loadLevelTypes();
    }

    private void loadLevelTypes() {
        OkGo.<ResponseRoot<List<MemberSystsemBean>>>get("https://api.merchant.example/api/member/system/get-member-level-type").execute(new DialogCallback<ResponseRoot<List<MemberSystsemBean>>>(this) {
            @Override
            public void onSuccess(Response<ResponseRoot<List<MemberSystsemBean>>> response) {
                // On success with a null body or a null list, the grid is left as it is; an empty
                // list reaches setLevels and clears the grid.
                if (response.body() != null && response.body().resultObj != null) {
                    setLevels(response.body().resultObj);
                }
            }
        });
    }

    private void setLevels(List<MemberSystsemBean> levels) {
        if (levels != null) {
            adapter.setNewData(levels);
            if (adapter.getData().size() > 0) {
                // Default to the first level when nothing usable is selected yet
                MemberSystsemBean selectedLevel = adapter.getSelectedLevel();
                // A selection counts as unusable when it is null or has an empty level code, so a
                // preselected bean without a code is replaced by the first level.
                if (selectedLevel == null || TextUtils.isEmpty(selectedLevel.getLevelTypeCode())) {
                    adapter.setSelectedLevel((MemberSystsemBean) adapter.getItem(0));
                }
            }
        }
    }


    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // With nothing selected, the confirm tap does nothing and the screen stays open.
                if (adapter.getSelectedLevel() == null) {
                    break;
                }
                // The passed bean is changed in place and sent back, so any other fields it
                // carried reach the caller unchanged; this reads levelBean, which is set only when
                // the "bean" extra was present.
                levelBean.setLevelTypeName(adapter.getSelectedLevel().getLevelTypeName());
                levelBean.setLevelTypeCode(adapter.getSelectedLevel().getLevelTypeCode());
                Intent intent = new Intent();
                intent.putExtra("bean", levelBean);
                // The caller reads the chosen level from the "bean" extra of a result with code
                // 311.
                setResult(311, intent);
                finish();
                break;
            default:
                break;
        }
    }
}
