/*
 * Builds receipt print data for a sale and for refunds, as a list of byte arrays ready for a
 * receipt printer. Each public builder picks a 58 mm or an 80 mm PrinterWriter and takes one chunk
 * right after setting alignment. It then writes the shop name, order header, one block per goods
 * item, totals and footer, and ends with a partial paper cut and a second chunk. The shop name
 * comes from the ShopSettings singleton, the rest from the bean passed in. The refund builders
 * also turn a pay type code into a display name through getPayName.
 */
package com.velriro.lxq.manager.util.printer;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.module.main.billflow.bean.BillRecordDetailV2Bean;
import com.velriro.lxq.manager.module.main.billflow.bean.BillRecordRefundDetailBean;
import com.velriro.lxq.manager.module.main.billflow.bean.OrderGoodsInfoVO;
import com.velriro.lxq.manager.util.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Builds sale and refund receipts; callers must use the two-argument overloads, since the
 * interface method yields no data.
 */
public class PrintV2PaymentOrderDataMaker implements PrintDataMaker {
    /**
     * Log tag for the parse errors caught while building item rows.
     */
    private final String TAG = PrintV2PaymentOrderDataMaker.class.getSimpleName();

    /**
     * Paper dimensions from the constructor, handed to each writer constructor in the order
     * height, then width.
     */
    private int width;
    private int height;


    Context btService;

    public PrintV2PaymentOrderDataMaker(Context readyClickService, int w, int h) {
        width = w;
        height = h;
        btService = readyClickService;
    }

    /**
     * 无效，始终返回 null；请使用 getPrintData(int paperType, BillRecordDetailV2Bean bean)
     */
    @Override
    public List<byte[]> getPrintData(int paperType) {

        return null;
    }

