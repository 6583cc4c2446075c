/*
 * Runs one speech-to-text recording session. ll_star clicks alternate between asking the server
 * through NetManage.save whether a start is allowed and pausing; the inherited start()/stop()
 * drive recognition, and onEvent writes the text into recognizeResult. A Handler loop ticking
 * every TIME ms counts running seconds in time_i, enforces the free or VIP limit and reports usage
 * every ten seconds under the useStamp of the first start attempt. Each pause copies outfile.pcm
 * into a segment listed in wavList, and the save dialog merges them into one WAV, renames it and
 * caches a FileBean. finish() guards unsaved audio.
 */
package com.almefen.audio2Text.Home;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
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

import com.baidu.aip.asrwakeup3.core.mini.ActivityMiniRecog;
import com.dravotra.utils.DialogUtils;
import com.dravotra.utils.FileUtils;
import com.dravotra.utils.GetLoad;
import com.zenbetro.filepicker.util.JsonUtil;
import com.almefen.audio2Text.Bean.FileBean;
import com.almefen.audio2Text.Bean.TipsBean;
import com.almefen.audio2Text.Bean.logparamsBean;
import com.almefen.audio2Text.Bean.orderCheck;
import com.almefen.audio2Text.Bean.paramsBean;
import com.almefen.audio2Text.Bean.saveBean;
import com.almefen.audio2Text.File.FileView;
import com.almefen.audio2Text.Net.manage.NetManage;
import com.almefen.audio2Text.R;
import com.almefen.audio2Text.Utils.DateUtils;
import com.almefen.audio2Text.Utils.Pcm2Wav;
import com.almefen.audio2Text.Utils.RecognizeService;
import com.almefen.audio2Text.Utils.ShareUtils;
import com.almefen.audio2Text.Utils.ToastUtil;
import com.almefen.audio2Text.Utils.VoisePlayingIcon;
import com.almefen.audio2Text.Utils.dataCacheUtils;
import com.almefen.audio2Text.mainActivity;
import com.almefen.audio2Text.wxapi.BalanceActivity;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

