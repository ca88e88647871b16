/*
 * Shows a goods item's specs as selectable tags, with the chosen spec's price, special price and
 * stock, and reports the chosen index through a confirm button. The Builder collects the title,
 * goods, confirm listener and cancel settings. create() builds the dialog, whose constructor
 * inflates the layout at two-thirds of the screen height, then applies the goods before the
 * preselection and the button, because selection reads the bound goods. Tapping a tag sets
 * selectedIndex and refreshes the price and stock views. When the shop's stock limit is on, specs
 * with no stock are drawn grey and cannot become the selection.
 */
package com.velriro.lxq.manager.module.main.openbill.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.module.main.openbill.bean.GoodsListBean.CgoodsInfoListBean;
import com.velriro.lxq.manager.util.DisplayUtil;
import com.velriro.lxq.manager.util.glide.GlideImageHelp;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 选择商品规格
 *
 */
public class GoodOptionsDialog extends AppCompatDialog {

    private TextView titleView;
    private Context context;
    /**
     * Position in the goods' spec list of the chosen spec; -1 means nothing is chosen yet, which
     * keeps the confirm button disabled and the price showing the overall range. The confirm
     * listener receives this value as its which argument.
     */
    private int selectedIndex = -1;
    private LayoutInflater inflater;
    private ImageView goodImageView, specialsView;
    private TextView priceView, originalPriceView, stockView;
    private TagFlowLayout tagLayout;
    TextView positiveButton;

    private CgoodsInfoListBean goodsInfo;

    /**
     * Read once from ShopSettings in the constructor; when true, a spec whose stock is zero or
     * less, or whose position lies past the spec list, is greyed and skipped on selection.
     */
    private boolean stockLimited = false;

