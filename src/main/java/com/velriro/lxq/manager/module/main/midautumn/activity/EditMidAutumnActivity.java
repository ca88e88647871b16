/*
 * Reuses the add-activity screen to edit an existing mid-autumn game. initData first lets the
 * parent build its state, then reads the MidAutumnDetailBean passed in the intent extra "bean". It
 * copies the bean's name, picture, validity dates, up to six prize slots, daily play limit, share
 * flag and description into the inherited form fields. On submit, postActivity sends the
 * parent-built parameters plus the game's alias to the edit endpoint. On success it broadcasts an
 * event and closes the screen.
 */
package com.velriro.lxq.manager.module.main.midautumn.activity;

import android.text.TextUtils;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.midautumn.bean.AddTimesBean;
import com.velriro.lxq.manager.module.main.midautumn.bean.MidAutumnDetailBean;
import com.velriro.lxq.manager.module.main.midautumn.bean.PrizeSetBean;
import com.velriro.lxq.manager.util.DateUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import org.greenrobot.eventbus.EventBus;

public class EditMidAutumnActivity extends AddMidAutumnActivity {

    private MidAutumnDetailBean detailBean;

    @Override
    public void initView() {
        super.initView();
        // Only the title and the confirm-button text differ from the parent's add screen; every
        // view comes from super.initView().
        tvTitle.setText(R.string.mid_autumn_edit_title);
        tvOk.setText(R.string.confirm);
    }

    @Override
    public void initData() {
        // The parent setup runs before the bean is read, so the values copied below are applied
        // after, and take precedence over, anything the parent sets.
        super.initData();
        detailBean = (MidAutumnDetailBean) getIntent().getSerializableExtra("bean");
        // Without a bean, the form keeps whatever the parent set up.
        if (detailBean != null) {
            colorPrizeTips();
        }
    }

