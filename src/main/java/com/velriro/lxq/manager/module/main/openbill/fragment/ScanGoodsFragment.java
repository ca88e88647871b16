/*
 * Adds goods to a bill by barcode, read either by the camera scanner or from a typed text field.
 * Each code is looked up over HTTP, and the first hit is turned into a type 1 cart item. The item
 * is added directly, or, when it has more than one spec, after the user picks one in a dialog.
 * Before adding, isOverStock counts matching entries already in scannedGoods, and each accepted
 * item is appended there and reported through callback. Lookup outcomes resume spotting through
 * startScan, some only once their dialog closes, while the camera itself runs from onStart to
 * onStop.
 */
package com.velriro.lxq.manager.module.main.openbill.fragment;

import android.app.Service;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.blankj.utilcode.util.ToastUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseFragment;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.openbill.listener.GoodsSelectListener;
import com.velriro.lxq.manager.module.main.openbill.bean.BaseGoodsInfoBean;
import com.velriro.lxq.manager.module.main.openbill.bean.GoodsListBean;
import com.velriro.lxq.manager.module.main.openbill.dialog.GoodOptionsDialog;
import com.velriro.lxq.manager.util.KeyBoardUtil;
import com.velriro.lxq.manager.util.LogUtils;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.widget.SimpleAlertDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class ScanGoodsFragment extends BaseFragment implements QRCodeView.Delegate {

    @BindView(R.id.zxingview)
    ZXingView mZxingview;
    @BindView(R.id.et_barcode)
    EditText mEtBarcode;
    /**
     * Holds the items added here, or a list shared through setScannedGoods. isOverStock counts
     * against it, and removeGoods takes from it.
     */
    private List<GoodsListBean.CgoodsInfoListBean> scannedGoods;

    //规格选择的弹出框
    private GoodOptionsDialog optionsDialog;
    //找不到商品时的弹出框
    private SimpleAlertDialog notFoundDialog;

    /**
     * Told about each item that passes the stock check. When it is null, items are only recorded
     * locally.
     */
    private GoodsSelectListener callback;

    public static ScanGoodsFragment newInstance() {
        return new ScanGoodsFragment();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each creation starts with a new empty list, which setScannedGoods can later swap for the
        // caller's list.
        scannedGoods = new ArrayList<>();
        Log.d("ScanGoodsFragment", "onCreate: ");
    }

    @Override
    public void onDestroyView() {
        // Dismissing here leaves neither dialog on screen once the fragment's views are gone.
        if (optionsDialog != null && optionsDialog.isShowing()) {
            optionsDialog.dismiss();
        }
        if (notFoundDialog != null && notFoundDialog.isShowing()) {
            notFoundDialog.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        if (getActivity() == null) return;
        // Built once and reused for every miss. Its message asks the user to add the item in goods
        // management first, and its OK button resumes scanning.
        notFoundDialog = new SimpleAlertDialog.Builder(getActivity())
                .setMessage("您还未添加此商品，请先在商品管理进行添加")
                .setPositiveButton(R.string.str_ok1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        startScan();
                    }
                })
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Decoding and the drawn scan frame start with the camera each time the fragment starts.
        mZxingview.setDelegate(this);
        mZxingview.startCamera();
        mZxingview.startSpotAndShowRect();
        Log.d("ScanGoodsFragment", "startCamera");
        Log.d("ScanGoodsFragment", "onStart: ");
    }

    @Override
    public void onStop() {
        mZxingview.stopCamera();
        Log.d("ScanGoodsFragment", "stopCamera");
        super.onStop();
        Log.d("ScanGoodsFragment", "onStop: ");
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // An empty decode is reported and not looked up.
        if (TextUtils.isEmpty(result)) {
            ToastUtils.showShort(R.string.str_scan_good_code_error);
            return;
        }
        // A short vibration confirms the read before the lookup starts.
        vibrate();
        fetchGoodsByBarcode(result);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    @Override
    public int getContextResourceId() {
        return R.layout.open_bill_fragment_billing_scan;
    }


    /**
     * Handles the typed barcode path: it hides the keyboard and stops camera spotting before
     * looking up the typed text. The lookup resumes spotting when it finishes.
     */
    @OnClick({R.id.iv_ok})
    public void onViewClicked(View view) {
        if (TextUtils.isEmpty(mEtBarcode.getText())) {
            ToastUtils.showShort(R.string.str_scan_good_code_error);
            return;
        }
        KeyBoardUtil.getInstance(getActivity()).hide(view);
        stopScan();
        fetchGoodsByBarcode(mEtBarcode.getText().toString());
    }

    /**
     * With no activity attached it only resumes scanning, because the request callback is built
     * from the activity.
     */
    private void fetchGoodsByBarcode(String barcode) {
        if (getActivity() == null) {
            startScan();
            return;
        }
        OkGo.<ResponseRoot<List<BaseGoodsInfoBean>>>get("https://shop-api.example/v2/goods/list-data")
                .params("barCode", barcode)
                .execute(new DialogCallback<ResponseRoot<List<BaseGoodsInfoBean>>>(getActivity()) {
                    @Override
                    public void onSuccess(Response<ResponseRoot<List<BaseGoodsInfoBean>>> response) {
                        // Only the first result is used, even if the code matches several goods. A
                        // null or empty result shows the not-found dialog.
                        if (response.body() != null && response.body().resultObj != null && response.body().resultObj.size() > 0) {
                            handleGoodsFound(response.body().getResultObj().get(0));
                        } else {
                            notFoundDialog.show();
                        }
                    }

                    @Override
                    public void onError(Response<ResponseRoot<List<BaseGoodsInfoBean>>> response) {
                        // After the base callback's own error handling, scanning resumes and the
                        // field is cleared for the next code.
                        super.onError(response);
                        startScan();
                        mEtBarcode.setText("");
                    }
                });
    }

    /**
     * Decides how a found item enters the bill. It is refused if its status is stock, picked
     * through a spec dialog if it has more than one spec, and otherwise added at spec 0.
     */
    private void handleGoodsFound(BaseGoodsInfoBean goodsInfoBean) {
        //已经下架的商品不能添加
        if ("stock".equals(goodsInfoBean.getGoodsStatus())) {
            startScan();
            mEtBarcode.setText("");
            ToastUtils.showShort(R.string.str_scan_good_good_down);
            return;
        }
        if (scannedGoods == null) {
            scannedGoods = new ArrayList<>();
        }
        // toCartItem sets spec 0 and quantity 1, so the direct path below adds one unit of spec 0.
        final GoodsListBean.CgoodsInfoListBean cartItem = toCartItem(goodsInfoBean);
        //如果有多个规格则弹出框供用户选择
        if (cartItem.getSpecList() != null && cartItem.getSpecList().size() > 1) {
            // Any open spec dialog is closed first so that only one is shown.
            if (optionsDialog != null && optionsDialog.isShowing()) {
                optionsDialog.dismiss();
            }
            optionsDialog = new GoodOptionsDialog.Builder(getActivity())
                    .setTitle2(goodsInfoBean.getGoodsName())
                    .setGoodsInfo(cartItem)
                    .setCancelable(true)
                    .setPositiveButton(R.string.str_good_order_next, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // A negative which means no spec was chosen. An over-stock choice
                            // leaves the dialog open so another spec can be picked.
                            if (which >= 0) {
                                if (isOverStock(cartItem, which)) {
                                    ToastUtils.showShort(R.string.str_bill_good_stock_more_than_max);
                                    return;
                                }
                                dialog.dismiss();
                                cartItem.setSelectSpec(which);
                                mEtBarcode.setText("");
                                ToastUtils.showShort(R.string.str_scan_good_add);
                                // The item is recorded before the callback, so a later isOverStock
                                // counts this unit.
                                scannedGoods.add(cartItem);
                                if (callback != null) {
                                    callback.onGoodsSelected(cartItem);
                                }
                            } else {
                                ToastUtils.showShort(R.string.str_bill_good_empty_mug);
                            }
                        }
                    })
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Runs on every dismissal, including cancel, so scanning resumes
                            // whichever way the dialog closes.
                            startScan();
                        }
                    })
                    .createAndShow();
        } else {
            //0-1个规格直接加入购物车
            startScan();
            // Scanning resumes and the field is cleared even when the stock check below refuses
            // the item.
            mEtBarcode.setText("");
            //如果超过了库存就不加入购物车
            if (isOverStock(cartItem, cartItem.getSelectSpec())) {
                ToastUtils.showShort(R.string.str_bill_good_stock_more_than_max);
                return;
            }
            ToastUtils.showShort(R.string.str_scan_good_add);
            scannedGoods.add(cartItem);

            if (callback != null) {
                callback.onGoodsSelected(cartItem);
            }
        }
    }

    /**
     * Copies the lookup result into a cart entry. Price and stock are stored as strings, quantity
     * starts at 1, spec 0 is selected, and type 1 marks it as scanned.
     */
    private GoodsListBean.CgoodsInfoListBean toCartItem(BaseGoodsInfoBean goodsInfoBean) {
        GoodsListBean.CgoodsInfoListBean cgoodsSku = new GoodsListBean.CgoodsInfoListBean();
        cgoodsSku.setId(goodsInfoBean.getId());
        cgoodsSku.setGoodsName(goodsInfoBean.getGoodsName());
        cgoodsSku.setCgoodsCateId(goodsInfoBean.getCgoodsCateId());
        cgoodsSku.setSalePrice(goodsInfoBean.getSalePrice() + "");
        cgoodsSku.setStockNum(goodsInfoBean.getStockNum() + "");
        cgoodsSku.setStockSelectNum(1);
        cgoodsSku.setSpecList(goodsInfoBean.getSpecList());
        cgoodsSku.setHadActivityPrice(goodsInfoBean.isHadActivityPrice());
        cgoodsSku.setSalePriceRange(goodsInfoBean.getSalePriceRange());
        cgoodsSku.setSelectSpec(0);
        cgoodsSku.setGoodsPic(StringBuilderUtils.getPicPath(goodsInfoBean.getGoodsPic()));
        cgoodsSku.setGoodsNumber(goodsInfoBean.getGoodsNumber());
        cgoodsSku.setBarCode(goodsInfoBean.getBarCode());
        cgoodsSku.setType(1);
        return cgoodsSku;
    }

    /**
     * Adopts the caller's list itself, so items added here appear there too. Null is logged and
     * the current list is kept.
     */
    public void setScannedGoods(List<GoodsListBean.CgoodsInfoListBean> list) {
        if (list == null) {
            LogUtils.d("setData() : params is null");
            return;
        }
        this.scannedGoods = list;
    }

    /**
     * Records an item added elsewhere so later stock checks count it. Null is logged and ignored.
     */
    public void addGoods(GoodsListBean.CgoodsInfoListBean goodsSkuBean) {
        if (goodsSkuBean == null) {
            LogUtils.d("setData() : params is null");
            return;
        }
        if (scannedGoods == null) {
            scannedGoods = new ArrayList<>();
        }
        scannedGoods.add(goodsSkuBean);
    }

    /**
     * Removes only the first entry with the same id, whatever its spec, so one call takes back one
     * unit.
     */
    public void removeGoods(GoodsListBean.CgoodsInfoListBean goodsSkuBean) {
        if (goodsSkuBean == null) {
            LogUtils.d("setData() : params is null");
            return;
        }
        if (scannedGoods == null) {
            scannedGoods = new ArrayList<>();
        }
        int size = this.scannedGoods.size();
        for (int i = 0; i < size; i++) {
            if (scannedGoods.get(i).getId() == goodsSkuBean.getId()) {
                scannedGoods.remove(i);
                break;
            }
        }
    }

    /**
     * 判断商品的当前规格的库存是否不够
     */
    private boolean isOverStock(GoodsListBean.CgoodsInfoListBean orderGoods, int selectSpec) {
        // Null counts as over stock. Items without specs, or without activity pricing, are never
        // limited.
        if (orderGoods == null) return true;
        if (orderGoods.getSpecList() != null && orderGoods.getSpecList().size() > 0) {
            if (!orderGoods.isHadActivityPrice()) {
                //无任何活动，返回不超过库存
                return false;
            }
            //计算统一商品下的相同规格总数
            if (scannedGoods != null && scannedGoods.size() > 0) {
                // For example, with a spec stock of 2 and two entries of the same id and spec
                // already listed, the count is 2 and 2 >= 2, so a third is refused. Entries of
                // other specs don't count.
                int tempSpecCount = 0;
                int goodListSize = scannedGoods.size();
                for (int i = 0; i < goodListSize; i++) {
                    GoodsListBean.CgoodsInfoListBean tmpGoodsSku = scannedGoods.get(i);
                    if (tmpGoodsSku.getId() == orderGoods.getId() && tmpGoodsSku.getSelectSpec() == selectSpec) {
                        tempSpecCount++;
                    }
                }
                //最多点击次数为该商品的当前规格的库存,如果超过了,则报错.
                return tempSpecCount >= orderGoods.getSpecList().get(selectSpec).getStockNum();
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Spotting restarts 500 ms after the call rather than at once. Once unbinding has set
     * mZxingview to null, the call does nothing.
     */
    public void startScan() {
        Log.d("ScanGoodsFragment", "startScan");
        if (mZxingview != null) {
            mZxingview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mZxingview.startSpot();
                }
            }, 500);
        }
    }

    public void stopScan() {
        Log.d("ScanGoodsFragment", "stopScan");
        if (mZxingview != null) {
            mZxingview.stopSpot();
        }
    }

    public void setCallback(GoodsSelectListener listener) {
        this.callback = listener;
    }

    /**
     * Buzzes for 200 ms, and is skipped when no activity is attached.
     */
    private void vibrate() {
        if (getActivity() == null) return;

        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Service.VIBRATOR_SERVICE);
        vibrator.vibrate(200);

    }

}
