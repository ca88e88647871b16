/*
 * Supplies rows for a list of goods categories. Each row shows a category name, which is
 * highlighted when the entry at the same position in a parallel list of booleans is true, and a
 * badge with the category's selected count. Both lists are held by reference, so callers change
 * them and then ask the list to redraw. Rows are recycled through a holder kept in each view's
 * tag.
 */
package com.velriro.lxq.manager.module.main.openbill.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.openbill.bean.GoodsListBean;

import java.util.List;

public class CategoryAdapter2 extends BaseAdapter {
    private List<GoodsListBean.CgoodsCateListBean> categories;
    /**
     * This list is parallel to categories: entry i marks category i as the selected one.
     */
    private List<Boolean> selections;
    private LayoutInflater inflater;
    private Context context;

    public CategoryAdapter2(Context context, List<GoodsListBean.CgoodsCateListBean> categories, List<Boolean> selections){
        this.categories = categories;
        this.selections = selections;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount(){
        // The count comes from categories alone. selections must have at least as many entries, or
        // getView throws IndexOutOfBoundsException.
        return this.categories.size();
    }

    @Override
    public Object getItem(int position){
        return this.categories.get(position);
    }

    @Override
    public long getItemId(int position){
        // The position is used as the id, so ids shift whenever the list is reordered.
        return position;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public View getView(int position, View convertView, ViewGroup parent){
        CategoryAdapter2.CategoryHolder holder;
        GoodsListBean.CgoodsCateListBean category;
        if(convertView == null){
            // Inflating with a null parent means the layout parameters on the XML root are not
            // applied.
            convertView = this.inflater.inflate(R.layout.open_bill_layout_good_item, null);
            holder = new CategoryAdapter2.CategoryHolder();
            holder.itemLayout = (RelativeLayout)convertView.findViewById(R.id.ll_good_item);
            holder.nameText = (TextView)convertView.findViewById(R.id.tv_message);
            holder.numText = (TextView)convertView.findViewById(R.id.tv_cart_num);
            convertView.setTag(holder);
        }else {
            holder = (CategoryAdapter2.CategoryHolder)convertView.getTag();
        }
        category = this.categories.get(position);
        holder.nameText.setText(category.getCateName());
        // A selected row gets black text on a white background. Any other row gets the
        // text_content color on a transparent background.
        holder.nameText.setTextColor(ContextCompat.getColor(context,
                selections.get(position) ? R.color.black:R.color.text_content));
        holder.itemLayout.setBackgroundColor(ContextCompat.getColor(this.context, this.selections.get(position) ? R.color.white : android.R.color.transparent));
        // The badge is hidden at zero; for example, 3 selected shows "3". Its text is set even
        // while it is hidden.
        holder.numText.setVisibility( category.getSelectNum() == 0 ? View.GONE : View.VISIBLE);
        holder.numText.setText("" + category.getSelectNum());
        return convertView;
    }

    class CategoryHolder {
        RelativeLayout itemLayout;
        TextView nameText;
        TextView numText;
    }
}
