/*
 * Holds app-wide settings as public static mutable fields: an app ID, an ad display switch, ad
 * placement IDs, and a shared order object that any class can read or replace.
 */
package com.almefen.audio2Text.Utils;

import com.almefen.audio2Text.Bean.orderInfoBean;

public class Constants {

    public static String APPID = "YOUR_APP_ID";
    public static boolean IS_SHOW_AD = false;

    public static String SPLASH_POS_ID = "YOUR_SPLASH_POS_ID";
    public static String BANNER_POS_ID = "";
    public static String INTERTERISTAL_POS_ID = "YOUR_INTERSTITIAL_POS_ID";
    public static String NATIVE_POS_ID = "";
    /**
     * Starts as null and nothing here sets it, so callers must check for null before reading it.
     */
    public static orderInfoBean bean = null;
    public static String REWARD_VIDEO_POS_ID = "YOUR_REWARD_VIDEO_POS_ID";
    public static String TT_NATIVE_CODE_ID = "";//信息流
    public static String TT_REWARD_VIDEO_CODE_ID = "";//激励视频
    public static String TT_INTERACTION_CODE_ID = "";//全屏插屏
    public static String TT_BANNER_CODE_ID = "";//Banner广告
    public static String TT_SPLASH_CODE_ID ="";//开屏


}
