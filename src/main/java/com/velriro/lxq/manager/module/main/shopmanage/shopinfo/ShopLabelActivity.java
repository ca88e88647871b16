/*
 * Lets the user choose up to three shop tags, mixing tags from a server-fed recommended list with
 * custom tags typed into a dialog, then posts them as one comma-joined string. selectedTags backs
 * the shown list and ends with a "+添加标签" placeholder whenever it holds fewer than three real tags.
 * pickedTags and selectedIndexes track the chosen recommended tags, and maxSelectCount is the
 * recommended quota left after custom tags. initData fills selectedTags from the "label" extra.
 * The recommended tags then load, restoreSelection runs, and every later edit (a tag click, a
 * delete, or the dialog) rebuilds the placeholder and refreshes the selected adapter.
 */
package com.velriro.lxq.manager.module.main.shopmanage.shopinfo;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.shopmanage.shopinfo.bean.ShopLabelBean;
import com.velriro.lxq.manager.util.EdtFilterUtils;
import com.velriro.lxq.manager.util.KeyBoardUtil;
import com.velriro.lxq.manager.widget.NoSymbolEditText;
import com.velriro.lxq.manager.widget.taglayout.MyTagAdapter;
import com.velriro.lxq.manager.widget.taglayout.MyTagLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ShopLabelActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.frame)
    FrameLayout frame;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tag_flow_layout_recommend)
    MyTagLayout tagFlowLayoutRecommend;
    @BindView(R.id.tag_flow_layout_selected)
    MyTagLayout tagFlowLayoutSelected;
    /**
     * 存储所有的标签作为用户当前选中的标签
     */
    private List<String> selectedTags;
    /**
     * 从推荐标签中选中的标签
     */
    private List<String> pickedTags = new ArrayList<>();
    /**
     * 所有的推荐标签
     */
    private List<String> recommendTags;
    /**
     * 保存recommend中选中的标签的索引
     */
    Set<Integer> selectedIndexes = new HashSet<>();
    /**
     * 推荐标签最大可选数
     */
    private int maxSelectCount = 3;
    /**
     * 是否含有加号标签
     */
    private boolean hasAddButton;
    /**
     * 加号按钮的标签名称
     */
    private String addButtonText = "+添加标签";
    /**
     * 上一次选中的标签个数
     */
    private int lastSelectedCount;
    /**
     * 已选标签适配器
     */
    private MyTagAdapter<String> selectedAdapter;
    /**
     * 推荐标签适配器
     */
    private MyTagAdapter<String> recommendAdapter;

    @Override
    public int getContextResourceId() {
        return R.layout.shop_manage_activity_shop_label;
    }

    @Override
    public void initView() {
        // Both setup methods create the lists that initData and the handlers write to, so initView
        // has to run before initData.
        tvTitle.setText(R.string.shop_info_label);
        tvRight.setText(R.string.done);

        // 将标签填充到子标签布局
        setupSelectedTags();
        // 将推荐标签填充到推荐标签布局
        setupRecommendTags();
    }

    /**
     * 将标签填充到子标签布局
     */
    private void setupSelectedTags() {
        // The selected list starts empty. initData adds the tags from the intent, and
        // restoreSelection redraws them once the recommended tags arrive.
        selectedTags = new ArrayList<>();
        selectedAdapter = new MyTagAdapter<String>(selectedTags) {
            @Override
            public View getView(FlowLayout parent, int position, String bean) {
                return createSelectedView(parent, position, bean);
            }

            public View createSelectedView(FlowLayout parent, final int position, final String label) {
                // 已选标签的布局
                View labelView = getLayoutInflater().inflate(R.layout.shop_manage_item_shop_label_selected, tagFlowLayoutSelected, false);
                final TextView tvLabel = labelView.findViewById(R.id.tv_label);
                tvLabel.setText(label);
                final ImageView ivDeleteLabel = labelView.findViewById(R.id.iv_delete_label);
                // 最后一个为加号标签时显示为添加按钮
                if (position == selectedTags.size() - 1 && addButtonText.equals(label)) {
                    tvLabel.setBackgroundResource(R.drawable.white_corners_dash_gray);
                    tvLabel.setTextColor(getResources().getColor(R.color.text_content));
                    ivDeleteLabel.setVisibility(View.GONE);
                    tvLabel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 添加新的标签
                            showAddLabelDialog();
                        }
                    });
                } else {
                    tvLabel.setBackgroundResource(R.drawable.red_corners_label_selected);
                    tvLabel.setTextColor(getResources().getColor(R.color.white));
                    ivDeleteLabel.setVisibility(View.VISIBLE);
                    ivDeleteLabel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // selectedTags is longer than pickedTags when it holds a custom tag or
                            // the placeholder; a label not in pickedTags is then a custom tag.
                            // Deleting it gives back its slot. Example: selected [A, x, +添加标签],
                            // picked [A], deleting x makes 3 > 1 and x is not picked, so
                            // maxSelectCount goes from 2 to 3.
                            if (selectedTags.size() > pickedTags.size() && !pickedTags.contains(label)) {
                                // 如果手动添加的标签进行了删除，则需要把额外的最大标签限制去掉
                                maxSelectCount++;
                                tagFlowLayoutRecommend.setMaxSelectCount(maxSelectCount);
                            }

                            // selectedIndexes is rebuilt from scratch after label leaves
                            // pickedTags, so only positions still picked stay marked. Example:
                            // recommended [A, B, C], picked [A, C], deleting C leaves picked [A]
                            // and indexes {0}.
                            selectedIndexes.clear();
                            pickedTags.remove(label);
                            for (int i = 0; i < recommendTags.size(); i++) {
                                if (!recommendTags.get(i).equals(label)) {
                                    for (String pickedTag : pickedTags) {
                                        if (recommendTags.get(i).equals(pickedTag)) {
                                            selectedIndexes.add(i);
                                        }
                                    }
                                }
                            }
                            // 将新选中的标签传递给recommendAdapter
                            recommendAdapter.setSelectedList(selectedIndexes);
                            // Syncing the count here makes the next recommended click compare
                            // against the count after this delete, not the one before it.
                            lastSelectedCount = selectedIndexes.size();

                            // The loop removes the first equal entry and breaks at once, so it
                            // never goes on iterating a list it has just changed. hasAddButton
                            // stops a second placeholder from being added; for example, three real
                            // tags minus one leaves two plus a new placeholder.
                            for (String searchTag : selectedTags) {
                                if (searchTag.equals(label)) {
                                    selectedTags.remove(label);
                                    if (!hasAddButton) {
                                        selectedTags.add(addButtonText);
                                        hasAddButton = true;
                                    }
                                    selectedAdapter.notifyDataChanged();
                                    break;
                                }
                            }
                        }
                    });
                }

                return labelView;
            }
        };
        // 将子适配器填充到子布局
        tagFlowLayoutSelected.setAdapter(selectedAdapter);
    }

    /**
     * 将推荐标签填充到推荐标签布局
     */
    private void setupRecommendTags() {
        recommendTags = new ArrayList<>();
        // Recommended tags only show text. Which ones look selected comes from setSelectedList,
        // and the cap comes from setMaxSelectCount.
        recommendAdapter = new MyTagAdapter<String>(recommendTags) {
            @Override
            public View getView(FlowLayout parent, int position, String bean) {
                return createRecommendView(parent, position, bean);
            }

            public View createRecommendView(FlowLayout parent, int position, String label) {
                // 推荐标签的布局
                View labelView = getLayoutInflater().inflate(R.layout.shop_manage_item_shop_label_recommend, tagFlowLayoutRecommend, false);
                TextView tvLabel = (TextView) labelView.findViewById(R.id.tv_label);
                tvLabel.setText(label);
                return labelView;
            }
        };
        tagFlowLayoutRecommend.setAdapter(recommendAdapter);
        tagFlowLayoutRecommend.setOnTagClickListener(new MyTagLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // count is compared with lastSelectedCount further down to tell whether this click
                // selected or deselected a tag.
                Set<Integer> selectedSet = tagFlowLayoutRecommend.getSelectedList();
                // 当前选中的标签个数
                int count = selectedSet.size();

                // The placeholder is taken out first so that the size checks count only real tags.
                // It is added back at the end while there are fewer than three.
                selectedTags.remove(addButtonText);
                // With fewer than three real tags, each selected recommended tag that is not yet
                // picked is appended to both lists. Example: selected [X], picked [], selection
                // {1} with B at index 1 gives picked [B] and selected [X, B].
                if (selectedTags.size() < 3) {
                    // 已选标签不足3个时，将新选中的推荐标签加入已选标签
                    for (int index : selectedSet) {
                        String tag = recommendTags.get(index);
                        if (!pickedTags.contains(tag)) {
                            pickedTags.add(tag);
                            selectedTags.add(tag);
                        }
                    }
                } else if (pickedTags.size() == 1) {
                    // 已选标签已满且只有一个推荐标签时，直接替换该标签
                    String sourceTag = pickedTags.get(0);
                    // With three real tags and exactly one picked, the picked tag is replaced in
                    // place in both lists by each selected tag whose text differs. Example:
                    // selected [X, Y, A] with B newly selected becomes [X, Y, B].
                    int tagsIndex = selectedTags.indexOf(sourceTag);
                    int pickedIndex = pickedTags.indexOf(sourceTag);
                    for (int index : selectedSet) {
                        String tag = recommendTags.get(index);
                        if (!sourceTag.equals(tag)) {
                            pickedTags.set(pickedIndex, tag);
                            selectedTags.set(tagsIndex, tag);
                        }
                    }
                }

                // A smaller selection means the clicked position was deselected, so its text
                // leaves both lists. Example: last 2, now 1, clicking C removes C.
                if (lastSelectedCount > count) {
                    // 选择的标签个数相较前一次减少
                    // 根据位置信息删除标签
                    pickedTags.remove(recommendTags.get(position));
                    selectedTags.remove(recommendTags.get(position));
                }
                // Saved so the next click can compare against it.
                lastSelectedCount = count;

                // The placeholder is appended, and the flag set, only while fewer than three real
                // tags remain.
                if (selectedTags.size() < 3) {
                    // 已选标签中添加"+添加标签"按钮
                    hasAddButton = true;
                    selectedTags.add(addButtonText);
                } else {
                    hasAddButton = false;
                }
                // 刷新已选标签
                selectedAdapter.notifyDataChanged();
                return true;
            }
        });
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String label = intent.getStringExtra("label");
        if (!TextUtils.isEmpty(label)) {
            // split keeps empty parts except trailing ones, so "a,,b" yields a, an empty tag, and
            // b, while "a,b," yields just a and b.
            String[] strings = label.split(",");
            for (String s : strings) {
                selectedTags.add(s);
            }
        }
        // 加载推荐标签数据
        loadRecommendTags();
    }

    /**
     * 还原选中的标签
     */
    private void restoreSelection() {
        // Every recommended position whose text is already selected is marked and recorded as
        // picked. Example: recommended [A, B, C], selected [A, Z] gives indexes {0} and picked
        // [A].
        for (int i = 0; i < recommendTags.size(); i++) {
            for (String pickedTag : selectedTags) {
                if (recommendTags.get(i).equals(pickedTag)) {
                    //还原选中的标签
                    selectedIndexes.add(i);
                    pickedTags.add(pickedTag);
                }
            }
        }
        // 自定义标签占用名额，减少推荐标签的最大可选数
        int customerCount = selectedTags.size() - selectedIndexes.size();
        // Each selected tag not in the recommendations uses up one slot. In the example above,
        // customerCount is 1 and maxSelectCount drops from 3 to 2.
        maxSelectCount -= customerCount;
        tagFlowLayoutRecommend.setMaxSelectCount(maxSelectCount);
        recommendAdapter.setSelectedList(selectedIndexes);

        // The placeholder is added only after the counting above, so it is never counted as a
        // custom tag.
        if (selectedTags.size() < 3) {
            hasAddButton = true;
            selectedTags.add(addButtonText);
        }

        // Taken from the layout after setSelectedList so that the first click compares against the
        // restored selection.
        lastSelectedCount = tagFlowLayoutRecommend.getSelectedList().size();
        selectedAdapter.notifyDataChanged();
    }

    /**
     * 加载推荐标签数据
     */
    private void loadRecommendTags() {
        // The request is tagged with the activity so it can be cancelled by that tag.
        OkGo.<ResponseRoot<List<ShopLabelBean>>>get("https://shopapi.app.example/v1/shop/list-recommend-tags")
                .tag(this)
                .execute(new DialogCallback<ResponseRoot<List<ShopLabelBean>>>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot<List<ShopLabelBean>>> response) {
                        List<ShopLabelBean> resultObj = response.body().getResultObj();
                        // A null result leaves the recommended list empty and skips
                        // restoreSelection. The quota then stays at 3 and no placeholder is added.
                        if (resultObj != null) {
                            for (ShopLabelBean bean : resultObj) {
                                recommendTags.add(bean.getTagName());
                            }
                            recommendAdapter.notifyDataChanged();
                            // 恢复选择的标签
                            restoreSelection();
                        }
                    }
                });
    }

    /**
     * 添加新的自定义标签
     */
    private void showAddLabelDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(ShopLabelActivity.this, R.style.AlertDialog).create();
        View view = getLayoutInflater().inflate(R.layout.dialog_edit, null);
        dialog.setView(view);
        final NoSymbolEditText editText = view.findViewById(R.id.edt_name);
        editText.setHint(R.string.shop_info_enter_label_hint);
        // The filter helper is given a limit of 6 characters for a new tag.
        editText.setFilters(EdtFilterUtils.InputFilterEdtMaxLength(6));
        KeyBoardUtil.getInstance(mContext).show(editText);
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is trimmed. Empty input, or input equal to any current entry including the
                // placeholder text, shows a toast and keeps the dialog open.
                String etString = editText.getText().toString().trim();
                if (TextUtils.isEmpty(etString)) {
                    ToastUtils.showShort(R.string.shop_info_enter_label_hint);
                } else if (selectedTags.contains(etString)) {
                    ToastUtils.showShort(R.string.shop_info_add_label_already);
                } else {
                    KeyBoardUtil.getInstance(mContext).hide(editText);
                    dialog.dismiss();
                    // The placeholder is removed before the new tag is appended so that the tag
                    // lands before it.
                    selectedTags.remove(addButtonText);
                    // Typed text that matches a recommended tag counts as picking it: it joins
                    // pickedTags and the recommended layout is re-marked, with no change to the
                    // quota. Any other text is a custom tag and uses up one recommended slot.
                    if (recommendTags.contains(etString)) {
                        selectedTags.add(etString);
                        pickedTags.add(etString);
                        selectedIndexes.clear();
                        for (int i = 0; i < recommendTags.size(); i++) {
                            for (String pickedTag : pickedTags) {
                                if (recommendTags.get(i).equals(pickedTag)) {
                                    selectedIndexes.add(i);
                                }
                            }
                        }
                        recommendAdapter.setSelectedList(selectedIndexes);
                        lastSelectedCount = selectedIndexes.size();
                    } else {
                        selectedTags.add(etString);
                        // 将最大可选标签数减少
                        maxSelectCount--;
                        tagFlowLayoutRecommend.setMaxSelectCount(maxSelectCount);
                    }
                    if (selectedTags.size() < 3) {
                        hasAddButton = true;
                        selectedTags.add(addButtonText);
                    } else {
                        hasAddButton = false;
                    }
                    // 刷新已选标签
                    selectedAdapter.notifyDataChanged();

                }
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtil.getInstance(mContext).hide(editText);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back closes the screen without saving anything.
                finish();
                break;
            case R.id.tv_right:
                saveLabels();
                break;
        }
    }

    /**
     * 保存标签
     */
    private void saveLabels() {
        // 移除"+添加标签"标签
        selectedTags.remove(addButtonText);
        // The placeholder is dropped so it is never sent. Later refreshes add it back only through
        // the size checks.
        hasAddButton = false;
        // 用逗号拼接标签
        StringBuffer labels = new StringBuffer();
        // Joins the tags with commas and no trailing comma. Example: [A, B] gives "A,B", and an
        // empty list gives "".
        for (int i = 0; i < selectedTags.size(); i++) {
            String label = selectedTags.get(i);
            if (i == selectedTags.size() - 1) {
                labels.append(label);
            } else {
                labels.append(label).append(",");
            }
        }
        // 保存标签
        saveTags(labels.toString());
    }

    /**
     * 保存标签
     */
    private void saveTags(String s) {
        // Posts the joined tags as the form field "tags". Only onSuccess sets RESULT_OK and closes
        // the screen.
        OkGo.<ResponseRoot>post("https://shopapi.app.example/v1/shop/save-shop-tags")
                .tag(this)
                .params("tags", s)
                .execute(new DialogCallback<ResponseRoot>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                });
    }
}
