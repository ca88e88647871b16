/*
 * Binds a list of photo beans, including an add-button entry, to square grid cells. The list
 * belongs to the caller and is changed in place: deletes remove entries and record server photos
 * in mDelBean, and drags reorder entries through onItemMove. An observer registered on this
 * adapter recomputes the cover flag after each full refresh and each move, so the first photo ends
 * up marked as cover. getItemCount caps the visible entries at maxNum, which hides a trailing add
 * button once the photos fill the grid.
 */
package com.velriro.lxq.manager.widget.dragrecycleview;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.util.glide.GlideImageHelp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 商品图片网格：方形格子，第一张是封面；每张图右上角可删除，长按可拖动排序（DragItemHelper）。
 * 列表末尾是添加按钮，图片数达到 maxNum 时不再显示。预览模式只显示图片，不能删除和拖动。
 */
public class AdapterDragRecycleView<T extends PhotoBean> extends RecyclerView.Adapter<AdapterDragRecycleView.PhotoHolder> {

    /**
     * The caller's list, not a copy; changes made here show up in the caller's list, and the
     * caller's changes show up here.
     */
    private final List<T> mData;
    private final int maxNum;
    /**
     * In preview mode the delete icons are hidden and canDrag returns false.
     */
    private final boolean preview;
    /** 删除的服务器图片，提交时带上删除标记。 */
    private final List<T> mDelBean = new ArrayList<>();
    private AdapterView.OnItemClickListener onItemListener;

    public AdapterDragRecycleView(List<T> data, int maxNum) {
        this(data, maxNum, false);
    }

    public AdapterDragRecycleView(List<T> data, int maxNum, boolean preview) {
        this.mData = data;
        this.maxNum = maxNum;
        this.preview = preview;
        // 每次数据变化后重新标记封面：第一张是封面
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                markCover();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                markCover();
            }
        });
        // Run once here, because the observer only fires on later changes.
        markCover();
    }

    private void markCover() {
        for (int i = 0; i < mData.size(); i++) {
            // An add button at index 0, as in a list with no photos, gets no cover.
            mData.get(i).setIsCover(i == 0 && !mData.get(i).isAddBtn());
        }
    }

    public void setOnItemListener(AdapterView.OnItemClickListener listener) {
        this.onItemListener = listener;
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public int getMaxNum() {
        return maxNum;
    }

    public List<T> getData() {
        return mData;
    }

    public List<T> getmDelBean() {
        return mDelBean;
    }

    /**
     * 包含末尾的添加按钮，但最多 maxNum 项：图片满了时添加按钮不显示。
     */
    @Override
    public int getItemCount() {
        // With maxNum 9, eight photos plus the add button give 9 entries, all shown; nine photos
        // plus the button give 10, and the last one, the button, is cut off.
        return Math.min(mData.size(), maxNum);
    }

    /**
     * 拖动时交换位置，添加按钮不参与。
     */
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Refusing these moves keeps the add button in its place.
        if (mData.get(fromPosition).isAddBtn() || mData.get(toPosition).isAddBtn()) {
            return false;
        }
        // Adjacent swaps shift the items in between by one: [A, B, C] moved from 0 to 2 becomes
        // [B, C, A], which is what notifyItemMoved describes.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mData, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mData, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    public boolean canDrag(int position) {
        // Out-of-range positions return false instead of throwing.
        return !preview && position >= 0 && position < mData.size() && !mData.get(position).isAddBtn();
    }

    @NonNull
    @Override
    public PhotoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_item_drag_photo, parent, false);
        // 方形格子：宽为网格宽度除以列数
        RecyclerView.LayoutManager lm = ((RecyclerView) parent).getLayoutManager();
        int spanCount = lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
        int width = parent.getMeasuredWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        // Before the grid is measured the width is 0 and the cell keeps the height from the layout
        // file; 900 px over 3 columns gives 300 px cells.
        if (width > 0) {
            view.getLayoutParams().height = width / spanCount;
        }
        return new PhotoHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final PhotoHolder holder, int position) {
        T item = mData.get(position);
        if (item.isAddBtn()) {
            holder.tvAdd.setVisibility(View.VISIBLE);
            holder.tvAdd.setText(item.getTitle());
            holder.ivPhoto.setVisibility(View.GONE);
            holder.ivDelete.setVisibility(View.GONE);
            holder.tvCover.setVisibility(View.GONE);
            holder.tvState.setVisibility(View.GONE);
        } else {
            holder.tvAdd.setVisibility(View.GONE);
            holder.ivPhoto.setVisibility(View.VISIBLE);
            // A local photo with a file name shows that name; otherwise the server photo name goes
            // through getPicPath.
            String url = item.isLocal() && !TextUtils.isEmpty(item.getLocalPhotoName())
                    ? item.getLocalPhotoName() : StringBuilderUtils.getPicPath(item.getPhotoName());
            GlideImageHelp.getInstance().display(holder.itemView.getContext(), url, holder.ivPhoto);
            holder.ivDelete.setVisibility(preview ? View.GONE : View.VISIBLE);
            holder.tvCover.setVisibility(item.getIsCover() ? View.VISIBLE : View.GONE);
            // Uploading takes precedence over failure, and a finished upload hides the label.
            if (item.isUpload()) {
                holder.tvState.setVisibility(View.VISIBLE);
                holder.tvState.setText(R.string.widget_photo_uploading);
            } else if (!item.isUpLoadSuccess()) {
                holder.tvState.setVisibility(View.VISIBLE);
                holder.tvState.setText(R.string.widget_photo_upload_fail);
            } else {
                holder.tvState.setVisibility(View.GONE);
            }
        }
        // Listeners are set on every bind and read getAdapterPosition at click time, because moves
        // and deletes shift positions after binding.
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                T removed = mData.remove(pos);
                // 服务器上的图片要告诉服务器删除，本地新图直接丢弃
                if (!removed.isLocal() && removed.getId() > 0) {
                    mDelBean.add(removed);
                }
                // The full refresh rebinds every cell and, through the observer, moves the cover
                // flag to the new first photo.
                notifyDataSetChanged();
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (onItemListener != null && pos != RecyclerView.NO_POSITION) {
                    // There is no AdapterView here, so the parent argument is null.
                    onItemListener.onItemClick(null, v, pos, getItemId(pos));
                }
            }
        });
    }

    static class PhotoHolder extends RecyclerView.ViewHolder {
        final ImageView ivPhoto;
        final ImageView ivDelete;
        final TextView tvCover;
        final TextView tvState;
        final TextView tvAdd;

        PhotoHolder(View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.iv_photo);
            ivDelete = itemView.findViewById(R.id.iv_delete);
            tvCover = itemView.findViewById(R.id.tv_cover);
            tvState = itemView.findViewById(R.id.tv_state);
            tvAdd = itemView.findViewById(R.id.tv_add);
        }
    }
}
