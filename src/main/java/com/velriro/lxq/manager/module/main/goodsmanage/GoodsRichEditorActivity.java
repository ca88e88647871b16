/*
 * Lets the user edit a goods detail as HTML in a RichEditor and hands the result back to the
 * screen that opened it. The incoming HTML arrives in the "html" extra, the done button returns
 * richEditor.getHtml() under "goodsDetailHtml" with RESULT_OK, and back finishes without setting a
 * result. A toolbar toggles bold and opens two popups for font size and text color. The chosen
 * value is kept in fontSize or textColorRes and is applied to the editor only when the popup is
 * dismissed, while the editor's style listener writes the style at the cursor back into those same
 * fields. The picture button opens a picker, and each picked image is compressed, uploaded with
 * OkGo and inserted into the editor by URL once its own upload succeeds.
 */
package com.velriro.lxq.manager.module.main.goodsmanage;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.bean.UploadPicBean;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.util.DisplayUtil;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.util.imagecompress.ImageCompress;
import com.velriro.lxq.manager.util.imagecompress.ImageCompressListener;
import com.velriro.lxq.manager.widget.photoselect.ImageInfo;
import com.velriro.lxq.manager.widget.photoselect.PhotoPickActivity;
import com.velriro.lxq.manager.widget.richeditor.RichEditor;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.net.URI;
import java.util.List;

/**
 * 商品编辑页面 -- 详情富文本编辑器
 */
public class GoodsRichEditorActivity extends BaseActivity {

    /**
     * Toolbar and editor views filled in by ButterKnife from the layout returned by
     * getContextResourceId; the four style buttons each show a top compound drawable that swaps
     * between a normal and a selected icon.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rich_editor)
    RichEditor richEditor;
    @BindView(R.id.tv_bold)
    TextView tvBold;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.tv_color)
    TextView tvColor;
    @BindView(R.id.tv_pic)
    TextView tvPic;

    /**
     * HTML passed in by the caller; it is only read in initData to seed the editor and is never
     * written back, since the result is taken from the editor itself.
     */
    private String html;
    /**
     * 是否加粗
     */
    private boolean boldSelected;
    /**
     * 字体大小
     */
    private int fontSize = 3;
    /**
     * 字体大小面板：点击大小按钮，改为选中样式；点按消失，则去掉样式
     */
    private boolean sizePickerShown;
    /**
     * 字体颜色面板：点击按钮，改为选中样式；点按消失，则去掉样式
     */
    private boolean colorPickerShown;
    /**
     * 文字颜色
     */
    private int textColorRes = R.color.black;

    @Override
    public int getContextResourceId() {
        return R.layout.goods_manage_activity_goods_rich_editor;
    }

