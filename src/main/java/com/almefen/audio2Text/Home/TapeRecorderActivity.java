/*
 * Records audio to MP3 through the RecordManager singleton while showing a live waveform and a
 * one-second elapsed timer, then saves the result under a name the user picks. onCreate configures
 * the recorder, builds the save dialog, registers the result and sound-level callbacks, and starts
 * the ticking runnable. The record/pause control goes through playClick and resolvePause, and the
 * label text of recordPause ("开始录音", "暂停", "继续") acts as the state that the other handlers read.
 * Saving stops the recorder, polls until the result callback sets keep and keepPath, then renames
 * that file into filePath's folder. finish asks before discarding an unsaved recording and stops
 * the notification service.
 */
package com.almefen.audio2Text.Home;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dravotra.ui.baseActivity;
import com.dravotra.utils.DialogUtils;
import com.dravotra.utils.GetLoad;
import com.zenbetro.filepicker.util.CacheUtils;
import com.zenbetro.filepicker.util.JsonUtil;
import com.almefen.audio2Text.Bean.TipsBean;
import com.almefen.audio2Text.Bean.UserInfo;
import com.almefen.audio2Text.Bean.orderCheck;
import com.almefen.audio2Text.Net.manage.NetManage;
import com.almefen.audio2Text.Net.request.file.FileUtil;
import com.almefen.audio2Text.R;
import com.almefen.audio2Text.Utils.DateUtils;
import com.almefen.audio2Text.Utils.ToastUtil;
import com.almefen.audio2Text.clip.FileUtils;
import com.almefen.audio2Text.mainActivity;
import com.almefen.audio2Text.me.LoginActivity;
import com.almefen.audio2Text.widget.AudioWaveView;
import com.almefen.audio2Text.widget.FindViewPro;
import com.almefen.audio2Text.wxapi.BalanceActivity;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TapeRecorderActivity extends baseActivity {
    /**
     * These view fields are filled in by the ButterKnife binder, so they must not be private or
     * final.
     */
    TextView tvSave;
    TextView infoVipContent;
    ImageView infoVipClose;
    LinearLayout infoVipFather;
    AudioWaveView audioWave;
    LinearLayout llBack;
    LinearLayout llSave;
    TextView recorderTimeStr;
    TextView recorderStateStr;
    Button record;
    ImageView ivRecordPause;
    TextView recordPause;
    LinearLayout llRecordPause;
    Button stop;
    Button play;
    Button reset;
    LinearLayout btnLayout;
    TextView playText;
    LinearLayout rootView;
    int duration;//总时长
    int curPosition;//当前进度
    FindViewPro findviewPro;
    /**
     * Built in onCreate as the app path plus "录音_", a timestamp and ".mp3". It supplies both the
     * default name shown in the save dialog and the folder that the renamed file lands in.
     * resolveResetPlay clears it to "".
     */
    private String filePath = null;
    /**
     * Set to true once the recording has been saved under its name. finish() then skips the
     * unsaved-recording prompt.
     */
    private boolean SaveFile = false;
    /**
     * This becomes true only after resolveRecord gets past directory creation, and false again in
     * resolveStopRecord. While it is false, resolvePause returns without doing anything.
     */
    boolean mIsRecord = false;
    boolean mIsPlay = false;
    private DialogUtils confirmShareDialog;
    private EditText confirmName;
    private TextView confirmTitle;
    /**
     * Holds the time in milliseconds of the last waveform redraw. Samples still accumulate on
     * every callback, but the view is redrawn only when more than 41 ms have passed.
     */
    private long t;
    private int mMaxSize;
    /**
     * Both are written only by the record result callback. The save dialog's poller waits for keep
     * to become true before it reads keepPath.
     */
    private String keepPath = null;
    private boolean keep = false;//是否处理完成
    private ArrayList<Short> dataList;
    TextView tv_info;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //录音时保持屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_recorder);
        // ButterKnife.bind must come after setContentView, and before tips() and the tv_info line,
        // because both of those use the bound fields.
        ButterKnife.bind(this);
        tips();
        // The hint text comes from the cache key "recorderTips". When nothing is cached, the
        // Chinese default shown here is used.
        tv_info.setText(CacheUtils.getString(this, "recorderTips", "录音机模式仅支持录音，若需转文字和翻译，可在录音结束后，在文件库中进行"));

        // The dialog is built once and reused. confirmName and confirmTitle are looked up only
        // when ll_save shows the dialog, and that always happens before its buttons can be tapped.
        confirmShareDialog = new DialogUtils.Builder(this)
                .view(R.layout.dialog_confirmlayout)
                .gravity(Gravity.CENTER)
                .cancelTouchout(false)
                .addViewOnclick(R.id.cancle, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmShareDialog.dismiss();
                    }
                })
                .addViewOnclick(R.id.down, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // stop() returns before the file is final. The result arrives later
                        // through onResult, which sets keep and keepPath.
                        RecordManager.getInstance().stop();
                        // 等待录音结果回调后再保存
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (keep == true) {
                                    if (confirmName.getText().length() > 0) {
                                        // 保存音频文件
                                        File file = new File(keepPath);
                                        File file2 = new File(filePath);
                                        // The file's name is replaced inside filePath and ".mp3"
                                        // is appended. For example, ".../录音_X.mp3" with the name
                                        // "会议" becomes ".../会议.mp3". String.replace changes every
                                        // occurrence of that name text in the path, not only the
                                        // last one.
                                        File file3 = new File(filePath.replace(file2.getName(), confirmName.getText().toString()) + ".mp3");
                                        // The recorder's output in the example directory is moved
                                        // to the new path. If renameTo returns false, the code
                                        // shows a toast and returns, so SaveFile stays false and
                                        // the dialog stays open.
                                        if (!file.renameTo(file3)) {
                                            Toast.makeText(TapeRecorderActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        // SaveFile is set before finish() is called, so the
                                        // override below skips the "not saved" prompt.
                                        SaveFile = true;
                                        FileUtils.scanFile(file3.getPath());
                                        confirmShareDialog.dismiss();
                                        //隐藏键盘
                                        InputMethodManager imm = (InputMethodManager) confirmName.getContext().getSystemService(INPUT_METHOD_SERVICE);
                                        imm.hideSoftInputFromWindow(confirmName.getWindowToken(), 0);
                                        finish();
                                        // After this screen closes, the main screen is switched to
                                        // position 1 through its static instance.
                                        mainActivity.mainActivity_2.selectPosition(1);
                                    }
                                } else {
                                    handler.postDelayed(this, 100);
                                }
                            }
                        }, 100);

                    }
                })
                .style(R.style.dialog)
                .build();
        resolveNormalUI();// 默认状态为normal状态
        // Starts the one-second ticker. It keeps reposting itself for the whole life of the
        // activity until onDestroy removes it.
        handler.postDelayed(runnable, TIME);
        RecordManager.getInstance().init(getApplication(), false);
        RecordManager.getInstance().changeFormat(RecordConfig.RecordFormat.MP3);//录制格式配置
        // Each call reads the current config, changes one value and writes it back. The four
        // settings therefore add up, and all of them are applied before any start().
        RecordManager.getInstance().changeRecordConfig(RecordManager.getInstance().getRecordConfig().setSampleRate(16000));//录制采样率配置
        RecordManager.getInstance().changeRecordConfig(RecordManager.getInstance().getRecordConfig().setEncodingConfig(2));//录制位宽配置
        RecordManager.getInstance().changeRecordConfig(RecordManager.getInstance().getRecordConfig().setOutputChannel(1));//录制音频通道配置
        RecordManager.getInstance().changeRecordConfig(RecordManager.getInstance().getRecordConfig().setOutBitRate(96));
        // The same path is also cached under "record_time".
        filePath = com.dravotra.utils.FileUtils.getAppPath() + "录音_" + DateUtils.getFilenameDateTime() + ".mp3";
        CacheUtils.setString(TapeRecorderActivity.this, "record_time", filePath);
        // This directory is created here and deleted as a whole in onDestroy.
        File saveFile = new File(CommonConst.recordApp);
        if (!saveFile.exists()) {
            saveFile.mkdirs();
        }
        // The recorder writes its own file under external storage at audio2Text/example/. That
        // file's path is what onResult later reports as keepPath.
        String recordDir = String.format(Locale.getDefault(), "%s/audio2Text/example/", Environment.getExternalStorageDirectory().getAbsolutePath());
        RecordManager.getInstance().changeRecordDir(recordDir);
        // Sets the gap between waveform samples to 1 dp in pixels, which is 3 px at density 3.0.
        final int offset = dip2px(this, 1);
        audioWave.setOffset(offset);
        // 录音完成回调
        RecordManager.getInstance().setRecordResultListener(new RecordResultListener() {
            @Override
            public void onResult(File result) {
                Log.e("ContentValues", "onResult: " + result.getPath());
                // 保存缓存库路径
                keepPath = result.getPath();
                keep = true;
            }
        });
        RecordManager.getInstance().setRecordSoundSizeListener(new RecordSoundSizeListener() {
            @Override
            public void onSoundSize(int soundSize) {
                // This caps the waveform list at one sample per offset across the screen width.
                // With 1080 px and an offset of 3, the oldest sample is dropped once the size
                // passes 360, so the list settles at 361 entries.
                if (getScreenWidth(TapeRecorderActivity.this) / offset < audioWave.getRecList().size()) {
                    audioWave.getRecList().remove(0);
                }
                // The level is shifted and scaled before it is stored. A sound size of 40 gives
                // (40 - 25) * 5 = 75, and 20 gives -25.
                audioWave.getRecList().add((short) (((short) (soundSize - 25)) * 5));
                if (System.currentTimeMillis() - t > 41) {
                    t = System.currentTimeMillis();
                    audioWave.change(audioWave.getRecList());
                }

            }
        });
    }
    /**
     * Fetches the tips over the network. On code 200, it puts the record tip into the banner and
     * hides the banner if the tip is empty. A failure leaves the banner unchanged.
     */
    public void tips() {
        NetManage.tips(TapeRecorderActivity.this, new Handler(), new GetLoad.postWork() {

            @Override
            public void postWorkSuccess(String jsonText) {
                TipsBean tipsBean = JsonUtil.parseJsonToBean(jsonText, TipsBean.class);
                if (tipsBean.getCode() == 200) {
                    infoVipContent.setText(tipsBean.getData().getTipFunc().getTipRecord());
                    if (tipsBean.getData().getTipFunc().getTipRecord().length() < 1) {
                        infoVipFather.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void postWoekFail(String error) {
            }
        });
    }
    /**
     * The prompt appears only when nothing has been saved and the waveform has received at least
     * one sample. Confirming deletes the file at filePath, stops the service if it is running, and
     * calls the base finish through TapeRecorderActivity.super, so this override does not prompt
     * again.
     */
    @Override
    public void finish() {
        if (SaveFile == false && audioWave.getRecList().size() != 0) {
            showInfoDialog("录音未保存，您确定要退出吗？",
                    "取消",
                    "确定",
                    null,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            File file = new File(filePath);
                            file.delete();
                            if (serverIsRunning("com.almefen.audio2Text.Home.NotificationService")) {
                                stopNotificationService();
                            }
                            TapeRecorderActivity.super.finish();
                        }
                    });
        } else {
            if (serverIsRunning("com.almefen.audio2Text.Home.NotificationService")) {
                stopNotificationService();
            }
            super.finish();
        }
    }

    //判断服务是否开启
    private boolean serverIsRunning(String serviceName) {
        boolean isWork = false;
        // 获取活动管理器
        ActivityManager myManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // 获取所有开启的服务
        List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(Integer.MAX_VALUE);
        if (runningService.size() <= 0) {
            return isWork;
        }
        for (ActivityManager.RunningServiceInfo service : runningService) {
            // 得到所有正在工作的服务的名字
            if (serviceName.equals(service.service.getClassName())) {
                isWork = true;
            }
        }
        return isWork;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(runnable);
        if (mIsRecord) {
            resolveStopRecord();
        }
        File file = new File(CommonConst.recordApp);
        if (file.exists()) {
            com.dravotra.utils.FileUtils.deleteFile(file.getPath());
        }
    }

    /**
     * Shared click handler for the bound views. Ids that are not listed here fall through to
     * default and are ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.info_vip_close:
                infoVipFather.setVisibility(View.GONE);
                break;
            case R.id.info_vip_father:
                // isVip is refreshed on every onResume by odercheck, so this check uses the most
                // recent server answer it has received.
                if (!CommonConst.isVip) {
                    startActivity(new Intent(this, BalanceActivity.class));
                }
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.reset:
                //mIsRecord为true时，表示当前正在录音
                resolveResetPlay();
                break;
            case R.id.ll_recordPause:
                // Before toggling, the handler checks the notification setting and battery
                // optimization. playClick runs through the onAgree callback or when the settings
                // call returns true. On the notifications-enabled path, it runs when
                // ignoreBatteryOptimization is true or when toIntnt returns true.
                if (!com.dravotra.utils.FileUtils.isNotificationEnabled(TapeRecorderActivity.this)) {
                    if (FileUtil.openNotificationSettingsForApp(TapeRecorderActivity.this,new FileUtil.noOk() {
                        @Override
                        public void onAgree() {
                            if (!com.dravotra.utils.FileUtils.ignoreBatteryOptimization(TapeRecorderActivity.this)) {
                                if (com.dravotra.utils.FileUtils.toIntnt(TapeRecorderActivity.this)) {
                                    playClick();
                                }
                            } else {
                                playClick();
                            }
                        }
                    })) {
                        playClick();
                    }
                } else {
                    if (!com.dravotra.utils.FileUtils.ignoreBatteryOptimization(TapeRecorderActivity.this)) {
                        if (com.dravotra.utils.FileUtils.toIntnt(TapeRecorderActivity.this)) {
                            playClick();
                        }
                    } else {
                        playClick();
                    }
                }
                break;
            case R.id.ll_save:
                // The label encodes the state. "开始录音" means recording never started, "暂停" means it
                // is recording, and "继续" means it is paused. A running recording is paused before
                // the dialog opens.
                if (recordPause.getText().equals("开始录音")) {
                    ToastUtil.showToaststyle(TapeRecorderActivity.this, 2, "尚未开始录音");
                    return;
                }
                if (recordPause.getText().equals("暂停")) {
                    resolvePause();
                }
                confirmShareDialog.show();
                confirmTitle = (TextView) confirmShareDialog.findViewById(R.id.confirm_title);
                confirmName = (EditText) confirmShareDialog.findViewById(R.id.confirm_name);
                // The name field is prefilled with filePath's file name without ".mp3", for
                // example "录音_<time>".
                confirmName.setText(new File(filePath).getName().replace(".mp3", ""));
                break;
            default:
                break;
        }
    }

    /**
     * From the initial label, this starts recording. If resolveRecord fails to create its
     * directory, mIsRecord stays false and the UI is left unchanged. From any other label, it
     * toggles between pause and resume.
     */
    private void playClick() {
        if (recordPause.getText().equals("开始录音")) {
            resolveRecord();
            if (!mIsRecord) {
                return;
            }
            // is_run is what makes the ticker count seconds and show "录音中".
            is_run = true;
            recordPause.setText("暂停");
            ivRecordPause.setImageResource(R.mipmap.icon_recording2);
            findviewPro.starAnim(true);
        } else {
            resolvePause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        odercheck();
    }

    /**
     * Stores the server's VIP flag in CommonConst.isVip. A failure leaves the previous value in
     * place.
     */
    private void odercheck() {
        NetManage.ordercheck(TapeRecorderActivity.this, new Handler(), new GetLoad.postWork() {
            @Override
            public void postWorkSuccess(String jsonText) {
                orderCheck orderCheck = JsonUtil.parseJsonToBean(jsonText, orderCheck.class);
                CommonConst.isVip = orderCheck.getData().isVip();
            }

            @Override
            public void postWoekFail(String error) {
            }
        });
    }

    /**
     * Splits seconds into days, hours, minutes and seconds, each padded to two digits. For
     * example, 3725 gives "01:02:05", and 90061 gives "01:01:01:01" because the day field appears
     * only when days is greater than zero.
     */
    public static String secondToTime(long second) {
        long days = second / 86400;            //转换天数
        second = second % 86400;            //剩余秒数
        long hours = second / 3600;            //转换小时
        second = second % 3600;                //剩余秒数
        long minutes = second / 60;            //转换分钟
        second = second % 60;                //剩余秒数
        if (days > 0) {
            return String.format("%02d", days)+":"+String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", second);
        } else {
            return String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", second);
        }
    }
    /**
     * mIsRecord is set last, only after the app directory exists or has been created. If mkdirs
     * fails, the method shows a toast and returns before the service or the recorder is started.
     */
    public void resolveRecord() {
        //判断录音保存的目录是否存在
        File file = new File(com.dravotra.utils.FileUtils.getAppPath());
        if (!file.exists()) {
            boolean mkdirs = file.mkdirs();
            if (!mkdirs) {
                Toast.makeText(this, "创建文件失败", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // The notification service is started before the recorder itself starts.
        startNotificationService();
        RecordManager.getInstance().start();
        audioWave.startView();
        resolveRecordUI();
        mIsRecord = true;
    }

    private void sendData(byte[] data, int fftResult) {
        if (dataList != null) {
            int length = fftResult / mWaveSpeed;
            short form = 0;
            short peak = 0;
            for (short i = 0; i < length; i++) {
                short fuzhi = 0;
                short min = 1000;
                for (short j = form; j < form + mWaveSpeed; j++) {
                    if (data[j] > fuzhi) {
                        fuzhi = (short) data[j];
                        peak = fuzhi;
                    } else if (data[j] < min) {
                        min = (short) data[j];
                    }
                }

                if (dataList.size() > mMaxSize) {
                    dataList.remove(0);
                }
                dataList.add(peak);
                form = (short) (form + mWaveSpeed);
            }
        }
    }

    /**
     * Called from onDestroy while recording is active. A recorder that is not idle is paused and
     * then stopped, which delivers the result callback. The service is stopped in every case.
     */
    private void resolveStopRecord() {
        resolveStopUI();
        // A recording that is running or paused is stopped here. The notification
        // service is stopped either way.
        if (RecordManager.getInstance() != null && RecordManager.getInstance().getState() != RecordHelper.RecordState.IDLE) {
            RecordManager.getInstance().pause();
            RecordManager.getInstance().stop();
            audioWave.stopView();
        }
        mIsRecord = false;
        recordPause.setText("暂停");
        stopNotificationService();
    }

    private void resolveError() {
        resolveNormalUI();
        com.dravotra.utils.FileUtils.deleteFile(filePath);
        filePath = "";
        if (RecordManager.getInstance() != null && RecordManager.getInstance().getState() == RecordHelper.RecordState.RECORDING) {
            RecordManager.getInstance().stop();
            audioWave.stopView();
        }
        stopNotificationService();
    }

    /**
     * Clears filePath and restores the button states. It leaves the recorder, the ticker and the
     * waveform untouched.
     */
    private void resolveResetPlay() {
        filePath = "";
        resolveNormalUI();
    }

    /**
     * The direction of the toggle comes from RecordManager's own state, not from the label. PAUSE
     * resumes the recording, and any other state pauses it.
     */
    public void resolvePause() {
        if (!mIsRecord) return;
        // This preset is overwritten by resolveRecordUI on the resume branch, so it stays in
        // effect only when pausing.
        resolvePauseUI();
        boolean isPause = RecordManager.getInstance().getState() == RecordHelper.RecordState.PAUSE;
        if (isPause) {
            resolveRecordUI();
            //恢复录音
            audioWave.setPause(false);
            RecordManager.getInstance().resume();
            recordPause.setText("暂停");
            findviewPro.starAnim(true);
            ivRecordPause.setImageResource(R.mipmap.icon_recording2);
            is_run = true;
        } else {
            findviewPro.starAnim(false);
            audioWave.setPause(true);
            RecordManager.getInstance().pause();
            recordPause.setText("继续");
            ivRecordPause.setImageResource(R.mipmap.icon_recording1);
            is_run = false;
        }
        Log.e("TAG", "resolvePause: " + isPause);
    }

    private String toTime(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
        return formatter.format(time);
    }

    private void resolveNormalUI() {
        record.setEnabled(true);
        recordPause.setEnabled(false);
        recordPause.setEnabled(true);
        stop.setEnabled(false);
        play.setEnabled(false);
        reset.setEnabled(false);
    }

    /**
     * Enabled-state preset for recording: only the pause control and stop are enabled.
     */
    private void resolveRecordUI() {
        record.setEnabled(false);
        recordPause.setEnabled(true);
        stop.setEnabled(true);
        play.setEnabled(false);
        reset.setEnabled(false);
    }

    /**
     * Enabled-state preset after stopping: record, play and reset are enabled, and pause and stop
     * are not.
     */
    private void resolveStopUI() {
        record.setEnabled(true);
        stop.setEnabled(false);
        recordPause.setEnabled(false);
        play.setEnabled(true);
        reset.setEnabled(true);
    }

    private void resolvePlayUI() {
        record.setEnabled(false);
        stop.setEnabled(false);
        recordPause.setEnabled(false);
        play.setEnabled(true);
        reset.setEnabled(true);
    }

    private void resolvePauseUI() {
        record.setEnabled(false);
        recordPause.setEnabled(true);
        stop.setEnabled(false);
        play.setEnabled(false);
        reset.setEnabled(false);
    }

    /**
     * Returns the default display's width in pixels. It is read on every sound-level callback to
     * cap the waveform length.
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example, 1
     * dp at density 2.75 is 3.25, which becomes 3.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * i counts elapsed recording seconds. It increases only on ticks where is_run is true, so
     * paused time is not counted.
     */
    private long i = 0;
    private int TIME = 1000;
    public boolean is_run = false; // 是否启动了
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                // The runnable reposts itself first, so an exception in the rest of the body does
                // not stop the ticker.
                handler.postDelayed(this, TIME);
                if (is_run) {
                    // Applies to guests, meaning an empty or null nickname. Once i / 60 reaches
                    // maxRecordLen (300 seconds when the limit is 5), it clicks the pause control
                    // through the normal handler and offers a login screen.
                    if ((UserInfo.getNickname() == null || UserInfo.getNickname().equals("")) && i / 60 >= CommonConst.maxRecordLen) {
                        llRecordPause.performClick();
                        showInfoDialog2("仅支持" + CommonConst.maxRecordLen + "分钟以内的录音，支持更长录音需要登录微信！\n如有疑问可转到：我的 > 联系客服！",
                                " 取消",
                                "登录",
                                null,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(TapeRecorderActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                    }
                                });
                    }
                    // The display is shown before i is incremented, so the first tick shows
                    // 00:00:00.
                    recorderTimeStr.setText("" + secondToTime(i++));
                    String x = "..";
                    // The trailing dots alternate on each tick between "录音中..." for odd i and
                    // "录音中.. " for even i.
                    if (i % 2 == 0) {
                        x = ". ";
                    }
                    recorderStateStr.setText("录音中." + x);
                } else {
                    recorderStateStr.setText("暂停中");
                }
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println("exception...");
            }
        }
    };

    public void startNotificationService() {
        Intent intent = new Intent(this, NotificationService.class);
        // From Android O onward, the service is started with startForegroundService. The service
        // must then call startForeground shortly after it starts, or the system stops the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    public void stopNotificationService() {
        Intent intent = new Intent(this, NotificationService.class);
        stopService(intent);
    }
    private int mWaveSpeed = 300;
}
