/*
 * Binds filter-option chips and works with selected flags that live on the BillScreenBean items
 * themselves rather than in the adapter. bindFilterType draws a chip as selected or not from that
 * flag, while toggleSelection and clearSelection change the flags and redraw the whole list. The
 * multiSelect flag decides whether selecting one option first clears all the others.
 */
package com.velriro.lxq.manager.module.main.membermanage.adapter;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.billflow.bean.BillScreenBean;

public class FilterTypeAdater extends BaseQuickAdapter<BillScreenBean,BaseViewHolder>{
   /**
    * Starts as true, so several options can be selected until setMultiSelect(false) is called.
    */
   private boolean multiSelect =true;
    public FilterTypeAdater() {
        super(R.layout.bill_layout_screen_type_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, BillScreenBean data) {
        bindFilterType(holder, data);
    }


    protected void bindFilterType(BaseViewHolder holder, BillScreenBean data) {
        TextView tvType = holder.getView(R.id.tv_type);
        RelativeLayout layout = holder.getView(R.id.layout);

        if (data.isSelected()) {
            layout.setBackgroundResource(R.drawable.red_corners_rim_red);
            tvType.setTextColor(mContext.getResources().getColor(R.color.theme));
        } else {
            layout.setBackgroundResource(R.drawable.white_corners_grad);
            tvType.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        // A positive image source is taken as a drawable resource id; zero or less means the
        // option has no icon.
        if(data.getImageSource()>0){
            // mutate() gives this drawable its own state, so the tint below does not carry over to
            // other drawables loaded from the same resource, such as the icon on another chip.
            Drawable tempDrawable = mContext.getResources().getDrawable(data.getImageSource()).mutate();


            if(data.isSelected()){
                DrawableCompat.setTint(tempDrawable, ContextCompat.getColor(mContext,R.color.theme));
            }else{
                DrawableCompat.setTint(tempDrawable, ContextCompat.getColor(mContext,R.color.text_explain));
            }
            tvType.setCompoundDrawablesWithIntrinsicBounds(null, null, tempDrawable, null);
            tvType.setCompoundDrawablePadding(mContext.getResources().getDimensionPixelOffset(R.dimen.dp3));
        }else{
            // Clearing is needed because a recycled view may still hold the icon of the option it
            // showed before.
            tvType.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        tvType.setText(data.getName());
    }

    public void toggleSelection(BillScreenBean billScreenBean) {

        // Toggling a selected option deselects it in either mode.
        if(billScreenBean.isSelected()){
            billScreenBean.setSelected(false);
        }else {
            if(!multiSelect){
                // In single-select mode the others are cleared first; this already refreshes the
                // list, and the refresh below runs again.
                clearSelection();
            }
            // The flag was false on this path, so this sets it to true.
            billScreenBean.setSelected(!billScreenBean.isSelected());

        }
        notifyDataSetChanged();
    }

    /**
     * 清空选中数据
     */
    public void clearSelection() {
        for (BillScreenBean billScreenBean:getData()) {
            billScreenBean.setSelected(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Changing the mode leaves current selections as they are; the single-select rule only applies
     * the next time an unselected option is toggled.
     */
    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }
}
