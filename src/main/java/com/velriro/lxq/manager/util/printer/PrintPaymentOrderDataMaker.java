/*
 * Turns one bill record into the byte chunks sent to a receipt printer, as either a sales slip or
 * a refund slip. Both builders pick a 58 mm or 80 mm writer from the paper size and emit the
 * alignment setup as a first chunk. They then write the header, goods lines, totals and payment
 * method, and end with a partial cut as the second chunk. The bill is fixed at construction, and
 * without it both builders return an empty list. Any exception while building is logged and yields
 * an empty list, so a half-built receipt is never returned.
 */
package com.velriro.lxq.manager.util.printer;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.module.main.billflow.bean.BillRecordDetailBean;
import com.velriro.lxq.manager.util.DateUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Description ：print
 */
public class PrintPaymentOrderDataMaker implements PrintDataMaker {

    private final String TAG = PrintPaymentOrderDataMaker.class.getSimpleName();


    private String qr;
    private int width;
    private int height;
    Context btService;
    /**
     * Bill whose income detail, goods list and discount fill the receipt. Only the five-argument
     * constructor sets it.
     */
    private BillRecordDetailBean mItem;


    /**
     * Leaves mItem null, so both builders return an empty list for an object made with this
     * constructor.
     */
    public PrintPaymentOrderDataMaker(Context context, String qrContent, int printerWidth, int printerHeight) {
        this.qr = qrContent;
        this.width = printerWidth;
        this.height = printerHeight;
        btService = context;
    }

    public PrintPaymentOrderDataMaker(Context context, String qrContent, int printerWidth, int printerHeight,
                                      BillRecordDetailBean item) {
        this.qr = qrContent;
        this.width = printerWidth;
        this.height = printerHeight;
        btService = context;
        this.mItem = item;
    }

