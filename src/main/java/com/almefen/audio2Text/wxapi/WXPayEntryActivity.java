/*
 * Receives WeChat payment results through the SDK handler, shows the outcome and then closes.
 * appid is also read by WXEntryActivity, so both entry points register with the same value. A
 * successful payment is passed to BalanceActivity's static instance, when one exists, rather than
 * shown here.
 */
package com.almefen.audio2Text.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.dravotra.ui.baseActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends baseActivity implements IWXAPIEventHandler {

	private IWXAPI api;

	/**
	 * Public and mutable, so every reader sees whatever value was last assigned.
	 */
	public static String appid = "YOUR_WECHAT_APP_ID";
	public static String WECHAT_SECRET = "YOUR_WECHAT_SECRET";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		api = WXAPIFactory.createWXAPI(this, appid);
		api.handleIntent(getIntent(), this);

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
        
	}

    @Override
    public void onResp(BaseResp resp) {
        // 5-支付结果回调
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Zero means success, but the result screen only appears if
            // BalanceActivity.balanceActivity is non-null. Otherwise nothing is shown.
            if (resp.errCode == 0) {
                if (BalanceActivity.balanceActivity != null) {
                    BalanceActivity.balanceActivity.showFinish("支付成功!");
                }
            }
            else if(resp.errCode == -1)
            {
                Toast.makeText(this,"微信支付失败......" + resp.errCode + "..." + resp.errStr,Toast.LENGTH_SHORT).show();
            }
            else {
                Toast.makeText(this,"操作未完成！",Toast.LENGTH_SHORT).show();
            }
           finish();
        }

    }

}
