/*
 * Shows a member's profile (code, level, nickname, phone, two account-binding flags, source, real
 * name, birthday, sex, area) and offers edit and delete. The member code comes from the host
 * activity's "type" extra. initData caches the account permissions and starts the first load with
 * a progress dialog. bindMemberDetail fills the views and keeps the bean for onClick. An
 * update_member_info_succ event reloads without a dialog and sets result 311. A confirmed delete
 * posts to the server and, on success, sets result 311 and finishes the host.
 */
package com.velriro.lxq.manager.module.main.membermanage.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseFragment;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.membermanage.UpdateMemberInfoActivity;
import com.velriro.lxq.manager.module.main.membermanage.bean.MemberInfoDetailBean;
import com.velriro.lxq.manager.module.my.AccountPermissionUtils;
import com.velriro.lxq.manager.module.my.selectshop.bean.AccountPermissionBean;
import com.velriro.lxq.manager.widget.SimpleAlertDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MemberInfoFragment extends BaseFragment {

    private TextView memberIdText;

    private TextView levelNameText;

    private TextView nickNameText;

    private TextView phoneText;

    private TextView wechatText;

    private TextView alipayText;

    private TextView sourceTypeText;

    private TextView nameText;

    private TextView birthdayText;

    private TextView sexText;

    private TextView areaText;

    /**
     * The delete confirmation is kept so a repeated tap can replace it and onDestroy can dismiss
     * it.
     */
    private SimpleAlertDialog confirmDialog;


    /**
     * Null until the first successful load. While it is null, onClick shows a toast and does
     * nothing else.
     */
    private MemberInfoDetailBean memberDetail;
    /**
     * Read once in initData and reused by both the edit and delete checks. Permission changes made
     * after that are not seen by this fragment.
     */
    private List<AccountPermissionBean> permissions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays registered for the whole life of the fragment. onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    /**
     * This subscription is not sticky, so only update events posted while the fragment is
     * registered reach it. A non-empty String member code reloads the detail without a dialog and
     * sets result 311 on the host. Other tags are ignored.
     */
    @Subscribe()
    public void event(TaggedValue taggedValue) {
        if ("update_member_info_succ".equals(taggedValue.getTag())) {
            String memCode = (String) taggedValue.getValue();
            if (!TextUtils.isEmpty(memCode)) {
                getActivity().setResult(311);
                loadMemberDetail(memCode, false);
            }
        }
    }

    @Override
    public void initView() {
        memberIdText = (TextView) view.findViewById(R.id.tv_mem_id);
        levelNameText = (TextView) view.findViewById(R.id.tv_level_name);
        nickNameText = (TextView) view.findViewById(R.id.tv_nick_name);
        phoneText = (TextView) view.findViewById(R.id.tv_phone);
        wechatText = (TextView) view.findViewById(R.id.tv_wechat);
        alipayText = (TextView) view.findViewById(R.id.tv_alipay);
        sourceTypeText = (TextView) view.findViewById(R.id.tv_source_type);
        nameText = (TextView) view.findViewById(R.id.tv_name);
        birthdayText = (TextView) view.findViewById(R.id.tv_birthday);
        sexText = (TextView) view.findViewById(R.id.tv_sex);
        areaText = (TextView) view.findViewById(R.id.tv_area);

    }

    @Override
    public void initData() {
        // Loaded before the member request so the list is ready by the time a tap can get past the
        // memberDetail check.
        permissions = AccountPermissionUtils.loadPermissions(context);

        // With no "type" extra nothing loads. With an empty one, a toast reports missing data.
        if (getActivity() != null && getActivity().getIntent() != null && getActivity().getIntent().hasExtra("type")) {
            String memCode = getActivity().getIntent().getStringExtra("type");
            if (!TextUtils.isEmpty(memCode)) {
                loadMemberDetail(memCode, true);
            } else {
                ToastUtils.showShort(R.string.empty_error_data);
            }
        }
    }

    /**
     * Uses the same two-callback scheme as MemberConsumeFragment: a progress dialog for the first
     * load and a plain callback for refreshes. Binding happens only when the body and resultObj
     * are non-null, so a failed reply keeps the current views and memberDetail.
     */
    private void loadMemberDetail(String memCode, boolean showDialog) {
        if (getActivity() == null) {
            return;
        }
        JsonCallback<ResponseRoot<MemberInfoDetailBean>> infoCallback;
        if (showDialog) {
            infoCallback = new DialogCallback<ResponseRoot<MemberInfoDetailBean>>(getActivity()) {

                @Override
                public void onSuccess(Response<ResponseRoot<MemberInfoDetailBean>> response) {
                    if (response.body() != null && response.body().resultObj != null) {
                        bindMemberDetail(response.body().resultObj);
                    }

                }
            };
        } else {
            infoCallback = new JsonCallback<ResponseRoot<MemberInfoDetailBean>>() {
                @Override
                public void onSuccess(Response<ResponseRoot<MemberInfoDetailBean>> response) {
                    if (response.body() != null && response.body().resultObj != null) {
                        bindMemberDetail(response.body().resultObj);
                    }

                }
            };
        }
        OkGo.<ResponseRoot<MemberInfoDetailBean>>get("https://api.example/v1/member/shop-member-detail")
                .params("memCode", "" + memCode)
                .execute(infoCallback);

    }

    private void bindMemberDetail(MemberInfoDetailBean bean) {
        if (bean == null) {
            return;
        }
        memberDetail = bean;
        // Empty text fields fall back to "--". The level name and source type are the exceptions
        // and fall back to an empty string.
        memberIdText.setText("" + bean.getMemCode());
        levelNameText.setText(TextUtils.isEmpty(bean.getMemberLevelName()) ? "" : bean.getMemberLevelName());
        nickNameText.setText(TextUtils.isEmpty(bean.getNickname()) ? "--" : bean.getNickname());
        phoneText.setText(TextUtils.isEmpty(bean.getPhone()) ? "--" : bean.getPhone());
        // Each binding flag maps to one of two fixed labels, bound or not bound.
        wechatText.setText(bean.getHadBindWeixin() ? "已绑定" : "未绑定");
        alipayText.setText(bean.getHadBindAlipay() ? "已绑定" : "未绑定");
        sourceTypeText.setText(TextUtils.isEmpty(bean.getSourceType()) ? "" : bean.getSourceType());
        nameText.setText(TextUtils.isEmpty(bean.getRealName()) ? "--" : bean.getRealName());
        birthdayText.setText(TextUtils.isEmpty(bean.getBirthday()) ? "--" : bean.getBirthday());
        // An empty value shows "--", and "f" shows the female label. Any other non-empty value,
        // such as "m" or "x", shows the male label.
        sexText.setText(TextUtils.isEmpty(bean.getSex()) ? "--" : "f".equals(bean.getSex()) ? "女" : "男");
        // Shows "--" only when all four parts are empty. Otherwise the non-empty parts are joined
        // with no separator in province, city, area, town order: province "P" and town "T" give
        // "PT".
        if (TextUtils.isEmpty(bean.getAreaName()) && TextUtils.isEmpty(bean.getProvinceName())
                && TextUtils.isEmpty(bean.getCityName()) && TextUtils.isEmpty(bean.getTownName())) {
            areaText.setText("--");
        } else {
            areaText.setText((TextUtils.isEmpty(bean.getProvinceName()) ? "" : bean.getProvinceName()) +
                    (TextUtils.isEmpty(bean.getCityName()) ? "" : bean.getCityName()) +
                    (TextUtils.isEmpty(bean.getAreaName()) ? "" : bean.getAreaName()) +
                    (TextUtils.isEmpty(bean.getTownName()) ? "" : bean.getTownName()));
        }
    }


    @OnClick
    public void onClick(View v) {
        if (memberDetail == null) {
            ToastUtils.showShort(R.string.empty_error_data);
            return;
        }
        switch (v.getId()) {
            // Both edit and delete require B_MEMBER_EDIT. Without it the tap ends at the check.
            case R.id.tv_modify:

                if (!AccountPermissionUtils.hasPermission(permissions, "B_MEMBER_EDIT", true)) {
                    return;
                }

                goActivity(UpdateMemberInfoActivity.class, new KeyValue("bean", memberDetail));
                break;
            case R.id.tv_delete:

                if (!AccountPermissionUtils.hasPermission(permissions, "B_MEMBER_EDIT", true)) {
                    return;
                }

                // Dismissing any confirmation still showing keeps just one dialog on screen before
                // the field is replaced.
                if (confirmDialog != null && confirmDialog.isShowing()) {
                    confirmDialog.dismiss();
                }
                confirmDialog = new SimpleAlertDialog.Builder(getActivity())
                        .setMessage("是否确定移除该会员？")
                        .setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton(R.string.str_sure, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The request is started before the dialog closes, and its own
                                // DialogCallback then shows progress against the activity.
                                deleteMember(memberDetail);
                                dialog.dismiss();
                            }
                        }).show();


                break;
        }
    }

    private void deleteMember(MemberInfoDetailBean bean) {
        // POST with the member code. Success needs only a non-null body; then the host gets result
        // 311 and finishes, which closes this screen. The activity check skips both steps if the
        // fragment is already detached.
        OkGo.<ResponseRoot>post("https://api.example/v1/member/delete-shop-member")
                .params("memCode", "" + bean.getMemCode())
                .execute(new DialogCallback<ResponseRoot>(getActivity()) {
                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {

                        if (response.body() != null && getActivity() != null) {
                            getActivity().setResult(311);
                            getActivity().finish();
                        }

                    }
                });
    }

    @Override
    public void onDestroy() {

        // Dismissing here keeps the confirmation from outliving the activity window it was shown
        // in.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        // Unregistering before super.onDestroy stops the bus from calling event on a fragment
        // being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public int getContextResourceId() {
        return R.layout.member_manage_fragment_member_info;
    }
}