    /**
     * 原单明细打印
     */
    @Override
    public List<byte[]> getPrintData(int paterSize) {
        // On success this holds two chunks: the centre-alignment setup taken before any text, and
        // the whole body taken when the writer is closed.
        List<byte[]> datas = new ArrayList();
        if (mItem == null) {
            return datas;
        }
        try {
            int goodsCount = 0;
            PrinterWriter printer;
            // Only exactly 58 selects the narrow writer; 80 or any other value gets the 80 mm
            // writer. Both writers receive height before width.
            if (paterSize == 58) {
                printer = new PrinterWriter58mm(height, width);
            } else {
                printer = new PrinterWriter80mm(height, width);
            }
            printer.setAlignCenter();
            // Flushes the setup written so far as its own first chunk, before the body begins.
            datas.add(printer.getDataAndReset());
            printer.printLineFeed();
            printer.printLineFeed();
            //打印标题
            printer.setFontSize(2);
            printer.setAlignCenter();
            printer.print(ShopSettings.getInstance().getShopName());
            printer.printLineFeed();
            printer.setAlignLeft();
            printer.setFontSize(0);
            printer.print("销售单");
            printer.printLineFeed();
            printer.printLineFeed();
            printer.setAlignLeft();
            printer.print("销售单号：" + mItem.getIncomeDetail().getOrderNumber());
            printer.printLineFeed();
            printer.setAlignLeft();
            printer.print("交易时间：" + DateUtils.getData(DateUtils.mDateFormat_yMd_Hms, mItem.getIncomeDetail().getAddTime()));
            printer.printLineFeed();
            // A null or empty real name prints an empty cashier field instead of the text "null".
            String cashierAccountRealName = mItem.getIncomeDetail().getCashierAccountRealName();
            String cashierName = "";
            if (!TextUtils.isEmpty(cashierAccountRealName)) {
                cashierName = cashierAccountRealName;
            }
            printer.setAlignLeft();
            printer.print("收银员：" + cashierName);
            printer.printLineFeed();
            printer.printLineFeed();
            printer.setAlignLeft();
            printer.print("商品名称");
            printer.printLineFeed();
            printer.setAlignCenter();
            // These column titles line up with the three-part price, quantity and amount line that
            // each good prints below.
            printer.printInOneLine("单价", "数量/重量", "金额", 0);
            printer.printLineFeed();
            printer.printLine();
            printer.printLineFeed();
            List<BillRecordDetailBean.NewGoodListBean> newGoodList = mItem.getNewGoodList();
            // A null or empty goods list prints only the header and rules, and the count stays 0.
            if (newGoodList != null && newGoodList.size() > 0) {
                for (BillRecordDetailBean.NewGoodListBean goodinfo : newGoodList) {
                    //原单打印数据bean
                    String price = "0";
                    try {
                        // Locale.US keeps a '.' decimal point so Double.parseDouble on the next
                        // line can read the rounded price back. A missing or non-numeric price
                        // leaves "0", which gives a line amount of 0.00.
                        price = String.format(Locale.US, "%.2f", Double.valueOf(goodinfo.getGoodsPrice()));
                    } catch (Exception e) {
                    }

                    // The amount uses the price already rounded to two places, so a price of 3.456
                    // becomes 3.46 before multiplying. A non-numeric buy number throws here, and
                    // the outer catch then returns an empty receipt.
                    double sum = Double.parseDouble(goodinfo.getBuyNum()) * Double.parseDouble(price);
                    printer.setAlignLeft();
                    // The spec is added in parentheses only when present, so a name "Tea" with
                    // spec "500ml" prints as Tea(500ml).
                    printer.print(goodinfo.getGoodsName() + (TextUtils.isEmpty(goodinfo.getSpec()) ? "" : ("(" + goodinfo.getSpec() + ")")));
                    printer.printLineFeed();
                    // The sum is formatted to two places, e.g. 2 × 3.50 prints "¥7.00".
                    printer.printInOneLine("¥" + price, "x" + goodinfo.getBuyNum(), "¥" + String.format("%.2f", sum), 0);
                    printer.printLineFeed();
                    // The count only adds whole-number buy numbers. A weight such as "1.5" fails
                    // Integer.parseInt and is logged and skipped, so it prints on its own line but
                    // adds nothing to 总数.
                    try {
                        //统计数量
                        goodsCount += Integer.parseInt(goodinfo.getBuyNum());
                    } catch (Exception e) {
                        Log.e(TAG, "getPrintData: ", e);
                    }
                }
            }

            printer.printLine();
            printer.printLineFeed();

            // discountPrice stays empty unless a discount exists and its price parses to a
            // non-zero value. A non-numeric discount price throws and empties the receipt.
            String discountPrice = "";
            if (mItem.getDiscount() != null) {
                if (!TextUtils.isEmpty(mItem.getDiscount().getDiscountPrice()) && Double.valueOf(mItem.getDiscount().getDiscountPrice()) != 0.0) {
                    discountPrice = mItem.getDiscount().getDiscountPrice();
                }
            }
            // With a discount, the original price, discount type, discount amount and the trade
            // fee actually received each get a line. Without one, the trade fee alone is printed
            // as the total.
            if (!TextUtils.isEmpty(discountPrice)) {
                printer.setAlignLeft();
                printer.printInOneLine("总数：" + goodsCount, "", "合计：¥" + String.format("%.2f", Double.valueOf(mItem.getDiscount().getOriginalPrice())), 0);
                printer.printLineFeed();
                printer.setAlignLeft();
                printer.printInOneLine("优惠方式：", "", mItem.getDiscount().getDiscountType(), 0);
                printer.printLineFeed();
                printer.setAlignLeft();
                printer.printInOneLine("优惠：", "", "-¥" + String.format("%.2f", Double.valueOf(mItem.getDiscount().getDiscountPrice())), 0);
                printer.printLineFeed();
                printer.setAlignLeft();
                printer.printInOneLine("实收：", "", "¥" + String.format("%.2f", Double.valueOf(mItem.getIncomeDetail().getTradeFee())), 0);
                printer.printLineFeed();
            } else {
                printer.setAlignLeft();
                printer.printInOneLine("总数：" + goodsCount, "", "合计：¥" + String.format("%.2f", Double.valueOf(mItem.getIncomeDetail().getTradeFee())), 0);
                printer.printLineFeed();
            }

            printer.setAlignLeft();
            // Joins the method name with the scan direction for QR wallets, so weixin with scan
            // type "scan" prints 微信(反扫).
            printer.printInOneLine("付款方式：", "", getPayName(mItem) + getScanType(mItem), 0);
            printer.printLineFeed();

            printer.setAlignLeft();
            printer.print("说明：" + (TextUtils.isEmpty(mItem.getIncomeDetail().getRemark()) ? "" : mItem.getIncomeDetail().getRemark()));
            printer.printLineFeed();
            printer.printLine();
            printer.printLineFeed();

            printer.setAlignCenter();
            printer.print("谢谢惠顾，欢迎再次光临！");
            printer.printLineFeed();
            printer.printLineFeed();
            printer.printLineFeed();
            // The cut is written before closing, so it ends up inside the second chunk.
            printer.feedPaperCutPartial();
            datas.add(printer.getDataAndClose());
            return datas;

        } catch (Exception e) {
            // A failure anywhere above discards the chunks already gathered and returns a fresh
            // empty list.
            Log.e(TAG, "getPrintData: ", e);
            return new ArrayList<>();
        }
    }