    /**
     * 生成销售单打印数据
     */
    public List<byte[]> getPrintData(int paperType, BillRecordDetailV2Bean bean){
        // Collects the output chunks. On success it holds exactly two: the initial chunk and the
        // full receipt.
        List<byte[]> list = new ArrayList<>();
        // A null bean gives an empty list, not null, so callers can iterate the result without a
        // null check.
        if (bean == null){
            return list;
        }

        // Any exception thrown inside the try block drops all partial output and returns an empty
        // list. That includes a non-numeric fee string reaching Double.valueOf.
        try {
            PrinterWriter printer = null;
            // Only the exact value 58 selects the 58 mm writer; any other value, such as 80 or 0,
            // gets the 80 mm writer.
            if(paperType==58){
                printer = new PrinterWriter58mm(height, width);
            }else{
                printer = new PrinterWriter80mm(height, width);
            }

            printer.setAlignCenter();
            // The first list entry is whatever getDataAndReset returns at this point. Everything
            // written after it goes into the final entry.
            list.add(printer.getDataAndReset());
            // Center alignment is set again after the reset, before the large shop name is
            // printed.
            printer.setAlignCenter();
            // The shop name is the only text at size 2. Size 0 is restored before the receipt
            // title so later lines print in the normal size.
            printer.setFontSize(2);
            String shopName = ShopSettings.getInstance().getShopName();
            printer.print(shopName);
            printer.printLineFeed();

            printer.setAlignLeft();
            printer.setFontSize(0);
            printer.print("销售单");
            printer.printLineFeed();
            printer.printLineFeed();

            printer.setAlignLeft();
            String serialNo = bean.getOrderNumber();
            printer.print("销售单号：" + serialNo);
            printer.printLineFeed();

            // The pay time is rendered through DateUtils with the year-month-day
            // hour-minute-second pattern.
            String paydate = DateUtils.getData(DateUtils.mDateFormat_yMd_Hms, bean.getPayTime());

            printer.setAlignLeft();
            printer.print("交易时间：" + paydate);
            printer.printLineFeed();


             String cashierAcc = bean.getCashierAccountRealName();
            // An empty or null cashier name becomes an empty string, so the line prints just the
            // label and never the text null.
            if (TextUtils.isEmpty(cashierAcc)){
                cashierAcc = "";
            }
            printer.setAlignLeft();//显示收银员姓名
            printer.print("收银员：" + cashierAcc);
            printer.printLineFeed();

            printer.printLineFeed();
            printer.setAlignLeft();
            printer.print("商品名称");
            printer.printLineFeed();

            printer.setAlignCenter();
            // Column headings for unit price, quantity and amount, written by the same
            // three-column call used for each item row below.
            printer.printInOneLine("单价", "数量", "金额", 0);
            printer.printLineFeed();

            printer.printLine(); // ----------------
            printer.printLineFeed();

            // Running total of purchased quantities, printed after the item rows.
            int goodsCount = 0;
            List<OrderGoodsInfoVO> list1 = bean.getOrderGoodsInfoVOList();
            // A null or empty goods list prints no item rows and leaves the total count at 0.
            if (list1 != null && list1.size() > 0) {
                for (OrderGoodsInfoVO item : list1) {
                    // A null or non-numeric goods price is logged and prints as "0".
                    String dpsPrice = "0";
                    try {
                        // Locale.US makes sure the decimal point is a dot, so Double.parseDouble
                        // can read the string back when the line amount is worked out.
                        dpsPrice = String.format(Locale.US, "%.2f",Double.valueOf(item.getGoodsPrice()));
                    } catch (Exception e) {
                        Log.e(TAG, "getPrintData: ", e);
                    }
                    // Fallback kept alongside the "0" default, so the price text is never empty
                    // when parsed below.
                    if(TextUtils.isEmpty(dpsPrice)){
                        dpsPrice = "0";
                    }
                    // The line amount uses the already rounded price. For example, 3.456 is
                    // printed as 3.46, and 2 × 3.46 gives 6.92. The double is formatted to two
                    // decimals, so 2 × 3.50 prints as "7.00".
                    double totalPrice = item.getBuyNum() * Double.parseDouble(dpsPrice);
                    printer.setAlignLeft();
                    // A spec is added in parentheses only when present; name Tea with spec 500ml
                    // prints as Tea(500ml).
                    String spec = TextUtils.isEmpty(item.getSpec())?"":("("+item.getSpec()+")");
                    String goodsName = item.getGoodsName() + spec;
                    printer.print(goodsName);//名称+规格
                    printer.printLineFeed();
                    // Each item gets a second row with price, "x" plus quantity, and line amount.
                    // For example ￥3.50, x2, ￥7.00.
                    printer.printInOneLine(
                            "￥" + dpsPrice, "x" + item.getBuyNum(),
                            "￥" + String.format("%.2f", totalPrice), 0);//单价，数量，金额
                    printer.printLineFeed();

                    try {
                        // Adds each item's quantity. Three items bought 2, 1 and 4 print a total
                        // of 7.
                        goodsCount += item.getBuyNum();
                    }catch (Exception e){
                        Log.e(TAG, "getPrintData: " ,e );
                    }

                }
            }

            printer.printLine(); // ----------------
            printer.printLineFeed();

            printer.setAlignLeft();
            printer.print("总数：" + goodsCount);
            printer.printLineFeed();

            String subtotalStr = "";
            String promotionFeeStr = bean.getDiscountPrice();
            // A discount counts only when the string is non-empty and parses to a nonzero value.
            // "0.00" parses to 0 and is treated as no discount. A non-numeric value throws and
            // ends in the outer catch.
            if (TextUtils.isEmpty(promotionFeeStr) || Double.valueOf(promotionFeeStr).doubleValue()==0){
                promotionFeeStr = "";
            }
            if(!TextUtils.isEmpty(promotionFeeStr)){
                printer.setAlignLeft();
                // With a discount, the pre-discount total comes from the should-fee field,
                // formatted to two decimals.
                subtotalStr = String.format("%.2f",Double.valueOf(bean.getShouldFee()));
                printer.print("合计：￥" + subtotalStr);
                printer.printLineFeed();

                String discountTypeDesp = bean.getDiscountTypeDesp();
                printer.setAlignLeft();
                // The discount type description is appended as is, so a null value prints as the
                // text null.
                printer.print("优惠方式："+discountTypeDesp);//优惠信息
                printer.printLineFeed();

                printer.setAlignLeft();
                printer.print("优惠：-￥" + String.format("%.2f",Double.valueOf(bean.getDiscountPrice())));//优惠信息
                printer.printLineFeed();

                printer.setAlignLeft();
                // With a discount, the trade fee is printed as the amount actually received, after
                // the discount line.
                printer.print("实收：￥" + String.format("%.2f",Double.valueOf(bean.getTradeFee())));//最终金额合计
                printer.printLineFeed();

            }else{
                printer.setAlignLeft();
                // Without a discount, the trade fee alone is printed as the total, and the
                // should-fee and discount type are not shown.
                printer.print("合计：￥" + String.format("%.2f",Double.valueOf(bean.getTradeFee())));
                printer.printLineFeed();
            }

            // The pay type string is printed as supplied, with no mapping through getPayName.
            String payStr = bean.getPayTypeStr();
            printer.setAlignLeft();
            printer.print("付款方式：" + payStr);//付款方式
            printer.printLineFeed();

            printer.setAlignLeft();
            // A missing remark prints as an empty value after the label.
            String userDesc = TextUtils.isEmpty(bean.getRemark())?"":bean.getRemark();
            printer.print("说明："+userDesc);
            printer.printLineFeed();


            printer.printLine(); // ----------------
            printer.printLineFeed();

            printer.setAlignCenter();
            printer.print("谢谢惠顾，欢迎再次光临！");
            printer.printLineFeed();

            // Feeds paper and does a partial cut, so the cut comes after the footer text.
            printer.feedPaperCutPartial();
            // getDataAndClose returns the buffered receipt and closes the writer. The writer is
            // not used after this line.
            list.add(printer.getDataAndClose());
        } catch (Exception e) {
            //异常时直接返回空列表
            ArrayList<byte[]> empty = new ArrayList<>();
            return empty;
        }
        return list;
    }


