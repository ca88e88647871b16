/*
 * Collects the fields for a new prize game (name, cover picture, validity range, six prize slots,
 * daily play limit, share switch, description), checks them and posts them to the server. On
 * success it broadcasts a TaggedValue "mid_autumn_add" over EventBus and closes. The cover travels
 * pick (1002), then crop (1001), then compress, then upload, and ends in picUrl. A prize goes from
 * the slot's set button to the type chooser, then to a child activity opened with request code
 * 210, 211 or 212, then to a quantity confirm dialog. That dialog writes into the PrizeSetBean
 * whose type matches the slot number and refreshes the list adapter.
 */
package com.velriro.lxq.manager.module.main.midautumn.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.bean.UploadPicBean;
import com.velriro.lxq.manager.base.bean.BaseBean;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.coupon.bean.CouponDetailBean;
import com.velriro.lxq.manager.module.main.giftcard.bean.GiftCardListBean;
import com.velriro.lxq.manager.module.main.midautumn.adapter.MidAutumnPrizeTypeAdapter;
import com.velriro.lxq.manager.module.main.midautumn.adapter.MidAutumnPrizeTypeListAdapter;
import com.velriro.lxq.manager.module.main.midautumn.bean.AddTimesBean;
import com.velriro.lxq.manager.module.main.midautumn.bean.PrizeSetBean;
import com.velriro.lxq.manager.module.main.midautumn.bean.PrizeTypeListBean;
import com.velriro.lxq.manager.util.DateUtils;
import com.velriro.lxq.manager.util.KeyBoardUtil;
import com.velriro.lxq.manager.util.PriceUtils;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.util.glide.GlideImageHelp;
import com.velriro.lxq.manager.util.imagecompress.ImageCompress;
import com.velriro.lxq.manager.util.imagecompress.ImageCompressListener;
import com.velriro.lxq.manager.widget.NoEmojiEditText;
import com.velriro.lxq.manager.widget.SimpleAlertDialog;
import com.velriro.lxq.manager.widget.SwitchButton;
import com.velriro.lxq.manager.widget.XEditText;
import com.velriro.lxq.manager.widget.dialog.singleselectdialog.SingleSelectDialog;
import com.velriro.lxq.manager.widget.dialog.singleselectdialog.onDialogClickListener;
import com.velriro.lxq.manager.widget.dialog.timedialog.TimePickerDialog2;
import com.velriro.lxq.manager.widget.photoselect.CropBean;
import com.velriro.lxq.manager.widget.photoselect.ImageInfo;
import com.velriro.lxq.manager.widget.photoselect.PhotoCropActivity;
import com.velriro.lxq.manager.widget.photoselect.PhotoPickActivity;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * prizeSetList is the shared record of the six prize slots. The list adapter, the row-click
 * handlers, the confirm dialogs, confirmDeletePrize and submitActivity all read or write the same
 * objects in it, so a change made in a dialog shows up in the list after notifyDataSetChanged.
 */
