package com.almefen.audio2Text;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Access to the ad SDK's manager. init may be called any number of times. The ad SDK here is a
 * stand-in that takes no set-up (and the app has no ad app id: Constants.APPID is a placeholder),
 * so init has nothing to hand it.
 */
public class TTAdManagerHolder {

    public static void init(Context context) {
    }

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
