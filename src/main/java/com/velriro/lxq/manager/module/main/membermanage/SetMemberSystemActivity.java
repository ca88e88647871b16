/*
 * Edits the shop's member system and level name, starting from a MemberSystsemBean passed as the
 * "bean" extra. That bean is shown, and the system list is prefetched quietly. Tapping the system
 * row opens a wheel picker from the cached list, or after a load when nothing is cached. Picking a
 * system updates memberSystem in place and clears the level name. The level name is chosen in
 * SelectLevelNameActivity, whose 311 result replaces memberSystem. Submit validates the fields,
 * posts them, and returns result 311 with the saved bean.
 */
package com.velriro.lxq.manager.module.main.membermanage;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.bean.BaseBean;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.discountcard.bean.DictionariesBean;
import com.velriro.lxq.manager.module.main.membermanage.bean.MemberSystsemBean;
import com.velriro.lxq.manager.widget.SimpleAlertDialog;
import com.velriro.lxq.manager.widget.dialog.singleselectdialog.SingleSelectDialog;
import com.velriro.lxq.manager.widget.dialog.singleselectdialog.onDialogClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * describe: 设置会员体系
 **/

public class SetMemberSystemActivity extends BaseActivity {
    /**
     * These bound fields are package-visible so the generated binding class can assign them.
     */
    @BindView(R.id.tv_select_system)
    TextView tvSelectSystem;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_level_name)
    RelativeLayout rlLevelName;
    @BindView(R.id.tv_level_name)
    TextView tvLevelName;

    /**
     * Picker entries built from the last successful load; null until one succeeds.
     */
    private List<DictionariesBean> systemList;
    /**
     * The current picker is kept so it can be dismissed before a replacement is shown and when the
     * activity is destroyed.
     */
    private SingleSelectDialog systemDialog;
    /**
     * Key is the system code and value the system name of the current choice; the picker uses it
     * to preselect a row.
     */
    private DictionariesBean selectedDictionary;
    //  Bundle
    private MemberSystsemBean memberSystem;
    /**
     * Kept so onDestroy can dismiss the no-level warning if it is still showing.
     */
    private SimpleAlertDialog alertDialog;

    @Override
    public int getContextResourceId() {
        return R.layout.member_manage_activity_set_member_system;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.str_set_member_system_activity_title);
    }

    @Override
    public void initData() {
        // Without a non-null "bean" extra, nothing is shown and the system list is not prefetched.
        if (getIntent() != null && getIntent().hasExtra("bean")
                && getIntent().getSerializableExtra("bean") != null) {
            memberSystem = (MemberSystsemBean) getIntent().getSerializableExtra("bean");
            showSystem(memberSystem);
            // Passing false only fills systemList, so a later tap on the system row can open the
            // picker without waiting for a request.
            loadSystems(false);
        }
    }

    /**
     * 显示选择的体系、等级
     *
     * @param bean SysCode：体系编码 SysName：体系名称 LevelTypeCode：
     *             等级名称编码 LevelTypeName：等级名称
     */
    private void showSystem(MemberSystsemBean bean) {
        tvSelectSystem.setText(TextUtils.isEmpty(bean.getSysName()) ? "" : bean.getSysName());
        // The level row is hidden when the name or code is missing, or for the no-level system
        // code. This method never makes the row visible again; only the picker callback does that.
        if (TextUtils.isEmpty(bean.getSysName()) || TextUtils.isEmpty(bean.getSysCode()) ||
                bean.getSysCode().equals(bean.SYS_CODE_NO_LEVEL)) {
            rlLevelName.setVisibility(View.GONE);
        }
        tvLevelName.setText(TextUtils.isEmpty(bean.getLevelTypeName()) ? "" : bean.getLevelTypeName());
        // Both callers pass memberSystem, so reading the field here gives the same values as the
        // parameter.
        if (selectedDictionary == null) {
            selectedDictionary = new DictionariesBean();
        }
        selectedDictionary.setKey(memberSystem.getSysCode());
        selectedDictionary.setValue(memberSystem.getSysName());
    }

    @OnClick({R.id.iv_back, R.id.rl_select_system, R.id.rl_level_name, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_select_system:
                // Reuses the cached list when it has entries; otherwise it loads with true, so the
                // picker opens once the response has been handled.
                if (systemList != null && systemList.size() > 0) {
                    showSystemPicker(systemList);
                } else {
                    loadSystems(true);
                }
                break;
            case R.id.rl_level_name:
                // Starts level selection with request code 210 and passes "type" as true when the
                // level name is blank. onActivityResult checks only the result code.
                goActivityForResult(SelectLevelNameActivity.class, 210, new KeyValue("bean", memberSystem),
                        new KeyValue("type", TextUtils.isEmpty(tvLevelName.getText().toString().trim())));
                break;
            case R.id.tv_ok:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * 提交
     */
    private void submit() {
        // An empty system name stops submission with a toast.
        if (TextUtils.isEmpty(tvSelectSystem.getText().toString())) {
            ToastUtils.showShort("请选择体系");
            return;
        }
        // A level name is required unless the current code equals SYS_CODE_NO_LEVEL.
        if (TextUtils.isEmpty(tvLevelName.getText().toString()) &&
                !memberSystem.SYS_CODE_NO_LEVEL.equals(memberSystem.getSysCode())) {
            ToastUtils.showShort("请选择等级名称");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("sysCode", memberSystem.getSysCode());
        params.put("sysName", memberSystem.getSysName());
        // For the no-level system, both level fields are sent as empty strings whatever
        // memberSystem holds.
        params.put("levelTypeCode", memberSystem.SYS_CODE_NO_LEVEL.equals(memberSystem.getSysCode()) ?
                "" : memberSystem.getLevelTypeCode());
        params.put("levelTypeName", memberSystem.SYS_CODE_NO_LEVEL.equals(memberSystem.getSysCode()) ?
                "" : memberSystem.getLevelTypeName());
        saveMemberSystem(params);
    }

    /**
     * 新增或修改会员体系
     *
     * @param params 参数
     */
    private void saveMemberSystem(HttpParams params) {
        ((PostRequest) OkGo.<ResponseRoot>post("https://shopapi.example/api/member/system/save-shop-member-system")
                .tag(this)
                .params(params))
                .execute(new DialogCallback<ResponseRoot>(this) {
                    // Any non-null body counts as saved. The caller then gets result code 311 with
                    // the current memberSystem under "bean".
                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        if (response.body() != null) {
                            ToastUtils.showShort(R.string.save_success);
                            Intent intent = new Intent();
                            intent.putExtra("bean", memberSystem);
                            setResult(311, intent);
                            finish();
                        }
                    }
                });
    }

    /**
     * 加载会员体系
     *
     * @param showSystem 是否显示体系
     */
    private void loadSystems(final boolean showSystem) {
        // A null body does nothing, so with showSystem true no picker appears.
        OkGo.<ResponseRoot<List<MemberSystsemBean>>>get("https://shopapi.example/api/member/system/get-member-system")
                .execute(new DialogCallback<ResponseRoot<List<MemberSystsemBean>>>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot<List<MemberSystsemBean>>> response) {
                        if (response.body() != null) {
                            handleSystems(response.body().resultObj, showSystem);
                        }
                    }
                });
    }

    /**
     * 处理会员体系
     *
     * @param systems    体系列表
     * @param showSytems 是否显示体系
     */
    private void handleSystems(List<MemberSystsemBean> systems, boolean showSytems) {
        // A null or empty list leaves the previous cache in place and opens no picker.
        if (systems != null && systems.size() > 0) {
            List<DictionariesBean> systemList = new ArrayList<>();
            DictionariesBean dictionariesBean;
            // Each system becomes a key/value entry, with code as key and name as value, in server
            // order.
            for (int i = 0; i < systems.size(); i++) {
                dictionariesBean = new DictionariesBean();
                dictionariesBean.setKey(systems.get(i).getSysCode());
                dictionariesBean.setValue(systems.get(i).getSysName());
                systemList.add(dictionariesBean);
            }
            this.systemList = systemList;
            if (showSytems) {
                showSystemPicker(systemList);
            }
        }
    }

    /**
     * 显示体系列表
     *
     * @param systemList 列表数据
     */
    private void showSystemPicker(List<DictionariesBean> systemList) {
        showSingleSelectDialog(getString(R.string.str_set_member_system_activity_select_system),
                systemList, selectedDictionary, new onDialogClickListener() {
                    @Override
                    public void onDialogClickListener(Fragment fragment, View v, BaseBean bean) {
                        // Changing the system clears the level name, so a level must be picked
                        // again before submit unless the new system is the no-level one.
                        if (bean != null && bean instanceof DictionariesBean) {
                            selectedDictionary = (DictionariesBean) bean;
                            memberSystem.setSysCode(selectedDictionary.getKey());
                            memberSystem.setSysName(selectedDictionary.getValue());
                            rlLevelName.setVisibility(memberSystem.SYS_CODE_NO_LEVEL
                                    .equals(selectedDictionary.getKey()) ? View.GONE : View.VISIBLE);
                            tvLevelName.setText("");
                            tvSelectSystem.setText(TextUtils.isEmpty(selectedDictionary.getValue()) ? ""
                                    : selectedDictionary.getValue());
                            // Choosing the no-level system pops up a warning dialog that has only
                            // a close button.
                            if (memberSystem.SYS_CODE_NO_LEVEL.equals(memberSystem.getSysCode())) {
                                alertDialog = new SimpleAlertDialog.Builder(SetMemberSystemActivity.this)
                                        .setMessage("修改为无等级体系后，原有店铺的会员的等级将全部变更为相同的等级，请慎重修改！")
                                        .setNeutralButton(com.velriro.lxq.manager.R.string.close, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        }).show();
                            }
                        }
                    }
                });
    }

    /**
     * 显示单选列表
     *
     * @param strId            标题字符串ID
     * @param data             列表数据
     * @param selectDictionary 选中的数据
     * @param callBack         点击回调
     */
    private void showSingleSelectDialog(String strId, List<DictionariesBean> data, DictionariesBean selectDictionary,
                                        onDialogClickListener callBack) {
        // defaultPos is the last index whose key equals the selected key, or 0 if none does. For
        // keys [A, B, C], selecting B gives 1 and selecting D gives 0. Because the loop never
        // breaks, a duplicated key resolves to its later index.
        int defaultPos = 0;
        if (data != null && selectDictionary != null) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getKey().equals(selectDictionary.getKey())) {
                    defaultPos = i;
                }
            }
        }
        // The previous picker is dismissed first, so only one is on screen.
        if (systemDialog != null) {
            systemDialog.dismiss();
        }
        systemDialog = new SingleSelectDialog.Builder()
                .setCallBack(callBack)
                .setCyclic(false)
                .setCancelStringId(strId)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.text_explain))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.text_title))
                .setThemeColor(getResources().getColor(R.color.time_item_selected_bg))
                .setWheelItemTextSize(16)
                .setDefaultPos(defaultPos)
                .setData(data)
                .build();
        systemDialog.show(getSupportFragmentManager(), "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 311 with a "bean" extra is handled. It replaces memberSystem and
        // redraws the row texts through showSystem.
        if (data != null && data.hasExtra("bean") && resultCode == 311) {
            memberSystem = (MemberSystsemBean) data.getSerializableExtra("bean");
            showSystem(memberSystem);
        }
    }

    @Override
    protected void onDestroy() {
        // Open dialogs are dismissed before super.onDestroy(), while the picker still has its
        // FragmentManager, so none outlives the destroyed activity's window.
        if (systemDialog != null) {
            systemDialog.dismissAllowingStateLoss();
        }
        if (null != alertDialog && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        super.onDestroy();
    }
}
