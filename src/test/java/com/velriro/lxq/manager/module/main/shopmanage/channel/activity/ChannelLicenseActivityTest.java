/*
 * Tests the business licence step, the first form of a channel application. The screen loads saved
 * data for the channel code; with none, saving is refused until a photo is uploaded. The uploaded
 * photo goes to the licence OCR endpoint, whose answer reveals and fills the form. The legal
 * person's name must contain only Chinese characters and the end date can be set from a year-month
 * dialog. The save request is checked field by field, and the ID card step is opened with the name
 * typed here.
 */
package com.velriro.lxq.manager.module.main.shopmanage.channel.activity;

import static com.velriro.lxq.manager.module.main.Taps.click;
import static com.velriro.lxq.manager.module.main.Taps.pickPhoto;
import static com.velriro.lxq.manager.module.main.Taps.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.module.main.Taps;
import com.velriro.lxq.manager.util.DateUtils;

import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The business licence of a channel application: the photo is uploaded and read by the server's
 * OCR, the form it fills is checked and saved, and the ID card step follows.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelLicenseActivityTest {

    /**
     * Stubbed per test and stopped in tearDown after all activities are ended.
     */
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = new ShopServer();
        ShopServer.logIn();
    }

    @After
    public void tearDown() throws Exception {
        Taps.endAll();
        server.stop();
    }

    @Test
    public void readsTheLicencePhotoAndSavesTheForm() throws Exception {
        // A null body means no saved licence, so the form starts empty.
        server.ok("/v1/mybank/mybank-bank-bind-licence-info", "null");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelLicenseActivity.class)
                .putExtra("channelCode", "chunnel13").putExtra("channelName", "网商银行");
        ChannelLicenseActivity license = Taps.open(ChannelLicenseActivity.class, intent);
        server.settle();
        assertEquals("chunnel13", server.request("/mybank-bank-bind-licence-info").queryParameter("chunnelCode"));
        // Without a photo, saving stops with the string resource's toast and sends nothing.
        click(license, R.id.tv_ok);
        assertEquals(license.getString(R.string.channel_upload_license_pic_toast), ShadowToast.getTextOfLatestToast());

        server.ok("/v1/uploadimg/upload-pic-util", "{\"picPath\":\"lic/1.jpg\"}");
        server.ok("/v1/ocr/get-business-license-info", "{\"name\":\"星辰商贸有限公司\",\"reg_num\":\"91440300MA5F000000\","
                + "\"person\":\"Li Si\",\"establish_date\":\"20150301\",\"valid_period\":\"29991231\",\"business\":\"日用百货\"}");
        click(license, R.id.rl_photo);
        pickPhoto(license);
        server.settle();
        // Unlike the ID card and bank card screens, the licence OCR gets a cert/ segment between
        // the picture host and the uploaded path.
        assertEquals("http://pic.shop.example/cert/lic/1.jpg",
                server.request("/get-business-license-info").queryParameter("imgUrl"));
        // The form content appears only once the OCR answer has arrived.
        assertEquals(View.VISIBLE, license.findViewById(R.id.ll_content).getVisibility());
        assertEquals("星辰商贸有限公司", text(license, R.id.edt_company_name));
        // establish_date 20150301 is reformatted to 2015-03-01.
        assertEquals("2015-03-01", text(license, R.id.tv_start_time));
        assertEquals("", text(license, R.id.tv_end_time)); // a licence without end date

        click(license, R.id.tv_ok);
        // The OCR person Li Si is in Latin letters, so the Chinese-only rule on the legal person's
        // name rejects the save.
        assertEquals("法人姓名不能含有非中文字符", ShadowToast.getTextOfLatestToast());
        ((EditText) license.findViewById(R.id.edt_legal_person)).setText("李四");
        click(license, R.id.ll_end_time); // the end date picked by hand: from today on
        // The year_month dialog is confirmed without moving its wheels, which gives today's date.
        click(((DialogFragment) license.getSupportFragmentManager().findFragmentByTag("year_month"))
                .getDialog().findViewById(R.id.tv_sure));
        // Today is formatted with the same DateUtils pattern the screen uses, so the assertion
        // holds on any day.
        String today = DateUtils.getData(DateUtils.mDateFormat_yMd, System.currentTimeMillis());
        assertEquals(today, text(license, R.id.tv_end_time));
        server.ok("/v1/mybank/mybank-licence-bind-save", "null");
        click(license, R.id.tv_ok);
        server.settle();
        HttpUrl sent = server.request("/mybank-licence-bind-save");
        // The company name is sent as mchntShortName and the registration number as licId; the end
        // date picked by hand becomes licValidity.
        assertEquals("星辰商贸有限公司", sent.queryParameter("mchntShortName"));
        assertEquals("91440300MA5F000000", sent.queryParameter("licId"));
        assertEquals("2015-03-01", sent.queryParameter("licStartDate"));
        assertEquals(today, sent.queryParameter("licValidity"));
        assertEquals("lic/1.jpg", sent.queryParameter("licPic"));
        // shopAlias is added by the activity; the intent never carried it.
        assertEquals("S01", sent.queryParameter("shopAlias"));
        Intent next = shadowOf(license).getNextStartedActivity();
        assertEquals(ChannelIDCardActivity.class.getName(), next.getComponent().getClassName());
        // corpName is the legal person's name as typed, which the ID card step later compares
        // against.
        assertEquals("李四", next.getStringExtra("corpName"));
        assertEquals("chunnel13", next.getStringExtra("channelCode"));
    }
}
