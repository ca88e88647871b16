/*
 * Feeds a sectioned list of category headers and goods rows. Section i takes its header from
 * cateList.get(i) and its rows from goodsLists.get(i), so both lists must line up index by index.
 * Each row shows an image, name, stock, price range, promotion and sold-out markers, and a
 * quantity stepper. Reduce and add clicks and a stock-change hook are forwarded to the
 * CartChangeListener given to setListener, which updates the cart and the row's views. Row and
 * header holders are cached in view tags.
 */
package com.velriro.lxq.manager.module.main.openbill.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.module.main.openbill.listener.CartChangeListener;
import com.velriro.lxq.manager.module.main.openbill.bean.GoodsListBean;
import com.velriro.lxq.manager.util.glide.GlideImageHelp;
import com.velriro.lxq.manager.widget.headlistview.adapter.CustomizeLVBaseAdapter;

import java.util.List;

/**
 * 单品展示
 *
 */
public class GoodsSectionAdapter extends CustomizeLVBaseAdapter{

    private List<GoodsListBean.CgoodsCateListBean> cateList;
    /**
     * This holds one inner list per category, in the same order as cateList.
     */
    private List<List<GoodsListBean.CgoodsInfoListBean>> goodsLists;
    private LayoutInflater inflater;
    private Context context;
    private CartChangeListener listener;

