/*
 * Wires the views of SpeakerSettingsActivity's layout into its fields and sends clicks on the back
 * icon and the two speaker rows to its single onViewClicked handler, then undoes all of it in
 * unbind. The constructor needs a source view that contains every listed id. unbind may run only
 * once, because it nulls target and a second call throws. The three clickable views are kept in
 * fields only so that unbind can detach their listeners.
 */
package com.velriro.lxq.manager.module.main.shopmanage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class SpeakerSettingsActivity_ViewBinding implements Unbinder {
    private SpeakerSettingsActivity target;

    private View ivBackView;

    private View llWifiSpeakerView;

    private View ll4gSpeakerView;

    /**
     * Each findRequiredView call throws when the id is absent from source, so a layout missing any
     * of these views fails here instead of leaving a field null.
     */
    public SpeakerSettingsActivity_ViewBinding(final SpeakerSettingsActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        view = Utils.findRequiredView(source, R.id.ll_wifi_speaker, "field 'llWifiSpeaker' and method 'onViewClicked'");
        // castView throws if the view found at ll_wifi_speaker is not a TextView; the same holds
        // for ll_4g_speaker below.
        target.llWifiSpeaker = Utils.castView(view, R.id.ll_wifi_speaker, "field 'llWifiSpeaker'", TextView.class);
        llWifiSpeakerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_4g_speaker, "field 'll4gSpeaker' and method 'onViewClicked'");
        target.ll4gSpeaker = Utils.castView(view, R.id.ll_4g_speaker, "field 'll4gSpeaker'", TextView.class);
        ll4gSpeakerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SpeakerSettingsActivity target = this.target;
        // target is read and cleared first, so a repeated unbind hits the null check and throws
        // instead of touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.line = null;
        target.llWifiSpeaker = null;
        target.ll4gSpeaker = null;

        // Removing the listeners drops the anonymous listeners, which reach the activity through
        // target, from the views.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        llWifiSpeakerView.setOnClickListener(null);
        llWifiSpeakerView = null;
        ll4gSpeakerView.setOnClickListener(null);
        ll4gSpeakerView = null;
    }
}
