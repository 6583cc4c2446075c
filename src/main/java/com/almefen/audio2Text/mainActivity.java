/*
 * Serves as the app's main screen: a three-page pager (home, file list, account page) with bottom
 * icons that follow the selected page. onCreate fetches the remote configuration into CommonConst
 * and CacheUtils, checks for an app update, moves an old recording into the app folder, and
 * installs help-page hooks on the file picker. Files shared into the app are copied into a cache
 * folder, then sorted by MIME type: audio is imported into the file list, video gets its audio
 * extracted, and APKs are installed. Picker results for extract, convert and cut pass a server
 * quota check before work starts. The static instance, FileView.fileBeanList, mPlanDialog and fp
 * are shared by these flows and their callbacks.
 */
package com.almefen.audio2Text;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.provider.DocumentFile;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.ArrayMap;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cafe.adriel.androidaudioconverter.ConvertUtil;
import cafe.adriel.androidaudioconverter.callback.ConvertCallback;
import cafe.adriel.androidaudioconverter.callback.IConvertCallback;
import cafe.adriel.androidaudioconverter.model.AudioFormat;

import com.baidu.realtime.MainActivity;
import com.baidu.realtime.badu_asr.Const;
import com.dravotra.app.AppNet;
import com.dravotra.ui.baseActivity;
import com.dravotra.utils.APKVersionCodeUtils;
import com.dravotra.utils.DialogUtils;
import com.dravotra.utils.FileUtils;
import com.dravotra.utils.GetLoad;
import com.zenbetro.filepicker.activity.FindAllActivity;
import com.zenbetro.filepicker.activity.FindFileView;
import com.zenbetro.filepicker.findFile.FileFelectorBean;
import com.zenbetro.filepicker.findFile.FilePrInit;
import com.zenbetro.filepicker.findFile.FindFileServiceUtils;
import com.zenbetro.filepicker.model.EssFile;
import com.zenbetro.filepicker.util.CacheUtils;
import com.zenbetro.filepicker.util.DocumentFileUriUtils;
import com.zenbetro.filepicker.util.JsonUtil;
import com.zenbetro.filepicker.util.PermissionsClick;
import com.zenbetro.filepicker.util.TestRun;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.maning.updatelibrary.InstallUtils;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.bean.DownloadFileInfo;
import com.okhttplib.callback.Callback;
import com.okhttplib.callback.ProgressCallback;
import com.almefen.audio2Text.Bean.AsrOptBean;
import com.almefen.audio2Text.Bean.FileBean;
import com.almefen.audio2Text.Bean.UserInfo;
import com.almefen.audio2Text.Bean.VerBean;
import com.almefen.audio2Text.Bean.cnfBean;
import com.almefen.audio2Text.Bean.helpBean;
import com.almefen.audio2Text.Bean.orderCheck;
import com.almefen.audio2Text.Bean.saveBean;
import com.almefen.audio2Text.File.FileTransferActivity;
import com.almefen.audio2Text.File.FileView;
import com.almefen.audio2Text.Home.CommonConst;
import com.almefen.audio2Text.Home.PermissionActivity;
import com.almefen.audio2Text.Home.ShearActivity;
import com.almefen.audio2Text.Home.homeView;
import com.almefen.audio2Text.Net.manage.NetManage;
import com.almefen.audio2Text.Utils.DoubleClickExit;
import com.almefen.audio2Text.Utils.HongMenHourFuWu;
import com.almefen.audio2Text.clip.LogUtil;
import com.almefen.audio2Text.Utils.PlanDialog;
import com.almefen.audio2Text.Utils.RenameDialog;
import com.almefen.audio2Text.Utils.ToastUtil;
import com.almefen.audio2Text.Utils.TranscodingDialog;
import com.almefen.audio2Text.Utils.dataCacheUtils;
import com.almefen.audio2Text.VoiceFile.AliChatUtil;
import com.almefen.audio2Text.me.InWebKeFuActivity;
import com.almefen.audio2Text.me.LoginActivity;
import com.almefen.audio2Text.me.MeView;
import com.almefen.audio2Text.widget.FlikerProgressBar;
import com.almefen.audio2Text.widget.mViewPager;
import com.almefen.audio2Text.widget.pagerAdapter;
import com.almefen.audio2Text.wxapi.BalanceActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Registered with TestRun as the PermissionsClick receiver in onCreate, so storage-permission
 * results come back through cunchu and camera.
 */
public class mainActivity extends baseActivity implements PermissionsClick {
    /**
     * ButterKnife.bind in onCreate fills these views. Each of the three bottom tabs (home_ll,
     * news_ll, party_ll) has an icon and a title, and the three icons are collected into tvList by
     * CreateView.
     */
    @BindView(R.id.home_ico)
    ImageView homeIco;
    @BindView(R.id.home_title)
    TextView homeTitle;
    @BindView(R.id.home_ll)
    LinearLayout homeLl;
    @BindView(R.id.news_ico)
    ImageView newsIco;
    @BindView(R.id.news_title)
    TextView newsTitle;
    @BindView(R.id.news_ll)
    LinearLayout newsLl;
    @BindView(R.id.party_ico)
    ImageView partyIco;
    @BindView(R.id.party_title)
    TextView partyTitle;
    @BindView(R.id.party_ll)
    LinearLayout partyLl;
    /**
     * Holds homeView, fileView and meView at positions 0, 1 and 2. onKeyDown and selectPosition
     * depend on that order.
     */
    @BindView(R.id.ViewPage)
    mViewPager ViewPage;
    private pagerAdapter adapter;
    /**
     * These lists are indexed by page position. tvList holds the three tab icons, and
     * btList0/btList1 hold the drawable ids for each icon.
     */
    private List<View> viewList;
    private List<ImageView> tvList;
    /**
     * selectPosition gives the selected tab its btList0 image and every other tab its btList1
     * image.
     */
    private List<Integer> btList0;
    private List<Integer> btList1;
    private homeView homeView = null;
    private FileView fileView;
    private MeView meView;
    /**
     * Replaced on each cnf() response, even one whose code is not 200. It stays null until the
     * first response parses.
     */
    public static cnfBean cnfBean;

    // 开始剪辑
    private int REQUEST_CODE_TAILOR = 0x66;
    //转码
    private int REQUEST_CODE_CONVERT = 0x64;
    //提取
    private int REQUEST_CODE_EXTRACT = 0x67;
    /**
     * Progress dialog shared by the extract and convert flows. It is created fresh for each run,
     * and every success or failure callback dismisses it when it is not null.
     */
    private PlanDialog mPlanDialog;
    /**
     * Selection returned by the file picker in onActivityResult. The server-check callbacks read
     * its first entry later, so it must not be replaced before they run.
     */
    private ArrayList<EssFile> mEssFiles;
    /**
     * delayNum and random are picked by onConvert from the source duration, in five buckets.
     */
    private int delayNum = 0;
    private int random = 0;
    private int sumProgress = 0;
    /**
     * Cache-folder path of the copy of a shared file. extraVideo also tests it for null to decide
     * whether to add the extracted file to the list and open the transfer screen.
     */
    private String fp;

    /**
     * Parsed by cnf() from the "asrOpt" entry of the decrypted extra options. It stays null if
     * that block throws first.
     */
    public AsrOptBean asrOptBean;
    /**
     * CreateView sets both to this activity. Callbacks and static hooks use instance to reach the
     * activity that is running.
     */
    public  static mainActivity instance, mainActivity_2;

    public static String mStoragePathRubbish = Environment.getExternalStorageDirectory()+"/audio2Text/rebbi/";
    /**
     * Subfolders below append a path that starts with "/" to this one, which already ends in a
     * separator. java.io.File collapses the resulting double slash.
     */
    public static String mStoragePath = Environment.getExternalStorageDirectory() + File.separator+"audio2Text"+File.separator;
    public static String mStoragePathExportPre = mStoragePath + "/pre/";
    public static String mStoragePathExportReverA = mStoragePath + "/revera/";
    public static String mStoragePathVocalTractSeparate = mStoragePath + "/VocalTractSeparate/";
    //       合唱存放的文件名------------------------------------------------
    public static String mStoragePathChorus = mStoragePath + "/Chorus/";
    public static String mStoragePathExportV = mStoragePath + "/exportvideo/";
    //     视频导出路径--------水印--------------------------------------------------
    public static String mStoragePathExportVIDEOWATERMAKEIMG = mStoragePath + "/exportvideoimg/";
    //        导入音频文件夹---------------------------------------------------
    public static String mStoragePathExportImport = mStoragePath + "/importAu/";
    public static String mStoragePathImgRubbish = Environment.getExternalStorageDirectory()+ "/musicxeditor/"+"imgrubbish/";
    public static String mStoragePathExportHCDuoYinD = mStoragePath + "/VocalTractCompose/";

    /**
     * Close button of whichever update dialog upVersion showed last. It is shown only when the
     * server marks the update as optional.
     */
    private TextView upClose;
    /**
     * Service intent kept by beginNot so that cloCon stops the same service it unbinds.
     */
    private Intent intent;
    public  static   VideoOptBean videoOptBean;
    /**
     * Bound service object. It is set in onServiceConnected and is null until then, which is why
     * endPr checks it first.
     */
    private HongMenHourFuWu hongMenHourFuWu;
    private HoneMengServiceConnect conn;
    /**
     * Opened on the UI thread in setUriFileShare and read by the background copy thread that
     * follows.
     */
    private InputStream inputStream;
    /**
     * Destination path of an imported shared audio file. It is a field so the nested runnables can
     * reassign and read it.
     */
    private String topath;

    /**
     * Gives other classes the instance set in CreateView. It returns null before the first
     * onCreate.
     */
    public static mainActivity getMainActivity() {
        return instance;
    }

