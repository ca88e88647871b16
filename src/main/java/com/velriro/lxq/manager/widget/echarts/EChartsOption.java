/*
 * Builds ECharts options in Java with the GsonOption builder; its one method turns PieData entries
 * into a ring chart.
 */
package com.velriro.lxq.manager.widget.echarts;

import com.github.abel533.echarts.code.Orient;
import com.github.abel533.echarts.code.X;
import com.github.abel533.echarts.code.Y;
import com.github.abel533.echarts.data.PieData;
import com.github.abel533.echarts.json.GsonOption;
import com.github.abel533.echarts.series.Pie;

/**
 * 图表的 ECharts 配置。
 */
public class EChartsOption {

    /**
     * 环形饼图：每块的名称和数值来自 pieData，颜色按顺序取 colors；图例竖排在右侧。
     *
     * @return 没有数据时为 null
     */
    public static GsonOption getPieChartOptions(PieData[] pieData, String[] colors) {
        // A missing or empty array builds no option, so callers must handle null.
        if (pieData == null || pieData.length == 0) {
            return null;
        }
        GsonOption option = new GsonOption();
        if (colors != null) {
            // Without colors no palette is set, so ECharts falls back to its default colours.
            option.color((Object[]) colors);
        }
        // Legend names come from the same array in the same order, so each name matches its slice.
        Object[] names = new Object[pieData.length];
        for (int i = 0; i < pieData.length; i++) {
            names[i] = pieData[i].getName();
        }
        option.legend().data(names).orient(Orient.vertical).left(X.right).top(Y.center);

        Pie pie = new Pie();
        // An inner radius of 40% and an outer radius of 65% make the ring; centring it at 30%
        // across leaves the right side for the legend.
        pie.radius("40%", "65%").center("30%", "50%");
        pie.data((Object[]) pieData);
        option.series(pie);
        return option;
    }
}
