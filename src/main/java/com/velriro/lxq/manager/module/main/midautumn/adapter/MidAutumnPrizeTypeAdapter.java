/*
 * Shows one row per prize slot of the activity: a slot type label, plus either the configured
 * prize with its image and quantity or a prompt to set one. Whether the slot is configured comes
 * from isAdded. The set and delete controls are exposed to the hosting screen as child-click
 * targets.
 */
package com.velriro.lxq.manager.module.main.midautumn.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.midautumn.bean.PrizeSetBean;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.util.glide.GlideImageHelp;

import java.util.List;

public class MidAutumnPrizeTypeAdapter extends BaseQuickAdapter<
        PrizeSetBean,
        BaseViewHolder> {

    public MidAutumnPrizeTypeAdapter(List data) {
        super(R.layout.mid_autumn_item_prize_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PrizeSetBean item) {
        bindPrizeType(helper, item);
    }

    protected void bindPrizeType(BaseViewHolder holder, PrizeSetBean bean) {

        TextView typeView = holder.getView(R.id.tv_type);
        TextView nameView = holder.getView(R.id.tv_name);
        TextView numView = holder.getView(R.id.tv_num);
        TextView setView = holder.getView(R.id.tv_set);
        ImageView headView = holder.getView(R.id.iv_head);
        ImageView addView = holder.getView(R.id.iv_delete);
        RelativeLayout rl_prize = holder.getView(R.id.rl_prize);

        int type = bean.getType();
        String typeName = "";
        // Types 1 to 6 map to fixed labels; any other value leaves the label empty.
        switch (type) {
            case 1:
                typeName = mContext.getString(R.string.mid_autumn_type_1);
                break;
            case 2:
                typeName = mContext.getString(R.string.mid_autumn_type_2);
                break;
            case 3:
                typeName = mContext.getString(R.string.mid_autumn_type_3);
                break;
            case 4:
                typeName = mContext.getString(R.string.mid_autumn_type_4);
                break;
            case 5:
                typeName = mContext.getString(R.string.mid_autumn_type_5);
                break;
            case 6:
                typeName = mContext.getString(R.string.mid_autumn_type_6);
                break;
        }
        typeView.setText(typeName);

        // Configured slots show the name, the count and the delete icon, and hide the set prompt;
        // unconfigured slots do the reverse.
        if (bean.isAdded()) {
            //名称
            nameView.setText(TextUtils.isEmpty(bean.getPrizeName()) ? "" : bean.getPrizeName());
            //数量
            numView.setText(mContext.getString(R.string.mid_autumn_num2, bean.getPrizeNum()));

            rl_prize.setVisibility(View.VISIBLE);
            setView.setVisibility(View.GONE);
            addView.setVisibility(View.VISIBLE);

            // Gift prizes use their own picture or the default gift icon, while coupon and common
            // prizes use fixed icons. Each comparison calls equals on the literal, so a null prize
            // type matches no branch and the image view is left as it is.
            if ("gift".equals(bean.getPrizeType())) {
                if (!TextUtils.isEmpty(bean.getPrizePic())) {
                    GlideImageHelp.getInstance().display(mContext,
                            StringBuilderUtils.getPicPath(bean.getPrizePic()),
                            headView);
                } else {
                    headView.setImageResource(R.drawable.ic_gift);
                }
            } else if ("ticket".equals(bean.getPrizeType())) {
                headView.setImageResource(R.drawable.mid_autumn_coupon);
            } else if ("common".equals(bean.getPrizeType())) {
                headView.setImageResource(R.drawable.mid_autumn_common);
            }

        } else {
            // INVISIBLE rather than GONE keeps the prize area's space in the layout while it is
            // hidden.
            rl_prize.setVisibility(View.INVISIBLE);
            setView.setVisibility(View.VISIBLE);
            addView.setVisibility(View.GONE);
        }
        // Both listeners are registered on every bind, whichever view is visible; the hosting
        // screen tells them apart by view id.
        holder.addOnClickListener(R.id.tv_set);
        holder.addOnClickListener(R.id.iv_delete);

    }
}
