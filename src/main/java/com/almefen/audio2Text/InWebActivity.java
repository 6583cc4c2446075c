/*
 * Hosts a WebView that loads the URL from the "url" intent extra, shows page titles in the header
 * and exposes a JavaScript bridge named callWebview. Through the bridge a page can open a link in
 * another app or start an APK download through updateService after a storage permission check. It
 * can also send JSON naming a package, and a button appears to launch that package if it is
 * installed. The progress bar sits in a static field so DownloadProgressCallback can update it.
 */
package com.almefen.audio2Text;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravotra.ui.baseActivity;
import com.zenbetro.filepicker.util.JsonUtil;
import com.okhttplib.bean.DownloadFileInfo;
import com.almefen.audio2Text.Bean.WebBean;
import com.almefen.audio2Text.Utils.updateService;
import com.almefen.audio2Text.me.TestRun;
import com.almefen.audio2Text.widget.FlikerProgressBar;

import java.util.List;

public class InWebActivity extends baseActivity {

    TextView titleStr;
    TextView openApp;

    private String mainUrl;
    WebView mAgentWeb;
    DownloadFileInfo fileInfo = null;
    /**
     * Each new instance's onCreate overwrites this, so it always holds the most recently created
     * activity's bar.
     */
    public static FlikerProgressBar flikerProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_our_web);

        // Binding must come before the settings calls below, because mAgentWeb, titleStr and
        // openApp are null until then.
        ButterKnife.bind(this);
        flikerProgressBar = findViewById(R.id.round_flikerbar);

        mAgentWeb.getSettings().setJavaScriptEnabled(true);
        mAgentWeb.getSettings().setDomStorageEnabled(true);

        initViews();
    }

    protected void initViews() {

        mainUrl = getIntent().getStringExtra("url");
        mAgentWeb.loadUrl(mainUrl);

        mAgentWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (!TextUtils.isEmpty(title))
                    titleStr.setText(title);

                super.onReceivedTitle(view, title);
            }
        });
        // The page calls these methods as callWebview.openWin(...) and so on; they run on a
        // WebView background thread, not the UI thread.
        mAgentWeb.addJavascriptInterface(new callWebview(), "callWebview");
    }


    public void onViewClicked() {
        finish();
    }

    /**
     * Only reveals and arms the button; the launch intent is resolved at tap time, and a null
     * intent (no launchable activity) does nothing.
     */
    private void openApp(String pkg) {
        openApp.setVisibility(View.VISIBLE);
        openApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = getPackageManager().getLaunchIntentForPackage(pkg);
                if (intent != null) {
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Scans every installed package with a case-insensitive name match and returns false when none
     * matches.
     */
    private boolean isAvilable(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        for (int i = 0; i < pinfo.size(); i++) {
            if (pinfo.get(i).packageName.equalsIgnoreCase(packageName))
                return true;
        }
        return false;

    }

    /**
     * The service starts only from the call() callback; the other two callbacks are empty, so no
     * download begins through them.
     */
    private void download(final String url) {
        TestRun.EXTERNAL_STORAGE(this, new TestRun.TestCallback() {
            @Override
            public void call() {
                Intent intent = new Intent(InWebActivity.this, updateService.class);
                intent.putExtra("url", url).
                        putExtra("appName", getString(R.string.app_name));
                startService(intent);
            }

            @Override
            public void noSUcce() {

            }

            @Override
            public void noAll() {

            }
        });

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back steps through WebView history first and closes the activity only when no history is
        // left; the key is consumed either way.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:

                if (mAgentWeb.canGoBack()) {
                    mAgentWeb.goBack();
                } else {
                    finish();
                }
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onPause() {
        mAgentWeb.onPause();
        super.onPause();

    }

    @Override
    protected void onResume() {
        mAgentWeb.onResume();
        super.onResume();

    }

    @Override
    public void onDestroy() {
        // Clears the static only if it still points at this activity's own bar, so a newer
        // instance's bar is not dropped.
        if (flikerProgressBar != null && flikerProgressBar == findViewById(R.id.round_flikerbar)) {
            flikerProgressBar = null;
        }
        mAgentWeb.destroy();
        super.onDestroy();

    }

    public class callWebview {

        @JavascriptInterface
        public void openWin(String containid) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            // Any string from the page becomes a VIEW intent; if no app can handle it,
            // startActivity throws ActivityNotFoundException.
            Uri content_url = Uri.parse(containid);
            intent.setData(content_url);
            startActivity(intent);
        }

        @JavascriptInterface
        public void installFile(String containid) {
            download(containid);
        }

        @JavascriptInterface
        public void pushInfo(final String containid) {
            if (containid.isEmpty()) return;

            final WebBean bean = JsonUtil.parseJsonToBean(containid, WebBean.class);
            if (bean != null && isAvilable(InWebActivity.this, bean.getAid())) {
                // Posted to the main looper because view changes must not run on the bridge
                // thread; the package scan above still runs off the UI thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        openApp(bean.getAid());
                    }
                });

            }

        }
    }

}
