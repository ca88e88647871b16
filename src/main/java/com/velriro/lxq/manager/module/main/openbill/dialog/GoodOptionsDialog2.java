/*
 * A reduced spec dialog that keeps only the title and confirm-button handling. setTitle writes
 * into titleView when it is present, and show hides positiveButton when no positive listener is
 * set, then clears the window background before showing.
 */
package com.velriro.lxq.manager.module.main.openbill.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.widget.TextView;

/**
 * 选择商品规格
 *
 */
public class GoodOptionsDialog2 extends AppCompatDialog {

    private TextView titleView;

    TextView positiveButton;

    @Override
    public void setTitle(CharSequence title) {
        if (titleView != null)
            titleView.setText(title);
    }


    @Override
    public void show() {
        positiveButton.setVisibility(positiveListener == null ? View.GONE : View.VISIBLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        super.show();
    }

    DialogInterface.OnClickListener positiveListener;

    protected GoodOptionsDialog2(Context context) {
        super(context);
    }

}
