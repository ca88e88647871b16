/*
 * The picker keeps one area list and one selected position per level, and currentLevel says which
 * level the tabs highlight and the list shows. The adapter and updateTabs both read that shared
 * state, so every change is followed by updateTabs and notifyDataSetChanged. Callers must call
 * setAreaList before the matching show call, because the list handed over waits in pendingAreas
 * until a show call uses it.
 */
package com.velriro.lxq.manager.module.my.selectshop.area;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import chihane.jdaddressselector.OnAddressSelectedListener;
import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.my.selectshop.bean.DistrictBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区镇选择器：顶部一行是各级已选的名称（当前级显示“请选择”），下面是当前级的区域列表。
 * 区域由调用方逐级从服务端加载后交给 setAreaList，再用 showProvinces/showCities/showDistricts/
 * showTowns 显示为对应的一级。点选一项先通知 OnAddressSelectedListener（从省起已选的各级），
 * 再通知 AreaSelectListener（该项的编码和级别），调用方据此加载下一级或结束选择。
 */
public class AreaPicker {
    /**
     * Fixes four tabs, four lists and four selection slots, indexed 0 to 3.
     */
    private static final int LEVEL_COUNT = 4;

    private Context context;
    private LinearLayout rootView;
    private TextView[] tabViews = new TextView[LEVEL_COUNT];
    private AreaAdapter adapter = new AreaAdapter();

    // 各级的区域列表和选中位置，-1 为未选
    private List<List<DistrictBean>> levelAreas = new ArrayList<>();
    private int[] selectedIndexes = new int[LEVEL_COUNT];
    // 当前显示的级别：0省 1市 2区 3镇
    private int currentLevel;
    /**
     * Set by setAreaList and cleared once a show call uses it, so a show call without a fresh
     * setAreaList only switches level.
     */
    private List<DistrictBean> pendingAreas;

    private OnAddressSelectedListener addressSelectedListener;
    private AreaSelectListener areaSelectListener;

