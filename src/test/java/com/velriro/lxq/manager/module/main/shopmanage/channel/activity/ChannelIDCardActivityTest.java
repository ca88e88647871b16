/*
 * Tests the legal person's ID card step of a channel application. Each photo slot uploads a
 * picture and then calls the ID card OCR endpoint with a side parameter, and the OCR result fills
 * the name, number and validity dates. Saving is checked twice before it goes through: the
 * hand-held photo must be there, and the name must match the corpName passed in from the licence
 * step. After a successful save the bank card screen opens with that corpName.
 */
package com.velriro.lxq.manager.module.main.shopmanage.channel.activity;

import static com.velriro.lxq.manager.module.main.Taps.click;
import static com.velriro.lxq.manager.module.main.Taps.pickPhoto;
import static com.velriro.lxq.manager.module.main.Taps.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.module.main.Taps;

import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The legal person's ID card: front and back photos read by the server's OCR, the hand-held photo
 * this channel asks for, the name matched with the licence's, the card saved and the bank card next.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelIDCardActivityTest {

    /**
     * Both card sides use this endpoint and differ only in the side query parameter.
     */
    private static final String OCR = "/v1/ocr/get-id-card-info";
    private ShopServer server;
    private ChannelIDCardActivity idCard;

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

    /**
     * Each photo triggers an upload and then an OCR call, so both stubs are set before the tap;
     * the hand-held photo is given a null OCR body.
     */
    private void upload(int slot, String picPath, String ocr) throws Exception {
        server.ok("/v1/uploadimg/upload-pic-util", "{\"picPath\":\"" + picPath + "\"}");
        server.ok(OCR, ocr);
        click(idCard, slot);
        pickPhoto(idCard);
        server.settle();
    }

    @Test
    public void readsBothSidesAndSavesTheCard() throws Exception {
        // The saved ID card data loaded when the screen opens; the test gives only a corpName.
        server.ok("/v1/mybank/mybank-bank-bind-idcard-info", "{\"corpName\":\"李四\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelIDCardActivity.class)
                .putExtra("channelCode", "chunnel13").putExtra("corpName", "李四");
        idCard = Taps.open(ChannelIDCardActivity.class, intent);
        server.settle();

        upload(R.id.rl_photo1, "id/front.jpg", "{\"name\":\"李四\",\"num\":\"440301199001011234\"}");
        // The first slot is read as side face, and its imgUrl is the uploaded path behind the
        // picture host.
        assertEquals("face", server.request(OCR).queryParameter("side"));
        assertEquals("http://pic.shop.example/id/front.jpg", server.request(OCR).queryParameter("imgUrl"));
        upload(R.id.rl_photo2, "id/back.jpg", "{\"start_date\":\"20200101\",\"end_date\":\"长期\"}");
        // The second slot is read as side back, which supplies the validity dates.
        assertEquals("back", server.request(OCR).queryParameter("side"));
        assertEquals("李四", text(idCard, R.id.edt_name));
        assertEquals("440301199001011234", text(idCard, R.id.edt_id_card_num));
        // start_date 20200101 is shown as 2020-01-01, while the end_date shown in the OCR body
        // leaves the end time empty.
        assertEquals("2020-01-01", text(idCard, R.id.tv_start_time));
        assertEquals("", text(idCard, R.id.tv_end_time));
        // With both sides read, saving still needs the hand-held photo and says so in a toast.
        click(idCard, R.id.tv_ok);
        assertEquals("请上传手持身份证照片", ShadowToast.getTextOfLatestToast());

        upload(R.id.rl_photo3, "id/hold.jpg", "null");
        ((EditText) idCard.findViewById(R.id.edt_name)).setText("李五");
        click(idCard, R.id.tv_ok);
        assertEquals("身份证姓名需与营业执照的法人姓名一致", ShadowToast.getTextOfLatestToast());
        ((EditText) idCard.findViewById(R.id.edt_name)).setText("李四");
        // Once the name matches again, the save goes through with a null response body.
        server.ok("/v1/mybank/mybank-idcard-bind-save", "null");
        click(idCard, R.id.tv_ok);
        server.settle();
        HttpUrl sent = server.request("/mybank-idcard-bind-save");
        // The number is sent as idtCard and the three photos by their bare upload paths; the start
        // date keeps its reformatted shape.
        assertEquals("440301199001011234", sent.queryParameter("idtCard"));
        assertEquals("id/front.jpg", sent.queryParameter("frontCard"));
        assertEquals("id/back.jpg", sent.queryParameter("backCard"));
        assertEquals("id/hold.jpg", sent.queryParameter("idCardHoldPic"));
        assertEquals("2020-01-01", sent.queryParameter("idCardStartDate"));
        assertEquals("chunnel13", sent.queryParameter("chunnelCode"));
        // The bank card step follows, given the checked name as corpName.
        Intent next = shadowOf(idCard).getNextStartedActivity();
        assertEquals(ChannelBankCardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("李四", next.getStringExtra("corpName"));
    }
}
