/*
 * Renders the list of timed-special activities. Each row shows the activity name with its goods
 * count, a coloured status, a start–end date range, and a five-column grid of up to five goods
 * pictures. The grid uses the inner GoodsPicAdapter, which is created fresh on every bind and
 * sizes each picture from the screen width. Touches on the grid are passed to the row's root view,
 * and taps on the option icon go to the child-click listener.
 */
package com.velriro.lxq.manager.module.main.timedspecials.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.timedspecials.bean.TimedSpecialsBean;
import com.velriro.lxq.manager.util.DateUtils;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.util.glide.GlideImageHelp;

import java.util.ArrayList;
import java.util.List;

public class TimedSpecialsAdapter extends BaseQuickAdapter<TimedSpecialsBean, BaseViewHolder> {

    public TimedSpecialsAdapter() {
        super(R.layout.timed_specials_item_main);
    }

    @Override
    protected void convert(BaseViewHolder helper, TimedSpecialsBean item) {
        renderActivity(helper, item);
    }

    protected void renderActivity(BaseViewHolder helper, TimedSpecialsBean item) {
        final View rootView = helper.getView(R.id.root);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_status = helper.getView(R.id.tv_status);
        TextView tv_date = helper.getView(R.id.tv_date);
        RecyclerView recycler_view = helper.getView(R.id.recycler_view);
        // The ternary covers only the name. An empty name gives an empty name part, and the
        // goods count is still shown.
        setStyledText((TextUtils.isEmpty(item.getActivityName()) ? "" : item.getActivityName()) + mContext.getString(R.string.timed_specials_goods_num, item.getGoodsNum()), tv_name);

        tv_status.setText(TextUtils.isEmpty(item.getActivityStatusStr()) ? "" : item.getActivityStatusStr());
        // Only the three listed status values set a colour. Any other value, or an empty status,
        // keeps whatever colour the TextView already has.
        if (!TextUtils.isEmpty(item.getActivityStatus()))
            switch (item.getActivityStatus()) {
                case "unstart":
                    tv_status.setTextColor(mContext.getResources().getColor(R.color.black));
                    break;
                case "started":
                    tv_status.setTextColor(mContext.getResources().getColor(R.color.theme));
                    break;
                case "ended":
                    tv_status.setTextColor(mContext.getResources().getColor(R.color.text_explain));
                    break;
            }

        // Both times are formatted with the dotted year-month-day pattern and filled into the
        // data_data string as start and end.
        tv_date.setText(mContext.getString(R.string.data_data, DateUtils.getData(DateUtils.mDateFormat_yMd_dot, item.getStartTime()), DateUtils.getData(DateUtils.mDateFormat_yMd_dot, item.getEndTime())));
        // A new layout manager and adapter are set on every bind, so the grid always starts from
        // this item's pictures rather than from a recycled row's.
        recycler_view.setLayoutManager(new GridLayoutManager(mContext, 5));
        GoodsPicAdapter adapter = new GoodsPicAdapter();
        recycler_view.setAdapter(adapter);
        List<String> images = new ArrayList<>();
        // A null or empty image list leaves the grid empty.
        if (null != item.getGoodsImgList() && item.getGoodsImgList().size() > 0) {
            for (int i = 0; i < item.getGoodsImgList().size(); i++) {
                // Only the first five images are kept, which is one row of the five-column grid.
                // For example, eight images give five.
                if (i < 5)
                    images.add(item.getGoodsImgList().get(i));
            }
        }
        adapter.addData(images);
        helper.addOnClickListener(R.id.iv_option);
        // Passes grid touches to the root's onTouchEvent, so touching the pictures acts as
        // touching the row. The returned result decides whether the grid consumes the event.
        recycler_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return rootView.onTouchEvent(event);
            }

        });
    }

    /**
     * Styles the text before the first full-width bracket at 16 dip in the title colour.
     * Everything from that bracket on gets 13 dip in the explain colour. indexOf finds the first
     * bracket, so a bracket inside the activity name would move the split point there.
     */
    private void setStyledText(String text, TextView tv) {
        int all_length = text.length();
        int index_of = text.indexOf("（");//索引
        // Without the bracket there is no split point for the spans
        if (index_of < 0) {
            tv.setText(text);
            return;
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // For "Sale（3）", index_of is 4. Characters 0 to 3 get the large title style, and
        // characters 4 to the end get the smaller explain style.
        builder.setSpan(new AbsoluteSizeSpan(16, true), 0, index_of, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_title)), 0, index_of, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(13, true), index_of, all_length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_explain)), index_of, all_length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(builder);
    }

    /**
     * Binds one picture path per grid cell for the activity rows built in renderActivity.
     */
    class GoodsPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public GoodsPicAdapter() {
            super(R.layout.timed_specials_item_main_pic);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            renderPic(helper, item);
        }

        protected void renderPic(BaseViewHolder helper, String item) {
            ImageView iv_pic = helper.getView(R.id.iv_pic);
            // Both dimensions are converted to pixels and truncated to int.
            int paddingLeft = (int) mContext.getResources().getDimension(R.dimen.dp30);
            int prefer = (int) mContext.getResources().getDimension(R.dimen.dp7);

            // Five per row less a gap each. With a screen width of 1080, paddingLeft at 90 and
            // prefer at 21: (1080 - 90) / 5 - 21 = 177.
            int w_h = (ScreenUtils.getScreenWidth() - paddingLeft) / 5 - prefer;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w_h, w_h);
            iv_pic.setLayoutParams(layoutParams);

            // Glide is asked for the same square size, so the loaded image matches the cell.
            GlideImageHelp.getInstance().display(mContext, StringBuilderUtils.getPicPath(item), iv_pic, w_h, w_h, GlideImageHelp.optionsGoods);
        }
    }
}