    /**
     * 根据 BillRecordRefundDetailBean 生成退款单打印数据
     */
    public List<byte[]> getPrintDataRefund(int paperType, BillRecordRefundDetailBean bean){
        // Builds a refund receipt from a refund detail bean. Its layout matches the sale receipt
        // up to the item block, then shows refund amount and method in place of sale totals.
        List<byte[]> list = new ArrayList<>();
        if (bean == null){
            return list;
        }

        try {
            PrinterWriter printer = null;
            if(paperType==58){
                printer = new PrinterWriter58mm(height, width);
            }else{
                printer = new PrinterWriter80mm(height, width);
            }

            printer.setAlignCenter();
            list.add(printer.getDataAndReset());
            printer.setAlignCenter();
            printer.setFontSize(2);
            String shopName = ShopSettings.getInstance().getShopName();
            printer.print(shopName);
            printer.printLineFeed();

            printer.setAlignLeft();
            printer.setFontSize(0);
            printer.print("退款单");
            printer.printLineFeed();
            printer.printLineFeed();

            printer.setAlignLeft();
            // The refund number is printed under the same order-number label that the sale receipt
            // uses for its order number.
            String serialNo = bean.getRefundNo();
            printer.print("销售单号：" + serialNo);
            printer.printLineFeed();

            // The time shown is the refund time, formatted with the same pattern as the sale's pay
            // time.
            String paydate = DateUtils.getData(DateUtils.mDateFormat_yMd_Hms, bean.getRefundTime());

            printer.setAlignLeft();
            printer.print("交易时间：" + paydate);
            printer.printLineFeed();


            String cashierAcc = bean.getCashierAccountRealName();
            if (TextUtils.isEmpty(cashierAcc)){
                cashierAcc = "";
            }
            printer.setAlignLeft();//显示收银员姓名
            printer.print("收银员：" + cashierAcc);
            printer.printLineFeed();

            printer.printLineFeed();
            printer.setAlignLeft();
            printer.print("商品名称");
            printer.printLineFeed();

            printer.setAlignCenter();
            printer.printInOneLine("单价", "数量", "金额", 0);
            printer.printLineFeed();

            printer.printLine(); // ----------------
            printer.printLineFeed();

            int goodsCount = 0;
            List<OrderGoodsInfoVO> list1 = bean.getOrderGoodsInfoVOList();
            if (list1 != null && list1.size() > 0) {
                for (OrderGoodsInfoVO item : list1) {
                    String dpsPrice = "0";
                    try {
                        dpsPrice = String.format(Locale.US, "%.2f",Double.valueOf(item.getGoodsPrice()));
                    } catch (Exception e) {
                        Log.e(TAG, "getPrintDataRefund: ", e);
                    }
                    if(TextUtils.isEmpty(dpsPrice)){
                        dpsPrice = "0";
                    }
                    double totalPrice = item.getBuyNum() * Double.parseDouble(dpsPrice);
                    printer.setAlignLeft();
                    String spec = TextUtils.isEmpty(item.getSpec())?"":("("+item.getSpec()+")");
                    String goodsName = item.getGoodsName() + spec;
                    printer.print(goodsName);//名称+规格
                    printer.printLineFeed();
                    printer.printInOneLine(
                            "￥" + dpsPrice, "x" + item.getBuyNum(),
                            "￥" + String.format("%.2f", totalPrice), 0);//单价，数量，金额
                    printer.printLineFeed();

                    try {
                        goodsCount += item.getBuyNum();
                    }catch (Exception e){
                        Log.e(TAG, "getPrintData: " ,e );
                    }

                }
            }

            printer.printLine(); // ----------------
            printer.printLineFeed();

            printer.setAlignLeft();
            printer.print("总数：" + goodsCount);
            printer.printLineFeed();

            printer.setAlignLeft();
            // The refund amount is parsed and formatted to two decimals. A non-numeric or null
            // value throws and makes the method return an empty list.
            printer.print("退款金额：￥" + String.format("%.2f",Double.valueOf(bean.getRefundAmount())));//退款金额
            printer.printLineFeed();

            printer.setAlignLeft();
            // The pay type code is mapped to a display name. An unmapped code gives an empty name,
            // so only the trailing return-to-original-route text follows the label.
            printer.print("退款方式：" + getPayName(bean.getPayType()) + " 原路返回");
            printer.printLineFeed();

            printer.printLine(); // ----------------
            printer.printLineFeed();

            printer.setAlignCenter();
            printer.print("谢谢惠顾，欢迎再次光临！");
            printer.printLineFeed();

            printer.feedPaperCutPartial();
            list.add(printer.getDataAndClose());
        } catch (Exception e) {
            //异常时直接返回空列表
            ArrayList<byte[]> empty = new ArrayList<>();
            return empty;
        }
        return list;
    }