    /**
     * The context is stored before initViews runs because initViews casts it to Activity to
     * measure the display, so an Activity must be passed.
     */
    public GoodOptionsDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        inflater = LayoutInflater.from(context);
        stockLimited = ShopSettings.getInstance().isEnableStockLimit();
        initViews();
    }

    public GoodOptionsDialog(Context context) {
        this(context, R.style.AlertDialogDefault);
    }

    /**
     * Sizes the content at full width and two-thirds of the display height (a 1920 px tall screen
     * gives 1920 * 2 / 3 = 1280 px), then looks up the views and wires tag selection and the close
     * icon.
     */
    protected void initViews() {
        WindowManager windowManager = ((Activity) this.context).getWindowManager();
        Display display = windowManager.getDefaultDisplay();

        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dm.heightPixels * 2 / 3);
        View itemView = getLayoutInflater().inflate(R.layout.open_bill_dialog_multi_option, null);
        setContentView(itemView, params);

        titleView = (TextView) findViewById(R.id.tv_title);
        goodImageView = (ImageView) findViewById(R.id.iv_good_head);

        specialsView = (ImageView) findViewById(R.id.iv_timed_specials);

        stockView = (TextView) findViewById(R.id.tv_good_stock);
        priceView = (TextView) findViewById(R.id.tv_price);
        originalPriceView = (TextView) findViewById(R.id.tv_original_price);
        // Strike-through marks the original price as the price before the special.
        originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tagLayout = (TagFlowLayout) findViewById(R.id.fl_message);
        positiveButton = (TextView) findViewById(R.id.tv_positive);

        // Called whenever the tag selection changes; an empty set, as after a deselect, leaves the
        // last shown price, stock and selectedIndex as they were.
        tagLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                if (selectPosSet.isEmpty()) {
                    return;
                }
                for (Integer position : selectPosSet) {
                    // Under stock limits a missing or empty spec is passed over, so selectedIndex
                    // and the enabled button keep their previous state.
                    if (stockLimited) {
                        if (goodsInfo.getSpecList().size() <= position || goodsInfo.getSpecList().get(position).getStockNum() <= 0) {
                            isShowing();
                            continue;
                        }
                    }
                    selectedIndex = position;
                    positiveButton.setEnabled(true);
                    // With an activity price the spec's specialPrice is the current price and its
                    // salePrice is shown struck through; without one only salePrice shows. An
                    // empty price string shows nothing rather than a lone currency sign.
                    if (goodsInfo.isHadActivityPrice()) {// 特价
                        priceView.setText(TextUtils.isEmpty(goodsInfo.getSpecList().get(position).getSpecialPrice()) ? "" : "\u00A5" + goodsInfo.getSpecList().get(position).getSpecialPrice());// 原价是salePrice，现价是specialPrice
                        originalPriceView.setText(TextUtils.isEmpty(goodsInfo.getSpecList().get(position).getSalePrice()) ? "" : "\u00A5" + goodsInfo.getSpecList().get(position).getSalePrice());
                        originalPriceView.setVisibility(View.VISIBLE);
                    } else {
                        priceView.setText(TextUtils.isEmpty(goodsInfo.getSpecList().get(position).getSalePrice()) ? "" : "\u00A5" + goodsInfo.getSpecList().get(position).getSalePrice()); //原价是salePrice
                        originalPriceView.setVisibility(View.GONE);
                    }
                    stockView.setText(context.getString(R.string.str_bill_dialog_option_stock_1, "" + goodsInfo.getSpecList().get(position).getStockNum()));
                    // Rebuilds every tag view so getView highlights the new selectedIndex and
                    // returns the previous one to its plain style.
                    tagLayout.getAdapter().notifyDataChanged();
                }
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Has an effect only once initViews has found the title view; the Builder passes its title
     * here through applyOptions.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (titleView != null)
            titleView.setText(title);
    }

    /**
     * Makes one tag per spec from its getSpec() text, installs the tag adapter, then shows the
     * picture, the special-price badge and, if nothing is chosen yet, the range price and total
     * stock. Must run before selectSpec, which reads goodsInfo.
     */
    public void bindGoods(CgoodsInfoListBean good) {
        goodsInfo = good;
        List<String> tags = new ArrayList();
        if (goodsInfo.getSpecList() != null && goodsInfo.getSpecList().size() > 0) {
            int len = goodsInfo.getSpecList().size();
            for (int i = 0; i < len; i++) {
                tags.add(goodsInfo.getSpecList().get(i).getSpec());
            }
        }
        // An empty or null spec list returns here, so the adapter, picture, badge, prices and
        // stock are left as they were.
        if (tags == null || tags.size() <= 0)
            return;

        if (tagLayout != null) {
            tagLayout.setAdapter(new TagAdapter<String>(tags) {
                @Override
                public View getView(FlowLayout parent, int i, String s) {
                    // getView runs for every tag when the adapter is set and again on each
                    // notifyDataChanged, so styling always follows the current selectedIndex.
                    TextView tv = (TextView) inflater.inflate(R.layout.open_bill_dialog_multi_option_item, tagLayout, false);
                    tv.setText(s);
                    // The out-of-stock check comes first, so an empty spec stays grey even if it
                    // matches selectedIndex.
                    if (stockLimited && (GoodOptionsDialog.this.goodsInfo.getSpecList().size() <= i || goodsInfo.getSpecList().get(i).getStockNum() <= 0)) {// 无库存
                        tv.setBackgroundResource(R.drawable.dark_grad_corners_rim);
                        tv.setTextColor(context.getResources().getColor(R.color.text_explain));
                    } else {
                        tv.setTextColor(GoodOptionsDialog.this.context.getResources().getColor(i == selectedIndex ? R.color.theme : R.color.text_title));
                        tv.setBackgroundResource(i == selectedIndex ? R.drawable.red_corners_rim_red : R.drawable.white_corners_grad_2);
                    }
                    return tv;
                }
            });
        }
        if (goodsInfo != null) {
            if (!TextUtils.isEmpty(goodsInfo.getGoodsPic())) {
                GlideImageHelp.getInstance().display(context, goodsInfo.getGoodsPic(), goodImageView, GlideImageHelp.defaultGoodOptions);
            }
            specialsView.setVisibility(goodsInfo.isHadActivityPrice() ? View.VISIBLE : View.GONE);
            // Only resets the display while no spec is chosen; rebinding after a selection keeps
            // the chosen spec's price and stock on screen.
            if (selectedIndex < 0) {
                positiveButton.setEnabled(false);

                priceView.setText(TextUtils.isEmpty(goodsInfo.getSalePriceRange()) ? "" : goodsInfo.getSalePriceRange());
                originalPriceView.setVisibility(View.GONE);
                stockView.setText(context.getString(R.string.str_bill_dialog_option_stock, goodsInfo.getStockNum()));
            }
        }
    }

    /**
     * For an index that is missing or out of stock under stock limits, shows the range price and
     * total stock and disables confirm. Otherwise it taps the tag's view so the same listener path
     * as a user tap updates the display; that needs the tag view to exist, that is, index below
     * the child count.
     */
    public void selectSpec(int index) {
        if (stockLimited && (goodsInfo.getSpecList().size() <= index || goodsInfo.getSpecList().get(index).getStockNum() <= 0)) {

            positiveButton.setEnabled(false);

            priceView.setText(TextUtils.isEmpty(goodsInfo.getSalePriceRange()) ? "" : goodsInfo.getSalePriceRange());
            originalPriceView.setVisibility(View.GONE);
            stockView.setText(context.getString(R.string.str_bill_dialog_option_stock, goodsInfo.getStockNum()));
        } else {
            if (tagLayout != null && (tagLayout.getChildCount() > index)) {
                tagLayout.getChildAt(index).performClick();
            }
        }
    }

    private CharSequence positiveText;
    DialogInterface.OnClickListener positiveListener;

    /**
     * Accepts only BUTTON_POSITIVE and throws for any other which value. The stored listener also
     * decides, in show(), whether the button is visible.
     */
    public void setPositiveButton(int whichButton, final CharSequence text, final DialogInterface.OnClickListener listener) {

        switch (whichButton) {

            case DialogInterface.BUTTON_POSITIVE:
                this.positiveText = text;
                this.positiveListener = listener;
                positiveButton.setText(text);
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClick(GoodOptionsDialog.this, selectedIndex);
                    }
                });
                break;

            default:
                throw new IllegalArgumentException("Button does not exist");
        }
    }

    /**
     * Hides the confirm button when no positive listener was set, and clears the window background
     * so the layout's own background shows.
     */
    @Override
    public void show() {
        positiveButton.setVisibility(positiveListener == null ? View.GONE : View.VISIBLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        super.show();
    }

    /**
     * Gathers options through chained setters; a theme of 0 falls back to AlertDialogDefault
     * through the one-argument dialog constructor.
     */
    public static class Builder {

        public DialogInterface.OnClickListener positiveButtonListener;
        public CharSequence positiveButtonText;
        public DialogInterface.OnDismissListener dismissListener;
        public DialogInterface.OnCancelListener cancelListener;
        public DialogInterface.OnKeyListener keyListener;

        /**
         * False unless setCancelable(true) is called; true also lets a tap outside the dialog
         * cancel it.
         */
        public boolean cancelable = false;

        private int theme = 0;
        private Context context;
        private int selectedIndex = -1;
        private CharSequence title;
        private CgoodsInfoListBean goodsInfo;

        public Builder(Context context, int theme) {
            this.theme = theme;
            this.context = context;
        }

        public Builder(Context context) {
            this(context, R.style.AlertDialogDefault);
            this.context = context;
        }

        public Builder setTitle2(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setGoodsInfo(CgoodsInfoListBean goods) {
            goodsInfo = goods;
            return this;
        }

        public Builder setPositiveButton(int textId, final DialogInterface.OnClickListener listener) {
            this.positiveButtonText = context.getText(textId);
            this.positiveButtonListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public GoodOptionsDialog create() {
            GoodOptionsDialog dialog;
            if (theme != 0) {
                dialog = new GoodOptionsDialog(context, theme);
            } else {
                dialog = new GoodOptionsDialog(context);
            }

            // Content is applied before cancel and dismiss handling; the null cancel and key
            // listeners leave those callbacks unset.
            applyOptions(dialog);
            dialog.setCancelable(cancelable);
            if (cancelable)
                dialog.setCanceledOnTouchOutside(true);
            dialog.setOnCancelListener(cancelListener);
            dialog.setOnDismissListener(dismissListener);
            if (keyListener != null) {
                dialog.setOnKeyListener(keyListener);
            }
            return dialog;
        }

        /**
         * Order matters: bindGoods stores goodsInfo, which selectSpec then reads, and the button
         * is attached last.
         */
        private void applyOptions(GoodOptionsDialog goodOptionsDialog) {
            if (title != null)
                goodOptionsDialog.setTitle(title);
            if (goodsInfo != null)
                goodOptionsDialog.bindGoods(goodsInfo);
            // A non-negative index preselects that spec once the goods are bound.
            if (selectedIndex >= 0)
                goodOptionsDialog.selectSpec(selectedIndex);
            if (positiveButtonText != null)
                goodOptionsDialog.setPositiveButton(DialogInterface.BUTTON_POSITIVE, positiveButtonText, positiveButtonListener);
        }

        /**
         * The window changes are made after show(), so the white background replaces the
         * transparent one show() set, and the dialog sits at the bottom at full screen width.
         * WRAP_CONTENT height lets the window fit the content, which initViews sized at two-thirds
         * of the screen.
         */
        public GoodOptionsDialog createAndShow() {
            GoodOptionsDialog dialog = create();

            dialog.show();

            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(R.color.white);

            window.setGravity(Gravity.BOTTOM);

            android.view.WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = DisplayUtil.getDisplayMetrics(context).widthPixels;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);

            return dialog;
        }
    }
}
