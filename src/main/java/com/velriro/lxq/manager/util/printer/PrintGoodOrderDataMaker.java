/*
 * Turns one takeout order into byte chunks for a receipt printer. getPrintData picks a 58 mm or 80
 * mm writer and adds a first chunk that holds only a centre-align command. It then writes the rest
 * of the receipt: shop name, serial number, order details, one block per goods line, fee and
 * discount, amount paid, and a delivery or pickup block. After a partial cut, that content becomes
 * the second chunk. With no order item, or on any exception while building, the caller gets an
 * empty list.
 */
package com.velriro.lxq.manager.util.printer;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.module.main.goodorder.bean.TakeOutOrderBean;
import com.velriro.lxq.manager.util.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PrintGoodOrderDataMaker implements PrintDataMaker{
    private final String TAG = PrintGoodOrderDataMaker.class.getSimpleName();
Context btService;
    private int width;
    private int height;
    private String qr;
    private TakeOutOrderBean mItem;

    /**
     * With this constructor mItem stays null, so getPrintData returns an empty list.
     */
    public PrintGoodOrderDataMaker(Context btService,String qr, int width,int height){
        this.qr = qr;
        this.width = width;
        this.height = height;
        this.btService = btService;
    }

    public PrintGoodOrderDataMaker(Context btService,String qr, int width,int height,TakeOutOrderBean item){
        this.qr = qr;
        this.width = width;
        this.height = height;
        this.btService = btService;
        this.mItem = item;
    }

    @Override
    public List<byte[]> getPrintData(int paperWidth) {
        List<byte[]> data = new ArrayList<>();
        // A missing order yields no chunks at all, not a header-only receipt.
        if(mItem==null)
            return data;
        try {
        PrinterWriter printer;
        // Only exactly 58 selects the narrow writer; any other width, 0 included, gets the 80 mm
        // layout.
        if (paperWidth == 58) {
            printer = new PrinterWriter58mm(height, width);
        } else {
            printer = new PrinterWriter80mm(height, width);
        }
        printer.setAlignCenter();
        // This first list entry carries only the alignment command written so far; everything
        // after goes into the entry added at the end.
        data.add(printer.getDataAndReset());

        printer.setAlignCenter();
        printer.setLineHeight(96);
        printer.setFontSize(2);
        printer.print(ShopSettings.getInstance().getShopName());
        printer.printLineFeed();

        printer.printLineFeed();
        // The serial-number row is printed only when present, at a larger size (font 1, line
        // height 128) than the body.
        if(!TextUtils.isEmpty(mItem.getSerialNo())){
            printer.setAlignLeft();
            printer.setLineHeight(128);
            printer.setFontSize(1);
            printer.print("流水号："+mItem.getSerialNo());
            printer.printLineFeed();
        }

        // Drops back from the header sizes so the body prints at normal height and the smallest
        // font.
        printer.setLineNormalHeight();
        printer.setFontSize(0);

        printer.printLine();
        printer.printLineFeed();
        String tipName = "";
        // Comparing against the literal means a null send mode falls through to the self-pickup
        // label instead of throwing.
        if("merSend".equals(mItem.getSendMode()))
            tipName  = "外送订单";
        else tipName = "自提订单";
        printer.setAlignLeft();
        printer.print(tipName);

        printer.printLineFeed();
        printer.printLineFeed();

        printer.setAlignLeft();
        printer.print("销售单号："+mItem.getGoodsOrderNo());
        printer.printLineFeed();

        printer.setAlignLeft();
        printer.print("支付方式："+mItem.getPayTypeDesc());
        printer.printLineFeed();

        printer.setAlignLeft();
        printer.print("交易时间："+ DateUtils.getData(DateUtils.mDateFormat_yMd_Hms, mItem.getAddTime()));
        printer.printLineFeed();

        printer.printLineFeed();
        printer.setAlignLeft();
        printer.print("商品名称");
        printer.printLineFeed();
        printer.setAlignCenter();
        printer.printInOneLine("单价","数量/重量","金额",0);
        printer.printLineFeed();

        printer.printLine();
        printer.printLineFeed();

        List<TakeOutOrderBean.IncomeGoodsVOListBean> goodslist = mItem.getIncomeGoodsVOList();
        if(goodslist!=null&&goodslist.size()>0){
            String goodsPrice;
            for(TakeOutOrderBean.IncomeGoodsVOListBean goods : goodslist){
                // Defaults to "0" when the price is null or not numeric, since Double.valueOf then
                // throws into the empty catch; for example, price "12.5" becomes "12.50".
                goodsPrice = "0";
                try {
                    goodsPrice = String.format(Locale.US, "%.2f", Double.valueOf(goods.getGoodsPrice()));
                } catch (Exception e) {
                }
                // The total uses the rounded price string, so buy count "3" and "12.50" give 37.5,
                // printed as "37.50"; a null or non-numeric buy count throws here and the outer
                // catch discards the whole receipt.
                double total = Double.parseDouble(goods.getBuyNum()) * Double.parseDouble(goodsPrice);
                printer.setAlignLeft();
                printer.print(goods.getGoodsName() + (TextUtils.isEmpty(goods.getSpec())?"":"(" + goods.getSpec() + ")"));
                printer.printLineFeed();
                printer.printInOneLine("￥"+goodsPrice, "x" +goods.getBuyNum(), "￥"+String.format("%.2f",total),0);
                printer.printLineFeed();

                // only logs a buy count that is not a whole number
                try {
                    // A weight such as "0.5" reaches the log here; the printed data is unaffected.
                    Integer.parseInt(goods.getBuyNum());
                } catch (Exception e) {
                    Log.e(TAG, "getPrintData: ", e);
                }
            }
        }

        printer.printLine();
        printer.printLineFeed();
        // Counts the fee and discount lines actually printed, so the divider after them appears
        // only when at least one exists.
        int rows = 0;
        // The fee line needs delivery mode and a positive fee; a non-numeric fee throws and
        // empties the result.
        if("merSend".equals(mItem.getSendMode())&&!TextUtils.isEmpty(mItem.getSendFee())&&Double.valueOf(mItem.getSendFee())>0) {
            printer.setAlignLeft();
            printer.print("配送费：￥" + mItem.getSendFee());
            printer.printLineFeed();
            rows++;
        }
        String yhText = "";
        // A ticket takes precedence and shows its par price; otherwise a member card or discount
        // type shows discountPay, printed as the raw string, e.g. "5" gives "-￥5".
        if(!TextUtils.isEmpty(mItem.getTicketOrderNo())) {
            yhText = mItem.getTicketParPrice();
        }  else if(!TextUtils.isEmpty(mItem.getMemCardNo())) {
            yhText = mItem.getDiscountPay();
        } else if(!TextUtils.isEmpty(mItem.getDiscountType())) {
            yhText = mItem.getDiscountPay();
        }

        // Zero or negative discounts are not printed.
        if(!TextUtils.isEmpty(yhText)&&Double.valueOf(yhText)>0) {
            printer.setAlignLeft();
            printer.print("优惠：-￥" + yhText);
            printer.printLineFeed();
            rows++;
        }

        if(rows>0) {
            printer.printLine();
            printer.printLineFeed();
        }


        // This larger size covers the pay line and the whole contact block below, until reset
        // after it.
        printer.setLineHeight(128);
        printer.setFontSize(1);

        printer.setAlignLeft();
        // The paid amount is printed as stored, with an empty middle column.
        printer.printInOneLine("付款：","","￥"+mItem.getPayPrice(),0);
        printer.printLineFeed();

        // The delivery layout needs both delivery mode and an address; delivery without an address
        // falls to the pickup layout below.
        if("merSend".equals(mItem.getSendMode())&&!TextUtils.isEmpty(mItem.getAddress())){
            printer.setAlignLeft();
            printer.print(mItem.getAddress());
            printer.printLineFeed();

            // Member name wins over real name; with neither, no contact line is printed.
            if(!TextUtils.isEmpty(mItem.getMemName())) {
                printer.setAlignLeft();
                printer.print(mItem.getMemName() + "    " + (TextUtils.isEmpty(mItem.getPhone()) ? "" : mItem.getPhone()));
                printer.printLineFeed();
            } else if(!TextUtils.isEmpty(mItem.getRealName())){
                printer.setAlignLeft();
                printer.print(mItem.getRealName() + "    " + (TextUtils.isEmpty(mItem.getPhone()) ? "" : mItem.getPhone()));
                printer.printLineFeed();
            }

            printer.setAlignLeft();
            printer.print("送达时间：" + (TextUtils.isEmpty(mItem.getSendTime()) ? "尽快送达" : mItem.getSendTime()));
            printer.printLineFeed();

            printer.setAlignLeft();
            printer.print("备注：" + (TextUtils.isEmpty(mItem.getOrderRemark()) ? "" : mItem.getOrderRemark()));
            printer.printLineFeed();

        } else {
            // Same name precedence as the delivery block, but prefixed with a contact label.
            if(!TextUtils.isEmpty(mItem.getMemName())) {
                printer.setAlignLeft();
                printer.print("联系人：" + mItem.getMemName() + "    " + (TextUtils.isEmpty(mItem.getPhone()) ? "" : mItem.getPhone()));
                printer.printLineFeed();
            } else if(!TextUtils.isEmpty(mItem.getRealName())){
                printer.setAlignLeft();
                printer.print("联系人：" + mItem.getRealName() + "    " + (TextUtils.isEmpty(mItem.getPhone()) ? "" : mItem.getPhone()));
                printer.printLineFeed();
            }

            printer.setAlignLeft();
            // In this branch the address field is shown as the pickup store.
            printer.print("提货门店：" + mItem.getAddress());
            printer.printLineFeed();

            printer.setAlignLeft();
            printer.print("提货时间：" + (TextUtils.isEmpty(mItem.getSendTime()) ? "尽快到店" : mItem.getSendTime()));
            printer.printLineFeed();
        }

        printer.setLineNormalHeight();
        printer.setFontSize(0);

        printer.printLine();
        printer.printLineFeed();

        printer.setAlignLeft();
        printer.print("谢谢惠顾，欢迎再次光临！");
        printer.printLineFeed();


        // The partial cut is the last command, and its bytes go into the second list entry.
        printer.feedPaperCutPartial();
        data.add(printer.getDataAndClose());
        }catch (Exception e){
            return new ArrayList<>();
        }
        return data;
    }
}
