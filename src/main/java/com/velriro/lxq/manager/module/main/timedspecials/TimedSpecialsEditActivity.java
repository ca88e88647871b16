/*
 * Reuses the add screen to edit or view an existing timed-specials activity. initData reads the
 * activity number and status from the intent and switches to a read-only layout when the status is
 * "ended". It then fetches the activity's detail, and fillDetail writes that detail into the
 * inherited fields and goods list. Saving is routed through the inherited submit path into
 * postAddActivity, which posts to the update endpoint. The goods that were loaded at first are
 * kept apart so that the add-goods screen can be told which of them have since been removed.
 */
package com.velriro.lxq.manager.module.main.timedspecials;

import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.goodsmanage.bean.GoodsDetailBean2;
import com.velriro.lxq.manager.module.main.timedspecials.adapter.TimedSpecialsAddGoodsAdapter;
import com.velriro.lxq.manager.module.main.timedspecials.bean.AddTimedSpecialsBean;
import com.velriro.lxq.manager.module.main.timedspecials.bean.TimedSpecialsDetailBean;
import com.velriro.lxq.manager.util.DateUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TimedSpecialsEditActivity extends TimedSpecialsAddActivity {


    /**
     * Read from the "type" intent extra and sent both to the detail request and to the update
     * request.
     */
    private String activityNumber;
    /**
     * Only "ended" and "started" are tested: "ended" makes the screen read-only, and "started"
     * blocks changing the start time.
     */
    private String activityStatus;
    /**
     * This class sets it only when the detail loads, so the expiry check on save compares against
     * the stored end time and not against a newly picked one.
     */
    protected long endTime;

    // 详情
    private TimedSpecialsDetailBean detail;
    /**
     * Keeps the list object from the loaded detail, or an empty list when the detail has none.
     */
    private List<GoodsDetailBean2> goodsList2 = new ArrayList<>(); // 活动原有的商品，用于算出被删除的商品



    @Override
    public void initView() {
        // The parent sets up the views first, so the title set here replaces the parent's title.
        super.initView();
        tvTitle.setText(R.string.timed_specials_edit_title);
    }


    @Override
    public void initData() {
        // The parent's data setup runs before the intent extras are read. The read-only layout is
        // applied before the detail request is sent, so the adapter it creates is the one that
        // receives the loaded goods.
        super.initData();

        activityNumber = getIntent().getStringExtra("type");
        activityStatus = getIntent().getStringExtra("activityStatus");
        if ("ended".equals(activityStatus)) {
            initGoodsList();
        }
        initTimePicker();
    }


    /**
     * Disables the inputs and hides the required-field markers, the add button and the picker
     * icons, and shows the sales row. It installs an adapter created with the flag true, and its
     * click handlers do nothing.
     */
    private void initGoodsList() {
        tvTitle.setText(R.string.timed_specials_detail);
        edtName.setEnabled(false);
        llStartTime.setEnabled(false);
        llEndTime.setEnabled(false);
        edtLimit.setEnabled(false);
        tvRight.setEnabled(false);
        tvRight.setVisibility(View.GONE);
        tvMustName.setVisibility(View.GONE);
        tvMustStart.setVisibility(View.GONE);
        tvMustEnd.setVisibility(View.GONE);
        tvMustLimit.setVisibility(View.GONE);
        tvMustSales.setVisibility(View.GONE);
        frameAdd.setVisibility(View.GONE);
        ivStart.setVisibility(View.GONE);
        ivEnd.setVisibility(View.GONE);
        ivNotice.setVisibility(View.GONE);
        llSales.setVisibility(View.VISIBLE);

        goodsAdapter = new TimedSpecialsAddGoodsAdapter(goodsList, true);
        recyclerView.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 已结束的活动只读，不响应点击
            }
        });
        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // 已结束的活动只读，不响应点击
            }
        });
    }

    /**
     * Despite its name, this method sends the detail request. On success it fills the screen only
     * when the response carries a detail object, so detail stays null and saving stays blocked if
     * it does not.
     */
    private void initTimePicker() {
        OkGo.<ResponseRoot<TimedSpecialsDetailBean>>get("https://api.example/v1/goods/activity/activity-detail")
                .params("activityNumber", activityNumber)
                .execute(new DialogCallback<ResponseRoot<TimedSpecialsDetailBean>>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot<TimedSpecialsDetailBean>> response) {
                        detail = response.body().getResultObj();
                        if (detail != null) {
                            fillDetail(detail);

                        }
                    }
                });
    }

    /**
     * A buy limit of 0 or less is shown as an empty field. The loaded goods are appended to
     * goodsList, and the adapter is then given that list.
     */
    private void fillDetail(TimedSpecialsDetailBean bean) {
        edtName.setText(TextUtils.isEmpty(bean.getActivityName()) ? "" : bean.getActivityName());
        startMillis = bean.getStartTime();
        tvStartTime.setText(DateUtils.getData(DateUtils.mDateFormat_yMd_Hm,startMillis));

        endTime = bean.getEndTime();
        endMillis = bean.getEndTime();
        tvEndTime.setText(DateUtils.getData(DateUtils.mDateFormat_yMd_Hm,endMillis));
        edtLimit.setText(bean.getBuyLimit() > 0 ? String.valueOf(bean.getBuyLimit()) : "");
        goodsList2 = bean.getGoodsList() != null ? bean.getGoodsList() : new ArrayList<GoodsDetailBean2>();
        if (goodsList2 != null && goodsList2.size() > 0) {
            goodsList.addAll(goodsList2);
        }

        goodsAdapter.setNewData(goodsList);
        tvSales.setText(String.valueOf(bean.getSaleNum()));

    }


    @Override
    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // A tap before the detail arrives is ignored. An expired activity is reopened
                // read-only instead of being submitted.
                if (detail == null) {
                    break;
                }
                // Example: if the stored end time is already earlier than now, the toast is shown,
                // listeners are told through the event, and the same activity reopens with status
                // "ended" in read-only mode while this screen closes.
                if (endTime < System.currentTimeMillis()) {
                    ToastUtils.showShort(R.string.timed_specials_time_end_already);
                    EventBus.getDefault().post(new TaggedValue<>("timed_specials_handle"));
                    goActivity(TimedSpecialsEditActivity.class,
                            new KeyValue("type", activityNumber),
                            new KeyValue("activityStatus", "ended"));
                    finish();
                } else {
                    submit();
                }
                break;
            case R.id.iv_notice:
                showNoticePopup();
                break;
            case R.id.ll_start_time:
                // Once an activity has started, its start time can no longer be changed, but its
                // end time can.
                if ("started".equals(activityStatus)) {
                    ToastUtils.showShort(R.string.timed_specials_time_not_edit);
                } else {
                    showTimePicker(1);
                }
                break;
            case R.id.ll_end_time:
                showTimePicker(2);
                break;
            case R.id.tv_add://加号
                // Request code 210 identifies the result of the goods-selection screen. The goods
                // currently shown are passed along with the removed ones worked out by diffGoods.
                goActivityForResult(TimedSpecialsSelectGoodsActivity.class, 210,
                        new KeyValue("deleteBean", diffGoods(goodsAdapter.getData(), goodsList2)),
                        new KeyValue("bean", goodsAdapter.getData()));
                break;

        }
    }


    @Override
    protected void postAddActivity(AddTimedSpecialsBean param) {
        param.setActivityNumber(activityNumber);
        PostRequest<ResponseRoot> request = OkGo.<ResponseRoot>post("https://api.example/v1/goods/activity/update-activity")
                .tag(this)
                .params("activityInfoInParam", toJsonString(param));
        request.execute(new DialogCallback<ResponseRoot>(this) {
            @Override
            public void onSuccess(Response<ResponseRoot> response) {
                EventBus.getDefault().post(new TaggedValue<>("timed_specials_handle"));
                ToastUtils.showShort(response.body().getResultMsg());
                finish();
            }
        });
    }


    /**
     * Returns the entries of the second list whose goods number is not in the first. Called with
     * (shown goods, loaded goods), it yields the goods removed since loading. Example: shown {A,
     * C} and loaded {A, B} give [B]. If the first list is null or empty, the whole second list is
     * returned. Duplicate numbers in the first list collapse to one key, which does not change the
     * result.
     */
    private List<GoodsDetailBean2> diffGoods(List<GoodsDetailBean2> oldList, List<GoodsDetailBean2> newList) {
        if (oldList == null || oldList.isEmpty()) {
            return newList;
        }
        Map<String, GoodsDetailBean2> cmpMap = new HashMap<>();
        for (GoodsDetailBean2 oldBean : oldList) {
            cmpMap.put(oldBean.getGoodsNumber(), oldBean);
        }
        List<GoodsDetailBean2> deleteSet = new ArrayList<>();
        for (GoodsDetailBean2 bean : newList) {
            if (!cmpMap.containsKey(bean.getGoodsNumber())) {
                deleteSet.add(bean);
            }
        }
        return deleteSet;
    }


}