    /**
     * Sets the title, the done label, padding and placeholder, then registers the style listener
     * that keeps the toolbar state in step with the text under the cursor.
     */
    @Override
    public void initView() {
        tvTitle.setText(R.string.goods_manage_goods_rich_text);
        // 右侧完成按钮
        tvRight.setText(R.string.done);
        // 富文本编辑器
        richEditor.setPadding(10, 10, 10, 10);
        // 提示文字
        richEditor.setPlaceholder(getResources().getString(R.string.goods_manage_goods_rich_text_enter_hint));
        // Runs whenever the editor reports the style at the cursor, so moving into bold, resized
        // or coloured text updates boldSelected, fontSize and textColorRes, and the next popup
        // opens with that option already checked.
        richEditor.setOnTextStyleListener(new RichEditor.OnTextStyleListener() {
            @Override
            public void onTextStyleListener(String textStyle) {
                // An empty style string is ignored, which leaves every field as it was.
                if (TextUtils.isEmpty(textStyle)) {
                    return;
                }
                // 加粗
                boldSelected = textStyle.contains("BOLD");
                // Any style containing "BOLD" selects bold; this overwrites the flag that
                // toggleBold flipped, so the icon follows the editor's real state rather than the
                // click count.
                Drawable boldDrawable = mContext.getResources().getDrawable(boldSelected
                        ? R.drawable.goods_manage_rich_editor_bold_selected : R.drawable.goods_manage_rich_editor_bold);
                // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds
                // are set to its intrinsic minimum size first.
                boldDrawable.setBounds(0, 0, boldDrawable.getMinimumWidth(), boldDrawable.getMinimumHeight());
                tvBold.setCompoundDrawables(null, boldDrawable, null, null);
                tvBold.setTextColor(getResources().getColor(boldSelected ? R.color.theme : R.color.text_content));

                // 字体大小
                if (textStyle.endsWith("2")) {
                    // Only a trailing digit from 2 to 5 is recognised, the same range the size
                    // popup offers; a style ending in "4" sets fontSize to 4 so the middle option
                    // is checked next time, and any other ending keeps the current size.
                    fontSize = 2;
                } else if (textStyle.endsWith("3")) {
                    fontSize = 3;
                } else if (textStyle.endsWith("4")) {
                    fontSize = 4;
                } else if (textStyle.endsWith("5")) {
                    fontSize = 5;
                }

                // 文字颜色
                if (textStyle.contains("RGB")) {
                    // Each RGB string is matched to the palette entry that the colour popup
                    // offers, for example "RGB(23, 168, 229)" maps to rich_editor_blue; an RGB
                    // value outside this list leaves textColorRes unchanged.
                    if (textStyle.contains("RGB(0, 0, 0)")) {
                        textColorRes = R.color.black;
                    } else if (textStyle.contains("RGB(226, 35, 26)")) {
                        textColorRes = R.color.theme;
                    } else if (textStyle.contains("RGB(23, 168, 229)")) {
                        textColorRes = R.color.rich_editor_blue;
                    } else if (textStyle.contains("RGB(19, 182, 60)")) {
                        textColorRes = R.color.rich_editor_green;
                    } else if (textStyle.contains("RGB(222, 35, 145)")) {
                        textColorRes = R.color.rich_editor_pink;
                    } else if (textStyle.contains("RGB(244, 161, 17)")) {
                        textColorRes = R.color.rich_editor_yellow;
                    }
                }
            }
        });
    }

    /**
     * Loads the caller's HTML into the editor; a missing or empty extra leaves the editor blank so
     * the placeholder shows.
     */
    @Override
    public void initData() {
        html = getIntent().getStringExtra("html");
        if (!TextUtils.isEmpty(html)) {
            richEditor.setHtml(html);
        }
    }

    /**
     * One handler for the whole toolbar, dispatched on the clicked view's id.
     */
    @OnClick({R.id.iv_back, R.id.tv_right, R.id.tv_bold, R.id.tv_size, R.id.tv_color, R.id.tv_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Done returns the editor's current HTML; it is read at this moment, so images whose
            // uploads are still running are not part of the result.
            case R.id.tv_right:
                Intent intent = new Intent();
                intent.putExtra("goodsDetailHtml", richEditor.getHtml());
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_bold:
                // 加粗
                toggleBold();
                break;
            case R.id.tv_size:
                // 字体大小
                refreshSizeButton();
                break;
            case R.id.tv_color:
                // 文字颜色
                colorPickerShown = !colorPickerShown;
                refreshColorButton();
                break;
            case R.id.tv_pic:
                // 图片
                pickImages();
                break;
            default:
                break;

        }
    }

    /**
     * Allows up to six images per pick; the result comes back to onActivityResult under request
     * code 1002.
     */
    private void pickImages() {
        startPhotoPicker(6);
    }

    /**
     * Swaps the colour button to its selected icon and theme colour while the panel is considered
     * open and shows the popup; when the flag is false only the icon is reset.
     */
    private void refreshColorButton() {
        Drawable drawable = mContext.getResources().getDrawable(colorPickerShown
                ? R.drawable.goods_manage_rich_editor_color_selected : R.drawable.goods_manage_rich_editor_color);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvColor.setCompoundDrawables(null, drawable, null, null);
        tvColor.setTextColor(getResources().getColor(colorPickerShown ? R.color.theme : R.color.text_content));
        if (colorPickerShown) {
            showColorPopup(tvColor);
        }
    }