public class VoiceIng_Baidu_Activity extends ActivityMiniRecog {
    /**
     * Stays 0 until the first ll_star start attempt, then holds the System.currentTimeMillis() of
     * that click for the rest of the activity. Every NetManage.save call sends it, and the tick,
     * pause and onStop reports are skipped while it is still 0.
     */
    private long useStamp = 0;
    /**
     * Flipped by every ll_star click before the server has approved a start. It is reset to false
     * when the start is refused or the request fails, so the next click tries to start again.
     */
    private boolean isStar = false;
    /**
     * Minutes a VIP may record; copied from CommonConst in onCreate and compared as vipAsrSpeakLen
     * * 60 against the second counter time_i.
     */
    public int vipAsrSpeakLen = 0;
    /**
     * Chooses which limit the tick applies; copied from CommonConst in onCreate, overwritten by
     * odercheck on every onResume, and read by onViewClicked to decide whether the banner opens
     * BalanceActivity.
     */
    private boolean isVip;
    /**
     * Paths of the .pcm segment copies in the order they were made, one per pause plus one at save
     * time if still recording; the save dialog merges them in this order and a confirmed unsaved
     * exit deletes them.
     */
    private ArrayList<String> wavList = new ArrayList<>();
    private long totalRxBytes = 0;
    private long curRxBytes = 0;
    /**
     * These view fields have no access modifier so VoiceIng_Baidu_Activity$$ViewBinder in the same
     * package can assign them during ButterKnife.bind; they are null until onCreate's bind call.
     */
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
    LinearLayout llLoadTranslate;
    TextView tvTranslateContent;
    ScrollView tvTranslateFather;
    LinearLayout tvTranslate;
    LinearLayout tvCopy;
    LinearLayout tvExport;
    LinearLayout functionFather;
    ImageView starImg;
    TextView start;
    LinearLayout llStar;
    Button cancel;
    Button test;
    LinearLayout l2;
    VoisePlayingIcon yinbo;
    private boolean SaveFile = false;
    /**
     * Set once in onCreate and never changed; the merge writes here, and the save dialog prefills
     * its name field from this file name.
     */
    private String savePath = "";
    /**
     * Empty until a tv_translate request succeeds; export English shares it directly when it is
     * not empty instead of translating again.
     */
    private String translateStr = "";
    private DialogUtils confirmShareDialog;
    private TextView confirmTitle;
    /**
     * Looked up from the dialog on each ll_save click, so it is null until the first one; the
     * dialog's down handler reads it.
     */
    private EditText confirmName;
    /**
     * Seconds of running recording, raised once per tick only while is_run is true and never
     * reset. The time limits and server reports therefore cover all segments together. A value <=
     * 0 is the nothing-recorded test in the save dialog and finish().
     */
    private long time_i = 0;
    /**
     * Tick period in milliseconds; each tick counts one second, so time_i means seconds only while
     * this stays 1000.
     */
    private int TIME = 1000;
    /**
     * True from startRecorder until the pause branch of OnClicked. The tick counts and animates
     * only while it is true, and the save, finish and timer paths test it to decide whether a
     * pause click is needed.
     */
    public boolean is_run = false;
    private String contentStr;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the activity, the main thread; the tick loop and translation results run through
     * it.
     */
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Reposting before anything else keeps the loop alive at one tick per TIME
                // whichever branch below returns or throws; only finish() cancels it with
                // removeCallbacks.
                handler.postDelayed(this, TIME);
                if (is_run) {
                    if(!isVip){
                        // The check comes before the increment. With maxAsrSpeakLen 5, ticks raise
                        // time_i from 0 to 300, and the next running tick, seeing 300 >= 300,
                        // pauses and shows the free-limit text held in CommonConst.
                        if ((time_i) >= CommonConst.maxAsrSpeakLen * 60) {
                            // The click takes the pause branch of OnClicked because isStar is true
                            // while recording; that branch already clears is_run and copies the
                            // segment.
                            llStar.performClick();
                            is_run = false;
                            showInfoDialog(CommonConst.tipAsrFreeLimit
                                    , "取消", "购买", null, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            startActivity(new Intent(VoiceIng_Baidu_Activity.this, BalanceActivity.class));
                                        }
                                    });
                            return;
                        }
                    }else {
                        // Same check against the VIP minutes; for example vipAsrSpeakLen 0 makes
                        // the first running tick pause. Here is_run is cleared only by the pause
                        // branch the click runs.
                        if ((time_i) >= vipAsrSpeakLen * 60) {
                            llStar.performClick();
                            showInfoDialog(CommonConst.tipAsrVipLimit
                                    , "取消", "好的", null, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    });
                            return;
                        }
                    }

                    // Shows the value before incrementing: the first running tick displays
                    // 00:00:00 and leaves time_i at 1.
                    stateTime.setText(secondToTime(time_i++));
                    String s = "..";
                    // Alternates the trailing dots on each tick, using the already incremented
                    // count.
                    if (time_i % 2 == 0) {
                        s = ". ";
                    }
                    recorderStateStr.setText("录音识别中." + s);

                    // Fires when the incremented count reaches 10, 20, 30 and so on, that is about
                    // every ten running seconds, refreshing the tips and reporting the elapsed
                    // seconds.
                    if (time_i % 10 == 0) {
                        if(useStamp>0) {
                            tips();
                            NetManage.save(VoiceIng_Baidu_Activity.this, new Handler(), "1", useStamp + "", time_i + "", null, null,null, new GetLoad.postWork() {
                                @Override
                                public void postWorkSuccess(String doPost) {
                                    saveBean saveBean = JsonUtil.parseJsonToBean(doPost, saveBean.class);
                                    // Continuing needs code 200 together with a true flag; any
                                    // other answer pauses recording if it is still running.
                                    if (saveBean.getCode() == 200 && saveBean.getData().isFlag()) {
                                    } else {
                                        if (is_run) {
                                            llStar.performClick();
                                        }
                                        // A type of VIP offers BalanceActivity, any other non-null
                                        // type shows the server message in a plain dialog, and a
                                        // null type shows nothing.
                                        String type = saveBean.getData().getType();
                                        if (type != null) {
                                            if (type.equals("VIP")) {
                                                showInfoDialog2(saveBean.getMsg()
                                                        , "取消", "开通会员", null, new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                startActivity(new Intent(VoiceIng_Baidu_Activity.this, BalanceActivity.class));
                                                            }
                                                        });
                                            } else {
                                                new AlertDialog.Builder(VoiceIng_Baidu_Activity.this)
                                                        .setCancelable(false)
                                                        .setMessage(saveBean.getMsg())
                                                        .setNegativeButton("确认", null)
                                                        .show();
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void postWoekFail(String ex) {
                                }
                            });
                        }
                    }
                } else {
                    recorderStateStr.setText("暂停中");
                }
            } catch (Exception e) {
                // Exceptions inside a tick are only printed; since the repost already happened,
                // the next tick still runs.
                e.printStackTrace();
                System.out.println("exception...");
            }
        }
    };
    /**
     * Holds the most recent final_result parsed in onEvent.
     */
    private paramsBean paramsBean;
    /**
     * One request code serves the whole batch asked for in checkPermissions.
     */
    final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which throws on any missing view id.
        setContentView(R.layout.activity_voice_ing);
        ButterKnife.bind(this);

        // Starts from the cached VIP state and VIP minutes; onResume then refreshes isVip from the
        // server.
        isVip= CommonConst.isVip;
        vipAsrSpeakLen = CommonConst.vipAsrSpeakLen;
        tips();

        // The tick loop starts one TIME after creation and keeps running for the activity's life,
        // counting only while is_run is true.
        handler.postDelayed(runnable, TIME);

        checkPermissions();
        llSave.setVisibility(View.VISIBLE);
        // The name includes DateUtils.getFilenameDateTime() taken at creation; the save dialog
        // later offers it without the .wav suffix.
        savePath = FileUtils.getAppPath() + "录音识别_" + DateUtils.getFilenameDateTime() + ".wav";

        confirmShareDialog = new DialogUtils.Builder(this)
                .view(R.layout.dialog_confirmlayout)
                .gravity(Gravity.CENTER)
                .cancelTouchout(false)
                .addViewOnclick(R.id.cancle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing the dialog keeps the session; a recording already paused by
                        // ll_save stays paused.
                        confirmShareDialog.dismiss();
                    }
                })
                .addViewOnclick(R.id.down, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The loading dialog is dismissed on every exit from this handler, success
                        // or failure.
                        loadingDialog.show();
                        try {
                            // Nothing was counted, so the save is refused with a toast before any
                            // file work.
                            if (time_i <= 0) {
                                ToastUtil.showToaststyle(VoiceIng_Baidu_Activity.this, 2, "未发现在语音！");
                                loadingDialog.dismiss();
                                return;
                            }
                            // While isStar is still true the live outfile.pcm has not been copied
                            // by a pause, so it is added as the last segment before merging.
                            if(isStar) {
                                String fileName = FileUtils.getAppPath(".baiduing") + "_" + DateUtils.getFilenameDateTime() + ".pcm";
                                Pcm2Wav.copyFileUsingFileStreams(Environment.getExternalStorageDirectory() + "/outfile.pcm", fileName);
                                wavList.add(fileName);
                            }
                            // Concatenates the segments in wavList order into the WAV at savePath.
                            Pcm2Wav.mergePCMFilesToWAVFile(wavList, savePath);

                            File file = new File(savePath);


                            // Swaps the file-name part of savePath for the typed name and appends
                            // .wav. For example, ".../录音识别_X.wav" with the name "a" becomes
                            // ".../a.wav". If the name is empty, this returns after the WAV file
                            // already exists.
                            if (confirmName.getText().length() > 0) {
                                File recordFile = new File(savePath);
                                String rePath = savePath.replace(recordFile.getName(), confirmName.getText().toString());
                                if (!recordFile.renameTo(file = new File(rePath + ".wav"))) {
                                    throw new IOException("rename failed: " + rePath);
                                }
                            } else {
                                ToastUtil.showToaststyle(VoiceIng_Baidu_Activity.this, 2, "文件名不能为空");
                                loadingDialog.dismiss();
                                return;
                            }
                            // The cached entry records the renamed file.
                            CommonConst.insertOrReplace(VoiceIng_Baidu_Activity.this, new FileBean(file.getPath(), recognizeResult.getText().toString(), "2", "", false, "", "", "", "", 0, 0, 0, 0, 0, false, "", ""));
                        } catch (Exception e) {
                            // Any failure in copying, merging or renaming lands here; SaveFile
                            // stays false, so leaving later still asks about unsaved audio.
                            e.printStackTrace();
                            ToastUtil.showToaststyle(VoiceIng_Baidu_Activity.this, 2, "保存失败");
                            loadingDialog.dismiss();
                            return;
                        }

                        loadingDialog.dismiss();
                        // Set only after a successful save, so finish() closes without the
                        // unsaved-recording prompt.
                        SaveFile = true;
                        // finish() sees SaveFile true and closes directly; the main activity is
                        // then switched to position 1.
                        finish();
                        mainActivity.mainActivity_2.selectPosition(1);
                    }
                }).style(R.style.dialog).build();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecking on every resume picks up a VIP purchase made in BalanceActivity, which the
        // limit dialogs open.
        odercheck();
    }

    /**
     * Overwrites both CommonConst.isVip and the local isVip with the server answer. vipAsrSpeakLen
     * is not refreshed here, and a failed request keeps the previous values.
     */
    private void odercheck() {
        NetManage.ordercheck(this, new Handler(), new GetLoad.postWork() {
            @Override
            public void postWorkSuccess(String doPost) {
                CommonConst.isVip = JsonUtil.parseJsonToBean(doPost, orderCheck.class).getData().isVip();
                isVip = CommonConst.isVip;
            }

            @Override
            public void postWoekFail(String ex) {

            }
        });
    }

    /**
     * Receives ll_back, ll_save and ll_star clicks from the binder's debouncing listeners, plus
     * the llStar.performClick calls made by the tick, save and finish paths.
     */
    public void OnClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // May not close at once, since finish() can show an unsaved-recording prompt.
                finish();
                break;
            case R.id.ll_save:
                confirmShareDialog.show();
                // Pauses a running recording before naming the file. Posting lets the debounce
                // reset queued by this ll_save click run first; a direct performClick would be
                // dropped by the shared flag.
                llStar.post(new Runnable() {
                    @Override
                    public void run() {
                        if (is_run) {
                            llStar.performClick();
                        }
                    }
                });
                // The dialog's views are looked up after show() on every click.
                confirmTitle = (TextView) confirmShareDialog.findViewById(R.id.confirm_title);
                confirmName = (EditText) confirmShareDialog.findViewById(R.id.confirm_name);
                // Prefills the name without the suffix, so name_T.wav becomes name_T;
                // String.replace removes every .wav occurrence.
                confirmName.setText(new File(savePath).getName().replace(".wav", ""));
                break;
            case R.id.ll_star:
                // isStar flips on every click, so after the toggle true means the user asked to
                // start and false means pause.
                isStar = !isStar;
                tips();
                if (isStar) {
                    // Only a button reading 开始录音 or 继续录音 sends a start request; with any other
                    // label the click does nothing beyond the toggle and the tips refresh.
                    if(start.getText().equals("开始录音") || start.getText().equals("继续录音")) {
                        loadingDialog.show();
                        // Taken at the first start attempt only, so every later report uses the
                        // same stamp.
                        if(useStamp == 0) {
                            useStamp = System.currentTimeMillis();
                        }
                        // Recording begins only after the server approves with code 200 and a true
                        // flag; the loading dialog covers the screen meanwhile.
                        NetManage.save(VoiceIng_Baidu_Activity.this, new Handler(), "1", useStamp + "", time_i + "", null, null,null, new GetLoad.postWork() {
                            @Override
                            public void postWorkSuccess(String doPost) {
                                loadingDialog.dismiss();
                                saveBean saveBean = JsonUtil.parseJsonToBean(doPost, saveBean.class);
                                if (saveBean.getCode() == 200 && saveBean.getData().isFlag()) {
                                    startRecorder();
                                } else {
                                    isStar = false;
                                    String type = saveBean.getData().getType();
                                    if (type != null) {
                                        if (type.equals("VIP")) {
                                            showInfoDialog2(saveBean.getMsg()
                                                    , "取消", "开通会员", null, new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            startActivity(new Intent(VoiceIng_Baidu_Activity.this, BalanceActivity.class));
                                                        }
                                                    });
                                        } else {
                                            new AlertDialog.Builder(VoiceIng_Baidu_Activity.this)
                                                    .setCancelable(false)
                                                    .setMessage(saveBean.getMsg())
                                                    .setNegativeButton("确认", null)
                                                    .show();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void postWoekFail(String ex) {
                                loadingDialog.dismiss();
                                isStar = false;
                            }
                        });
                    }
                    //开始录音
                } else {
                    // Pause: shows the function buttons again, stops the counter, relabels the
                    // button for resuming, hides the wave icon and makes the text editable.
                    functionFather.setVisibility(View.VISIBLE);
                    is_run = false;
                    start.setText("继续录音");
                    yinbo.setVisibility(View.GONE);
                    yinbo.stop();
                    recognizeResult.setFocusableInTouchMode(true);
                    //暂停录音
                    stop();

                    // Each pause copies outfile.pcm into a new timestamped .pcm file and lists it.
                    // A failed copy is only printed, and that segment is not listed.
                    try {
                        String fileName = FileUtils.getAppPath(".baiduing") + "_" + DateUtils.getFilenameDateTime() + ".pcm";
                        Pcm2Wav.copyFileUsingFileStreams(Environment.getExternalStorageDirectory() + "/outfile.pcm", fileName);
                        wavList.add(fileName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Reports the elapsed seconds at pause. Only code 200 with a false flag shows
                    // a dialog here; unlike the tick report, other codes show nothing.
                    if(useStamp > 0) {
                        NetManage.save(VoiceIng_Baidu_Activity.this, new Handler(), "1", useStamp + "", time_i + "", null, null,null, new GetLoad.postWork() {
                            @Override
                            public void postWorkSuccess(String doPost) {
                                saveBean saveBean = JsonUtil.parseJsonToBean(doPost, saveBean.class);
                                if (saveBean.getCode() == 200 && !saveBean.getData().isFlag()) {
                                    String type = saveBean.getData().getType();
                                    if (type != null) {
                                        if (type.equals("VIP")) {
                                            showInfoDialog2(saveBean.getMsg()
                                                    , "取消", "开通会员", null, new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            startActivity(new Intent(VoiceIng_Baidu_Activity.this, BalanceActivity.class));
                                                        }
                                                    });
                                        } else {
                                            new AlertDialog.Builder(VoiceIng_Baidu_Activity.this)
                                                    .setCancelable(false)
                                                    .setMessage(saveBean.getMsg())
                                                    .setNegativeButton("确认", null)
                                                    .show();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void postWoekFail(String ex) {
                            }
                        });
                    }
                }
                break;
        }
    }

    public void onViewClicked(View view) {
        // Except for the banner close, the banner itself and content_close, each action needs
        // recognized text; an empty text box only shows a toast.
        if( R.id.info_vip_close != view.getId() && R.id.info_vip_father != view.getId() && R.id.content_close != view.getId()) {
            if (recognizeResult.getText().length() < 1) {
                ToastUtil.showToaststyle(VoiceIng_Baidu_Activity.this, 1, "请先录音识别文字");
                return;
            }
        }
        switch (view.getId()) {
            case R.id.info_vip_close:
                infoVipFather.setVisibility(View.GONE);
                break;
            case R.id.info_vip_father:
                // The banner opens BalanceActivity only for non-VIP users; for VIP users the click
                // does nothing.
                if(!isVip)
                startActivity(new Intent(VoiceIng_Baidu_Activity.this, BalanceActivity.class));
                break;
            case R.id.content_close:
                tvTranslateFather.setVisibility(View.GONE);
                break;
            // Opens the translation panel in its loading state and clears the previous translation
            // before requesting a new one.
            case R.id.tv_translate:
                tvTranslateFather.setVisibility(View.VISIBLE);
                llLoadTranslate.setVisibility(View.VISIBLE);
                tvTranslateContent.setText("");
                tvTranslateContent.setVisibility(View.GONE);
                String content = recognizeResult.getText().toString();
                showLoading();
                RecognizeService.funYi(this, content, new RecognizeService.getData() {
                    @Override
                    public void data(String str) {
                        translateStr = str;
                        // The result is applied through handler, so the view updates run on the
                        // main thread whichever thread delivers the callback; onErr uses
                        // runOnUiThread to the same end.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                closeLoading();

                                System.out.println("--json------------------" + str);
                                tvTranslateContent.setText(str);
                                llLoadTranslate.setVisibility(View.GONE);
                                tvTranslateContent.setVisibility(View.VISIBLE);
                            }
                        });
                    }

                    @Override
                    public void onErr(String str) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                closeLoading();
                                ToastUtil.showToaststyle(VoiceIng_Baidu_Activity.this, 1, str);
                            }
                        });

                        System.out.println("--json------------------" + str.toString());
                    }
                });
                break;
            // Copies the current text box, including edits made while paused, as plain text.
            case R.id.tv_copy:
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("text", recognizeResult.getText().toString()));
                ToastUtil.showToaststyle(VoiceIng_Baidu_Activity.this, 0, "内容已复制");
                break;
            case R.id.tv_export:
                try {
                    // Hiding the keyboard is best-effort; any failure is printed and the export
                    // sheet still opens.
                    InputMethodManager imm = (InputMethodManager) recognizeResult.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(recognizeResult.getWindowToken(), 0);
                }catch (Exception ex){
                    ex.printStackTrace();
                }
                final PromptDialog promptDialog = new PromptDialog(this);
                PromptButton promptButton0 = new PromptButton("取消", null);
                promptButton0.setTextColor(Color.parseColor("#0076ff"));
                promptButton0.setTextSize(14);
                PromptButton promptButton1 = new PromptButton("导出中文", new PromptButtonListener() {

                    @Override
                    public void onClick(PromptButton promptButton) {
                        ShareUtils.shareMsgText(VoiceIng_Baidu_Activity.this, "导出中文_" + DateUtils.getFilenameDateTime() + ".txt", "", recognizeResult.getText().toString());
                    }
                });
                promptButton1.setTextSize(14);
                PromptButton promptButton2 = new PromptButton("导出英文", new PromptButtonListener() {

                    @Override
                    public void onClick(PromptButton promptButton) {
                        // A translation already fetched through tv_translate is shared directly.
                        // Otherwise a new one is requested for the current text and shared without
                        // being stored in translateStr.
                        if(!translateStr.equals("")){
                            String json = translateStr;
                            System.out.println("--json------------------" + json);
                            ShareUtils.shareMsgText(VoiceIng_Baidu_Activity.this, "导出英文_" + DateUtils.getFilenameDateTime() + ".txt", "", json);
                        }else {
                            showLoading();
                            RecognizeService.funYi(VoiceIng_Baidu_Activity.this, recognizeResult.getText().toString(), new RecognizeService.getData() {
                                @Override
                                public void data(String str) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            String json = str;
                                            System.out.println("--json------------------" + json);
                                            closeLoading();
                                            ShareUtils.shareMsgText(VoiceIng_Baidu_Activity.this, "导出英文_" + DateUtils.getFilenameDateTime() + ".txt", "", json);
                                        }
                                    });
                                }

                                @Override
                                public void onErr(String str) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            closeLoading();
                                        }
                                    });

                                    System.out.println("--json------------------" + str.toString());
                                }
                            });
                        }

                    }
                });
                promptButton2.setTextSize(14);
                // The sheet appears 200 ms later, after the keyboard hide has been requested; its
                // three buttons were built above.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        promptDialog.showAlertSheet("", true, promptButton0, promptButton1,
                                promptButton2);
                    }
                }, 200);
                break;
        }
    }



    /**
     * Runs only from the approved start response in OnClicked.
     */
    private void startRecorder() {
        functionFather.setVisibility(View.GONE);
        start.setText("暂停录音");
        yinbo.setVisibility(View.VISIBLE);
        yinbo.start();
        is_run = true;
        // Starts recognition through the inherited start with the credentials held in CommonConst;
        // results come back through onEvent.
        start(CommonConst.bdAppId, CommonConst.bdAppKey, CommonConst.bdAppSecret);
        // Editing is off while recording; onEvent rewrites the whole text box on each result.
        recognizeResult.setFocusableInTouchMode(false);
    }



    /**
     * Fetches the tip texts: the two limit messages go into CommonConst, where the tick's limit
     * dialogs read them, and the ASR tip fills the banner. It is called at creation, on every
     * ll_star click, on every ten-second report and in onStop. A non-200 answer or failure keeps
     * the earlier texts.
     */
    public void tips(){
        NetManage.tips(this, new Handler(), new GetLoad.postWork() {
            @Override
            public void postWorkSuccess(String doPost) {
                TipsBean tipsBean = JsonUtil.parseJsonToBean(doPost,TipsBean.class);
                if(tipsBean.getCode() == 200){
                    CommonConst.tipAsrFreeLimit = tipsBean.getData().getTipFunc().getTipAsrFreeLimit();
                    CommonConst.tipAsrVipLimit = tipsBean.getData().getTipFunc().getTipAsrVipLimit();
                    infoVipContent.setText(tipsBean.getData().getTipFunc().getTipAsr());
                    // An empty tip hides the banner; a non-empty one does not re-show it here.
                    if(tipsBean.getData().getTipFunc().getTipAsr().length()<1){
                        infoVipFather.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void postWoekFail(String ex) {

            }
        });
    }

    /**
     * After any start attempt, leaving the foreground reports the elapsed seconds and refreshes
     * tips; recording and the tick loop are not paused here. As in the pause report, only code 200
     * with a false flag shows a dialog.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if(useStamp > 0) {
            tips();
            NetManage.save(VoiceIng_Baidu_Activity.this, new Handler(), "1", useStamp + "", time_i + "", null, null,null, new GetLoad.postWork() {
                @Override
                public void postWorkSuccess(String doPost) {
                    saveBean saveBean = JsonUtil.parseJsonToBean(doPost, saveBean.class);
                    if (saveBean.getCode() == 200 && !saveBean.getData().isFlag()) {
                            String type = saveBean.getData().getType();
                            if (type != null) {
                                if (type.equals("VIP")) {
                                    showInfoDialog2(saveBean.getMsg()
                                            , "取消", "开通会员", null, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    startActivity(new Intent(VoiceIng_Baidu_Activity.this, BalanceActivity.class));
                                                }
                                            });
                                } else {
                                    new AlertDialog.Builder(VoiceIng_Baidu_Activity.this)
                                            .setCancelable(false)
                                            .setMessage(saveBean.getMsg())
                                            .setNegativeButton("确认", null)
                                            .show();
                                }
                            }
                        }
                    }

                @Override
                public void postWoekFail(String ex) {
                }
            });
        }
    }

    /**
     * Formats seconds as HH:MM:SS, adding a leading DD field only from one day on; for example
     * 3725 gives 01:02:05 and 90061 gives 01:01:01:01.
     */
    public String secondToTime(long second) {

        long days = second / 86400;            //转换天数
        second = second % 86400;            //剩余秒数
        long hours = second / 3600;            //转换小时
        second = second % 3600;                //剩余秒数
        long minutes = second / 60;            //转换分钟
        second = second % 60;                //剩余秒数
        if (days > 0) {
            return "" + String.format("%02d", days) + ":" + String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", second);
        } else {
            return "" + String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", second);
        }

    }

    /**
     * Asks, in one request, only for the permissions not yet granted among storage write, audio
     * recording and internet; when all are granted nothing is asked.
     */
    private void checkPermissions() {
        List<String> permissions = new LinkedList<>();
        addPermission(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        addPermission(permissions, Manifest.permission.RECORD_AUDIO);
        addPermission(permissions, Manifest.permission.INTERNET);

        if (!permissions.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * Adds the permission to the list only when it is not currently granted.
     */
    private void addPermission(List<String> permissions, String permission) {
        // 权限没有授权
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(permission);
        }
    }

    /**
     * Unless a save succeeded, this pauses live recording first. It closes at once when
     * nothing was recorded; otherwise it asks for confirmation, and confirming deletes the copied
     * segments.
     */
    @Override
    public void finish() {
        if (!SaveFile) {
            // Pauses a running recording. When finish() comes from the ll_back click, posting lets
            // that click's debounce reset run first, so this performClick is not dropped.
            llStar.post(new Runnable() {
                @Override
                public void run() {
                    if (is_run) {
                        llStar.performClick();
                    }
                }
            });
            // Nothing was ever counted, so the activity stops the tick loop and closes without
            // asking.
            if (time_i <= 0) {
                handler.removeCallbacks(runnable);
                super.finish();
                return;
            }

            // The cancel listener does nothing further, so choosing 取消 leaves the session open.
            showInfoDialog2("录音未保存，您确定要退出吗？", "取消", "确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.removeCallbacks(runnable);
                    VoiceIng_Baidu_Activity.super.finish();
                    // Deletes every segment copy listed so far, including one added by the pause
                    // posted above if it has run; outfile.pcm itself is not deleted.
                    for (int i = 0; i < wavList.size(); i++) {
                        new File(wavList.get(i)).delete();
                    }
                }
            });
        } else {
            // After a successful save the activity closes directly.
            handler.removeCallbacks(runnable);
            super.finish();
        }
    }

    /**
     * Concatenated text of all final results so far; each partial or final result is shown after
     * it, so utterances accumulate in order.
     */
    private String logContentStr = "";
    private logparamsBean logparamsBean;
    /**
     * Recognition events from the inherited recognizer, where s is the event name and s1 its JSON
     * parameters; only asr.partial events change the text.
     */
    @Override
    public void onEvent(String s, String s1, byte[] bytes, int i, int i2) {
        if(s.equals("asr.partial")){
            // An empty payload returns before the cursor move at the end.
            if (s1 == null || s1.isEmpty()) {
                return;
            }

            // nlu_result is tested first, so a payload that also mentions partial_result or
            // final_result is ignored.
            if (s1.contains("\"nlu_result\"")) {
                if (i2 > 0 && bytes.length > 0) {

                }
            } else if (s1.contains("\"partial_result\"")) {
                // A partial result is shown after the committed text but not committed, so the
                // next event replaces it.
                logparamsBean = JsonUtil.parseJsonToBean(s1, logparamsBean.class);
                recognizeResult.setText(logContentStr + logparamsBean.getBest_result());
                stateNum.setText(recognizeResult.getText().length() + "字");
            } else if (s1.contains("\"final_result\"")) {
                // A final result is committed. If logContentStr is ab and the best result is cd,
                // the box shows abcd and logContentStr becomes abcd, so a following partial ef
                // shows abcdef.
                paramsBean = JsonUtil.parseJsonToBean(s1,paramsBean.class);
                recognizeResult.setText(logContentStr + paramsBean.getBest_result());
                stateNum.setText(recognizeResult.getText().length() + "字");
                logContentStr = recognizeResult.getText().toString();
            }
        }else{
            if (s1 != null && !s1.isEmpty()) {

            }
        }
        // Keeps the cursor at the end of the text after every event that gets this far.
        recognizeResult.setSelection(recognizeResult.getText().toString().length());
    }

}
