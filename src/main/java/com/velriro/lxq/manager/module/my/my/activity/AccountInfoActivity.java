/*
 * Loads the merchant's account details and sends each change as a single key/value post. The head
 * picture goes through picking, cropping and upload before its path is posted as headPic.
 * Registering on EventBus in onCreate and unregistering in onDestroy bound when edited values can
 * arrive. Every update, whether it succeeds or fails, ends in a reload, and each reload also
 * refreshes the name and head picture kept in UserSettings.
 */
package com.velriro.lxq.manager.module.my.my.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.UserSettings;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.bean.UploadPicBean;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.my.my.bean.AccountInfoBean;
import com.velriro.lxq.manager.module.my.my.bean.SettingItem;
import com.velriro.lxq.manager.module.my.my.bean.SettingSnapshot;
import com.velriro.lxq.manager.util.DateUtils;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.util.glide.GlideImageHelp;
import com.velriro.lxq.manager.widget.photoselect.CropBean;
import com.velriro.lxq.manager.widget.photoselect.ImageInfo;
import com.velriro.lxq.manager.widget.photoselect.PhotoCropActivity;
import com.velriro.lxq.manager.widget.photoselect.PhotoPickActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账户信息：头像、昵称、性别、生日、QQ、微信和手机号。昵称、QQ、微信在 EditInfoActivity 中编辑
 * （SettingItem 粘性事件过去，同类型的 SettingSnapshot 回来），每次修改提交后重新加载账户信息。
 */