    /**
     * Toggles the size panel flag, restyles the size button to match, and opens the popup only
     * when the flag turns true; the popup's dismiss listener later sets the flag back to false.
     */
    private void refreshSizeButton() {
        sizePickerShown = !sizePickerShown;
        Drawable drawable = mContext.getResources().getDrawable(sizePickerShown ?
                R.drawable.goods_manage_rich_editor_text_size_selected :
                R.drawable.goods_manage_rich_editor_text_size);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvSize.setCompoundDrawables(null, drawable, null, null);
        tvSize.setTextColor(getResources().getColor(sizePickerShown ? R.color.theme : R.color.text_content));
        if (sizePickerShown) {
            //弹出字体大小面板
            showTextSizePopup(tvSize);
        }
    }

    /**
     * 加粗
     */
    private void toggleBold() {
        // The local flag is flipped before the editor is told, so the icon changes at once even if
        // the style listener later corrects it.
        boldSelected = !boldSelected;
        Drawable drawable = mContext.getResources().getDrawable(boldSelected
                ? R.drawable.goods_manage_rich_editor_bold_selected : R.drawable.goods_manage_rich_editor_bold);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvBold.setCompoundDrawables(null, drawable, null, null);
        tvBold.setTextColor(getResources().getColor(boldSelected ? R.color.theme : R.color.text_content));
        // Applies or removes bold in the editor at the current selection.
        richEditor.setBold();
    }

    /**
     * 相册选择照片
     *
     * @param number 最多选择数
     */
    private void startPhotoPicker(int number) {
        // EXTRA_MAX caps the number of images the picker lets the user choose.
        Intent in = new Intent(this, PhotoPickActivity.class);
        in.putExtra("EXTRA_MAX", number);
        startActivityForResult(in, 1002);
    }

