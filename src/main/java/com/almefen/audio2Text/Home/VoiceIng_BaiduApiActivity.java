/*
 * Runs a live speech-to-text screen: RecordManager records the microphone to an MP3 while the AAI
 * client streams audio for recognition, and its partial and final results are merged into the
 * editable result box. A self-rescheduling one-second handler task counts recorded seconds and
 * enforces the free and VIP length limits. Every ten seconds it reports usage through
 * NetManage.save under the session key useStamp, and a refusal from the server pauses recording
 * and shows an upgrade or message dialog. Start and pause both follow the path llStar click,
 * OnClicked, permission check, stopOrStar, where a start first asks the server and only then calls
 * startRecorder. Saving pauses, asks for a file name and stops the recorder, whose result listener
 * copies the finished file to savePath, while translate and export send the text to
 * RecognizeService.funYi and cache the answer in translateStr together with the text it came from.
 */
package com.almefen.audio2Text.Home;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioFormat;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravotra.ui.baseActivity;
import com.dravotra.utils.DialogUtils;
import com.dravotra.utils.FileUtils;
import com.dravotra.utils.GetLoad;
import com.zenbetro.filepicker.util.CacheUtils;
import com.zenbetro.filepicker.util.JsonUtil;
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
import com.almefen.audio2Text.Bean.TipsBean;
import com.almefen.audio2Text.Bean.orderCheck;
import com.almefen.audio2Text.Bean.saveBean;
import com.almefen.audio2Text.Net.manage.NetManage;
import com.almefen.audio2Text.Net.request.file.FileUtil;
import com.almefen.audio2Text.R;
import com.almefen.audio2Text.Utils.DateUtils;
import com.almefen.audio2Text.Utils.RecognizeService;
import com.almefen.audio2Text.Utils.ShareUtils;
import com.almefen.audio2Text.Utils.ToastUtil;
import com.almefen.audio2Text.Utils.TxAudioRecordDataSource;
import com.almefen.audio2Text.Utils.VoisePlayingIcon;
import com.almefen.audio2Text.mainActivity;
import com.almefen.audio2Text.widget.NotificationService2;
import com.almefen.audio2Text.wxapi.BalanceActivity;
import com.wang.avi.AVLoadingIndicatorView;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;

import java.io.DataOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

public class VoiceIng_BaiduApiActivity extends baseActivity implements RecordDataListener {
    LinearLayout llBack;
    LinearLayout llSave;
    TextView infoVipContent;
    ImageView infoVipClose;
    LinearLayout infoVipFather;
    TextView recognizeState;
    TextView volume;
    LinearLayout l1;
    TextView stateTime;
    TextView recorderStateStr;
    TextView stateNum;
    LinearLayout l1State;
    EditText recognizeResult;
    ImageView contentClose;
    AVLoadingIndicatorView avi;

    private boolean isVip;
    LinearLayout llLoadTranslate;
    TextView tvTranslateContent;
    ScrollView tvTranslateFather;
    LinearLayout functionFather;
    ImageView starImg;
    TextView start;
    LinearLayout llStar;
    Button cancel;
    Button test;
    LinearLayout l2;
    TextView tvTitle;
    VoisePlayingIcon yinbo;


    /**
     * Requested recording state. OnClicked flips it on every llStar click, including performClick
     * from code, before permissions are checked, and stopOrStar reads the new value to choose
     * between starting and pausing.
     */
    private boolean isStar = false;
    private long totalRxBytes = 0;
    /**
     * Request code for the purchase screen. onActivityResult matches it by the literal 100, so the
     * two must stay equal.
     */
    private int intentRe = 100;
    private long curRxBytes = 0;
    /**
     * Besides its role in finish, this flag makes the recorder's result listener copy the recorded
     * file to savePath; while it is false a finished recording is only noted in mAudioDirfile.
     */
    private boolean SaveFile = false;
    /**
     * Path of the file last reported by RecordManager's result listener, and the source of the
     * copy to savePath.
     */
    private String mAudioDirfile = "";
    /**
     * Destination of the saved MP3. It starts as a timestamped default from onCreate, is replaced
     * by the name typed in the save dialog, and is also written to the cache key record_time each
     * time it is set.
     */
    private String savePath = "";
    private String oldTxt = "";//识别结果缓存
    private String translateStr = "";//翻译结果缓存
    private boolean isRecording = false; // 是否正在录音