    public AreaPicker(Context context) {
        this.context = context;
        // Every level starts with an empty list and -1, so getSelected returns null and the
        // adapter count is 0 before any data arrives.
        for (int i = 0; i < LEVEL_COUNT; i++) {
            levelAreas.add(new ArrayList<DistrictBean>());
            selectedIndexes[i] = -1;
        }
        int padding = context.getResources().getDimensionPixelOffset(R.dimen.dp15);
        rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        LinearLayout tabs = new LinearLayout(context);
        for (int i = 0; i < LEVEL_COUNT; i++) {
            final int level = i;
            TextView tab = new TextView(context);
            tab.setPadding(padding, padding, 0, padding);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passing null keeps that level's list and selection, so going back to an
                    // upper tab shows its old list with the chosen row highlighted.
                    showLevel(level, null);
                }
            });
            tabViews[i] = tab;
            tabs.addView(tab);
        }
        rootView.addView(tabs);
        ListView listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectArea(position);
            }
        });
        // Height 0 with weight 1 lets the list fill all the height below the tab row.
        rootView.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // With currentLevel 0 and nothing selected, only the first tab is shown, reading "请选择".
        updateTabs();
    }

    public View getView() {
        return rootView;
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.addressSelectedListener = listener;
    }

    public void setOnAreaSelectListener(AreaSelectListener listener) {
        this.areaSelectListener = listener;
    }

    /**
     * 交给选择器一级区域，随后的 show 方法决定它是哪一级
     *
     * @param level 区域级别（2省 3市 4区 5镇），只作说明
     */
    public void setAreaList(List<DistrictBean> areas, String level) {
        // The level argument is not stored; only the next show call decides the level.
        pendingAreas = areas;
    }

    public void showProvinces() {
        showLevel(0, pendingAreas);
    }

    public void showCities() {
        showLevel(1, pendingAreas);
    }

    public void showDistricts() {
        showLevel(2, pendingAreas);
    }

    public void showTowns() {
        showLevel(3, pendingAreas);
    }

    /**
     * 显示某一级；给了新列表时它替换这一级，并清掉这一级及以下的选择
     */
    private void showLevel(int level, List<DistrictBean> areas) {
        if (areas != null) {
            // Replacing a level resets its own selection and empties every deeper list. For
            // example, a new city list at level 1 clears the selections at levels 1 to 3 and
            // empties lists 2 and 3, but keeps the province selection.
            levelAreas.set(level, areas);
            for (int i = level; i < LEVEL_COUNT; i++) {
                selectedIndexes[i] = -1;
                if (i > level) {
                    levelAreas.set(i, new ArrayList<DistrictBean>());
                }
            }
            // Cleared so that a later show call cannot install the same list at another level.
            pendingAreas = null;
        }
        currentLevel = level;
        updateTabs();
        // The adapter reads currentLevel, so the list must be redrawn after the switch.
        adapter.notifyDataSetChanged();
    }

    private void selectArea(int position) {
        // The position comes from the list drawn for currentLevel, so it indexes that same list.
        DistrictBean area = levelAreas.get(currentLevel).get(position);
        selectedIndexes[currentLevel] = position;
        // 改选上一级时，下面各级作废
        for (int i = currentLevel + 1; i < LEVEL_COUNT; i++) {
            selectedIndexes[i] = -1;
            levelAreas.set(i, new ArrayList<DistrictBean>());
        }
        updateTabs();
        adapter.notifyDataSetChanged();
        // The address listener runs first, so it sees the state right after this click, before the
        // area listener loads and shows a next level.
        if (addressSelectedListener != null) {
            notifyAddressSelected();
        }
        if (areaSelectListener != null) {
            areaSelectListener.onAreaSelected(area.getAreaCode(), area.getAreaLevel());
        }
    }

    /**
     * Each level without a selection is passed as null. A selected area's code becomes the model's
     * id and its name becomes the model's name.
     */
    private void notifyAddressSelected() {
        Province province = null;
        City city = null;
        County county = null;
        Street street = null;
        DistrictBean area = getSelected(0);
        if (area != null) {
            province = new Province();
            province.id = area.getAreaCode();
            province.name = area.getAreaName();
        }
        area = getSelected(1);
        if (area != null) {
            city = new City();
            city.id = area.getAreaCode();
            city.name = area.getAreaName();
        }
        area = getSelected(2);
        if (area != null) {
            county = new County();
            county.id = area.getAreaCode();
            county.name = area.getAreaName();
        }
        area = getSelected(3);
        if (area != null) {
            street = new Street();
            street.id = area.getAreaCode();
            street.name = area.getAreaName();
        }
        addressSelectedListener.onAddressSelected(province, city, county, street);
    }

    private DistrictBean getSelected(int level) {
        int index = selectedIndexes[level];
        // An index is only set from a click on this level's list and is reset to -1 whenever that
        // list is replaced, so it stays in range.
        return index < 0 ? null : levelAreas.get(level).get(index);
    }

    /**
     * 已选的级别显示名称，当前级未选时显示“请选择”，其余隐藏
     */
    private void updateTabs() {
        // Example: with the province and city chosen and currentLevel 2, tabs 0 and 1 show names,
        // tab 2 reads "请选择" and tab 3 is hidden.
        for (int i = 0; i < LEVEL_COUNT; i++) {
            TextView tab = tabViews[i];
            DistrictBean selected = getSelected(i);
            if (selected != null) {
                tab.setText(selected.getAreaName());
                tab.setVisibility(View.VISIBLE);
            } else if (i == currentLevel) {
                tab.setText("请选择");
                tab.setVisibility(View.VISIBLE);
            } else {
                tab.setVisibility(View.GONE);
            }
            // The current level's tab takes the theme colour even when it shows a chosen name.
            tab.setTextColor(ContextCompat.getColor(context, i == currentLevel ? R.color.theme : R.color.text_title));
        }
    }

    private class AreaAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // The count follows currentLevel, so switching level switches the list contents
            // without swapping adapters.
            return levelAreas.get(currentLevel).size();
        }

        @Override
        public Object getItem(int position) {
            return levelAreas.get(currentLevel).get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Only TextViews are created here, so a recycled view can be cast safely.
            TextView textView = (TextView) convertView;
            if (textView == null) {
                int padding = context.getResources().getDimensionPixelOffset(R.dimen.dp15);
                textView = new TextView(context);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setPadding(padding, padding, padding, padding);
            }
            textView.setText(levelAreas.get(currentLevel).get(position).getAreaName());
            // Highlights the row chosen earlier at this level, for example after returning through
            // a tab.
            boolean selected = position == selectedIndexes[currentLevel];
            textView.setTextColor(ContextCompat.getColor(context, selected ? R.color.theme : R.color.text_title));
            return textView;
        }
    }
}
