/*
 * Loads activity pages into a quick adapter through a single loadData request that refresh and
 * load-more share, driven by the inherited pageNo. The list reloads from page 0 after a delete or
 * when an event tagged "timed_specials_handle" arrives on the main thread. To receive those events
 * the screen registers on the event bus in onCreate and unregisters in onDestroy. The row option
 * icon opens a popup whose two choices either open the edit screen or confirm and then delete.
 */
package com.velriro.lxq.manager.module.main.timedspecials;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.RefreshActivity;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.timedspecials.adapter.TimedSpecialsAdapter;
import com.velriro.lxq.manager.module.main.timedspecials.bean.TimedSpecialsBean;
import com.velriro.lxq.manager.widget.SimpleAlertDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 限时特价活动列表：20 条一页，点一行打开编辑（已结束的只读），更多菜单可编辑或删除
 */
public class TimedSpecialsActivity extends RefreshActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.iv_add)
    ImageView ivAdd;

    /**
     * Created in initView; onRefresh and loadData use it, so neither may run before it exists.
     */
    private TimedSpecialsAdapter adapter;
    /**
     * Holds only the most recent page from the server; the adapter holds every row shown.
     */
    private List<TimedSpecialsBean> beans = new ArrayList<>();

    @Override
    public int getContextResourceId() {
        return R.layout.timed_specials_activity_main;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.timed_specials_title);
        // pageNo, emptyView and errorView are not declared in this class; they come from a
        // superclass.
        initRefreshViews(recyclerView, swipeLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new TimedSpecialsAdapter();
        recyclerView.setAdapter(adapter);
        // This activity receives load-more requests itself, through onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // position indexes the adapter's data, which holds every loaded page in order.
                openActivity(adapter.getData().get(position));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Only the option icon reacts; any other child click inside the row is ignored.
                if (view.getId() == R.id.iv_option) {
                    showOptionPopup(view, adapter.getData().get(position));
                }
            }
        });
    }

    @Override
    public void initData() {
        // The first load goes through onRefresh, so pageNo starts at 0 and the swipe spinner
        // shows.
        onRefresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so events arrive only while the activity
        // exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Posted by the add and edit screens after a save.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(TaggedValue taggedValue) {
        // Any other tag is ignored; a matching one reloads from the first page.
        if ("timed_specials_handle".equals(taggedValue.getTag())) {
            onRefresh();
        }
    }

    /**
     * The edit screen reads the activity number under "type"; an ended activity opens read-only.
     */
    private void openActivity(TimedSpecialsBean bean) {
        goActivity(TimedSpecialsEditActivity.class,
                new KeyValue("type", bean.getActivityNumber()),
                new KeyValue("activityStatus", bean.getActivityStatus()));
    }

    private void showOptionPopup(View anchor, final TimedSpecialsBean bean) {
        View popView = LayoutInflater.from(mContext).inflate(R.layout.timed_specials_pop_option, null);
        // The last argument makes the popup focusable, so it receives input such as the back key.
        final PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView tvEdit = popView.findViewById(R.id.tv_edit);
        // For status "ended" the first option reads as detail instead of edit, but both labels
        // open the same screen through openActivity.
        tvEdit.setText("ended".equals(bean.getActivityStatus()) ? R.string.timed_specials_detail : R.string.edit);
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option dismisses the popup before acting, so it does not stay over the next
                // screen or dialog.
                popupWindow.dismiss();
                openActivity(bean);
            }
        });
        popView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                confirmDelete(bean);
            }
        });
        popupWindow.showAsDropDown(anchor);
    }

    private void confirmDelete(final TimedSpecialsBean bean) {
        // The delete request is sent only from the positive button; cancel just closes the dialog.
        new SimpleAlertDialog.Builder(this)
                .setMessage(R.string.timed_specials_delete_confirm)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        deleteActivity(bean);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void deleteActivity(TimedSpecialsBean bean) {
        OkGo.<ResponseRoot>post("https://api.example/v1/goods/activity/delete-activity")
                .tag(this)
                .params("activityNumber", bean.getActivityNumber())
                .execute(new DialogCallback<ResponseRoot>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        // The server's result message is shown as it is, then the list reloads
                        // from page 0 so the deleted row goes away.
                        ToastUtils.showShort(response.body().getResultMsg());
                        onRefresh();
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off during a refresh so the two requests do not overlap on the
        // shared pageNo.
        adapter.setEnableLoadMore(false);
        swipeLayout.setRefreshing(true);
        pageNo = 0;
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Disabling the swipe layout keeps a pull-to-refresh from starting while a further page is
        // loading.
        swipeLayout.setEnabled(false);
        swipeLayout.setRefreshing(false);
        loadData();
    }

    /**
     * A page shorter than 20 is the last one; pageNo advances only after a full page.
     */
    private void loadData() {
        OkGo.<ResponseRoot<List<TimedSpecialsBean>>>get("https://api.example/v1/goods/activity/activity-list")
                .tag(this)
                .params("pageNo", pageNo)
                .params("pageSize", 20)
                .execute(new JsonCallback<ResponseRoot<List<TimedSpecialsBean>>>() {
                    @Override
                    public void onSuccess(Response<ResponseRoot<List<TimedSpecialsBean>>> response) {
                        swipeLayout.setRefreshing(false);
                        swipeLayout.setEnabled(true);
                        // Replaces the field with this page only; a null or empty page is handled
                        // by the branches below.
                        beans = response.body().getResultObj();
                        if (beans != null && beans.size() > 0) {
                            // Page 0 replaces the whole list, and later pages are appended.
                            if (pageNo == 0) {
                                adapter.setNewData(beans);
                            } else {
                                adapter.addData(beans);
                            }
                            // Example: 20 rows move pageNo from 0 to 1 and keep load-more on,
                            // while 7 rows end loading at that page without advancing.
                            if (beans.size() < 20) {
                                adapter.loadMoreEnd();
                            } else {
                                pageNo++;
                                adapter.loadMoreComplete();
                                adapter.setEnableLoadMore(true);
                            }
                        } else if (pageNo == 0) {
                            adapter.setNewData(beans);
                            adapter.setEmptyView(emptyView);
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(Response<ResponseRoot<List<TimedSpecialsBean>>> response) {
                        super.onError(response);
                        // Failure restores the swipe layout, marks load-more failed and sets the
                        // error view. pageNo is left unchanged, so the next attempt asks for the
                        // same page.
                        swipeLayout.setRefreshing(false);
                        swipeLayout.setEnabled(true);
                        adapter.loadMoreFail();
                        adapter.setEmptyView(errorView);
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.iv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add:
                goActivity(TimedSpecialsAddActivity.class);
                break;
        }
    }
}
