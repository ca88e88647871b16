/*
 * Turns print requests, sent as intents, into lists of printer byte arrays and hands each list to
 * PrintQueue as one job, on the IntentService worker thread. onHandleIntent routes by action
 * string: good orders and payment orders go to data makers picked by the bean's class and, for
 * payments, by an int "type" extra. Both paths pass through printNumber, which repeats the data
 * once per shop printer count from PrinterSettings. The bitmap action decodes an asset image, has
 * PrintPic convert it to bytes and enqueues a single copy.
 */
package com.velriro.lxq.manager.util.printer.service;

import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.velriro.lxq.manager.account.PrinterSettings;
import com.velriro.lxq.manager.module.main.billflow.bean.BillRecordDetailBean;
import com.velriro.lxq.manager.module.main.billflow.bean.BillRecordDetailV2Bean;
import com.velriro.lxq.manager.module.main.billflow.bean.BillRecordRefundDetailBean;
import com.velriro.lxq.manager.module.main.goodorder.bean.TakeOutOrderBean;
import com.velriro.lxq.manager.util.printer.PrintGoodOrderDataMaker;
import com.velriro.lxq.manager.util.printer.PrintPaymentOrderDataMaker;
import com.velriro.lxq.manager.util.printer.PrintV2PaymentOrderDataMaker;
import com.velriro.lxq.manager.util.printer.print.GPrinterCommand;
import com.velriro.lxq.manager.util.printer.print.PrintPic;
import com.velriro.lxq.manager.util.printer.print.PrintQueue;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.BufferedInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：打印任务分发器
 */

public class BtService extends IntentService {


    /**
     * The system creates the service through this public no-argument constructor; the name given
     * is used for the worker thread.
     */
    public BtService() {
        super("BtService");
    }