    private void colorPrizeTips() {
        edtName.setText(TextUtils.isEmpty(detailBean.getGameName()) ? "" : detailBean.getGameName());
        showPicture(detailBean.getShowPic());
        // The raw date strings are kept for display and are also parsed into startTime and endTime
        // with the year-month-day format. This way both the string and the numeric inherited date
        // fields reflect the saved range.
        validBeginDate = detailBean.getValidBeginDate();
        validEndDate = detailBean.getValidEndDate();
        startTime = DateUtils.stringToLong(DateUtils.mDateFormat_yMd, validBeginDate);
        endTime = DateUtils.stringToLong(DateUtils.mDateFormat_yMd, validEndDate);
        tvTime.setText(getString(R.string.data_data, validBeginDate, validEndDate));
        // Each prize slot is matched to the detail bean's numbered fields by its type, 1 to 6; a
        // slot whose type falls outside that range is left untouched.
        for (PrizeSetBean item : prizeSetList) {

            switch (item.getType()) {
                case 1:
                    // A slot is filled and marked added only when its saved prize code is
                    // non-empty. For example, a game with codes only for slots 1 and 3 leaves
                    // slots 2, 4, 5 and 6 as they were.
                    if (!TextUtils.isEmpty(detailBean.getPrizeCode1())) {
                        item.setPrizeName(detailBean.getPrizeName1());
                        item.setPrizeCode(detailBean.getPrizeCode1());
                        item.setPrizeNum(detailBean.getPrizeNum1());
                        item.setPrizeType(detailBean.getPrizeType1());
                        item.setPrizePic(detailBean.getPrizePic1());
                        item.setValidBeginDate(detailBean.getValidBeginDate1());
                        item.setValidEndDate(detailBean.getValidEndDate1());
                        item.setAdded(true);
                    }
                    break;
                case 2:
                    if (!TextUtils.isEmpty(detailBean.getPrizeCode2())) {
                        item.setPrizeName(detailBean.getPrizeName2());
                        item.setPrizeCode(detailBean.getPrizeCode2());
                        item.setPrizeNum(detailBean.getPrizeNum2());
                        item.setPrizeType(detailBean.getPrizeType2());
                        item.setPrizePic(detailBean.getPrizePic2());
                        item.setValidBeginDate(detailBean.getValidBeginDate2());
                        item.setValidEndDate(detailBean.getValidEndDate2());
                        item.setAdded(true);
                    }
                    break;
                case 3:
                    if (!TextUtils.isEmpty(detailBean.getPrizeCode3())) {
                        item.setPrizeName(detailBean.getPrizeName3());
                        item.setPrizeCode(detailBean.getPrizeCode3());
                        item.setPrizeNum(detailBean.getPrizeNum3());
                        item.setPrizeType(detailBean.getPrizeType3());
                        item.setPrizePic(detailBean.getPrizePic3());
                        item.setValidBeginDate(detailBean.getValidBeginDate3());
                        item.setValidEndDate(detailBean.getValidEndDate3());
                        item.setAdded(true);
                    }
                    break;
                case 4:
                    if (!TextUtils.isEmpty(detailBean.getPrizeCode4())) {
                        item.setPrizeName(detailBean.getPrizeName4());
                        item.setPrizeCode(detailBean.getPrizeCode4());
                        item.setPrizeNum(detailBean.getPrizeNum4());
                        item.setPrizeType(detailBean.getPrizeType4());
                        item.setPrizePic(detailBean.getPrizePic4());
                        item.setValidBeginDate(detailBean.getValidBeginDate4());
                        item.setValidEndDate(detailBean.getValidEndDate4());
                        item.setAdded(true);
                    }
                    break;
                case 5:
                    if (!TextUtils.isEmpty(detailBean.getPrizeCode5())) {
                        item.setPrizeName(detailBean.getPrizeName5());
                        item.setPrizeCode(detailBean.getPrizeCode5());
                        item.setPrizeNum(detailBean.getPrizeNum5());
                        item.setPrizeType(detailBean.getPrizeType5());
                        item.setPrizePic(detailBean.getPrizePic5());
                        item.setValidBeginDate(detailBean.getValidBeginDate5());
                        item.setValidEndDate(detailBean.getValidEndDate5());
                        item.setAdded(true);
                    }
                    break;
                case 6:
                    if (!TextUtils.isEmpty(detailBean.getPrizeCode6())) {
                        item.setPrizeName(detailBean.getPrizeName6());
                        item.setPrizeCode(detailBean.getPrizeCode6());
                        item.setPrizeNum(detailBean.getPrizeNum6());
                        item.setPrizeType(detailBean.getPrizeType6());
                        item.setPrizePic(detailBean.getPrizePic6());
                        item.setValidBeginDate(detailBean.getValidBeginDate6());
                        item.setValidEndDate(detailBean.getValidEndDate6());
                        item.setAdded(true);
                    }
                    break;
            }
            // Refreshes the prize list so that the newly filled slots are shown.
            prizeAdapter.notifyDataSetChanged();
            // Picks the limit option whose limitNum equals the saved dailyTimes and shows its
            // label. If several options match, the last one wins; if none match, tvPerLimit and
            // selectedTimes keep their previous values.
            for (AddTimesBean timesBean : timesList) {
                if (timesBean.getLimitNum() == detailBean.getDailyTimes()) {
                    tvPerLimit.setText(timesBean.getLimitName());
                    selectedTimes = timesBean;
                }
            }

            sbtnShare.setChecked(detailBean.isShareJoin());
            edtExplain.setText(TextUtils.isEmpty(detailBean.getGameDesp()) ? "" : detailBean.getGameDesp());
        }
    }

    @Override
    protected void postActivity(HttpParams params) {
        // Overrides the parent's submit. The request first carries gameAlias, which identifies the
        // game to edit, then the parameters built by the parent form. It is tagged with this
        // activity so OkGo can cancel it by that tag.
        PostRequest request = OkGo.post("https://shopapi.shop.example/api/activity/dice/edit-shake-dice").params("gameAlias", detailBean.getGameAlias());
        request.params(params);
        request.tag(this);
        request.execute(new DialogCallback<ResponseRoot>(this) {
            @Override
            public void onSuccess(Response<ResponseRoot> response) {
                // Posts the "mid_autumn_edit" tagged event so that subscribers can react to the
                // change, then finishes. Failures are left to DialogCallback, since no error
                // handler is overridden here.
                EventBus.getDefault().post(new TaggedValue<>("mid_autumn_edit"));
                finish();
            }
        });
    }
}
