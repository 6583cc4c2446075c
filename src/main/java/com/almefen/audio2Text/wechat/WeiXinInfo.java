package com.almefen.audio2Text.wechat;

/**
 * WeChat user info as the api/app/login/token reply gives it. nickname is null when the code was
 * refused.
 */
public class WeiXinInfo {

    private String openid;
    private String unionid;
    private String nickname;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