public class AddMidAutumnActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.edt_name)
    NoEmojiEditText edtName;
    @BindView(R.id.ll_picture)
    LinearLayout llPicture;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_add_picture)
    TextView tvAddPicture;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_prize_tips)
    TextView tvPrizeTips;
    @BindView(R.id.recycler_view_prize)
    RecyclerView recyclerViewPrize;
    @BindView(R.id.ll_per_limit)
    LinearLayout llPerLimit;
    @BindView(R.id.tv_per_limit)
    TextView tvPerLimit;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.sbtn_share)
    SwitchButton sbtnShare;
    @BindView(R.id.edt_explain)
    NoEmojiEditText edtExplain;

    /**
     * Built once in initDatePicker and reused on every tap of ll_time; showDatePicker only moves
     * its current positions before building a fresh dialog.
     */
    protected TimePickerDialog2.Builder timePickerBuilder;
    /**
     * Set by the first picker callback; the second callback formats it, so it must already be set
     * when the end date is chosen.
     */
    protected Date startDate;
    protected Date endDate;
    /**
     * The yyyy-M-d strings from DateUtils.mDateFormat_yMd that submitActivity sends; they stay
     * null until the end-date callback has run.
     */
    protected String validBeginDate;
    protected String validEndDate;
    /**
     * Zero in either field means no range has been picked yet, and showDatePicker then leaves the
     * wheels at their initial current time.
     */
    protected long startTime;
    protected long endTime;
    /**
     * Five choices whose limit numbers run 1 to 5; filled in initData and handed to the
     * single-select dialog as its data.
     */
    protected List<AddTimesBean> timesList;
    protected SingleSelectDialog.Builder singleSelectBuilder;

    /**
     * Replaced only by the single-select callback. submitActivity checks the tvPerLimit label
     * rather than this field before sending its limit number.
     */
    protected AddTimesBean selectedTimes = new AddTimesBean(); // 已选择一日内可参与次数
    protected String picUrl;   // 活动封面图地址
    /**
     * Slot objects whose type is 1 to 6 in list order, so index i is slot i+1; submitActivity
     * depends on that order when it builds prizeCode1..prizeType6.
     */
    protected List<PrizeSetBean> prizeSetList = new ArrayList<>();
    protected MidAutumnPrizeTypeAdapter prizeAdapter;
    /**
     * Overwritten by the server response; if it is still empty when the type chooser opens,
     * showPrizeTypeDialog fills it with the gift and coupon defaults and keeps them for later
     * openings.
     */
    private List<PrizeTypeListBean> prizeTypeList = new ArrayList<>();

    @Override
    public int getContextResourceId() {
        return R.layout.mid_autumn_activity_add;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.mid_autumn_add_title);
        tvOk.setText(R.string.confirm);
        // The date builder is created here because showDatePicker uses timePickerBuilder without a
        // null check.
        initDatePicker();
        colorPrizeTips();
        initPrizeList();
    }

    /**
     * Colours the text up to and including the full-width colon with text_explain and the rest
     * with text_title. For example, with a 10-character label whose colon sits at index 3, the
     * first span covers 0 to 4 and the second covers 4 to 10.
     */
    private void colorPrizeTips() {
        String s = tvPrizeTips.getText().toString();
        int i = s.indexOf("：");
        int length = s.length();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(s);  //使用SpannableStringBuilder控制需要改变颜色的文字

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_explain));
        spannableStringBuilder.setSpan(foregroundColorSpan, 0, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_title));
        spannableStringBuilder.setSpan(foregroundColorSpan, i + 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvPrizeTips.setText(spannableStringBuilder);
    }

    @Override
    public void initData() {
        // Each option pairs a display string with the count sent as dailyTimes, so picking the
        // third option sends 3.
        timesList = new ArrayList<>();
        timesList.add(new AddTimesBean(getString(R.string.mid_autumn_everyday_1), 1));
        timesList.add(new AddTimesBean(getString(R.string.mid_autumn_everyday_2), 2));
        timesList.add(new AddTimesBean(getString(R.string.mid_autumn_everyday_3), 3));
        timesList.add(new AddTimesBean(getString(R.string.mid_autumn_everyday_4), 4));
        timesList.add(new AddTimesBean(getString(R.string.mid_autumn_everyday_5), 5));

        // The builder receives timesList through setData, so the list must be filled before this
        // call.
        initTimesDialog();
        // Asynchronous. If the user opens the type chooser before the response arrives, the local
        // defaults are used instead.
        loadPrizeTypeList();
    }

    /**
     * Fetches the prize categories the server allows; only the codes gift, ticket and common lead
     * anywhere in showPrizeTypeDialog.
     */
    private void loadPrizeTypeList(){
        OkGo.<ResponseRoot<List<PrizeTypeListBean>>>get("https://api.example/api/activity/dice/get-prize-type-list")
                .tag(this)
                .execute(new JsonCallback<ResponseRoot<List<PrizeTypeListBean>>>() {
                    @Override
                    public void onSuccess(Response<ResponseRoot<List<PrizeTypeListBean>>> response) {
                        List<PrizeTypeListBean> result = response.body().getResultObj();
                        // A null result becomes an empty list, so the size() check in
                        // showPrizeTypeDialog always has a list to test.
                        prizeTypeList = result != null ? result : new ArrayList<PrizeTypeListBean>();
                    }
                });
    }

    private void initPrizeList() {
        recyclerViewPrize.setLayoutManager(new LinearLayoutManager(mContext));
        // The numbers 1 to 6 are the slot types that travel as the "type" extra to the child
        // activities and back, and that the confirm dialogs and delete match on.
        prizeSetList.add(new PrizeSetBean(1));
        prizeSetList.add(new PrizeSetBean(2));
        prizeSetList.add(new PrizeSetBean(3));
        prizeSetList.add(new PrizeSetBean(4));
        prizeSetList.add(new PrizeSetBean(5));
        prizeSetList.add(new PrizeSetBean(6));
        prizeAdapter = new MidAutumnPrizeTypeAdapter(prizeSetList);
        recyclerViewPrize.setAdapter(prizeAdapter);
        // A row tap does nothing until the slot has a prize. For a filled slot it rebuilds a bean
        // from the stored fields and reopens the matching confirm dialog with the saved quantity,
        // so the count can be edited without choosing the prize again.
        prizeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PrizeSetBean data = prizeAdapter.getData().get(position);
                String type = data.getPrizeType();
                if(data.isAdded()){
                    if("gift".equals(type)){
                        GiftCardListBean bean = new GiftCardListBean();
                        bean.setGiftNumber(data.getPrizeCode());
                        bean.setGiftPic(data.getPrizePic());
                        bean.setGiftName(data.getPrizeName());
                        bean.setStartDate(data.getValidBeginDate());
                        bean.setEndDate(data.getValidEndDate());
                        showGiftConfirmDialog(bean, data.getType(), data.getPrizeNum());
                    }else if("ticket".equals(type) || "common".equals(type)){
                        CouponDetailBean bean = new CouponDetailBean();
                        bean.setTicketNumber(data.getPrizeCode());
                        bean.setMidAutumnPrizeName(data.getPrizeName());
                        bean.setValidBeginDate(data.getValidBeginDate());
                        bean.setValidEndDate(data.getValidEndDate());
                        showCouponConfirmDialog(bean, data.getType(), data.getPrizeNum(), type);
                    }
                }
            }
        });
        // tv_set starts choosing a prize for this slot and iv_delete asks before clearing it; both
        // pass the slot number, not the position.
        prizeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PrizeSetBean data = prizeAdapter.getData().get(position);
                switch (view.getId()){
                    case R.id.tv_set:
                        showPrizeTypeDialog(data.getType());
                        break;
                    case R.id.iv_delete:
                        confirmDeletePrize(data.getType());
                        break;
                }
            }
        });
    }

    private void initTimesDialog() {
        // The null check keeps a single builder. The callback casts to AddTimesBean because its
        // data is timesList, and it writes the chosen name into tvPerLimit, which submitActivity
        // later requires to be non-empty.
        if (singleSelectBuilder == null) {
            singleSelectBuilder = new SingleSelectDialog.Builder()
                    .setCallBack(new onDialogClickListener() {
                        @Override
                        public void onDialogClickListener(Fragment fragment, View view, BaseBean baseBean) {
                            if (baseBean != null) {
                                selectedTimes = (AddTimesBean) baseBean;
                                tvPerLimit.setText(selectedTimes.getLimitName());
                            }
                        }
                    })
                    .setCyclic(false)  //是否循环显示
                    .setCancelStringId(getString(R.string.mid_autumn_join_times))
                    .setWheelItemTextNormalColor(getResources().getColor(R.color.text_explain))
                    .setWheelItemTextSelectorColor(getResources().getColor(R.color.text_title))
                    .setThemeColor(getResources().getColor(R.color.time_item_selected_bg))
                    .setWheelItemTextSize(16)
                    .setData(timesList);
        }
    }

    /**
     * Bottom-aligned chooser of prize category for slot number type. The choice starts a child
     * activity whose request code tells onActivityResult which confirm dialog to open, and type
     * comes back in the result intent to find the slot.
     */
    private void showPrizeTypeDialog(int type){
        AlertDialog dialog = new AlertDialog.Builder(AddMidAutumnActivity.this, R.style.AlertDialog).create();
        View view = getLayoutInflater().inflate(R.layout.mid_autumn_dialog_prize_type, null);
        dialog.setView(view);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        MidAutumnPrizeTypeListAdapter prizeTypeAdapter = new MidAutumnPrizeTypeListAdapter();
        // Defaults used when the server list has not arrived or came back empty; they are added to
        // the field itself, so the check is skipped on later openings.
        if(prizeTypeList.size() == 0){
            prizeTypeList.add(new PrizeTypeListBean("gift", getString(R.string.mid_autumn_give_away_gift)));
            prizeTypeList.add(new PrizeTypeListBean("ticket", getString(R.string.mid_autumn_give_away_coupon)));
        }
        prizeTypeAdapter.setNewData(prizeTypeList);
        recyclerView.setAdapter(prizeTypeAdapter);
        prizeTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The chooser closes before the child activity starts, so it is not still on
                // screen when the result returns.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                PrizeTypeListBean data = prizeTypeAdapter.getData().get(position);
                if("gift".equals(data.getPrizeTypeCode())){
                    // Code 210 maps to the gift confirm dialog. The whole slot list is passed as
                    // "bean" so the child screen can see what the other slots already hold.
                    goActivityForResult(MidAutumnGiftActivity.class, 210, new KeyValue("type", type), new KeyValue("bean", prizeSetList));
                }else if("ticket".equals(data.getPrizeTypeCode())){
                    // Codes 211 and 212 open the same coupon activity; isCommon and the code
                    // decide whether onActivityResult later treats the pick as "ticket" or
                    // "common".
                    goActivityForResult(MidAutumnCouponActivity.class, 211, new KeyValue("type", type), new KeyValue("isCommon", false), new KeyValue("bean", prizeSetList));
                }else if("common".equals(data.getPrizeTypeCode())){
                    goActivityForResult(MidAutumnCouponActivity.class, 212, new KeyValue("type", type), new KeyValue("isCommon", true), new KeyValue("bean", prizeSetList));
                }
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        // Width, gravity and animation are applied after show(), once the dialog window is set up,
        // so the chooser fills the width and slides from the bottom.
        dialog.show();
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.PopAnimStyleBottom);
    }

    /**
     * Asks for the quantity of a gift prize for slot type. A prizeNum of 0, which is what a fresh
     * pick from onActivityResult passes, leaves the field empty; a saved count is prefilled with
     * the cursor at its end.
     */
    private void showGiftConfirmDialog(GiftCardListBean bean, int type, int prizeNum){
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.AlertDialog).create();
        View view = getLayoutInflater().inflate(R.layout.mid_autumn_dialog_prize_confirm_gift, null);
        ImageView ivHead = view.findViewById(R.id.iv_head);
        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvDate = view.findViewById(R.id.tv_date);
        XEditText edtNum = view.findViewById(R.id.edt_num);
        // Opens the keyboard on the quantity field; both buttons hide it again before dismissing.
        KeyBoardUtil.getInstance(mContext).show(edtNum);
        edtNum.setMaxNumFilter(9999, 0);
        edtNum.setMinNumFilter(0, 0);
        if(prizeNum > 0){
            edtNum.setText(String.valueOf(prizeNum));
            edtNum.setSelection(edtNum.getText().toString().trim().length());
        }
        // Without a stored picture path the ic_gift drawable is shown instead of loading through
        // Glide.
        if (!TextUtils.isEmpty(bean.getGiftPic())) {
            GlideImageHelp.getInstance().display(mContext, StringBuilderUtils.getPicPath(bean.getGiftPic()), ivHead);
        }else{
            ivHead.setImageResource(R.drawable.ic_gift);
        }
        tvName.setText(TextUtils.isEmpty(bean.getGiftName()) ? "" : bean.getGiftName());
        tvDate.setText(getString(R.string.data_data, bean.getStartDate(), bean.getEndDate()));
        dialog.setView(view);
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty quantity only shows a toast and keeps the dialog open; otherwise the
                // trimmed digits are parsed with Integer.valueOf.
                String num = edtNum.getText().toString().trim();
                if(TextUtils.isEmpty(num)){
                    ToastUtils.showShort(R.string.mid_autumn_enter_num_toast);
                    return;
                }
                // Slot types are unique 1 to 6, so this loop updates one slot. It also copies the
                // picture, name and dates that a later row tap needs to rebuild the bean.
                for(PrizeSetBean item : prizeSetList){
                    if(item.getType() == type){
                        item.setPrizeCode(bean.getGiftNumber());
                        item.setPrizeType("gift");
                        item.setPrizeNum(Integer.valueOf(num));
                        item.setPrizePic(bean.getGiftPic());
                        item.setPrizeName(bean.getGiftName());
                        item.setValidBeginDate(bean.getStartDate());
                        item.setValidEndDate(bean.getEndDate());
                        item.setAdded(true);
                    }
                }
                KeyBoardUtil.getInstance(mContext).hide(edtNum);
                // Redraws the list so the slot shows its new prize before the dialog closes.
                prizeAdapter.notifyDataSetChanged();
                if(dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtil.getInstance(mContext).hide(edtNum);
                if(dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * Same flow as the gift dialog for coupon prizes. prizeType is "ticket" or "common" and picks
     * the explanation texts, the name template and the type string stored in the slot.
     */
    private void showCouponConfirmDialog(CouponDetailBean bean, int type, int prizeNum, String prizeType){
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.AlertDialog).create();
        View view = getLayoutInflater().inflate(R.layout.mid_autumn_dialog_prize_confirm_coupon, null);
        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvDate = view.findViewById(R.id.tv_date);
        XEditText edtNum = view.findViewById(R.id.edt_num);
        TextView tvExplain1 = view.findViewById(R.id.tv_explain1);
        TextView tvExplain2 = view.findViewById(R.id.tv_explain2);
        KeyBoardUtil.getInstance(mContext).show(edtNum);
        edtNum.setMaxNumFilter(9999, 0);
        edtNum.setMinNumFilter(0, 0);
        // Only common prizes replace the explanation texts; ticket prizes keep those set in the
        // layout.
        if("common".equals(prizeType)){
            tvExplain1.setText(R.string.mid_autumn_prize_common_explain_1);
            tvExplain2.setText(R.string.mid_autumn_prize_common_explain_2);
        }
        if(prizeNum > 0){
            edtNum.setText(String.valueOf(prizeNum));
            edtNum.setSelection(edtNum.getText().toString().trim().length());
        }
        // A bean reopened from a filled slot carries the stored name. A fresh pick without one
        // gets a name built from its face value through PriceUtils.formatPrice and the ticket or
        // common template.
        if (!TextUtils.isEmpty(bean.getMidAutumnPrizeName())) {
            tvName.setText(bean.getMidAutumnPrizeName());
        }else{
            if("ticket".equals(prizeType)){
                tvName.setText(getString(R.string.mid_autumn_coupon_name, PriceUtils.formatPrice(bean.getParValue())));
            }else if("common".equals(prizeType)){
                tvName.setText(getString(R.string.mid_autumn_common_name, PriceUtils.formatPrice(bean.getParValue())));
            }
        }
        tvDate.setText(getString(R.string.data_data, bean.getValidBeginDate(), bean.getValidEndDate()));
        dialog.setView(view);
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String num = edtNum.getText().toString().trim();
                if(TextUtils.isEmpty(num)){
                    ToastUtils.showShort(R.string.mid_autumn_enter_num_toast);
                    return;
                }
                for(PrizeSetBean item : prizeSetList){
                    if(item.getType() == type){
                        item.setPrizeCode(bean.getTicketNumber());
                        item.setPrizeType(prizeType);
                        item.setPrizeNum(Integer.valueOf(num));
                        // The slot keeps the name as displayed, so reopening the slot later shows
                        // the same text through the first branch above.
                        item.setPrizeName(tvName.getText().toString());
                        item.setParValue(bean.getParValue());
                        item.setValidBeginDate(bean.getValidBeginDate());
                        item.setValidEndDate(bean.getValidEndDate());
                        item.setAdded(true);
                    }
                }
                KeyBoardUtil.getInstance(mContext).hide(edtNum);
                prizeAdapter.notifyDataSetChanged();
                if(dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtil.getInstance(mContext).hide(edtNum);
                if(dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * After confirmation it resets isAdded and the code, type, picture and count of the slot with
     * this number. The row then ignores taps, and submitActivity stops at it until a new prize is
     * set.
     */
    private void confirmDeletePrize(int type) {
        new SimpleAlertDialog.Builder(this)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        for(PrizeSetBean bean : prizeSetList){
                            if(bean.getType() == type){
                                bean.setAdded(false);
                                bean.setPrizeCode("");
                                bean.setPrizeType("");
                                bean.setPrizePic("");
                                bean.setPrizeNum(0);
                            }
                        }
                        prizeAdapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setMessage(R.string.mid_autumn_delete_prize)
                .show();
    }

    /**
     * Single ButterKnife handler for the header back button and the form rows; each case hands off
     * to the method that owns that part of the form.
     */
    @OnClick({R.id.iv_back, R.id.ll_picture, R.id.ll_time, R.id.ll_per_limit, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_picture:
                // One picture only, because the cover is a single image.
                pickPhotos(1);
                break;
            case R.id.ll_time:
                showDatePicker();
                break;
            case R.id.ll_per_limit:
                // The builder is created in initData; each tap builds a new dialog from it.
                if (singleSelectBuilder != null) {
                    singleSelectBuilder.build().show(getSupportFragmentManager(), "per_limit");
                }
                break;
            case R.id.tv_ok:
                submitActivity();
                break;
        }
    }

    /**
     * Checks run in form order, and the first failure shows its toast and returns without sending.
     * The date range is judged by the tvTime label, which only the end-date callback fills, so
     * validBeginDate and validEndDate are set whenever this check passes.
     */
    private void submitActivity() {
        String name = edtName.getText().toString().trim();
        if(TextUtils.isEmpty(name)){
            ToastUtils.showShort(R.string.mid_autumn_enter_name_toast);
            return;
        }
        if(TextUtils.isEmpty(picUrl)){
            ToastUtils.showShort(R.string.mid_autumn_add_cover_toast);
            return;
        }
        String tv = tvTime.getText().toString().trim();
        if(TextUtils.isEmpty(tv)){
            ToastUtils.showShort(R.string.mid_autumn_set_date_toast);
            return;
        }
        // The first unset slot in list order decides the message; for example, with slots 1 and 2
        // set and slot 3 empty, the toast is mid_autumn_set_prize_type_3 even if slot 5 is also
        // empty.
        for(PrizeSetBean pb : prizeSetList){
            if(!pb.isAdded()){
                String toast = "";
                switch (pb.getType()){
                    case 1:
                        toast = getString(R.string.mid_autumn_set_prize_type_1);
                        break;
                    case 2:
                        toast = getString(R.string.mid_autumn_set_prize_type_2);
                        break;
                    case 3:
                        toast = getString(R.string.mid_autumn_set_prize_type_3);
                        break;
                    case 4:
                        toast = getString(R.string.mid_autumn_set_prize_type_4);
                        break;
                    case 5:
                        toast = getString(R.string.mid_autumn_set_prize_type_5);
                        break;
                    case 6:
                        toast = getString(R.string.mid_autumn_set_prize_type_6);
                        break;
                }
                ToastUtils.showShort(toast);
                return;
            }
        }
        // The label is only filled by the single-select callback, so a non-empty label means
        // selectedTimes came from that choice.
        String limit = tvPerLimit.getText().toString().trim();
        if(TextUtils.isEmpty(limit)){
            ToastUtils.showShort(R.string.mid_autumn_set_join_num_toast);
            return;
        }
        String explain = edtExplain.getText().toString().trim();
        HttpParams httpParams = new HttpParams();
        httpParams.put("gameName", name);
        httpParams.put("showPic", picUrl);
        httpParams.put("validBeginDate", validBeginDate);
        httpParams.put("validEndDate", validEndDate);
        // Flattens the six slots into numbered keys: index i sends prizeCodeN, prizeNumN and
        // prizeTypeN with N = i + 1.
        httpParams.put("prizeCode1", prizeSetList.get(0).getPrizeCode());
        httpParams.put("prizeNum1", prizeSetList.get(0).getPrizeNum());
        httpParams.put("prizeType1", prizeSetList.get(0).getPrizeType());
        httpParams.put("prizeCode2", prizeSetList.get(1).getPrizeCode());
        httpParams.put("prizeNum2", prizeSetList.get(1).getPrizeNum());
        httpParams.put("prizeType2", prizeSetList.get(1).getPrizeType());
        httpParams.put("prizeCode3", prizeSetList.get(2).getPrizeCode());
        httpParams.put("prizeNum3", prizeSetList.get(2).getPrizeNum());
        httpParams.put("prizeType3", prizeSetList.get(2).getPrizeType());
        httpParams.put("prizeCode4", prizeSetList.get(3).getPrizeCode());
        httpParams.put("prizeNum4", prizeSetList.get(3).getPrizeNum());
        httpParams.put("prizeType4", prizeSetList.get(3).getPrizeType());
        httpParams.put("prizeCode5", prizeSetList.get(4).getPrizeCode());
        httpParams.put("prizeNum5", prizeSetList.get(4).getPrizeNum());
        httpParams.put("prizeType5", prizeSetList.get(4).getPrizeType());
        httpParams.put("prizeCode6", prizeSetList.get(5).getPrizeCode());
        httpParams.put("prizeNum6", prizeSetList.get(5).getPrizeNum());
        httpParams.put("prizeType6", prizeSetList.get(5).getPrizeType());
        httpParams.put("dailyTimes", selectedTimes.getLimitNum());
        // The switch is sent as 1 when on and 0 when off.
        httpParams.put("shareJoin", sbtnShare.isChecked() ? 1 : 0);
        // An empty description is sent as an empty string rather than left out.
        httpParams.put("gameDesp", TextUtils.isEmpty(explain) ? "" : explain);
        postActivity(httpParams);
    }

    /**
     * Posts the assembled params behind a DialogCallback. On success it shows the server's
     * message, posts TaggedValue "mid_autumn_add" to any EventBus subscriber, and closes this
     * screen.
     */
    protected void postActivity(HttpParams httpParams){
        OkGo.<ResponseRoot>post("https://api.example/api/activity/dice/add-shake-dice")
                .tag(this)
                .params(httpParams)
                .execute(new DialogCallback<ResponseRoot>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        super.onSuccess(response);
                        if (response != null) {
                            ToastUtils.showShort(response.body().getResultMsg());
                            EventBus.getDefault().post(new TaggedValue<>("mid_autumn_add"));
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<ResponseRoot> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * After a range has been chosen, the wheels reopen on the saved start and end instead of the
     * current time.
     */
    private void showDatePicker() {
        if (startTime != 0 && endTime != 0) {
            timePickerBuilder.setCurrentTime1(startTime)
                    .setCurrentTime2(endTime);
        }
        timePickerBuilder.build().show(getSupportFragmentManager(), "year_month");
    }

    /**
     * Two chained wheels, start then end, each limited to now through now plus getTimeLimit(100).
     * Both formatted dates and the label are written only in the second callback, so a picker
     * cancelled after the start step leaves the previous range in place.
     */
    private void initDatePicker() {
        timePickerBuilder = new TimePickerDialog2.Builder()
                .setCallBack1(new OnDateSetListener() {
                    @Override
                    public void onDateSet(Fragment fragment, long millseconds) {
                        startTime = millseconds;
                        startDate = new Date(millseconds);
                    }
                })
                .setCallBack2(new OnDateSetListener() {
                    @Override
                    public void onDateSet(Fragment fragment, long millseconds) {
                        endTime = millseconds;
                        endDate = new Date(millseconds);
                        // Formats startDate, which the first callback set during the same picker
                        // session.
                        validBeginDate = DateUtils.mDateFormat_yMd.format(startDate);
                        validEndDate = DateUtils.mDateFormat_yMd.format(endDate);
                        tvTime.setText(getString(R.string.data_data, validBeginDate, validEndDate));
                    }
                })
                .setMinTime1(System.currentTimeMillis())
                .setMaxTime1(System.currentTimeMillis() + getTimeLimit(100))
                .setCurrentTime1(System.currentTimeMillis()) //默认当前时间
                .setMinTime2(System.currentTimeMillis())
                .setMaxTime2(System.currentTimeMillis() + getTimeLimit(100))
                .setCurrentTime2(System.currentTimeMillis()) //默认当前时间
                .setType1(Type.YEAR_MONTH_DAY)
                .setType2(Type.YEAR_MONTH_DAY)
                .setYearText1("")
                .setMonthText2("")
                .setDayText1("")
                .setYearText2("")
                .setMonthText1("")
                .setDayText2("")
                .setCancelStringId(getString(R.string.select_validity))
                .setWheelItemTextNormalColor1(getResources().getColor(R.color.text_explain))
                .setWheelItemTextSelectorColor1(getResources().getColor(R.color.text_title))
                .setThemeColor1(getResources().getColor(R.color.time_item_selected_bg))
                .setWheelItemTextNormalColor2(getResources().getColor(R.color.text_explain))
                .setWheelItemTextSelectorColor2(getResources().getColor(R.color.text_title))
                .setThemeColor2(getResources().getColor(R.color.time_item_selected_bg))
                .setWheelItemTextSize1(16)
                .setWheelItemTextSize2(16);
    }

    /**
     * PhotoPickActivity receives the maximum count under EXTRA_MAX, and its result arrives with
     * request code 1002.
     */
    private void pickPhotos(int max) {
        Intent intent = new Intent(mContext, PhotoPickActivity.class);
        intent.putExtra("EXTRA_MAX", max);
        startActivityForResult(intent, 1002);
    }

    /**
     * Any result without an intent is dropped before the code is checked, so a cancelled pick or
     * crop changes nothing. Codes 1002 and 1001 continue the cover chain; 210, 211 and 212 open
     * the matching quantity dialog with the bean and slot type from the child screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (resultCode == RESULT_OK) {
            List<ImageInfo> list;
            switch (requestCode) {
                case 1002:
                    list = (List<ImageInfo>) data.getSerializableExtra("data");
                    if (list != null && !list.isEmpty()) {
                        Intent intent = new Intent(mContext, PhotoCropActivity.class);
                        // The picked images go to the cropper with a 640 by 640 crop size; its
                        // result comes back as code 1001.
                        intent.putExtra("bean", new CropBean(list, 640, 640));
                        startActivityForResult(intent, 1001);
                    }
                    break;
                case 1001:
                    list = (List<ImageInfo>) data.getSerializableExtra("data");
                    if (list != null && !list.isEmpty()) {
                        // Only the first cropped image is used as the cover.
                        compressAndUpload(list.get(0));
                    }
                    break;
                case 210:
                    showGiftConfirmDialog((GiftCardListBean) data.getSerializableExtra("bean"), data.getIntExtra("type", -1),
                            0);
                    break;
                case 211:
                    showCouponConfirmDialog ((CouponDetailBean)data.getSerializableExtra("bean"), data.getIntExtra("type", -1),
                            0, "ticket");
                    break;
                case 212:
                    showCouponConfirmDialog((CouponDetailBean)data.getSerializableExtra("bean"), data.getIntExtra("type", -1),
                            0, "common");
                    break;
            }
        }
    }

    /**
     * Turns the picked image's URI string into a file path and compresses it, with a progress
     * dialog shown at start and closed on either outcome. A null result file stops with a toast;
     * otherwise its path is uploaded.
     */
    private void compressAndUpload(ImageInfo imageInfo) {
        String path = Uri.parse(imageInfo.path).getPath();
        ImageCompress.with(mContext)
                .load(path)
                .setImageCompressListener(new ImageCompressListener() {
                    @Override
                    public void onStart() {
                        dialogShow(getResources().getString(R.string.compress_pic_file_in_progress));
                    }

                    @Override
                    public void onSuccess(File result) {
                        dismissDialog();
                        if (result == null) {
                            ToastUtils.showShort(R.string.compress_pic_file_null);
                            return;
                        }
                        // Goes through File.toURI() to get a path string for uploadPicture.
                        URI uri = result.toURI();
                        uploadPicture(uri.getPath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissDialog();
                        ToastUtils.showShort(R.string.compress_pic_file_error);
                    }
                })
                .launch();
    }

    /**
     * Uploads the compressed file with the shop id and the "diceActivity" type. Only a response
     * with resultCode 1 and a result object reaches showPicture, which is where picUrl gets set.
     */
    private void uploadPicture(String path) {
        OkGo.<ResponseRoot<UploadPicBean>>post("https://api.example/v1/uploadimg/upload-pic-util")
                .tag(this)
                .params("shopId", ShopSettings.getInstance().getShopId())
                .params("type", "diceActivity")
                .params("file", new File(path))
                .execute(new DialogCallback<ResponseRoot<UploadPicBean>>(this, getString(R.string.image_uploading)) {
                    @Override
                    public void onSuccess(Response<ResponseRoot<UploadPicBean>> response) {
                        UploadPicBean resultObj = response.body().getResultObj();
                        if (resultObj == null) {
                            return;
                        }
                        if (response.body().getResultCode() == 1) {
                            String picPath = resultObj.getPicPath();
                            showPicture(picPath);
                        } else {
                            dismissDialog();
                        }
                    }

                    @Override
                    public void onError(Response<ResponseRoot<UploadPicBean>> response) {
                        super.onError(response);
                        dismissDialog();
                    }
                });
    }

    /**
     * A non-empty path becomes picUrl and replaces the add-picture prompt with the loaded image.
     * An empty path shows the prompt again and leaves picUrl as it was.
     */
    protected void showPicture(String picPath) {
        if (!TextUtils.isEmpty(picPath)) {
            picUrl = picPath;
            GlideImageHelp.getInstance().display(mContext, StringBuilderUtils.getPicPath(picUrl), ivHead, GlideImageHelp.optionsMidAutumn);
            ivHead.setVisibility(View.VISIBLE);
            tvAddPicture.setVisibility(View.GONE);
        } else {
            ivHead.setVisibility(View.GONE);
            tvAddPicture.setVisibility(View.VISIBLE);
        }
    }

    //****************** EventBus相关 start  ************************

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so the bus holds no reference
        // to this activity after it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(TaggedValue tag) {

    }

    //****************** EventBus相关 end  ************************
}