    /**
     * Seconds of counted recording. The tick increments it only while is_run is true, and the same
     * value serves as the usage length sent to the server, the limit-check value and the time tag
     * in endMessage.
     */
    private long time_i = 0;
    private int TIME = 1000;// 计时间隔（毫秒）
    public boolean is_run = false;// 定时开关，可以定时，暂定是否录音开关
    private Handler handler = new Handler();
    /**
     * One-second tick. It reschedules itself first, and only while mActivity is this activity, so
     * it stops once another activity becomes mActivity until onActivityResult runs it again.
     * Because the reschedule comes before the rest of the body, an exception later in the body
     * does not end the loop.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (mActivity.equals(VoiceIng_BaiduApiActivity.this)) {
                    handler.postDelayed(this, TIME);//每隔1s执行
                }
                if (is_run) {//表示正在计数
                    if(!isVip){
                        // Free limit in minutes. With maxAsrSpeakLen 5 the bound is 300, and
                        // because time_i is incremented after this check, the stop happens on the
                        // tick after the counter has reached 301.
                        if(time_i>CommonConst.maxAsrSpeakLen*60){
                         // performClick runs the normal toggle, which pauses through stopOrStar
                         // when permissions are held. is_run is also cleared here so counting
                         // stops even if that path ends at the permission dialog.
                         llStar.performClick();
                         is_run = false;
                         showInfoDialog2(true,CommonConst.tipAsrFreeLimit, "取消", "购买", null, new View.OnClickListener() {
                             @Override
                             public void onClick(View v) {
                                 startActivityForResult(new Intent(VoiceIng_BaiduApiActivity.this, BalanceActivity.class), intentRe);
                             }
                         });
                         // Returning skips the display update and the usage report for this tick.
                         // The tick is still scheduled, because postDelayed already ran at the
                         // top.
                         return;
                        }
                    }else{
                        // VIP sessions use vipAsrSpeakLen minutes, copied from CommonConst in
                        // onCreate, with the same strictly-greater test.
                        if(time_i>vipAsrSpeakLen*60){
                            llStar.performClick();
                            showInfoDialog2(true,CommonConst.tipAsrVipLimit, "取消", "好的", null, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                            return;
                        }
                    }
                    // The post-increment shows the count from before this tick: the first counted
                    // tick displays 00:00:00 and leaves time_i at 1.
                    stateTime.setText(secondToTime(time_i++));
                    String str = "..";
                    // The dot suffix alternates between odd and even counts, so the status label
                    // visibly changes every second.
                    if (time_i % 2 == 0) str = ". ";
                    recorderStateStr.setText("录音识别中." + str);
                    //上传时长
                    if (time_i % 10 == 0) {
                        // On every tenth counted second (time_i 10, 20, 30 ...), the tips are
                        // refreshed and usage is reported. This happens only once a session key
                        // exists and while this activity is still mActivity.
                        if (useStamp > 0) {
                            tips();
                            if (mActivity.equals(VoiceIng_BaiduApiActivity.this))
                                NetManage.save(VoiceIng_BaiduApiActivity.this, new Handler(), "1", useStamp+"", time_i+"", null, null, null, new GetLoad.postWork() {
                                    @Override
                                    public void postWorkSuccess(String json) {
                                        saveBean bean = JsonUtil.parseJsonToBean(json, saveBean.class);
                                        // A non-200 code or a false flag means the server refuses
                                        // further use, so recording is paused through llStar. The
                                        // returned type then chooses between the purchase dialog
                                        // and a plain message; with a null type only the pause
                                        // happens.
                                        if (bean.getCode() != 200 || !bean.getData().isFlag()) {
                                            llStar.performClick();
                                            String type = bean.getData().getType();
                                            if (type != null) {
                                                if (type.equals("VIP")) {
                                                    showInfoDialog2(true, bean.getMsg(), "取消", "开通会员", null, new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            startActivityForResult(new Intent(VoiceIng_BaiduApiActivity.this, BalanceActivity.class), intentRe);
                                                        }
                                                    });
                                                } else {
                                                    new AlertDialog.Builder(VoiceIng_BaiduApiActivity.this)
                                                            .setCancelable(false)
                                                            .setMessage(bean.getMsg())
                                                            .setNegativeButton("确认", null)
                                                            .show();
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void postWoekFail(String json) {
                                    }
                                });
                        }
                    }

                } else {
                    // Runs on every tick while not counting, including before the first start.
                    recorderStateStr.setText("暂停中");
                }
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println("exception...");

            }
        }
    };
    private DialogUtils confirmShareDialog;
    private TextView confirmTitle;
    private EditText confirmName;
    private int currentRequestId; // 当前录音请求ID
    /**
     * initAAIClient sets this to false before the request is built, so the file-writing branches
     * of the state listener stay inactive.
     */
    private boolean isSaveAudioRecordFiles = true;  // 是否将录音数据保存到文件,标准版使用此配置，在线版不使用
    /**
     * Hidden .bdasr directory on external storage, created in initAudio when absent.
     */
    private File mAudioDir;
    /**
     * Final segments joined by endMessage. showmsg is what the text box displays: allmsg plus the
     * latest partial result.
     */
    private String allmsg = "";//最终结果
    private String showmsg = "";
    private Handler tvhandler = new Handler();
    /**
     * Copies showmsg into the result box, moves the cursor to the end and updates the character
     * count. tvhandler is created together with the activity, so posting this runnable runs the
     * view update on the main thread, whichever thread the recognition callbacks use.
     */
    private Runnable tvrunnable = new Runnable() {
        @Override
        public void run() {
            recognizeResult.setText(showmsg);
            recognizeResult.setSelection(recognizeResult.getText().toString().length());
            stateNum.setText(recognizeResult.getText().length() + "字");
        }
    };
    /**
     * Stores each final segment with a tag holding time_i at the moment it arrived, e.g.
     * [0:0,0:42] for a segment received at 42 counted seconds.
     */
    private List<String> TranslateStrlist = new ArrayList<>();
    /**
     * Number of final segments received so far; it drives the paragraph breaks in endMessage.
     */
    private int endNum = 0;

