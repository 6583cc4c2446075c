/*
 * Records speech, streams it to one of two recognition engines and shows the live transcript, then
 * saves the audio, text and time marks to the file library or exports them. RecordManager hands
 * PCM frames to onData, which pushes them through a TimeAudioFeeder to the websocket engine when
 * RECOGNITIONENGINE is 0; with 1 the AAIClient reads audio on its own, and its result listener
 * calls the same onMessage/endMessage pair. Those callbacks build allmsg (finished text) and
 * showmsg (finished plus interim text) and post tvrunnable to render them. A runnable that fires
 * once a second drives the clock, the free and member time limits, the status line and periodic
 * usage reports through tosave. The text of the start button is the shared state that stopOrStar,
 * startRecorder and the dialogs read. A save stops the recorder, and its result listener writes
 * the library entry only when SaveFile is set.
 */
package com.almefen.audio2Text.newtt;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.realtime.badu_asr.Const;
import com.baidu.realtime.badu_asr.full.connection.MyWebSocketListener;
import com.baidu.realtime.badu_asr.full.connection.Runner;
import com.baidu.realtime.badu_asr.full.upload.TimeAudioFeeder;
import com.dravotra.InputDialogInterFace;
import com.dravotra.ui.baseActivity;
import com.dravotra.utils.FileUtils;
import com.dravotra.utils.GetLoad;
import com.zenbetro.filepicker.model.EssFile;
import com.zenbetro.filepicker.util.CacheUtils;
import com.zenbetro.filepicker.util.DateUtils;
import com.zenbetro.filepicker.util.DialogUtils;
import com.zenbetro.filepicker.util.JsonUtil;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.tencent.aai.AAIClient;
import com.tencent.aai.audio.utils.WavCache;
import com.tencent.aai.auth.AbsCredentialProvider;
import com.tencent.aai.auth.LocalCredentialProvider;
import com.tencent.aai.exception.ClientException;
import com.tencent.aai.exception.ServerException;
import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.listener.AudioRecognizeStateListener;
import com.tencent.aai.log.AAILogger;
import com.tencent.aai.model.AudioRecognizeConfiguration;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.aai.model.AudioRecognizeResult;
import com.almefen.audio2Text.Bean.AsrOptBean;
import com.almefen.audio2Text.Bean.FileBean;
import com.almefen.audio2Text.Bean.TipsBean;
import com.almefen.audio2Text.Bean.orderCheck;
import com.almefen.audio2Text.Bean.saveBean;
import com.almefen.audio2Text.Home.CommonConst;
import com.almefen.audio2Text.Home.PermissionActivity;
import com.almefen.audio2Text.Home.ShearActivity;
import com.almefen.audio2Text.MApplication;
import com.almefen.audio2Text.Net.BaidTranslate;
import com.almefen.audio2Text.Net.manage.NetManage;
import com.almefen.audio2Text.R;
import com.almefen.audio2Text.Utils.NetworkUtil;
import com.almefen.audio2Text.Utils.PermissionsUtil;
import com.almefen.audio2Text.Utils.RecognizeService;
import com.almefen.audio2Text.Utils.ShareUtils;
import com.almefen.audio2Text.Utils.ToWxUtil;
import com.almefen.audio2Text.Utils.ToastUtil;
import com.almefen.audio2Text.Utils.TxAudioRecordDataSource;
import com.almefen.audio2Text.Utils.VoiceUtil;
import com.almefen.audio2Text.VoiceFile.AliChatUtil;
import com.almefen.audio2Text.mainActivity;
import com.almefen.audio2Text.widget.DatePickerView;
import com.almefen.audio2Text.widget.NotificationService2;
import com.almefen.audio2Text.widget.ToSaveInterFatc;
import com.almefen.audio2Text.wxapi.BalanceActivity;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;

import fftlib.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.hwpf.usermodel.Range;
import org.apache.poi.util.IOUtils;
import org.json.JSONObject;

/**
 * Receives socket results and reconnect requests through MyWebSocketListener.rMessage, registered
 * in initAudio, and raw recorder frames through RecordDataListener; the bound views below come
 * from activity_realtime_translation once onCreate calls ButterKnife.bind.
 */