public class AccountInfoActivity extends BaseActivity {
    /**
     * SettingItem carries these types out and SettingSnapshot.getType brings them back, and
     * getInfo uses them to pick the server key for the edited value, so they must stay distinct.
     */
    private static final int TYPE_NICK = 1;
    private static final int TYPE_QQ = 2;
    private static final int TYPE_WECHAT = 3;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_nick)
    TextView mTvNick;
    @BindView(R.id.tv_qq)
    TextView mTvQQ;
    @BindView(R.id.tv_wechat)
    TextView mTvWechat;
    @BindView(R.id.tv_birth)
    TextView mTvBirth;
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.rb_female)
    RadioButton mRbFemale;
    @BindView(R.id.rb_male)
    RadioButton mRbMale;
    @BindView(R.id.tv_famale)
    TextView mTvFamale;
    @BindView(R.id.tv_male)
    TextView mTvMale;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;

    @Override
    public int getContextResourceId() {
        return R.layout.my_activity_account_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus hands sticky events already posted to sticky subscribers during register, so a
        // SettingSnapshot waiting from EditInfoActivity reaches getInfo here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        mTvTitle.setText(R.string.str_account_info_acitivity_title);
        // 先显示登录时保存的信息，接口返回后再刷新
        mTvNick.setText(UserSettings.getInstance().getName());
        mTvPhone.setText(UserSettings.getInstance().getAccount());
        showHead(UserSettings.getInstance().getHeadPic());
    }

    @Override
    public void initData() {
        loadAccountInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this no further events reach getInfo on the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    private void loadAccountInfo() {
        // Tagging the request with this activity lets it be cancelled by that tag.
        OkGo.<ResponseRoot<AccountInfoBean>>get("https://shopapi.example/v1/merchants/merchant-info")
                .tag(this)
                .execute(new JsonCallback<ResponseRoot<AccountInfoBean>>() {
                    @Override
                    public void onSuccess(Response<ResponseRoot<AccountInfoBean>> response) {
                        // With no body or no resultObj nothing changes, and the values initView
                        // took from UserSettings stay on screen.
                        if (response.body() != null && response.body().resultObj != null) {
                            showAccountInfo(response.body().resultObj);
                        }
                    }
                });
    }

    private void showAccountInfo(AccountInfoBean info) {
        mTvNick.setText(info.getRealName());
        mTvQQ.setText(info.getQq());
        mTvWechat.setText(info.getWeixin());
        mTvBirth.setText(info.getBirthday());
        mTvPhone.setText(info.getPhone());
        // Sex 1 checks male and 2 checks female; any other value, such as 0, leaves both
        // unchecked.
        mRbMale.setChecked(info.getSex() == 1);
        mRbFemale.setChecked(info.getSex() == 2);
        showHead(info.getHeadPic());
        // 首页“我的”显示的名称和头像跟着更新
        UserSettings.getInstance().setName(info.getRealName());
        UserSettings.getInstance().setHeadPic(info.getHeadPic());
    }

    private void showHead(String headPic) {
        // An empty path keeps whatever image is already shown; a non-empty one goes through
        // StringBuilderUtils.getPicPath before Glide loads it.
        if (!TextUtils.isEmpty(headPic)) {
            GlideImageHelp.getInstance().display(mContext, StringBuilderUtils.getPicPath(headPic), mIvHead, GlideImageHelp.defaultOptions);
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_head, R.id.ll_nick, R.id.rb_female, R.id.tv_famale, R.id.rb_male, R.id.tv_male,
            R.id.ll_birth, R.id.ll_qq, R.id.ll_wechat, R.id.ll_change_pass})
    public void onViewClicked(View view) {
        // Each radio button and its label share a case. The radio is checked at once, before the
        // server answers, and the reload after the update then shows the saved value.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_head:
                Intent intent = new Intent(mContext, PhotoPickActivity.class);
                // Asks PhotoPickActivity for one image (EXTRA_MAX 1); the result comes back to
                // onActivityResult with code 1002.
                intent.putExtra("EXTRA_MAX", 1);
                startActivityForResult(intent, 1002);
                break;
            case R.id.ll_nick:
                // The last argument is the length limit: 12 for nickname and QQ, 20 for WeChat.
                editInfo(new SettingItem(TYPE_NICK, "昵称"), "请输入昵称", mTvNick, 12);
                break;
            case R.id.ll_qq:
                SettingItem qq = new SettingItem(TYPE_QQ, "QQ");
                qq.setValue("0123456789");
                editInfo(qq, "请输入QQ号", mTvQQ, 12);
                break;
            case R.id.ll_wechat:
                editInfo(new SettingItem(TYPE_WECHAT, "微信"), "请输入微信号", mTvWechat, 20);
                break;
            case R.id.rb_female:
            case R.id.tv_famale:
                mRbFemale.setChecked(true);
                updateAccountInfo("sex", "2");
                break;
            case R.id.rb_male:
            case R.id.tv_male:
                mRbMale.setChecked(true);
                updateAccountInfo("sex", "1");
                break;
            case R.id.ll_birth:
                showBirthPicker();
                break;
            case R.id.ll_change_pass:
                goActivity(ChangePassActivity.class);
                break;
        }
    }

    /**
     * 当前值放在 icon 里带过去，status 是最大长度
     */
    private void editInfo(SettingItem item, String hint, TextView current, int maxLength) {
        item.setContent(hint);
        item.setIcon(TextUtils.isEmpty(current.getText()) ? "" : current.getText().toString());
        item.setStatus(maxLength);
        // postSticky keeps the item after posting, so EditInfoActivity still receives it when it
        // registers after this call. That is why the post comes before the activity is started.
        EventBus.getDefault().postSticky(item);
        goActivity(EditInfoActivity.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getInfo(SettingSnapshot snapshot) {
        // The snapshot is removed first so it is not delivered again to a later registration.
        EventBus.getDefault().removeStickyEvent(SettingSnapshot.class);
        switch (snapshot.getType()) {
            case TYPE_NICK:
                // An empty nickname is refused with a toast and never sent. Empty QQ or WeChat
                // values are posted as they are, and types other than these three send nothing.
                if (TextUtils.isEmpty(snapshot.getIcon())) {
                    ToastUtils.showShort("请输入昵称");
                    return;
                }
                updateAccountInfo("realName", snapshot.getIcon());
                break;
            case TYPE_QQ:
                updateAccountInfo("qq", snapshot.getIcon());
                break;
            case TYPE_WECHAT:
                updateAccountInfo("weixin", snapshot.getIcon());
                break;
        }
    }

    private void showBirthPicker() {
        Calendar calendar = Calendar.getInstance();
        // 从已有生日开始选，没有时从今天开始
        long birthday = DateUtils.stringToLong(DateUtils.mDateFormat_yMd, mTvBirth.getText().toString());
        // Only a positive result moves the calendar to the saved birthday; otherwise the picker
        // opens at today.
        if (birthday > 0) {
            calendar.setTimeInMillis(birthday);
        }
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar birth = Calendar.getInstance();
                // The picker's month is zero-based like Calendar's, so it passes straight through.
                // The time of day stays that of now and is dropped by the yMd format that parsing
                // also uses.
                birth.set(year, month, dayOfMonth);
                updateAccountInfo("birthday", DateUtils.mDateFormat_yMd.format(birth.getTime()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Dates after the current moment cannot be picked.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    /**
     * 修改一项信息；成功与否都重新加载，界面显示服务端保存的值
     */
    private void updateAccountInfo(String key, String value) {
        OkGo.<ResponseRoot>post("https://shopapi.example/v1/merchants/update-merchant-info")
                .tag(this)
                .params(key, value)
                .execute(new DialogCallback<ResponseRoot>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        ToastUtils.showShort("修改成功");
                    }

                    @Override
                    public void onFinish() {
                        // OkGo calls onFinish after success and after error, so a failed change is
                        // also followed by a reload that puts the server's values back, for
                        // example the sex radios.
                        super.onFinish();
                        loadAccountInfo();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or crop, or a result without data, ends the flow with nothing changed.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // The picker and the cropper both return their images as a serializable list under the key
        // data.
        List<ImageInfo> images = (List<ImageInfo>) data.getSerializableExtra("data");
        if (images == null || images.isEmpty()) {
            return;
        }
        // The flow is pick (1002), then crop (1001), then upload: the pick result starts the crop
        // and the crop result is uploaded.
        if (requestCode == 1002) {
            // 选好的图片裁成 320×320 的头像
            Intent intent = new Intent(mContext, PhotoCropActivity.class);
            intent.putExtra("bean", new CropBean(images, 320, 320));
            startActivityForResult(intent, 1001);
        } else if (requestCode == 1001) {
            // The first image's path is parsed as a Uri and only its path part is kept, so a file
            // address becomes a plain file path for File.
            uploadHead(Uri.parse(images.get(0).path).getPath());
        }
    }

    private void uploadHead(String filePath) {
        OkGo.<ResponseRoot<UploadPicBean>>post("https://shopapi.example/v1/uploadimg/upload-pic-util")
                .tag(this)
                .params("type", "head")
                .params("file", new File(filePath))
                .execute(new DialogCallback<ResponseRoot<UploadPicBean>>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot<UploadPicBean>> response) {
                        // headPic is updated only when the upload returns a path, and that update
                        // in turn reloads the account and redraws the head.
                        if (response.body() != null && response.body().resultObj != null) {
                            updateAccountInfo("headPic", response.body().resultObj.getPicPath());
                        }
                    }
                });
    }
}
