/*
 * Receives callbacks from the WeChat open SDK for requests this app sent. It registers the app
 * with the shared appid and hands each incoming intent to the SDK, which calls onReq or onResp. A
 * login result is posted on the EventBus as a WeiXin event for whoever subscribed, and the
 * activity then closes.
 */
package com.almefen.audio2Text.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.almefen.audio2Text.wechat.WeiXin;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    // IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI wxAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The true argument turns on the SDK's signature check for this API instance.
        wxAPI = WXAPIFactory.createWXAPI(this, WXPayEntryActivity.appid, true);
        wxAPI.registerApp(WXPayEntryActivity.appid);
        wxAPI.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in line with the intent just delivered to a reused instance.
        setIntent(intent);
        wxAPI.handleIntent(intent, this);
        Log.i("ansen", "WXEntryActivity onNewIntent");

    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.i("ansen", "WXEntryActivity onReq:" + baseReq);
    }

    /**
     * 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
     * type 1 为登录结果
     */
    @Override
    public void onResp(BaseResp baseResp) {
        // Only type 1 responses are cast to SendAuth.Resp. The event carries 1, the SDK error code
        // and the returned auth code; other types are simply closed without any event.
        if (baseResp.getType() == 1) {

            Log.i("ansen", "微信登录操作.....");
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            WeiXin weiXinEvent = new WeiXin(1, baseResp.errCode, resp.code);
            EventBus.getDefault().post(weiXinEvent);
        }
        finish();
    }
}
