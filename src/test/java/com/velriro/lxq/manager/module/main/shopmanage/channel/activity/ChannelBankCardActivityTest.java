/*
 * Tests the settlement bank card step of a channel application for two channels with different
 * endpoints. The chunnel13 test goes through the mybank endpoints: a card photo is uploaded and
 * sent to OCR, which fills the account number, then the bank is picked from a dialog and a
 * sub-branch is searched in SelectSubBankActivity, and the save request is checked field by field.
 * The chunnel15 test goes through the fuyou endpoints with an account held by an authorised
 * person, whose ID card photos and authorisation letter the form also demands. Both tests share
 * the activity field so the upload helper can tap its photo slots.
 */
package com.velriro.lxq.manager.module.main.shopmanage.channel.activity;

import static com.velriro.lxq.manager.module.main.Taps.click;
import static com.velriro.lxq.manager.module.main.Taps.handBack;
import static com.velriro.lxq.manager.module.main.Taps.list;
import static com.velriro.lxq.manager.module.main.Taps.next;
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

import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The settlement bank card: the card photo read by the server's OCR, the bank picked from the
 * platform's list, its sub-branch searched and chosen, the card saved and the store photos next.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelBankCardActivityTest {

    /**
     * Stubbed per test and stopped in tearDown after every activity is ended.
     */
    private ShopServer server;
    /**
     * Set by each test before upload is called, since upload taps this screen's slots.
     */
    private ChannelBankCardActivity bankCard;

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
     * Stubs the upload response before the tap, because the picked photo is sent as soon as
     * pickPhoto returns; settling afterwards makes sure the returned picPath is stored before the
     * next step. Any OCR call the photo triggers must be stubbed by the caller before calling
     * this.
     */
    private void upload(int slot, String picPath) throws Exception {
        server.ok("/v1/uploadimg/upload-pic-util", "{\"picPath\":\"" + picPath + "\"}");
        click(bankCard, slot);
        pickPhoto(bankCard);
        server.settle();
    }

    @Test
    public void readsTheCardPicksBankAndBranchAndSavesIt() throws Exception {
        // The initial load of saved card data, sent as soon as the screen opens.
        server.ok("/v1/mybank/mybank-bank-bind-bankcard-info", "{\"corpName\":\"李四\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelBankCardActivity.class)
                .putExtra("channelCode", "chunnel13").putExtra("corpName", "李四");
        bankCard = Taps.open(ChannelBankCardActivity.class, intent);
        server.settle();

        // The OCR call is made right after the front photo uploads, so its stub must be in place
        // before upload runs.
        server.ok("/v1/ocr/get-bankcard-info", "{\"card_num\":\"6225880000001234\"}");
        upload(R.id.rl_photo1, "bank/front.jpg");
        // OCR gets the uploaded path prefixed with the picture host, while the save request
        // further down sends only the bare bank/front.jpg.
        assertEquals("http://pic.shop.example/bank/front.jpg", server.request("/get-bankcard-info").queryParameter("imgUrl"));
        // The OCR card_num fills the account number field directly.
        assertEquals("6225880000001234", text(bankCard, R.id.edt_account_no));
        upload(R.id.rl_photo2, "bank/back.jpg");

        // Choosing a branch before a bank is refused with a toast and no branch request, since the
        // branch list is queried by bank code.
        click(bankCard, R.id.ll_branch_bank);
        assertEquals("请先选择开户银行", ShadowToast.getTextOfLatestToast());
        server.ok("/v1/bank/find-bank-list", "[{\"bankCode\":\"308\",\"bankName\":\"招商银行\"}]");
        click(bankCard, R.id.ll_bank);
        server.settle();
        // The bank list dialog is added under an empty tag; confirming it with tv_sure picks the
        // single bank returned by find-bank-list.
        DialogFragment banks = (DialogFragment) bankCard.getSupportFragmentManager().findFragmentByTag("");
        click(banks.getDialog().findViewById(R.id.tv_sure));
        assertEquals("招商银行", text(bankCard, R.id.tv_bank));

        server.ok("/v1/bank/find-branch-bank-list", "[{\"branchCode\":\"308584000013\",\"branchName\":\"招商银行深圳分行\"}]");
        click(bankCard, R.id.ll_branch_bank);
        SelectSubBankActivity branches = next(bankCard, SelectSubBankActivity.class);
        server.settle();
        // The branch list is loaded with the code of the chosen bank, 308, not its name.
        assertEquals("308", server.request("/find-branch-bank-list").queryParameter("bankCode"));
        ((EditText) branches.findViewById(R.id.edt_search)).setText("深圳");
        click(branches, R.id.tv_search_go);
        server.settle();
        // A search reloads the same endpoint with the typed text as keyWord, keeping the bank
        // code.
        assertEquals("深圳", server.request("/find-branch-bank-list").queryParameter("keyWord"));
        click(list(branches.findViewById(R.id.recycler_view)).getChildAt(0));
        // handBack returns the chosen branch from SelectSubBankActivity to the card screen, which
        // shows its branchName.
        handBack(bankCard, branches);
        assertEquals("招商银行深圳分行", text(bankCard, R.id.tv_branch_bank));

        ((EditText) bankCard.findViewById(R.id.edt_account_name)).setText("李四");
        // The save returns a null body, which is enough for the screen to move on to the store
        // photos.
        server.ok("/v1/mybank/mybank-bankcard-bind-save", "null");
        click(bankCard, R.id.tv_ok);
        server.settle();
        HttpUrl sent = server.request("/mybank-bankcard-bind-save");
        // The channel code goes out under the name chunnelCode; the branch picked from the list is
        // sent by its branchCode as pbcBankId.
        assertEquals("chunnel13", sent.queryParameter("chunnelCode"));
        assertEquals("bank/front.jpg", sent.queryParameter("bankPic"));
        assertEquals("bank/back.jpg", sent.queryParameter("bankBackPic"));
        assertEquals("308", sent.queryParameter("bankTypeNo"));
        assertEquals("6225880000001234", sent.queryParameter("account"));
        assertEquals("李四", sent.queryParameter("acctName"));
        assertEquals("308584000013", sent.queryParameter("pbcBankId"));
        // After a successful save the next step is the store photo screen, given the same channel
        // code.
        Intent next = shadowOf(bankCard).getNextStartedActivity();
        assertEquals(ChannelStorePhotoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("chunnel13", next.getStringExtra("channelCode"));
    }

    @Test
    public void anAuthorisedPersonsAccountOfChunnel15() throws Exception {
        // The load for chunnel15 comes back filled in: accountType 3 together with merchantType 02
        // makes the screen show the authorised person's block, and the saved branch and phone are
        // reused by the save.
        server.ok("/v1/fuyou/bankcard-bind-info", "{\"corpName\":\"李四\",\"accountType\":\"3\",\"bankPic\":\"bank/front.jpg\","
                + "\"bankBackPic\":\"bank/back.jpg\",\"bankTypeName\":\"招商银行\",\"bankTypeNo\":\"308\","
                + "\"branchBankName\":\"招商银行深圳分行\",\"pbcBankId\":\"308584000013\",\"account\":\"6225880000001234\","
                + "\"reservedTelephone\":\"13800000000\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelBankCardActivity.class)
                .putExtra("channelCode", "chunnel15").putExtra("merchantType", "02");
        bankCard = Taps.open(ChannelBankCardActivity.class, intent);
        server.settle();
        // This endpoint takes the shop alias as loginShopAlias, not as shopAlias like the mybank
        // calls.
        assertEquals("S01", server.request("/v1/fuyou/bankcard-bind-info").queryParameter("loginShopAlias"));
        assertEquals(View.VISIBLE, bankCard.findViewById(R.id.ll_person_info).getVisibility());

        // The holder's ID front is read by the same ID card OCR endpoint that the ID card step
        // uses.
        server.ok("/v1/ocr/get-id-card-info", "{\"name\":\"王五\",\"num\":\"440301199202021234\",\"start_date\":\"20190101\","
                + "\"end_date\":\"长期\"}");
        upload(R.id.rl_photo3, "holder/front.jpg");
        // The OCR name replaces the account name, and the start date is reformatted: 20190101
        // becomes 2019-01-01.
        assertEquals("王五", text(bankCard, R.id.edt_account_name));
        assertEquals("2019-01-01", text(bankCard, R.id.tv_start_time));
        // Saving is blocked until the holder's ID back photo is uploaded; the toast names that
        // missing photo.
        click(bankCard, R.id.tv_ok);
        assertEquals("请上传被委托人身份证国徽面照片", ShadowToast.getTextOfLatestToast());
        upload(R.id.rl_photo4, "holder/back.jpg");
        // The fifth slot takes the settlement authorisation letter, sent below as
        // settleAuthLetterPhoto.
        upload(R.id.rl_photo5, "holder/letter.jpg");

        server.ok("/v1/fuyou/bankcard-bind-save", "null");
        click(bankCard, R.id.tv_ok);
        server.settle();
        // The save carries the OCR name and number, the uploaded holder photos and the
        // reservedTelephone and pbcBankId from the initial load.
        HttpUrl sent = server.request("/v1/fuyou/bankcard-bind-save");
        assertEquals("3", sent.queryParameter("accountType"));
        assertEquals("王五", sent.queryParameter("acctName"));
        assertEquals("440301199202021234", sent.queryParameter("authorizedPersonCertNo"));
        assertEquals("holder/front.jpg", sent.queryParameter("frontCardHolder"));
        assertEquals("holder/letter.jpg", sent.queryParameter("settleAuthLetterPhoto"));
        assertEquals("13800000000", sent.queryParameter("reservedTelephone"));
        assertEquals("308584000013", sent.queryParameter("pbcBankId"));
        // merchantType 02 from the launch intent is carried on to the next screen.
        assertEquals("02", shadowOf(bankCard).getNextStartedActivity().getStringExtra("merchantType"));
    }
}
