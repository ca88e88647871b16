package com.blankj.utilcode.util;

import android.util.Log;

/**
 * Stand-in for utilcode's LogUtils (see README, "Stand-ins in stubs/"): a(...) writes its contents
 * at the ASSERT level, tagged with the calling class's simple name.
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void a(Object... contents) {
        String caller = new Throwable().getStackTrace()[1].getClassName();
        String tag = caller.substring(caller.lastIndexOf('.') + 1);
        StringBuilder message = new StringBuilder();
        for (Object content : contents) {
            if (message.length() > 0) {
                message.append(' ');
            }
            message.append(content);
        }
        Log.println(Log.ASSERT, tag, message.toString());
    }
}
