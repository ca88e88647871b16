/*
 * Binds SMSTemplateAdapter rows from Gson-parsed beans in a RecyclerView and checks each row's
 * header and text. Both templates share one templateName, so the header shows once, on row 0. The
 * second template has no templateContent, so its content text is empty.
 */
package com.velriro.lxq.manager.module.main.sendsms.adapter;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.sendsms.bean.SMSTemplateBean;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The template list of the SMS screen, filled from the server's JSON: only the first row shows the
 * type header, and a template without content shows an empty text.
 */
@RunWith(RobolectricTestRunner.class)
public class SMSTemplateAdapterTest {

    @Test
    public void onlyTheFirstRowShowsTheTypeHeader() {
        Gson gson = new Gson();
        SMSTemplateBean first = gson.fromJson("{\"templateName\":\"节日问候\",\"templateContent\":\"新年快乐\"}", SMSTemplateBean.class);
        // templateContent is absent here, so Gson leaves that field unset, and the row is expected
        // to show an empty string.
        SMSTemplateBean second = gson.fromJson("{\"templateName\":\"节日问候\"}", SMSTemplateBean.class);
        SMSTemplateAdapter adapter = new SMSTemplateAdapter();
        adapter.setNewData(Arrays.asList(first, second));

        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
        // The list is measured and laid out at 720 by 1280 so that it binds and attaches child
        // views; before layout getChildAt would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);

        TextView firstType = list.getChildAt(0).findViewById(R.id.tv_type);
        assertEquals(View.VISIBLE, firstType.getVisibility());
        assertEquals("节日问候", firstType.getText().toString());
        assertEquals("新年快乐", ((TextView) list.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.tv_type).getVisibility());
        assertEquals("", ((TextView) list.getChildAt(1).findViewById(R.id.tv_content)).getText().toString());
    }
}
