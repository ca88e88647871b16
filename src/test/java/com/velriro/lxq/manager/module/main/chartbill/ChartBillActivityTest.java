/*
 * Drives the sales chart screen against ShopServer answers registered in setUp. Each test logs in,
 * saves the B_BILL_REPORT_SELECT permission and registers answers for the cashier list and the
 * bill analysis. It then builds ChartBillActivity and calls server.settle() before reading any
 * view. The first test reads the day page, picks a cashier and then a month through their dialogs,
 * and checks the query parameters of the analysis request after each pick. The second test moves
 * the pager to its second page and follows the share button into ChartBillShareActivity.
 */
package com.velriro.lxq.manager.module.main.chartbill;

import static com.velriro.lxq.manager.module.main.Taps.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.jzxiang.pickerview.wheel.WheelView;
import com.mob.MobSDK;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.base.App;
import com.velriro.lxq.manager.module.main.chartbill.activity.ChartBillActivity;
import com.velriro.lxq.manager.module.main.chartbill.activity.ChartBillShareActivity;
import com.velriro.lxq.manager.module.my.AccountPermissionUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sales charts: the day's figures for the whole shop, one cashier's, a picked month's, and the chart shared. */
@RunWith(RobolectricTestRunner.class)
public class ChartBillActivityTest {

    /**
     * A new ShopServer is created for each test in setUp and stopped in tearDown, so answers
     * registered in one test do not carry into the next.
     */
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = new ShopServer();
        ShopServer.logIn();
        // Saved before any activity is built, so the chart screen starts with this single
        // permission granted.
        AccountPermissionUtils.savePermissions(RuntimeEnvironment.getApplication(),
                "[{\"functionCode\":\"B_BILL_REPORT_SELECT\"}]");
        // This analysis answer serves both tests. It holds one day's sales, payments split into
        // 1000 by weixin and 234.5 in cash, and income for two days.
        server.ok("/v1/bill/cashier-list", "[{\"merId\":\"101\",\"realName\":\"李\",\"accountType\":\"cashier\"}]")
                .ok("/v1/bill/bill-analysis", "{\"salesAnalysis\":[{\"totalSum\":1234.5,\"totalSumRate\":-12.5,"
                        + "\"sumCount\":8,\"averagePrice\":154.31}],\"goodsOrderInfo\":[{\"goodsOrder\":3}],"
                        + "\"memberInfo\":{\"memberUpCount\":2},\"casher\":{\"casherInfo\":[{\"casherName\":\"李\","
                        + "\"casherTotal\":1234.5}]},\"payTypeInfo\":[{\"payType\":\"weixin\",\"payTypeTotal\":1000},"
                        + "{\"payType\":\"cash\",\"payTypeTotal\":234.5}],\"incomeInfo\":[{\"dayDate\":\"2024-05-02\","
                        + "\"dayTotal\":1234.5},{\"dayDate\":\"2024-05-01\",\"dayTotal\":800}],"
                        + "\"tradeTypeInfo\":[{\"tradeType\":\"appGather\",\"payTypeTotal\":1234.5}]}");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Casts the view found under id to TextView. It throws NullPointerException if the id is
     * missing, and ClassCastException if the id names another view type.
     */
    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void dayFiguresForTheShopThenTheCashiersAndAPickedMonth() throws Exception {
        ChartBillActivity charts = Robolectric.buildActivity(ChartBillActivity.class).setup().get();
        server.settle();
        // The test takes fragment 0 of the activity's fragment manager as the day page, and
        // fragment 1 further down as the month page, so it relies on that order.
        Fragment day = charts.getSupportFragmentManager().getFragments().get(0);
        View screen = day.getView();
        assertEquals("1234.50", text(screen, R.id.tv_GMV));
        // The answer's rate of -12.5 is shown without its sign, as 12.5%.
        assertEquals("12.5%", text(screen, R.id.tv_today_rate));
        assertEquals("8", text(screen, R.id.tv_trade_number));
        assertEquals("微信：¥1000.00", text(screen, R.id.tv_wechat));
        // With this data the online total equals the weixin 1000, and the 记账及其他 total equals the
        // cash 234.5. Both are shown with two decimals.
        assertEquals("在线收款：¥1000.00", text(screen, R.id.tv_payment_total));
        assertEquals("记账及其他：¥234.50", text(screen, R.id.tv_bill_total));

        click(screen.findViewById(R.id.tv_role));
        // Idling the main looper runs the pending fragment transaction, so the cashier dialog is
        // already among the day page's child fragments when they are read.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment cashiers = (DialogFragment) day.getChildFragmentManager().getFragments().get(0);
        ((WheelView) cashiers.getDialog().findViewById(R.id.year)).setCurrentItem(1);
        // The wheel was moved to its second item. The assertions show that this item is the
        // cashier from /v1/bill/cashier-list: its merId 101 goes out with accountType dayIncome,
        // and its name replaces the role label.
        click(cashiers.getDialog().findViewById(R.id.tv_sure));
        server.settle();
        HttpUrl asked = server.request("/v1/bill/bill-analysis");
        assertEquals("101", asked.queryParameter("merId"));
        assertEquals("dayIncome", asked.queryParameter("accountType"));
        assertEquals("李", text(screen, R.id.tv_role));

        Fragment month = charts.getSupportFragmentManager().getFragments().get(1);
        click(month.getView().findViewById(R.id.tv_date));
        DialogFragment picker = (DialogFragment) month.getChildFragmentManager().findFragmentByTag("year_month");
        // The month picker is found by its year_month tag and confirmed without turning its
        // wheels. So endTime is the current month in yyyy-MM form, and merId is empty, which is
        // the shop-wide query, even though a cashier was picked on the day page.
        click(picker.getDialog().findViewById(R.id.tv_sure));
        server.settle();
        asked = server.request("/v1/bill/bill-analysis");
        assertEquals("monthIncome", asked.queryParameter("accountType"));
        assertEquals(new SimpleDateFormat("yyyy-MM").format(new Date()), asked.queryParameter("endTime"));
        assertEquals("", asked.queryParameter("merId"));
    }

    @Test
    public void sharesTheMonthChartToWeChat() throws Exception {
        MobSDK.init(App.getInstance()); // as App.initThirdPartySdks does at the start
        // Installs a package under WeChat's name in the shadow package manager, so WeChat counts
        // as installed when the share is made.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        ChartBillActivity charts = Robolectric.buildActivity(ChartBillActivity.class).setup().get();
        server.settle();
        ((ViewPager) charts.findViewById(R.id.viewpager)).setCurrentItem(1); // swiped to 月账单
        click(charts, R.id.tv_right);

        // The share button starts ChartBillShareActivity. Building the activity from that same
        // intent gives the title 分享月账单, because the month page is current.
        Intent toShare = shadowOf(charts).getNextStartedActivity();
        assertEquals(ChartBillShareActivity.class.getName(), toShare.getComponent().getClassName());
        ChartBillShareActivity share = Robolectric.buildActivity(ChartBillShareActivity.class, toShare).setup().get();
        assertEquals("分享月账单", text(share.getWindow().getDecorView(), R.id.tv_title));
        // Tapping WeChat in the latest dialog ends in the 分享成功 toast.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_wechat));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }
}