    public BtService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Returns early so the action comparisons below never run on a null intent or a null
        // action.
        if (intent == null || intent.getAction() == null){
            return;
        }
        // Actions are matched as exact literal strings, and an unknown action falls through all
        // branches and prints nothing.
        if (intent.getAction().equals("action_print_good_order")){
            printGoodOrder(intent);
        }else if (intent.getAction().equals("action_print_payment_order")) {
            printPaymentOrder(intent);
        }else if (intent.getAction().equals("action_print_test_two")) {
            // nothing is printed for this action
        }else if (intent.getAction().equals("action_print_bitmap")) {
            printBitmapTest();
        }
    }

    private void printPaymentOrder(Intent intent) {
        // Both the "data" and "type" extras must be present, otherwise nothing is printed.
        if (intent == null || intent.getExtras() == null || !intent.getExtras().containsKey("data")|| !intent.getExtras().containsKey("type")) {
            return;
        }
        // Type 0 uses the getPrintData builders and -1 the getPrintDataRefund builders. Any other
        // value, including a missing int read back as the default 0 case only when the key exists,
        // matches neither branch.
        int type = intent.getExtras().getInt("type",0);
        if(type==0){
            // The runtime class of "data" picks the maker, and a bean of any other class is
            // skipped without printing.
            if(intent.getExtras().get("data") instanceof BillRecordDetailBean){
                BillRecordDetailBean tempDetailBean = (BillRecordDetailBean)intent.getExtras().get("data");
                ArrayList<byte[]> printBytes = (ArrayList<byte[]>) new PrintPaymentOrderDataMaker(this,"",58,0xff,tempDetailBean).getPrintData(58);
                printNumber(printBytes);
            }else if(intent.getExtras().get("data") instanceof BillRecordDetailV2Bean){
                BillRecordDetailV2Bean tempDetailBean = (BillRecordDetailV2Bean)intent.getExtras().get("data");
                ArrayList<byte[]> printBytes =(ArrayList<byte[]>) new PrintV2PaymentOrderDataMaker(this,58,0xff).getPrintData(58,tempDetailBean);
                printNumber(printBytes);
            }
        }else if(type==-1){
            // The refund branch accepts three bean classes. Both the refund bean and the V2 bean
            // go to the same PrintV2PaymentOrderDataMaker.getPrintDataRefund overload family.
            if(intent.getExtras().get("data") instanceof BillRecordDetailBean){
                BillRecordDetailBean tempDetailBean = (BillRecordDetailBean)intent.getExtras().get("data");
                ArrayList<byte[]> printBytes = (ArrayList<byte[]>) new PrintPaymentOrderDataMaker(this,"",58,0xff,tempDetailBean).getPrintDataRefund(58);
                printNumber(printBytes);
            }else if(intent.getExtras().get("data") instanceof BillRecordRefundDetailBean){
                BillRecordRefundDetailBean tempDetailBean = (BillRecordRefundDetailBean)intent.getExtras().get("data");
                ArrayList<byte[]> printBytes = (ArrayList<byte[]>) new PrintV2PaymentOrderDataMaker(this,58,0xff).getPrintDataRefund(58,tempDetailBean);
                printNumber(printBytes);
            }else if(intent.getExtras().get("data") instanceof BillRecordDetailV2Bean){
                BillRecordDetailV2Bean tempDetailBean = (BillRecordDetailV2Bean)intent.getExtras().get("data");
                ArrayList<byte[]> printBytes = (ArrayList<byte[]>) new PrintV2PaymentOrderDataMaker(this,58,0xff).getPrintDataRefund(58,tempDetailBean);
                printNumber(printBytes);
            }
        }
    }

    private void printGoodOrder(Intent intent) {
        if (intent == null || intent.getExtras() == null || !intent.getExtras().containsKey("data")) {
            return;
        }
        // The cast is unchecked, so a "data" extra of another class throws ClassCastException
        // here.
        TakeOutOrderBean tempOrderBean = (TakeOutOrderBean) intent.getExtras().get("data");
        ArrayList<byte[]> printBytes = (ArrayList<byte[]>) new PrintGoodOrderDataMaker(this,"",58,0xff,tempOrderBean).getPrintData(58);
        printNumber(printBytes);
    }

    // repeats the print data once per configured count, each copy wrapped in reset/print commands
    private void printNumber(List<byte[]> printBytes) {
        // Every copy goes into one list so the queue receives a single job, not one job per copy.
        ArrayList tempList = new ArrayList<>();
        // With a count of 2 the list becomes reset, data chunks, print, print, print, then the
        // same again. A count of 0 or less leaves the list empty, and it is still added to the
        // queue.
        for(int i=0;i< PrinterSettings.getInstance().getShopPrinter();i++){
            tempList.add(GPrinterCommand.reset);

            tempList.addAll(printBytes);
            tempList.add(GPrinterCommand.print);

            tempList.add(GPrinterCommand.print);
            tempList.add(GPrinterCommand.print);
        }

        PrintQueue.getQueue(getApplicationContext()).add(tempList);
    }

    private void print(byte[] printBytes) {
        // A null or zero-length array is never queued.
        if (printBytes != null && printBytes.length > 0) {
            PrintQueue.getQueue(getApplicationContext()).add(printBytes);
        }
    }
    private void printBitmapTest(){
        BufferedInputStream bis;
        try {
            // If the asset cannot be opened, the error is logged and nothing is printed.
            bis = new BufferedInputStream(getAssets().open("icon_empty_bg.bmp"));
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return;
        }
        // BitmapFactory.decodeStream returns null when the stream cannot be decoded, and that null
        // is then passed to init.
        Bitmap iconBitmap = BitmapFactory.decodeStream(bis);
        try {
            bis.close();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        PrintPic printPic = PrintPic.getInstance();
        // init runs before the recycle below, so it receives a bitmap that has not yet been
        // recycled.
        printPic.init(iconBitmap);
        if(iconBitmap!=null&&!iconBitmap.isRecycled()){
            iconBitmap.recycle();
        }
        byte[] bitmap = printPic.printDraw();
        ArrayList tempList = new ArrayList<>();

        // This job is a single copy of reset, print, image bytes and print, and it ignores the
        // shop printer count.
        tempList.add(GPrinterCommand.reset);
        tempList.add(GPrinterCommand.print);

        tempList.add(bitmap);

        Log.e("BtService","image bytes size is :"+bitmap.length);

        tempList.add(GPrinterCommand.print);

        PrintQueue.getQueue(getApplicationContext()).add(tempList);
    }

}