    /**
     * The order matters. Views must be bound before CreateView uses them, and CreateView sets
     * instance before the cnf and upVersion callbacks read it. The shared intent is handled last,
     * so the pages and the file list exist when an import finishes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Fills ViewPage and the tab icons. CreateView would dereference null fields without it.
        ButterKnife.bind(this);
        ImmersionBar.with(this).init();
        CreateView();
        CreateEvent();
        // Lets TestRun report storage-permission results back to this activity through cunchu.
        TestRun.setPermissionsClick(this);
        // cnf and upVersion both show the inherited loadingDialog and start network requests that
        // complete asynchronously in their callbacks.
        cnf();
        upVersion();
        // checkPath and initCheckFile do file work only when MANAGE_EXTERNAL_STORAGE has already
        // been granted.
        checkPath();
        initCheckFile();
        // Handles a file that was shared into the app at launch. Later shares arrive through
        // onNewIntent.
        setUriFileShare(getIntent());

    }

    /**
     * Runs when the activity is already on top and receives a new share. The import runs again
     * with the new intent's extra.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setUriFileShare(intent);
    }

    /**
     * Imports a shared file in several stages. Once storage permission is granted, the content URI
     * is copied into the "Cache" app folder on a background thread. A handler polls every 100 ms
     * until the copy ends, then reads the copy's MIME type. Video goes to onExtact. Audio is
     * copied into the app folder and added to FileView.fileBeanList. APK files are installed, and
     * anything else gets an unsupported-format dialog.
     */
    private void setUriFileShare(Intent intent) {
        // The extra holds a URI string. A null or empty value means there is nothing to import,
        // and the method does nothing.
        String uriFileShare = intent.getStringExtra("uriFileShare");
        if (uriFileShare != null && uriFileShare.length() > 0) {
            // The import runs only in call(), after storage permission is granted. The two denial
            // callbacks are left empty, so a denial silently drops the share.
            com.almefen.audio2Text.me.TestRun.EXTERNAL_STORAGE(mainActivity.this, new com.almefen.audio2Text.me.TestRun.TestCallback() {

                @Override
                public void call() {
                    // The file list is loaded from the "speechdata" cache, or else created empty,
                    // so the add() calls later in this flow always have a list.
                    if (FileView.fileBeanList == null) {
                        FileView.fileBeanList = dataCacheUtils.loadListCache(mainActivity.this, "speechdata");
                    }
                    if (FileView.fileBeanList == null ) {
                        FileView.fileBeanList = new ArrayList<>();
                    }
                    // Sends a pause command broadcast to music players before the shared media is
                    // handled.
                    Intent music = new Intent();
                    music.setAction("com.android.music.musicservicecommand.pause");
                    music.putExtra("command", "pause");
                    sendBroadcast(music);

                    // Wraps the shared content URI. getName() returns the display name the
                    // provider reports, which may be null.
                    DocumentFile documentFile = DocumentFile.fromSingleUri(mainActivity.this, Uri.parse(uriFileShare));
                    String appPath = FileUtils.getAppPath("Cache");
                    File appPathFile = new File(appPath);
                    if (!appPathFile.exists()) {
                        appPathFile.mkdir();
                    }
                    // Only the last path segment is kept, so the copy always lands directly in the
                    // Cache folder. For example, "../x.mp3" becomes "x.mp3".
                    String shareName = shareFileName(documentFile.getName());
                    // When shareName is null, string concatenation makes this appPath plus "null"
                    // until the block below replaces it.
                    fp = appPath + shareName;
                    if (shareName == null) {
                        try {
                            // A fallback name: the prefix, the current milliseconds and the URI's
                            // last four characters. For example, a URI ending in ".mp4" at time
                            // 123 gives appPath + "导出123.mp4".
                            fp =appPath+ "导出" + System.currentTimeMillis() + uriFileShare.substring(uriFileShare.length() - 3 - 1, uriFileShare.length());
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (uriFileShare.endsWith(".mp3")) {
                                fp =appPath+ "导出" + System.currentTimeMillis() + ".mp3";
                            }if (uriFileShare.endsWith(".mp4")) {
                                fp =appPath+ "导出" + System.currentTimeMillis() + ".mp4";
                            }

                        }

                    }
                    if (fp == null) {
                        showInfoDialog1("暂不支持此文件！", "确定", null);
                        return;
                    }
                    // The loading indicator stays up until the polling runnable below reaches an
                    // outcome, and every outcome branch closes it.
                    showLoading();
                    try {
                        // A failure to open the stream is only logged. The size check after
                        // copying then decides whether the file is usable.
                        inputStream = getContentResolver().openInputStream(documentFile.getUri());
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("TAG", "run: " + e.getMessage());
                    }
                    // The copy runs off the UI thread. It is skipped when fp already exists, so a
                    // copy left over from an earlier share with the same name is reused as is.
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // On a RuntimeException the partial copy is deleted, so the existence
                            // check in the poller reports the file as unsupported.
                            if (!new File(fp).exists()) {
                                try {
                                    DocumentFileUriUtils.copyFile(inputStream, fp);
                                } catch (RuntimeException e) {
                                    // The check below then shows "暂不支持此文件！".
                                    new File(fp).delete();
                                }
                            }
                        }
                    });
                    thread.start();
                    // Polls with postDelayed instead of joining the thread, so the UI thread never
                    // blocks while a large file copies.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (thread.isAlive()) {//还活着说明还在复制
                                handler.postDelayed(this, 100);
                            } else {
                                File file = new File(fp);
                                // A missing copy, or one under 200 bytes, counts as unsupported.
                                // For example, an empty copy of 0 bytes stops here.
                                if (!file.exists() || file.length() < 200) {
                                    closeLoading();
                                    showInfoDialog1("暂不支持此文件！", "确定", null);
                                    return;
                                }
                                // getMime lets MediaMetadataRetriever's runtime exceptions through
                                // for unreadable files. They are caught here, leaving mime null.
                                String mime = null;
                                try {
                                    mime = getMime(fp);
                                } catch (RuntimeException e) {
                                    e.printStackTrace();
                                }
                                // An unknown or failed MIME becomes "", so both startsWith tests
                                // fail and the extension checks decide.
                                if (mime == null) {
                                    mime = "";
                                }
                                File file1 = new File(fp);
                                String path = file1.getPath().toLowerCase();
                                // For video, the loading indicator closes before the rename dialog
                                // opens. Extraction then runs from the cache copy.
                                if (mime.startsWith("video")) {
                                    closeLoading();
                                    String path1 = file1.getPath();
                                    onExtact(new File(path1));
                                } else if (mime.startsWith("audio")) {
                                    //判断是否有相同的文件名
                                    String appPath2 = FileUtils.getAppPath();
                                    // Creates the app folder with mkdir, which assumes its parent
                                    // already exists.
                                    File file2 = new File(appPath2);
                                    if (!file2.exists()) {
                                        file2.mkdir();
                                    }
                                     // The imported audio keeps the cache copy's file name inside
                                     // the app folder.
                                     topath = appPath2 + file1.getName();
                                    // The test is case-sensitive against eight extensions. Any
                                    // other name gets ".mp3" appended, so "a.ogg" becomes
                                    // "a.ogg.mp3", while "a.MP3" becomes "a.MP3.mp3".
                                    if (!topath.endsWith(".mp3") && !topath.endsWith(".wav") && !topath.endsWith(".m4a") && !topath.endsWith(".aac") && !topath.endsWith(".wma") && !topath.endsWith(".awb") && !topath.endsWith(".amr") && !topath.endsWith(".flac")) {
                                         topath = topath + ".mp3";
                                    }
                                    File file3 = new File(topath);
                                    // When the destination already exists, nothing is copied. The
                                    // cache copy is deleted, the list gains an entry only if
                                    // indexOfListCache returns -1, and the transfer screen opens
                                    // on the existing file.
                                    if (file3.exists()) {
                                        if (fp != null) {
                                            File file4 = new File(fp);
                                            if (file4.exists()) {
                                                file4.delete();
                                            }
                                        }
                                        //已存在同名文件  这里可以改为真正意义上的同名文件需进行文件比较
                                        int i = dataCacheUtils.indexOfListCache(FileView.fileBeanList, file1);
                                        // The entry records the destination path topath, while the
                                        // lookup above is done with the cache file file1.
                                        FileBean fileBean = new FileBean(topath, "", "0", "", false,"","","","",0,0,0,0,0, false,"","");
                                        if (i == -1) {
                                            FileView.fileBeanList.add(fileBean);
                                        }
                                        closeLoading();
                                        ToastUtil.showToaststyle(mainActivity.this, 1, "同名文件已存在！");
                                        // checkPermission also switches to the file page and
                                        // reloads it once permission is confirmed. Then the
                                        // transfer screen opens on top.
                                        checkPermission();
                                        startActivity(new Intent(instance, FileTransferActivity.class)
                                                .putExtra("filename", file3.getName())
                                                .putExtra("path", file3.getAbsolutePath())
                                                .putExtra("fileBean", fileBean));
                                        return;
                                    }
                                    try {
                                        // The empty destination is created before copying, so a
                                        // second import of the same name takes the existing-file
                                        // branch above.
                                        file3.createNewFile();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    // The app-folder copy runs on a new thread. List changes,
                                    // cache cleanup and dialogs go back to the UI thread through
                                    // runOnUiThread.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Copies from the cache file to topath. The field is
                                            // read here when the thread runs, not when it was
                                            // created.
                                            FileUtils.copyFile(file1.getPath(),  topath);
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    closeLoading();
                                                    //防止重名
                                                    int i = dataCacheUtils.indexOfListCache(FileView.fileBeanList, file1);
                                                    FileBean fileBean = new FileBean(topath, "", "0", "", false,"","","","",0,0,0,0,0, false,"","");
                                                    if (i == -1) {
                                                        FileView.fileBeanList.add(fileBean);
                                                    }
                                                    // The cache copy is removed only after the
                                                    // app-folder copy completes, since the copy reads
                                                    // from it.
                                                    if (fp != null) {
                                                        File file4 = new File(fp);
                                                        if (file4.exists()) {
                                                            file4.delete();
                                                        }
                                                    }
                                                    // The dialog's second button runs the same
                                                    // permission check and opens the transfer screen for
                                                    // the new file.
                                                    showInfoDialog2("音频已导入文件列表！点击可查看。", "关闭", "查看", null, new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            checkPermission();
                                                            startActivity(new Intent(instance, FileTransferActivity.class)
                                                                    .putExtra("filename", file3.getName())
                                                                    .putExtra("path", file3.getAbsolutePath())
                                                                    .putExtra("fileBean", fileBean));
                                                        }
                                                    });
                                                }
                                            });
                                        }
                                    }).start();
                                } else if (path.endsWith(".apk") || path.endsWith(".1")) {
                                    // Paths ending in ".1" also land here, but only names
                                    // containing ".apk" are handed to the installer. Other matches
                                    // just close the loading indicator.
                                    closeLoading();
                                    if (file1.getName().contains(".apk")) {
                                        InstallUtils.installAPK(mainActivity.this, file1.getPath(), new InstallUtils.InstallCallBack() {
                                            @Override
                                            public void onSuccess() {
                                                Toast.makeText(instance, "正在安装程序", Toast.LENGTH_SHORT).show();

                                            }

                                            @Override
                                            public void onFail(Exception e) {

                                            }
                                        });
                                    }
                                } else {
                                    closeLoading();
                                    // The format name in the message is the lowercased full path
                                    // with every dot removed.
                                    showInfoDialog1("暂不支持"+path.replace(".", "")+"格式，请导入mp3、m4a、wav、aac、wma、awb、amr、flac、mp4格式", "确定", null);
                                }

                            }
                        }
                    }, 100);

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
     * Returns the last path segment of a provider-reported name, for example "a/b/c.mp3" becomes
     * "c.mp3". It returns null for a null name and for a segment that is empty, "." or "..", which
     * sends the caller to its fallback naming.
     */
    private static String shareFileName(String name) {
        if (name == null) {
            return null;
        }
        // new File(name).getName() drops everything up to the last separator without touching the
        // file system.
        String base = new File(name).getName();
        if (base.isEmpty() || ".".equals(base) || "..".equals(base)) {
            return null;
        }
        return base;
    }

    /**
     * With MANAGE_EXTERNAL_STORAGE granted, starts a background scan of local files. It also
     * installs two static click hooks on the file picker that fetch a help entry by key and open
     * it in InWebKeFuActivity.
     */
    private void initCheckFile() {
        if (XXPermissions.hasPermission(mainActivity.this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            new Thread(new Runnable() {
                @Override
                public void run() { //扫描记录
                    FindFileServiceUtils.scan(mainActivity.this);
                }
            }).start();

        }
        // Static hook on FindAllActivity that captures this activity. Its success and failure
        // handlers both dismiss instance.loadingDialog.
        FindAllActivity.oNClick = new FindAllActivity.oNClick() {
            @Override
            public void onCLick() {
                // "searchLocal" selects which help entry NetManage.help requests. The response's
                // link, webview flag and group key are forwarded to the help page.
                NetManage.help(mainActivity.this, "searchLocal", handler, new GetLoad.postWork() {
                    @Override
                    public void postWorkSuccess(String response) {
                        instance.loadingDialog.dismiss();
                        helpBean helpBean = JsonUtil.parseJsonToBean(response, helpBean.class);
                        startActivity(new Intent(instance, InWebKeFuActivity.class)
                                .putExtra("url", helpBean.getData().getLink())
                                .putExtra("webview", helpBean.getData().getWebview())
                                .putExtra("qqGroupKey", helpBean.getData().getKefuQQGroupKey()));
                    }

                    @Override
                    public void postWoekFail(String error) {
                        instance.loadingDialog.dismiss();
                    }
                });
            }
        };
        // Same pattern as above with the key "wxImportAudio", posting through a new Handler
        // instead of the activity's handler.
        FindFileView.importOpenHelp = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetManage.help(instance, "wxImportAudio", new Handler(), new GetLoad.postWork() {
                    @Override
                    public void postWorkSuccess(String response) {
                        instance.loadingDialog.dismiss();
                        helpBean helpBean = JsonUtil.parseJsonToBean(response, helpBean.class);
                        startActivity(new Intent(instance, InWebKeFuActivity.class)
                                .putExtra("url", helpBean.getData().getLink())
                                .putExtra("webview", helpBean.getData().getWebview())
                                .putExtra("qqGroupKey", helpBean.getData().getKefuQQGroupKey()));
                    }

                    @Override
                    public void postWoekFail(String error) {
                        instance.loadingDialog.dismiss();
                    }
                });
            }
        };
    }


    /**
     * Returns the container MIME type recorded in the file's metadata, or null when there is none.
     * The retriever is released in the finally block even when setDataSource throws, and that
     * exception still reaches the caller.
     */
    public String getMime(String path) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(path);
            String mime = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            return mime;
        } finally {
            // release() failures are only logged, so they never hide the result or an exception
            // from the try block.
            try {
                mmr.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only with MANAGE_EXTERNAL_STORAGE granted: if the CommonConst.recordApp folder has files,
     * one of them is copied to the path cached under "record_time". Once the copy thread has
     * finished and the target exists, the whole folder is deleted. Nothing happens when the target
     * already exists.
     */
    private void checkPath() {
        if (XXPermissions.hasPermission(this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            // The default (app folder + current milliseconds + ".mp3") is used only when no value
            // is cached, and it is not written back here.
            String record_time = CacheUtils.getString(mainActivity.this, "record_time", FileUtils.getAppPath()+System.currentTimeMillis()+".mp3");
            File file = new File(CommonConst.recordApp);
            if (file.exists()) {
                // listFiles returns null on an I/O error. Its order is not specified, so files[0]
                // is whichever entry the file system lists first.
                File[] files = file.listFiles();
                if (files == null || files.length == 0) {
                    return;
                }
                // An existing target means an earlier run already handled the migration.
                File file1 = new File(record_time);
                if (!file1.exists()){
                    try {
                        file1.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The copy runs on a worker thread, and the files array is captured for it.
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            FileUtils.copyFile(files[0].getPath(),file1.getPath());
                        }
                    });
                    thread.start();
                    // Polls every 100 ms on the ha handler until the copy thread ends, so the UI
                    // thread never waits on it.
                    ha.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (thread.isAlive()) {
                                ha.postDelayed(this,100);
                            }else if (file1.exists()) {
                                // Deletes the source folder only when the target file exists after
                                // the copy thread ends.
                                com.almefen.audio2Text.Utils.FileUtils.deleteFile(file.getAbsolutePath());
                            }
                        }
                    },100);
                }
            }
        }
    }

    /**
     * Sends the package name, a channel string, the version name and the user token to the version
     * endpoint. When "upon" is "1", the "upway" value picks the dialog: "1" opens a dialog that
     * sends the user to a link, and any other value opens an in-app download dialog. In both,
     * "upnomust" equal to "1" shows the close button.
     */
    public void upVersion(){
        loadingDialog.show();
        // ArrayMap keeps the query map compact for these four keys.
        Map<String, String> map = new ArrayMap<>();
        map.put("aid",getPackageName());
        // "pt" joins a fixed prefix, an underscore and the channel value read by
        // NetManage.getChannelValue.
        map.put("pt","2023072511"+"_"+NetManage.getChannelValue(this));
        map.put("v", APKVersionCodeUtils.getVerName(this));
        map.put("token",UserInfo.getToken());
        // The response is handled on the activity's handler, so the dialogs below are built on the
        // UI thread.
        GetLoad.get(handler, AppNet.url+AppNet.ver, map, new GetLoad.postWork() {
            @Override
            public void postWorkSuccess(String response) {
                loadingDialog.dismiss();
                VerBean verBean = JsonUtil.parseJsonToBean(response, VerBean.class);
                // Both update dialogs disable touch-outside and cancel, so the close button is the
                // only way out, and it is hidden when the update is mandatory.
                if (verBean.getData().getUpon().equals("1")){
                    // "1" means the download button opens the update address through an
                    // ACTION_VIEW intent instead of downloading inside the app.
                    if (verBean.getData().getUpway().equals("1")) {
                        loadingDialog1 = new DialogUtils.Builder(mainActivity.this)
                                .view(R.layout.dialog_layout_upone)
                                .gravity(Gravity.CENTER)
                                .cancelTouchout(false)
                                .settext(verBean.getData().getMsg(),R.id.dialog_content)
                                .style(R.style.dialog_loading)
                                .addViewOnclick(R.id.up_close, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        loadingDialog1.dismiss();
                                    }
                                })
                                .addViewOnclick(R.id.down, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent();
                                        intent.setAction("android.intent.action.VIEW");
                                        intent.setData(Uri.parse(verBean.getData().getUpaddr()));
                                        startActivity(intent);
                                    }
                                })
                                .build();
                        // setCancelable(false) also blocks the back key from dismissing the
                        // dialog.
                        loadingDialog1.setCancelable(false);
                        loadingDialog1.show();
                        upClose = loadingDialog1.findViewById(R.id.up_close);
                        // Any value other than "1" hides the close button, which leaves the dialog
                        // open.
                        if (verBean.getData().getUpnomust().equals("1")) {
                            upClose.setVisibility(View.VISIBLE);
                        }else {
                            upClose.setVisibility(View.GONE);
                        }
                    }else {
                        // The download dialog is built only once and then reused. Later calls just
                        // refresh its message text and close-button visibility.
                        if (downloadDialog == null) {
                            downloadDialog = new DialogUtils.Builder(mainActivity.this)
                                    .view(R.layout.dialog_down_load)
                                    .gravity(Gravity.CENTER)
                                    .cancelTouchout(false)
                                    .style(R.style.dialog_loading)
                                    .addViewOnclick(R.id.up_close, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            downloadDialog.dismiss();
                                        }
                                    })
                                    .addViewOnclick(R.id.up_apk, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The download starts only after storage permission is
                                            // granted. The button is then hidden and the progress
                                            // bar shown in its place.
                                            com.almefen.audio2Text.me.TestRun.EXTERNAL_STORAGE(instance, new com.almefen.audio2Text.me.TestRun.TestCallback() {
                                                @Override
                                                public void call() {
                                                    downloadDialog.findViewById(R.id.up_apk).setVisibility(View.GONE);
                                                    flikerProgressBar.setVisibility(View.VISIBLE);
                                                    download(verBean.getData().getUpaddr());
                                                }



                                                @Override
                                                public void noSUcce() {

                                                }

                                                @Override
                                                public void noAll() {

                                                }

                                            });

                                        }
                                    })
                                    .build();
                        }
                        // These steps run on every update response, including when the dialog was
                        // reused.
                        downloadDialog.setCancelable(false);
                        downloadDialog.show();
                        // These views are looked up again after show(), so the download callbacks
                        // always refer to the current dialog's views.
                        flikerProgressBar = downloadDialog.findViewById(R.id.round_flikerbar);
                        upinfo = downloadDialog.findViewById(R.id.up_info);
                        upinfo.setText(verBean.getData().getMsg());
                        upClose = downloadDialog.findViewById(R.id.up_close);
                        // Same rule as the link dialog: only "1" lets the user close it.
                        if (verBean.getData().getUpnomust().equals("1")) {
                            upClose.setVisibility(View.VISIBLE);
                        } else {
                            upClose.setVisibility(View.GONE);
                        }
                    }

                }





            }

            @Override
            public void postWoekFail(String error) {
                loadingDialog.dismiss();
            }
        });
    }
    /**
     * Holds the link-style update dialog so its close button can dismiss it.
     */
    private DialogUtils loadingDialog1;
    /**
     * Handler used by checkPath to poll its copy thread.
     */
    private Handler ha = new Handler();
    /**
     * Created on the first download() call and reused afterward, so repeated taps reuse the same
     * file name and callbacks.
     */
    private DownloadFileInfo fileInfo=null;

    /**
     * Downloads the update to "up.apk" with progress shown on flikerProgressBar. On success, a
     * click listener that installs the APK is set on the bar and fired at once, so a later tap on
     * the bar runs the install again.
     */
    private void  download(String url){
        // The URL is fixed by the first call, since later calls reuse the existing fileInfo.
        if (fileInfo==null){
            fileInfo= new DownloadFileInfo(url, "up.apk", new ProgressCallback() {
                @Override
                public void onProgressMain(int percent, long bytesWritled, long contentLength, boolean done) {
                    // percent comes straight from the download library and drives the bar.
                    flikerProgressBar.setProgress(percent);
                    LogUtil.d("apk 下载进度："+percent);
                }

                @Override
                public void onResponseMain(String filePath, HttpInfo info) {
                    // A failed download shows the library's detail text as a toast and leaves the
                    // bar without an install action.
                    if (info.isSuccessful()) {
                        // The listener checks the download status each time it runs, so install
                        // only happens while that status reads "COMPLETED".
                        flikerProgressBar.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                              // info.getRetDetail() is passed as the path of the file to install.
                              if ( fileInfo.getDownloadStatus().equals("COMPLETED")){
                                  InstallUtils.installAPK(mainActivity.this, info.getRetDetail(), new InstallUtils.InstallCallBack() {
                                      @Override
                                      public void onSuccess() {
                                          Toast.makeText(mainActivity.this, "正在安装程序", Toast.LENGTH_SHORT).show();

                                      }

                                      @Override
                                      public void onFail(Exception e) {

                                      }
                                  });
                              }

                            }
                        });
                        // Triggers the install at once, without waiting for a tap.
                        flikerProgressBar.performClick();
                    }else{
                        Toast.makeText(mainActivity.this,info.getRetDetail(),Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        // Each call starts a new asynchronous download with a read timeout of 120 passed to the
        // library.
        HttpInfo info = HttpInfo.Builder().addDownloadFile(fileInfo).build();
        OkHttpUtil.Builder().setReadTimeout(120).build(mainActivity.this)
                .doDownloadFileAsync(info);
    }

    /**
     * Built lazily by upVersion and kept for reuse.
     */
    private DialogUtils downloadDialog=null;
    /**
     * Looked up in the download dialog on every upVersion response.
     */
    private FlikerProgressBar flikerProgressBar;
    private TextView upinfo;

    /**
     * Keeps the bottom icons in step when the user swipes between pages instead of tapping a tab.
     */
    private void CreateEvent() {
        // Only onPageSelected is used, and it forwards the new position to selectPosition.
        ViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Creates the three pages and the adapter, and records the tab icons and their drawables by
     * position. Must run after ButterKnife.bind and before anything reads instance.
     */
    private void CreateView() {
        // Sets the static handles before the network callbacks and static hooks started later in
        // onCreate can use them.
        instance = mainActivity_2 = this;
        meView = new MeView(this);
        viewList = new ArrayList<>();
        homeView = new homeView(this);
        viewList.add(homeView);
        fileView = new FileView(this);
        viewList.add(fileView);
        viewList.add(meView);
        // The order of viewList decides the page positions: 0 is home, 1 is the file list and 2 is
        // the account page.
        adapter = new pagerAdapter(viewList);
        ViewPage.setAdapter(adapter);
        // A limit of 3 keeps all three pages built, so switching pages never rebuilds them.
        ViewPage.setOffscreenPageLimit(3);
        // The icon list and both drawable lists follow the same 0-to-2 order as viewList.
        tvList = new ArrayList<>();
        btList0 = new ArrayList<>();
        btList1 = new ArrayList<>();
        tvList.add(homeIco);
        tvList.add(newsIco);
        tvList.add(partyIco);
        btList0.add(R.mipmap.icon_bottom_ke_cheng_0);
        btList0.add(R.mipmap.icon_bottom_fei_lei_0);
        btList0.add(R.mipmap.icon_bottom_tui_guang_0);
        btList1.add(R.mipmap.icon_bottom_ke_cheng_1);
        btList1.add(R.mipmap.icon_bottom_fei_lei_1);
        btList1.add(R.mipmap.icon_bottom_tui_guang_1);
    }

    /**
     * Highlights one tab and moves the pager there. For example, position 1 sets all three icons
     * to their btList1 images, then sets newsIco to btList0's second drawable.
     */
    public void selectPosition(int position) {
        // Every icon is reset first, so whichever tab was highlighted before is cleared.
        for (int i = 0; i < tvList.size(); i++) {
            tvList.get(i).setImageResource(btList1.get(i));
        }
        // position must be 0, 1 or 2, or the list lookups throw.
        tvList.get(position).setImageResource(btList0.get(position));
        ViewPage.setCurrentItem(position);
    }

    /**
     * Reloads the file page's list, used after a conversion or extraction writes a new file.
     */
    public void refreshData() {
        fileView.getData();
    }

    /**
     * The file tab never switches directly. It goes through checkPermission, so the file page is
     * reached only through the storage-permission flow.
     */
    @OnClick({R.id.home_ll, R.id.news_ll, R.id.party_ll})
    public void onViewClicked(View view) {
        // Tab ids not listed fall through, and the click does nothing.
        switch (view.getId()) {
            case R.id.home_ll:
                selectPosition(0);
                break;
            case R.id.news_ll:
                // checkPermission ends in totab1, which switches to page 1 only once permission is
                // granted.
                checkPermission();
                break;
            case R.id.party_ll:
                selectPosition(2);
                meView.updata();
                break;
        }
    }

    /**
     * Without MANAGE_EXTERNAL_STORAGE, a user who has already been denied once only sees a toast.
     * Otherwise an explanation dialog opens, and its "授权" button calls totab1. With the permission
     * granted, totab1 runs at once.
     */
    public void checkPermission() {
        if (!XXPermissions.hasPermission(mainActivity.this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            // CommonConst.PermiOnce is set by totab1's denial handler, so the explanation dialog
            // appears only until the first denial.
            if (CacheUtils.getBoolean(this, CommonConst.PermiOnce)) {
                ToastUtil.showToaststyle(this, 1, CommonConst.trong);
            } else {
                // The cancel listener is empty, so "取消" just closes the dialog.
                instance.showInfoDialog2("本功能需要用到\n" +
                                "\n【 ① 读取和存储权限：用于读取、存储文件。】\n"
                                + "\n需要您授权并同意后才可以使用！", "取消",
                        "授权", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                totab1();
                            }
                        });
            }
        } else {
            totab1();
        }

    }

    /**
     * Requests MANAGE_EXTERNAL_STORAGE. On grant it shows the file page and reloads it. On denial
     * it records PermiOnce and shows the no-permission prompt that links to PermissionActivity.
     */
    private void totab1() {
        XXPermissions.with(this)
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // Also runs when the permission was already granted, which is how
                        // checkPermission's granted path reaches the file page.
                        selectPosition(1);
                        fileView.getData();
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // Once this flag is stored, checkPermission only toasts from then on.
                        CacheUtils.setBoolean(instance, CommonConst.PermiOnce, true);
                        showNoPermission("存储", quick, PermissionActivity.class);
                    }
                });
    }

    /**
     * Fetches the remote configuration. A code of 200 fills CommonConst and the CacheUtils keys,
     * then may show the user-agreement dialog and run the login check. The work sits in nested try
     * blocks: an exception in the first part jumps to the outer catch, skipping everything after
     * it. A failure inside the JSONObject block only stops that block, and the third block still
     * runs.
     */
    private void cnf(){
        loadingDialog.show();
        // The callback posts through a new Handler created here on the UI thread.
        NetManage.cnf(this, new Handler(), new GetLoad.postWork() {
            @Override
            public void postWorkSuccess(String response) {
                try {
                    // Assigns the static field directly, so other readers see the new response as
                    // soon as it parses.
                    cnfBean = JsonUtil.parseJsonToBean(response, cnfBean.class);
                    // A null parse result or a code other than 200 leaves CommonConst untouched
                    // and keeps loadingDialog showing.
                    if (cnfBean != null) {
                        if (cnfBean.getCode() == 200) {
                            // Credential fields arrive encrypted and go through
                            // AliChatUtil.decryptDES. A non-numeric app id makes Integer.valueOf
                            // throw, which jumps to the outer catch and skips everything below.
                            CommonConst.appid = Integer.valueOf(AliChatUtil.decryptDES(cnfBean.getData().getTencentCloud().getAppId()));
                            CommonConst.secretId = AliChatUtil.decryptDES(cnfBean.getData().getTencentCloud().getSecretId());
                            CommonConst.secretKey = AliChatUtil.decryptDES(cnfBean.getData().getTencentCloud().getSecretKey());
                            // Length and size limits are copied as the types the bean returns.
                            CommonConst.maxAsrSpeakLen = cnfBean.getData().getAllowMore().getMaxAsrSpeakLen();
                            CommonConst.maxAsrFileLen = cnfBean.getData().getAllowMore().getMaxAsrFileLen();
                            CommonConst.maxAsrFileSize = cnfBean.getData().getAllowMore().getMaxAsrFileSize();
                            CommonConst.maxAsrTranslateNum = cnfBean.getData().getAllowMore().getMaxAsrTranslateNum();
                            CommonConst.maxRecordLen = cnfBean.getData().getAllowMore().getMaxRecordLen();
                            CommonConst.vipAsrSpeakLen = cnfBean.getData().getAllowVip().getVipAsrSpeakLen();
                            CommonConst.vipAsrTranslateLen = cnfBean.getData().getAllowVip().getVipAsrTranslateLen();
                            CommonConst.vipAsrFileSize = cnfBean.getData().getAllowVip().getVipAsrFileSize();
                            Log.e("ContentValues", "postWorkSuccess: "+CommonConst.vipAsrFileSize );
                            CommonConst.vipAsrFileLen = cnfBean.getData().getAllowVip().getVipAsrFileLen();



                            // Tip texts for the translation, ASR, file and record features.
                            CommonConst.tipTranslate = cnfBean.getData().getTipFunc().getTipTranslate();
                            CommonConst.tipAsr = cnfBean.getData().getTipFunc().getTipAsr();
                            CommonConst.tipFile = cnfBean.getData().getTipFunc().getTipFile();
                            CommonConst.tipRecord = cnfBean.getData().getTipFunc().getTipRecord();
                            // The bdCloud credentials are decrypted again further down for
                            // Const.APPID and Const.APPKEY.
                            CommonConst.bdAppId = AliChatUtil.decryptDES(cnfBean.getData().getBdCloud().getAppId());
                            CommonConst.bdAppKey = AliChatUtil.decryptDES(cnfBean.getData().getBdCloud().getApiKey());
                            CommonConst.bdAppSecret = AliChatUtil.decryptDES(cnfBean.getData().getBdCloud().getSecretKey());
                            // The ASR engine selector is copied without decryption.
                            CommonConst.asrEngine = cnfBean.getData().getAsrObj().getAsrEngine();
                            // optEx is one encrypted JSON string. It is decrypted once, then read
                            // twice: as ExtraOptBean here and as a raw JSONObject below.
                            String optEx = AliChatUtil.decryptDES(cnfBean.getData().getOptEx());
                            // A null result here makes the next line throw, which also skips the
                            // rest of this method.
                            ExtraOptBean extraOptBean = JsonUtil.parseJsonToBean(optEx, ExtraOptBean.class);

                            // The same four values are stored again from the raw JSON under
                            // "bd"-prefixed keys below. Both key sets are written.
                            CacheUtils.setString(instance,"appkey2",extraOptBean.getBdEnApiKey());
                            CacheUtils.setString(instance,"appsecret2",extraOptBean.getBdEnSecretKey());
                            CacheUtils.setString(instance,"appsecret",extraOptBean.getBdSecretKey());
                            CacheUtils.setString(instance,"appkey",extraOptBean.getBdApiKey());

                                // In this block, org.json getString and getJSONObject throw
                                // JSONException for any missing key. The keys after that one are
                                // then not stored, but the third block still runs.
                                try {
                                    // Parses the decrypted optEx text again to reach the nested
                                    // objects that ExtraOptBean does not model.
                                    JSONObject jsonObject = new JSONObject(optEx);
                                    // Stored in a static field so any class can read the video
                                    // options without this activity.
                                    videoOptBean = JsonUtil.parseJsonToBean(jsonObject.getString("videoOpt"), VideoOptBean.class);
                                    CacheUtils.setString(instance,"bdEnApiKey",jsonObject.getString("bdEnApiKey"));
                                    CacheUtils.setString(instance,"bdEnSecretKey",jsonObject.getString("bdEnSecretKey"));
                                    CacheUtils.setString(instance,"bdSecretKey",jsonObject.getString("bdSecretKey"));
                                    CacheUtils.setString(instance,"bdApiKey",jsonObject.getString("bdApiKey"));
                                    CacheUtils.setString(instance,"toolCutPlusTip",jsonObject.getString("toolCutPlusTip"));
                                  //接收配置文件参数limit 并保存在公共类中
                                    JSONObject limit = jsonObject.getJSONObject("limit");
                                    // getJSONObject never returns null. A missing "limit" throws
                                    // earlier and ends this block.
                                    if (limit != null) {
                                        // Limits are kept as strings, so readers must parse them
                                        // before doing arithmetic.
                                        CommonConst.asrSpeakFreeLen = limit.getString("asrSpeakFreeLen");
                                        CommonConst.asrFileFreeLen = limit.getString("asrFileFreeLen");
                                        CommonConst.asrFileVipLen = limit.getString("asrFileVipLen");
                                        CommonConst.recordMaxTimeLimit = limit.getString("recordMaxTimeLimit");
                                        CommonConst.asrFileVipSize = limit.getString("asrFileVipSize");
                                        CommonConst.asrSpeakVipLen = limit.getString("asrSpeakVipLen");
                                        CommonConst.asrFileFreeSize = limit.getString("asrFileFreeSize");
                                        CommonConst.recordMaxSpaceLimit = limit.getString("recordMaxSpaceLimit");


                                    }
                                    //将数据库内容部分存储
                                    CacheUtils.setString(instance,"resetdbdata",jsonObject.getString("resetdbdata"));
                                    //将需要恢复的。xxid 存储起来
                                    CacheUtils.setString(instance,"resetdbdata_xxids",jsonObject.getString("resetdbdata_xxids"));
                                    //获取编辑默认提示语
                                    CacheUtils.setString(instance,"editModeTips",jsonObject.getString("editModeTips"));
                                    //获取asr默认提示语
                                    CacheUtils.setString(instance,"asrTips",jsonObject.getString("asrTips"));
                                    //获取asr文件选择提示
                                    CacheUtils.setString(instance,"asrFileSelTips",jsonObject.getString("asrFileSelTips"));
                                    //获取录音提示
                                    CacheUtils.setString(instance,"recorderTips",jsonObject.getString("recorderTips"));
                                    //获取asrOpt配置
                                     asrOptBean = JsonUtil.parseJsonToBean(jsonObject.getString("asrOpt"), AsrOptBean.class);
                                    //获取录音音量太低弹窗提示语
                                    CacheUtils.setString(instance,"micVolTooLowWinTip",jsonObject.getString("micVolTooLowWinTip"));
                                    //录音弹窗次输入音量太低详情语
                                    CacheUtils.setString(instance,"micVolTooLowDetailTip",jsonObject.getString("micVolTooLowDetailTip"));
                                    //录音弹窗次输入音量太低备注语
                                    CacheUtils.setString(instance,"micVolTooLowNoteTip",jsonObject.getString("micVolTooLowNoteTip"));
                                    //录音弹出音量太底提示
                                    CacheUtils.setString(instance,"micVolTooLowStatusTip",jsonObject.getString("micVolTooLowStatusTip"));
                                    //录音音量太底弹窗次数
                                    CacheUtils.setString(instance,"volumeLowTipTime",jsonObject.getString("volumeLowTipTime"));
                                    //录音网速太底弹窗提示语
                                    CacheUtils.setString(instance,"InternetSpeedTooLowStatusTip",jsonObject.getString("InternetSpeedTooLowStatusTip"));
                                    //录音网速太底语
                                    CacheUtils.setString(instance,"InternetSpeedTooLowNoteTip",jsonObject.getString("InternetSpeedTooLowNoteTip"));
                                    //录音网速最低限制
                                    CacheUtils.setString(instance,"InternetSpeedLimit",jsonObject.getString("InternetSpeedLimit"));
                                    //隐私设置保存
                                    String privacySetChn = jsonObject.getString("privacySetChn");
                                    // The privacy settings string is cached as received.
                                    CacheUtils.setString(instance,"privacySetChn",privacySetChn);
                                    //保存微信目录路径
                                    String wxPathsEx = jsonObject.getString("wxPathsEx");
                                    // The wxPathsEx string from optEx is cached here. The separate
                                    // "wxPaths" key is written in the third block from the bean.
                                    CacheUtils.setString(instance,"wxPathsEx",wxPathsEx);
                                     //保存文件选择弹窗提示语
                                    CacheUtils.setString(instance,"fileSelTips",jsonObject.getString("fileSelTips"));
                                     // "importOpen" and "importTips" both come from the nested
                                     // "appImportOpt" object.
                                     String importOpen = jsonObject.getJSONObject("appImportOpt").getString("importOpen");
                                    CacheUtils.setString(instance,"importOpen",importOpen);
                                    //应用内导入弹窗提示语
                                    CacheUtils.setString(instance,"importTips",jsonObject.getJSONObject("appImportOpt").getString("importTips"));
                                    // The remaining path and filter strings come from the nested
                                    // "fileSelector" object. These two lines write with
                                    // mainActivity.this where the others use instance, and both
                                    // refer to this activity after CreateView.
                                    CacheUtils.setString(instance,"wxAudPath",jsonObject.getJSONObject("fileSelector").getString("wxAudPath"));
                                    CacheUtils.setString(instance,"qqAudPath",jsonObject.getJSONObject("fileSelector").getString("qqAudPath"));
                                    CacheUtils.setString(instance,"wxVidPath",jsonObject.getJSONObject("fileSelector").getString("wxVidPath"));
                                    CacheUtils.setString(instance,"qqVidPath",jsonObject.getJSONObject("fileSelector").getString("qqVidPath"));
                                    CacheUtils.setString(instance,"filterAll",jsonObject.getJSONObject("fileSelector").getString("filterAll"));
                                    CacheUtils.setString(instance,"filterAudrRemix",jsonObject.getJSONObject("fileSelector").getString("filterAudrRemix"));
                                    CacheUtils.setString(instance,"filterAudEncode",jsonObject.getJSONObject("fileSelector").getString("filterAudEncode"));
                                    CacheUtils.setString(instance,"filterAudUpload",jsonObject.getJSONObject("fileSelector").getString("filterAudUpload"));
                                    CacheUtils.setString(instance,"filterVidDef",jsonObject.getJSONObject("fileSelector").getString("filterVidDef"));
                                    CacheUtils.setString(instance,"filterImgDef",jsonObject.getJSONObject("fileSelector").getString("filterImgDef"));
                                    CacheUtils.setString(instance,"filterAudCut",jsonObject.getJSONObject("fileSelector").getString("filterAudCut"));
                                    CacheUtils.setString(instance,"filterVidExtract",jsonObject.getJSONObject("fileSelector").getString("filterVidExtract"));
                                    CacheUtils.setString(mainActivity.this,"filterAudDef",jsonObject.getJSONObject("fileSelector").getString("filterAudDef"));
                                    CacheUtils.setString(mainActivity.this,"filterAudConnect",jsonObject.getJSONObject("fileSelector").getString("filterAudConnect"));
                                    //保存
                                    FileFelectorBean bean = JsonUtil.parseJsonToBean(jsonObject.getString("fileSelectorV2"), FileFelectorBean.class);
                                    // Hands the parsed "fileSelectorV2" settings to the file
                                    // picker module along with the activity.
                                    FilePrInit.Cnf(getMainActivity(),bean);
                                } catch (Exception e){
                                    // Failures are only logged. This block's partial writes stay
                                    // cached.
                                    e.printStackTrace();
                                    Log.e("ContentValues", "appImportOpt: "+e.getMessage());
                                }
                                // Runs even when the JSONObject block failed, because it uses only
                                // extraOptBean and cnfBean.
                                try {
                                    // getApplicationContext is used for these writes, while the
                                    // block above used the activity.
                                    CacheUtils.setString(getApplicationContext(),"carrier",extraOptBean.getCarrier());
                                    Log.e("ContentValues", "postWorkSuccess: "+extraOptBean.getCarrier());
                                    // Const is filled from the same bdCloud fields as
                                    // CommonConst.bdAppId and bdAppKey, so it needs a numeric
                                    // decrypted app id.
                                    Const.APPID = Integer.valueOf(AliChatUtil.decryptDES(cnfBean.getData().getBdCloud().getAppId()));
                                    Const.APPKEY = AliChatUtil.decryptDES(cnfBean.getData().getBdCloud().getApiKey());
                                    // Each path list is cached as JSON text only when present, so
                                    // a missing list keeps the cached value from an earlier run.
                                    if (cnfBean.getData().getAudioPath() != null) {
                                        CacheUtils.setString(getApplicationContext(),"audioPath", JsonUtil.beanToJson(cnfBean.getData().getAudioPath()));
                                    }
                                    if (cnfBean.getData().getAudioQQPath() != null) {
                                        CacheUtils.setString(getApplicationContext(),"audioQQPath", JsonUtil.beanToJson(cnfBean.getData().getAudioQQPath()));
                                    }
                                    if (cnfBean.getData().getAudioWxPath() != null) {
                                        CacheUtils.setString(getApplicationContext(),"audioWxPath", JsonUtil.beanToJson(cnfBean.getData().getAudioWxPath()));
                                    }
                                    if (cnfBean.getData().getMorePaths() != null) {
                                        CacheUtils.setString(getApplicationContext(),"morePaths", JsonUtil.beanToJson(cnfBean.getData().getMorePaths()));
                                    }
                                    if (cnfBean.getData().getWxPaths() != null) {
                                        CacheUtils.setString(getApplicationContext(),"wxPaths", JsonUtil.beanToJson(cnfBean.getData().getWxPaths()));
                                    }
                                    // Tip strings for each file-choice source and for the free and
                                    // VIP length and size limits.
                                    CacheUtils.setString(getApplicationContext(),"tipChoiceAlbum", cnfBean.getData().getTipFunc().getTipChoiceAlbum());
                                    CacheUtils.setString(getApplicationContext(),"tipChoiceAppLib", cnfBean.getData().getTipFunc().getTipChoiceAppLib());
                                    CacheUtils.setString(getApplicationContext(),"tipChoiceMedia", cnfBean.getData().getTipFunc().getTipChoiceMedia());
                                    CacheUtils.setString(getApplicationContext(),"tipChoiceMore", cnfBean.getData().getTipFunc().getTipChoiceMore());
                                    CacheUtils.setString(getApplicationContext(),"tipChoiceQq", cnfBean.getData().getTipFunc().getTipChoiceQq());
                                    CacheUtils.setString(getApplicationContext(),"tipChoiceWx", cnfBean.getData().getTipFunc().getTipChoiceWx());
                                    CacheUtils.setString(getApplicationContext(),"tipAsrFileLenFree", cnfBean.getData().getTipFunc().getTipAsrFileLenFree());
                                    CacheUtils.setString(getApplicationContext(),"tipAsrFileLenVip", cnfBean.getData().getTipFunc().getTipAsrFileLenVip());
                                    CacheUtils.setString(getApplicationContext(),"tipAsrFileSizeFree", cnfBean.getData().getTipFunc().getTipAsrFileSizeFree());
                                    CacheUtils.setString(getApplicationContext(),"tipAsrFileSizeVip", cnfBean.getData().getTipFunc().getTipAsrFileSizeVip());

                                    // "userAgree" is written only by the accept button in
                                    // ShowuserAgree. Until then, the agreement dialog opens on
                                    // every successful config fetch.
                                    String userAgree = CacheUtils.getString(instance,"userAgree",null);
                                    if (userAgree == null) {
                                        //展示用户协议
                                        ShowuserAgree(cnfBean.getData().getTipAgree());
                                    }
                                    // On success, loadingDialog is dismissed only here, after all
                                    // three blocks.
                                    loadingDialog.dismiss();
                                    // The login check runs after the agreement dialog is shown, so
                                    // both dialogs can be open together.
                                    checkLogin(cnfBean);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Log.d("ContentValues", "postWorkSuccess: "+e.getMessage());
                                }

                        }
                    }
                } catch (Exception e) {
                    // The outer catch covers parse errors and anything thrown outside the inner
                    // try blocks.
                    e.printStackTrace();
                    Log.d("ContentValues", "postWorkSuccess: "+e.getMessage());
                }
            }

            // Failure shows a network toast. cnfBean and CommonConst keep whatever values they
            // held before.
            @Override
            public void postWoekFail(String error) {
                Log.e("ContentValues", "postWoekFail: "+error );
                ToastUtil.showToaststyle(mainActivity.this, 2,"网络未连接，请检查！");
            }
        });
    }

    /**
     * Holds fields read from the decrypted optEx JSON through JsonUtil.parseJsonToBean. carrier
     * has no constructor argument and is filled only by the parser or setCarrier.
     */
    public class ExtraOptBean{
        /**
         * carrier is cached under "carrier" by cnf().
         */
        private String carrier;
        private String bdEnApiKey;
        private String bdEnAppId;
        private String bdEnSecretKey;
        private String bdSecretKey;
        private String bdAppId;
        private String bdApiKey;

        /**
         * Takes six key fields, with carrier left null. This is the only constructor declared.
         */
        public ExtraOptBean(String bdEnApiKey, String bdEnAppId, String bdEnSecretKey, String bdSecretKey, String bdAppId, String bdApiKey) {
            this.bdEnApiKey=bdEnApiKey;
            this.bdEnAppId=bdEnAppId;
            this.bdEnSecretKey=bdEnSecretKey;
            this.bdSecretKey=bdSecretKey;
            this.bdAppId=bdAppId;
            this.bdApiKey=bdApiKey;
        }


        /**
         * Returns null unless the parser or setCarrier filled it.
         */
        public String getCarrier() {
            return carrier;
        }

        public void setCarrier(String carrier) {
            this.carrier = carrier;
        }

        public String getBdEnApiKey() {
            return bdEnApiKey;
        }

        public void setBdEnApiKey(String bdEnApiKey) {
            this.bdEnApiKey = bdEnApiKey;
        }

        public String getBdEnAppId() {
            return bdEnAppId;
        }

        public void setBdEnAppId(String bdEnAppId) {
            this.bdEnAppId = bdEnAppId;
        }

        public String getBdEnSecretKey() {
            return bdEnSecretKey;
        }

        public void setBdEnSecretKey(String bdEnSecretKey) {
            this.bdEnSecretKey = bdEnSecretKey;
        }

        public String getBdSecretKey() {
            return bdSecretKey;
        }

        public void setBdSecretKey(String bdSecretKey) {
            this.bdSecretKey = bdSecretKey;
        }

        public String getBdAppId() {
            return bdAppId;
        }

        public void setBdAppId(String bdAppId) {
            this.bdAppId = bdAppId;
        }

        public String getBdApiKey() {
            return bdApiKey;
        }

        public void setBdApiKey(String bdApiKey) {
            this.bdApiKey = bdApiKey;
        }
    }

    //展示用户协议
    private void ShowuserAgree(cnfBean.DataEntity.TipAgreeEntity tipAgree) {
        // A missing agreement object or content means no dialog at all, and the agreement is not
        // recorded as accepted.
        if (tipAgree == null) return;
        if (tipAgree.getContent() == null) return;
        // Swaps the quoted button names in the text for the server's labels without quotes. For
        // example, content with the quoted word "同意" shows the btnOk label there instead. The
        // quoted "不同意" is not matched by the second pattern.
        String toString = tipAgree.getContent().replace("\"不同意\"", tipAgree.getBtnNo()).replace("\"同意\"", tipAgree.getBtnOk());
        SpannableStringBuilder stringBuffer = new SpannableStringBuilder();
        stringBuffer.append(toString);
        // Tapping the user-agreement link opens MeView.userAgree.
        ClickableSpan userProtocolSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                MeView.userAgree(instance);
            }
        };
        // Only the first occurrence is linked. The span length 6 is the character count of
        // "《用户协议》", brackets included.
        int userProtocolIndex = toString.indexOf("《用户协议》");
        if (userProtocolIndex >= 0) {
            // The clickable span and the blue color cover the same six characters.
            stringBuffer.setSpan(userProtocolSpan, userProtocolIndex, userProtocolIndex + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuffer.setSpan(new ForegroundColorSpan(Color.parseColor("#0000FF")), userProtocolIndex, userProtocolIndex + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Tapping the privacy-policy link opens MeView.userProtocol.
        ClickableSpan privacyPolicySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                MeView.userProtocol(instance);
            }
        };
        // Same rule for "《隐私政策》", which is also six characters long.
        int privacyPolicyIndex = toString.indexOf("《隐私政策》");
        if (privacyPolicyIndex >= 0) {
            stringBuffer.setSpan(privacyPolicySpan, privacyPolicyIndex, privacyPolicyIndex + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuffer.setSpan(new ForegroundColorSpan(Color.parseColor("#0000FF")), privacyPolicyIndex, privacyPolicyIndex + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // The refuse handler only shows a toast. What the dialog does after either button depends
        // on showUserAgreeDialog.
        showUserAgreeDialog(tipAgree.getTtitle(), stringBuffer, tipAgree.getBtnNo(), tipAgree.getBtnOk(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showToaststyle(instance, 2, "您需要同意后才能使用本服务！");
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the acceptance that cnf() checks. Any non-null value stops the dialog
                // from showing again.
                CacheUtils.setString(instance, "userAgree", "true");
            }
        });

    }

    /**
     * Storage-permission result relayed through TestRun. Only a grant triggers a reload of the
     * home page's word list.
     */
    @Override
    public void cunchu(boolean Cunchu) {
        if (Cunchu) {
            homeView.initWord();
        }
    }

    /**
     * Camera results are ignored.
     */
    @Override
    public void camera(boolean camera) {

    }

    /**
     * Public entry point that other classes can use to run the same permission flow that leads to
     * the file page.
     */
    public void toTwo() {
        totab1();
    }

    /**
     * Views of the login prompt, refreshed every time showLoginInfoDialog builds a new dialog.
     */
    private TextView login;
    private TextView loginTint;

    //检查登录
    private void checkLogin(cnfBean cnfBean) {

        // A verifyLogin value of "2" clears the stored user and shows a prompt whose button opens
        // LoginActivity. "3" clears the user and opens LoginActivity at once. Any other value
        // leaves the session alone.
        if ("2".equals(cnfBean.getData().getVerifyLogin())) {
            //弱登陆
            //清除缓存
            exitLogin();
            // The prompt can only be left through its button, because showLoginInfoDialog makes it
            // non-cancelable.
            showLoginInfoDialog(cnfBean.getData().getVerifyLoginTips(), "去登录", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mainActivity.this,LoginActivity.class));
                }
            });
        } else if ("3".equals(cnfBean.getData().getVerifyLogin())) {
            //强登录
            //清除缓存
            exitLogin();
            // The login screen is started directly, with no prompt shown first.
            startActivity(new Intent(mainActivity.this,LoginActivity.class));
        }
    }
    /**
     * Clears the avatar URL, nickname and token in UserInfo, so later requests carry a null token.
     */
    private void exitLogin() {
        UserInfo.setHeadimgurl(null);
        UserInfo.setNickname(null);
        UserInfo.setToken(null);
    }
    /**
     * Rebuilt on every call, so the field always refers to the dialog shown last.
     */
    public DialogUtils tintLoginDialog;
    /**
     * 提示登录
     */
    public void showLoginInfoDialog(String s, String s1, final View.OnClickListener listener) {
        // The dialog is rebuilt on each call. The button's handler runs the caller's listener
        // first, then dismisses the dialog stored in tintLoginDialog.
        tintLoginDialog =  new DialogUtils.Builder(mainActivity.this)
                .view(R.layout.tint_login_dialog)
                .gravity(Gravity.CENTER)
                .style(R.style.dialog_loading)
                .cancelTouchout(true)
                .addViewOnclick(R.id.tv_login, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The caller's listener may be null, and then the button only dismisses
                        // the dialog.
                        if (listener != null) {
                            listener.onClick(v);
                        }
                        tintLoginDialog.dismiss();
                    }
                }).build();
        // setCancelable(false) comes after show(), and from then on the back key cannot close the
        // dialog.
        tintLoginDialog.show();
        // Touch-outside was enabled in the builder, but a non-cancelable dialog ignores outside
        // touches as well.
        tintLoginDialog.setCancelable(false);
        loginTint = tintLoginDialog.findViewById(R.id.tv_content);
        loginTint.setText(s);
        login = tintLoginDialog.findViewById(R.id.tv_login);
        login.setText(s1);
    }



    /**
     * Every return to this screen refreshes the VIP flag from the server and redraws the account
     * page.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Runs asynchronously, so the account page refresh below may draw before CommonConst.isVip
        // is updated.
        odercheck();
        meView.showUser();
        meView.updata();
    }

    /**
     * Copies the server's VIP flag into CommonConst.isVip. A failed request leaves the flag as it
     * was and shows a network toast.
     */
    private void odercheck() {
        NetManage.ordercheck(this, new Handler(), new GetLoad.postWork() {
            @Override
            public void postWorkSuccess(String response) {
                // A null parse result or a missing data object makes the next line throw inside
                // the callback.
                orderCheck orderCheck = JsonUtil.parseJsonToBean(response, orderCheck.class);
                CommonConst.isVip = orderCheck.getData().isVip();
            }

            @Override
            public void postWoekFail(String error) {
                ToastUtil.showToaststyle(mainActivity.this, 2,"网络未连接，请检查！");
            }
        });
    }


    /**
     * The back key first goes to the file page. If FileView.canle() returns true, the page handles
     * it through delete(false) and the key is consumed. Otherwise DoubleClickExit decides whether
     * to exit.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // The size check guards against reading index 1 before CreateView filled all three
            // pages.
            if (viewList != null && viewList.size() > 2) {
                // The cast depends on CreateView putting FileView at index 1.
                FileView f= (FileView) viewList.get(1);
                if (f != null) {
                    if (f.canle()) {
                        f.delete(false);
                        return true;
                    }
                }
            }
        }
        // Non-back keys, and back presses the file page did not consume, go to the
        // double-click-exit helper.
        return DoubleClickExit.onKeyDown(this, keyCode, event);
    }
     /**
      * Request 1001 passes its result to the account page. Other requests need RESULT_OK and read
      * the picker's "extra_result_selection" list. Extract and convert first ask the server
      * through NetManage.save and continue only if the response flag allows it. Cut goes straight
      * to onCut.
      */
     @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1001 is checked before the RESULT_OK guard, but it also needs RESULT_OK to match.
        if (requestCode==1001&&resultCode == RESULT_OK) {
            meView.changeUser(data);
            return;
        }
        // Cancelled or failed results of every other request are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
         // Any successful picker result also reloads the home page's word list.
         if (homeView != null) {
             homeView.initWord();
         }
        // data must be non-null with RESULT_OK here. A null list makes the get(0) calls below
        // throw.
        mEssFiles = data.getParcelableArrayListExtra("extra_result_selection");
        // Only the first selected file is used for extraction.
        if (requestCode == REQUEST_CODE_EXTRACT) {
            // A null or empty path stops the flow before any request is sent.
            if (mEssFiles.get(0).getAbsolutePath() == null) return;
            if (mEssFiles.get(0).getAbsolutePath().isEmpty()) return;
            showLoading();
            // The save check sends the string "6" for extraction and "13" for conversion below.
            // Both callbacks close the loading indicator first.
            NetManage.save(instance, new Callback() {
                @Override
                public void onSuccess(HttpInfo info) throws IOException {
                    closeLoading();
                    saveBean saveBean = JsonUtil.parseJsonToBean(info.getRetDetail(), saveBean.class);
                    if (saveBean == null) return;
                    if (saveBean.getCode() == 200) {
                        // A true flag allows the operation. Otherwise the type decides: "VIP"
                        // offers BalanceActivity, while any other non-null type shows the server
                        // message, and a null type shows nothing.
                        if (saveBean.getData().isFlag()) {

                            onExtact(new File(mEssFiles.get(0).getAbsolutePath()));

                        } else {
                            // The refusal branches are identical in the conversion callback below,
                            // apart from the cancel label.
                            String type = saveBean.getData().getType();
                            if (type != null) {
                                if (type.equals("VIP")) {
                                    showInfoDialog2(saveBean.getMsg(), "取消", "开通会员", null, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            startActivity(new Intent(instance, BalanceActivity.class));
                                        }
                                    });
                                } else {
                                    // Plain AlertDialog with only a confirm button, which blocks
                                    // back-key cancel.
                                    new AlertDialog.Builder(instance).setCancelable(false).setMessage(saveBean.getMsg()).setNegativeButton("确认", null)
                                            .show();
                                }

                            }

                        }
                    }


                }

                @Override
                public void onFailure(HttpInfo info) throws IOException {
                    closeLoading();
                }
            }, "6");

            //转码
        } else if (requestCode == REQUEST_CODE_CONVERT) {
            // Conversion uses the same guards and the same server check as extraction.
            if (mEssFiles.get(0).getAbsolutePath() == null) return;
            if (mEssFiles.get(0).getAbsolutePath().isEmpty()) return;
            showLoading();
            // Runs onConvert only when the server's flag allows it.
            NetManage.save(instance, new Callback() {
                @Override
                public void onSuccess(HttpInfo info) throws IOException {
                    closeLoading();
                    saveBean saveBean = JsonUtil.parseJsonToBean(info.getRetDetail(), saveBean.class);
                    if (saveBean == null) return;
                    if (saveBean.getCode() == 200) {
                        if (saveBean.getData().isFlag()) {

                            onConvert(new File(mEssFiles.get(0).getAbsolutePath()));

                        } else {
                            String type = saveBean.getData().getType();
                            if (type != null) {
                                if (type.equals("VIP")) {
                                    showInfoDialog2(saveBean.getMsg(), "取下", "开通会员", null, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            startActivity(new Intent(instance, BalanceActivity.class));
                                        }
                                    });
                                } else {
                                    new AlertDialog.Builder(instance).setCancelable(false).setMessage(saveBean.getMsg()).setNegativeButton("确认", null)
                                            .show();
                                }

                            }

                        }
                    }


                }

                @Override
                public void onFailure(HttpInfo info) throws IOException {
                    closeLoading();
                }
            }, "13");
        } else if (requestCode == REQUEST_CODE_TAILOR) {
            //剪辑
            onCut(mEssFiles);
        }
    }

    // 剪辑
    private void onCut(ArrayList<EssFile> list) {

        // Reads the duration with a throwaway MediaPlayer. A prepare failure is only logged, and
        // the duration is still read afterwards.
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            // Only the first file's duration is checked, though the whole list goes to
            // ShearActivity.
            mediaPlayer.setDataSource(list.get(0).getAbsolutePath());
            mediaPlayer.prepare();
            mediaPlayer.getDuration();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The player is released right after the duration is read, since only this value is
        // needed.
        int duration = mediaPlayer.getDuration();
        mediaPlayer.release();
        // Clips shorter than 200 ms are refused with a toast. For example, a 150 ms file stops
        // here.
        if (duration<200) {
            Toast.makeText(this, "暂不支持200豪秒以下的剪辑", Toast.LENGTH_SHORT).show();
            return;
        }
        // Passes the full selection list and the starting position as the string "0".
        Intent intent = new Intent(this, ShearActivity.class);
        intent.putExtra("list", list);
        intent.putExtra("listposition", "0");
        startActivity(intent);
    }

    /**
     * 转码
     */
    private void onConvert(File file) {
        // Shows the format picker. Picking the file's current extension only shows a toast and
        // leaves the picker open. Any other choice closes it, opens mPlanDialog, sets delayNum and
        // random from the duration, and calls onFormatZhuanMa with the chosen format.
        final TranscodingDialog transcodingDialog = new TranscodingDialog(this);
        transcodingDialog.setNoOnclickListener(new TranscodingDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                transcodingDialog.dismiss();
            }
        });
        // which is the target format string the dialog returns, compared with the extension and
        // used as the new file's extension.
        transcodingDialog.setYesOnclickListener(new TranscodingDialog.onYesOnclickListener() {
            @Override
            public void onYesClick(final String which) {
                // The extension is the text after the last dot. With no dot, lastIndexOf gives -1
                // and the whole name is used. For example, "a.mp3" gives "mp3".
                String type = file.getName().substring(file.getName().lastIndexOf(".") + 1);
                // The comparison is case-sensitive, so "A.MP3" with "mp3" chosen still converts.
                if (type.equals(which)) {
                    Toast.makeText(mainActivity.this, "当前已经是" + which + "格式了", Toast.LENGTH_SHORT).show();
                } else {
                    // sumProgress resets to 0 for each new conversion.
                    transcodingDialog.dismiss();
                    sumProgress = 0;
                    mPlanDialog = new PlanDialog(mainActivity.this);
                    mPlanDialog.show();
                    mPlanDialog.setText("音频转码");
                    mPlanDialog.setTitle("1");
                    mPlanDialog.setEssage("正在转换音频请稍后...");

                    // Duration buckets in milliseconds: under 99999 gives 500/8, under 299999
                    // gives 1000/5, under 599999 gives 1500/4, under 899999 gives 2000/3, and
                    // anything longer gives 3200/2. For example, 250000 ms sets delayNum to 1000
                    // and random to 5.
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    try {
                        mediaPlayer.setDataSource(file.getAbsolutePath());
                        mediaPlayer.prepare();
                        // If prepare fails, the exception skips the bucket choice, and delayNum
                        // and random keep their earlier values.
                        if ( mediaPlayer.getDuration()<99999) {
                            delayNum = 500;
                            random = 8;
                        }else if ( mediaPlayer.getDuration()<299999) {
                            delayNum = 1000;
                            random = 5;
                        }else  if ( mediaPlayer.getDuration()<599999) {
                            delayNum = 1500;
                            random = 4;
                        }else  if ( mediaPlayer.getDuration()<899999) {
                            delayNum = 2000;
                            random = 3;
                        }else {
                            random = 2;
                            delayNum = 3200;
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Released before the conversion starts, so the converter does not compete
                    // with an open player for the file.
                    mediaPlayer.release();
                    // Passes the source path, a "转码_" name and the chosen extension.
                    onFormatZhuanMa(file.getAbsolutePath(), "转码_"+file.getName(), which);
                }

            }
        });
        transcodingDialog.show();
    }



    /**
     * 提取视频
     */
    private void onExtact(File file) {
        // Proposes an output name, lets the user edit it, then extracts the video's audio into an
        // .mp3 in the app folder. An empty name or one that already exists keeps the dialog open
        // with a message.
        final RenameDialog renameDialog = new RenameDialog(this);
        // FileUtils.getName is asked for a free name in the app folder with the ".mp3" suffix, and
        // only its name part is used.
        String name = FileUtils.getName("音频提取", file.getAbsolutePath(), FileUtils.getAppPath(), ".mp3").getName();
        // Strips the four-character ".mp3" suffix for display. For example, "x.mp3" shows as "x".
        renameDialog.setTitle(name.substring(0,name.length()-3-1));
        renameDialog.setMessage("为新文件起名");
        // The extension is added back when the file is created, so the user types only the base
        // name.
        renameDialog.setYesOnclickListener("确定", new RenameDialog.onYesOnclickListener() {

            @Override
            public void onYesClick() {
                // The name is trimmed, so a name of spaces only counts as empty.
                String name = renameDialog.getmRuname_dialog_edit().getText().toString().trim();
                if (!name.isEmpty()) {
                    if (!new File(FileUtils.getAppPath()).exists()) {
                        new File(FileUtils.getAppPath()).mkdirs();
                    }
                    // Each output is "<name>.mp3" in the app folder.
                    File outfile=new File(FileUtils.getAppPath(), name+".mp3");
                    // An existing output name is refused, so earlier extractions are never
                    // overwritten.
                    if (outfile.exists()) {
                        ToastUtil.showToaststyle(instance,1,"文件名已存在！");
                        return;
                    }
                    try {
                        // Creates the empty output first, so a repeat of the same name hits the
                        // check above.
                        outfile.createNewFile();
                        mPlanDialog = new PlanDialog(mainActivity.this);
                        mPlanDialog.show();
                        mPlanDialog.setTitle("1");
                        renameDialog.dismiss();
                        // The new .mp3 path is passed as extraVideo's videoPath argument and the
                        // source video as its filePath argument. Both reach TiQuConvert in that
                        // order.
                        extraVideo(outfile.getPath(), file.getPath());
                    } catch (IOException e) {
                        e.printStackTrace();
                        if (mPlanDialog != null) {
                            mPlanDialog.dismiss();
                        }
                        ToastUtil.showToaststyle(instance,1,e.getMessage());
                    }
                } else {
                    Toast.makeText(mainActivity.this, "文件名不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Cancelling only closes the rename dialog. No file has been created at that point.
        renameDialog.setNoOnclickListener("取消", new RenameDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                renameDialog.dismiss();
            }
        });
        renameDialog.show();
    }

    /**
     * 提取视频中的音频
     */
    private void extraVideo(String videoPath, String filePath) {
        // Runs the extraction and reports its progress through mPlanDialog. On success, the new
        // file is registered with the media scanner, the list is reloaded, and the view switches
        // to the file page. If fp is set, the file is also added to the cached list and opened in
        // the transfer screen.
        ConvertUtil.TiQuConvert(videoPath, filePath, new ConvertCallback() {
            @Override
            public void onSuccess(File convertedFile) {
                // Every outcome dismisses the progress dialog when there is one.
                if (mPlanDialog != null) {
                    mPlanDialog.dismiss();
                }
                // Both scan helpers get the converted file's absolute path, so the new file shows
                // up in media listings.
                com.almefen.audio2Text.clip.FileUtils.scanAddFile(instance, convertedFile.getAbsolutePath());
                com.almefen.audio2Text.clip.FileUtils.scanFile(convertedFile.getAbsolutePath());
                // Makes sure FileView.fileBeanList exists before it is searched below.
                initArr();
              // indexOfListCache returns -1 when the file is not listed yet, and only then is an
              // entry added.
              int i =  dataCacheUtils.indexOfListCache(FileView.fileBeanList, convertedFile);
                ToastUtil.showToaststyle(instance,0,"提取成功！");
                refreshData();
                selectPosition(1);
                // fp is set only by setUriFileShare, so this branch runs only after a shared file
                // has been handled since this activity was created.
                if (fp != null) {
                   FileBean fileBean = new FileBean(convertedFile.getPath(), "", "0", "", false,"","","","",0,0,0,0,0, false,"","");
                    if (i == -1) {
                        FileView.fileBeanList.add(fileBean);
                    }
                    startActivity(new Intent(instance, FileTransferActivity.class)
                            .putExtra("filename", convertedFile.getName())
                            .putExtra("path", convertedFile.getAbsolutePath())
                            .putExtra("fileBean", fileBean));
                }

            }

            // Failures show the library's message as a toast. The empty output file created by
            // onExtact stays on disk.
            @Override
            public void onFailure(Exception error) {
                if (mPlanDialog != null) {
                    mPlanDialog.dismiss();
                }
                ToastUtil.showToaststyle(instance,1,error.getMessage());
            }

            // Only values strictly between 0 and 100 update the title, so 0 and 100 never replace
            // the "1" set by onExtact.
            @Override
            public void onProgress(int progress) {
                // For example, a progress of 42 sets the title to "42".
                if (progress < 100 && progress > 0) {
                    if (mPlanDialog != null) {
                        mPlanDialog.setTitle(progress + "");
                    }
                }
            }
        });
    }

    /**
     * Loads the file list from the "speechdata" cache and falls back to an empty list, so callers
     * can always call add() on it.
     */
    private void initArr() {
        if (FileView.fileBeanList == null) {
            FileView.fileBeanList = dataCacheUtils.loadListCache(this, "speechdata");
        }
        if (FileView.fileBeanList == null ) {
            FileView.fileBeanList = new ArrayList<>();
        }
    }

    /**
     * Copies an audio track from a video into an MPEG-4 file without re-encoding. Timestamps are
     * synthesized from the gap between two early samples. It returns "" when the video has no
     * audio track, otherwise fileName, including after an IOException.
     */
    private String muxerAudio(String videoPath, String fileName) {
        MediaExtractor extractor = new MediaExtractor();
        try {
            // setDataSource throws IOException for unreadable input, which skips to the catch and
            // still returns fileName.
            extractor.setDataSource(videoPath);

            // Every track is checked, and a later audio track replaces an earlier one, so the last
            // audio track wins.
            int trackCount = extractor.getTrackCount();
            int audiocodec = -1;
            // For example, with a video track at 0 and an audio track at 1, audiocodec ends as 1.
            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime;
                // The match is on the "audio/" MIME prefix, so any audio codec qualifies.
                if ((mime = format.getString(MediaFormat.KEY_MIME)).startsWith("audio/")) {
                    audiocodec = i;
                }
            }

            // Without an audio track, the user gets a toast, the progress dialog closes, and no
            // muxer is created.
            if (audiocodec == -1) {
                Toast.makeText(this, "此视频中没有声音", Toast.LENGTH_SHORT).show();
                if (mPlanDialog != null) {
                    mPlanDialog.dismiss();
                }
                return "";
            }
            // The selected track is the only one readSampleData returns from here on.
            extractor.selectTrack(audiocodec);
            MediaFormat mediaFormat = extractor.getTrackFormat(audiocodec);
            // The track format is copied unchanged, so the muxer must accept this codec in an
            // MPEG-4 container.
            MediaMuxer muxer = new MediaMuxer(fileName, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int track = muxer.addTrack(mediaFormat);
            muxer.start();

            // A fixed 500 KB buffer is reused for every sample.
            ByteBuffer inputBuffer = ByteBuffer.allocate(500 * 1024);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int sampleSize = 0;

            // 计算音频的帧率等
            // 跳过一帧
            extractor.readSampleData(inputBuffer, 0);
            // The first sample is skipped only when it is a sync sample.
            if (extractor.getSampleFlags() == MediaExtractor.SAMPLE_FLAG_SYNC) {
                extractor.advance();
            }
            extractor.readSampleData(inputBuffer, 0);
            // The time between two consecutive samples becomes the fixed step for every timestamp
            // written. For example, samples at 23219 and 46438 µs give a step of 23219.
            long secondTime = extractor.getSampleTime();
            extractor.advance();
            extractor.readSampleData(inputBuffer, 0);
            long thirdTime = extractor.getSampleTime();
            // abs keeps the step positive if the two samples come back out of order.
            long sampleTime = Math.abs(thirdTime - secondTime);
            Log.e("fuck", sampleTime + "");
            // 在将extractor倒回0
            extractor.unselectTrack(audiocodec);
            extractor.selectTrack(audiocodec);
            // 写入
            while ((sampleSize = extractor.readSampleData(inputBuffer, 0)) >= 0) {
                // Advancing right after reading means the flags read next belong to the following
                // sample.
                extractor.advance();
                // Only the bytes just read are written, starting from offset 0 of the buffer.
                info.size = sampleSize;
                info.flags = extractor.getSampleFlags();
                info.offset = 0;
                // BufferInfo starts at 0, so the first sample written gets one step and the n-th
                // gets n steps. With a step of 23219 that is 23219, 46438, 69657 and so on.
                info.presentationTimeUs += sampleTime;
                muxer.writeSampleData(track, inputBuffer, info);
            }
            // stop() finalizes the MPEG-4 file, and the release calls free the native resources.
            muxer.stop();
            muxer.release();
            extractor.release();
            Log.e("fuck", "finish");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Also returned when an IOException was caught, so callers cannot tell success from
        // failure by this value alone.
        return fileName;
    }

    /**
     * 音频转码函数
     */
    public void onFormatZhuanMa(String path, String fileName, String which) {

        // Creates the app folder if it is missing, because the destination is placed there.
        if (!new File(FileUtils.getAppPath()).exists()) {
            new File(FileUtils.getAppPath()).mkdirs();
        }
        // src is final so the callback and the name lookup below refer to the same source file.
        final File src = new File(path);
        // The callback tells the user the result, dismisses mPlanDialog, and on success shows the
        // refreshed file page.
        IConvertCallback callback = new IConvertCallback() {
            @Override
            public void onSuccess(File convertedFile) {
                // Success dismisses the progress dialog before the file is registered with the
                // media scanner.
                if (mPlanDialog != null) {
                    mPlanDialog.dismiss();
                }
                com.almefen.audio2Text.clip.FileUtils.scanAddFile(instance, convertedFile.getAbsolutePath());
                // Switching to page 1 and reloading lets the new file appear in the list.
                selectPosition(1);
                refreshData();
                ToastUtil.showToaststyle(instance,0,"转码成功！");
            }

            @Override
            public void onFailure(Exception error) {
                if (mPlanDialog != null) {
                    mPlanDialog.dismiss();
                }
                Toast.makeText(mainActivity.this, "ERROR: " + error.getMessage(), Toast.LENGTH_LONG).show();
            }

            // Same progress rule as extraction: only values strictly between 0 and 100 update the
            // title.
            @Override
            public void onProgress(int progress) {

                if (progress < 100 && progress > 0) {
                    if (mPlanDialog != null) {
                        mPlanDialog.setTitle(progress + "");
                    }

                }
            }

        };

        // FileUtils.getName picks a name for the output in the app folder with the chosen
        // extension.
        File dest = FileUtils.getName("音频转码", src.getAbsolutePath(), FileUtils.getAppPath(), "."+which);
        // An existing destination only shows a toast, and no conversion starts.
        if (!dest.exists()) {
            try {
                dest.createNewFile();
                // The empty destination is created first, then ConvertUtil.wavToMp is called with
                // the source path, the destination path and the callback.
                ConvertUtil.wavToMp(src.getAbsolutePath(), dest.getAbsolutePath(), callback);
            } catch (IOException e) {
                e.printStackTrace();
                ToastUtil.showToaststyle(instance,1,e.getMessage());

            }

        } else {
            // "文件已存在！" means the file already exists.
            ToastUtil.showToaststyle(instance,1,"文件已存在！");
        }
    }
    /**
     * Maps an extension string to the converter's AudioFormat. Any string other than mp3, m4a,
     * wav, aac, wma or flac returns null.
     */
    private AudioFormat getFormat(String string) {
        AudioFormat audioFormat = null;
        // switch on a String throws a NullPointerException for a null argument.
        switch (string) {
            case "mp3":
                audioFormat = AudioFormat.MP3;
                break;
            case "m4a":
                audioFormat = AudioFormat.M4A;
                break;
            case "wav":
                audioFormat = AudioFormat.WAV;
                break;
            case "aac":
                audioFormat = AudioFormat.AAC;
                break;
            case "wma":
                audioFormat = AudioFormat.WMA;
                break;
            case "flac":
                audioFormat = AudioFormat.FLAC;
                break;
        }
        return audioFormat;
    }
    /**
     * Starts the HongMenHourFuWu service and binds to it with BIND_AUTO_CREATE. The intent and
     * connection are kept so cloCon can undo both.
     */
    public void beginNot() {
        startService(
                intent = new Intent(MApplication.getInstance(), HongMenHourFuWu.class)
        );
        //绑定服务
        conn = new HoneMengServiceConnect();
        // The binding completes asynchronously. Until onServiceConnected runs, hongMenHourFuWu
        // stays null and endPr only logs.
        bindService(intent, conn, BIND_AUTO_CREATE);
    }

    /**
     * Calls openHour with a fixed message and 0 once the service is bound. Before binding it only
     * logs false, and the num argument is not read.
     */
    public void endPr(int num) {
        boolean isOk = false;
        // isOk only records whether the bound service object is available.
        if (hongMenHourFuWu != null) {
            isOk = true;

        }
        Log.e("ControlsProviderService", "endPr: " + isOk);
        if (isOk) {
            try {
                // Exceptions from the service call are logged and do not reach the caller.
                hongMenHourFuWu.openHour(MApplication.getInstance(), "音频处理中...", 0);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("ControlsProviderService", "22");
            }
        }
    }

    /**
     * Unbinds and stops the service started by beginNot. Without a connection it does nothing, and
     * any exception, such as unbinding twice, is only logged.
     */
    public void cloCon() {
        try {
            // conn is not cleared afterwards, so a second call tries to unbind again, and that
            // exception is caught.
            if (conn != null) {
                // Unbinding comes before stopService, releasing the binding before the stop
                // request is sent.
                unbindService(conn);
                stopService(intent);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Receives the bound service and stores its object in hongMenHourFuWu for endPr.
     */
    public class HoneMengServiceConnect implements ServiceConnection {

        /**
         * Runs on the main thread once binding completes.
         */
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            // The cast requires the service's binder to be a HongMenHourFuWu.honeMent. Any other
            // binder type throws ClassCastException.
            HongMenHourFuWu.honeMent node = (HongMenHourFuWu.honeMent) service;
            //得到HongMenHourFuWu对象
            hongMenHourFuWu = node.get();
        }

        /**
         * Disconnection is only logged, and hongMenHourFuWu keeps its last reference.
         */
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e("ControlsProviderService", "onServiceDisconnected: " + name);
        }
    }
}
