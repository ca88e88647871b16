/*
 * Edits one text value for a settings screen. The item to edit arrives as a sticky EventBus event
 * once this activity registers in onCreate. getInfo stores it and runs initView, which sets the
 * title, hint, prefill, minimum lines, length limit, allowed characters and one of two text
 * watchers from the item. Both watchers pass every change through filterInput. Save wraps the item
 * and the edited text in a SettingSnapshot, posts it back as a sticky event and closes the screen.
 */
package com.velriro.lxq.manager.module.my.my.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.module.my.my.bean.SettingItem;
import com.velriro.lxq.manager.module.my.my.bean.SettingSnapshot;
import com.velriro.lxq.manager.util.KeyBoardUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditInfoActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_login_pass)
    EditText mEtLoginPass;
    @BindView(R.id.tv_save)
    TextView mTvSave;

    /**
     * Stays null until getInfo receives the sticky item; initView and filterInput do nothing while
     * it is null.
     */
    private SettingItem info;

    /**
     * Used for items with a non-zero level: save starts disabled, and this watcher enables it only
     * while the field holds at least one character after filtering.
     */
    private TextWatcher inputWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // detach while filtering so the rewritten text does not re-trigger this watcher
            mEtLoginPass.removeTextChangedListener(this);
            filterInput();
            mEtLoginPass.addTextChangedListener(this);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            mTvSave.setEnabled(editable.length() > 0);
        }

    };

    /**
     * Used for level-zero items: it filters the same way but leaves the save button alone, since
     * initView enables save up front, so empty text can be saved.
     */
    private TextWatcher filterWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mEtLoginPass.removeTextChangedListener(this);
            filterInput();
            mEtLoginPass.addTextChangedListener(this);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }

    };

    @Override
    public int getContextResourceId() {
        return R.layout.my_activity_edit_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A SettingItem posted sticky before this screen opened is delivered to getInfo as soon as
        // this registration runs.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        if (info != null) {
            if (!TextUtils.isEmpty(info.getName())) {
                mTvTitle.setText(info.getName());
            }

            // Each level gets the opposite watcher, and the other one is removed, so a later
            // initView call with a different item keeps only the watcher that item needs.
            if (info.getLevel() == 0) {
                mTvSave.setEnabled(true);
                mEtLoginPass.addTextChangedListener(filterWatcher);
                mEtLoginPass.removeTextChangedListener(inputWatcher);
            } else {
                mTvSave.setEnabled(false);
                mEtLoginPass.addTextChangedListener(inputWatcher);
                mEtLoginPass.removeTextChangedListener(filterWatcher);
            }

            if (!TextUtils.isEmpty(info.getContent())) {
                mEtLoginPass.setHint(info.getContent());
            }

            // The prefill is set after the watcher is attached, so it is filtered too and, for a
            // non-zero level, turns save on; the caret then moves to the end.
            if (!TextUtils.isEmpty(info.getIcon())) {
                mEtLoginPass.setText(info.getIcon());
                mEtLoginPass.setSelection(mEtLoginPass.getText().length());
            }
            if (info.getCount() > 0) {
                mEtLoginPass.setMinLines(info.getCount());
            } else {
                mEtLoginPass.setMinLines(1);
            }

            // Limits entry to getStatus() characters; zero or below leaves the field's filters
            // unchanged.
            if (info.getStatus() > 0) {
                InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(info.getStatus())};
                mEtLoginPass.setFilters(filters);
            }

            // Restricts typed characters to those listed in getValue().
            if (!TextUtils.isEmpty(info.getValue())) {
                mEtLoginPass.setKeyListener(DigitsKeyListener.getInstance(info.getValue()));
            }
            KeyBoardUtil.getInstance(EditInfoActivity.this).show(mEtLoginPass);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getInfo(SettingItem item) {
        // Removing the sticky event stops the same item from reaching a later subscriber again.
        EventBus.getDefault().removeStickyEvent(SettingItem.class);
        if (item != null) {
            info = item;
            initView();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                // An empty field stores an empty string as the icon value. Posting sticky lets a
                // subscriber that registers after this screen closes still receive the snapshot.
                SettingSnapshot snapshot = new SettingSnapshot(info);
                if (TextUtils.isEmpty(mEtLoginPass.getText())) {
                    snapshot.setIcon("");
                } else {
                    snapshot.setIcon(mEtLoginPass.getText().toString());
                }
                EventBus.getDefault().postSticky(snapshot);
                finish();
                break;
        }
    }

    /**
     * Runs only when the item enables filtering, and rewrites the field only if filtering changed
     * the text, so unchanged input keeps the caret where it was. Example: "a b-1" filters to
     * "ab1", so the field becomes "ab1" with the caret at index 3. Exceptions are printed and
     * swallowed, leaving the text as typed.
     */
    public synchronized void filterInput() {
        try {
            if (info != null && info.isEnabled()) {
                String origin = mEtLoginPass.getText().toString();
                String filter;
                filter = filterText(origin.toString());
                if (!origin.equals(filter)) {
                    mEtLoginPass.setText(filter);
                    mEtLoginPass.setSelection(filter.length());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // keeps only letters, digits and CJK characters
    public String filterText(String text) {
        // Every character outside ASCII letters, digits and the basic CJK range is removed,
        // including spaces, before the trim.
        Pattern emoji = Pattern.compile("[^a-zA-Z0-9\u4E00-\u9FA5]");
        Matcher emojiMatcher = emoji.matcher(text);
        String filtered = emojiMatcher.replaceAll("");
        return filtered.trim();
    }

}
