/*
 * Wraps android.util.Log so that each message is tagged with the calling class, method and line,
 * and can be switched off per level. Each public method checks its level flag, builds the tag from
 * the stack trace, and passes the message to the matching Log call. Only i(String) splits long
 * messages into pieces.
 */
package com.almefen.audio2Text.clip;

import android.text.TextUtils;
import android.util.Log;

/**
 * @Description: Log封装类
 */

public class LogUtil {

    /**
     * 开关
     */
    public static boolean showV = true;
    public static boolean showD = true;
    public static boolean showI = true;
    public static boolean showW = true;
    public static boolean showE = true;
    public static boolean showWTF = true;
    /**
     * Prepended with a colon to each tag unless it is empty.
     */
    public static String tagPrefix = "--------";
    /**
     * Maximum characters per Log.i call in the chunked i(String).
     */
    private static int LOG_MAXLENGTH = 2000;

    /**
     * 生成TAG
     */
    private static String generateTag() {
        // 获取堆栈信息，StackTrace[4]表示调用LogUtil的方法。
        StackTraceElement caller = Thread.currentThread().getStackTrace()[4];
        // 获取完整的类名（包名+类名）
        String callerClazzName = caller.getClassName();
        String callerMethodName = caller.getMethodName();
        int callerLineNumber = caller.getLineNumber();
        // 简单类名(去除包名)
        callerClazzName = callerClazzName.substring(callerClazzName.lastIndexOf(".") + 1);
        // Produces tags such as "--------:MainActivity.onCreate(L:42)".
        String tag = String.format("%s.%s(L:%d)", callerClazzName, callerMethodName, callerLineNumber);
        if (!TextUtils.isEmpty(tagPrefix)) {
            tag = tagPrefix + ":" + tag;
        }
        return tag;
    }

    public static void v(String msg, Throwable tr) {
        if (showV)
            Log.v(generateTag(), msg, tr);
    }

    public static void v(String msg) {
        if (showV)
            Log.v(generateTag(), msg);
    }

    public static void d(String msg, Throwable tr) {
        if (showD)
            Log.d(generateTag(), msg, tr);
    }

    public static void d(String msg) {
        if (showD)
            Log.d(generateTag(), msg);
    }

    public static void i(String msg, Throwable tr) {
        if (showI)
            Log.i(generateTag(), msg, tr);
    }

    /**
     * A 4,500-character message is logged as pieces 0–2000, 2000–4000 and 4000–4500. The loop runs
     * at most 100 times, so anything past 200,000 characters is not logged.
     */
    public static void i(String msg) {
        if (showI) {
            String tag = generateTag();
            // 分段打印出log日志
            int strLength = msg.length();
            int start = 0;
            int end = LOG_MAXLENGTH;
            for (int i = 0; i < 100; i++) {
                // 剩下的文本还是大于规定长度则继续重复截取并输出
                if (strLength > end) {
                    Log.i(tag, msg.substring(start, end));
                    start = end;
                    end = end + LOG_MAXLENGTH;
                } else {
                    Log.i(tag, msg.substring(start, strLength));
                    break;
                }
            }
        }
    }

    public static void w(String msg, Throwable tr) {
        if (showW)
            Log.w(generateTag(), msg, tr);
    }

    public static void w(String msg) {
        if (showW)
            Log.w(generateTag(), msg);
    }

    public static void e(String msg, Throwable tr) {
        if (showE)
            Log.e(generateTag(), msg, tr);
    }

    public static void e(String msg) {
        if (showE)
            Log.e(generateTag(), msg);
    }

    public static void wtf(String msg, Throwable tr) {
        if (showWTF)
            Log.wtf(generateTag(), msg, tr);
    }

    public static void wtf(String msg) {
        if (showWTF)
            Log.wtf(generateTag(), msg);
    }
}
