/*
 * Sends print jobs to the saved default printer over one cached RFCOMM socket. add queues the
 * bytes and at once tries to send everything pending, under the instance lock, so the calling
 * thread blocks for the whole connect and write. The socket stays open between calls and is
 * rebuilt when the address changes or a write fails. The queue is emptied on success and on every
 * failure, so nothing is retried later. Failures are reported as toast events rather than
 * exceptions.
 */
package com.velriro.lxq.manager.util.printer.print;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.velriro.lxq.manager.util.printer.bt.PrintMsgEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 打印队列：把打印数据通过蓝牙串口（SPP）发给默认打印机。
 * 在调用者的线程上发送（BtService 的工作线程），同一时间只发一个任务；
 * 连接保留给下一次打印，断开后重新连接一次。出错时通过 EventBus 发出 PrintMsgEvent。
 */
public class PrintQueue {

    private static final String TAG = "PrintQueue";
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private static PrintQueue mInstance;

    private Context mContext;
    /**
     * Chunks are written in insertion order and cleared together, so a batch that was partly sent
     * is resent whole on the retry.
     */
    private final List<byte[]> mQueue = new ArrayList<>();
    private BluetoothSocket mSocket;
    private String mSocketAddress;

    private PrintQueue(Context context) {
        // Uses the application context, so the singleton does not hold on to an Activity.
        mContext = context.getApplicationContext();
    }

    public static synchronized PrintQueue getQueue(Context context) {
        if (mInstance == null) {
            mInstance = new PrintQueue(context);
        }
        return mInstance;
    }

    public synchronized void add(byte[] bytes) {
        // Null or empty arrays are not queued, but print still runs and sends anything already
        // pending.
        if (bytes != null && bytes.length > 0) {
            mQueue.add(bytes);
        }
        print();
    }

    public synchronized void add(ArrayList<byte[]> bytesList) {
        if (bytesList != null) {
            mQueue.addAll(bytesList);
        }
        print();
    }

    private void print() {
        if (mQueue.isEmpty()) {
            return;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        String address = PrintUtil.getDefaultBluethoothDeviceAddress(mContext);
        if (adapter == null || !adapter.isEnabled()) {
            fail("蓝牙未打开");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            fail("请先设置打印机");
            return;
        }
        // Cancels discovery before connecting, since a running scan slows RFCOMM connects.
        adapter.cancelDiscovery();
        // Two attempts: the first may fail on a stale cached socket, and close() makes the second
        // open a fresh connection.
        for (int i = 0; i < 2; i++) {
            try {
                OutputStream out = getOutputStream(adapter, address);
                for (byte[] bytes : mQueue) {
                    out.write(bytes);
                }
                out.flush();
                mQueue.clear();
                return;
            } catch (IOException e) {
                Log.e(TAG, "print: ", e);
                close();
            }
        }
        fail("打印失败，请检查打印机是否开启");
    }

    private OutputStream getOutputStream(BluetoothAdapter adapter, String address) throws IOException {
        // The socket is reused only for the same address; a new default printer closes the old
        // socket first.
        if (mSocket == null || !address.equals(mSocketAddress)) {
            close();
            BluetoothDevice device = adapter.getRemoteDevice(address);
            mSocket = device.createRfcommSocketToServiceRecord(SPP_UUID);
            mSocketAddress = address;
            // Blocks until the link is up or throws an IOException, which print catches.
            mSocket.connect();
        }
        return mSocket.getOutputStream();
    }

    private void close() {
        if (mSocket != null) {
            try {
                mSocket.close();
            } catch (IOException e) {
                Log.e(TAG, "close: ", e);
            }
        }
        // Both fields are reset even if close threw, so the next getOutputStream reconnects.
        mSocket = null;
        mSocketAddress = null;
    }

    private void fail(String msg) {
        // Dropping the failed job means the next add does not resend it.
        mQueue.clear();
        EventBus.getDefault().post(new PrintMsgEvent(PrintMsgEvent.TYPE_TOAST, msg));
    }
}
