/*
 * Tracks what is selected in the goods list's sort and filter bar and keeps the bound views styled
 * to match. The caller injects every view and the Context through the setters before any toggle
 * runs, because the panel, layout and checkbox views are used without null checks. The four sort
 * tabs share currentTab (0 none, 1 sales, 2 stock, 3 price, 4 profit), and selectTabLayout then
 * shows the one secondary layout that fits it. Two more exclusive groups are held in stockMode and
 * filterType, and dayRange chooses 7 or 30 days with both day tabs restyled together. The getters
 * hand the resulting state back to the caller.
 */
package com.velriro.lxq.manager.module.main.goodsmanage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velriro.lxq.manager.R;

/**
 * 商品管理页面的排序筛选面板的视图组件和逻辑操作
 */
public class GoodsFilterPanel {
    /**
     * The two non-empty values filterType can hold; the empty string means no stock or sale
     * filter.
     */
    private static final String FILTER_STOCK = "stock";
    private static final String FILTER_SALE = "sale";

    /**
     * 当前选中的排序标签，0 表示未选中
     */
    private int currentTab;
    /**
     * 7.按7天排序.30天：按30天排序
     */
    private int dayRange;
    /**
     * 库存 -1.默认 0.已售完 1.库存不足
     */
    private int stockMode;
    /**
     * Holds "", FILTER_STOCK or FILTER_SALE. It starts as null, and toggleStock and toggleSale
     * call equals on it, so reset or setFilterType must set it before either runs.
     */
    private String filterType;
    private TextView stockTab;
    private TextView saleTab;
    private TextView outOfStockTab;
    private TextView lowStockTab;
    private TextView salesSortTab;
    /**
     * A TextView, unlike priceSortLayout; it is shown only while currentTab is 1.
     */
    private TextView salesSortLayout;
    private TextView stockSortTab;
    private TextView stockSortLayout;
    private TextView priceSortTab;
    private TextView sevenDayTab;
    private View sevenDayIndicator;
    private TextView thirtyDayTab;
    private View thirtyDayIndicator;
    /**
     * Shared by the price sort (3) and the profit sort (4), which both also drive the day range
     * tabs.
     */
    private LinearLayout priceSortLayout;
    private TextView profitSortTab;
    /**
     * Shown when no sort tab is selected (currentTab 0).
     */
    private TextView allLayout;
    /**
     * updateCheckIcon reads this view's visibility to decide how the checkbox text looks.
     */
    private LinearLayout checkPanel;
    private LinearLayout mainPanel;
    private ImageView arrowImage;
    private TextView checkedText;
    private Context context;


    /**
     * Both the exit and cancel paths only return to the main panel and leave every filter value
     * unchanged.
     */
    public void exitCheckMode() {
        showMainPanel();
    }

    public void cancelCheckMode() {
        showMainPanel();
    }

    /**
     * Clears both the stock-level group and the stock/sale group, styles and values. currentTab,
     * dayRange and the sort tabs are left as they are.
     */
    public void reset() {
        resetStockTabs();
        resetSaleTabs();
        if (this.stockMode != -1) {
            this.stockMode = -1;
        }
        if (this.filterType != "") {
            this.filterType = "";
        }
    }

    /**
     * resetSaleTabs restyles both saleTab and stockTab, so stock and sale exclude each other, and
     * tapping the active one clears it. Example: filterType "sale", then toggleStock resets
     * saleTab, highlights stockTab and sets "stock".
     */
    public void toggleStock() {
        resetSaleTabs();
        if (this.filterType.equals(FILTER_STOCK)) {
            this.filterType = "";
        } else {
            highlightTab(this.stockTab);
            this.filterType = FILTER_STOCK;
        }
    }

    public void toggleSale() {
        resetSaleTabs();
        if (this.filterType.equals(FILTER_SALE)) {
            this.filterType = "";
        } else {
            highlightTab(this.saleTab);
            this.filterType = FILTER_SALE;
        }
    }

    /**
     * Out of stock (0) and low stock (1) exclude each other through stockMode, and tapping the
     * active one goes back to -1. Example: stockMode 1, then toggleOutOfStock resets lowStockTab,
     * highlights outOfStockTab and sets 0.
     */
    public void toggleOutOfStock() {
        resetStockTabs();
        if (this.stockMode == 0) {
            this.stockMode = -1;
        } else {
            highlightTab(this.outOfStockTab);
            if (this.stockMode != 0) {
                this.stockMode = 0;
            }
        }
    }

    public void toggleLowStock() {
        resetStockTabs();
        if (this.stockMode == 1) {
            this.stockMode = -1;
        } else {
            highlightTab(this.lowStockTab);
            this.stockMode = 1;
        }
    }

    /**
     * Does nothing if 7 is already chosen, so the day tabs are restyled only on a change.
     * setDayRange stores the value without any restyling.
     */
    public void setSevenDays() {
        if (this.dayRange != 7) {
            this.dayRange = 7;
            activateTab(this.sevenDayTab, this.sevenDayIndicator);
            dimTab(this.thirtyDayTab, this.thirtyDayIndicator);
        }
    }

