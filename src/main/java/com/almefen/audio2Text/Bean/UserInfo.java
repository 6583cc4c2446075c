/*
 * Reads and writes user fields through CacheUtils under fixed string keys, with
 * MApplication.getInstance() as the context. Nothing is held in this class: each getter reads from
 * CacheUtils and each setter writes to it, so a value is available only after the matching setter
 * has run, and MApplication must have an instance at call time. Each get/set pair must use the
 * identical key string; a spelling mismatch would write and read under different names.
 */
package com.almefen.audio2Text.Bean;

import com.zenbetro.filepicker.util.CacheUtils;
import com.almefen.audio2Text.MApplication;

public class UserInfo {

    public static String getPhone() {
        return CacheUtils.getString(MApplication.getInstance(), "phone");
    }

    public static void setPhone(String phone) {
        CacheUtils.setString(MApplication.getInstance(), "phone", phone);
    }

    public static String getUserId() {
        return CacheUtils.getString(MApplication.getInstance(), "userId");
    }

    public static void setUserId(String userId) {
        CacheUtils.setString(MApplication.getInstance(), "userId",userId);
    }

    public static String getOpenid() {
        return CacheUtils.getString(MApplication.getInstance(), "openid");
    }

    public static void setOpenid(String openid) {
        CacheUtils.setString(MApplication.getInstance(), "openid",openid);
    }

    public static String getHeadimgurl() {
        return CacheUtils.getString(MApplication.getInstance(), "headimgurl");
    }

    public static void setHeadimgurl(String headimgurl) {
        CacheUtils.setString(MApplication.getInstance(), "headimgurl",headimgurl);
    }

    public static String getNickname() {
        return CacheUtils.getString(MApplication.getInstance(), "nickname");
    }

    public static void setNickname(String nickname) {
        CacheUtils.setString(MApplication.getInstance(), "nickname",nickname);
    }

    public static String getUnionid() {
        return CacheUtils.getString(MApplication.getInstance(), "unionid");
    }

    public static void setUnionid(String unionid) {
        CacheUtils.setString(MApplication.getInstance(), "unionid",unionid);
    }

    public static String getToken() {
        // Unlike the other string getters, which pass only the key, this one passes a literal
        // third argument to CacheUtils.getString.
        return CacheUtils.getString(MApplication.getInstance(), "token","YOUR_DEFAULT_TOKEN");
    }

    public static void  setToken(String token) {
        CacheUtils.setString(MApplication.getInstance(), "token",token);
    }
    public static boolean getHideBuy(){
        // Also passes a literal third argument, true, to CacheUtils.getBoolean.
        return CacheUtils.getBoolean(MApplication.getInstance(),"hidebuy",true);
    }
    public static void setHideBuy(boolean fag){
        CacheUtils.setBoolean(MApplication.getInstance(),"hidebuy",fag);
    }
}
