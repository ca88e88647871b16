/*
 * Wires ChannelIDCardActivity to the views of its inflated layout using ButterKnife. The
 * constructor looks up each view by resource id under the given source view and stores it in the
 * matching activity field. It also routes clicks from eight views, the three photo areas, the two
 * date rows, the confirm text, the example text and the back icon, to the one method
 * onViewClicked. It keeps those eight views in its own fields so that unbind can later detach
 * their listeners. unbind clears everything the constructor set and may run only once per binding.
 */
package com.velriro.lxq.manager.module.main.shopmanage.channel.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.widget.NoEmojiEditText;

public class ChannelIDCardActivity_ViewBinding implements Unbinder {
    /**
     * Set when the binding is built and nulled by unbind, so a null value here means the bindings
     * are already cleared.
     */
    private ChannelIDCardActivity target;
    /**
     * Each View field below holds a view that got a click listener, kept only so unbind can remove
     * that listener again.
     */
    private View rlPhoto1View;
    private View rlPhoto2View;
    private View llStartTimeView;
    private View llEndTimeView;
    private View tvOkView;
    private View rlPhoto3View;
    private View tvExample3View;
    private View ivBackView;

    /**
     * Lookups run in the order written, and each required lookup throws if its id is missing under
     * source or the view has the wrong type. On a layout without, say, R.id.tv_ok, construction
     * fails partway and leaves the earlier fields already assigned on target.
     */
    public ChannelIDCardActivity_ViewBinding(ChannelIDCardActivity target, View source) {
        this.target = target;

        // Reused scratch variable for the views that both fill a field and receive a click
        // listener.
        View view;
        // The quoted text only names the field in the error message when the lookup fails.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
        target.tvStep = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'tvStep'", TextView.class);
        target.ivPic1 = Utils.findRequiredViewAsType(source, R.id.iv_pic1, "field 'ivPic1'", ImageView.class);
        target.ivWatermark1 = Utils.findRequiredViewAsType(source, R.id.iv_watermark1, "field 'ivWatermark1'", ImageView.class);
        // Overlays are bound as plain View, with no cast, so any view type under that id is
        // accepted.
        target.viewOverlay1 = Utils.findRequiredView(source, R.id.view_overlay1, "field 'viewOverlay1'");
        target.ivTakePhoto1 = Utils.findRequiredViewAsType(source, R.id.iv_take_photo1, "field 'ivTakePhoto1'", ImageView.class);
        // Clickable views are found untyped first, because the same view object is needed both for
        // the cast and for the listener.
        view = Utils.findRequiredView(source, R.id.rl_photo1, "field 'rlPhoto1' and method 'onViewClicked'");
        target.rlPhoto1 = Utils.castView(view, R.id.rl_photo1, "field 'rlPhoto1'", RelativeLayout.class);
        // Stored here so the listener can be detached in unbind.
        rlPhoto1View = view;
        // The debouncing listener drops a second click that arrives before the main thread
        // re-enables clicks, so a quick double tap on a photo area opens its action once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every bound click ends in this one handler, so onViewClicked has to tell the
                // sources apart by the id of v.
                target.onViewClicked(v);
            }
        });
        target.ivPic2 = Utils.findRequiredViewAsType(source, R.id.iv_pic2, "field 'ivPic2'", ImageView.class);
        target.ivWatermark2 = Utils.findRequiredViewAsType(source, R.id.iv_watermark2, "field 'ivWatermark2'", ImageView.class);
        target.viewOverlay2 = Utils.findRequiredView(source, R.id.view_overlay2, "field 'viewOverlay2'");
        target.ivTakePhoto2 = Utils.findRequiredViewAsType(source, R.id.iv_take_photo2, "field 'ivTakePhoto2'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_photo2, "field 'rlPhoto2' and method 'onViewClicked'");
        target.rlPhoto2 = Utils.castView(view, R.id.rl_photo2, "field 'rlPhoto2'", RelativeLayout.class);
        rlPhoto2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The name and ID-number inputs use the project's NoEmojiEditText type, so the cast fails
        // if the layout declares a plain EditText under these ids.
        target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", NoEmojiEditText.class);
        target.edtIdCardNum = Utils.findRequiredViewAsType(source, R.id.edt_id_card_num, "field 'edtIdCardNum'", NoEmojiEditText.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_start_time, "field 'llStartTime' and method 'onViewClicked'");
        target.llStartTime = Utils.castView(view, R.id.ll_start_time, "field 'llStartTime'", LinearLayout.class);
        llStartTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_end_time, "field 'llEndTime' and method 'onViewClicked'");
        target.llEndTime = Utils.castView(view, R.id.ll_end_time, "field 'llEndTime'", LinearLayout.class);
        llEndTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edtAddress'", NoEmojiEditText.class);
        target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
        target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
        tvOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.tvStepContent = Utils.findRequiredViewAsType(source, R.id.tv_step_content, "field 'tvStepContent'", TextView.class);
        target.tvExplain1 = Utils.findRequiredViewAsType(source, R.id.tv_explain1, "field 'tvExplain1'", TextView.class);
        target.tvExplain2 = Utils.findRequiredViewAsType(source, R.id.tv_explain2, "field 'tvExplain2'", TextView.class);
        target.tvContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'tvContentTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        // The third photo group repeats the pattern of the first two: picture, watermark, overlay,
        // take-photo icon, and a clickable RelativeLayout bound further down.
        target.ivPic3 = Utils.findRequiredViewAsType(source, R.id.iv_pic3, "field 'ivPic3'", ImageView.class);
        target.ivWatermark3 = Utils.findRequiredViewAsType(source, R.id.iv_watermark3, "field 'ivWatermark3'", ImageView.class);
        target.viewOverlay3 = Utils.findRequiredView(source, R.id.view_overlay3, "field 'viewOverlay3'");
        target.ivTakePhoto3 = Utils.findRequiredViewAsType(source, R.id.iv_take_photo3, "field 'ivTakePhoto3'", ImageView.class);
        target.tvExplain3 = Utils.findRequiredViewAsType(source, R.id.tv_explain3, "field 'tvExplain3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_photo3, "field 'rlPhoto3' and method 'onViewClicked'");
        target.rlPhoto3 = Utils.castView(view, R.id.rl_photo3, "field 'rlPhoto3'", RelativeLayout.class);
        rlPhoto3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_example3, "field 'tvExample3' and method 'onViewClicked'");
        target.tvExample3 = Utils.castView(view, R.id.tv_example3, "field 'tvExample3'", TextView.class);
        tvExample3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The layout root is bound untyped, like the overlays.
        target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
        // The back icon is bound for its click only; no activity field receives it, so it is also
        // absent from the field clearing in unbind.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ChannelIDCardActivity target = this.target;
        // A second call fails here instead of throwing a NullPointerException on the already
        // cleared listener fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest of the teardown, so the guard above trips on any later call even
        // though the work below continues on the local copy.
        this.target = null;

        // Nulls every field the constructor assigned, including the clickable ones, which are also
        // detached below through their stored view references.
        target.tvTitle = null;
        target.tvTop = null;
        target.tvStep = null;
        target.ivPic1 = null;
        target.ivWatermark1 = null;
        target.viewOverlay1 = null;
        target.ivTakePhoto1 = null;
        target.rlPhoto1 = null;
        target.ivPic2 = null;
        target.ivWatermark2 = null;
        target.viewOverlay2 = null;
        target.ivTakePhoto2 = null;
        target.rlPhoto2 = null;
        target.edtName = null;
        target.edtIdCardNum = null;
        target.tvStartTime = null;
        target.llStartTime = null;
        target.tvEndTime = null;
        target.llEndTime = null;
        target.edtAddress = null;
        target.llAddress = null;
        target.tvOk = null;
        target.llContent = null;
        target.tvStepContent = null;
        target.tvExplain1 = null;
        target.tvExplain2 = null;
        target.tvContentTitle = null;
        target.tvContent = null;
        target.ivPic3 = null;
        target.ivWatermark3 = null;
        target.viewOverlay3 = null;
        target.ivTakePhoto3 = null;
        target.tvExplain3 = null;
        target.rlPhoto3 = null;
        target.tvExample3 = null;
        target.root = null;

        // Passing null removes the debouncing listener, whose anonymous class holds the activity
        // through the captured constructor parameter; the stored reference is dropped right after.
        rlPhoto1View.setOnClickListener(null);
        rlPhoto1View = null;
        rlPhoto2View.setOnClickListener(null);
        rlPhoto2View = null;
        llStartTimeView.setOnClickListener(null);
        llStartTimeView = null;
        llEndTimeView.setOnClickListener(null);
        llEndTimeView = null;
        tvOkView.setOnClickListener(null);
        tvOkView = null;
        rlPhoto3View.setOnClickListener(null);
        rlPhoto3View = null;
        tvExample3View.setOnClickListener(null);
        tvExample3View = null;
        // The back icon is reachable only through this stored reference, because no activity field
        // holds it.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
