/*
 * Activity that implements the WebSocket listener's rMessage callbacks with empty bodies, so
 * message, end, cancel and relink events are all ignored.
 */
package com.baidu.realtime;

import android.app.Activity;
import android.content.Context;

import com.baidu.realtime.badu_asr.full.connection.MyWebSocketListener;

public class MainActivity extends Activity implements MyWebSocketListener.rMessage{

    @Override
    public void onMessage(String str) {

    }

    @Override
    public void endMessage(String msg) {

    }

    @Override
    public void cancel() {

    }

    @Override
    public void onRelink() {

    }

    /**
     * Always returns null, so callers get no Context here.
     */
    public static Context getMainActivity(){
        return null;
    }
}
