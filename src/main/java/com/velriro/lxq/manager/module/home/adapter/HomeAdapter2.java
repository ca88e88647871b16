/*
 * Shows a list of home items, each a text view with a top icon and a numeric badge, and forwards
 * taps to a single listener. The item list is held by reference, so changes to it appear after a
 * notify call. Each view holder builds its badge once; binding only updates the text, icon and
 * badge number, and a click looks up its position when the tap happens.
 */
package com.velriro.lxq.manager.module.home.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.home.bean.HomeItemBean;
import com.velriro.lxq.manager.widget.DrawableCenterTextView;
import com.velriro.lxq.manager.widget.badgeview.Badge;
import com.velriro.lxq.manager.widget.badgeview.QBadgeView;

import java.util.List;

public class HomeAdapter2 extends RecyclerView.Adapter {

    private Activity mActivity;
    private List<HomeItemBean> mItems;

    public HomeAdapter2(Activity activity, List<HomeItemBean> items) {
        mActivity = activity;
        mItems = items;
    }

    /**
     * Each holder creates one QBadgeView attached to its text view, placed top-end in the theme
     * color without a shadow, so rebinding reuses the same badge.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private final View mContentView;
        private final DrawableCenterTextView mTextView;
        private final Badge mBadge;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mContentView = itemView.findViewById(R.id.rl_content);
            mTextView = (DrawableCenterTextView) itemView.findViewById(R.id.drawable_text_view);
            mBadge = new QBadgeView(mActivity).bindTarget(mTextView);
            mBadge.setBadgeGravity(Gravity.TOP | Gravity.END)
                    .setBadgeBackgroundColor(mActivity.getResources().getColor(R.color.theme))
                    .setGravityOffset(0, 0, true)
                    .setBadgePadding(2, true)
                    .setBadgeTextSize(10, true)
                    .setShowShadow(false);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        bindViewHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        final ItemViewHolder holder = new ItemViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.home_shop_item2, parent, false));

        // The position is read at tap time with getLayoutPosition rather than captured at bind
        // time, so it stays correct after items move.
        holder.mContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchItemClick(v, holder.getLayoutPosition());
            }
        });
        return holder;
    }

    public void bindViewHolder(ItemViewHolder holder, int position) {
        holder.mTextView.setText(mItems.get(position).getName());
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first. Without bounds the icon would not appear.
        Drawable top = mActivity.getResources().getDrawable(mItems.get(position).getResId());
        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
        holder.mTextView.setCompoundDrawables(null, top, null, null);
        holder.mBadge.setBadgeNumber(mItems.get(position).getOrderNum());
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    private OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(HomeAdapter2 adapter, View view, int position);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public final OnItemClickListener getItemClickListener() {
        return mItemClickListener;
    }

    /**
     * Calls the listener directly, so setItemClickListener must be called before any item can be
     * tapped.
     */
    public void dispatchItemClick(View view, int position) {
        getItemClickListener().onItemClick(this, view, position);
    }

}