    /**
     * 弹出文字大小Pop
     */
    private void showTextSizePopup(View anchor) {
        // The panel is inflated with no parent because a PopupWindow supplies its own window.
        View contentView = LayoutInflater.from(this).inflate(R.layout.goods_manage_pop_text_size_picker, null);
        // Width is 60% of the screen (648 px on a 1080 px wide display) and height wraps content;
        // the final true makes the popup focusable, so tapping outside dismisses it and fires the
        // dismiss listener.
        final PopupWindow sizePopup = new PopupWindow(contentView,
                (int) (DisplayUtil.getDisplayMetrics(this).widthPixels * 0.6), ViewGroup.LayoutParams.WRAP_CONTENT, true);

        final TextView smallText = (TextView) contentView.findViewById(R.id.tv_small);
        final TextView standardText = (TextView) contentView.findViewById(R.id.tv_standard);
        final TextView middleText = (TextView) contentView.findViewById(R.id.tv_middle);
        final TextView bigText = (TextView) contentView.findViewById(R.id.tv_big);
        final ImageView smallChecked = (ImageView) contentView.findViewById(R.id.iv_small_checked);
        final ImageView standardChecked = (ImageView) contentView.findViewById(R.id.iv_standard_checked);
        final ImageView middleChecked = (ImageView) contentView.findViewById(R.id.iv_middle_checked);
        final ImageView bigChecked = (ImageView) contentView.findViewById(R.id.iv_big_checked);

        // Marks the option for the current fontSize before the user sees the panel.
        updateSizeOptions(smallText, standardText, middleText, bigText,
                smallChecked, standardChecked, middleChecked, bigChecked);

        // Each size has two click targets, the label and its surrounding row, and both set the
        // same value; every handler marks the choice and dismisses, and the dismiss listener is
        // what actually applies the size to the editor.
        smallText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fontSize = 2;
                updateSizeOptions(smallText, standardText, middleText, bigText,
                        smallChecked, standardChecked, middleChecked, bigChecked);
                sizePopup.dismiss();
            }
        });
        contentView.findViewById(R.id.rl_small).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fontSize = 2;
                updateSizeOptions(smallText, standardText, middleText, bigText,
                        smallChecked, standardChecked, middleChecked, bigChecked);
                sizePopup.dismiss();
            }
        });

        standardText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fontSize = 3;
                updateSizeOptions(smallText, standardText, middleText, bigText,
                        smallChecked, standardChecked, middleChecked, bigChecked);
                sizePopup.dismiss();
            }
        });
        contentView.findViewById(R.id.rl_standard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fontSize = 3;
                updateSizeOptions(smallText, standardText, middleText, bigText,
                        smallChecked, standardChecked, middleChecked, bigChecked);
                sizePopup.dismiss();
            }
        });

        middleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fontSize = 4;
                updateSizeOptions(smallText, standardText, middleText, bigText,
                        smallChecked, standardChecked, middleChecked, bigChecked);
                sizePopup.dismiss();
            }
        });
        contentView.findViewById(R.id.rl_middle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fontSize = 4;
                updateSizeOptions(smallText, standardText, middleText, bigText,
                        smallChecked, standardChecked, middleChecked, bigChecked);
                sizePopup.dismiss();
            }
        });

        bigText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fontSize = 5;
                updateSizeOptions(smallText, standardText, middleText, bigText,
                        smallChecked, standardChecked, middleChecked, bigChecked);
                sizePopup.dismiss();
            }
        });
        contentView.findViewById(R.id.rl_big).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fontSize = 5;
                updateSizeOptions(smallText, standardText, middleText, bigText,
                        smallChecked, standardChecked, middleChecked, bigChecked);
                sizePopup.dismiss();
            }
        });

        // Both the anchor and the panel are measured first so their heights are known before the
        // popup is placed.
        DisplayUtil.measureView(anchor);
        sizePopup.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // showAsDropDown puts the popup's top at the anchor's bottom; the offset lifts it by its
        // own height plus the anchor height and then lowers it by 10 dp, so the panel sits just
        // above the button and overlaps it by 10 dp. With a 300 px panel, a 120 px button and 10
        // dp equal to 30 px, the offset is -390.
        sizePopup.showAsDropDown(anchor, 0,
                -sizePopup.getContentView().getMeasuredHeight() - anchor.getMeasuredHeight() + DisplayUtil.dip2px(this, 10));
        // Dismissal by any route, whether a size choice or a tap outside, lands here, so the
        // button is reset to its normal style and the current fontSize is applied to the editor
        // even when no new size was picked.
        sizePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Cleared here so the next click on the size button flips it back to true and
                // reopens the panel.
                sizePickerShown = false;
                Drawable drawable = mContext.getResources().getDrawable(sizePickerShown ?
                        R.drawable.goods_manage_rich_editor_text_size_selected :
                        R.drawable.goods_manage_rich_editor_text_size);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvSize.setCompoundDrawables(null, drawable, null, null);
                tvSize.setTextColor(getResources().getColor(sizePickerShown ? R.color.theme : R.color.text_content));
                // 设置字体大小
                richEditor.setFontSize(fontSize);
            }
        });
    }

    /**
     * 更新文字大小选择状态
     */
    private void updateSizeOptions(TextView smallText, TextView standardText, TextView middleText, TextView bigText,
                                   ImageView smallChecked, ImageView standardChecked, ImageView middleChecked, ImageView bigChecked) {
        // Shows the check mark and theme colour only on the row matching fontSize and keeps the
        // other rows white; a value outside 2 to 5 matches no case and leaves the rows as they
        // were.
        switch (fontSize) {
            case 2:
                smallChecked.setVisibility(View.VISIBLE);
                standardChecked.setVisibility(View.GONE);
                middleChecked.setVisibility(View.GONE);
                bigChecked.setVisibility(View.GONE);

                smallText.setTextColor(getResources().getColor(R.color.theme));
                standardText.setTextColor(getResources().getColor(R.color.white));
                middleText.setTextColor(getResources().getColor(R.color.white));
                bigText.setTextColor(getResources().getColor(R.color.white));
                break;
            case 3:
                smallChecked.setVisibility(View.GONE);
                standardChecked.setVisibility(View.VISIBLE);
                middleChecked.setVisibility(View.GONE);
                bigChecked.setVisibility(View.GONE);

                smallText.setTextColor(getResources().getColor(R.color.white));
                standardText.setTextColor(getResources().getColor(R.color.theme));
                middleText.setTextColor(getResources().getColor(R.color.white));
                bigText.setTextColor(getResources().getColor(R.color.white));
                break;
            case 4:
                smallChecked.setVisibility(View.GONE);
                standardChecked.setVisibility(View.GONE);
                middleChecked.setVisibility(View.VISIBLE);
                bigChecked.setVisibility(View.GONE);

                smallText.setTextColor(getResources().getColor(R.color.white));
                standardText.setTextColor(getResources().getColor(R.color.white));
                middleText.setTextColor(getResources().getColor(R.color.theme));
                bigText.setTextColor(getResources().getColor(R.color.white));
                break;
            case 5:
                smallChecked.setVisibility(View.GONE);
                standardChecked.setVisibility(View.GONE);
                middleChecked.setVisibility(View.GONE);
                bigChecked.setVisibility(View.VISIBLE);

                smallText.setTextColor(getResources().getColor(R.color.white));
                standardText.setTextColor(getResources().getColor(R.color.white));
                middleText.setTextColor(getResources().getColor(R.color.white));
                bigText.setTextColor(getResources().getColor(R.color.theme));
                break;
        }
    }

    /**
     * Builds and shows the text colour panel; it follows the same pattern as the size panel, with
     * the choice stored in textColorRes and applied to the editor only when the panel is
     * dismissed.
     */
    private void showColorPopup(View anchor) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.goods_manage_pop_text_color_picker, null);
        // 70% of the screen width, for example 756 px on a 1080 px display; focusable, so tapping
        // outside closes it.
        final PopupWindow colorPopup = new PopupWindow(contentView,
                (int) (DisplayUtil.getDisplayMetrics(this).widthPixels * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // Same placement as the size panel: the panel sits directly above the anchor, overlapping
        // it by 10 dp.
        DisplayUtil.measureView(anchor);
        colorPopup.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        colorPopup.showAsDropDown(anchor, 0,
                -colorPopup.getContentView().getMeasuredHeight() - anchor.getMeasuredHeight() + DisplayUtil.dip2px(this, 10));

        final ImageView blackChecked = (ImageView) contentView.findViewById(R.id.iv_black_checked);
        final ImageView redChecked = (ImageView) contentView.findViewById(R.id.iv_red_checked);
        final ImageView blueChecked = (ImageView) contentView.findViewById(R.id.iv_blue_checked);
        final ImageView greenChecked = (ImageView) contentView.findViewById(R.id.iv_green_checked);
        final ImageView pinkChecked = (ImageView) contentView.findViewById(R.id.iv_pink_checked);
        final ImageView yellowChecked = (ImageView) contentView.findViewById(R.id.iv_yellow_checked);

        // Checks the swatch for the current textColorRes as soon as the panel opens.
        updateColorOptions(blackChecked, redChecked, blueChecked, greenChecked, pinkChecked, yellowChecked);

        // Each swatch stores its colour resource id, updates the check marks and dismisses; the
        // red swatch stores the theme colour.
        contentView.findViewById(R.id.frame_black).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textColorRes = R.color.black;
                updateColorOptions(blackChecked, redChecked, blueChecked, greenChecked, pinkChecked, yellowChecked);
                colorPopup.dismiss();
            }
        });

        contentView.findViewById(R.id.frame_red).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textColorRes = R.color.theme;
                updateColorOptions(blackChecked, redChecked, blueChecked, greenChecked, pinkChecked, yellowChecked);
                colorPopup.dismiss();
            }
        });
        contentView.findViewById(R.id.frame_blue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textColorRes = R.color.rich_editor_blue;
                updateColorOptions(blackChecked, redChecked, blueChecked, greenChecked, pinkChecked, yellowChecked);
                colorPopup.dismiss();
            }
        });
        contentView.findViewById(R.id.frame_green).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textColorRes = R.color.rich_editor_green;
                updateColorOptions(blackChecked, redChecked, blueChecked, greenChecked, pinkChecked, yellowChecked);
                colorPopup.dismiss();
            }
        });
        contentView.findViewById(R.id.frame_pink).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textColorRes = R.color.rich_editor_pink;
                updateColorOptions(blackChecked, redChecked, blueChecked, greenChecked, pinkChecked, yellowChecked);
                colorPopup.dismiss();
            }
        });
        contentView.findViewById(R.id.frame_yellow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textColorRes = R.color.rich_editor_yellow;
                updateColorOptions(blackChecked, redChecked, blueChecked, greenChecked, pinkChecked, yellowChecked);
                colorPopup.dismiss();
            }
        });

        // Every dismissal resets the colour button and applies textColorRes to the editor, so
        // closing the panel without a choice re-applies the current colour.
        colorPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Cleared so the next click on the colour button turns the flag back to true and
                // reopens the panel.
                colorPickerShown = false;
                Drawable drawable = mContext.getResources().getDrawable(colorPickerShown
                        ? R.drawable.goods_manage_rich_editor_color_selected : R.drawable.goods_manage_rich_editor_color);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvColor.setCompoundDrawables(null, drawable, null, null);
                tvColor.setTextColor(getResources().getColor(colorPickerShown ? R.color.theme : R.color.text_content));
                // 设置字体颜色
                richEditor.setTextColor(getResources().getColor(textColorRes));
            }
        });
    }

    /**
     * 更新字体颜色选择状态
     */
    private void updateColorOptions(ImageView blackChecked, ImageView redChecked, ImageView blueChecked, ImageView greenChecked, ImageView pinkChecked, ImageView yellowChecked) {
        // 更新字体颜色选择状态
        switch (textColorRes) {
            // Shows the check mark on the one swatch whose resource id equals textColorRes and
            // hides the rest; an id not in the palette matches no case and changes nothing.
            case R.color.black:
                blackChecked.setVisibility(View.VISIBLE);
                redChecked.setVisibility(View.GONE);
                blueChecked.setVisibility(View.GONE);
                greenChecked.setVisibility(View.GONE);
                pinkChecked.setVisibility(View.GONE);
                yellowChecked.setVisibility(View.GONE);
                break;
            case R.color.theme:
                blackChecked.setVisibility(View.GONE);
                redChecked.setVisibility(View.VISIBLE);
                blueChecked.setVisibility(View.GONE);
                greenChecked.setVisibility(View.GONE);
                pinkChecked.setVisibility(View.GONE);
                yellowChecked.setVisibility(View.GONE);
                break;
            case R.color.rich_editor_blue:
                blackChecked.setVisibility(View.GONE);
                redChecked.setVisibility(View.GONE);
                blueChecked.setVisibility(View.VISIBLE);
                greenChecked.setVisibility(View.GONE);
                pinkChecked.setVisibility(View.GONE);
                yellowChecked.setVisibility(View.GONE);
                break;
            case R.color.rich_editor_green:
                blackChecked.setVisibility(View.GONE);
                redChecked.setVisibility(View.GONE);
                blueChecked.setVisibility(View.GONE);
                greenChecked.setVisibility(View.VISIBLE);
                pinkChecked.setVisibility(View.GONE);
                yellowChecked.setVisibility(View.GONE);
                break;
            case R.color.rich_editor_pink:
                blackChecked.setVisibility(View.GONE);
                redChecked.setVisibility(View.GONE);
                blueChecked.setVisibility(View.GONE);
                greenChecked.setVisibility(View.GONE);
                pinkChecked.setVisibility(View.VISIBLE);
                yellowChecked.setVisibility(View.GONE);
                break;
            case R.color.rich_editor_yellow:
                blackChecked.setVisibility(View.GONE);
                redChecked.setVisibility(View.GONE);
                blueChecked.setVisibility(View.GONE);
                greenChecked.setVisibility(View.GONE);
                pinkChecked.setVisibility(View.GONE);
                yellowChecked.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * Each image goes through its own compress and upload chain, and each successful upload
     * inserts its own image.
     */
    private void handleSelectedImages(List<ImageInfo> pickImages) {
        for (ImageInfo imageInfo : pickImages) {
            compressAndUpload(imageInfo);
        }
    }

    /**
     * Only results for the image picker's request code 1002 are handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a missing intent or an empty or absent list returns without touching
        // the editor.
        if (requestCode == 1002) {
            if (resultCode == RESULT_OK && data != null) {
                // The picker returns its selection as a serializable List of ImageInfo under the
                // "data" key; the cast is unchecked.
                List<ImageInfo> pickImages = (List<ImageInfo>) data.getSerializableExtra("data");
                if (pickImages == null || pickImages.isEmpty()) {
                    return;
                }
                handleSelectedImages(pickImages);
            }
        }
    }

    /**
     * Compresses one picked image and, on success, passes the compressed file to uploadImage; a
     * null file or an error shows a toast and nothing is uploaded.
     */
    private void compressAndUpload(ImageInfo imageInfo) {
        String filePath = Uri.parse(imageInfo.path).getPath();
        ImageCompress.with(mContext)
                .load(filePath)
                .setImageCompressListener(new ImageCompressListener() {

                    @Override
                    public void onStart() {
                        // A progress dialog covers compression; onSuccess and onError both close
                        // it before anything else happens.
                        dialogShow(getResources().getString(R.string.compress_pic_file_in_progress));
                    }

                    @Override
                    public void onSuccess(File file) {
                        dismissDialog();
                        if (file == null) {
                            ToastUtils.showShort(R.string.compress_pic_file_null);
                            return;
                        }
                        // The path is taken from the file's URI, so the string handed to
                        // uploadImage is a plain path again.
                        URI pathURI = file.toURI();
                        uploadImage(pathURI.getPath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissDialog();
                        ToastUtils.showShort(R.string.compress_pic_file_error);
                    }
                }).launch();

    }

    /**
     * Posts the file as a multipart form together with the shop id and a "goodsdetail" type,
     * tagged with this activity so the request can be cancelled by that tag.
     */
    private void uploadImage(String filePath) {
        // DialogCallback shows an uploading dialog for the length of the request, separate from
        // the compression dialog.
        OkGo.<ResponseRoot<UploadPicBean>>post("https://shopapi.example/v1/uploadimg/upload-pic-util")
                .tag(this)
                .params("shopId", ShopSettings.getInstance().getShopId())
                .params("type", "goodsdetail")
                .params("file", new File(filePath))
                .execute(new DialogCallback<ResponseRoot<UploadPicBean>>(this, getString(R.string.image_uploading)) {
                    @Override
                    public void onSuccess(Response<ResponseRoot<UploadPicBean>> response) {
                        // A response with no result object is dropped silently, so that image
                        // never reaches the editor.
                        UploadPicBean bean = response.body().getResultObj();
                        if (bean == null) {
                            return;
                        }
                        String url = bean.getPicPath();
                        // An empty editor gets focus first so there is a cursor position for the
                        // image to go into.
                        if (TextUtils.isEmpty(richEditor.getHtml())) {
                            richEditor.focusEditor();
                        }
                        // The returned path is passed through StringBuilderUtils.getPicPath and
                        // inserted at the cursor with an empty alt text.
                        richEditor.insertImage(StringBuilderUtils.getPicPath(url), "");

                    }

                    @Override
                    public void onError(Response<ResponseRoot<UploadPicBean>> response) {
                        // The base error handling runs first, then the dialog is closed; no image
                        // is inserted.
                        super.onError(response);
                        dismissDialog();
                    }
                });
    }


}