    public void setThirtyDays() {
        if (this.dayRange != 30) {
            this.dayRange = 30;
            activateTab(this.thirtyDayTab, this.thirtyDayIndicator);
            dimTab(this.sevenDayTab, this.sevenDayIndicator);
        }
    }

    /**
     * Leaves check mode first. A second tap goes back to currentTab 0, so selectTabLayout shows
     * allLayout. Otherwise it forces dayRange to 7 and styles the seven-day tab active, even if 30
     * days was chosen before. Example: currentTab 1, then tapping profit resets every sort tab,
     * highlights profit and sets 4 and 7.
     */
    public void toggleProfitSort() {
        showMainPanel();
        if (this.currentTab == 4) {
            this.currentTab = 0;
            resetTab(this.profitSortTab);
        } else {
            this.currentTab = 4;
            //点击利润排序后，默认选中近七天
            resetSortTabs();
            highlightTab(this.profitSortTab);
            this.dayRange = 7;
            activateTab(this.sevenDayTab, this.sevenDayIndicator);
            dimTab(this.thirtyDayTab, this.thirtyDayIndicator);
        }
        selectTabLayout(this.currentTab);
    }

    /**
     * Same flow as the profit sort with tab 3. Both end up showing priceSortLayout and both reset
     * the range to seven days.
     */
    public void togglePriceSort() {
        showMainPanel();
        if (this.currentTab == 3) {
            this.currentTab = 0;
            resetTab(this.priceSortTab);
        } else {
            this.currentTab = 3;
            resetSortTabs();
            highlightTab(this.priceSortTab);
            this.dayRange = 7;
            activateTab(this.sevenDayTab, this.sevenDayIndicator);
            dimTab(this.thirtyDayTab, this.thirtyDayIndicator);
        }
        selectTabLayout(this.currentTab);
    }

    /**
     * Stock and sales sorting leave dayRange and the day tabs untouched.
     */
    public void toggleStockSort() {
        showMainPanel();
        if (this.currentTab == 2) {
            this.currentTab = 0;
            resetTab(this.stockSortTab);
        } else {
            this.currentTab = 2;
            resetSortTabs();
            highlightTab(this.stockSortTab);
        }
        selectTabLayout(this.currentTab);
    }

    public void toggleSalesSort() {
        showMainPanel();
        if (this.currentTab == 1) {
            this.currentTab = 0;
            resetTab(this.salesSortTab);
        } else {
            this.currentTab = 1;
            resetSortTabs();
            highlightTab(this.salesSortTab);
        }
        selectTabLayout(this.currentTab);
    }