    /**
     * ButterKnife.bind must run before any view field is used. isVip and the VIP limit are
     * snapshots of CommonConst, and isVip is refreshed by odercheck on every resume. The
     * battery-optimization check runs either directly or from the notification settings callback,
     * depending on whether notifications are already enabled.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_voice_ing);
        ButterKnife.bind(this);
        isVip = CommonConst.isVip;
        vipAsrSpeakLen = CommonConst.vipAsrSpeakLen;
        llSave.setVisibility(View.VISIBLE);
        // Default name: the app folder, a fixed prefix, the current date-time and .mp3. The save
        // dialog later shows this name without the extension.
        savePath = FileUtils.getAppPath() + "录音识别_" + DateUtils.getFilenameDateTime() + ".mp3";
        CacheUtils.setString(VoiceIng_BaiduApiActivity.this, "record_time", savePath);
        initDilog();
        initAudio();
        tvTitle.setText("录音实时识别");
        tips();
        if (!FileUtils.isNotificationEnabled(this)) {
            FileUtil.openNotificationSettingsForApp(this, new FileUtil.noOk() {
                @Override
                public void onAgree() {
                    if (!FileUtils.ignoreBatteryOptimization(VoiceIng_BaiduApiActivity.this)) {
                        FileUtils.toIntnt(VoiceIng_BaiduApiActivity.this);
                    }
                }
            });
        } else {
            if (!FileUtils.ignoreBatteryOptimization(this)) {
                FileUtils.toIntnt(this);
            }
        }
        // The first tick runs one second after creation, but it only counts once startRecorder has
        // set is_run.
        handler.postDelayed(runnable, TIME);// 每隔1s执行
        initEngin();
    }

    /**
     * Minutes of recording allowed for VIP users, copied from CommonConst in onCreate.
     */
    public int vipAsrSpeakLen = 0;

    /**
     * Session key for usage reports. It is zero until the first start attempt and then holds that
     * attempt's time in milliseconds for the rest of the screen's life. The reports in the tick,
     * on pause and in onStop are all skipped while it is zero.
     */
    private long useStamp = 0;

    /**
     * Clearing aaiClient makes the null check in initAAIClient create a new client for the given
     * engine model.
     */
    private void initEngin() {
        aaiClient=null;
        initAAIClient("16k_zh");
    }

