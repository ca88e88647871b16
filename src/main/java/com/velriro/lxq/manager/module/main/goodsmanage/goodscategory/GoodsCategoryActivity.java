/*
 * Shows the goods categories in a reorderable list and either returns a picked category to the
 * caller or lets the user add, rename, reorder and delete categories through the shop API.
 * Reordering with the up/down icons or by dragging only changes the adapter's list and sets
 * sortChanged. The order goes to the server when edit mode is left, or before a delete or a save,
 * through updateSortNum, whose type argument picks what runs after the sort request succeeds.
 * Successful saves and a goods_cate_delete event reload the list from the server.
 */
package com.velriro.lxq.manager.module.main.goodsmanage.goodscategory;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.RefreshActivity;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.goodsmanage.adapter.GoodsCategoryAdapter2;
import com.velriro.lxq.manager.module.main.goodsmanage.bean.GoodsCateSortBean;
import com.velriro.lxq.manager.module.main.goodsmanage.bean.GoodsCategoryBean;
import com.velriro.lxq.manager.util.EdtFilterUtils;
import com.velriro.lxq.manager.util.KeyBoardUtil;
import com.velriro.lxq.manager.widget.NoSymbolEditText;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品分类
 *
 */
public class GoodsCategoryActivity extends RefreshActivity {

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
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    /**
     * Trimmed name typed in the edit dialog; saveCategory sends it both when adding and when
     * renaming.
     */
    private String cateName;
    /**
     * Id of the category whose edit icon was tapped last; sent as cateId only when isEditing is
     * true.
     */
    private int editCateId;
    /**
     * Flipped by the right title button; it also makes saveCategory call update-cate instead of
     * add-cate.
     */
    private boolean isEditing;
    /**
     * 是否是选择模式
     */
    private boolean pickMode;


    private GoodsCategoryAdapter2 cateAdapter;
    /**
     * 分类排序是否改变
     */
    private boolean sortChanged;

    /**
     * Replaced by the server's list on each non-empty load, and the adapter then works on that new
     * list.
     */
    private List<GoodsCategoryBean> cateList = new ArrayList<>();

    @Override
    public void initView() {
        tvTitle.setText(R.string.goods_manage_goods_cate_title);
        tvRight.setText(R.string.edit);

        setupRecyclerView();
    }

    public void initListener() {
    }

