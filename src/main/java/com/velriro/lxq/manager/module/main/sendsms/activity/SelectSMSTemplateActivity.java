/*
 * SMS template picker. initView sets up both lists and their taps, and initData fetches the whole
 * template list once. groupTemplates splits that list by category into the templates map, fills
 * the left list with one entry per category and shows the first category on the right. A category
 * tap only swaps the right list from the map, with no new request. A template tap posts the
 * template on EventBus as a tagged value and closes the screen.
 */
package com.velriro.lxq.manager.module.main.sendsms.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.sendsms.adapter.SMSTemplateAdapter;
import com.velriro.lxq.manager.module.main.sendsms.adapter.SMSTemplateListAdapter;
import com.velriro.lxq.manager.module.main.sendsms.bean.SMSTemplateBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择短信模板: categories on the left, the templates of the chosen category on the right. A
 * tapped template is posted as "select_sms_module" for SendSMSActivity and the screen closes.
 */
public class SelectSMSTemplateActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_category)
    RecyclerView rvCategory;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Left list. Its items are whole templates, each being the first template seen in its
     * category.
     */
    private SMSTemplateListAdapter categoryAdapter;
    private SMSTemplateAdapter templateAdapter;
    /**
     * Templates grouped by category name, in the order the server lists them.
     */
    private Map<String, List<SMSTemplateBean>> templates = new LinkedHashMap<>();

    @Override
    public int getContextResourceId() {
        return R.layout.send_sms_activity_select_template;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.coupon_select_sms_template_title);
        rvCategory.setLayoutManager(new LinearLayoutManager(mContext));
        categoryAdapter = new SMSTemplateListAdapter();
        rvCategory.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item's category name is the map key. A null or empty name selects the
                // group stored under the empty string.
                showCategory(categoryAdapter.getItem(position).getCateName());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        templateAdapter = new SMSTemplateAdapter();
        recyclerView.setAdapter(templateAdapter);
        templateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tag string is fixed, and the chosen template travels as the tagged value.
                TaggedValue<SMSTemplateBean> selected = new TaggedValue<>("select_sms_module");
                selected.setValue(templateAdapter.getItem(position));
                // Posted with post, not postSticky, so only subscribers registered at this moment
                // receive it.
                EventBus.getDefault().post(selected);
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // The request is tagged with this activity. A missing body or result leaves both lists as
        // they were.
        OkGo.<ResponseRoot<List<SMSTemplateBean>>>get("https://shopapi.example/api/product/sms/list-sms-template").tag(this)
                .execute(new DialogCallback<ResponseRoot<List<SMSTemplateBean>>>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot<List<SMSTemplateBean>>> response) {
                        if (response.body() != null && response.body().getResultObj() != null) {
                            groupTemplates(response.body().getResultObj());
                        }
                    }
                });
    }

    /**
     * The category list holds the first template of each category, which carries its name; the
     * first category is shown at once.
     */
    private void groupTemplates(List<SMSTemplateBean> list) {
        // Cleared first so that a repeated call rebuilds the groups instead of appending to old
        // ones.
        templates.clear();
        List<SMSTemplateBean> categories = new ArrayList<>();
        for (SMSTemplateBean bean : list) {
            // Null and empty names fall into one "" group, so they share one category entry.
            String cateName = TextUtils.isEmpty(bean.getCateName()) ? "" : bean.getCateName();
            if (!templates.containsKey(cateName)) {
                templates.put(cateName, new ArrayList<SMSTemplateBean>());
                // For example, templates A (cat X), B (cat Y) and C (cat X) give groups X=[A,C]
                // and Y=[B], and category entries [A,B]. The LinkedHashMap keeps them in server
                // order.
                categories.add(bean);
            }
            templates.get(cateName).add(bean);
        }
        categoryAdapter.setNewData(categories);
        // An empty answer adds no categories and leaves the template list unchanged.
        if (!categories.isEmpty()) {
            showCategory(categories.get(0).getCateName());
        }
    }

    private void showCategory(String cateName) {
        // Uses the same null-or-empty-to-"" rule as groupTemplates, so names taken from the
        // category list find their group.
        templateAdapter.setNewData(templates.get(TextUtils.isEmpty(cateName) ? "" : cateName));
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        // Back closes the screen without posting anything.
        finish();
    }
}
