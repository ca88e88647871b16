/*
 * Tests the adapter on a bare RecyclerView in a plain Activity rather than on the add-shop screen.
 * Each test builds the adapter with the area item layout and attaches it. It then forces a measure
 * and layout, so that rows exist as child views. One test checks the row text, the white
 * background of the selected row against a transparent one, and the position the click listener
 * reports. The other checks that an empty list shows only the empty view.
 */
package com.velriro.lxq.manager.module.my.selectshop.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.my.selectshop.bean.ShopCategoryBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The category list of the add-shop screen, bound as AddShopActivity binds it. */
@RunWith(RobolectricTestRunner.class)
public class CategoryAdapterTest {

    private Activity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
    }

    /**
     * RecyclerView creates no child views until it is measured and laid out; a fixed 480 by 800
     * box holds all three rows, so getChildAt reaches each one.
     */
    private void layout() {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    @Test
    public void bindsRowsMarksTheSelectedOneAndReportsTheClickedPosition() {
        List<ShopCategoryBean> items = new ArrayList<>();
        for (String name : new String[]{"餐饮", "零售", "美业"}) {
            ShopCategoryBean bean = new ShopCategoryBean();
            bean.setName(name);
            items.add(bean);
        }
        CategoryAdapter adapter = new CategoryAdapter(R.layout.select_shop_layout_select_area_item, items);
        // An array, so that the lambda can write the position; -1 means no click has come.
        final int[] clicked = {-1};
        adapter.setOnItemClickListener((a, view, position) -> clicked[0] = position);
        list.setAdapter(adapter);
        // Set after the adapter is attached but before layout, so the first bind already sees row
        // 1 as selected.
        adapter.setSelectedPosition(1);
        layout();

        assertEquals(3, list.getChildCount());
        assertEquals("美业", ((TextView) list.getChildAt(2).findViewById(R.id.tv_name)).getText().toString());
        assertEquals(activity.getResources().getColor(R.color.white),
                ((ColorDrawable) list.getChildAt(1).getBackground()).getColor());
        // A colour of 0 is fully transparent, the background of a row that is not selected.
        assertEquals(0, ((ColorDrawable) list.getChildAt(0).getBackground()).getColor());

        list.getChildAt(2).performClick();
        assertEquals(2, clicked[0]);
    }

    @Test
    public void showsTheEmptyViewForAnEmptyList() {
        CategoryAdapter adapter = new CategoryAdapter(R.layout.select_shop_layout_select_area_item, new ArrayList<>());
        TextView empty = new TextView(activity);
        empty.setText("暂无数据");
        adapter.setEmptyView(empty);
        list.setAdapter(adapter);
        layout();

        // The list holds a single child, the wrapper around the empty view, and no rows.
        assertEquals(1, list.getChildCount());
        assertEquals(View.VISIBLE, empty.getVisibility());
        // The empty view sits inside an extra layout within the list, so its grandparent is the
        // RecyclerView.
        assertEquals(list, empty.getParent().getParent());
    }
}
