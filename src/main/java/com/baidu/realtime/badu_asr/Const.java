/*
 * Mutable static settings for the realtime speech client: app credentials, DEV_PID and the
 * WebSocket URI.
 */
package com.baidu.realtime.badu_asr;

public class Const {

    public static String APPKEY = "";

    public static int APPID;

    public static int DEV_PID = 15372;

    public static String URI = "ws://vop.baidu.com/realtime_asr";
}