public class RealTimeTranslationTencentBaiduActivity extends baseActivity implements MyWebSocketListener.rMessage, RecordDataListener {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_yq_info)
    TextView tvYqInfo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_down)
    ImageView tvTitleDown;
    @BindView(R.id.change_language_top)
    LinearLayout changeLanguageTop;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_scroll)
    ScrollView etScroll;
    @BindView(R.id.ll_text_content)
    LinearLayout llTextContent;
    @BindView(R.id.stateNum)
    TextView stateNum;
    @BindView(R.id.stateTime)
    TextView stateTime;
    @BindView(R.id.ll_star)
    LinearLayout llStar;
    @BindView(R.id.start)
    TextView start;
    @BindView(R.id.ll_jc)
    LinearLayout llJc;
    @BindView(R.id.ll_fx)
    LinearLayout llFx;
    @BindView(R.id.ll_fy)
    LinearLayout llFy;
    @BindView(R.id.ll_cop)
    LinearLayout llCop;
    @BindView(R.id.recorderStateStr)
    TextView recorderStateStr;
    @BindView(R.id.ll_save)
    LinearLayout llSave;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_translate)
    TextView tvTranslate;
    @BindView(R.id.ll_fyz)
    LinearLayout llFyz;
    @BindView(R.id.rl_translate_father)
    RelativeLayout rlTranslateFather;
    @BindView(R.id.rl_text_father)
    RelativeLayout rlTextFather;
    @BindView(R.id.ll_bzts)
    LinearLayout llBzts;
    @BindView(R.id.ll_zhsz)
    LinearLayout llZhsz;
    @BindView(R.id.ll_more_dialog)
    LinearLayout llMoreDialog;
    @BindView(R.id.tv_tips)
    TextView infoVipContent;
    @BindView(R.id.iv_vip_close)
    ImageView infoVipClose;
    @BindView(R.id.ll_info_vip)
    LinearLayout infoVipFather;
    @BindView(R.id.change_language_zw)
    TextView changeLanguageZw;
    @BindView(R.id.change_language_yw)
    TextView changeLanguageYw;
    @BindView(R.id.l1_state)
    LinearLayout l1State;
    @BindView(R.id.ll_bottom_operation)
    LinearLayout llBottomOperation;
    @BindView(R.id.ll_text_to_bj)
    LinearLayout llTextToBj;
    @BindView(R.id.iv_star)
    ImageView starImg;
    @BindView(R.id.ll_yqse)
    LinearLayout llYqse;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.tv_text_num)
    TextView tvTextNum;
    @BindView(R.id.audioWave)
    AudioWaveView audioWave;
    @BindView(R.id.change_language)
    LinearLayout changeLanguage;
    /**
     * Time in ms of the first start on this screen, set once by stopOrStar. While it is 0, the
     * timer, the pause path and onStop send no usage reports.
     */
    private long useStamp = 0l;
    /**
     * Set after the user confirms a file name that is not taken. The recorder's result listener
     * writes the library entry only when this is true, and finish() then closes without the
     * unsaved-recording prompt.
     */
    private boolean SaveFile = false;
    /**
     * Default model ids for the websocket engine. initAudio may replace both from the decrypted
     * server config, and DEV_CH is also initLang's fallback when there is no language list.
     */
    private int DEV_CH = 15372;
    private int DEV_EN = 17372;
    /**
     * The config's alertTime can replace this value. linkRunable allows Wait_time / 2 network
     * polls, two seconds apart, so the default of 30 gives about 30 seconds before recording is
     * paused.
     */
    private int Wait_time = 30; //等待时间
    // 引擎时间控制
    private int asrSpeakFreeLen = 60;
    private String asrSpeakFreeLenTip = "免费版音频时长超过1分钟后需要开通会员！";
    /**
     * Member limit in seconds (3 * 3600 = 10800), overridable the same way from
     * CommonConst.asrSpeakVipLen.
     */
    private int asrSpeakVipLen = 3 * 3600;//默认时间 3小时
    private String asrSpeakVipLenTip = "录音实时转写已超过最大3小时限制，请保存后重新进入录制！";
    private int RECOGNITIONENGINE = 0;// 1: 腾讯  0：百度
    /**
     * Once initLang or the language picker has run, this holds the id of a language entry as a
     * string. It is sent with usage reports and stored in the saved FileBean.
     */
    private String langType = "-1";//语言选择   -1 为无记录， 其他为记录值
    /**
     * Kilobytes of device-wide received traffic per one-second tick, at or below which getNetSpeed
     * counts the link as idle. Read from cache key InternetSpeedLimit, default 3.
     */
    private int InternetSpeedLimit = 3;
    /**
     * Path of the recorder's own output file. The result listener receives it and deletes it after
     * any copy is made.
     */
    private String mAudioDirfile = "";
    /**
     * Default name built in initAudio from the current date and time. Only its base name is used,
     * to prefill the save dialog.
     */
    private String filePath;
    /**
     * These dialog views are looked up from whichever dialog was opened last, and they are null
     * until that dialog has been shown once.
     */
    private TextView tvDialogTitle;
    private DatePickerView datePickerView;
    private DialogUtils confirmShareDialog;
    private TextView confirmTitle;
    private EditText confirmName;
    private File mAudioDir;
    private ImageView ivyq1, ivyq2;
    private LinearLayout llyq1, llyq2;
    private TextView tvyq1, tvyq2;
    private AbsCredentialProvider credentialProvider;//腾讯云鉴权
    private AAIClient aaiClient;       //腾讯语音识别客户端
    /**
     * The request, configuration and both listeners are rebuilt on each initAAIClient call and
     * passed together to startAudioRecognize in startRecorder.
     */
    private AudioRecognizeRequest audioRecognizeRequest;
    private AudioRecognizeConfiguration audioRecognizeConfiguration;
    private AudioRecognizeResultListener audioRecognizeResultlistener;
    private AudioRecognizeStateListener audioRecognizeStateListener;
    //----------------------------百度----------------------------
    private TimeAudioFeeder timeAudioFeeder;
    /**
     * Frames held back while the socket is reconnecting. onData sends them ahead of the next live
     * frame, so the engine receives the audio in recording order.
     */
    private byte[] audio_Byte = new byte[0];
    /**
     * Limits the low-volume alert to one at a time. It is cleared when that alert is acknowledged
     * or when a new recording starts.
     */
    private boolean isHint = false;
    /**
     * allmsg is the committed transcript as HTML, that is, finished sentences and paragraph
     * breaks. showmsg is allmsg plus the interim sentence still being recognized.
     */
    private String allmsg = "";
    private String showmsg = "";
    //////翻译
    private List<String> TranslateStrlist = new ArrayList<>();
    /**
     * Count of finished sentences; endMessage uses it to decide where paragraph breaks go.
     */
    private int endNum = 0;
    /**
     * While this is true, onData only buffers frames into audio_Byte and sends nothing.
     */
    private boolean netLink = false;//重新链接标识
    // 网络断开后的重连轮询次数，超过 Wait_time / 2 次后暂停录制
    private int netRunable = 0;
    // 链接检测 轮询
    private Runnable linkRunable = new Runnable() {
        @Override
        public void run() {
            // Polls every two seconds after onRelink. Once the network is back, the counters reset
            // and the old feeder is closed and dropped, so the next onData frame opens a new
            // feeder and flushes the buffered audio.
            if (NetworkUtil.detect(RealTimeTranslationTencentBaiduActivity.this)) {
                netRunable = 0;
                netLink = false;
                if (timeAudioFeeder != null)
                    timeAudioFeeder.startFeed(null);
                timeAudioFeeder = null;
            } else {
                // Each failed poll counts one attempt. Past Wait_time / 2 attempts (15 with the
                // default of 30) the user is told, and stopOrStar pauses recording, which also
                // clears netLink and the counter.
                netRunable++;
                if (netRunable > (Wait_time / 2)) {
                    showInfoDialog1("网络异常，录制已暂停", "确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    stopOrStar();
                } else {
                    handler.postDelayed(linkRunable, 2000);
                    System.out.println("链接状态：两秒后重新链接");
                }
            }
        }
    };
    /**
     * This handler is created during construction on the main thread, so tvrunnable runs there
     * even when recognition callbacks arrive on other threads.
     */
    private Handler tvhandler = new Handler();
    private Runnable tvrunnable = new Runnable() {
        @Override
        public synchronized void run() {
            // The part of showmsg not found in allmsg, which is the interim sentence, is drawn in
            // blue after the committed text. For example, allmsg "Hi." and showmsg "Hi.How a"
            // render "Hi." followed by a blue "How a".
            etContent.setText(Html.fromHtml(allmsg + "<font color=\"blue\">" + (showmsg.replace(allmsg, "")) + "</font>"));
            // Both counters show the length of the rendered text, so HTML tags are not counted.
            stateNum.setText(etContent.getText().length() + "字");
            tvTextNum.setText(etContent.getText().toString().length() + "字");
            // Keeps the newest text in view as the transcript grows.
            etScroll.fullScroll(ScrollView.FOCUS_DOWN);
        }
    };
    //----------------------------百度----------------------------
    private String savePath = "";
    /**
     * initAAIClient sets this to false before the state listener is built, so the listener's PCM
     * caching branches are skipped.
     */
    private boolean isSaveAudioRecordFiles = true;
    /**
     * currentRequestId and isRecording are written by the AAIClient state listener. onDestroy
     * cancels recognition only while isRecording is true.
     */
    private int currentRequestId = 0;
    private boolean isRecording = false;
    /**
     * Seconds of continuous low volume. The timer counts them while LowTimeEnableAdd is set, and
     * the sound listener resets the count as soon as a louder frame arrives. The count is compared
     * against volumeLowTipTime (cache key volumeLowTipTime, default 5).
     */
    private int volumeLowTime = 0;//声音小的提示提示呢时间
    private int volumeLowTipTime = 5;//显示提示时间
    private boolean LowTimeEnableAdd = false;

    /*音频标记*/
    private List<Long> timelist = new ArrayList<>();
    /**
     * Wall-clock time of the first RecordManager.start. getVoiceFile uses it to pick the file that
     * belongs to this session. timelist, above, holds marked positions in whole seconds of
     * recording time.
     */
    private long StartCurrentTimeMillis = 0L;
    /**
     * Last translation produced from the export sheet. Together with MApplication.oldMap, it lets
     * a second translation export reuse the result.
     */
    private String translateStr = "";
    private String oldTxt = "";
    /**
     * Titles shown in the language picker, rebuilt each time the picker opens.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Shared by getTime, which is synchronized because SimpleDateFormat is not thread-safe.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
    /*计时器*/
    private long time_i = 0L;
    /**
     * time_i, above, is the number of recorded seconds counted by the timer; TIME is the timer's
     * tick period in ms.
     */
    private int TIME = 1000;
    /**
     * True while recording. The timer, the save button and finish() read it, and only
     * startRecorder sets it to true.
     */
    public boolean is_run = false;
    private Handler handler = new Handler();
    /*计时器*/
    private String stateStr = "录音识别中.";
    /**
     * stateStr is written by the sound listener and read by the timer. Both hold stateLock while
     * touching it, volumeLowTime or LowTimeEnableAdd.
     */
    private final Object stateLock = new Object();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // While paused, each tick pauses the recorder again and stops AAIClient recognition,
            // so neither keeps running after a pause.
            if (!is_run) {
                RecordManager.getInstance().pause();
                if (aaiClient != null) aaiClient.stopAudioRecognize();
            }
            try {
                // The next tick is queued before any check, so the early returns below do not stop
                // the clock. Ticks end when VoiceUtil.isDestroy reports the activity gone, or when
                // finish() removes the callback.
                if (!VoiceUtil.isDestroy(RealTimeTranslationTencentBaiduActivity.this))
                    handler.postDelayed(this, TIME);
                if (is_run) {
                    if (!isVip) {
                        // The check runs before the increment. With the default of 60, recording
                        // stops on the tick where time_i has reached 61, right after second 60 was
                        // shown.
                        if (time_i > asrSpeakFreeLen) {
                            // Clicking the start button while recording goes through stopOrStar
                            // and pauses; is_run is also set to false directly here.
                            llStar.performClick();
                            is_run = false;
                            showInfoDialog2(asrSpeakFreeLenTip, "取消", "购买", null, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(RealTimeTranslationTencentBaiduActivity.this, BalanceActivity.class));
                                }
                            });
                            return;
                        }
                    } else {
                        // Member cap, reached after asrSpeakVipLen seconds; recording is paused
                        // the same way, by clicking the start button.
                        if (time_i > asrSpeakVipLen) {
                            llStar.performClick();
                            showInfoDialog2(asrSpeakVipLenTip, "取消", "好的", null, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                            return;
                        }
                    }

                    // Shows the current second and then advances it, so at the end of each tick
                    // time_i is one ahead of the value shown.
                    stateTime.setText(DateUtils.secondToTime(time_i++));
                    synchronized (stateLock) {
                        // Alternates the trailing dots every second using the advanced time_i:
                        // even gives ". " and odd gives "..".
                        String index = (time_i % 2 == 0) ? ". " : "..";
                        // A low-speed text from getNetSpeed replaces stateStr only when it is
                        // non-null, and it stays until the sound listener writes stateStr again.
                        String netSpeed = getNetSpeed();
                        if (netSpeed != null) {
                            stateStr = netSpeed;
                        }
                        recorderStateStr.setText(stateStr + index);
                        // Warning texts are recognised by the volume and network-speed keywords
                        // they contain, the same check the status click handler uses.
                        if (stateStr.contains("音量") || stateStr.contains("网速")) {
                            recorderStateStr.setTextColor(getResources().getColor(R.color.colorred));
                        } else {
                            recorderStateStr.setTextColor(getResources().getColor(R.color.color666));
                        }
                        if (LowTimeEnableAdd) {
                            volumeLowTime++;
                        }
                    }
                    // Every tenth second (time_i 10, 20, …) after a first start, the tip is
                    // refreshed and usage is reported. A non-200 reply or a false flag pauses
                    // recording and offers membership.
                    if (time_i % 10 == 0) {
                        if (useStamp > 0) {
                            tips();
                            tosave(new ToSaveInterFatc() {
                                @Override
                                public void call(saveBean fileBean) {
                                    if (fileBean.getCode() == 200) {
                                        if (fileBean.getData().isFlag()) {
                                            return;
                                        }
                                    }
                                    llStar.performClick();
                                    showInfoDialog2(fileBean.getMsg(), "取消", "开通会员", null, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            startActivity(new Intent(RealTimeTranslationTencentBaiduActivity.this, BalanceActivity.class));
                                        }
                                    });
                                }
                            });
                        }
                    }
                } else {
                    recorderStateStr.setText("暂停中");
                }
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println("exception...");
            }
        }
    };
    private boolean isShowPermissionTint = true;
    private boolean isVip;
    private long lastTotalRxBytes;
    private long TimeNetworkSpeedIs0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order here matters: bind the views, build the save dialog, apply the server limits,
        // start the timer, then set up the recorder and the engine. initAudio sets a default title
        // and DEV_PID that initLang, called from initEngine, then overrides.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realtime_translation);
        ButterKnife.bind(this);
        isVip = CommonConst.isVip;
        // The save dialog is built once and reused; confirmName and confirmTitle are looked up
        // again each time the save button shows it.
        confirmShareDialog = new DialogUtils.Builder(this)
                .view(R.layout.dialog_confirmlayout)
                .gravity(Gravity.CENTER)
                .cancelTouchout(false)
                .addViewOnclick(R.id.cancle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmShareDialog.dismiss();
                    }
                })
                .addViewOnclick(R.id.down, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty name is refused. A name whose .mp3 already exists in the app
                        // directory is also refused, and the dialog stays open.
                        if (confirmName.getText().length() > 0) {
                            try {
                                // time_i still at 0 means nothing was recorded, so there is no
                                // audio to save.
                                if (time_i <= 0) {
                                    ToastUtil.showToaststyle(RealTimeTranslationTencentBaiduActivity.this, 2, "未发现语音！");
                                    RealTimeTranslationTencentBaiduActivity.this.closeLoading();
                                    return;
                                }
                                savePath = FileUtils.getAppPath() + confirmName.getText().toString() + ".mp3";
                                if (new File(savePath).exists()) {
                                    ToastUtil.showToaststyle(RealTimeTranslationTencentBaiduActivity.this, 2, "文件名已存在，请修改名称");
                                    return;
                                }
                                // SaveFile is set before the recorder is stopped, because the
                                // result listener that follows the stop writes the library entry
                                // only when this flag is true.
                                SaveFile = true;
                                RecordManager.getInstance().stop();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            InputMethodManager imm = (InputMethodManager) confirmName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(confirmName.getWindowToken(), 0);
                            RealTimeTranslationTencentBaiduActivity.this.closeLoading();
                            // Because SaveFile is set, finish() closes without the
                            // unsaved-recording prompt.
                            finish();
                        } else {
                            ToastUtil.showToast("文件名不能为空！", RealTimeTranslationTencentBaiduActivity.this);
                        }
                    }
                })
                .style(R.style.dialog).build();

        ImmersionBar.with(this).hideBar(BarHide.FLAG_SHOW_BAR)
                .statusBarColor(R.color.white)     //状态栏颜色
                .fitsSystemWindows(true)
                .statusBarDarkFont(true).init();

        // 默认提示
        if (CommonConst.asrSpeakFreeLen != null && CommonConst.asrSpeakFreeLen.contains("#")) {
            // Expects seconds#tip; for example, "120#tip text" gives 120 seconds and that tip. If
            // the first part is not a number, the default limit stays but the tip is still
            // replaced, and anything after a second # is ignored.
            String[] split = CommonConst.asrSpeakFreeLen.split("#");
            if (split.length >= 2) {
                try {
                    asrSpeakFreeLen = Integer.valueOf(split[0]);
                } catch (Exception e) {
                }
                asrSpeakFreeLenTip = split[1];
            }
        }
        if (CommonConst.asrSpeakVipLen != null && CommonConst.asrSpeakVipLen.contains("#")) {
            // Same seconds#tip format, for the member limit.
            String[] split = CommonConst.asrSpeakVipLen.split("#");
            if (split.length >= 2) {
                try {
                    asrSpeakVipLen = Integer.valueOf(split[0]);
                } catch (Exception e) {
                }
                asrSpeakVipLenTip = split[1];
            }
        }

        tips();
        // Starts the one-second timer. It runs whether or not recording is on, and while paused it
        // shows the paused state.
        handler.postDelayed(runnable, TIME);
        llSave.setVisibility(View.VISIBLE);

        initAudio();
        // The text size comes from MApplication.textArrar, indexed by the cached textLen choice
        // (default index 1).
        etContent.setTextSize(MApplication.textArrar[CacheUtils.getInt(this, "textLen", 1)]);

        // Records that overlay permission is granted. stopOrStar's permission prompt appears only
        // after this cache value has been set to false.
        if (PermissionsUtil.checkFloatPermission(this)) {
            CacheUtils.setBoolean(this, "floatPermission", true);
        }
        try {
            // Stored as a string; a missing or unparsable value falls back to 5.
            volumeLowTipTime = Integer.parseInt(CacheUtils.getString(this, "volumeLowTipTime", "5"));
        } catch (Exception e) {
            volumeLowTipTime = 5;
        }
        try {
            InternetSpeedLimit = Integer.parseInt(CacheUtils.getString(this, "InternetSpeedLimit", "3"));
        } catch (Exception e) {
            InternetSpeedLimit = 3;
        }
        // Runs last, so its language choice overrides the defaults that initAudio set.
        initEngine();
    }

    private void initEngine() {
        // The engine code comes from the cached choice if there is one, otherwise from the server
        // default.
        String codeSelect_Local = CacheUtils.getString(this, "codeSelect", null);
        if (codeSelect_Local != null) {
            codeSelect = codeSelect_Local;
        } else {
            if (mainActivity.getMainActivity().asrOptBean != null)
                codeSelect = mainActivity.getMainActivity().asrOptBean.getAsrEngine();
        }
        // If the server has not opened engine choice (getAsrOptOpen is not "1"), the server engine
        // replaces any cached choice; a null getAsrOptOpen leaves the earlier choice in place.
        if (mainActivity.getMainActivity().asrOptBean != null)
            if (mainActivity.getMainActivity().asrOptBean.getAsrOptOpen() != null)
                if (!mainActivity.getMainActivity().asrOptBean.getAsrOptOpen().equals("1")) {
                    codeSelect = mainActivity.getMainActivity().asrOptBean.getAsrEngine();
                }
        // initLang treats a null codeSelect as Baidu.
        initLang();
    }

    private void initLang() {
        String lang = "";
        // txCloudRT selects the AAIClient engine; any other value, null included, selects the
        // websocket engine.
        if ("txCloudRT".equals(codeSelect)) {
            RECOGNITIONENGINE = 1;
            lang = "16k_zh";
            if (mainActivity.getMainActivity().asrOptBean != null)
                if (mainActivity.getMainActivity().asrOptBean.getTxLang() != null)
                    if (mainActivity.getMainActivity().asrOptBean.getTxLang().size() > 0) {
                        // Finds the entry whose id matches langType, with the last match winning;
                        // with langType "-1" or no match, the first entry is used. For example,
                        // ids [1, 5, 7] with langType "5" pick index 1.
                        int index = 0;
                        if (!langType.equals("-1")) { // 语言非-1
                            for (int i = 0; i < mainActivity.getMainActivity().asrOptBean.getTxLang().size(); i++) {
                                if ((mainActivity.getMainActivity().asrOptBean.getTxLang().get(i).getId() + "").equals(langType)) {
                                    index = i;
                                }
                            }
                        }
                        // The chosen entry sets the model code, the HTML title and langType, so
                        // after this langType names an entry of the list in use.
                        lang = mainActivity.getMainActivity().asrOptBean.getTxLang().get(index).getCode();
                        tvTitle.setText(Html.fromHtml(mainActivity.getMainActivity().asrOptBean.getTxLang().get(index).getTitle()));
                        langType = mainActivity.getMainActivity().asrOptBean.getTxLang().get(index).getId() + "";
                    }
            // Clearing the client makes initAAIClient build a new AAIClient instead of keeping the
            // old one.
            aaiClient = null;
            initAAIClient(lang);
        } else {
            RECOGNITIONENGINE = 0;
            // Without a language list, the default Chinese model id is used as it is.
            lang = DEV_CH + "";
            if (mainActivity.getMainActivity().asrOptBean != null)
                if (mainActivity.getMainActivity().asrOptBean.getBdLang() != null)
                    if (mainActivity.getMainActivity().asrOptBean.getBdLang().size() > 0) {
                        int index = 0;
                        if (!langType.equals("-1")) { // 语言非-1
                            for (int i = 0; i < mainActivity.getMainActivity().asrOptBean.getBdLang().size(); i++) {
                                if ((mainActivity.getMainActivity().asrOptBean.getBdLang().get(i).getId() + "").equals(langType)) {
                                    index = i;
                                }
                            }
                        }
                        lang = mainActivity.getMainActivity().asrOptBean.getBdLang().get(index).getCode();
                        tvTitle.setText(Html.fromHtml(mainActivity.getMainActivity().asrOptBean.getBdLang().get(index).getTitle()));
                        langType = mainActivity.getMainActivity().asrOptBean.getBdLang().get(index).getId() + "";
                    }
            // The websocket engine reads its model from the static Const.DEV_PID. The code must be
            // a decimal integer string, or Integer.valueOf throws.
            Const.DEV_PID = Integer.valueOf(lang);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Recomputed each time the screen becomes visible. The export button uses its file name
        // for the cached copy, and saving overwrites it with the name the user chose.
        savePath = com.almefen.audio2Text.Utils.FileUtils.getHopeFilePath(FileUtils.getAppPath() + "录音识别.mp3", 0);
    }

    // 初始化录音
    private void initAudio() {
        // The VOICE directory is where RecordManager writes the session recording and where
        // getVoiceFile looks for it.
        mAudioDir = new File(FileUtils.getAppPath(FileUtils.VOICE));
        if (!mAudioDir.exists()) {
            mAudioDir.mkdirs();
        }

        // Recorder settings: MP3 output at 16000 Hz, written into the VOICE directory.
        RecordManager.getInstance().init(getApplication(), false);
        RecordManager.getInstance().changeFormat(RecordConfig.RecordFormat.MP3);
        RecordManager.getInstance().changeRecordConfig(RecordManager.getInstance().getRecordConfig().setSampleRate(16000));
        RecordManager.getInstance().changeRecordConfig(RecordManager.getInstance().getRecordConfig().setEncodingConfig(2));
        String mVoicePath = FileUtils.getAppPath(FileUtils.VOICE);
        RecordManager.getInstance().changeRecordDir(mVoicePath);
        filePath = FileUtils.getAppPath() + "录音_" + com.almefen.audio2Text.Utils.DateUtils.getFilenameDateTime() + ".mp3";
        RecordManager.getInstance().setRecordResultListener(new RecordResultListener() {
            @Override
            public void onResult(File result) {
                // Runs after recording is stopped. The feeder is closed first, and the recorder's
                // file is deleted at the end, after being copied when a save was requested.
                mAudioDirfile = result.getPath();
                if (timeAudioFeeder != null)
                    timeAudioFeeder.startFeed(null);
                timeAudioFeeder = null;
                if (SaveFile) {
                    FileUtils.copyFile(mAudioDirfile, savePath);
                    File saveFile = new File(savePath);
                    FileUtils.copyFile(mAudioDirfile, savePath);
                    String jsonStr = "";
                    // The saved text holds one finished sentence per line, with line breaks inside
                    // a sentence removed; for example, ["a\nb", "c"] gives "ab\nc\n".
                    for (int i = 0; i < TranslateStrlist.size(); i++) {
                        jsonStr += TranslateStrlist.get(i).replaceAll("\n", "") + "\n";
                    }
                    List<FileBean.SignBean> signBeanList = new ArrayList<>();
                    // Each mark becomes a fraction of the total recorded time plus an HH:mm:ss
                    // label. A mark at 30 s in a 120 s recording gives 0.25 and 00:00:30.
                    for (int i = 0; i < timelist.size(); i++) {
                        float progress = timelist.get(i) / (time_i + 0.0f);
                        signBeanList.add(new FileBean.SignBean(progress, getTime(timelist.get(i) * 1000), ""));
                    }

                    FileBean fileBean = new FileBean(saveFile.getPath(), jsonStr,
                            "2", langType, false, "", "", "", "", "");
                    fileBean.setFmStrLastCursorPosition(0);
                    fileBean.setFmStrLastMusicPosition(0);
                    fileBean.setStrLastMusicPosition(0);
                    fileBean.setStrLastCursorLin(0);
                    fileBean.setStrLastCursorPosition(0);
                    fileBean.setSelect(false);
                    fileBean.setSignBeanList(JsonUtil.beanToJson(signBeanList));
                    // The entry is stored in the library, then the screen closes and the main
                    // screen switches to position 1.
                    CommonConst.insertOrReplace(RealTimeTranslationTencentBaiduActivity.this, fileBean);
                    finish();
                    mainActivity.getMainActivity().selectPosition(1);
                }
                new File(mAudioDirfile).delete();
            }
        });
        // 监听数据
        RecordManager.getInstance().setRecordDataListener(this);
        // 监听音量大小
        RecordManager.getInstance().setRecordSoundSizeListener(new RecordSoundSizeListener() {
            @Override
            public void onSoundSize(int soundSize) {
                // 音量持续过低且麦克风不可用时提示
                synchronized (stateLock) {
                    // Alert condition: the app is in front, the recorder reports the microphone
                    // unavailable, no alert is already showing, and low volume has lasted longer
                    // than volumeLowTipTime seconds.
                    if (PermissionsUtil.isAppOnForeground(RealTimeTranslationTencentBaiduActivity.this)
                            && !RecordManager.getInstance().getAudioAvailable() && !isHint && volumeLowTime > volumeLowTipTime) {
                        isHint = true;
                        // With overlay permission, a floating notice is shown unless
                        // NoPromptHoverWindow is cached. Without it, the cache records
                        // floatPermission as false, which enables the permission prompt on the
                        // next start.
                        if (PermissionsUtil.checkFloatPermission(RealTimeTranslationTencentBaiduActivity.this)) {
                            String volumeLowTip = CacheUtils.getString(RealTimeTranslationTencentBaiduActivity.this, "micVolTooLowWinTip");
                            String dismiss = CacheUtils.getString(MApplication.getInstance(), "NoPromptHoverWindow", null);
                            if (dismiss == null)
                                ToWxUtil.showToast(volumeLowTip, Toast.LENGTH_LONG, 0L, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        PermissionsUtil.resetAndReturnApp();
                                    }
                                });
                        } else {
                            CacheUtils.setBoolean(RealTimeTranslationTencentBaiduActivity.this, "floatPermission", false);
                        }
                        if (PermissionsUtil.isPermissionOpen(RealTimeTranslationTencentBaiduActivity.this)) {
                            startNotificationService(2);
                        }
                        String volumeLowTip = CacheUtils.getString(RealTimeTranslationTencentBaiduActivity.this, "micVolTooLowDetailTip");
                        // Acknowledging the in-app dialog sets the notification back to state 1
                        // and allows a later alert.
                        showInfoDialog1(volumeLowTip, "我知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startNotificationService(1);
                                isHint = false;
                            }
                        });
                    }

                    // Levels of 2 or less count as silence: they are clamped to 2 for the wave,
                    // and the timer starts counting low-volume seconds. Any louder frame resets
                    // the count.
                    if (soundSize <= 2) {
                        soundSize = 2;
                        LowTimeEnableAdd = true;
                    } else {
                        LowTimeEnableAdd = false;
                        volumeLowTime = 0;
                    }
                    // The wave height is three times the level, so silence still draws a height of
                    // 6.
                    audioWave.upVolume(soundSize * 3);
                    // The status text switches to the low-volume message once the count passes
                    // volumeLowTipTime, and back to the normal text as soon as the count resets.
                    if (volumeLowTime > volumeLowTipTime) {
                        stateStr = CacheUtils.getString(RealTimeTranslationTencentBaiduActivity.this, "micVolTooLowStatusTip", "音量过低.");
                    } else {
                        stateStr = "录音识别中.";
                    }
                }
            }
        });
        // Optional server model config, stored encrypted. If the value is missing or malformed,
        // the current values stay. The fields are parsed in order (DEV_EN, DEV_CH, Wait_time), so
        // a failure partway keeps the ones already assigned.
        if (mainActivity.cnfBean != null)
            try {
                if (mainActivity.getMainActivity().cnfBean.getData().getAsrbdModel() != null) {
                    String decryptDES = AliChatUtil.decryptDES(mainActivity.getMainActivity().cnfBean.getData().getAsrbdModel());
                    JSONObject asrbdModel = new JSONObject(decryptDES);
                    DEV_EN = Integer.valueOf(asrbdModel.getString("devIdEn"));
                    DEV_CH = Integer.valueOf(asrbdModel.getString("devIdZh"));
                    Wait_time = Integer.valueOf(asrbdModel.getString("alertTime"));
                }
            } catch (Exception e) {

            }
        // Defaults applied before initLang runs: the Chinese title and DEV_CH.
        tvTitle.setText("中文识别");
        Const.DEV_PID = DEV_CH;
        // Registers this screen as the receiver of socket results, reconnect requests and cancels.
        MyWebSocketListener.setRmessage(this);
    }

    /**
     * Starts or updates NotificationService2 with from=2 and the given state. The code here sends
     * 1 on each start/pause toggle and when the volume alert is dismissed, 0 on pause, and 2 on
     * the low-volume alert.
     */
    public void startNotificationService(int state) {
        Intent intent = new Intent(this, NotificationService2.class);
        intent.putExtra("from", 2);//来自录音
        intent.putExtra("state", state);//录音状态
        startService(intent);
    }

    public void stopNotificationService() {
        stopService(new Intent(this, NotificationService2.class));
    }

    @Override
    public void onMessage(String msg) {
        // Interim result: showmsg becomes allmsg plus this text, so each partial result replaces
        // the previous one instead of adding to it.
        System.out.println("msg：" + msg);
        netLink = false;//重新链接
        showmsg = allmsg + msg;
        tvhandler.post(tvrunnable);
    }

    @Override
    public void endMessage(String msg) {
        // Final sentence: committed to TranslateStrlist and to allmsg. Every 10th sentence, or
        // every 5th with the AAIClient engine, starts with two <br> tags; with engine 0, sentences
        // 10, 20 and 30 begin new paragraphs.
        TranslateStrlist.add(msg);
        endNum++;
        if ((endNum % 10 == 0) || (RECOGNITIONENGINE == 1 && endNum % 5 == 0)) {
            allmsg += ("<br><br>" + msg);
        } else {
            allmsg += msg;
        }
        // The interim part is dropped, because the final text replaces it.
        showmsg = allmsg;
        tvhandler.post(tvrunnable);
    }

    @Override
    public void onData(byte[] data) {
        try {
            // The AAIClient engine reads the microphone through its own data source, so recorder
            // frames are ignored for it.
            if (RECOGNITIONENGINE == 1) {
                return;
            }
            // While reconnecting, frames are only buffered. With no network and no reconnect under
            // way, the frame is not kept.
            if (netLink) {
                audio_Byte = ByteUtils.byteMerger(audio_Byte, data);
            } else {
                if (NetworkUtil.detect(this)) {
                    // 启动读取流数据的线程
                    if (timeAudioFeeder == null) {
                        // A new feeder is created on the first frame of a session, or after any
                        // teardown (pause, reconnect, broken pipe), and Runner is started on its
                        // input stream.
                        timeAudioFeeder = new TimeAudioFeeder();
                        new Runner(timeAudioFeeder.getRealTimeInputStream(), 2).run();
                    }
                    // When the socket is up, the backlog is sent first and then the live frame, so
                    // the audio stays in recording order.
                    if (MyWebSocketListener.linkOk) {
                        // 这里喂打算识别的数据
                        if (timeAudioFeeder != null) {
                            if (audio_Byte.length > 0) {
                                timeAudioFeeder.startFeed(audio_Byte);
                                audio_Byte = new byte[0];
                            }
                            timeAudioFeeder.startFeed(data);
                        }
                    } else {
                        // The socket is not up yet, so the frame is kept and reconnecting begins.
                        audio_Byte = ByteUtils.byteMerger(audio_Byte, data);
                        onRelink();
                    }
                }
            }
        } catch (IOException | IllegalStateException e) {
            e.printStackTrace();
            // A broken pipe: the next frame opens a fresh feeder.
            timeAudioFeeder = null;
        }
    }

    @Override
    public void onRelink() {
        // Treats the socket as down and commits the text shown so far, partial part included, into
        // allmsg so later results are appended after it. The network is polled only while the
        // button shows the recording label.
        MyWebSocketListener.linkOk = false;
        allmsg = showmsg;//重新链接
        netLink = true;//重新链接
        if (start.getText().toString().contains("录音中")) {
            handler.postDelayed(linkRunable, 2000);
        }
    }

    @Override
    public void cancel() {
        // Cancel from the socket side: the feeder is closed and dropped, so the next frame starts
        // a new one.
        if (timeAudioFeeder != null)
            timeAudioFeeder.startFeed(null);
        timeAudioFeeder = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes member status each time the screen returns, so the limits use the latest
        // value.
        odercheck();
    }

    private void odercheck() {
        NetManage.ordercheck(this, new Handler(), new GetLoad.postWork() {
            @Override
            public void postWorkSuccess(String str) {
                orderCheck orderCheck = JsonUtil.parseJsonToBean(str, orderCheck.class);
                CommonConst.isVip = orderCheck.getData().isVip();
                // Updates both the shared CommonConst flag and the local copy that the timer
                // reads.
                isVip = CommonConst.isVip;
            }

            @Override
            public void postWoekFail(String fail) {

            }
        });
    }

    // 保存转换到文件库
    private void toSaveFile(File file) {
        // Asks for a name prefilled from the file, then runs the same checks as the save dialog:
        // something must be recorded, and no .mp3 of that name may exist. SaveFile is set before
        // the recorder stops, so its result listener saves.
        inputDialog("文件名称", file.getName().replace(".mp3", ""), new InputDialogInterFace() {
            @Override
            public void call(String str) {
                try {
                    if (time_i <= 0) {
                        ToastUtil.showToaststyle(RealTimeTranslationTencentBaiduActivity.this, 2, "未发现语音！");
                        closeLoading();
                        return;
                    }
                    savePath = FileUtils.getAppPath() + str + ".mp3";
                    if (new File(savePath).exists()) {
                        ToastUtil.showToaststyle(RealTimeTranslationTencentBaiduActivity.this, 2, "文件名已存在，请修改名称");
                        return;
                    }
                    SaveFile = true;
                    RecordManager.getInstance().stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                closeLoading();
                finish();
            }
        });
    }


    /*开始暂停录音*/
    private void stopOrStar() {
        // A toggle driven by the start button's text. 开始录音 and 继续录音 mean stopped; any other text,
        // such as the recording label, means running. Any pending reconnect poll is cancelled
        // first, in both directions.
        startNotificationService(1);
        netLink = false;//重新链接
        netRunable = 0;//重置中断时间
        handler.removeCallbacks(linkRunable);
        if (start.getText().equals("开始录音") || start.getText().equals("继续录音")) {
            // Set on the first start only; this timestamp identifies the session in every usage
            // report.
            if (useStamp == 0) {
                useStamp = System.currentTimeMillis();
            }
            // Recording starts only after the server allows it (code 200 and flag true). A failed
            // request never calls back, so nothing starts.
            tosave(new ToSaveInterFatc() {
                @Override
                public void call(saveBean fileBean) {
                    closeLoading();
                    if (fileBean.getCode() == 200) {
                        if (fileBean.getData().isFlag()) {
                            // The permission prompt is shown at most once per screen, and only
                            // when overlay permission is missing and the cache recorded it as
                            // missing earlier. Its first button starts recording anyway; the other
                            // opens overlay settings with request code 0.
                            if (!PermissionsUtil.checkFloatPermission(RealTimeTranslationTencentBaiduActivity.this) && !CacheUtils.getBoolean(RealTimeTranslationTencentBaiduActivity.this, "floatPermission", true)) {
                                if (isShowPermissionTint) {
                                    isShowPermissionTint = false;
                                    showInfoDialog2("为防止录音过程中被其他应用强行占用麦克风，建议您开启悬浮窗权限，方便APP采用悬浮窗的形式提醒您！", "继续录音", "设置权限", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            startRecorder();
                                        }
                                    }, new View.OnClickListener() {
                                        @TargetApi(Build.VERSION_CODES.M)
                                        @Override
                                        public void onClick(View v) {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), 0);
                                            } else {
                                                ToastUtil.showToast("请自行开启悬浮窗", RealTimeTranslationTencentBaiduActivity.this);
                                            }
                                        }
                                    });
                                    return;
                                }
                            }
                            startRecorder();
                            return;
                        }
                    }
                    showInfoDialog2(fileBean.getMsg(), "取消", "开通会员", null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(RealTimeTranslationTencentBaiduActivity.this, BalanceActivity.class));
                        }
                    });
                }
            });
        } else {
            // Pause branch: stops the clock, closes the feeder and pauses the recorder. For the
            // AAIClient engine it also stops recognition on a separate thread, off the UI thread.
            is_run = false;
            start.setText("继续录音");
            starImg.setImageResource(R.mipmap.icon_recording1);
            etContent.setFocusableInTouchMode(true);
            if (timeAudioFeeder != null)
                timeAudioFeeder.startFeed(null);
            timeAudioFeeder = null;
            RecordManager.getInstance().pause();
            if (RECOGNITIONENGINE == 1) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (aaiClient != null)
                            aaiClient.stopAudioRecognize();
                    }
                }).start();
            }
            llBottomOperation.setVisibility(View.VISIBLE);
            startNotificationService(0);
            // Reports usage without a callback, so the reply is not checked.
            if (useStamp > 0)
                tosave(null);
        }
    }

    // 保存
    private void tosave(ToSaveInterFatc toSaveInterFatc) {
        // Reports usage (session start, seconds recorded, language id) to the server. The callback
        // receives the parsed saveBean only on success; on failure only the loading indicator is
        // closed.
        NetManage.save(this, handler, "1", useStamp + "", time_i + "", null, null, null, langType, new GetLoad.postWork() {
            @Override
            public void postWorkSuccess(String str) {
                closeLoading();
                if (toSaveInterFatc != null) {
                    saveBean fileBean = JsonUtil.parseJsonToBean(str, saveBean.class);
                    toSaveInterFatc.call(fileBean);
                }
            }

            @Override
            public void postWoekFail(String fail) {
                closeLoading();
            }
        });
    }

    // 复制选择
    private void copDialog() {
        // Three copy choices: the recognized text as it is, its translation (mode 1), or the text
        // plus its translation (mode 2). The translation choices also open the translation panel.
        dialogUtils = new DialogUtils.Builder(this)
                .view(R.layout.dialog_text_cop)
                .gravity(Gravity.BOTTOM)
                .cancelTouchout(true)
                .style(R.style.dialog)
                .anim(R.style.main_bottom_animStyle)
                .addViewOnclick(R.id.ll_fzsbwz, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogUtils.dismiss();
                        cop(etContent.getText().toString());
                    }
                })
                .addViewOnclick(R.id.ll_fzfywz, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogUtils.dismiss();
                        rlTranslateFather.setVisibility(View.VISIBLE);
                        llFyz.setVisibility(View.VISIBLE);
                        tvTranslate.setText("");
                        to_fy(etContent.getText().toString(), 1);

                    }
                })
                .addViewOnclick(R.id.ll_fzqbwz, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogUtils.dismiss();
                        rlTranslateFather.setVisibility(View.VISIBLE);
                        llFyz.setVisibility(View.VISIBLE);
                        tvTranslate.setText("");
                        to_fy(etContent.getText().toString(), 2);
                    }
                })
                .addViewOnclick(R.id.ll_qx, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogUtils.dismiss();
                    }
                })
                .build();
        dialogUtils.show();
    }


    // 复制
    private void cop(String str) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // A null string is refused with a toast; an empty string is still copied.
        if (str != null) {
            ClipData clipData = ClipData.newPlainText("Label", str);
            clipboardManager.setPrimaryClip(clipData);
            ToastUtil.showToaststyle(RealTimeTranslationTencentBaiduActivity.this, 0, "已复制到剪贴板");
        } else {
            ToastUtil.showToast("未发现需要复制的内容", RealTimeTranslationTencentBaiduActivity.this);
        }
    }

    //翻译操作
    private void to_fy(String TranslateStr, int cop) {
        // Always translates from zh to en, and results are posted to the main handler. Mode 1
        // copies the translation, mode 2 copies the original, a blank line and the translation,
        // and other values only display it.
        BaidTranslate.getFanyi(this, TranslateStr, "zh", "en", false, new BaidTranslate.OnTranslat() {
            @Override
            public void getData(String data) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        llFyz.setVisibility(View.GONE);
                        tvTranslate.setText(data);
                        if (cop == 1) {
                            cop(data);
                        } else if (cop == 2) {
                            cop(TranslateStr + "\n\n" + data);
                        }
                    }
                });


            }

            @Override
            public void getError(String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        llFyz.setVisibility(View.GONE);
                        tvTranslate.setText(msg);
                    }
                });
            }
        });
    }

    // 获取录音文件
    private String getVoiceFile() {
        // Returns the first file in the VOICE directory named record_20… whose modification time
        // is no more than 5 s before StartCurrentTimeMillis. Files modified after that time always
        // qualify, so when there are several candidates the listing order decides. Returns null
        // when none match.
        File[] files = new File(FileUtils.getAppPath(FileUtils.VOICE)).listFiles();
        if (files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].getName() != null) {
                    if (files[i].getName().startsWith("record_20") && (StartCurrentTimeMillis - files[i].lastModified() < 5000)) {
                        return files[i].getPath();
                    }
                }
            }
        }
        return null;
    }

    //---------------------------------------------------------------------------------------
    public void initAAIClient(String lang) {
        AudioRecognizeRequest.Builder creatorBuilder = new AudioRecognizeRequest.Builder();
        // Turning this flag off here keeps the state listener below from writing PCM cache files.
        isSaveAudioRecordFiles = false;
        // Audio for this engine comes from TxAudioRecordDataSource, not from onData.
        audioRecognizeRequest = creatorBuilder.pcmAudioDataSource(new TxAudioRecordDataSource(false))
                .setEngineModelType(lang)// 引擎模型类型，如 16k_zh、16k_en
                .setFilterDirty(0)  // 0 ：默认状态 不过滤脏话 1：过滤脏话
                .setFilterModal(0) // 0 ：默认状态 不过滤语气词  1：部分过滤  2：严格过滤
                .setFilterPunc(0)
                .setConvert_num_mode(1)
                .setNeedvad(1)
                .build();

        audioRecognizeConfiguration = new AudioRecognizeConfiguration.Builder()
                .setSilentDetectTimeOut(false)
                .audioFlowSilenceTimeOut(5000)
                .sliceTime(40)
                .minVolumeCallbackTime(100)
                .build();

        audioRecognizeResultlistener = new AudioRecognizeResultListener() {
            // Tracks whether the current segment has produced any non-empty interim text; a final
            // result or a failure resets it.
            boolean dontHaveResult = true;

            @Override
            public void onSliceSuccess(AudioRecognizeRequest request, AudioRecognizeResult result, int seq) {
                if (dontHaveResult) {
                    if (!TextUtils.isEmpty(result.getText())) {
                        dontHaveResult = false;
                    }
                }
                // Slice results are interim and go to onMessage, while segment results are final
                // and go to endMessage, so both engines share one display path.
                onMessage(result.getText());
            }

            @Override
            public void onSegmentSuccess(AudioRecognizeRequest request, AudioRecognizeResult result, int seq) {
                dontHaveResult = true;
                endMessage(result.getText());
            }

            @Override
            public void onSuccess(AudioRecognizeRequest request, String result) {

            }

            @Override
            public void onFailure(AudioRecognizeRequest request, ClientException clientException, ServerException serverException, String response) {
                dontHaveResult = true;
            }
        };

        audioRecognizeStateListener = new AudioRecognizeStateListener() {
            ExecutorService mExecutorService;
            String fileName = null;
            String filePath = null;
            DataOutputStream dataOutputStream;

            // 开始录制回调
            @Override
            public void onStartRecord(AudioRecognizeRequest request) {
                // isRecording stays true from here until onStopRecord.
                currentRequestId = request.getRequestId();
                isRecording = true;
                if (isSaveAudioRecordFiles) {
                    if (mExecutorService == null) {
                        mExecutorService = Executors.newSingleThreadExecutor();
                    }
                    // Cache files go to a fixed folder under external storage and are named by the
                    // start time in ms with a .pcm extension.
                    filePath = Environment.getExternalStorageDirectory().toString() + "/tencent_audio_sdk_cache";
                    fileName = System.currentTimeMillis() + ".pcm";
                    dataOutputStream = WavCache.creatPmcFileByPath(filePath, fileName);
                }
            }

            // 结束录制回调，本次请求结束
            @Override
            public void onStopRecord(AudioRecognizeRequest request) {
                isRecording = false;
                if (isSaveAudioRecordFiles) {
                    // Closing the stream and converting the PCM file to WAV run on the same
                    // single-thread executor, so they happen after all queued data writes.
                    mExecutorService.execute(new Runnable() {
                        @Override
                        public void run() {
                            WavCache.closeDataOutputStream(dataOutputStream);
                            WavCache.makePCMFileToWAVFile(filePath, fileName);
                        }
                    });
                }
            }

            // 录音数据回调
            @Override
            public void onNextAudioData(short[] audioDatas, int readBufferLength) {
                if (isSaveAudioRecordFiles) {
                    mExecutorService.execute(new Runnable() {
                        @Override
                        public void run() {
                            WavCache.savePcmData(dataOutputStream, audioDatas, readBufferLength);
                        }
                    });
                }
            }

            // 音量回调
            @Override
            public synchronized void onVoiceVolume(AudioRecognizeRequest request, int volume) {
            }

            // 静默检测超时回调
            @Override
            public void onSilentDetectTimeOut() {
            }
        };

        // A client is built only when none exists, so callers that want new settings set aaiClient
        // to null first. A non-numeric CommonConst.appid or any SDK error leaves it null, and
        // startRecorder then skips recognition.
        if (aaiClient == null) {
            try {
                credentialProvider = new LocalCredentialProvider(CommonConst.secretKey);
                aaiClient = new AAIClient(this, Integer.valueOf(CommonConst.appid),
                        0, CommonConst.secretId, CommonConst.secretKey, credentialProvider);
            } catch (Exception w) {
                w.printStackTrace();
            }
        }
        // Turns off the SDK's info-level logging.
        AAILogger.disableInfo();
    }

    @OnClick({R.id.iv_bj, R.id.change_language_top, R.id.ll_bzts, R.id.tv_yq_info, R.id.ll_save, R.id.iv_help, R.id.ll_fx, R.id.ll_cop, R.id.ll_fy, R.id.ll_jc, R.id.ll_star,
            R.id.ll_back, R.id.change_language_zw, R.id.change_language_yw, R.id.change_language, R.id.iv_close, R.id.ll_zhsz, R.id.ll_more
            , R.id.ll_more_dialog, R.id.recorderStateStr, R.id.ll_text_to_bj, R.id.iv_zt, R.id.ll_yqse})
    public void OnClicked(View v) {
        // One handler for all the bound buttons; several branches depend on the start button's
        // text and on is_run.
        switch (v.getId()) {
            case R.id.change_language:
                tvTitleDown.setImageResource(R.mipmap.icon_drop_down);
                break;
            case R.id.iv_bj:
                // Marks are whole seconds of time_i, and a second mark at the same second is
                // refused.
                if (timelist.indexOf(time_i) != -1) {
                    ToastUtil.showToaststyle(RealTimeTranslationTencentBaiduActivity.this, 2, "当前位置已有标记");
                    return;
                }
                timelist.add(time_i);
                ToastUtil.showToaststyle(RealTimeTranslationTencentBaiduActivity.this, 0, "标记已添加");
                break;
            case R.id.change_language_zw:
                // Switches the websocket model directly; the AAIClient engine is not affected.
                Const.DEV_PID = DEV_CH;
                tvTitleDown.setImageResource(R.mipmap.icon_drop_down);
                tvTitle.setText("中文识别");
                break;
            case R.id.change_language_top:

                // Opening the language choice pauses an active recording first.
                if (is_run) { // 点击时停止
                    stopOrStar();
                }

                // If changeLanguage is visible, only the arrow flips; otherwise the picker dialog
                // opens, and its dismiss listener flips the arrow back.
                if (changeLanguage.getVisibility() == View.VISIBLE) {
                    tvTitleDown.setImageResource(R.mipmap.icon_drop_down);
                } else {
                    tvTitleDown.setImageResource(R.mipmap.icon_drop_up);
                    ShowChangeLanguage();
                }
                break;
            case R.id.change_language_yw:
                Const.DEV_PID = DEV_EN;
                tvTitleDown.setImageResource(R.mipmap.icon_drop_down);
                tvTitle.setText("英文识别");
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_yqse:
                llMoreDialog.setVisibility(View.GONE);
                // 继续执行引擎选择
            case R.id.tv_yq_info:
                showEngineDialog(mainActivity.getMainActivity().asrOptBean);
                break;
            case R.id.iv_close:
                rlTranslateFather.setVisibility(View.GONE);
                break;
            case R.id.ll_cop:
                copDialog();
                break;
            case R.id.ll_text_to_bj:
                // Opens the editor with the session recording and the sentence list, one sentence
                // per line. The edited text comes back through onActivityResult with request code
                // 2.
                if (mAudioDir != null) {
                    String voiceFile = getVoiceFile();
                    if (voiceFile != null && voiceFile.length() > 0) {
                        String jsonStr = "";
                        for (int i = 0; i < TranslateStrlist.size(); i++) {
                            jsonStr += TranslateStrlist.get(i).replaceAll("\n", "") + "\n";
                        }
                        startActivityForResult(new Intent(RealTimeTranslationTencentBaiduActivity.this,
                                RecordCheckTextActivity.class).putExtra("path", voiceFile).putExtra("transtr", jsonStr), 2);
                    } else {
                        ToastUtil.showToaststyle(RealTimeTranslationTencentBaiduActivity.this, 2, "文件不存在");
                    }
                } else {
                    ToastUtil.showToaststyle(RealTimeTranslationTencentBaiduActivity.this, 2, "文件不存在");
                }
                break;
            case R.id.ll_star:
                //请求多个权限
                if (!XXPermissions.hasPermission(this, "android.permission.MANAGE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO")) {
                    // Without both permissions, the explanation dialog is shown, and the toggle
                    // happens only from the permission callback once all permissions are granted.
                    showInfoDialog2("为更好的提供服务，需要获取您以下权限：\n\n存储权限\n用于存储产生的数据。\n\n麦克风权限\n用于录制您所需要的音频，为后续服务提供音频素材。\n",
                            "取消", "同意并使用", null, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //请求多个权限
                                    XXPermissions.with(RealTimeTranslationTencentBaiduActivity.this)
                                            .permission("android.permission.RECORD_AUDIO")

                                            .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                                            .request(new OnPermission() {

                                                @Override
                                                public void hasPermission(List<String> granted, boolean all) {
                                                    if (all) {
                                                        stopOrStar();
                                                    } else {
                                                        Toast.makeText(RealTimeTranslationTencentBaiduActivity.this, "请同意相关权限！", Toast.LENGTH_LONG).show();
                                                    }
                                                }

                                                @Override
                                                public void noPermission(List<String> denied, boolean never) {
                                                    showInfoDialog2("您已" + (never ? "永久" : "") + "拒绝【录音或存储】权限，本功能暂不能使用，请点击【去授权】按钮，到权限列表页面开启！", "取消", "去授权", null, new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            startActivity(new Intent(RealTimeTranslationTencentBaiduActivity.this, PermissionActivity.class));
                                                        }
                                                    });
                                                }
                                            });
                                }
                            });
                    break;
                }
                stopOrStar();
                break;
            case R.id.ll_save:
                // Posted so it runs after the dialog is shown: an active recording is paused
                // through the start button while the name is being entered.
                llStar.post(new Runnable() {
                    @Override
                    public void run() {
                        if (is_run) {
                            llStar.performClick();
                        }
                    }
                });
                confirmShareDialog.show();
                confirmTitle = (TextView) confirmShareDialog.findViewById(R.id.confirm_title);
                confirmName = (EditText) confirmShareDialog.findViewById(R.id.confirm_name);
                // Prefills the name from the date-based default built in initAudio.
                confirmName.setText(new File(filePath).getName().replace(".mp3", ""));
                int length = TranslateStrlist.size();
                break;
            case R.id.ll_fx:
                String voiceFile = getVoiceFile();
                if (voiceFile != null) {
                    // The session recording is copied into the cache directory under savePath's
                    // file name, replacing any earlier copy, and the audio export shares that
                    // copy.
                    File file = new File(FileUtils.getAppPath(FileUtils.Cache), new File(savePath).getName());
                    if (file.exists()) {
                        file.delete();
                    }
                    FileUtils.copyFile(voiceFile, file.getPath());
                    String translateStr = tvTranslate.getText().toString();
                    if (translateStr != null) {
                        translateStr.trim().length();
                    }
                    fileToOut(this, etContent.getText().toString(), file, llRoot);
                } else {
                    ToastUtil.showToaststyle(RealTimeTranslationTencentBaiduActivity.this, 2, "文件不存在");
                }
                break;
            case R.id.ll_fy:
                // Toggles the translation panel; opening it starts a translation that is only
                // displayed (mode 0).
                if (rlTranslateFather.getVisibility() == View.GONE) {
                    to_fy(etContent.getText().toString(), 0);
                    rlTranslateFather.setVisibility(View.VISIBLE);
                    llFyz.setVisibility(View.VISIBLE);
                    tvTranslate.setText("");
                } else {
                    rlTranslateFather.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_jc:
                if (mAudioDir != null) {
                    String voiceFile2 = getVoiceFile();
                    if (voiceFile2 != null && voiceFile2.length() > 0) {
                        ArrayList<EssFile> arrayList = new ArrayList<>();
                        Intent intent = new Intent(RealTimeTranslationTencentBaiduActivity.this, ShearActivity.class);
                        arrayList.add(new EssFile(voiceFile2));
                        intent.putExtra("list", arrayList);
                        intent.putExtra("listposition", 0 + "");
                        startActivity(intent);
                    } else {
                        ToastUtil.showToaststyle(RealTimeTranslationTencentBaiduActivity.this, 2, "文件不存在");
                    }
                } else {
                    ToastUtil.showToaststyle(RealTimeTranslationTencentBaiduActivity.this, 2, "文件不存在");
                }
                break;
            case R.id.ll_bzts:
                llMoreDialog.setVisibility(View.GONE);
                // The help text comes from cache key asrTips, with a built-in fallback.
                showInfoDialog1(CacheUtils.getString(this, "asrTips", "帮助说明"), "确定", null);
                break;
            case R.id.iv_help:
                showInfoDialog1(CacheUtils.getString(this, "asrTips", "帮助说明"), "确定", null);
                break;
            case R.id.iv_zt:
                List<EditText> editTextList = new ArrayList<>();
                editTextList.add(etContent);
                showFontSizeDialogutils(editTextList);
                break;
            case R.id.ll_zhsz:
                List<EditText> editTextList2 = new ArrayList<>();
                editTextList2.add(etContent);
                showFontSizeDialogutils(editTextList2);
                llMoreDialog.setVisibility(View.GONE);
                break;
            case R.id.ll_more:
                // The engine option is hidden when there are no options or when engine choice is
                // not open.
                if (mainActivity.getMainActivity().asrOptBean == null || !mainActivity.getMainActivity().asrOptBean.getAsrOptOpen().equals("1")) {
                    llYqse.setVisibility(View.GONE);
                }
                // Toggles the more-options panel and animates its first child when it opens.
                llMoreDialog.setVisibility(llMoreDialog.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
                if (llMoreDialog.getVisibility() == View.VISIBLE) {
                    llMoreDialog.getChildAt(0).startAnimation(AnimationUtils.loadAnimation(this, R.anim.dialog_top_in_anim));
                }
                break;
            case R.id.ll_more_dialog:
                llMoreDialog.setVisibility(View.GONE);
                break;

            case R.id.recorderStateStr:
                String stateStr2 = recorderStateStr.getText().toString();
                // Only warning texts respond; the detail text comes from cache key
                // micVolTooLowDetailTip or InternetSpeedTooLowNoteTip.
                if (stateStr2.contains("音量") || stateStr2.contains("网速")) {
                    if (stateStr2.contains("音量")) {
                        showInfoDialog1(CacheUtils.getString(this, "micVolTooLowDetailTip"), "我知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    } else {
                        showInfoDialog1(CacheUtils.getString(this, "InternetSpeedTooLowNoteTip"), "我知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    }
                }
                break;
        }
    }

    // 导出分享
    private void fileToOut(Context context, String importOut, File voicePath, LinearLayout llRoot) {

        // Export sheet with four choices: text, translation, audio and Word. Each text choice
        // first creates an empty file under audio2Text/Textfile, deleting any file of that name,
        // then shares through ShareUtils.
        PromptDialog promptDialog = new PromptDialog(this);
        PromptButton cancel = new PromptButton("取消", null);
        cancel.setTextColor(Color.parseColor("#0076FF"));
        cancel.setTextSize(14);
        PromptButton fwz = new PromptButton("导出文本", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                File file = FileUtils.getTextName("导出文本", FileUtils.getAppPath("audio2Text/Textfile"), fileName("导出文本") + ".txt");
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    file.delete();
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                ShareUtils.shareMsgText(context, file.getName(), "", importOut);
            }
        });
        fwz.setTextSize(14);
        PromptButton fWord = new PromptButton("导出Word", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                String filePath = FileUtils.getAppPath("audio2Text/Textfile");
                File file = FileUtils.getTextName("导出word", FileUtils.getAppPath("audio2Text/Textfile"), fileName("导出Word") + ".doc");
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    file.delete();
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // The Word export fills the template demo.doc from the Textfile directory,
                // replacing the $title$ placeholder with the whole text.
                File templateFile = new File(filePath + "/demo.doc");
                File outFile = ShareUtils.makeFilePath(filePath, file.getName());
                Map<String, String> testMap = new HashMap<String, String>();
                testMap.put("$title$", importOut);
                writeDoc(templateFile, outFile, testMap);
                ShareUtils.shareMsg(context, outFile.getAbsolutePath());
            }
        });
        fWord.setTextSize(14);
        PromptButton fMp3 = new PromptButton("导出音频", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                ShareUtils.shareNewAudio(context, voicePath, llRoot);
            }
        });
        fMp3.setTextSize(14);
        PromptButton fFy = new PromptButton("导出翻译", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                File file = FileUtils.getTextName("导出翻译", FileUtils.getAppPath("audio2Text/Textfile"), fileName("导出翻译") + ".txt");
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    file.delete();
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // A cached translation is reused only when one was produced earlier and
                // MApplication.oldMap holds an entry for this exact text. Otherwise the text is
                // translated, cached under the text, shown in the panel and shared.
                if (!translateStr.equals("") && MApplication.oldMap.containsKey(importOut)) {
                    String translateStr_new = MApplication.oldMap.get(importOut);
                    ShareUtils.shareMsgText(context, file.getName(), "", translateStr_new);
                } else {
                    showLoading();
                    RecognizeService.funYi(context, importOut, new RecognizeService.getData() {
                                @Override
                                public void data(String json) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            closeLoading();
                                            String translateStr_new = json;
                                            translateStr = json;
                                            oldTxt = json;
                                            MApplication.oldMap.put(importOut, json);
                                            tvTranslate.setText(translateStr_new);
                                            System.out.println("--json------------------" + translateStr_new);
                                            ShareUtils.shareMsgText(context, file.getName(), "", translateStr_new);

                                        }
                                    });
                                }

                                @Override
                                public void onErr(String msg) {
                                    RealTimeTranslationTencentBaiduActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            closeLoading();
                                        }
                                    });
                                    System.out.println("--json------------------" + msg.toString());
                                }
                            }
                    );
                }
            }
        });
        fFy.setTextSize(14);
        promptDialog.showAlertSheet("", true, cancel, fFy, fMp3, fWord, fwz);
    }

    private String fileName(String s) {
        // The label plus the current time in milliseconds, so exports made in different
        // milliseconds get different names.
        return s + System.currentTimeMillis();
    }

    /**
     * 按模板导出word文件
     *
     * @param src 模板文件
     * @param dst 生成文件
     */
    private void writeDoc(File src, File dst, Map<String, String> testMap) {
        // Reads the template with Apache POI's HWPFDocument, replaces each key in the document
        // range with its value, and writes the result to dst. Errors are printed, and both streams
        // are closed quietly in the finally block.
        FileInputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            HWPFDocument hdt = new HWPFDocument(in);
            // 读取word文本内容
            Range range = hdt.getRange();
            // 替换文本内容   原字符串     替换后字符串
            for (Map.Entry<String, String> entry : testMap.entrySet()) {  //replace template
                String newValue = entry.getValue();
                newValue = newValue.replace("\n", Character.toString((char) 11));
                range.replaceText(entry.getKey(), newValue);
            }
            ByteArrayOutputStream ostream = new ByteArrayOutputStream();
            // dst is opened in append mode, so any bytes already in it stay in front of the new
            // document.
            out = new FileOutputStream(dst, true);
            hdt.write(ostream);
            // 輸出字節流
            out.write(ostream.toByteArray());
            out.close();
            ostream.close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(in);
            IOUtils.closeQuietly(out);
        }
    }


    /**
     * Shared by the copy, language and engine dialogs; it refers to the one opened last.
     */
    private DialogUtils dialogUtils;

    // 识别语言选择
    private void ShowChangeLanguage() {
        dialogUtils = new DialogUtils.Builder(this)
                .view(R.layout.dialog_lang_select)
                .gravity(Gravity.BOTTOM)
                .cancelTouchout(true)
                .style(R.style.dialog)
                .anim(R.style.main_bottom_animStyle)
                .addViewOnclick(R.id.tv_qd, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogUtils.dismiss();
                        // The picked title is matched exactly against the current engine's list,
                        // and the last match sets the code and langType. For the websocket engine
                        // the title must match, because Integer.valueOf needs a code. For
                        // AAIClient, no match leaves the client unchanged.
                        if (RECOGNITIONENGINE == 0) {
                            String code = null;
                            for (int i = 0; i < mainActivity.getMainActivity().asrOptBean.getBdLang().size(); i++) {
                                if (mainActivity.getMainActivity().asrOptBean.getBdLang().get(i).getTitle().equals
                                        (datePickerView.getSelectString())) {
                                    code = mainActivity.getMainActivity().asrOptBean.getBdLang()
                                            .get(i).getCode() + "";
                                    langType = mainActivity.getMainActivity().asrOptBean.getBdLang()
                                            .get(i).getId() + "";
                                }
                            }
                            Const.DEV_PID = Integer.valueOf(code);
                        } else {
                            String code = null;
                            for (int i = 0; i < mainActivity.getMainActivity().asrOptBean.getTxLang().size(); i++) {
                                if (mainActivity.getMainActivity().asrOptBean.getTxLang().get(i).getTitle().equals
                                        (datePickerView.getSelectString())) {
                                    code = mainActivity.getMainActivity().asrOptBean.getTxLang()
                                            .get(i).getCode() + "";
                                    langType = mainActivity.getMainActivity().asrOptBean.getTxLang()
                                            .get(i).getId() + "";
                                }
                            }
                            if (code != null) {
                                aaiClient = null;
                                initAAIClient(code);
                            }
                        }

                        // Beta markers become "(Beta)" in the title, which is why the picker
                        // strips "(Beta)" when it looks for the current entry.
                        tvTitle.setText(Html.fromHtml(datePickerView.getSelectString().replaceAll("<sup>Beta</sup>", "(Beta)")));
                        dialogUtils.dismiss();
                    }
                })
                .addViewOnclick(R.id.ll_qx, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogUtils.dismiss();
                    }
                })
                .build();
        dialogUtils.show();
        dialogUtils.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                tvTitleDown.setImageResource(R.mipmap.icon_drop_down);
            }
        });
        datePickerView = (DatePickerView) dialogUtils.findViewById(R.id.datePickerView);
        tvDialogTitle = (TextView) dialogUtils.findViewById(R.id.tv_dialog_title);
        list.clear();
        tvDialogTitle.setText("识别语言选择");


        // Only entries whose range contains "asr" are listed. The preselected row is the last one
        // whose title contains the current title, without "(Beta)".
        if (mainActivity.getMainActivity().asrOptBean.getTxLang() != null) {
            int index = 0;
            if (RECOGNITIONENGINE == 0) {
                if (mainActivity.getMainActivity().asrOptBean.getBdLang() != null) {
                    for (int i = 0; i < mainActivity.getMainActivity().asrOptBean.getBdLang().size(); i++) {
                        if (mainActivity.getMainActivity().asrOptBean.getBdLang().get(i).getRange().contains("asr")) {
                            list.add(mainActivity.getMainActivity().asrOptBean.getBdLang().get(i).getTitle());
                            String trim = tvTitle.getText().toString().replace("(Beta)", "");
                            if (mainActivity.getMainActivity().asrOptBean.getBdLang().get(i)
                                    .getTitle().contains(trim)) {
                                index = list.size() - 1;
                            }
                        }
                    }
                }
            } else {
                if (mainActivity.getMainActivity().asrOptBean.getTxLang() != null) {
                    for (int i = 0; i < mainActivity.getMainActivity().asrOptBean.getTxLang().size(); i++) {
                        if (mainActivity.getMainActivity().asrOptBean.getTxLang().get(i).getRange().contains("asr")) {
                            list.add(mainActivity.getMainActivity().asrOptBean.getTxLang().get(i).getTitle());
                            String trim = tvTitle.getText().toString().replace("(Beta)", "");
                            if (mainActivity.getMainActivity().asrOptBean.getTxLang().get(i)
                                    .getTitle().contains(trim)) {
                                index = list.size() - 1;
                            }
                        }
                    }
                }
            }
            // The picker does not loop and starts at that row; index stays 0 when nothing matches.
            datePickerView.setIsLoop(false);
            datePickerView.setData(list);
            datePickerView.setSelected(index);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) { // 录音编辑后返回对应的内容
            if (data != null) {
                // Rebuilds the transcript from the editor. Every line goes back into
                // TranslateStrlist, and the text after the first ] becomes display text: all lines
                // but the last are committed to allmsg, and the last is shown as the blue interim
                // part. For example, ["[00:01]Hi", "[00:05]Bye"] gives allmsg "Hi" and showmsg
                // "Bye"; a line without ] stays in the list but is not added to the display.
                String[] split = data.getStringExtra("transtr").split("\n");
                if (split != null) {
                    allmsg = "";
                    TranslateStrlist.clear();
                    for (int i = 0; i < split.length; i++) {
                        TranslateStrlist.add(split[i]);
                        String str = split[i];
                        int index = str.indexOf("]");
                        if (index != -1) {
                            str = str.substring(index + 1);
                            if (i < (split.length - 1)) {
                                allmsg += str;
                            } else {
                                showmsg = str;
                            }
                        }
                    }
                }
                etContent.setText(Html.fromHtml(allmsg + "<font color=\"blue\">" + (showmsg.replace(allmsg, "")) + "</font>"));
                hintKbTwo();
            }
        } else if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            // Code 0 is the overlay-settings request started from stopOrStar.
            showInfoDialog1("文件已保存到文件库，请保存当前录音识别后，到“文件”中查看！", "确定", null);
        }
    }

    // 获取时间
    private synchronized String getTime(double e) {
        // Formats a millisecond offset in UTC so it reads as elapsed time; for example, 90000
        // gives 00:01:30.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return sdf.format(e);
    }

    private void startRecorder() {
        // Tells RecordHelper whether the AAIClient takes the audio; this is set before the
        // recorder starts or resumes.
        RecordHelper.getInstance().setTxAudioRecord(RECOGNITIONENGINE == 1);
        isHint = false;
        rlTextFather.setVisibility(View.VISIBLE);
        llBottomOperation.setVisibility(View.GONE);
        llTextToBj.setVisibility(View.GONE);
        llTextContent.setVisibility(View.GONE);
        starImg.setImageResource(R.mipmap.icon_recording2);
        is_run = true;
        timeAudioFeeder = null;
        etContent.setFocusableInTouchMode(false);
        // The button still shows the previous state here. A fresh start begins a new file and
        // records StartCurrentTimeMillis, while 继续录音 resumes the same file.
        if (start.getText().toString().contains("开始录音")) {
            RecordManager.getInstance().start();
            StartCurrentTimeMillis = System.currentTimeMillis();
            audioWave.setWaveColor(getResources().getColor(R.color.themcolor));
            audioWave.setStrokeWidth(3);
        } else {
            RecordManager.getInstance().resume();
        }
        // 开启腾讯语音转文字
        if (RECOGNITIONENGINE == 1 && aaiClient != null) {
            // The AAIClient starts 500 ms later on its own thread, and only if a client exists.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            aaiClient.startAudioRecognize(audioRecognizeRequest, audioRecognizeResultlistener, audioRecognizeStateListener, audioRecognizeConfiguration);
                        }
                    }).start();
                }
            }, 500);
        }
        // The recording label has leading spaces, so other checks use contains("录音中"), and
        // stopOrStar treats any text other than the two stopped labels as running.
        start.setText("  录音中");
    }

    // 提示信息
    public void tips() {
        // Shows the server tip in the banner and hides the banner when the tip is empty. The timer
        // also calls this every ten seconds during recording.
        NetManage.tips(this, new Handler(), new GetLoad.postWork() {
            @Override
            public void postWorkSuccess(String str) {
                TipsBean tipsBean = JsonUtil.parseJsonToBean(str, TipsBean.class);
                if (tipsBean.getCode() == 200) {
                    infoVipContent.setText(tipsBean.getData().getTipFunc().getTipAsr());
                    if (tipsBean.getData().getTipFunc().getTipAsr().length() < 1) {
                        infoVipFather.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void postWoekFail(String fail) {

            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reports usage whenever the screen is left after a first start.
        if (useStamp > 0) {
            tips();
            tosave(null);
        }
    }

    // 获取下载流量
    private long getTotalRxBytes() {
        // Returns 0 when per-app traffic stats are unsupported; otherwise the device's total
        // received bytes in KB (integer division by 1024).
        return TrafficStats.getUidRxBytes(getApplicationInfo().uid) == TrafficStats.UNSUPPORTED ? 0 : (TrafficStats.getTotalRxBytes() / 1024);
    }

    // 网络流量检测
    private String getNetSpeed() {
        // Called once per tick. A rise of more than InternetSpeedLimit KB since the last call
        // stamps the time; if no such rise happened for more than 10 s, the low-speed text is
        // returned, otherwise null. For example, with a limit of 3 and ticks adding 1 KB each, the
        // warning appears after 10 s and stays until a tick adds 4 KB or more.
        long totalRxBytes = getTotalRxBytes();
        if ((totalRxBytes - lastTotalRxBytes) > InternetSpeedLimit) {
            TimeNetworkSpeedIs0 = System.currentTimeMillis();
        }
        lastTotalRxBytes = totalRxBytes;
        if (System.currentTimeMillis() - TimeNetworkSpeedIs0 > 1000 * 10) {
            return CacheUtils.getString(this, "InternetSpeedTooLowStatusTip", "网速过低.");
        }
        return null;
    }

    @Override
    public void finish() {
        // Saves the engine choice for next time, whichever path closes the screen.
        CacheUtils.setString(this, "codeSelect", codeSelect);

        // Without a save, an active recording is paused after this call. The screen closes at once
        // if nothing was recorded; otherwise the user is asked to confirm. Both closing paths
        // remove the timer first.
        if (!SaveFile) {
            llStar.post(new Runnable() {
                @Override
                public void run() {
                    if (is_run) {
                        llStar.performClick();
                    }
                }
            });
            if (time_i <= 0) {
                handler.removeCallbacks(runnable);
                super.finish();
                return;
            }
            showInfoDialog2("录音未保存，您确定要退出吗？", "取消", "确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.removeCallbacks(runnable);
                    RealTimeTranslationTencentBaiduActivity.super.finish();
                }
            });
            return;
        }
        super.finish();
    }

    private String codeSelect = null;

    /* 引擎选择 dialog*/
    private void showEngineDialog(AsrOptBean asrOptBean) {
        // Shows up to two engines from getAsrEngines. Each row keeps its engine code in its text
        // view's hint, and tapping a row copies that hint into codeSelect and moves the check
        // mark.
        dialogUtils = new DialogUtils.Builder(this)
                .view(R.layout.dialog_engine_select)
                .gravity(Gravity.BOTTOM)
                .cancelTouchout(true)
                .style(R.style.dialog)
                .anim(R.style.main_bottom_animStyle)
                .addViewOnclick(R.id.ll_yq1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ivyq2.setVisibility(View.INVISIBLE);
                        ivyq1.setVisibility(View.VISIBLE);
                        CharSequence hint = tvyq1.getHint();
                        codeSelect = hint == null ? "" : hint.toString();

                    }
                })
                .addViewOnclick(R.id.ll_yq2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ivyq1.setVisibility(View.INVISIBLE);
                        ivyq2.setVisibility(View.VISIBLE);
                        CharSequence hint = tvyq2.getHint();
                        codeSelect = hint == null ? "" : hint.toString();
                    }
                })
                .addViewOnclick(R.id.tv_qd, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // 非腾讯引擎只支持 langType 为 1、2 的语言
                                if (!codeSelect.equals("txCloudRT")) {
                                    String s = tvTitle.getText().toString();
                                    if (langType.equals("1") || langType.equals("2")) {

                                    } else {
                                        showInfoDialog1("当前引擎不支持【" + s + "】识别！", "确定", null);
                                        codeSelect = "txCloudRT";
                                        dialogUtils.dismiss();
                                        return;
                                    }
                                }
                                // Switching engine while recording pauses first, applies the
                                // engine through initLang, then toggles again. That second toggle
                                // takes stopOrStar's start path, including its server check.
                                boolean startOrStar = start.getText().toString().contains("录音中");
                                if (startOrStar) { // 点击时停止
                                    stopOrStar();
                                }
                                if (codeSelect != null && !codeSelect.equals("")) {
                                    if (codeSelect.equals("txCloudRT")) {
                                        RECOGNITIONENGINE = 1;
                                    } else {
                                        RECOGNITIONENGINE = 0;
                                    }
                                    initLang();
                                }
                                if (startOrStar)
                                    stopOrStar();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialogUtils.dismiss();
                                    }
                                }, 200);
                            }
                        });
                    }
                })
                .addViewOnclick(R.id.ll_qx, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogUtils.dismiss();
                    }
                }).build();
        dialogUtils.show();
        ivyq1 = (ImageView) dialogUtils.findViewById(R.id.iv_yq1);
        ivyq2 = (ImageView) dialogUtils.findViewById(R.id.iv_yq2);
        llyq1 = (LinearLayout) dialogUtils.findViewById(R.id.ll_yq1);
        llyq2 = (LinearLayout) dialogUtils.findViewById(R.id.ll_yq2);
        tvyq1 = (TextView) dialogUtils.findViewById(R.id.tv_sbyq1);
        tvyq2 = (TextView) dialogUtils.findViewById(R.id.tv_sbyq2);
        // Both rows start hidden and are shown only for engines that are present; with no options
        // object, no row is shown.
        llyq2.setVisibility(View.GONE);
        llyq1.setVisibility(View.GONE);

        if (asrOptBean != null) {
            // With no choice yet, the server default engine is preselected.
            if (codeSelect == null || codeSelect.equals("")) {
                codeSelect = asrOptBean.getAsrEngine();
            }

            ivyq1.setVisibility(View.INVISIBLE);
            ivyq2.setVisibility(View.INVISIBLE);
            if (asrOptBean != null) {
                if (asrOptBean.getAsrEngines() != null) {
                    if (asrOptBean.getAsrEngines().size() > 1) {
                        llyq2.setVisibility(View.VISIBLE);
                        tvyq2.setText(asrOptBean.getAsrEngines().get(1).getName());
                        if (asrOptBean.getAsrEngines().get(1).getCode() != null) {
                            tvyq2.setHint(asrOptBean.getAsrEngines().get(1).getCode());
                            if (codeSelect != null && !codeSelect.equals("")) {
                                if (codeSelect.equals(asrOptBean.getAsrEngines().get(1).getCode())) {
                                    ivyq2.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                    if (asrOptBean.getAsrEngines().size() > 0) {
                        llyq1.setVisibility(View.VISIBLE);
                        tvyq1.setText(asrOptBean.getAsrEngines().get(0).getName());
                        if (asrOptBean.getAsrEngines().get(0).getCode() != null) {
                            tvyq1.setHint(asrOptBean.getAsrEngines().get(0).getCode());
                            if (codeSelect != null && !codeSelect.equals("")) {
                                if (codeSelect.equals(asrOptBean.getAsrEngines().get(0).getCode())) {
                                    ivyq1.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
            }
        }


    }

    @Override
    protected void onDestroy() {
        // Teardown in order: stop reconnect polling, stop the recorder and the notifications,
        // close the feeder, cancel an active AAIClient request on a background thread, and reset
        // RecordHelper so the recorder no longer hands audio to the AAIClient.
        handler.removeCallbacks(linkRunable);
        RecordManager.getInstance().stop();
        stopNotificationService();
        if (timeAudioFeeder != null) {
            timeAudioFeeder.startFeed(null);
        }
        timeAudioFeeder = null;
        if (isRecording) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (aaiClient != null)
                        aaiClient.cancelAudioRecognize();
                }
            }).start();
        }
        RecordHelper.getInstance().setTxAudioRecord(false);
        super.onDestroy();
    }
}
