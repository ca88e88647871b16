/*
 * Shows one goods item with its specifications so the user can enter a special price for each,
 * then checks the prices and returns them. initData reads the goods from the "bean" extra, and
 * showGoods fills the header and builds the spec adapter. The done button validates every spec,
 * derives a price range label and returns the updated goods with result code 310. The list that
 * the adapter holds is the one that gets sorted and put back into the goods.
 */
package com.velriro.lxq.manager.module.main.timedspecials;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.module.main.goodsmanage.bean.GoodsDetailBean2;
import com.velriro.lxq.manager.module.main.timedspecials.adapter.SetPriceAdapter;
import com.velriro.lxq.manager.util.PriceUtils;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.util.glide.GlideImageHelp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TimedSpecialsSetPriceActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.frame_pic)
    FrameLayout framePic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    /**
     * The goods received from the caller; it is updated in place and sent back.
     */
    private GoodsDetailBean2 goodsBean;
    /**
     * Null when the goods has no specs, and done then treats the spec list as empty.
     */
    private SetPriceAdapter specAdapter;

    @Override
    public int getContextResourceId() {
        return R.layout.timed_specials_activity_set_price;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.timed_specials_set_price);
        tvOk.setText(R.string.done);
    }

    @Override
    public void initData() {
        // With no extra nothing is shown and specAdapter stays null; done then returns no specs.
        goodsBean = (GoodsDetailBean2) getIntent().getSerializableExtra("bean");
        if (goodsBean != null) {
            showGoods(goodsBean);
        }
    }

    private void showGoods(GoodsDetailBean2 bean) {
        // The dp70 dimension is converted to pixels and used for both image width and height, so
        // the picture is loaded square.
        int picWith = (int) mContext.getResources().getDimension(R.dimen.dp70);
        GlideImageHelp.getInstance().display(mContext, StringBuilderUtils.getPicPath(bean.getMasterPic()), ivPic,
                picWith, picWith, GlideImageHelp.optionsGoods);
        tvName.setText(TextUtils.isEmpty(bean.getGoodsName()) ? "" : bean.getGoodsName());
        tvPrice.setText(TextUtils.isEmpty(bean.getSalePriceRange()) ? "" : bean.getSalePriceRange());

        List<GoodsDetailBean2.SpecListBean> specs = bean.getSpecList();
        if (specs != null && specs.size() > 0) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // The second argument is true when the goods already has an activity price or a set
            // price.
            specAdapter = new SetPriceAdapter(specs, bean.isHadActivityPrice() || bean.isHadSetPrice());
            recyclerView.setAdapter(specAdapter);
            specAdapter.setEnableLoadMore(false);
            specAdapter.bindToRecyclerView(recyclerView);
        }

    }

    @OnClick({R.id.iv_back, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_ok:
                List<GoodsDetailBean2.SpecListBean> specs = specAdapter == null
                        ? new ArrayList<GoodsDetailBean2.SpecListBean>() : specAdapter.getData();
                // Each spec must have a price above zero and not above its sale price; checking
                // stops at the first failing spec with its toast, so nothing is returned until all
                // pass. For example, with a sale price of 10, a special price of 10 passes and
                // 10.01 fails.
                for (int i = 0; i < specs.size(); i++) {
                    double price = specs.get(i).getSpecialPrice();
                    if (price < 0) {
                        ToastUtils.showShort(R.string.timed_specials_enter_special);
                        return;
                    }
                    if (price == 0) {
                        ToastUtils.showShort(R.string.timed_specials_special_must_more_than_1);
                        return;
                    }
                    if (price > specs.get(i).getSalePrice()) {
                        ToastUtils.showShort(R.string.timed_specials_special_must_less_than_sale);
                        return;
                    }
                }
                // Sorting ascending puts the lowest special price first and the highest last, so
                // the range label is built from the two ends; for example, prices 12.5, 9.9 and 15
                // give a range from 9.9 to 15. The sort reorders the adapter's own list.
                if (specs.size() > 1) {
                    Collections.sort(specs, new Comparator<GoodsDetailBean2.SpecListBean>() {
                        @Override
                        public int compare(GoodsDetailBean2.SpecListBean o1, GoodsDetailBean2.SpecListBean o2) {
                            // The sign of the difference is returned instead of casting it to int,
                            // because a cast would turn a gap such as 0.5 into 0 and treat those
                            // prices as equal.
                            double result = o1.getSpecialPrice() - o2.getSpecialPrice();
                            if (result > 0) {
                                return 1;
                            } else if (result < 0) {
                                return -1;
                            }
                            return 0;
                        }
                    });
                    goodsBean.setSpecialPriceRange(getString(R.string.timed_specials_price_range,
                            PriceUtils.formatPrice(specs.get(0).getSpecialPrice()),
                            PriceUtils.formatPrice(specs.get(specs.size() - 1).getSpecialPrice())));
                } else if (specs.size() == 1) {
                    // A single spec gets one price with the currency symbol; with no specs the
                    // range label is left unchanged.
                    goodsBean.setSpecialPriceRange
                            (getString(R.string.symbol_of_rmb,
                                    PriceUtils.formatPrice(specs.get(0).getSpecialPrice())));
                }
                goodsBean.setSpecList(specs);
                Intent intent = new Intent();
                intent.putExtra("bean", goodsBean);
                // The result code is 310 rather than RESULT_OK, so the caller must check for 310
                // to read the goods.
                setResult(310, intent);
                finish();
                break;
        }
    }
}
