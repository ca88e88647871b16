/*
 * Connects WiFiSpeakerUnbindActivity to its layout: the constructor fills the four view fields and
 * sends clicks on the bind text and the back button to onViewClicked, and unbind clears the fields
 * and detaches both listeners. tvBindView and backView are kept only for that detach step.
 */
package com.velriro.lxq.manager.module.main.shopmanage.wifispeaker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

@SuppressWarnings("unchecked")
public class WiFiSpeakerUnbindActivity_ViewBinding implements Unbinder {

    private WiFiSpeakerUnbindActivity target;
    private View tvBindView;
    private View backView;

    public WiFiSpeakerUnbindActivity_ViewBinding(WiFiSpeakerUnbindActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvHandle = Utils.findRequiredViewAsType(source, R.id.tv_handle, "field 'tvHandle'", TextView.class);
        View view;
        // tv_bind is both a bound field and a click target, so one lookup serves both, and
        // castView checks its type.
        view = Utils.findRequiredView(source, R.id.tv_bind, "field 'tvBind' and method 'onViewClicked'");
        target.tvBind = Utils.castView(view, R.id.tv_bind, "field 'tvBind'", TextView.class);
        tvBindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.editImageView = Utils.findRequiredViewAsType(source, R.id.edit_imageView, "field 'editImageView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        // Clicks are debounced, so a fast double tap on back or bind reaches onViewClicked once,
        // and one tap on bind starts only one permission request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        WiFiSpeakerUnbindActivity target = this.target;
        // Throws on a second unbind because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvHandle = null;
        target.tvBind = null;
        target.editImageView = null;

        tvBindView.setOnClickListener(null);
        tvBindView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
