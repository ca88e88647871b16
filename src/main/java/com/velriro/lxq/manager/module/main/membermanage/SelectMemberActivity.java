/*
 * Shows a member received under the intent extra "bean", fetches that member's discount cards and
 * coupons, and lets the user pick one entry from the two lists. Both adapters always receive the
 * same selected code, so the two lists share a single selection. The code comes from a click, or
 * from a sticky TaggedValue received through EventBus registration. When a sticky event arrives
 * before the adapters exist, the code is kept in selectedCode and applied in initView. Confirming
 * finishes this screen and MemberManageActivity, then posts the member and the chosen entry (or
 * none) as a sticky TaggedValue.
 */
package com.velriro.lxq.manager.module.main.membermanage;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.bean.BaseBean;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.membermanage.adapter.SelectCouponCardAdapter;
import com.velriro.lxq.manager.module.main.membermanage.adapter.SelectDiacountCardAdapter;
import com.velriro.lxq.manager.module.main.membermanage.bean.MemberDiscountBean;
import com.velriro.lxq.manager.module.main.membermanage.bean.MemberListBean;
import com.velriro.lxq.manager.module.main.membermanage.bean.SelectMemberBean;
import com.velriro.lxq.manager.util.glide.GlideImageHelp;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * describe:存储卡、折扣卡、优惠券
 */
public class SelectMemberActivity extends BaseActivity {

