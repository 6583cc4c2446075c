/*
 * Builds a WeChat file message for a local file and sends it to a chat the user picks, through the
 * WeChat open SDK registered under the given app id.
 */
package com.almefen.audio2Text.Utils;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

public class WxShareUtil {

    /**
     * Sends the file to a WeChat chat the user picks in WeChat.
     */
    public static void ShareFileToWeiXin(Context context, String appId, String filePath) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);

        WXFileObject fileObj = new WXFileObject();
        // Raises the accepted file size to 500 MB, that is 500 × 1024 × 1024 bytes.
        fileObj.setContentLengthLimit(500 * 1024 * 1024);
        fileObj.setFilePath(filePath);
        WXMediaMessage msg = new WXMediaMessage(fileObj);
        // The file name without its folder becomes the message title.
        msg.title = new File(filePath).getName();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
