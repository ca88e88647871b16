/*
 * Shows member level choices as cards, each listing its level names one per line. The card whose
 * level type code matches selectedLevel is drawn as selected. The base class binds first through
 * convert and bindLevelItem, which set the text colour, padding, shadow and check icon.
 * onBindViewHolder then changes the row's margins based on its position and on whether it is
 * selected. setSelectedLevel stores the new bean and redraws all rows so the previously selected
 * card is reset. Selection is matched by level type code, so an item with a null code is never
 * drawn as selected.
 */
package com.velriro.lxq.manager.module.main.membermanage.adapter;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.App;
import com.velriro.lxq.manager.module.main.membermanage.bean.MemberSystsemBean;
import com.velriro.lxq.manager.util.DisplayUtil;
import com.velriro.lxq.manager.widget.shadowdrawable.ShadowDrawable;

/**
 * 会员级别名称-适配器
 */

public class SelectLevelNameAdapter extends BaseQuickAdapter<MemberSystsemBean, BaseViewHolder> {
    /**
     * Currently chosen level, or null for none. The field is package-private and is also exposed
     * through getSelectedLevel.
     */
    MemberSystsemBean  selectedLevel;
    public SelectLevelNameAdapter() {
        super(R.layout.member_manage_layout_select_level_name_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, MemberSystsemBean item) {
        bindLevelItem(holder,item);
    }

    public MemberSystsemBean getSelectedLevel() {
        return selectedLevel;
    }

    public void setSelectedLevel(MemberSystsemBean selectedLevel) {
        this.selectedLevel = selectedLevel;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Unlike the other list adapters here, the base binding runs before the margins are
        // changed. getItem(position) is then read again to decide the selection for the margin
        // rules.
        super.onBindViewHolder(holder, position);
        MemberSystsemBean item = getItem(position);
        if(null != mData && mData.size() > 0){
            if(null != holder.itemView && null != holder.itemView.getLayoutParams()){
                int margin8 = mContext.getResources().getDimensionPixelOffset(R.dimen.dp8);
                int margin15 = mContext.getResources().getDimensionPixelOffset(R.dimen.dp15);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                // The first two positions get a 15dp top margin when unselected; later positions
                // get 8dp on all sides. A selected card loses its side and bottom margins. It
                // keeps an 8dp top margin at positions 0 and 1 and has no margin at all further
                // down. For example, an unselected card at position 1 gets 8, 15, 8, 8, and a
                // selected card at position 3 gets 0, 0, 0, 0.
                if(position < 2){
                    if(selectedLevel == null || item.getLevelTypeCode() == null || !item.getLevelTypeCode().equals(selectedLevel.getLevelTypeCode())){
                        layoutParams.setMargins(margin8,margin15,margin8,margin8);
                    }else {
                        layoutParams.setMargins(0,margin8,0,0);
                    }
                }else{
                    if(selectedLevel == null || item.getLevelTypeCode() == null || !item.getLevelTypeCode().equals(selectedLevel.getLevelTypeCode())){
                        layoutParams.setMargins(margin8,margin8,margin8,margin8);
                    }else {
                        layoutParams.setMargins(0,0,0,0);
                    }
                }
            }
        }
    }

    protected void bindLevelItem(BaseViewHolder holder, MemberSystsemBean bean) {
        ImageView iv_select = holder.getView(R.id.iv_select);
        TextView tv_content = holder.getView(R.id.tv_content);
        LinearLayout ll_root = holder.getView(R.id.ll_root);

        // These sizes come from DisplayUtil.dip2px, while onBindViewHolder reads the same sizes
        // from dimension resources.
        int margin8 = DisplayUtil.dip2px(mContext,8);
        int margin15 = DisplayUtil.dip2px(mContext,15);
        int margin20 = DisplayUtil.dip2px(mContext,20);

        // The two branches use the same test as the margin logic. An unselected card gets the
        // content colour, 15dp padding on all sides, and a shadow call with a fully transparent
        // colour and 0 in the size argument. A selected card gets the theme colour, a 20dp top
        // padding, a darker shadow colour with margin8 in that argument, and the checked icon.
        if(selectedLevel == null || bean.getLevelTypeCode() == null || !bean.getLevelTypeCode().equals(selectedLevel.getLevelTypeCode())){
            tv_content.setTextColor(ContextCompat.getColor(mContext,R.color.text_content));
            tv_content.setPadding(margin15,margin15,margin15,margin15);
            ShadowDrawable.setShadowDrawable(ll_root,Color.WHITE, DisplayUtil.dip2px(App.getInstance(),5), Color.parseColor("#00000000"),0, 0, 0);
            iv_select.setImageResource(R.drawable.ic_order_extract);
        }else {
            tv_content.setTextColor(ContextCompat.getColor(mContext,R.color.theme));
            tv_content.setPadding(margin15,margin20,margin15,margin15);
            ShadowDrawable.setShadowDrawable(ll_root,Color.WHITE, DisplayUtil.dip2px(App.getInstance(),5), Color.parseColor("#4c000000"),margin8, 0, 0);
            iv_select.setImageResource(R.drawable.photoselect_checkbox_check);
        }

        // Level names are joined with newlines, and substring then removes the trailing newline,
        // so ["A","B"] becomes "A\nB". A null or empty list leaves the text empty, which also
        // clears a recycled row.
        String content = "";
        if(bean.getLevelNames() != null && bean.getLevelNames().size() > 0){
            for (int i = 0; i < bean.getLevelNames().size(); i++) {
                content += bean.getLevelNames().get(i).getLevelName()+"\n";
            }
            content = content.substring(0,content.length()-1);
        }
        tv_content.setText(content);
    }
}
