/*
 * Feeds a sectioned list view from two parallel lists: sections supplies each header's name, and
 * shopsBySection holds the shops under the header at the same index. Item rows show the shop name,
 * a status label colored by status code, and a check icon on the shop whose id matches the current
 * shop in ShopSettings. Both header and item rows reuse recycled views through a holder kept in
 * the view tag.
 */
package com.velriro.lxq.manager.module.my.selectshop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.module.my.selectshop.bean.NameBean;
import com.velriro.lxq.manager.module.my.selectshop.bean.ShopBean;
import com.velriro.lxq.manager.widget.headlistview.adapter.CustomizeLVBaseAdapter;

import java.util.List;

public class ShopListAdapter extends CustomizeLVBaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<NameBean> sections;
    /**
     * Must have one entry per header, because getCountForSection and getShop index it with the
     * same section number used for sections.
     */
    private List<List<ShopBean>> shopsBySection;

    public ShopListAdapter(Context context, List<NameBean> sections, List<List<ShopBean>> shopsBySection) {
        this.context = context;
        this.sections = sections;
        this.shopsBySection = shopsBySection;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getSectionCount() {
        return sections.size();
    }

    @Override
    public int getCountForSection(int i) {
        // Throws if shopsBySection has fewer entries than sections, since section numbers run up
        // to getSectionCount() - 1.
        return shopsBySection.get(i).size();
    }

    @Override
    public Object getItem(int section, int position) {
        return getShop(section, position);
    }

    @Override
    public long getItemId(int section, int position) {
        // Returns the position within the section only, so rows in different sections share ids;
        // the first row of every section gets 0.
        return position;
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        ShopItemHolder itemHolder;
        // A null convertView means no recycled row is available, so the row is inflated and its
        // child views are cached in a new holder. Otherwise the holder stored in the tag is
        // reused.
        if (convertView == null) {
            itemHolder = new ShopItemHolder();
            convertView = inflater.inflate(R.layout.select_shop_layout_shop_list_item, parent, false);
            itemHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            itemHolder.statusView = (TextView) convertView.findViewById(R.id.tv_check);
            itemHolder.checkIcon = (ImageView) convertView.findViewById(R.id.iv_check);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (ShopItemHolder) convertView.getTag();
        }

        ShopBean shopsBean = getShop(section, position);
        int statusCode = shopsBean.getStatus();
        //状态：0暂停，1无提示，2锁定；状态为1时文字为灰色，其余为红色
        if (statusCode == 1) {
            itemHolder.statusView.setTextColor(Color.GRAY);
        } else {
            // Covers 0, 2 and any unlisted code alike; an unlisted code pairs red with the 未知 text
            // from getStatusText.
            itemHolder.statusView.setTextColor(Color.RED);
        }
        String statusStr = getStatusText(statusCode);
        itemHolder.statusView.setText(statusStr);
        itemHolder.nameView.setText(shopsBean.getName());
        // Both branches set visibility, so a recycled row never keeps the icon state of the shop
        // it showed before.
        if (ShopSettings.getInstance().getShopId() == shopsBean.getId()) {
            itemHolder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            itemHolder.checkIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        HeadHolder headHolder;
        if (convertView == null) {
            headHolder = new HeadHolder();
            convertView = inflater.inflate(R.layout.select_shop_layout_shop_list_head, parent, false);
            headHolder.categoryText = (TextView) convertView.findViewById(R.id.tv_category);
            convertView.setTag(headHolder);
        } else {
            headHolder = (HeadHolder) convertView.getTag();
        }
        // Applied on every bind, whether the header view is new or recycled.
        convertView.setClickable(false);
        NameBean name = sections.get(section);
        headHolder.categoryText.setText(name.getName());
        return convertView;
    }

    /**
     * Maps a status code to label text. For example, 1 gives an empty string, 0 gives 暂停, 2 gives
     * 锁定, and 7 falls to the default 未知.
     */
    public String getStatusText(int status) {
        String statusText;
        switch (status) {
            case 1:
                statusText = "";
                break;
            case 0:
                statusText = "暂停";
                break;
            case 2:
                statusText = "锁定";
                break;
            default:
                statusText = "未知";
                break;
        }
        return statusText;
    }

    /**
     * Performs no bounds check, so section and position must be valid for both nested lists or
     * List.get throws.
     */
    public ShopBean getShop(int section, int position) {
        return shopsBySection.get(section).get(position);
    }

    /**
     * Caches the header's text view; it is stored in the header view's tag.
     */
    class HeadHolder {
        private TextView categoryText;
    }

    /**
     * Caches the item's child views in the item view's tag, so getItemView skips findViewById when
     * a row is reused.
     */
    class ShopItemHolder {
        public TextView nameView;
        public TextView statusView;
        public ImageView checkIcon;

    }
}
