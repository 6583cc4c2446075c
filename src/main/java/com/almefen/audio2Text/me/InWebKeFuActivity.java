/*
 * Shows the page named by the "url" extra in a WebView, with title, refresh, open-in-browser,
 * close and group-join buttons. Links to another host are handed to an external viewer, while .apk
 * links, and installFile calls from the page, start a single tracked download whose progress panel
 * installs the file once it completes. The page's file inputs are answered through an image
 * picker: the chooser callback is stored in a field, the picker's result comes back in
 * onActivityResult, and the stored callback is answered and cleared. Page script can also reach
 * the callWebview methods, which copy text, show a dialog, or launch other installed apps.
 * fullScreenView is shared by the chrome client and the back handlers, so back closes full-screen
 * content before it navigates or finishes.
 */
package com.almefen.audio2Text.me;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dravotra.ui.baseActivity;
import com.bumptech.glide.Glide;
import com.zenbetro.filepicker.util.JsonUtil;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.maning.updatelibrary.InstallUtils;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.bean.DownloadFileInfo;
import com.okhttplib.callback.ProgressCallback;
import com.almefen.audio2Text.R;
import com.almefen.audio2Text.Utils.ToastUtil;
import com.almefen.audio2Text.widget.CompletedView;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.yuyh.library.imgsel.ui.ISListActivity;

import java.util.List;

public class InWebKeFuActivity extends baseActivity {
    TextView titleStr;
    ImageView ivClose;
    TextView service;
    CompletedView downProgress;
    TextView downInfo;
    RelativeLayout downloadState;
    ImageView ivRefresh;
    ImageView ivllq;
    ImageView ivProgressClose;
    /**
     * Request code shared by the picker launch in openFileChooserActivity and the check in
     * onActivityResult. Both sides must use the same value.
     */
    private final static int FILE_CHOOSER_RESULT_CODE = 10000;

    WebView mAgentWeb;
    private String mainUrl;
    /**
     * Only one of these two callbacks is expected to be pending at a time. uploadMessage takes a
     * single Uri from the openFileChooser overloads, and uploadMessageAboveL takes an array from
     * onShowFileChooser.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;
    private WindowManager windowManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_our_ke_fu_web);
        ButterKnife.bind(this);
        // Only the exact extra "1" reveals the close, browser and refresh icons. Otherwise they
        // keep whatever visibility the layout gives them.
        if ("1".equals(getIntent().getStringExtra("webview"))) {
            ivClose.setVisibility(View.VISIBLE);
            ivllq.setVisibility(View.VISIBLE);
            ivRefresh.setVisibility(View.VISIBLE);
        }
        initViews();
        // The picker library needs an image loader registered before openFileChooserActivity
        // launches it, and here Glide does the loading.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        //点击进群交流
        if (getIntent().getStringExtra("qqGroupKey") == null || getIntent().getStringExtra("qqGroupKey").equals("")) {
            // The service button calls joinQQGroup with this same extra, so it is hidden when
            // there is no key to join with.
            service.setVisibility(View.GONE);
        }
        // This only hides the progress panel. A download already running keeps going, and its
        // callbacks keep updating the hidden views.
        ivProgressClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadState.setVisibility(View.INVISIBLE);
            }
        });
    }

    protected void initViews() {
        // mainUrl also serves as the home host for link filtering and as the target for refresh
        // and the browser button.
        mainUrl = getIntent().getStringExtra("url");
        mAgentWeb.loadUrl(mainUrl);
        mAgentWeb.getSettings().setJavaScriptEnabled(true);
        mAgentWeb.getSettings().setDomStorageEnabled(true);
        windowManager = getWindowManager();
        mAgentWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Full-screen content from the page is laid over the window, and fullScreenView
                // remembers it so that onHideCustomView, onBackPressed and onKeyUp can remove it.
                windowManager.addView(view, new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION));
                fullScreenView = view;
            }

            @Override
            public void onHideCustomView() {
                windowManager.removeViewImmediate(fullScreenView);
                fullScreenView = null;
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                // Empty titles are ignored, so the previous title stays on screen.
                if (!TextUtils.isEmpty(s)) {
                    titleStr.setText(s);
                }
                super.onReceivedTitle(webView, s);
            }

            // These openFileChooser overloads carry no @Override. They are entry points that older
            // WebView versions look up by name, and each one stores the single-Uri callback before
            // opening the picker.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                uploadMessage = valueCallback;
                openFileChooserActivity();
            }

            public void openFileChooser(ValueCallback valueCallback, String acceptType) {
                uploadMessage = valueCallback;
                openFileChooserActivity();
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                uploadMessage = valueCallback;
                openFileChooserActivity();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // The array callback is stored for onActivityResultAboveL. The return value is the
                // storage-permission check, not the outcome of the picker.
                uploadMessageAboveL = filePathCallback;
                openFileChooserActivity();
                return XXPermissions.hasPermission(InWebKeFuActivity.this, Permission.MANAGE_EXTERNAL_STORAGE);
            }
        });

        mAgentWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The host is compared case-insensitively with mainUrl's host. For example, a page
                // on host a that links to host b, with no .apk ending, is sent to ACTION_VIEW and
                // returns true, so the WebView does not load it. A missing activity for that
                // intent is silently ignored.
                String host = Uri.parse(url).getHost();
                // A URL with no host stays in the WebView. A URL ending in .apk skips this branch
                // whatever its host.
                if (!url.endsWith(".apk") && host != null && !host.equalsIgnoreCase(Uri.parse(mainUrl).getHost())) {
                    // 站外页面交给外部浏览器打开
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException ignored) {
                    }
                    return true;
                }
                // For .apk links the panel is shown and download starts only inside call(); the
                // other two callbacks do nothing. The method then still falls through to super.
                if (url.endsWith(".apk")) {
                    TestRun.EXTERNAL_STORAGE(InWebKeFuActivity.this, new TestRun.TestCallback() {
                        @Override
                        public void call() {
                            downloadState.setVisibility(View.VISIBLE);
                            download(url);
                        }

                        @Override
                        public void noSUcce() {

                        }

                        @Override
                        public void noAll() {

                        }
                    });
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // Page script reaches callWebview under the name "callWebview". Only its
        // @JavascriptInterface methods are callable from the page.
        mAgentWeb.addJavascriptInterface(new callWebview(), "callWebview");
    }

    @Override
    public void onBackPressed() {
        // Back first dismisses full-screen content and only then performs the normal back action.
        if (null != fullScreenView) {
            windowManager.removeViewImmediate(fullScreenView);
            fullScreenView = null;
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Holds the JSON sent by page script: type picks the target app in kefuInfo, aid is a package
     * name in pushInfo, and content and copStr feed the dialog and clipboard.
     */
    class WebBean {
        private String type;
        private String aid;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getAid() {
            return aid;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCopStr() {
            return copStr;
        }

        public void setCopStr(String copStr) {
            this.copStr = copStr;
        }

        private String content;
        private String copStr;
    }