    @Override
    public void initData() {
        // Pick mode comes from the isAdd extra; without that extra the flag keeps its default of
        // false.
        if (getIntent().hasExtra("isAdd")) {
            pickMode = getIntent().getBooleanExtra("isAdd", false);
        }

        onRefresh();
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        cateAdapter = new GoodsCategoryAdapter2(cateList);
        recyclerView.setAdapter(cateAdapter);
        // This screen has no refresh layout, so initRefreshViews never runs and sets no empty view.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, recyclerView, false);
        cateAdapter.setEnableLoadMore(true);

        cateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Outside pick mode a row tap does nothing; in pick mode the tapped category's
                // name and id go back to the caller with RESULT_OK.
                if (!pickMode)
                    return;
                Intent intent = new Intent();
                String name = cateAdapter.getData().get(position).getCateName();
                int id = cateAdapter.getData().get(position).getCateId();
                intent.putExtra("cateName", name);
                intent.putExtra("cateId", id);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        cateAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                List<GoodsCategoryBean> list = cateAdapter.getData();
                switch (id) {
                    case R.id.iv_edit:
                        editCateId = list.get(position).getCateId();
                        showEditDialog(list.get(position).getCateName());
                        break;
                    case R.id.iv_delete:
                        // With one category left, the delete screen would get an empty list of
                        // categories to move into, so deletion is refused with a toast.
                        if (list.size() == 1) {
                            ToastUtils.showShort(R.string.goods_manage_last_one_cate_toast);
                            return;
                        }

                        // An unsaved reorder is sent first; updateSortNum with type 1 opens the
                        // delete screen only after that request succeeds.
                        if (sortChanged) {
                            updateSortNum(list, position, 1);
                        } else {
                            openDeleteCategory(list, position);
                        }
                        break;
                    case R.id.iv_up:
                        if (position == 0) {
                            ToastUtils.showShort(R.string.goods_manage_top_already);
                            return;
                        }
                        sortChanged = true;
                        // Swapping in the adapter's own list and redrawing moves the row; nothing
                        // reaches the server until the order is saved.
                        Collections.swap(list, position, position - 1);
                        cateAdapter.notifyDataSetChanged();

                        break;
                    case R.id.iv_down:
                        if (position == list.size() - 1) {
                            ToastUtils.showShort(R.string.goods_manage_bottom_already);
                            return;
                        }
                        sortChanged = true;
                        Collections.swap(list, position, position + 1);
                        cateAdapter.notifyDataSetChanged();

                        break;
                }
            }
        });

        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(cateAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        // The library applies drag moves to the adapter data, so only the end of a drag needs to
        // mark the order as changed.
        OnItemDragListener onCallback = new OnItemDragListener() {
            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder source, int to) {
                sortChanged = true;
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

            }

            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {

            }
        };

        cateAdapter.enableDragItem(itemTouchHelper);
        cateAdapter.setOnItemDragListener(onCallback);
    }

    /**
     * Copies every category except the one being deleted, matched by id, and passes them with the
     * deleted category's id and name to the delete screen under request code 210. For example,
     * with A(1), B(2), C(3) and position 1, the list holds A and C.
     */
    private void openDeleteCategory(List<GoodsCategoryBean> list, int position) {
        List<GoodsCategoryBean> moveList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(position).getCateId() != list.get(i).getCateId()) {
                GoodsCategoryBean bean = new GoodsCategoryBean();
                bean.setCateId(list.get(i).getCateId());
                bean.setCateName(list.get(i).getCateName());
                moveList.add(bean);
            }
        }
        goActivityForResult(DeleteGoodsCategoryActivity.class, 210,
                new KeyValue("bean", moveList),
                new KeyValue("cateId", Integer.valueOf(list.get(position).getCateId())),
                new KeyValue("cateName", list.get(position).getCateName()));
    }

    /**
     * Sends the current list order as 1-based sortNum values, so C, A, B becomes C=1, A=2, B=3,
     * serialized with Gson into the cateList parameter. On success, type 1 opens the delete screen
     * for position, type 2 saves the dialog's name, and any other type, such as 3 from leaving
     * edit mode, does nothing more. sortChanged is cleared on both success and error, so a failed
     * sort request is not retried by later actions.
     */
    private void updateSortNum(final List<GoodsCategoryBean> list, final int position, final int type) {
        dialogShow(null);

        List<GoodsCateSortBean> beans = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            GoodsCateSortBean bean = new GoodsCateSortBean();
            bean.setCateId(list.get(i).getCateId());
            bean.setSortNum(i + 1);
            beans.add(bean);
        }

        OkGo.<ResponseRoot>post("https://shopapi.example/v1/goods/cate/update-sort-num").tag(this).params("cateList", toSortJson(beans))
                .execute(new JsonCallback<ResponseRoot>() {
                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        dismissDialog();
                        sortChanged = false;
                        switch (type) {
                            case 1:
                                openDeleteCategory(list, position);
                                break;
                            case 2:
                                saveCategory();
                                break;
                        }
                    }

                    @Override
                    public void onError(Response<ResponseRoot> response) {
                        super.onError(response);
                        sortChanged = false;
                        dismissDialog();
                    }
                });
    }

    /**
     * Returns null for a null list; every call here passes a non-null list.
     */
    private String toSortJson(List<GoodsCateSortBean> list) {
        if (list != null) {
            Gson gson = new Gson();
            return gson.toJson(list);
        }
        return null;
    }

    /**
     * On a non-empty result the adapter takes the new list and sortChanged is cleared. An empty or
     * null result, or an error, only sets the empty view and leaves the adapter's current data in
     * place.
     */
    private void loadCategories() {
        OkGo.<ResponseRoot<List<GoodsCategoryBean>>>get("https://shopapi.example/v1/goods/cate/cate-list")
                .tag(this).execute(new JsonCallback<ResponseRoot<List<GoodsCategoryBean>>>() {
            @Override
            public void onSuccess(Response<ResponseRoot<List<GoodsCategoryBean>>> response) {
                cateList = response.body().getResultObj();
                if (cateList != null && cateList.size() > 0) {
                    cateAdapter.setNewData(cateList);
                    sortChanged = false;
                } else {
                    cateAdapter.setEmptyView(emptyView);
                }
            }

            @Override
            public void onError(Response<ResponseRoot<List<GoodsCategoryBean>>> response) {
                super.onError(response);
                cateAdapter.setEmptyView(emptyView);
            }
        });
    }

    private void saveCategory() {
        if (!sortChanged)
            dialogShow(null);

        HttpParams params = new HttpParams();
        params.put("cateName", cateName);

        String url;
        String title;
        // The add icon is hidden while isEditing is true, so a name from the add dialog is sent as
        // add-cate. In edit mode a rename goes to update-cate with editCateId.
        if (isEditing) {
            title = "update-cate";
            params.put("cateId", editCateId);
        } else {
            title = "add-cate";
        }

        url = "https://shopapi.example/v1/goods/cate/" + title;

        OkGo.<ResponseRoot>post(url).tag(this).params(params).execute(new JsonCallback<ResponseRoot>() {
            @Override
            public void onSuccess(Response<ResponseRoot> response) {
                dismissDialog();
                // Only a rename is announced on the event bus as goods_cate_edit; both cases then
                // reload the list.
                if (isEditing)
                    EventBus.getDefault().post(new TaggedValue<>("goods_cate_edit"));
                onRefresh();
            }

            @Override
            public void onError(Response<ResponseRoot> response) {
                super.onError(response);
                dismissDialog();
            }
        });
    }

    /**
     * Opens a name dialog prefilled with name, or left blank when name is null for a new category.
     */
    private void showEditDialog(String name) {
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.AlertDialog).create();
        View layout = getLayoutInflater().inflate(R.layout.dialog_edit, null);
        dialog.setView(layout);

        final NoSymbolEditText edtName = layout.findViewById(R.id.edt_name);
        if (!TextUtils.isEmpty(name)) {
            edtName.setText(name);
            // The cursor moves to the end only for names of 1 to 8 characters, the same length
            // that the input filter set next allows.
            if (name.length() > 0 && name.length() < 9)
                edtName.setSelection(name.length());
        }
        edtName.setFilters(EdtFilterUtils.InputFilterEdtMaxLength(8));

        KeyBoardUtil.getInstance(mContext).show(edtName);

        layout.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cateName = edtName.getText().toString().trim();
                // An empty or all-space name shows a hint and keeps the dialog open.
                if (TextUtils.isEmpty(cateName)) {
                    ToastUtils.showShort(R.string.enter_cate_name_hint);
                    return;
                }

                dialog.dismiss();

                // If rows were reordered, the order is saved first, and updateSortNum with type 2
                // calls saveCategory once it succeeds. Position 0 is unused for that type.
                if (sortChanged) {
                    updateSortNum(cateAdapter.getData(), 0, 2);
                } else {
                    saveCategory();
                }
            }
        });

        layout.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Hides the keyboard whenever the dialog closes, whether through OK, Cancel or any other
        // dismissal.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                KeyBoardUtil.getInstance(mContext).hideKeyBoard(GoodsCategoryActivity.this);
            }
        });

        dialog.show();
    }

    @Override
    public int getContextResourceId() {
        return R.layout.goods_manage_activity_goods_category;
    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.iv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                goBackCancel();
                break;
            case R.id.tv_right:
                toggleEditMode();
                break;
            case R.id.iv_add:
                // Clears the reorder flag so the new category is saved without a sort request
                // first.
                sortChanged = false;
                showEditDialog(null);
                break;
        }
    }

    /**
     * Switches between normal and edit mode by swapping the button text, hiding the add icon and
     * telling the adapter to redraw its rows for the mode. Leaving edit mode always sends the
     * current order with type 3, even when sortChanged is false.
     */
    private void toggleEditMode() {
        isEditing = !isEditing;
        if (isEditing) {
            tvRight.setText(R.string.done);
            ivAdd.setVisibility(View.GONE);
        } else {
            tvRight.setText(R.string.edit);
            ivAdd.setVisibility(View.VISIBLE);
        }
        cateAdapter.setEditMode(isEditing);
        cateAdapter.notifyDataSetChanged();

        if (!isEditing) {
            updateSortNum(cateAdapter.getData(), 0, 3);
        }
    }

    @Override
    public void onRefresh() {
        loadCategories();
    }

    /**
     * The back icon and the hardware back key both leave with RESULT_CANCELED, so a caller in pick
     * mode gets no category.
     */
    private void goBackCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key-down so the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            goBackCancel();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy ties the event subscription to the
        // activity's lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(TaggedValue tv) {
        if ("goods_cate_delete".equals(tv.getTag())) {
            onRefresh();
        }
    }
}
