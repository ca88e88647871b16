/*
 * Puts plain text on the system clipboard.
 */
package com.velriro.lxq.manager.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class CopyUtils {

    /**
     * 复制文字到剪贴板
     */
    public static void copy(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // "text" is only the clip's label; the content is the text argument.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