    /**
     * Prepares the hidden .bdasr folder and configures the shared RecordManager for MP3 output
     * from 16000 Hz, 16-bit PCM input, written under audio2Text/example on external storage. This
     * must happen before the first start in startRecorder, and the result listener set here is
     * what completes a save.
     */
    private void initAudio() {
        File file = new File(Environment.getExternalStorageDirectory(), ".bdasr");
        mAudioDir = file;
        if (!mAudioDir.exists()) {
            mAudioDir.mkdirs();
        }
        RecordManager.getInstance().init(getApplication(), false);
        RecordManager.getInstance().changeFormat(RecordConfig.RecordFormat.MP3);


        RecordManager.getInstance().changeRecordConfig(RecordManager.getInstance().getRecordConfig().setSampleRate(16000));//设置采样率
        RecordManager.getInstance().changeRecordConfig(RecordManager.getInstance().getRecordConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_16BIT));
        String recordDir = String.format(Locale.getDefault(), "%s/audio2Text/example/", Environment.getExternalStorageDirectory().getAbsolutePath());
        RecordManager.getInstance().changeRecordDir(recordDir);
        RecordManager.getInstance().setRecordResultListener(new RecordResultListener() {
            @Override
            public void onResult(File result) {
                mAudioDirfile = result.getPath();
                System.out.println("_________________" + result.getPath());
                if (SaveFile) {
                    FileUtil.copyFile(
                            mAudioDirfile,
                            savePath);
                    //关闭键盘
                    InputMethodManager imm = (InputMethodManager) confirmName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(confirmName.getWindowToken(), 0);
                    // keepAudio receives the copied path and the current result text, so the text
                    // kept with the audio is whatever the box holds when the file arrives.
                    CommonConst.keepAudio(VoiceIng_BaiduApiActivity.this, savePath, recognizeResult.getText().toString());
                }
            }
        });
    }

    /**
     * Builds the save dialog once; its views are looked up in OnClicked after show. Cancel only
     * closes it. Confirm refuses when nothing was counted or the name is empty; otherwise it marks
     * the save, stores the new path and stops the recorder, whose result listener then performs
     * the copy.
     */
    private void initDilog() {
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
                        try {
                            // A time_i of zero means no second was ever counted, so there is no
                            // audio to keep and both dialogs are closed.
                            if (time_i <= 0) {
                                ToastUtil.showToaststyle(VoiceIng_BaiduApiActivity.this, 2, "未发现语音！");
                                loadingDialog.dismiss();
                                confirmShareDialog.dismiss();
                                return;
                            }
                            if (confirmName.getText().length() == 0) {
                                ToastUtil.showToaststyle(VoiceIng_BaiduApiActivity.this, 2, "文件名不能为空");
                                // An empty name returns with the dialog still open, so the user
                                // can type one.
                                return;
                            }
                            // Set once the checks pass. finish() reads this flag and, once it is
                            // true, closes without the discard prompt.
                            SaveFile = true;
                            loadingDialog.show();
                            // savePath is reassigned inside the argument before stop, so the copy
                            // goes to the typed name. For example, typing memo gives the app
                            // folder path plus memo.mp3.
                            CacheUtils.setString(VoiceIng_BaiduApiActivity.this, "record_time", savePath = FileUtils.getAppPath() + confirmName.getText() + ".mp3");
                            RecordManager.getInstance().stop();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Reached whether the try completed or threw. finish then closes directly
                        // when SaveFile was set and asks first when it was not.
                        loadingDialog.dismiss();
                        finish();
                        // Calls selectPosition(1) on the main activity's static instance after
                        // closing this screen.
                        mainActivity.mainActivity_2.selectPosition(1);

                    }
                }).style(R.style.dialog)
                .build();
    }

    /**
     * The VIP state is read from the server again on every resume, including the return from the
     * purchase screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        odercheck();
    }

    /**
     * On success this overwrites both CommonConst.isVip and the local copy; on failure the
     * previous value stays.
     */
    private void odercheck() {
        NetManage.ordercheck(this, new Handler(), new GetLoad.postWork() {
            @Override
            public void postWorkSuccess(String json) {
                orderCheck bean = JsonUtil.parseJsonToBean(json, orderCheck.class);
                CommonConst.isVip = bean.getData().isVip();
                isVip = CommonConst.isVip;
            }

            @Override
            public void postWoekFail(String json) {

            }
        });
    }

    public void OnClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // Goes through the overridden finish, which may ask before discarding.
                finish();
                break;
            case R.id.ll_save:
                // Posting the pause lets it run after the dialog has opened. It only clicks while
                // counting, so the toggle cannot resume a session that is already paused.
                llStar.post(new Runnable() {
                    @Override
                    public void run() {
                        if (is_run) llStar.performClick();
                    }
                });
                confirmShareDialog.show();
                // The dialog's views are looked up after show. confirmName stays set for the
                // confirm handler and the recorder's result listener.
                confirmTitle = ((TextView) confirmShareDialog.findViewById(R.id.confirm_title));
                confirmName = ((EditText) confirmShareDialog.findViewById(R.id.confirm_name));
                // Pre-fills the current file name with .mp3 removed.
                confirmName.setText(new File(savePath).getName().replace(".mp3", ""));
                break;
            case R.id.ll_star://开始暂停
                // The flip happens before the permission check, and stopOrStar reads the new
                // value.
                isStar = !isStar;
                tips();
                // Both storage-management and microphone permissions must already be held to skip
                // the explanation dialog.
                if (!XXPermissions.hasPermission(VoiceIng_BaiduApiActivity.this, "android.permission.MANAGE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO")) {
                    showInfoDialog2("为更好的提供服务，需要获取您以下权限：\n" +
                            "\n" +
                            "存储权限\n" +
                            "用于存储产生的数据。\n" +
                            "\n" +
                            "麦克风权限\n" +
                            "用于录制您所需要的音频，为后续服务提供音频素材。\n", "取消", "同意并使用", null, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            XXPermissions.with(VoiceIng_BaiduApiActivity.this)//对哪些权限进行申请
                                    .permission("android.permission.RECORD_AUDIO")//麦克风权限
                                    .permission("android.permission.MANAGE_EXTERNAL_STORAGE")//存储权限
                                    .request(new OnPermission() {
                                        @Override
                                        public void hasPermission(List<String> granted, boolean isAll) {//权限通过
                                            // A partial grant shows a toast and starts nothing.
                                            if (!isAll) {//不是全部权限通过
                                                ToastUtil.showToaststyle(VoiceIng_BaiduApiActivity.this, "请同意相关权限！");
                                                return;
                                            }
                                            stopOrStar();
                                        }

                                        @Override
                                        public void noPermission(List<String> denied, boolean quick) {//权限未通过
                                            showInfoDialog2("您已" + (quick ? "永久" : "") + "拒绝【录音或存储】权限，本功能暂不能使用，请点击【去授权】按钮，到权限列表页面开启！", "取消", "去授权", null, new View.OnClickListener() {

                                                @Override
                                                public void onClick(View v) {
                                                    startActivity(new Intent(VoiceIng_BaiduApiActivity.this, PermissionActivity.class));
                                                }
                                            });
                                        }

                                    });
                        }
                    });
                } else {
                    stopOrStar();
                }
                break;
        }
    }

    /**
     * Applies isStar. The notification service is started with state 1 before either branch, so a
     * pause sends state 1 and then state 0. Starting runs only when the button shows one of the
     * two labels used while not recording. Pausing stops counting, pauses the recorder, stops
     * recognition and reports usage.
     */
    private void stopOrStar() {
        //前台服务
        startNotificationService(1);

        if (isStar) {
            if (start.getText().equals("开始录音") || start.getText().equals("继续录音")) {

                loadingDialog.show();
                // The session key is set on the first start only, so every later report from this
                // screen uses the same key with a growing time_i.
                if (useStamp == 0) useStamp = System.currentTimeMillis();
                // The server is asked with the current time_i before recording starts. Only code
                // 200 with a true flag calls startRecorder, and the loading dialog is dismissed in
                // both callbacks.
                NetManage.save(VoiceIng_BaiduApiActivity.this, new Handler(), "1", useStamp+"", time_i+"", null, null, null, new GetLoad.postWork() {
                    @Override
                    public void postWorkSuccess(String json) {
                        loadingDialog.dismiss();
                        saveBean bean = JsonUtil.parseJsonToBean(json, saveBean.class);
                        if (bean.getCode() == 200 && bean.getData().isFlag()) {
                            startRecorder();
                        } else {
                            // Resetting isStar keeps the toggle in step with the refused start, so
                            // the next click tries to start again.
                            isStar = false;
                            String type = bean.getData().getType();
                            if (type != null) {
                                if (type.equals("VIP")) {
                                    showInfoDialog2(true, bean.getMsg(), "取消", "开通会员", null, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            startActivityForResult(new Intent(VoiceIng_BaiduApiActivity.this, BalanceActivity.class), intentRe);
                                        }
                                    });
                                } else {
                                    new AlertDialog.Builder(VoiceIng_BaiduApiActivity.this)
                                            .setCancelable(false)
                                            .setMessage(bean.getMsg())
                                            .setNegativeButton("确认", null)
                                            .show();
                                }
                            }
                        }
                    }

                    @Override
                    public void postWoekFail(String json) {
                        loadingDialog.dismiss();
                    }
                });


            }
        } else {
            // Pause path. Counting stops, and the label becomes the resume label that
            // startRecorder later reads to choose resume over start. The result box becomes
            // editable again.
            functionFather.setVisibility(View.VISIBLE);
            is_run = false;
            start.setText("继续录音");
            yinbo.setVisibility(View.GONE);
            yinbo.start();
            recognizeResult.setFocusableInTouchMode(true);
            // Recording is paused, not stopped, so the same MP3 continues on resume.
            RecordManager.getInstance().pause();
            // stopAudioRecognize is called off the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (aaiClient != null) {
                        aaiClient.stopAudioRecognize();
                    }
                }
            }).start();
            startNotificationService(0);

            // Usage is reported at every pause once a session exists. A refusal here shows the
            // dialog but changes nothing else, because recording is already paused.
            if (useStamp > 0) {
//            保存服务器数据
                NetManage.save(VoiceIng_BaiduApiActivity.this, new Handler(), "1", useStamp+"", time_i+"", null, null, null, new GetLoad.postWork() {
                    @Override
                    public void postWorkSuccess(String json) {
                        saveBean bean = JsonUtil.parseJsonToBean(json, saveBean.class);
                        if (bean.getCode() == 200) {
                            if (!bean.getData().isFlag()) {
                                String type = bean.getData().getType();
                                if (type != null) {
                                    if (type.equals("VIP")) {
                                        showInfoDialog2(true, bean.getMsg(), "取消", "开通会员", null, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                startActivityForResult(new Intent(VoiceIng_BaiduApiActivity.this, BalanceActivity.class), intentRe);
                                            }
                                        });
                                    } else {
                                        new AlertDialog.Builder(VoiceIng_BaiduApiActivity.this)
                                                .setCancelable(false)
                                                .setMessage(bean.getMsg())
                                                .setNegativeButton("确认", null)
                                                .show();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void postWoekFail(String json) {

                    }
                });
            }

        }
    }

    /**
     * Handles the banner, closing the translation panel, copy, export and translate.
     */
    public void onViewClicked(View view) {
        // Copy, export and translate need recognized text. With an empty box they show a toast and
        // return, while the banner and panel-close ids pass regardless.
        if (R.id.info_vip_close != view.getId() && R.id.info_vip_father != view.getId() && R.id.content_close != view.getId() && recognizeResult.getText().length() < 1) {
            ToastUtil.showToaststyle(VoiceIng_BaiduApiActivity.this, 1, "请先录音识别文字");
            return;
        }
        switch (view.getId()) {
            case R.id.info_vip_close:
                infoVipFather.setVisibility(View.GONE);
                break;
            case R.id.info_vip_father:
                // The banner opens the purchase screen only for non-VIP users, using request code
                // intentRe so onActivityResult runs the tick again.
                if (!isVip)
                    startActivityForResult(new Intent(VoiceIng_BaiduApiActivity.this, BalanceActivity.class), intentRe);
                break;
            case R.id.content_close:
                tvTranslateFather.setVisibility(View.GONE);
                break;
            case R.id.tv_copy:
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the whole box, including any edits made while paused.
                cmb.setPrimaryClip(ClipData.newPlainText("text", recognizeResult.getText().toString()));
                ToastUtil.showToaststyle(VoiceIng_BaiduApiActivity.this, 0, "内容已复制");
                break;
            case R.id.tv_export:
                try {
                    //关闭键盘
                    InputMethodManager imm = (InputMethodManager) recognizeResult.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // A failure to hide the keyboard is ignored, so the export sheet still
                    // appears.
                    imm.hideSoftInputFromWindow(recognizeResult.getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Builds an export sheet with a cancel button, a plain-text export and a
                // translated export, shown 100 ms later through handler.
                PromptDialog promptDialog = new PromptDialog(this);

                PromptButton defalt = new PromptButton("取消", null);
                defalt.setTextColor(Color.parseColor("#0076ff"));
                defalt.setTextSize(14);

                PromptButton yuantu = new PromptButton("导出文本", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        //文本 显示未翻译的
                        ShareUtils.shareMsgText(VoiceIng_BaiduApiActivity.this, "导出文本_" + DateUtils.getFilenameDateTime() + ".txt", "", recognizeResult.getText().toString());
                    }
                });
                yuantu.setTextSize(14);

                PromptButton fanyi = new PromptButton("导出翻译", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        // The cached translation is reused only when it is non-empty and the box
                        // still equals oldTxt; any edit since then forces a new request.
                        if (translateStr.equals("") || !recognizeResult.getText().toString().equals(oldTxt)) {
                            showLoading();
                            RecognizeService.funYi(VoiceIng_BaiduApiActivity.this, recognizeResult.getText().toString(), new RecognizeService.getData() {
                                @Override
                                public void data(String daoBean) {
                                    handler.post(new Runnable() {
                                        public void run() {
                                            closeLoading();
                                            // A null answer is stored as empty, so the next export
                                            // requests again. The share is still called, this time
                                            // with the empty text.
                                            translateStr = daoBean != null ? daoBean : "";
                                            String json = translateStr;
                                            tvTranslateContent.setText(json);
                                            oldTxt = recognizeResult.getText().toString();
                                            System.out.println("--json------------------" + json);
                                            //分享加缓存
                                            ShareUtils.shareMsgText(VoiceIng_BaiduApiActivity.this, "导出翻译_" + DateUtils.getFilenameDateTime() + ".txt", "", json);
                                        }
                                    });

                                }

                                @Override
                                public void onErr(String string) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showToaststyle(VoiceIng_BaiduApiActivity.this, 1, string);
                                            closeLoading();
                                        }
                                    });

                                }
                            });
                        } else {
                            String json = translateStr;
                            System.out.println("--json------------------" + json);
                            //分享加缓存
                            ShareUtils.shareMsgText(VoiceIng_BaiduApiActivity.this, "导出翻译_" + DateUtils.getFilenameDateTime() + ".txt", "", json);
                        }
                    }
                });
                fanyi.setTextSize(14);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        promptDialog.showAlertSheet("", true, defalt,
                                yuantu,
                                fanyi);//上面的三个PromptButton
                    }
                }, 100);
                break;
            case R.id.tv_translate:
                // The panel opens with the loader visible and the text hidden. Either the cache
                // below or the server answer swaps the two.
                tvTranslateFather.setVisibility(View.VISIBLE);
                llLoadTranslate.setVisibility(View.VISIBLE);
                tvTranslateContent.setText("");
                tvTranslateContent.setVisibility(View.GONE);
                //加载之前缓存
                if (!translateStr.equals("") && recognizeResult.getText().toString().equals(oldTxt)) {
                    // The cached translation is shown when it is non-empty and was produced from
                    // the current text.
                    tvTranslateContent.setText(translateStr);
                    llLoadTranslate.setVisibility(View.GONE);
                    tvTranslateContent.setVisibility(View.VISIBLE);

                    return;
                }
                showLoading();

                // funYi answers through data or onErr, and both callbacks move to the main thread
                // before touching views.
                RecognizeService.funYi(VoiceIng_BaiduApiActivity.this, recognizeResult.getText().toString(), new RecognizeService.getData() {
                    @Override
                    public void data(final String daoBean) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                closeLoading();
                                // Only a non-null answer updates translateStr, oldTxt and the
                                // panel.
                                if (daoBean != null) {
                                    translateStr = daoBean;
                                    oldTxt = recognizeResult.getText().toString();
                                    handler.post(new Runnable() {
                                        public void run() {
                                            String json = translateStr;
                                            oldTxt = recognizeResult.getText().toString();
                                            System.out.println("--json------------------" + json);
                                            tvTranslateContent.setText(daoBean);
                                            llLoadTranslate.setVisibility(View.GONE);
                                            tvTranslateContent.setVisibility(View.VISIBLE);
                                        }
                                    });
                                }

                            }
                        });
                    }

                    @Override
                    public void onErr(String string) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                closeLoading();
                                ToastUtil.showToaststyle(VoiceIng_BaiduApiActivity.this, 1, string);
                            }
                        });

                    }
                });
                break;
        }
    }

    /**
     * Sets is_run so the next tick counts, locks the result box, starts or resumes the recorder,
     * then starts recognition 500 ms later on its own thread.
     */
    private void startRecorder() {
        RecordHelper.getInstance().setTxAudioRecord(true);//设置语音
        functionFather.setVisibility(View.GONE);
        is_run = true;

        recognizeResult.setFocusableInTouchMode(false);//禁止输入
        // The label holds the initial text only before the first pause. After that, stopOrStar has
        // set the resume label, so the recorder resumes the existing file.
        if (start.getText().toString().contains("开始录音")) {
            RecordManager.getInstance().start();
        } else {
            RecordManager.getInstance().resume();
        }
        start.setText("暂停录音");
        yinbo.setVisibility(View.VISIBLE);
        yinbo.start();
        // With no client, for example after a failed construction in initAAIClient, recording and
        // counting go on without recognition.
        if (aaiClient != null) {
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


    }

    private AAIClient aaiClient;
    private AbsCredentialProvider credentialProvider;
    private AudioRecognizeConfiguration audioRecognizeConfiguration;
    private AudioRecognizeRequest audioRecognizeRequest;
    private AudioRecognizeResultListener audioRecognizeResultlistener;
    private AudioRecognizeStateListener audioRecognizeStateListener;

    /**
     * Builds one request, one configuration and both listeners, then creates the client only when
     * aaiClient is null. Construction errors are printed and leave the client null. startRecorder
     * passes all four objects to startAudioRecognize, so this must run before the first start.
     */
    public void initAAIClient(String engineModelType) {
        /**
         * 配置设定：根据自身业务设定参数
         */
        AudioRecognizeRequest.Builder builder = new AudioRecognizeRequest.Builder();
        // Forced off here before TxAudioRecordDataSource is built; the state listener reads the
        // same field.
        isSaveAudioRecordFiles = false;//是否保存录音文件
        audioRecognizeRequest = builder.pcmAudioDataSource(new TxAudioRecordDataSource(isSaveAudioRecordFiles))  //通过实现AudioRecognizeDataSource，获取pcm音频流，在线版请设置为false
                .setEngineModelType(engineModelType)    // 设置引擎模型类型
                .setFilterDirty(0)  // 设置是否过滤脏话 0：不过滤脏话 1：过滤脏话 2：替换脏话为*
                .setFilterModal(0)  // 设置是否过语气词 （0：默认不过滤 1：部分过滤 2：严格过滤 ）
                .setFilterPunc(0)   // 设置是否过滤标点符号  （0：默认不过滤 1：过滤句末标点 2：过滤所有标点）
                .setConvert_num_mode(1) // 1：根据场景智能转换为阿拉伯数字；0：全部转为中文数字。
                .setNeedvad(1)      // 0：关闭vad，1：开启vad
                .build();
        audioRecognizeConfiguration = new AudioRecognizeConfiguration.Builder()
                .setSilentDetectTimeOut(false) //设置是否检测静音超时，在线版请设置为false
                .audioFlowSilenceTimeOut(5000) //  设置语音流识别时的语音中间间隔静音最大时间 ：（ms）
                .sliceTime(40)
                .minVolumeCallbackTime(100) //回调音量大小的时间间隔（ms）
                .build();

        // Slice results are partial text for the sentence in progress and replace the shown
        // partial through onMessage. Segment results are final and are appended through
        // endMessage.
        audioRecognizeResultlistener = new AudioRecognizeResultListener() {
            boolean dontHaveResult = true;

            @Override
            public void onSliceSuccess(AudioRecognizeRequest request, AudioRecognizeResult result, int seq) {  //返回音频流切片的结果
                if (dontHaveResult && !TextUtils.isEmpty(result.getText())) {
                    dontHaveResult = false;
                }
                onMessage(result.getText());
            }

            @Override
            public void onSegmentSuccess(AudioRecognizeRequest request, AudioRecognizeResult result, int seq) { //返回语音流识别的结果
                dontHaveResult = true;
                Log.e("TAG", "onSliceSuccess: " + result.getText());
                endMessage(result.getText());
            }

            @Override
            public void onSuccess(AudioRecognizeRequest request, String outputMsg) { //返回语音流识别的最终结果
            }

            @Override
            public void onFailure(AudioRecognizeRequest request, ClientException clientException, ServerException serverException, String message) {
                dontHaveResult = true;
            }
        };
        // Records the recording state in isRecording and currentRequestId. The PCM file fields are
        // used only while isSaveAudioRecordFiles is true.
        audioRecognizeStateListener = new AudioRecognizeStateListener() {

            /*--------------------------- 以下代码用于保存录音文件，如果不需要保存录音文件，可以不关注此部分代码 ---------------*/

            DataOutputStream dataOutputStream;
            String fileName = null;
            String filePath = null;
            ExecutorService mExecutorService;

            @Override
            public void onStartRecord(AudioRecognizeRequest request) {  //录音开始的回调
                currentRequestId = request.getRequestId();
                isRecording = true;//标记为正在录音状态
                if (isSaveAudioRecordFiles) {
                    if (mExecutorService == null) {
                        mExecutorService = Executors.newSingleThreadExecutor();
                    }
                    filePath = Environment.getExternalStorageDirectory().toString() + "/tencent_audio_sdk_cache";
                    fileName = System.currentTimeMillis() + ".pcm";
                    dataOutputStream = WavCache.creatPmcFileByPath(filePath, fileName);
                }
            }

            @Override
            public void onStopRecord(AudioRecognizeRequest request) {   //录音停止的回调
                isRecording = false; // 标记为停止录音状态
                if (isSaveAudioRecordFiles) {
                    mExecutorService.execute(new Runnable() {
                        @Override
                        public void run() {
                            WavCache.closeDataOutputStream(dataOutputStream);
                            WavCache.makePCMFileToWAVFile(filePath, fileName);
                        }
                    });

                }

            }

            @Override
            public void onNextAudioData(short[] audioDatas, int readBufferLength) {  //录音数据回调接口，如果设置的标准版，可以要需要将录音数据保存下来
                if (isSaveAudioRecordFiles) {
                    mExecutorService.execute(new Runnable() {
                        @Override
                        public void run() {
                            WavCache.savePcmData(dataOutputStream, audioDatas, readBufferLength);
                        }
                    });
                }
            }

            @Override
            public void onSilentDetectTimeOut() {  //静音超时回调，标准版可用

            }

            @Override
            public synchronized void onVoiceVolume(AudioRecognizeRequest request, int volume) {  //录音数据的音量回调

            }
        };

        // The client is created once and reused across start and pause cycles. initEngin clears it
        // beforehand so a new one is built for this screen.
        if (aaiClient == null) {
            try {
                // Both the provider and the client take the key from CommonConst. Integer.valueOf
                // throws on a non-numeric appid, and the catch absorbs it.
                credentialProvider = new LocalCredentialProvider(CommonConst.secretKey);
                aaiClient = new AAIClient(this, Integer.valueOf(CommonConst.appid), 0, CommonConst.secretId, CommonConst.secretKey, credentialProvider);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        AAILogger.disableInfo();
    }

    /**
     * Fetches tip texts. The two limit messages go into CommonConst for the tick's limit dialogs,
     * and the banner text goes into infoVipContent, with the banner hidden when that text is
     * empty. Called from onCreate, on each toggle, on each tenth second and from onStop.
     */
    public void tips() {
        NetManage.tips(VoiceIng_BaiduApiActivity.this, new Handler(), new GetLoad.postWork() {
            @Override
            public void postWorkSuccess(String json) {
                TipsBean bean = JsonUtil.parseJsonToBean(json, TipsBean.class);
                if (bean.getCode() == 200) {
                    CommonConst.tipAsrFreeLimit = bean.getData().getTipFunc().getTipAsrFreeLimit();
                    CommonConst.tipAsrVipLimit = bean.getData().getTipFunc().getTipAsrVipLimit();
                    infoVipContent.setText(bean.getData().getTipFunc().getTipAsr());
                    if (bean.getData().getTipFunc().getTipAsr().length() < 1) infoVipFather.setVisibility(View.GONE);
                }
            }

            @Override
            public void postWoekFail(String json) {

            }
        });
    }

    /**
     * Leaving the foreground sends a usage report for an existing session. Recording itself is not
     * paused here.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (useStamp > 0) {
            tips();
            NetManage.save(VoiceIng_BaiduApiActivity.this, new Handler(), "1", useStamp+"", time_i+"", null, null, null, new GetLoad.postWork() {
                @Override
                public void postWorkSuccess(String json) {
                    saveBean bean = JsonUtil.parseJsonToBean(json, saveBean.class);
                    if (bean.getCode() == 200) {
                        if (!bean.getData().isFlag()) {
                            String type = bean.getData().getType();
                            if (type != null) {
                                if (type.equals("VIP")) {
                                    showInfoDialog2(true, bean.getMsg(), "取消", "开通会员", null, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            startActivityForResult(new Intent(VoiceIng_BaiduApiActivity.this, BalanceActivity.class), intentRe);
                                        }
                                    });
                                } else {
                                    new AlertDialog.Builder(VoiceIng_BaiduApiActivity.this)
                                            .setCancelable(false)
                                            .setMessage(bean.getMsg())
                                            .setNegativeButton("确认", null)
                                            .show();
                                }
                            }
                        }
                    }
                }

                @Override
                public void postWoekFail(String json) {

                }
            });

        }
    }

    /**
     * Splits seconds into days, hours, minutes and seconds as two-digit fields, adding the day
     * field only from one day up. For example, 3725 gives 01:02:05 and 90061 gives 01:01:01:01.
     */
    public String secondToTime(long second) {
        long days = second / 86400;            //转换天数
        second = second % 86400;            //剩余秒数
        long hours = second / 3600;            //转换小时
        second = second % 3600;                //剩余秒数
        long minutes = second / 60;            //转换分钟
        second = second % 60;                //剩余秒数
        if (days > 0) {
            //大于等于一天
            return String.format("%02d", days) + ":" + String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", second);
        } else {
            //少于一天
            return String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", second);
        }
    }

    /**
     * Request 100 is the purchase screen. mActivity is set back to this activity and the tick is
     * run once after one second, after which it reschedules itself through the mActivity check.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                mActivity = this;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runnable.run();
                    }
                }, 1000);
                break;
        }
    }


    /**
     * Without a save, an active recording is first paused through a posted click. If nothing was
     * counted, the tick is removed and the activity closes at once. Otherwise a dialog asks, and
     * only its confirm button removes the tick and closes. After a save the activity closes
     * directly.
     */
    @Override
    public void finish() {
        if (!SaveFile) {
            llStar.post(new Runnable() {
                @Override
                public void run() {
                    if (is_run) llStar.performClick();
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
                    // Calls the superclass finish so that this override, which would ask again, is
                    // bypassed.
                    handler.removeCallbacks(runnable);
                    VoiceIng_BaiduApiActivity.super.finish();
                }
            });
        } else {
            super.finish();

        }
    }

    /**
     * Stops the shared recorder and deletes the file at CommonConst.recordApp if it exists.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        RecordManager.getInstance().stop();
        File file = new File(CommonConst.recordApp);
        if (file.exists()) {
            com.almefen.audio2Text.Utils.FileUtils.deleteFile(file.getAbsolutePath());
        }
    }

    //通知栏服务,开启
    public void startNotificationService(int state) {
        // Starts NotificationService2 with from set to 2 and the given state. stopOrStar sends 1
        // on every toggle and 0 on pause.
        Intent intent = new Intent(this, NotificationService2.class);
        intent.putExtra("from", 2);
        intent.putExtra("state", state);
        startService(intent);

    }

    /**
     * Partial text is not accumulated; each slice replaces the previous one. For example, allmsg
     * AB with slice C shows ABC, and a following slice CD shows ABCD.
     */
    public void onMessage(String s) {
        System.out.println("msg：" + s);
        showmsg = allmsg + s;
        tvhandler.post(tvrunnable);
    }

    public void endMessage(String s) {
        // Every multiple of ten is also a multiple of five, so the condition holds for segments 5,
        // 10, 15 and so on. Those segments are preceded by two br tags, and the rest are appended
        // directly.
        endNum++;
        TranslateStrlist.add("[0:0,0:" + time_i + "] " + s);
        if (endNum % 10 == 0 || endNum % 5 == 0) {//每5段换行
            allmsg += "<br><br>" + s;
        } else {
            allmsg += s;
        }

        // After a final segment the partial part is dropped, so showmsg becomes exactly allmsg.
        showmsg = allmsg;
        tvhandler.post(tvrunnable);
    }

    public void stopNotificationService() {
        stopService(new Intent(this, NotificationService2.class));
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Required by RecordDataListener; the recorded bytes are not used here.
     */
    @Override //录音数据回调
    public void onData(byte[] data) {

    }
}