    /**
     * Hides all four layouts and then shows one. A value outside 0 to 4 leaves all of them hidden.
     * The parameter shadows the field, so any int can be previewed without changing the state.
     */
    public void selectTabLayout(int currentTab) {
        this.allLayout.setVisibility(View.GONE);
        this.salesSortLayout.setVisibility(View.GONE);
        this.stockSortLayout.setVisibility(View.GONE);
        this.priceSortLayout.setVisibility(View.GONE);
        switch (currentTab) {
            case 0:
                this.allLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                this.salesSortLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                this.stockSortLayout.setVisibility(View.VISIBLE);
                break;
            case 3:
            case 4:
                this.priceSortLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * A null button is ignored, so tabs that were never injected are skipped quietly.
     */
    public void highlightTab(TextView button) {
        if (button == null) {
            return;
        }
        button.setTextAppearance(context, R.style.TextViewGoodsFilterSelected);
        button.setBackgroundResource(R.drawable.red_corners_rim_red);
    }

    public void resetTab(TextView button) {
        if (button == null) {
            return;
        }
        button.setTextAppearance(context, R.style.TextViewGoodsFilterNormal);
        button.setBackgroundResource(R.drawable.white_corners_grad);
    }

    /**
     * The indicator stays visible and only takes the plain background colour; the text is set to
     * the explain colour.
     */
    public void dimTab(TextView button, View indicator) {
        if (button == null || indicator == null) {
            return;
        }
        button.setTextColor(ContextCompat.getColor(context, R.color.text_explain));
        indicator.setBackgroundResource(R.color.background);
        indicator.setVisibility(View.VISIBLE);
    }

    public void activateTab(TextView button, View indicator) {
        if (button == null || indicator == null) {
            return;
        }
        button.setTextColor(ContextCompat.getColor(context, R.color.theme));
        indicator.setBackgroundResource(R.color.theme);
        indicator.setVisibility(View.VISIBLE);
    }

    /**
     * Resets all four sort tabs, including the one the caller is about to highlight, which leaves
     * exactly one selected.
     */
    public void resetSortTabs() {
        resetTab(this.profitSortTab);
        resetTab(this.salesSortTab);
        resetTab(this.stockSortTab);
        resetTab(this.priceSortTab);
    }

    public void resetStockTabs() {
        resetTab(this.lowStockTab);
        resetTab(this.outOfStockTab);
    }

    public void resetSaleTabs() {
        resetTab(this.saleTab);
        resetTab(this.stockTab);
    }

    /**
     * Hides the main panel and its arrow and then restyles the checkbox text to match.
     */
    public void showCheckPanel() {
        this.checkPanel.setVisibility(View.VISIBLE);
        this.mainPanel.setVisibility(View.GONE);
        this.arrowImage.setVisibility(View.GONE);
        updateCheckIcon();
    }

    public void showMainPanel() {
        this.mainPanel.setVisibility(View.VISIBLE);
        this.arrowImage.setVisibility(View.VISIBLE);
        this.checkPanel.setVisibility(View.GONE);
        updateCheckIcon();
    }

    /**
     * Decides the look from checkPanel's current visibility, so it has to run after that
     * visibility is set. The bounds are set to the drawable's minimum size because
     * setCompoundDrawables draws with the bounds already on the drawable. The icon goes on the
     * right side.
     */
    public void updateCheckIcon() {
        Drawable ic_checkbox;
        if (this.checkPanel.getVisibility() == View.GONE) {
            this.checkedText.setTextColor(ContextCompat.getColor(context, R.color.text_title));
            ic_checkbox = this.context.getResources().getDrawable(R.drawable.ic_order_checkbox_n);
            ic_checkbox.setBounds(0, 0, ic_checkbox.getMinimumWidth(), ic_checkbox.getMinimumHeight());
            this.checkedText.setCompoundDrawables(null, null, ic_checkbox, null);
        } else {
            this.checkedText.setTextColor(ContextCompat.getColor(context, R.color.theme));
            ic_checkbox = this.context.getResources().getDrawable(R.drawable.ic_order_checkbox_p);
            ic_checkbox.setBounds(0, 0, ic_checkbox.getMinimumWidth(), ic_checkbox.getMinimumHeight());
            this.checkedText.setCompoundDrawables(null, null, ic_checkbox, null);
        }
    }


    public void setStockTab(TextView stockTab) {
        this.stockTab = stockTab;
    }

    public void setSaleTab(TextView saleTab) {
        this.saleTab = saleTab;
    }

    public void setOutOfStockTab(TextView outOfStockTab) {
        this.outOfStockTab = outOfStockTab;
    }

    public void setLowStockTab(TextView lowStockTab) {
        this.lowStockTab = lowStockTab;
    }

    public void setSalesSortTab(TextView salesSortTab) {
        this.salesSortTab = salesSortTab;
    }

    public void setSalesSortLayout(TextView salesSortLayout) {
        this.salesSortLayout = salesSortLayout;
    }

    public void setStockSortTab(TextView stockSortTab) {
        this.stockSortTab = stockSortTab;
    }

    public void setStockSortLayout(TextView stockSortLayout) {
        this.stockSortLayout = stockSortLayout;
    }

    public void setPriceSortTab(TextView priceSortTab) {
        this.priceSortTab = priceSortTab;
    }

    public void setSevenDayTab(TextView sevenDayTab) {
        this.sevenDayTab = sevenDayTab;
    }

    public void setSevenDayIndicator(View sevenDayIndicator) {
        this.sevenDayIndicator = sevenDayIndicator;
    }

    public void setThirtyDayTab(TextView thirtyDayTab) {
        this.thirtyDayTab = thirtyDayTab;
    }

    public void setThirtyDayIndicator(View thirtyDayIndicator) {
        this.thirtyDayIndicator = thirtyDayIndicator;
    }

    public void setPriceSortLayout(LinearLayout priceSortLayout) {
        this.priceSortLayout = priceSortLayout;
    }

    public void setProfitSortTab(TextView profitSortTab) {
        this.profitSortTab = profitSortTab;
    }

    public void setAllLayout(TextView allLayout) {
        this.allLayout = allLayout;
    }

    public void setCheckPanel(LinearLayout checkPanel) {
        this.checkPanel = checkPanel;
    }

    public void setMainPanel(LinearLayout mainPanel) {
        this.mainPanel = mainPanel;
    }

    public void setArrowImage(ImageView arrowImage) {
        this.arrowImage = arrowImage;
    }

    public void setCheckedText(TextView checkedText) {
        this.checkedText = checkedText;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * These setters only store the value; the views change only through the toggles,
     * setSevenDays/setThirtyDays and selectTabLayout.
     */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
    }

    public int getDayRange() {
        return dayRange;
    }

    public void setDayRange(int dayRange) {
        this.dayRange = dayRange;
    }

    public int getStockMode() {
        return stockMode;
    }

    public void setStockMode(int stockMode) {
        this.stockMode = stockMode;
    }

    public String getFilterType() {
        return filterType;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
