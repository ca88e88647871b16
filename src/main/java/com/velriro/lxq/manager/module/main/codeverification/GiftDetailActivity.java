/*
 * Shows the details of a redeemed gift, taken from a serialized GiftBean passed in the launch
 * Intent under the key "bean". getContextResourceId supplies the layout, initView sets the title,
 * and initData reads the extra and hands it to bindGift. bindGift fills the text fields and loads
 * the gift image. The back icon closes the screen.
 */
package com.velriro.lxq.manager.module.main.codeverification;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.module.main.codeverification.bean.GiftBean;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.util.glide.GlideImageHelp;

/**
 * 礼品兑换详情
 */

public class GiftDetailActivity extends BaseActivity {
    /**
     * These fields are assigned by GiftDetailActivity_ViewBinding, so each id must exist in the
     * layout below.
     */
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_verification_type)
    TextView tvVerificationType;
    @BindView(R.id.tv_verification_person)
    TextView tvVerificationPerson;
    @BindView(R.id.tv_verification_time)
    TextView tvVerificationTime;
    @BindView(R.id.tv_receive_person)
    TextView mTvReceivePerson;
    @BindView(R.id.tv_receive_time)
    TextView mTvReceiveTime;
    @BindView(R.id.tv_gift_name)
    TextView mTvGiftName;
    @BindView(R.id.tv_gift_time)
    TextView mTvGiftTime;
    @BindView(R.id.iv_gift_head)
    ImageView mIvGiftHead;

    @Override
    public int getContextResourceId() {
        return R.layout.code_verification_activity_gift_detail;
    }

    @Override
    public void initView() {
        mTvTitle.setText(R.string.str_verification_gift_detail_activity_title);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // If the extra is missing or is not a GiftBean, nothing is bound and the views keep their
        // layout defaults.
        if (intent != null && intent.hasExtra("bean") &&  intent.getSerializableExtra("bean") instanceof GiftBean){
            GiftBean giftBean = (GiftBean) intent.getSerializableExtra("bean");
            bindGift(giftBean);
        }
    }

    private void bindGift(GiftBean gift){
        // A null or empty gift name shows as blank.
        mTvGiftName.setText(TextUtils.isEmpty(gift.getGiftName())? "":gift.getGiftName());
        // Joins the begin and end dates into one range string, for example "A" and "B" become
        // "A至B".
        mTvGiftTime.setText(gift.getValidBeginDate() + "至" + gift.getValidEndDate());
        // The phone is appended in parentheses only when present; a name "X" with phone "1" gives
        // "X(1)", and with no phone gives "X".
        mTvReceivePerson.setText(gift.getMemName() + (TextUtils.isEmpty(gift.getMemPhone())? "":"("+gift.getMemPhone()+")"));
        mTvReceiveTime.setText(gift.getAddTime());
        // The image is requested only when a picture path exists; getPicPath turns the stored
        // value into the path passed to the Glide helper.
        if (!TextUtils.isEmpty(gift.getGiftPic())){
            GlideImageHelp.getInstance().display(this, StringBuilderUtils.getPicPath(gift.getGiftPic()),mIvGiftHead);
        }
        tvVerificationTime.setText(gift.getCheckTime());
        // Maps the check-type code to a label. An unrecognised code sets an empty label, while an
        // empty code leaves the view's existing text.
        if (!TextUtils.isEmpty(gift.getCheckType())){
            String type = "";
            switch (gift.getCheckType()){
                case "gather":
                    type = "收款";
                    break;
                case "scanCode":
                    type = "扫码验证";
                    break;
                case "bill":
                    type = "开单";
                    break;
                case "qcodePay":
                    type = "二维码付款";
                    break;
                case "selfCheck":
                    type = "自助验证";
                    break;
                case "takeout":
                    type = "自动核销";
                    break;
            }
            tvVerificationType.setText(type);
        }
        tvVerificationPerson.setText(TextUtils.isEmpty(gift.getChecker())? "": gift.getChecker());
    }

    /**
     * Bound to the back icon through the generated binding; it simply closes this screen.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }

}