    /**
     * 根据 BillRecordDetailV2Bean 生成退款单打印数据
     */
    public List<byte[]> getPrintDataRefund(int paperType, BillRecordDetailV2Bean bean){
        // Builds a refund receipt from a sale detail bean. It reuses the order number, pay time
        // and trade fee where the other overload uses refund-specific fields.
        List<byte[]> list = new ArrayList<>();
        if (bean == null){
            return list;
        }

        try {
            PrinterWriter printer = null;
            if(paperType==58){
                printer = new PrinterWriter58mm(height, width);
            }else{
                printer = new PrinterWriter80mm(height, width);
            }

            printer.setAlignCenter();
            list.add(printer.getDataAndReset());
            printer.setAlignCenter();
            printer.setFontSize(2);
            String shopName = ShopSettings.getInstance().getShopName();
            printer.print(shopName);
            printer.printLineFeed();

            printer.setAlignLeft();
            printer.setFontSize(0);
            printer.print("退款单");
            printer.printLineFeed();
            printer.printLineFeed();

            printer.setAlignLeft();
            // The order number of the sale bean fills the order-number line, since this bean type
            // has no separate refund number here.
            String serialNo = bean.getOrderNumber();
            printer.print("销售单号：" + serialNo);
            printer.printLineFeed();

            // The sale's pay time is printed as the transaction time on this refund receipt.
            String paydate = DateUtils.getData(DateUtils.mDateFormat_yMd_Hms, bean.getPayTime());

            printer.setAlignLeft();
            printer.print("交易时间：" + paydate);
            printer.printLineFeed();


            String cashierAcc = bean.getCashierAccountRealName();
            if (TextUtils.isEmpty(cashierAcc)){
                cashierAcc = "";
            }
            printer.setAlignLeft();//显示收银员姓名
            printer.print("收银员：" + cashierAcc);
            printer.printLineFeed();

            printer.printLineFeed();
            printer.setAlignLeft();
            printer.print("商品名称");
            printer.printLineFeed();

            printer.setAlignCenter();
            printer.printInOneLine("单价", "数量", "金额", 0);
            printer.printLineFeed();

            printer.printLine(); // ----------------
            printer.printLineFeed();

            int goodsCount = 0;
            List<OrderGoodsInfoVO> list1 = bean.getOrderGoodsInfoVOList();
            if (list1 != null && list1.size() > 0) {
                for (OrderGoodsInfoVO item : list1) {
                    String dpsPrice = "0";
                    try {
                        dpsPrice = String.format(Locale.US, "%.2f",Double.valueOf(item.getGoodsPrice()));
                    } catch (Exception e) {
                        Log.e(TAG, "getPrintDataRefund: ", e);
                    }
                    if(TextUtils.isEmpty(dpsPrice)){
                        dpsPrice = "0";
                    }
                    double totalPrice = item.getBuyNum() * Double.parseDouble(dpsPrice);
                    printer.setAlignLeft();
                    String spec = TextUtils.isEmpty(item.getSpec())?"":("("+item.getSpec()+")");
                    String goodsName = item.getGoodsName() + spec;
                    printer.print(goodsName);//名称+规格
                    printer.printLineFeed();
                    printer.printInOneLine(
                            "￥" + dpsPrice, "x" + item.getBuyNum(),
                            "￥" + String.format("%.2f", totalPrice), 0);//单价，数量，金额
                    printer.printLineFeed();

                    try {
                        goodsCount += item.getBuyNum();
                    }catch (Exception e){
                        Log.e(TAG, "getPrintData: " ,e );
                    }

                }
            }

            printer.printLine(); // ----------------
            printer.printLineFeed();

            printer.setAlignLeft();
            printer.print("总数：" + goodsCount);
            printer.printLineFeed();

            printer.setAlignLeft();
            // The trade fee is printed as the refund amount, so the full paid total appears as
            // refunded.
            printer.print("退款金额：￥" + String.format("%.2f",Double.valueOf(bean.getTradeFee())));//退款金额
            printer.printLineFeed();

            printer.setAlignLeft();
            // Same mapping as the other refund overload, fed from the sale bean's pay type code.
            printer.print("退款方式：" + getPayName(bean.getPayType()) + " 原路返回");
            printer.printLineFeed();

            printer.printLine(); // ----------------
            printer.printLineFeed();

            printer.setAlignCenter();
            printer.print("谢谢惠顾，欢迎再次光临！");
            printer.printLineFeed();

            printer.feedPaperCutPartial();
            list.add(printer.getDataAndClose());
        } catch (Exception e) {
            //异常时直接返回空列表
            ArrayList<byte[]> empty = new ArrayList<>();
            return empty;
        }
        return list;
    }

    /**
     * 根据支付类型返回支付方式名称，未知类型返回空字符串
     */
    private String getPayName(String payType){
        // A null or empty code returns an empty string before the switch runs, since a switch on a
        // null String would throw.
        if(TextUtils.isEmpty(payType)){
            return "";
        }


        String payName ="";
        // Matching is exact and case-sensitive. "alipay" maps to its name, while "Alipay" or any
        // other unlisted code falls through to the default and returns an empty string.
        switch (payType) {
            case "alipay":
                payName = "支付宝";
                break;
            case "weixin":
                payName = "微信";
                break;
            case "bycard":
                payName = "刷卡";
                break;
            case "cash":
                payName = "现金";
                break;
            case "jingdong":
                payName = "京东钱包";
                break;
            case "unionPayQC":
                payName = "银联二维码";
                break;
            case "posPay":
                payName = "POS刷卡";
                break;
            case "storePay":
                payName = "储值卡";
                break;
            default:
                break;
        }

        return payName;
    }

}
