/*
 * Grid picker over the device's MediaStore images with a limited multi-selection. onCreate builds
 * the grid and loads at once, or first asks for READ_EXTERNAL_STORAGE and loads from
 * onRequestPermissionsResult once it is granted. images holds every listed entry; selected holds
 * references to entries of that list in tap order. toggle edits selected and refreshes the grid
 * and the done button, whose click returns a copy of selected.
 */
package com.velriro.lxq.manager.widget.photoselect;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.velriro.lxq.manager.R;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 相册选图：按时间倒序列出设备上的图片，最多选 "EXTRA_MAX" 张（默认 9），点完成后以 List&lt;ImageInfo&gt;
 * 放在 "data" 中返回（path 为图片的 file: URI）。
 */
public class PhotoPickActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code checked in onRequestPermissionsResult.
     */
    private static final int REQUEST_READ_STORAGE = 1;
    /**
     * Number of grid columns, also used to size each cell.
     */
    private static final int SPAN_COUNT = 4;

    private int maxCount;
    private final List<ImageInfo> images = new ArrayList<>();
    /**
     * Declared as ArrayList so that a copy can be put into the result as Serializable.
     */
    private final ArrayList<ImageInfo> selected = new ArrayList<>();
    private TextView tvDone;
    private TextView tvEmpty;
    private PhotoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photoselect_activity_photo_pick);
        // Values below 1 become 1, so at least one image can always be picked.
        maxCount = Math.max(1, getIntent().getIntExtra("EXTRA_MAX", 9));

        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.photoselect_title);
        tvDone = findViewById(R.id.tv_right);
        tvDone.setOnClickListener(this);
        tvEmpty = findViewById(R.id.tv_empty);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, SPAN_COUNT));
        adapter = new PhotoAdapter();
        recyclerView.setAdapter(adapter);
        updateDoneButton();

        // Before API 23 the permission is granted at install time, so loading starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_READ_STORAGE);
        } else {
            loadImages();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_READ_STORAGE) {
            // An empty grantResults means the request was interrupted, and it is treated as
            // denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadImages();
            } else {
                Toast.makeText(this, R.string.photoselect_no_permission, Toast.LENGTH_SHORT).show();
                // Nothing has been loaded, so this shows the empty hint.
                showEmptyIfNeeded();
            }
        }
    }

    /**
     * 从媒体库读出所有图片，最新的在前；文件已不存在的不列出。
     */
    private void loadImages() {
        // Cleared first so that a repeated load does not duplicate entries.
        images.clear();
        String[] projection = {MediaStore.Images.Media.DATA};
        // try-with-resources skips close when query returns null, and the loop condition also
        // covers that case.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String data = cursor.getString(0);
                // File.length() is 0 both for a missing file and for an empty one, so both are
                // left out.
                if (data != null && new File(data).length() > 0) {
                    // path holds the file: URI used by Glide and by the result; absolutePath keeps
                    // the raw path.
                    ImageInfo info = new ImageInfo(Uri.fromFile(new File(data)).toString());
                    info.absolutePath = data;
                    images.add(info);
                }
            }
        }
        adapter.notifyDataSetChanged();
        showEmptyIfNeeded();
    }

    private void showEmptyIfNeeded() {
        tvEmpty.setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void updateDoneButton() {
        // The label shows the number selected and the maximum, for example 3 and 9; the button
        // stays disabled until something is selected.
        tvDone.setText(getString(R.string.photoselect_done, selected.size(), maxCount));
        tvDone.setEnabled(!selected.isEmpty());
    }

    /**
     * 选中或取消一张图；只能选一张时新选的替换旧的，已选满时提示。
     */
    private void toggle(ImageInfo info) {
        // contains and remove compare by identity because ImageInfo does not override equals; this
        // works because each tapped entry is the same object held in images.
        if (selected.contains(info)) {
            selected.remove(info);
        } else if (maxCount == 1) {
            // With a limit of one, tapping another image moves the selection instead of showing
            // the limit message.
            selected.clear();
            selected.add(info);
        } else if (selected.size() >= maxCount) {
            Toast.makeText(this, getString(R.string.photoselect_max, maxCount), Toast.LENGTH_SHORT).show();
            // When the selection is full nothing changes, so the refresh below is skipped.
            return;
        } else {
            selected.add(info);
        }
        // The whole grid is refreshed because replacing a selection also changes another cell's
        // check mark.
        adapter.notifyDataSetChanged();
        updateDoneButton();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            // Finishing without setResult gives the caller RESULT_CANCELED.
            finish();
        } else if (v.getId() == R.id.tv_right && !selected.isEmpty()) {
            Intent intent = new Intent();
            // A new list is built from selected at this moment and sent under "data".
            intent.putExtra("data", (Serializable) new ArrayList<>(selected));
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    private class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.photoselect_item_photo, parent, false);
            // Example: a content width of 1080 gives a cell height of 1080 / 4 = 270, about
            // square. If the parent is not measured yet the width is 0 and the layout's own height
            // is kept.
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            if (width > 0) {
                view.getLayoutParams().height = width / SPAN_COUNT;
            }
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            final ImageInfo info = images.get(position);
            // Loads from the file: URI stored in path.
            Glide.with(PhotoPickActivity.this).load(Uri.parse(info.path)).into(holder.ivPhoto);
            holder.ivCheck.setImageResource(selected.contains(info)
                    ? R.drawable.photoselect_checkbox_check : R.drawable.ic_checkbox_gray);
            // The listener is set on every bind so that a recycled cell toggles the entry it now
            // shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(info);
                }
            });
        }

        @Override
        public int getItemCount() {
            return images.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final ImageView ivPhoto;
            final ImageView ivCheck;

            Holder(View itemView) {
                super(itemView);
                ivPhoto = itemView.findViewById(R.id.iv_photo);
                ivCheck = itemView.findViewById(R.id.iv_check);
            }
        }
    }
}
