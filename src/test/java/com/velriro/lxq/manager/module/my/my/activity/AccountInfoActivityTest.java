/*
 * Drives the account info screen with a logged-in session and a ShopServer answering
 * merchant-info, update-merchant-info and upload. The first test checks that the loaded info fills
 * the views and the UserSettings name. It then checks that a gender tap and a birthday picked in
 * the date dialog are each sent at once as an update. The second test feeds the screen a picked
 * photo, then a cropped one, through receiveResult, and checks that the path returned by the
 * upload is sent as the new head picture.
 */
package com.velriro.lxq.manager.module.my.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.RadioButton;
import android.widget.TextView;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.account.UserSettings;
import com.velriro.lxq.manager.widget.photoselect.ImageInfo;
import com.velriro.lxq.manager.widget.photoselect.PhotoCropActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/** Account info from the my page: the merchant's info is shown, gender, birthday and head picture are changed in place. */
@RunWith(RobolectricTestRunner.class)
public class AccountInfoActivityTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = new ShopServer();
        ShopServer.logIn();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void showsTheAccountAndChangesGenderAndBirthday() throws Exception {
        // sex 1 is expected to check rb_male, and the birthday sets the picker's starting date.
        server.ok("/v1/merchants/merchant-info", "{\"realName\":\"王五\",\"phone\":\"13800000000\",\"qq\":\"10001\","
                + "\"weixin\":\"wx5\",\"birthday\":\"1990-05-06\",\"sex\":1}");
        server.ok("/v1/merchants/update-merchant-info", "null");
        AccountInfoActivity info = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
        server.settle();
        assertEquals("王五", ((TextView) info.findViewById(R.id.tv_nick)).getText().toString());
        assertEquals("10001", ((TextView) info.findViewById(R.id.tv_qq)).getText().toString());
        assertTrue(((RadioButton) info.findViewById(R.id.rb_male)).isChecked());
        // The loaded name is also written into UserSettings.
        assertEquals("王五", UserSettings.getInstance().getName());

        // Tapping tv_famale sends sex "2" at once, with no separate save step.
        info.findViewById(R.id.tv_famale).performClick();
        server.settle();
        assertEquals("2", server.request("/v1/merchants/update-merchant-info").queryParameter("sex"));

        info.findViewById(R.id.ll_birth).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker opens at the stored birthday's year, 1990.
        assertEquals(1990, picker.getDatePicker().getYear());
        // DatePicker months count from 0, so (1991, 0, 2) is 2 January 1991, which is sent as
        // "1991-01-02".
        picker.updateDate(1991, 0, 2);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        server.settle();
        assertEquals("1991-01-02", server.request("/v1/merchants/update-merchant-info").queryParameter("birthday"));
    }

    @Test
    public void uploadsAPickedAndCroppedHeadPicture() throws Exception {
        // A minimal info reply, since this test only needs the screen to load.
        server.ok("/v1/merchants/merchant-info", "{\"realName\":\"王五\"}");
        server.ok("/v1/uploadimg/upload-pic-util", "{\"picPath\":\"head/7.jpg\"}");
        server.ok("/v1/merchants/update-merchant-info", "null");
        AccountInfoActivity info = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
        info.findViewById(R.id.ll_head).performClick();
        // The head row starts a picker activity, whose result is supplied by hand below.
        Intent pick = shadowOf(info).getNextStartedActivity();
        // A real temporary file, so that both the Uri and the cropped path point at a file that
        // exists.
        File photo = File.createTempFile("head", ".jpg");
        // The picker result is a list of ImageInfo under "data", holding the file's Uri string.
        ArrayList<ImageInfo> picked = new ArrayList<>(Collections.singletonList(new ImageInfo(Uri.fromFile(photo).toString())));
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", picked));
        // A picked photo leads to the crop screen rather than straight to upload.
        Intent crop = shadowOf(info).getNextStartedActivity();
        assertEquals(PhotoCropActivity.class.getName(), crop.getComponent().getClassName());

        // The crop result uses the same "data" extra but holds a plain file path instead of a Uri.
        ArrayList<ImageInfo> cropped = new ArrayList<>(Collections.singletonList(new ImageInfo(photo.getPath())));
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        server.settle();
        // The picPath from the upload reply is sent as headPic in the update.
        assertEquals("head/7.jpg", server.request("/v1/merchants/update-merchant-info").queryParameter("headPic"));
    }
}
