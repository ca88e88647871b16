/*
 * Lets the user delete a goods category either outright or by moving its goods into another
 * category, then sends that choice to the server. initData reads the category id, name and
 * candidate target list from the launching intent and fetches the category's goods count for the
 * header. Two mutually exclusive checkboxes set deleteType. Checking the move option opens a
 * bottom dialog, and the category picked there fills targetCateId. The confirm button posts
 * cateId, deleteType and targetCateId, and on success posts a "goods_cate_delete" tag over
 * EventBus and closes.
 */
package com.velriro.lxq.manager.module.main.goodsmanage.goodscategory;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.goodsmanage.bean.CountBean;
import com.velriro.lxq.manager.module.main.goodsmanage.bean.GoodsCategoryBean;
import com.velriro.lxq.manager.util.DisplayUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DeleteGoodsCategoryActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.cb_delete)
    CheckBox cbDelete;
    @BindView(R.id.ll_delete)
    LinearLayout llDelete;
    @BindView(R.id.cb_move)
    CheckBox cbMove;
    @BindView(R.id.ll_move)
    LinearLayout llMove;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.ll_modify)
    LinearLayout llModify;
    @BindView(R.id.root)
    LinearLayout root;
    /**
     * Id of the category being deleted, read from the intent in initData; it is 0 if the extra is
     * absent.
     */
    private int cateId;
    private String cateName;
    /**
     * Candidate target categories shown in the move dialog; each pick rewrites their move-selected
     * flags.
     */
    private List<GoodsCategoryBean> cateList = new ArrayList<>();
    /**
     * Category chosen in the move dialog; it stays 0 until a pick is made and is sent as toCateId
     * whatever the delete type.
     */
    private int targetCateId;
    /**
     * Holds "move", "del" or "" for no choice; confirm refuses to send while it is empty.
     */
    private String deleteType = "";

    @Override
    public int getContextResourceId() {
        return R.layout.goods_manage_activity_delete_category;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.goods_manage_cate_manage);
        tvRight.setText(R.string.confirm);
        // The move row's bottom padding uses dp15 while the move option is checked and dp18
        // otherwise.
        int paddingHorizontal = (int) getResources().getDimension(R.dimen.dp15);
        int paddingVertical = (int) getResources().getDimension(R.dimen.dp18);
        cbMove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // deleteType is set before unchecking the delete box, so that box's listener
                    // sees "move" and its "del" guard leaves the value alone.
                    deleteType = "move";
                    showMoveDialog();
                    if (cbDelete.isChecked()) {
                        cbDelete.setChecked(false);
                    }
                    llMove.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingHorizontal);
                } else {
                    // Clear deleteType only if it still belongs to this option; when delete was
                    // just checked it already reads "del" and must survive this uncheck.
                    if ("move".equals(deleteType)) {
                        deleteType = "";
                    }
                    llModify.setVisibility(View.GONE);
                    llMove.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
                }
            }
        });

        cbDelete.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // Set before unchecking the move box, whose listener only clears "move", so
                    // this value survives the cascade.
                    deleteType = "del";
                    if (cbMove.isChecked()) {
                        cbMove.setChecked(false);
                    }
                } else if ("del".equals(deleteType)) {
                    deleteType = "";
                }
            }
        });
    }

    @Override
    public void initData() {
        cateList = (List<GoodsCategoryBean>) getIntent().getSerializableExtra("bean");
        cateId = getIntent().getIntExtra("cateId", 0);
        cateName = getIntent().getStringExtra("cateName");
        loadCateGoodsCount();
    }

    private void loadCateGoodsCount() {
        // Fetches how many goods sit in this category; on success the header reads, for example,
        // "Drinks（12）" with full-width brackets, and a null result object leaves the header
        // unchanged.
        OkGo.<ResponseRoot<CountBean>>get("https://shop.example/v1/goods/get-cate-goods-count")
                .params("cgoodsCateId", cateId)
                .execute(new JsonCallback<ResponseRoot<CountBean>>() {
                    @Override
                    public void onSuccess(Response<ResponseRoot<CountBean>> response) {
                        CountBean countBean = response.body().getResultObj();
                        if (countBean != null) {
                            tvNum.setText(cateName + "（" + countBean.getCount() + "）");
                        }
                    }
                });
    }

    private void showMoveDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.AlertDialog).create();
        View view = getLayoutInflater().inflate(R.layout.goods_manage_dialog_move_category, null);
        dialog.setView(view);
        // Back or an outside touch can dismiss the dialog only when there are no categories to
        // pick; otherwise it stays open until an item is clicked.
        dialog.setCancelable(cateList.size() == 0);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        MoveGoodsCategoryAdapter adapter = new MoveGoodsCategoryAdapter(cateList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Single selection: the clicked row is flagged and every other row is cleared
                // before the adapter redraws.
                for (int j = 0; j < cateList.size(); j++) {
                    if (j == i) {
                        cateList.get(j).setMoveSelected(true);
                    } else {
                        cateList.get(j).setMoveSelected(false);
                    }
                }
                llModify.setVisibility(View.VISIBLE);
                tvCategory.setText(cateList.get(i).getCateName());
                targetCateId = cateList.get(i).getCateId();
                baseQuickAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });

        // Window size, gravity and animation are set after show(), once the dialog has its window.
        dialog.show();
        Window window = dialog.getWindow();
        DisplayUtil.measureView(recyclerView);

        int mExtentHeight = recyclerView.computeVerticalScrollExtent();

        // Cap the dialog height at 70% of the screen height
        int maxHeight = (int) (DisplayUtil.getDisplayMetrics(mContext).heightPixels * 0.7);
        // On a 1920px-tall screen the cap is 1344px, so a list measuring 800px wraps its content
        // and one measuring 1500px is clamped to 1344px.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, mExtentHeight <= maxHeight ? ViewGroup.LayoutParams.WRAP_CONTENT : maxHeight);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.PopAnimStyleBottom);
    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.ll_delete, R.id.ll_move, R.id.tv_modify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // With no option chosen, a toast is shown and nothing is sent.
                if (TextUtils.isEmpty(deleteType)) {
                    ToastUtils.showShort(R.string.goods_manage_select_delete_type);
                    return;
                }
                deleteCategory();
                break;
            case R.id.ll_delete:
                // Tapping the whole row toggles its checkbox, which runs the listener set in
                // initView and so updates deleteType.
                if (cbDelete.isChecked()) {
                    cbDelete.setChecked(false);
                } else {
                    cbDelete.setChecked(true);
                }
                break;
            case R.id.ll_move:
                if (cbMove.isChecked()) {
                    cbMove.setChecked(false);
                } else {
                    cbMove.setChecked(true);
                }
                break;
            case R.id.tv_modify:
                // Reopens the move dialog to change the target; the earlier pick stays flagged
                // through the selection flags.
                showMoveDialog();
                break;

        }
    }

    private void deleteCategory() {
        // Only the success path notifies EventBus subscribers and closes the screen; otherwise the
        // activity stays open.
        OkGo.<ResponseRoot>post("https://shop.example/v1/goods/cate/delete-cate")
                .params("cateId", cateId)
                .params("delType", deleteType)
                .params("toCateId", targetCateId)
                .execute(new DialogCallback<ResponseRoot>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        EventBus.getDefault().post(new TaggedValue<>("goods_cate_delete"));
                        finish();
                    }
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the bus does not keep a destroyed
        // activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void event(TaggedValue tag) {
    }
}