    public GoodsSectionAdapter(Context context, List<GoodsListBean.CgoodsCateListBean> cates, List<List<GoodsListBean.CgoodsInfoListBean>> goods){
        this.context = context;
        this.cateList = cates;
        this.goodsLists = goods;
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public Object getItem(int section, int position){
        return this.goodsLists.get(section).get(position);
    }

    @Override
    public long getItemId(int section, int position){
        // The id is the position within its section, so ids repeat across sections.
        return position;
    }

    @Override
    public int getSectionCount(){
        // The number of sections comes from cateList alone; goodsLists needs at least as many
        // entries.
        return this.cateList.size();
    }

    @Override
    public int getCountForSection(int section){
        return this.goodsLists.get(section).size();
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent){
        GoodsSectionAdapter.GoodsItemHolder holder;
        final GoodsListBean.CgoodsInfoListBean goods;
        if(convertView == null){
            holder = new GoodsItemHolder();
            // Inflating with the parent and false applies the parent's layout parameters without
            // attaching the view.
            convertView = this.inflater.inflate(R.layout.open_bill_layout_good_info_item, parent, false);
            holder.headImage = (ImageView)convertView.findViewById(R.id.iv_good_head);
            holder.messageText = (TextView)convertView.findViewById(R.id.tv_message);
            holder.stockText = (TextView)convertView.findViewById(R.id.tv_stock);
            holder.priceText = (TextView)convertView.findViewById(R.id.tv_price);
            holder.specialImage = (ImageView)convertView.findViewById(R.id.iv_timed_specials);
            holder.soldOutImage = (ImageView)convertView.findViewById(R.id.iv_sold_out);
            holder.soldOutView = convertView.findViewById(R.id.v_sold_out);
            holder.numberText = (TextView)convertView.findViewById(R.id.tv_number);
            holder.reduceButton = (ImageView)convertView.findViewById(R.id.iv_reduce);
            holder.addButton = (ImageView)convertView.findViewById(R.id.iv_add);
            convertView.setTag(holder);
        }else{
            holder = (GoodsItemHolder)convertView.getTag();
        }

        goods = this.goodsLists.get(section).get(position);
        GlideImageHelp.getInstance().display(this.context, goods.getGoodsPic(), holder.headImage, GlideImageHelp.defaultGoodOptions);
        holder.messageText.setText(goods.getGoodsName());
        holder.stockText.setText(this.context.getString(R.string.str_bill_dialog_option_stock, new Object[]{goods.getStockNum()}));
        holder.priceText.setText(TextUtils.isEmpty(goods.getSalePriceRange()) ? "" : goods.getSalePriceRange());
        // onStockChanged fires only while the reduce button is still GONE, which happens for a
        // newly inflated row or a recycled row whose previous item had nothing selected. The call
        // must stay before the visibility reset below, or the set of rows that trigger it changes.
        if(holder.reduceButton.getVisibility() == View.GONE && this.listener != null){
            this.listener.onStockChanged(holder.numberText, holder.reduceButton, goods);
        }

        // The reduce button and count show only when the selected quantity is above 0. For
        // example, at 0 only the add button remains.
        holder.reduceButton.setVisibility(goods.getStockSelectNum() <= 0 ? View.GONE : View.VISIBLE);
        holder.numberText.setVisibility(goods.getStockSelectNum() > 0 ? View.VISIBLE : View.GONE);
        holder.numberText.setText("" + goods.getStockSelectNum());
        final GoodsItemHolder finalHolder = holder;
        // Both click handlers are replaced on every bind, so a recycled row acts on the goods it
        // currently shows rather than the one it showed before.
        holder.reduceButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                synchronized(this){
                    if(GoodsSectionAdapter.this.listener != null){
                        GoodsSectionAdapter.this.listener.onReduceClick(finalHolder.addButton, finalHolder.numberText, finalHolder.reduceButton, goods);
                    }
                }
            }
        });
        holder.addButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                synchronized(this){
                    if(GoodsSectionAdapter.this.listener != null){
                        GoodsSectionAdapter.this.listener.onAddClick(finalHolder.addButton, finalHolder.numberText, finalHolder.reduceButton, goods);
                    }
                }
            }
        });
        // INVISIBLE keeps the marker's space, so the row layout stays the same whether or not the
        // item is promoted.
        holder.specialImage.setVisibility(!goods.isHadActivityPrice() ? View.INVISIBLE : View.VISIBLE);

        try{
            // The sold-out markers appear only when the stock limit is on and the stock is null or
            // at most 0. For example, "0" marks the row sold out, while "5" hides the markers.
            // Non-numeric stock makes parseInt throw, and because the exception is swallowed, the
            // markers keep whatever state the recycled view had.
            if(ShopSettings.getInstance().isEnableStockLimit() && (goods.getStockNum() == null || Integer.parseInt(goods.getStockNum()) <= 0)){
                holder.soldOutImage.setVisibility(View.VISIBLE);
                holder.soldOutView.setVisibility(View.VISIBLE);
            }else{
                holder.soldOutImage.setVisibility(View.INVISIBLE);
                holder.soldOutView.setVisibility(View.INVISIBLE);
            }
        }catch (Exception e){
        }
        return convertView;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent){
        GoodsSectionAdapter.SectionHeaderHolder holder;
        if(convertView == null){
            holder = new GoodsSectionAdapter.SectionHeaderHolder();
            convertView = inflater.inflate(R.layout.open_bill_layout_good_info_head, parent, false);
            holder.categoryText = (TextView)convertView.findViewById(R.id.tv_category);
            convertView.setTag(holder);
        }else{
            holder = (GoodsSectionAdapter.SectionHeaderHolder)convertView.getTag();
        }
        // Headers are made non-clickable so that a tap on them does nothing.
        convertView.setClickable(false);
        holder.categoryText.setText(this.cateList.get(section).getCateName());
        return convertView;
    }

    class GoodsItemHolder {
        public ImageView headImage;
        public TextView messageText;
        public TextView stockText;
        public TextView priceText;
        public ImageView specialImage;
        public ImageView soldOutImage;
        public View soldOutView;
        public TextView numberText;
        public ImageView reduceButton;
        public ImageView addButton;
    }

    class SectionHeaderHolder{
        private TextView categoryText;
    }

    /**
     * Until a listener is set, the stepper clicks do nothing and onStockChanged is never called.
     */
    public void setListener(CartChangeListener listener) {
        this.listener = listener;
    }
}
