/*
 * Stores itself in a static for getInstance; onCreate does nothing more, so getInstance returns
 * null before onCreate runs. Separately, initNet sets common request fields on the shared
 * HTTPCaller, turns off audio converter debug output and creates a Handler. It then registers the
 * Bugly crash reporter with the device id, channel, version name and package name. Nothing shown
 * calls initNet, so it must be invoked explicitly before mHandler or crash reporting are relied
 * on.
 */
package com.almefen.audio2Text;

import android.os.Handler;

import cafe.adriel.androidaudioconverter.AndroidAudioConverter;

import com.android.tony.defenselib.DefenseCrashApplication;
import com.ansen.http.entity.HttpConfig;
import com.ansen.http.net.HTTPCaller;
import com.dravotra.utils.APKVersionCodeUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.almefen.audio2Text.Net.manage.NetManage;
import com.almefen.audio2Text.widget.DeviceId;

import java.util.TreeMap;

public class MApplication extends DefenseCrashApplication {
    private static MApplication application;

    public static int[] textArrar = new int[]{14, 16, 19, 21};

    public static TreeMap<String, String> oldMap = new TreeMap();

    @Override
    public void onCreate() {
        super.onCreate();

        application = this;

    }

    public static MApplication getInstance() {
        return application;
    }


    public Handler mHandler;

    public void initNet() {

        HttpConfig config = new HttpConfig();
        config.setAgent(true);
        config.setDebug(true);
        config.setTagName("ansen");
        config.addCommonField("pf", "android");
        config.addCommonField("version_code", "1");
        HTTPCaller.getInstance().setHttpConfig(config);
        AndroidAudioConverter.setDebug(false);

        // The Handler binds to the looper of whichever thread calls initNet and stays null until
        // then; onTerminate clears it again.
        mHandler= new Handler();

        CrashReport.UserStrategy strategy=new CrashReport.UserStrategy(this);
        CrashReport.setUserId(DeviceId.getDeviceId(this));

        strategy.setAppChannel(NetManage.getChannelValue(this));
        strategy.setAppVersion(APKVersionCodeUtils.getVerName(this));
        strategy.setAppPackageName(getPackageName());

        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", true,strategy);


    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        mHandler=null;
    }
}
