package com.almefen.audio2Text.wechat;

/**
 * EventBus event carrying a WeChat response to the screen that asked for it. type 1 is a login,
 * errCode is the BaseResp.ErrCode and code the auth code of a successful login.
 */
public class WeiXin {

    private int type;
    private int errCode;
    private String code;

    public WeiXin(int type, int errCode, String code) {
        this.type = type;
        this.errCode = errCode;
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getCode() {
        return code;
    }
}
