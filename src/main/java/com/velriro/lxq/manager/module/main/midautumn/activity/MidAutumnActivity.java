/*
 * Shows a paged list of holiday dice-shake activities from the shop API, 20 rows per page, with
 * pull-to-refresh and scroll-to-load-more driven by the inherited pageNo counter. onRefresh and
 * matching EventBus events restart at page 0, and onLoadMoreRequested continues from the current
 * page. All three go through loadData, whose callback decides whether to replace or append rows
 * and whether more pages remain. Tapping a row opens its detail screen by game alias. Tapping a
 * row's share icon stores that row in selectedBean, which the share popup callbacks read later.
 */
package com.velriro.lxq.manager.module.main.midautumn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.base.RefreshActivity;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.midautumn.adapter.MidAutumnAdapter;
import com.velriro.lxq.manager.module.main.midautumn.bean.MidAutumnBean;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.util.sharesdk.PopWindowsShareHelp;
import com.velriro.lxq.manager.util.sharesdk.ShareItem;
import com.velriro.lxq.manager.widget.webview.CommonWebViewActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述:描述：假日列表
 */
public class MidAutumnActivity extends RefreshActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.root)
    FrameLayout root;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    /**
     * Created in setupAdapter from initView; onRefresh, loadData and event() all dereference it,
     * so they need initView to have run first.
     */
    private MidAutumnAdapter adapter;
    /**
     * Reassigned to each page's result in loadData, so it holds only the latest page; row clicks
     * read from the adapter's data instead.
     */
    private List<MidAutumnBean> beans = new ArrayList<>();
    /**
     * Empty-state view built once in initView and shown only when the first page comes back empty.
     */
    private View emptyView4;
    private PopWindowsShareHelp shareHelper;
    /**
     * Row whose share icon was tapped last; it stays null until a share icon is tapped, and the
     * share popup callbacks read it.
     */
    private MidAutumnBean selectedBean;

    @Override
    public int getContextResourceId() {
        return R.layout.mid_autumn_activity_main;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.mid_autumn_title);
        tvRight.setText(R.string.str_my_fragment_manager_exceptions);
        initRefreshViews(recyclerView, swipeLayout);
        setupAdapter();
        // Inflated against the RecyclerView's parent without attaching, so it gets that parent's
        // layout params but appears only once passed to setEmptyView.
        emptyView4 = mActivity.getLayoutInflater().inflate(R.layout.coupon_empty_view, (ViewGroup) recyclerView.getParent(), false);
        TextView tvEmpty = (TextView) emptyView4.findViewById(R.id.tv_not_add);
        tvEmpty.setText(R.string.mid_autumn_not_add);
        initShareHelper();
    }

    private void setupAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MidAutumnAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
        // BaseQuickAdapter calls onLoadMoreRequested when the list is scrolled to its end while
        // load more is enabled.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, MidAutumnDetailActivity.class);
                // Reads the row from the adapter's data, which holds every loaded page, so the
                // position still matches after load more has appended rows.
                intent.putExtra("type",((MidAutumnBean) MidAutumnActivity.this.adapter.getData().get(position)).getGameAlias());
                goActivity(intent);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the share icon reacts; clicks on other child views of the row are ignored
                // here.
                if (view.getId() == R.id.iv_share) {
                    // Saved before the popup opens, because OnShareInitData and OnShareQRCode run
                    // later and get no position of their own.
                    selectedBean = ((MidAutumnBean) MidAutumnActivity.this.adapter.getData().get(position));
                    showSharePopup();
                }
            }
        });
    }

    @Override
    public void initData() {
        // The first load is a refresh that starts from page 0.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Turns load more off so a scroll to the end cannot start a second request during the
        // refresh; only a full page turns it back on.
        adapter.setEnableLoadMore(false);
        swipeLayout.setRefreshing(true);
        // Page 0 is the first page, and loadData checks pageNo == 0 to replace rows rather than
        // append them.
        pageNo = 0;
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is off while a page loads, so a refresh cannot reset pageNo mid-request;
        // both callbacks turn it back on.
        swipeLayout.setEnabled(false);
        swipeLayout.setRefreshing(false);
        loadData();
    }

    private void loadData() {
        // Sends the current pageNo with a fixed pageSize of 20 and tags the request with this
        // activity so OkGo can find or cancel it by tag.
        OkGo.<ResponseRoot<List<MidAutumnBean>>>get("https://shopapi.example/api/activity/dice/list-shake-dice")
                .tag(this)
                .params("pageNo", pageNo)
                .params("pageSize", 20)
                .execute(new JsonCallback<ResponseRoot<List<MidAutumnBean>>>() {
                    @Override
                    public void onSuccess(Response<ResponseRoot<List<MidAutumnBean>>> response) {
                        swipeLayout.setRefreshing(false);
                        swipeLayout.setEnabled(true);
                        // Holds the page just received and may be null when the result carries no
                        // list.
                        beans = response.body().getResultObj();
                        if (beans != null && beans.size() > 0) {
                            // A page shorter than 20 is treated as the last one. For example,
                            // after a full page 0 pageNo is 1, a 7-row reply is appended,
                            // loadMoreEnd stops further loads, and pageNo stays 1.
                            if (beans.size() < 20) {
                                if (pageNo == 0) {
                                    adapter.setNewData(beans);
                                } else {
                                    adapter.addData(beans);
                                }
                                adapter.loadMoreEnd();
                            } else {
                                if (pageNo == 0) {
                                    adapter.setNewData(beans);
                                } else {
                                    adapter.addData(beans);
                                }
                                // Only a full page advances pageNo, so the next load more asks for
                                // the following page; two full pages leave pageNo at 2.
                                pageNo++;
                                adapter.loadMoreComplete();
                                adapter.setEnableLoadMore(true);
                            }
                        } else {
                            // An empty first page clears the list and shows emptyView4; an empty
                            // later page only ends paging and keeps the rows already shown.
                            if (pageNo == 0) {
                                adapter.setNewData(beans);
                                adapter.setEmptyView(emptyView4);
                            } else {
                                adapter.loadMoreEnd();
                            }
                        }

                    }

                    @Override
                    public void onError(Response<ResponseRoot<List<MidAutumnBean>>> response) {
                        super.onError(response);
                        swipeLayout.setRefreshing(false);
                        // Re-enabled here too, since onLoadMoreRequested disabled it before the request.
                        swipeLayout.setEnabled(true);
                        // Marks the pending load more as failed and installs the inherited
                        // errorView as the adapter's empty view.
                        adapter.loadMoreFail();
                        adapter.setEmptyView(errorView);
                    }
                });
    }

    /**
     * The back, right-text and add views share this handler and branch on the view id.
     */
    @OnClick({R.id.iv_back, R.id.tv_right, R.id.iv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // Opens the common web view with the URL from
                // StringBuilderUtils.getMidAutumnExceptions under the "params-url" key.
                goActivity(CommonWebViewActivity.class, new KeyValue("params-url", StringBuilderUtils.getMidAutumnExceptions()));
                break;
            case R.id.iv_add:
                // No result is awaited here; the list reloads when a matching TaggedValue event
                // arrives.
                goActivity(AddMidAutumnActivity.class);
                break;
        }
    }

    /**
     * OnShareInitData builds the share content from selectedBean when the popup asks for it, and
     * the QR code option opens MidAutumnQRCodeActivity for that same row.
     */
    private void initShareHelper() {
        shareHelper = new PopWindowsShareHelp();
        shareHelper.setOnShareItemInitListener(new PopWindowsShareHelp.OnShareItemInitListener() {
            @Override
            public ShareItem OnShareInitData() {
                // Returns null, leaving nothing to share, when no row was picked or the row has no
                // share URL; the thumbnail is set only when a picture path exists.
                if (selectedBean == null){return null;}
                String shareUrl = selectedBean.getShareUrl();
                String gameName = selectedBean.getGameName();
                String picPath = StringBuilderUtils.getPicPath(selectedBean.getShowPic());
                if (TextUtils.isEmpty(shareUrl)) {return null;}
                ShareItem shareItem = new ShareItem();
                shareItem.setShareType(4);
                shareItem.setUrl(shareUrl);
                shareItem.setText(getString(R.string.share_mid_autumn,gameName));
                // The share title is the shop name, and the text is the formatted share string
                // with the game name.
                shareItem.setTitle(ShopSettings.getInstance().getShopName());
                if (!TextUtils.isEmpty(picPath)) {
                    shareItem.setThumbPic(picPath);
                }
                return shareItem;
            }
        });

        shareHelper.setmShareQRCodeClickListener(new PopWindowsShareHelp.OnShareQRCodeClickListener() {
            @Override
            public void OnShareQRCode(ShareItem shareItem) {
                // Passes the selected row's game alias under "gameAlias"; selectedBean comes from
                // the share-icon tap that opened the popup.
                goActivity(MidAutumnQRCodeActivity.class, new KeyValue("gameAlias", selectedBean.getGameAlias()));
            }
        });
    }

    private void showSharePopup() {
        shareHelper.initPopWindows(this, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; while the activity is registered, event()
        // reloads the list.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(TaggedValue obj) {
        // Any of the five tags (add, edit, delete, bind or status) reloads the list from page 0;
        // all other tags are ignored.
        if ("mid_autumn_add".equals(obj.getTag()) || "mid_autumn_edit".equals(obj.getTag()) || "mid_autumn_delete".equals(obj.getTag())
                || "mid_autumn_bind".equals(obj.getTag()) || "mid_autumn_status".equals(obj.getTag())) {
            // Same reset as onRefresh, except the refresh spinner is not shown.
            adapter.setEnableLoadMore(false);
            swipeLayout.setRefreshing(false);
            pageNo = 0;
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so no event reaches the activity while it is torn
        // down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