    /**
     * These bound fields are not private because the generated binding class assigns them directly
     * from the activity's content view.
     */
    @BindView(R.id.iv_more_back)
    ImageView mIvMoreBack;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.tv_number_money)
    TextView mTvNumberMoney;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_discount_card)
    TextView mTvDiscountCard;
    @BindView(R.id.tv_ticket)
    TextView mTvTicket;
    @BindView(R.id.rv_discount_card)
    RecyclerView rvDiscountCard;
    @BindView(R.id.rv_ticket)
    RecyclerView rvTicket;

    /*折扣卡adpter*/
    private SelectDiacountCardAdapter discountCardAdapter;
    /*折扣券adpter*/
    private SelectCouponCardAdapter couponCardAdapter;
    /**
     * Holds the member read from the intent in initData; it is shown in the header and sent back
     * unchanged inside the SelectMemberBean when the user confirms.
     */
    private MemberListBean.MemberList memberList;

    /**
     * Holds a ticket order number or a pack right code taken from a sticky event. Both adapters
     * get this one value, and each compares it against its own kind of key.
     */
    private String selectedCode;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // Registration comes after super.onCreate. Because the subscriber is sticky, the latest
        // sticky TaggedValue is delivered as soon as this call runs.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from keeping a reference to this destroyed activity and from
        // delivering more events to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getContextResourceId() {
        return R.layout.member_manage_activity_select_member;
    }

    @Override
    public void initView() {
        // Hides the shared header's more button, money text and divider, which this screen does
        // not use.
        mIvMoreBack.setVisibility(View.GONE);
        mTvNumberMoney.setVisibility(View.GONE);
        vLine.setVisibility(View.GONE);
        mTvTitle.setText(R.string.str_select_member_activity_title);
        /*折扣卡*/
        discountCardAdapter = new SelectDiacountCardAdapter();
        rvDiscountCard.setAdapter(discountCardAdapter);
        rvDiscountCard.setLayoutManager(new LinearLayoutManager(this));
        // A discount card click passes its pack right code to both adapters. The coupon list then
        // highlights only a ticket whose order number equals that code, so normally one entry
        // across both lists stays selected.
        discountCardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                discountCardAdapter.setSelectedPackRightCode(((MemberDiscountBean.DiscountCard)discountCardAdapter.getItem(position)).getPackRightCode());
                couponCardAdapter.setSelectedOrderNo(((MemberDiscountBean.DiscountCard)discountCardAdapter.getItem(position)).getPackRightCode());
            }
        });

        /*折扣券*/
        couponCardAdapter = new SelectCouponCardAdapter();
        rvTicket.setAdapter(couponCardAdapter);
        rvTicket.setLayoutManager(new LinearLayoutManager(this));
        // This mirrors the discount card listener: the ticket order number becomes the shared
        // selection for both adapters.
        couponCardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                discountCardAdapter.setSelectedPackRightCode(((MemberDiscountBean.MemberTicketVO)couponCardAdapter.getItem(position)).getTicketOrderNo());
                couponCardAdapter.setSelectedOrderNo(((MemberDiscountBean.MemberTicketVO)couponCardAdapter.getItem(position)).getTicketOrderNo());
            }
        });
        // Applies a code that a sticky event stored before the adapters were created; if the event
        // arrives later, event() applies it instead.
        if (!TextUtils.isEmpty(selectedCode) && discountCardAdapter != null && couponCardAdapter != null){
            discountCardAdapter.setSelectedPackRightCode(selectedCode);
            couponCardAdapter.setSelectedOrderNo(selectedCode);
        }
    }

    @Override
    public void initData() {
        // The member is read from the "bean" extra and shown first, and its memCode then drives
        // the discount and coupon request.
        if (getIntent() != null) {
            memberList = (MemberListBean.MemberList) getIntent().getSerializableExtra("bean");
            showMemberInfo(memberList);
            loadMemberDiscount(memberList.getMemCode());
        }
    }

    /**
     * 显示会员信息
     *
     * @param memberList 会员信息
     */
    private void showMemberInfo(MemberListBean.MemberList memberList) {
        ImageView ivHead = (ImageView) findViewById(R.id.iv_head);
        TextView tvName = (TextView) findViewById(R.id.tv_name);
        TextView tvMemberType = (TextView) findViewById(R.id.tv_member_type);
        TextView tvNumberMoney = (TextView) findViewById(R.id.tv_number_money);
        TextView tvValue = (TextView) findViewById(R.id.tv_value);
        TextView tvAccount = (TextView) findViewById(R.id.tv_account);
        TextView tvDiscount = (TextView) findViewById(R.id.tv_discount);
        TextView tvCoupon = (TextView) findViewById(R.id.tv_coupon);
        TextView tvGift = (TextView) findViewById(R.id.tv_gift);
        // The avatar is loaded only for a non-empty URL; otherwise the image view keeps whatever
        // the layout gives it.
        if (!TextUtils.isEmpty(memberList.getMemHeadPic())){
            GlideImageHelp.getInstance().display(mContext, memberList.getMemHeadPic(), ivHead);
        }
        //会员名
        if (!TextUtils.isEmpty(memberList.getRealName())) {
            tvName.setText(memberList.getRealName());
        } else if (!TextUtils.isEmpty(memberList.getNickname())) {
            tvName.setText(memberList.getNickname());
        } else {
            // Last fallback when both real name and nickname are empty; the string concatenation
            // turns a null memCode into the text "null".
            tvName.setText(memberList.getMemCode() + "");
        }
        //会员类型
        if (!TextUtils.isEmpty(memberList.getMemberLevelName())) {
            // The level badge is visible only when the member has a level name.
            tvMemberType.setText(memberList.getMemberLevelName());
            tvMemberType.setVisibility(View.VISIBLE);
        } else {
            tvMemberType.setVisibility(View.GONE);
        }
        //消费详情
        tvNumberMoney.setText(Html.fromHtml(mContext.getString(R.string.str_receive_user_money,
                String.valueOf(memberList.getPayNum()), String.format("%.2f", memberList.getConsumeSum()))));
        // The consumption sum is formatted to two decimals with the default locale, so 12.5
        // becomes "12.50". Each badge below appears only for a positive balance or count; a store
        // balance of 0.0 hides tvValue.
        tvValue.setVisibility(memberList.getStoreMoney() > 0d ? View.VISIBLE : View.GONE);
        tvAccount.setVisibility(memberList.getCountCardNum() > 0 ? View.VISIBLE : View.GONE);
        tvDiscount.setVisibility(memberList.getDiscountCardNum() > 0 ? View.VISIBLE : View.GONE);
        tvCoupon.setVisibility(memberList.getTicketNum() > 0 ? View.VISIBLE : View.GONE);
        tvGift.setVisibility(memberList.getGiftNum() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 加载会员的折扣卡、优惠券
     * @param memCode 会员编码
     */
    private void loadMemberDiscount(String memCode) {
        ((GetRequest) OkGo.<ResponseRoot<MemberDiscountBean>>get("https://shopapi.example/v1/member/list-shop-member-discount")
                .params("memCode", memCode))
                .execute(new DialogCallback<ResponseRoot<MemberDiscountBean>>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot<MemberDiscountBean>> response) {
                        // With a null body or null resultObj, the lists and section headers stay
                        // as they were.
                        if (response.body() != null && response.body().resultObj != null) {
                            showDiscounts(response.body().resultObj);
                        }
                    }

                    @Override
                    public void onError(Response<ResponseRoot<MemberDiscountBean>> response) {
                        super.onError(response);
                        // A failed request hides both section headers; the lists have no data at
                        // that point.
                        mTvDiscountCard.setVisibility(View.GONE);
                        mTvTicket.setVisibility(View.GONE);
                    }
                });
    }

    private void showDiscounts(MemberDiscountBean memberDiscountBean) {
        // A null bean hides both headers without touching the adapters.
        if (memberDiscountBean == null) {
            mTvDiscountCard.setVisibility(View.GONE);
            mTvTicket.setVisibility(View.GONE);
            return;
        }
        /*折扣卡*/
        if (memberDiscountBean.getDiscountCardList() != null
                && memberDiscountBean.getDiscountCardList().size() > 0) {
            // The header is shown only for a non-empty list, and setNewData replaces the adapter's
            // items with the server list.
            mTvDiscountCard.setVisibility(View.VISIBLE);
            discountCardAdapter.setNewData(memberDiscountBean.getDiscountCardList());
        } else {
            mTvDiscountCard.setVisibility(View.GONE);
        }

        if (memberDiscountBean.getMemTicketList() != null
                && memberDiscountBean.getMemTicketList().size() > 0) {
            // Coupons follow the same rule: the header is hidden for a null or empty list.
            mTvTicket.setVisibility(View.VISIBLE);
            couponCardAdapter.setNewData(memberDiscountBean.getMemTicketList());
        } else {
            mTvTicket.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_ok})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_ok:
                // bean stays null when nothing matches, so the posted SelectMemberBean then
                // carries only the member.
                BaseBean bean = null;
                if (couponCardAdapter != null &&
                        couponCardAdapter.getData() != null &&
                        couponCardAdapter.getData().size() >0 &&
                        !TextUtils.isEmpty(couponCardAdapter.getSelectedOrderNo())){
                    // Scans the coupon items linearly for a ticket order number equal to the
                    // coupon adapter's selected code and stops at the first match.
                    for (int i=0 ; i<couponCardAdapter.getItemCount() ; i++){
                        MemberDiscountBean.MemberTicketVO ticketVO =  couponCardAdapter.getItem(i);
                        if (couponCardAdapter.getSelectedOrderNo().equals(ticketVO.getTicketOrderNo())){
                            bean = ticketVO;
                            break;
                        }
                    }
                }
                // Runs after the coupon search and overwrites bean on a match. Each pack right
                // code is compared with the coupon adapter's selected code, which every selection
                // path sets to the same value as the discount adapter's.
                if (discountCardAdapter != null &&
                        discountCardAdapter.getData() != null &&
                        discountCardAdapter.getData().size() > 0 && !TextUtils.isEmpty(discountCardAdapter.getSelectedPackRightCode())){
                    for (int i=0 ; i<discountCardAdapter.getItemCount() ; i++){
                        MemberDiscountBean.DiscountCard discountCard =  discountCardAdapter.getItem(i);
                        if (couponCardAdapter.getSelectedOrderNo().equals(discountCard.getPackRightCode())){
                            bean = discountCard;
                            break;
                        }
                    }
                }
                SelectMemberBean selectMemberBean = new SelectMemberBean();
                selectMemberBean.setMemberList(memberList);
                selectMemberBean.setData(bean);
                // MemberManageActivity is finished along with this screen, so going back skips
                // past both.
                ActivityUtils.finishActivity(MemberManageActivity.class);
                finish();
                TaggedValue taggedValue = new TaggedValue("select_member_discount");
                taggedValue.setValue(selectMemberBean);
                // EventBus keeps one sticky event per class. Removing and then posting leaves this
                // "select_member_discount" value as the one handed to subscribers that register
                // later.
                EventBus.getDefault().removeStickyEvent(TaggedValue.class);
                EventBus.getDefault().postSticky(taggedValue);
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the main thread for new posts, and once at registration with the last sticky
     * TaggedValue, if there is one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void event(TaggedValue data){
        String tag = data.getTag();
        if(TextUtils.isEmpty(tag)){
            return;
        }
        // Only this tag is handled. The value must be a SelectMemberBean, and the runtime type of
        // its data decides which field supplies the code.
        if("selected_member_discount".equals(tag)){
            Object value = data.getValue();
            if(value != null && value instanceof SelectMemberBean){
                SelectMemberBean selectMemberBean = (SelectMemberBean) value;
                if (selectMemberBean.getData() != null){
                    if (selectMemberBean.getData() instanceof MemberDiscountBean.MemberTicketVO){
                        selectedCode = ((MemberDiscountBean.MemberTicketVO)selectMemberBean.getData()).getTicketOrderNo();
                    }else if(selectMemberBean.getData() instanceof MemberDiscountBean.DiscountCard){
                        selectedCode = ((MemberDiscountBean.DiscountCard)selectMemberBean.getData()).getPackRightCode();
                    }
                }
            }
            // The adapters can still be null when the sticky event is delivered during
            // registration; in that case initView applies selectedCode. A code from an earlier
            // event is kept when this event carries no data.
            if (!TextUtils.isEmpty(selectedCode)  && discountCardAdapter != null && couponCardAdapter != null){
                discountCardAdapter.setSelectedPackRightCode(selectedCode);
                couponCardAdapter.setSelectedOrderNo(selectedCode);
            }
        }
    }

}