    public class callWebview {
        @JavascriptInterface
        public void openWin(String url) {
            // openWin wraps an ACTION_VIEW intent in a chooser, so the user picks the app that
            // opens the page.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(Intent.createChooser(intent, "请选择一款浏览器"));
        }

        public void setClipboard(String text, Context context) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", text);
            clipboard.setPrimaryClip(clip);
        }

        @JavascriptInterface
        public void installFile(String url) {
            // Script-interface methods run on a WebView thread rather than the main thread, so the
            // panel and download are started through runOnUiThread.
            TestRun.EXTERNAL_STORAGE(InWebKeFuActivity.this, new TestRun.TestCallback() {
                @Override
                public void call() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            downloadState.setVisibility(View.VISIBLE);
                            download(url);
                        }
                    });

                }

                @Override
                public void noSUcce() {

                }

                @Override
                public void noAll() {

                }
            });
        }

        @JavascriptInterface
        public void kefuInfo(String info) {
            // kefuInfo copies copStr to the clipboard and then shows a dialog. Its "前往" button
            // opens one package when type is "wx" and the other package for any other type.
            final WebBean bean = JsonUtil.parseJsonToBean(info, WebBean.class);
            if (bean != null) {
                setClipboard(bean.getCopStr(), InWebKeFuActivity.this);
                showInfoDialog2(bean.getContent(), "取消", "前往", null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bean != null) {
                            if ("wx".equals(bean.getType()))
                                openApp("com.tencent.mm");
                            else
                                openApp("com.tencent.mobileqq");
                        }
                    }
                });
                // 复制内容在弹窗中以不同颜色展示
                int index1 = bean.getContent().indexOf(bean.getCopStr());
                // index2 is the end of copStr inside content. For content "add abc now" and copStr
                // "abc", index1 is 4 and index2 is 7, so the colour and 1.2× size spans cover
                // characters 4 to 6. When copStr is absent, index1 is -1 and the highlight is
                // skipped.
                int index2 = index1 + bean.getCopStr().length();
                if (index1 != -1 && index2 != -1) {
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(bean.getContent());
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.themcolor)), index1, index2,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色
                    spannableStringBuilder.setSpan(new RelativeSizeSpan(1.2f), index1, index2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置大小比例
                    du_content.setText(spannableStringBuilder);
                    du_content.setGravity(Gravity.CENTER);
                }
            }
        }

        @JavascriptInterface
        public void pushInfo(String info) {
            // An empty string returns before any JSON parsing.
            if (info.isEmpty())
                return;
            final WebBean bean = JsonUtil.parseJsonToBean(info, WebBean.class);
            if (bean != null) {
                // aid is used as a package name. The app is launched only when it is installed,
                // and the launch is posted to the main looper because this method runs off the
                // main thread.
                if (isAvilable(InWebKeFuActivity.this, bean.getAid())) {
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

    /**
     * fullScreenView is null except while the page shows full-screen content.
     */
    private View fullScreenView = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // A result with neither callback pending has nothing to deliver.
            if (null == uploadMessage && null == uploadMessageAboveL) return;
            // result is null on cancel or when no intent comes back. Only the single-Uri path uses
            // it.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            // The array callback is checked first, so it wins if both happen to be set.
            if (null != uploadMessageAboveL) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (null != uploadMessage) {
                uploadMessage.onReceiveValue(result);
                // The callback is cleared after answering it, so a later result is not delivered
                // to the same callback twice.
                uploadMessage = null;
            }
        }
    }

    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (intent != null) {
                // The picker returns file paths in the "result" list. Only the first is used,
                // which matches maxNum(1).
                String path = intent.getStringArrayListExtra("result").get(0);
                Uri localImageUri = getMediaUriFromPath(this, path);
                String dataString = localImageUri != null ? localImageUri.toString() : null;
                ClipData clipData = intent.getClipData();

                // Clip-data Uris are collected first. When the picked path resolves to a media
                // Uri, that single Uri replaces them.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        // The callback is answered even on cancel, with null, and then cleared so the next chooser
        // request starts fresh.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    /**
     * 通过一个图片路径获取到media里面图片的uri
     */
    public static Uri getMediaUriFromPath(Context context, String path) {
        // A path ending in "mp4" is searched in the video table. Any other path is searched in the
        // images table.
        Uri mediaUri = null;
        // 适配图片与视频

        if (path.endsWith("mp4"))
            mediaUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        else
            mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        // The lookup matches on file name only, meaning the text after the last '/'. For example,
        // a path ending in "/DCIM/a.jpg" queries DISPLAY_NAME = "a.jpg". A path with no '/' gives
        // lastIndexOf -1 + 1 = 0, so the whole path is used.
        Cursor cursor = context.getContentResolver().query(
                mediaUri,
                null,
                MediaStore.Images.Media.DISPLAY_NAME + "= ?",
                new String[]{path.substring(path.lastIndexOf("/") + 1)}, null);

        Uri uri = null;
        if (cursor.moveToFirst()) {
            // The first matching row's _ID is appended to the table Uri. When several files share
            // the name, that first row decides the result, and with no match null is returned.
            uri = ContentUris.withAppendedId(mediaUri,
                    cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID)));
        }
        cursor.close();
        return uri;
    }

    /**
     * With the storage permission, this opens a single-select picker with no crop or camera.
     * Without it, this passes TestRun.EXTERNAL_STORAGE a callback whose methods are all empty, and
     * the picker is not opened.
     */
    private void openFileChooserActivity() {
        //有取消的需要判断
        if (XXPermissions.hasPermission(InWebKeFuActivity.this, Permission.MANAGE_EXTERNAL_STORAGE)) {
            // 进行自定义选项的配置
            ISListConfig config = new ISListConfig.Builder().multiSelect(false)
                    // 是否记住上次选中记录
                    .rememberSelected(false)
                    // “确定”按钮背景色
                    .btnBgColor(Color.GRAY)
                    // “确定”按钮文字颜色
                    .btnTextColor(Color.BLUE)
                    // 状态栏颜色
                    .statusBarColor(getResources().getColor(R.color.white))
                    // 返回图标ResId
                    .backResId(R.mipmap.icon_left)
                    .title("图片选择")
                    .titleColor(Color.WHITE)
                    .titleBgColor(getResources().getColor(R.color.white))
                    .cropSize(1, 1, 200, 200)
                    .needCrop(false)
                    .needCamera(false)
                    .maxNum(1)
                    .build();
            // 跳转到图片选择器
            ISListActivity.startForResult(InWebKeFuActivity.this, config, FILE_CHOOSER_RESULT_CODE);
        } else {
            TestRun.EXTERNAL_STORAGE(InWebKeFuActivity.this, new TestRun.TestCallback() {
                @Override
                public void call() {

                }

                @Override
                public void noSUcce() {

                }

                @Override
                public void noAll() {

                }
            });
        }
    }

    /**
     * onViewClicked tells the bound buttons apart by id. ivllq opens mainUrl, not the page
     * currently shown, in an external viewer. ll_finish steps back through WebView history and
     * finishes only when there is none.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_refresh:
                mAgentWeb.loadUrl(mainUrl);
                break;
            case R.id.ivllq:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(mainUrl));
                startActivity(intent);
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.ll_finish:
                if (mAgentWeb.canGoBack()) {
                    mAgentWeb.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.service:
                joinQQGroup(getIntent().getStringExtra("qqGroupKey"));
                break;
        }
    }

    /****************
     * 发起添加群流程，调用 joinQQGroup(key) 即可发起手Q客户端申请加群
     *
     * @param key 群的key
     * @return 返回true表示呼起手Q成功，返回false表示呼起失败
     ******************/
    public boolean joinQQGroup(String key) {
        // joinQQGroup appends the key to a fixed deep-link URI. Any exception from startActivity,
        // such as no app handling the scheme, shows a toast and returns false.
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            ToastUtil.showToast("请安装手机QQ！！", this);
            return false;
        }
    }

    /*
     * 启动第三方应用
     * packageName
     * */
    private void openApp(String packageName) {
        // openApp prefers the package's own launch component. Without one, it falls back to a
        // fixed component when the name contains "qq", or else "mm", checked in that order.
        // Otherwise the launcher intent goes out with no component, and ActivityNotFoundException
        // is swallowed.
        PackageManager pm = getPackageManager();
        // 启动ApplicationInfo组件（packageName）
        Intent appIntent = pm.getLaunchIntentForPackage(packageName);
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (appIntent != null) {
            intent.setComponent(appIntent.getComponent());
        } else {
            if (packageName.contains("qq")) {
                intent.setComponent(new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.SplashActivity"));
            } else if (packageName.contains("mm")) {
                intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
            }
        }
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // 未安装对应应用
        }
    }

    /*应用是否安装
     * */
    private boolean isAvilable(Context context, String packageName) {
        // isAvilable scans every installed package with a case-insensitive name match. A null or
        // unknown name matches nothing and returns false.
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
        for (int i = 0; i < pinfo.size(); i++) {
            String pn = pinfo.get(i).packageName;
            if (pn.equalsIgnoreCase(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * fileInfo is non-null while a download is tracked. It acts as the guard that keeps download
     * from starting a second transfer.
     */
    private DownloadFileInfo fileInfo = null;

    //下载
    private void download(String url) {
        // A new download writes to the fixed name "up.apk", and its callbacks update the progress
        // panel directly.
        if (null == fileInfo) {
            fileInfo = new DownloadFileInfo(url, "up.apk", new ProgressCallback() {
                @Override
                public void onProgressMain(int percent, long bytesWritted, long totalBytes, boolean done) {
                    downProgress.setProgress(percent);
                    downInfo.setText("下载中" + percent + "%");
                }

                @Override
                public void onResponseMain(String filePath, HttpInfo info) {
                    if (info.isSuccessful()) {
                        downInfo.setText("点击安装");
                        // On success, the panel becomes the install button. The click installs the
                        // file at info.getRetDetail() only while the panel is visible and the
                        // status is "COMPLETED", and performClick tries this at once.
                        downloadState.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (downloadState.getVisibility() == View.VISIBLE && fileInfo.getDownloadStatus().equals("COMPLETED"))
                                    InstallUtils.installAPK(InWebKeFuActivity.this, info.getRetDetail(), new InstallUtils.InstallCallBack() {
                                        @Override
                                        public void onSuccess() {
                                            Toast.makeText(InWebKeFuActivity.this, "正在安装程序", Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onFail(Exception e) {

                                        }
                                    });
                            }
                        });
                        downloadState.performClick();
                    }
                }
            });
            // The transfer starts 200 ms later on the base class's handler. It uses an async
            // request with a read timeout of 120.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToast("软件下载中...请稍后", InWebKeFuActivity.this);
                    HttpInfo info = HttpInfo.Builder().addDownloadFile(fileInfo).build();
                    OkHttpUtil.Builder().setReadTimeout(120).build(InWebKeFuActivity.this).doDownloadFileAsync(info);
                }
            }, 200);
        } else {
            // A finished download is dropped and the method recurses once with fileInfo null,
            // which starts a fresh transfer. While a download is still running, only a toast is
            // shown.
            if (fileInfo.getDownloadStatus().equals("COMPLETED")) {
                fileInfo = null;
                download(url);
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast("软件下载中...请稍后", InWebKeFuActivity.this);
                    }
                });
            }
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back key-up tries WebView history first, then full-screen content, then finishing the
        // activity. This order differs from onBackPressed, and returning true consumes the key.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (mAgentWeb.canGoBack()) {
                    mAgentWeb.goBack();
                } else {
                    if (null != fullScreenView) {
                        windowManager.removeViewImmediate(fullScreenView);
                        fullScreenView = null;
                    } else {
                        finish();
                    }
                }
                return true;
            default:
                return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        // The WebView is paused and resumed along with the activity, so page timers and media
        // follow its lifecycle.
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
        // The WebView is destroyed before the activity's own teardown.
        mAgentWeb.destroy();
        super.onDestroy();
    }
}
