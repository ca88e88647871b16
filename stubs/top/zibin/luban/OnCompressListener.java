package top.zibin.luban;

import java.io.File;

/**
 * Stand-in for Luban (not served by any registry): told on the main thread when a compression starts,
 * with the resulting file when it succeeds, and with the cause when it fails.
 */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