    /**
     * Returns a bracketed scan direction only for weixin, alipay and unionPayQC payments whose
     * scan type is "scan" or "qrcode". Any other pay type, an empty scan type or an unlisted value
     * gives an empty string. The stored pay type is the object equals is called on, so a null pay
     * type throws.
     */
    private String getScanType(BillRecordDetailBean item) {
            String result="";
        if(item.getIncomeDetail().getPayType().equals("weixin")||item.getIncomeDetail().getPayType().equals("alipay")||item.getIncomeDetail().getPayType().equals("unionPayQC")){
            String scanType = item.getIncomeDetail().getScanType();
            if(!TextUtils.isEmpty(scanType)){
                /**
                 * 	扫码方式 {扫描:"scan" 二维码:"qrcode"}
                 */
                switch (scanType) {
                    case "scan":
                        result="(反扫)";
                        break;
                    case "qrcode":
                        result="(正扫)";
                        break;

                }

        }
        }

        return result;
    }

    /**
     * 退款单明细打印
     */
    public List<byte[]> getPrintDataRefund(int paterSize) {
        // Builds the refund slip in the same two-chunk shape as the sales slip, with the order
        // number labelled as the linked order.
        List<byte[]> datas = new ArrayList();
        if (mItem == null) {
            return datas;
        }
        try {
            PrinterWriter printer;
            if (paterSize == 58) {
                printer = new PrinterWriter58mm(height, width);
            } else {
                printer = new PrinterWriter80mm(height, width);
            }
            printer.setAlignCenter();
            datas.add(printer.getDataAndReset());
            printer.printLineFeed();
            printer.printLineFeed();
            printer.setAlignCenter();
            printer.setFontSize(2);
            printer.print(ShopSettings.getInstance().getShopName());
            printer.printLineFeed();
            printer.setAlignLeft();
            printer.setFontSize(0);
            //打印标题

            printer.print("退款单");
            printer.printLineFeed();
            printer.printLineFeed();
            printer.setAlignLeft();
            printer.print("关联单号：" + mItem.getIncomeDetail().getOrderNumber());
            printer.printLineFeed();
            printer.setAlignLeft();
            printer.print("交易时间：" + DateUtils.getData(DateUtils.mDateFormat_yMd_Hms, mItem.getIncomeDetail().getAddTime()));
            printer.printLineFeed();
            String cashierAccountRealName = mItem.getIncomeDetail().getCashierAccountRealName();
            String cashierName = "";
            if (!TextUtils.isEmpty(cashierAccountRealName)) {
                cashierName = cashierAccountRealName;
            }
            printer.setAlignLeft();
            printer.print("收银员：" + cashierName);
            printer.printLineFeed();
            printer.printLineFeed();
            printer.setAlignLeft();
            printer.print("商品名称");
            printer.printLineFeed();
            printer.setAlignCenter();
            printer.printInOneLine("单价", "数量 /重量", "金额", 0);
            printer.printLineFeed();
            printer.printLine();
            printer.printLineFeed();
            // The count and goods lines follow the same rules as the sales slip. A non-numeric buy
            // number empties the receipt, and a fractional one is skipped in the count.
            int goodsCount = 0;
            List<BillRecordDetailBean.NewGoodListBean> newGoodList = mItem.getNewGoodList();
            if (newGoodList != null && newGoodList.size() > 0) {
                for (BillRecordDetailBean.NewGoodListBean goodinfo : newGoodList) {
                    //原单打印数据bean

                    String price = "0";
                    try {
                        price = String.format(Locale.US, "%.2f", Double.valueOf(goodinfo.getGoodsPrice()));
                    } catch (Exception e) {
                        Log.e(TAG, "getPrintDataRefund: ", e);
                    }
                    if (TextUtils.isEmpty(price)) {
                        price = "0";
                    }

                    // Multiplies by the price after it is rounded to two places. A non-numeric buy
                    // number throws into the outer catch.
                    double sum = Double.parseDouble(goodinfo.getBuyNum()) * Double.parseDouble(price);
                    printer.setAlignLeft();
                    printer.print(goodinfo.getGoodsName() + (TextUtils.isEmpty(goodinfo.getSpec()) ? "" : ("(" + goodinfo.getSpec() + ")")));
                    printer.printLineFeed();
                    printer.printInOneLine("¥" + price, "x" + goodinfo.getBuyNum(), "¥" + String.format("%.2f", sum), 0);
                    printer.printLineFeed();
                    try {
                        //统计数量
                        goodsCount += Integer.parseInt(goodinfo.getBuyNum());
                    } catch (Exception e) {
                        Log.e(TAG, "getPrintData: ", e);
                    }
                }
            }

            printer.printLine();
            printer.printLineFeed();

            String discountPrice = "";
            if (mItem.getDiscount() != null) {
                if (!TextUtils.isEmpty(mItem.getDiscount().getDiscountPrice()) && Double.valueOf(mItem.getDiscount().getDiscountPrice()) != 0.0) {
                    discountPrice = mItem.getDiscount().getDiscountPrice();
                }
            }
            // Unlike the sales slip, the count gets its own line, and no original price or
            // discount lines are printed.
            printer.setAlignLeft();
            printer.print("总数：" + goodsCount);
            printer.printLineFeed();
            // Both branches print the trade fee as the refund amount, so the discount check only
            // matters in that a non-numeric discount price above throws.
            if (!TextUtils.isEmpty(discountPrice)) {
                printer.setAlignLeft();
                printer.printInOneLine("退款金额：", "", "¥" + String.format("%.2f", Double.valueOf(mItem.getIncomeDetail().getTradeFee())), 0);
                printer.printLineFeed();
            } else {
                printer.setAlignLeft();
                printer.printInOneLine("退款金额：", "", "¥" + String.format("%.2f", Double.valueOf(mItem.getIncomeDetail().getTradeFee())), 0);
                printer.printLineFeed();
            }

            printer.setAlignLeft();
            // Prints the original payment method name followed by a note that the money goes back
            // the same way. No scan direction is added here.
            printer.printInOneLine("退款方式：", "", getPayName(mItem) + " 原路返回", 0);
            printer.printLineFeed();
            printer.printLine();
            printer.printLineFeed();

            printer.setAlignCenter();
            printer.print("谢谢惠顾，欢迎再次光临！");
            printer.printLineFeed();
            printer.printLineFeed();
            printer.printLineFeed();
            printer.feedPaperCutPartial();
            datas.add(printer.getDataAndClose());
            return datas;

        } catch (Exception e) {
            Log.e(TAG, "getPrintDataRefund: ", e);
            return new ArrayList<>();
        }

    }


    /**
     * Maps the stored pay-type code to the printed name, and an unlisted code gives an empty
     * string. A null bean returns an empty string, but a null income detail or pay type throws,
     * since a switch on a null String raises NullPointerException.
     */
    private String getPayName(BillRecordDetailBean bean) {

        String payName = "";
        if (bean == null) {
            return payName;
        }
        switch (bean.getIncomeDetail().getPayType()) {
            case "cash":
                payName = "现金";
                break;
            case "bycard":
                payName = "刷卡";
                break;
            case "weixin":
                payName = "微信";
                break;
            case "alipay":
                payName = "支付宝";
                break;
            case "unionPayQC":
                payName = "银联二维码";
                break;
            case "jingdong":
                payName = "京东钱包";
                break;
            case "posPay":
                payName = "POS刷卡";
                break;
        }

        return payName;
    }
}
