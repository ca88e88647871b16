/*
 * Lists payment methods as rows through BaseQuickAdapter, each row with an icon and a name. The
 * key of each KeyValueBean picks an icon and a built-in label, and a non-empty value from the bean
 * replaces that label.
 */
package com.velriro.lxq.manager.module.main.receive.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.receive.bean.KeyValueBean;

import java.util.List;

public class ReveiveTypeAdapter extends BaseQuickAdapter<KeyValueBean, BaseViewHolder> {

    public ReveiveTypeAdapter(int layoutResId, List<KeyValueBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KeyValueBean item) {
        bindReceiveType(helper, item);
    }

    protected void bindReceiveType(BaseViewHolder holder, KeyValueBean bean) {
        TextView tvName = holder.getView(R.id.tv_name);
        ImageView ivType = holder.getView(R.id.iv_type);
        String str = "";
        int drawableId = R.drawable.ic_receive_vip;
        // Switching on a String throws NullPointerException when getKey() returns null, so every
        // item needs a key. storePay and prepay give the same label and icon.
        switch (bean.getKey()) {
            case "storePay":
                str = "储值卡";
                drawableId = R.drawable.ic_receive_vip;
                break;
            case "prepay":
                str = "储值卡";
                drawableId = R.drawable.ic_receive_vip;
                break;
            case "bycard":
                str = "刷卡记账";
                drawableId = R.drawable.ic_receive_pay;
                break;
            case "cash":
                str = "现金记账";
                drawableId = R.drawable.ic_receive_cash;
                break;
            case "alipay":
                drawableId = R.drawable.ic_receive_alipay;
                str = "支付宝";
                break;
            case "unionPayQC":
                str = "银联二维码";
                drawableId = R.drawable.ic_receive_unionpay;
                break;
            case "weixin":
                str = "微信";
                // falls through to use the WeChat icon
            default:
                // A key not listed above arrives here with the label still empty. Such a row shows
                // the WeChat icon and a blank name unless the bean's value is non-empty.
                drawableId = R.drawable.ic_receive_wechat;
                break;
        }
        // TextUtils.isEmpty treats both null and "" as empty. For example, key cash with a null
        // value shows the built-in cash label, while key cash with any non-empty value shows that
        // value next to the cash icon.
        tvName.setText(!TextUtils.isEmpty(bean.getValue()) ? bean.getValue() : str);
        ivType.setImageResource(drawableId);
    }

}
