/*
 * Shows a member's summary (name, level, growth, points, stored balance, card and coupon counts,
 * total spend) and routes taps to that member's sub-screens. The member code comes from the host
 * activity's "type" extra. initView hides the bottom bar, and initData starts the first load with
 * a progress dialog. bindMemberInfo fills the views, keeps the bean in memberInfo and reveals the
 * bar with one or two buttons. onClick needs memberInfo and passes it on as the "bean" extra.
 * Sticky TaggedValue events with an update or refresh tag reload the data without a dialog and set
 * result 311 on the host.
 */
package com.velriro.lxq.manager.module.main.membermanage.fragment;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseFragment;
import com.velriro.lxq.manager.base.PermissionCallback;
import com.velriro.lxq.manager.base.PermissionDispatcher;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.membermanage.CountingCardActivity;
import com.velriro.lxq.manager.module.main.membermanage.CouponCardActivity;
import com.velriro.lxq.manager.module.main.membermanage.DiscountCardActivity;
import com.velriro.lxq.manager.module.main.membermanage.GiftCardActivity;
import com.velriro.lxq.manager.module.main.membermanage.HistoryConsumptionActivity;
import com.velriro.lxq.manager.module.main.membermanage.MemberDetailActivity;
import com.velriro.lxq.manager.module.main.membermanage.MemberIntegralActivity;
import com.velriro.lxq.manager.module.main.membermanage.MemberManageActivity;
import com.velriro.lxq.manager.module.main.membermanage.MemberMoneyBalanceActivity;
import com.velriro.lxq.manager.module.main.membermanage.MemberTopupActivity;
import com.velriro.lxq.manager.module.main.membermanage.bean.MemberInfoBean;
import com.velriro.lxq.manager.module.main.membermanage.bean.MemberListBean;
import com.velriro.lxq.manager.module.main.membermanage.bean.SelectMemberBean;
import com.velriro.lxq.manager.module.main.receive.ReceiveActivity;
import com.velriro.lxq.manager.module.my.AccountPermissionUtils;
import com.velriro.lxq.manager.module.my.selectshop.bean.AccountPermissionBean;
import com.velriro.lxq.manager.util.AnimatorUtil;
import com.velriro.lxq.manager.util.PriceUtils;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.util.glide.GlideImageHelp;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MemberConsumeFragment extends BaseFragment {

    /**
     * View references looked up by id in initView. They stay null until then, so bindMemberInfo,
     * onClick and the two bottom-button helpers must only run after initView.
     */
    ImageView backIcon;
    ImageView memberHead;
    TextView nameText;
    TextView memberIdText;
    TextView memberLevelText;
    TextView growUpText;
    TextView usablePointText;
    TextView storeMoneyText;
    TextView discountCardNumText;
    TextView countCardNumText;
    TextView ticketNumText;
    TextView giftNumText;
    TextView consumeSumText;
    TextView bottomLeftText;
    TextView bottomRightText;

    /**
     * Holds the bottom buttons. It stays hidden until member data has been bound at least once.
     */
    private View bottomBar;


    /**
     * Last bean bound from the server, replaced on every reload. It is null until the first
     * successful load, and while it is null onClick answers every tap with a toast and does
     * nothing else.
     */
    private MemberInfoBean memberInfo;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate means EventBus delivers any sticky TaggedValue already held by
        // the bus to event straight away, because the subscriber is declared sticky.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate so the bus keeps no reference to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Both tags take the same path: a non-empty member code in the value reloads without a dialog
     * and sets result 311 on the host. The value is cast to String, so these tags must carry a
     * String. Other tags are ignored, including the select_member_discount event this fragment
     * posts itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void event(TaggedValue taggedValue) {
        if ("update_member_info_succ".equals(taggedValue.getTag())) {
            String memCode = (String) taggedValue.getValue();
            if (!TextUtils.isEmpty(memCode)) {
                getActivity().setResult(311);
                loadMemberInfo(memCode, false);
            }
        } else if ("refresh_member_info_succ".equals(taggedValue.getTag())) {
            String memCode = (String) taggedValue.getValue();
            if (!TextUtils.isEmpty(memCode)) {
                getActivity().setResult(311);
                loadMemberInfo(memCode, false);
            }
        }
    }

    @Override
    public void initView() {
        backIcon = (ImageView) view.findViewById(R.id.iv_info_more_back);
        memberHead = (ImageView) view.findViewById(R.id.iv_member_head);
        nameText = (TextView) view.findViewById(R.id.tv_name);
        memberIdText = (TextView) view.findViewById(R.id.tv_member_id);
        memberLevelText = (TextView) view.findViewById(R.id.tv_member_level);
        growUpText = (TextView) view.findViewById(R.id.tv_grow_up);
        usablePointText = (TextView) view.findViewById(R.id.tv_usable_point);
        storeMoneyText = (TextView) view.findViewById(R.id.tv_store_money);
        discountCardNumText = (TextView) view.findViewById(R.id.tv_discount_card_num);
        countCardNumText = (TextView) view.findViewById(R.id.tv_count_card_num);
        ticketNumText = (TextView) view.findViewById(R.id.tv_ticket_num);
        giftNumText = (TextView) view.findViewById(R.id.tv_gift_num);
        consumeSumText = (TextView) view.findViewById(R.id.tv_consume_sum);
        bottomLeftText = (TextView) view.findViewById(R.id.tv_bottom_left);
        bottomRightText = (TextView) view.findViewById(R.id.tv_bottom_right);
        bottomBar = view.findViewById(R.id.inc_bottom);

        // Hidden here and shown by bindMemberInfo with an animation after the first successful
        // load.
        bottomBar.setVisibility(View.GONE);

        // Starts in the one-button layout. bindMemberInfo switches to two buttons when the member
        // allows it.
        showSingleBottomButton();


        backIcon.setColorFilter(ContextCompat.getColor(getActivity(), R.color.text_title));


    }

    /**
     * Gives the left button width 0 and weight 1 with no margin, and hides the right button, so
     * the left one fills the bar. Building fresh params also clears the right margin that
     * showDualBottomButtons may have set on an earlier bind.
     */
    private void showSingleBottomButton() {

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        bottomLeftText.setLayoutParams(layoutParams);

        bottomRightText.setVisibility(View.GONE);

    }

    /**
     * Uses the same weighted width plus an 8dp right margin, which leaves a gap before the right
     * button that is made visible next.
     */
    private void showDualBottomButtons() {

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        layoutParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen.dp8);
        bottomLeftText.setLayoutParams(layoutParams);

        bottomRightText.setVisibility(View.VISIBLE);

    }

    @Override
    public void initData() {
        // With no "type" extra nothing loads and no message appears. With an empty one, a toast
        // reports missing data instead.
        if (getActivity() != null && getActivity().getIntent() != null && getActivity().getIntent().hasExtra("type")) {
            String memCode = getActivity().getIntent().getStringExtra("type");
            if (!TextUtils.isEmpty(memCode)) {
                loadMemberInfo(memCode, true);
            } else {
                ToastUtils.showShort(R.string.empty_error_data);
            }
        }

        // The labels are set even when no load starts, because the buttons stay hidden until a
        // bind anyway.
        bottomLeftText.setText(R.string.str_member_detail_activity_sale_tip);
        bottomRightText.setText(R.string.str_member_detail_activity_top_up_tip);
    }

    /**
     * The first load from initData uses DialogCallback, which takes the activity to show progress.
     * Event-driven reloads use a plain JsonCallback. Both bind only when the body and its
     * resultObj are non-null, so a failed or empty reply leaves the views and memberInfo as they
     * were. The early return avoids building a DialogCallback without an activity.
     */
    private void loadMemberInfo(String memCode, boolean showDialog) {
        if (getActivity() == null) {
            return;
        }
        JsonCallback<ResponseRoot<MemberInfoBean>> infoCallback;
        if (showDialog) {
            infoCallback = new DialogCallback<ResponseRoot<MemberInfoBean>>(getActivity()) {

                @Override
                public void onSuccess(Response<ResponseRoot<MemberInfoBean>> response) {
                    if (response.body() != null && response.body().resultObj != null) {
                        bindMemberInfo(response.body().resultObj);
                    }

                }
            };
        } else {
            infoCallback = new JsonCallback<ResponseRoot<MemberInfoBean>>() {
                @Override
                public void onSuccess(Response<ResponseRoot<MemberInfoBean>> response) {
                    if (response.body() != null && response.body().resultObj != null) {
                        bindMemberInfo(response.body().resultObj);
                    }

                }
            };
        }
        // GET request with the code sent as the memCode parameter. The typed callback parses the
        // reply into ResponseRoot<MemberInfoBean>.
        OkGo.<ResponseRoot<MemberInfoBean>>get("https://api.example/v1/member/shop-member-info")
                .params("memCode", "" + memCode)
                .execute(infoCallback);

    }

    private void bindMemberInfo(MemberInfoBean bean) {
        if (bean == null) {
            return;
        }
        memberInfo = bean;

        // The avatar is loaded only when a path is present, so a reload without one keeps the
        // previous image. The stored value goes through StringBuilderUtils.getPicPath before Glide
        // displays it.
        if (!TextUtils.isEmpty(bean.getMemHeadPic())) {
            GlideImageHelp.getInstance().display(getActivity(), StringBuilderUtils.getPicPath(bean.getMemHeadPic()), memberHead);
        }
        // If both names are empty, a placeholder is shown. If only the nickname is present, it is
        // shown alone. If a real name is present, it is shown with the nickname in brackets when
        // there is one: real name "A" and nickname "B" give "A(B)", and "A" with no nickname gives
        // "A".
        if (TextUtils.isEmpty(bean.getRealName()) && TextUtils.isEmpty(bean.getNickname())) {
            nameText.setText("暂无昵称");
        } else if (TextUtils.isEmpty(bean.getRealName())) {
            nameText.setText(TextUtils.isEmpty(bean.getNickname()) ? "暂无昵称" : bean.getNickname());
        } else {
            nameText.setText(bean.getRealName() + (TextUtils.isEmpty(bean.getNickname()) ? "" : "(" + bean.getNickname() + ")"));

        }

        memberIdText.setText("ID:" + bean.getMemCode());
        // The level badge is hidden rather than left empty when there is no level name.
        memberLevelText.setText(TextUtils.isEmpty(bean.getMemberLevelName()) ? "" : bean.getMemberLevelName());
        memberLevelText.setVisibility(TextUtils.isEmpty(bean.getMemberLevelName()) ? View.GONE : View.VISIBLE);

        // Growth and points are shown as plain numbers. Money values go through
        // PriceUtils.formatPrice, and the four counts get the 张 unit suffix.
        growUpText.setText(bean.getGrowUp() + "");
        usablePointText.setText(bean.getUsablePoint() + "");
        storeMoneyText.setText("¥ " + PriceUtils.formatPrice(bean.getStoreMoney()));
        discountCardNumText.setText(bean.getDiscountCardNum() + "张");
        countCardNumText.setText(bean.getCountCardNum() + "张");
        ticketNumText.setText(bean.getTicketNum() + "张");
        giftNumText.setText(bean.getGiftNum() + "张");
        consumeSumText.setText(PriceUtils.formatPrice(bean.getConsumeSum()));


        // The bar is revealed and animated on every successful bind, reloads included.
        bottomBar.setVisibility(View.VISIBLE);
        AnimatorUtil.visibleAnimator(bottomBar);


        // isShowBtnStore decides whether the right-hand button, labelled for top-up in initData,
        // is visible.
        if (bean.isShowBtnStore()) {
            showDualBottomButtons();
        } else {
            showSingleBottomButton();
        }


    }


    /**
     * Every view bound in MemberConsumeFragment_ViewBinding lands here, and the switch picks the
     * action by view id.
     */
    @OnClick
    public void onClick(View v) {
        if (memberInfo == null) {
            ToastUtils.showShort(R.string.empty_error_data);
            return;
        }
        switch (v.getId()) {

            case R.id.tv_bottom_left:
                if (getActivity() == null) {
                    return;
                }
                // The receive screen is handed a MemberListBean.MemberList, so seven fields of the
                // loaded member are copied into a new one. Any fields not copied keep their
                // defaults.
                MemberListBean.MemberList memberList = new MemberListBean.MemberList();
                memberList.setMemHeadPic(memberInfo.getMemHeadPic());
                memberList.setPhone(memberInfo.getPhone());
                memberList.setRealName(memberInfo.getRealName());
                memberList.setMemId(memberInfo.getMemId());
                memberList.setMemCode(memberInfo.getMemCode());
                memberList.setMemberLevel(memberInfo.getMemberLevel());
                memberList.setMemberLevelName(memberInfo.getMemberLevelName());



                SelectMemberBean selectMemberBean = new SelectMemberBean<String>();
                selectMemberBean.setMemberList(memberList);
                // The selected member is handed to the receive screen as a sticky event
                TaggedValue discountEvent = new TaggedValue<>("select_member_discount");
                discountEvent.setValue(selectMemberBean);
                // Removing the stored sticky TaggedValue first means a later sticky subscriber
                // gets this selection rather than an older tagged value, such as an update event
                // the bus still holds.
                EventBus.getDefault().removeStickyEvent(TaggedValue.class);
                EventBus.getDefault().postSticky(discountEvent);
                // ReceiveActivity is opened only after CAMERA permission is granted, through
                // startActivityWithPermissions.
                startActivityWithPermissions(ReceiveActivity.class, Manifest.permission.CAMERA);

                break;
            case R.id.tv_bottom_right:
                // There are two gates. The member must allow store charging, otherwise a toast
                // explains why. Then the account must hold F_MEMBER_DEPOSIT, read fresh from
                // AccountPermissionUtils on each tap; if that check fails, nothing more happens
                // here.
                if (!memberInfo.isCanStoreCharge()) {
                    ToastUtils.showShort(R.string.str_member_manage_activity_member_level_tip);
                    return;
                }
                List<AccountPermissionBean> cachePermission = AccountPermissionUtils.loadPermissions(getActivity());
                if (AccountPermissionUtils.hasPermission(cachePermission, "F_MEMBER_DEPOSIT", true)) {
                    goActivity(MemberTopupActivity.class, new KeyValue("bean", memberInfo));
                }

                break;
            // Each remaining row opens its sub-screen with the loaded member passed as the "bean"
            // extra.
            case R.id.ll_integral:
                goActivity(MemberIntegralActivity.class, new KeyValue("bean", memberInfo));
                break;

            case R.id.ll_money_balance:
                goActivity(MemberMoneyBalanceActivity.class, new KeyValue("bean", memberInfo));
                break;

            case R.id.ll_discount_card:
                goActivity(DiscountCardActivity.class, new KeyValue("bean", memberInfo));
                break;
            case R.id.ll_counting_card:
                goActivity(CountingCardActivity.class, new KeyValue("bean", memberInfo));
                break;
            case R.id.ll_gift_card:
                goActivity(GiftCardActivity.class, new KeyValue("bean", memberInfo));
                break;
            case R.id.ll_coupon_card:
                goActivity(CouponCardActivity.class, new KeyValue("bean", memberInfo));
                break;
            case R.id.ll_history_consumption:
                goActivity(HistoryConsumptionActivity.class, new KeyValue("bean", memberInfo));
                break;
            case R.id.rl_detail_info:
                // The detail row switches pages only when the host is MemberDetailActivity.
                // Anywhere else the tap is ignored.
                if (getActivity() == null || !(getActivity() instanceof MemberDetailActivity)) {
                    return;
                }
                ((MemberDetailActivity) getActivity()).setCurrentPage(1);

                break;
        }
    }

    /**
     * Requests the given permissions through requestPermission. On grant, it finishes
     * MemberManageActivity and the host activity, then starts cls, so going back from cls does not
     * return to either finished screen. On denial, the list and flag go to PermissionDispatcher
     * together with this callback.
     */
    private void startActivityWithPermissions(final Class<?> cls, String... permissions) {


        requestPermission(new PermissionCallback() {
            @Override
            public void onGranted(List<String> list, boolean isAllGranted) {

                ActivityUtils.finishActivity(MemberManageActivity.class);
                getActivity().finish();
                goActivity(cls);

            }

            @Override
            public void onDenied(List list, boolean isAllGranted) {
                // Here this refers to the PermissionCallback instance, not the fragment.
                PermissionDispatcher.dispatchResult(this, list, isAllGranted);
            }
        }, permissions);

    }

    /**
     * Supplies the layout whose views initView looks up.
     */
    @Override
    public int getContextResourceId() {
        return R.layout.member_manage_fragment_member_consume;
    }
}
