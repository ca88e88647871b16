/*
 * Shows one mid-autumn game activity, identified by the "type" extra. initData stores that alias
 * and loads the detail, and showDetail renders the result. The loaded bean is kept in detailBean,
 * and editing and status changes stay inactive until a load succeeds. Delete and status change
 * both ask for confirmation, then POST with the alias. On success each shows the server message
 * and posts a TaggedValue on EventBus; delete then closes the screen, and a status change reloads.
 * The screen is registered on EventBus from onCreate to onDestroy, and it reloads when a
 * "mid_autumn_edit" event arrives.
 */
package com.velriro.lxq.manager.module.main.midautumn.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.midautumn.bean.MidAutumnDetailBean;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.util.glide.GlideImageHelp;
import com.velriro.lxq.manager.widget.SimpleAlertDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：博饼活动详情。游戏标识由 "type" 传入；可编辑、上下架、删除，并进入活动数据与活动二维码。
 */
public class MidAutumnDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_times)
    TextView tvTimes;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_prize)
    TextView tvPrize;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    @BindView(R.id.tv_status_change)
    TextView tvStatusChange;

    /**
     * Taken from the "type" extra and sent as the gameAlias parameter on every request here. It is
     * also forwarded to the data and QR-code screens. It stays null if the extra is absent.
     */
    private String gameAlias;
    /**
     * Null until the first successful load, and replaced on each later load, so editing and
     * toggling work from the newest data.
     */
    private MidAutumnDetailBean detailBean;

    @Override
    public int getContextResourceId() {
        return R.layout.mid_autumn_activity_detail;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.mid_autumn_detail_title);
        tvRight.setText(R.string.mid_autumn_edit);
    }

    @Override
    public void initData() {
        // The alias must be read before loadDetail, because the request parameters are built from
        // it.
        gameAlias = getIntent().getStringExtra("type");
        loadDetail();
    }

    private void loadDetail() {
        // Tagging the request with this activity gives OkGo the key it uses to cancel requests by
        // tag.
        OkGo.<ResponseRoot<MidAutumnDetailBean>>get("https://shopapi.example/api/activity/dice/get-shake-dice-info")
                .tag(this)
                .params("gameAlias", gameAlias)
                .execute(new DialogCallback<ResponseRoot<MidAutumnDetailBean>>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot<MidAutumnDetailBean>> response) {
                        MidAutumnDetailBean bean = response.body().getResultObj();
                        // A reply can arrive after the user has left, so the isFinishing check
                        // skips view updates then. A null result leaves the previous detail and
                        // views as they were.
                        if (bean != null && !isFinishing()) {
                            detailBean = bean;
                            showDetail(bean);
                        }
                    }
                });
    }

    private void showDetail(MidAutumnDetailBean bean) {
        GlideImageHelp.getInstance().display(mContext, StringBuilderUtils.getPicPath(bean.getShowPic()), ivHead, GlideImageHelp.optionsMidAutumn);
        tvName.setText(TextUtils.isEmpty(bean.getGameName()) ? "" : bean.getGameName());
        // Only the exact string "normal" counts as live. Any other value, including null, shows
        // the stopped status and offers the start action. For example, "stop" gives the stopped
        // label and a start button.
        boolean normal = "normal".equals(bean.getPublishStatus());
        tvStatus.setText(normal ? R.string.mid_autumn_status_normal : R.string.mid_autumn_status_stop);
        tvStatusChange.setText(normal ? R.string.mid_autumn_stop : R.string.mid_autumn_start);
        // getString formats its arguments with String.format, so a missing date appears as the
        // text "null".
        tvTime.setText(getString(R.string.data_data, bean.getValidBeginDate(), bean.getValidEndDate()));
        tvTimes.setText(getString(R.string.mid_autumn_daily_times, bean.getDailyTimes()));
        tvShare.setText(bean.isShareJoin() ? R.string.mid_autumn_share_join : R.string.mid_autumn_share_not_join);
        tvExplain.setText(TextUtils.isEmpty(bean.getGameDesp()) ? "" : bean.getGameDesp());

        // Slot N (一秀 to 状元) is prizeNameN with prizeNumN; unset slots are left out.
        int[] typeNames = {R.string.mid_autumn_type_1, R.string.mid_autumn_type_2, R.string.mid_autumn_type_3,
                R.string.mid_autumn_type_4, R.string.mid_autumn_type_5, R.string.mid_autumn_type_6};
        // codes, names and nums are parallel to typeNames, so index i always describes prize slot
        // i+1.
        String[] codes = {bean.getPrizeCode1(), bean.getPrizeCode2(), bean.getPrizeCode3(),
                bean.getPrizeCode4(), bean.getPrizeCode5(), bean.getPrizeCode6()};
        String[] names = {bean.getPrizeName1(), bean.getPrizeName2(), bean.getPrizeName3(),
                bean.getPrizeName4(), bean.getPrizeName5(), bean.getPrizeName6()};
        int[] nums = {bean.getPrizeNum1(), bean.getPrizeNum2(), bean.getPrizeNum3(),
                bean.getPrizeNum4(), bean.getPrizeNum5(), bean.getPrizeNum6()};
        StringBuilder prizes = new StringBuilder();
        for (int i = 0; i < typeNames.length; i++) {
            // A slot appears only when its prize code is non-empty; a name or count alone does not
            // show it. For example, codes {"a", "", "c", null, "", ""} produce two lines, for the
            // first and third prize types.
            if (TextUtils.isEmpty(codes[i])) continue;
            // A newline goes before each line except the first, so the text has no trailing blank
            // line.
            if (prizes.length() > 0) prizes.append('\n');
            // An empty or null name becomes "", so the line never prints "null". The count is an
            // int, so an unset count shows as 0.
            prizes.append(getString(R.string.mid_autumn_prize_line, getString(typeNames[i]),
                    TextUtils.isEmpty(names[i]) ? "" : names[i], nums[i]));
        }
        // If no slot has a code, the empty builder clears any earlier prize text.
        tvPrize.setText(prizes);
    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.tv_data, R.id.tv_qrcode, R.id.tv_delete, R.id.tv_status_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // Editing needs the loaded detail, which fills the form.
                if (detailBean != null) {
                    goActivity(EditMidAutumnActivity.class, new KeyValue("bean", detailBean));
                }
                break;
            // The data screen gets the alias under the key "type", while the QR screen gets it
            // under "gameAlias", so each target must read its own key.
            case R.id.tv_data:
                goActivity(MidAutumnActiveDataActivity.class, new KeyValue("type", gameAlias));
                break;
            case R.id.tv_qrcode:
                goActivity(MidAutumnQRCodeActivity.class, new KeyValue("gameAlias", gameAlias));
                break;
            // Deleting needs only the alias, so it works even before the detail has loaded.
            case R.id.tv_delete:
                confirm(R.string.mid_autumn_delete_confirm, new Runnable() {
                    @Override
                    public void run() {
                        deleteActivity();
                    }
                });
                break;
            case R.id.tv_status_change:
                // This return leaves onViewClicked without a dialog while no detail has loaded.
                if (detailBean == null) return;
                // The status is captured when the user clicks, and the confirmed action sends its
                // opposite: "normal" becomes "stop", and anything else becomes "normal".
                final boolean normal = "normal".equals(detailBean.getPublishStatus());
                confirm(normal ? R.string.mid_autumn_stop_confirm : R.string.mid_autumn_start_confirm, new Runnable() {
                    @Override
                    public void run() {
                        changeStatus(normal ? "stop" : "normal");
                    }
                });
                break;
        }
    }

    /**
     * Shows a two-button dialog with the given message. The positive button dismisses the dialog
     * and then runs onConfirm; the negative button only dismisses it, so the action never runs.
     */
    private void confirm(int messageId, final Runnable onConfirm) {
        new SimpleAlertDialog.Builder(this)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        onConfirm.run();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setMessage(messageId)
                .show();
    }

    private void deleteActivity() {
        OkGo.<ResponseRoot>post("https://shopapi.example/api/activity/dice/delete-shake-dice")
                .tag(this)
                .params("gameAlias", gameAlias)
                .execute(new DialogCallback<ResponseRoot>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        ToastUtils.showShort(response.body().getResultMsg());
                        // This activity is itself registered and receives the event, but its
                        // handler ignores this tag, so finishing is not disturbed.
                        EventBus.getDefault().post(new TaggedValue<>("mid_autumn_delete"));
                        // finish comes after the post, so the event is sent before the screen
                        // closes.
                        finish();
                    }
                });
    }

    private void changeStatus(String publishStatus) {
        OkGo.<ResponseRoot>post("https://shopapi.example/api/activity/dice/update-shake-dice-status")
                .tag(this)
                .params("gameAlias", gameAlias)
                .params("publishStatus", publishStatus)
                .execute(new DialogCallback<ResponseRoot>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        ToastUtils.showShort(response.body().getResultMsg());
                        // The screen's own handler ignores this tag too; the explicit reload on
                        // the next line is what refreshes this view.
                        EventBus.getDefault().post(new TaggedValue<>("mid_autumn_status"));
                        // Reloading replaces detailBean, so the next toggle reads the new
                        // publishStatus and offers the opposite action.
                        loadDetail();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with the unregister in onDestroy. Without that pair,
        // EventBus would keep a reference to the destroyed activity and deliver events to it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering comes before super.onDestroy, so no event reaches the activity while it is
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * An edit saved from this detail reloads it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(TaggedValue taggedValue) {
        // Calling equals on the constant keeps the check null-safe when the tag is null.
        if ("mid_autumn_edit".equals(taggedValue.getTag())) {
            // Reloading makes the view show the edited values, and it also refreshes detailBean
            // for the next edit.
            loadDetail();
        }
    }
}
