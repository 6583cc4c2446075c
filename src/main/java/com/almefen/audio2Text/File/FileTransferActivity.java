/*
 * Plays one audio file, sends it for speech-to-text transcription, and shows, edits, translates,
 * copies and exports the result. Starting a job goes through toConfirm, which asks NetManage.save
 * for quota when the entry's status is "0", and then toFileInfo, which checks the size and length
 * limits before calling upFileOSS. upFileOSS refreshes upload credentials through ram, uploads on
 * a background thread, registers the job with NetManage.recognize and starts mrunnable. mrunnable
 * polls NetManage.asrcheck every five seconds until a result arrives. Results and edits are
 * written into the shared FileView.fileBeanList and persisted under the "speechdata" key. The
 * flags isAgainTo, isFirst and isEdit decide which buttons act.
 */
package com.almefen.audio2Text.File;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.realtime.MainActivity;
import com.dravotra.ui.baseActivity;
import com.dravotra.ui.luckBean;
import com.dravotra.utils.DialogUtils;
import com.dravotra.utils.FileUtils;
import com.dravotra.utils.GetLoad;
import com.bumptech.glide.Glide;
import com.zenbetro.filepicker.model.EssFile;
import com.zenbetro.filepicker.util.CacheUtils;
import com.zenbetro.filepicker.util.JsonUtil;
import com.almefen.audio2Text.Bean.FileBean;
import com.almefen.audio2Text.Bean.checkBean;
import com.almefen.audio2Text.Bean.ramBean;
import com.almefen.audio2Text.Bean.recognizeBean;
import com.almefen.audio2Text.Bean.saveBean;
import com.almefen.audio2Text.Home.CommonConst;
import com.almefen.audio2Text.Home.ShearActivity;
import com.almefen.audio2Text.MApplication;
import com.almefen.audio2Text.Net.manage.NetManage;
import com.almefen.audio2Text.R;
import com.almefen.audio2Text.Utils.MD5Util;
import com.almefen.audio2Text.Utils.OssUploadUtil;
import com.almefen.audio2Text.Utils.RecognizeService;
import com.almefen.audio2Text.Utils.ShareUtils;
import com.almefen.audio2Text.Utils.SoftKeyBoardListener;
import com.almefen.audio2Text.Utils.ToastUtil;
import com.almefen.audio2Text.Utils.VoiceUtil;
import com.almefen.audio2Text.Utils.WxShareUtil;
import com.almefen.audio2Text.Utils.dataCacheUtils;
import com.almefen.audio2Text.VoiceFile.AliChatUtil;
import com.almefen.audio2Text.clip.MusicPlayer;
import com.almefen.audio2Text.mainActivity;
import com.almefen.audio2Text.wxapi.BalanceActivity;
import com.almefen.audio2Text.wxapi.WXPayEntryActivity;
import com.zlm.hp.audio.AudioFileReader;
import com.zlm.hp.audio.utils.AudioUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.hwpf.usermodel.Range;
import org.apache.poi.util.IOUtils;

/*
* 文件转写
*
* */
public class FileTransferActivity extends baseActivity {

    /**
     * Fields without their own comment, down to tvZih, are filled by the view binder in onCreate.
     * start, ll_star, star_img, recognizeState, recognizeResult, stateTime, stateNum, volume and
     * recorderStateStr are instead looked up by hand there.
     */
    ImageView contentClose;
    TextView tvTranslateContent;

    RelativeLayout tvTranslateFather;
    LinearLayout ll_load_translate;
    TextView start;
    LinearLayout ll_star;
    ImageView star_img;
    SeekBar mSeekbarProgress;
    TextView recognizeState;
    EditText recognizeResult;
    TextView title;
    TextView stateTime, stateNum;
    TextView volume;
    /**
     * Replaced in onCreate with a handler on the main looper. It carries the 50 ms playback ticker
     * and the main-thread posts made from translation and upload callbacks.
     */
    Handler handler = new Handler();

    private long i = 0;
    private MediaPlayer mMediaPlayer; // 播放器
    private MediaPlayer.OnCompletionListener listener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            if (!mMediaPlayer.isPlaying()) {
                mMediaPlayer.release();
                is_run = false;
                i = 0;
                pause = -1;
                start.setText("点击播放");
                star_img.setImageResource(R.mipmap.icon_recording1);
                stateTime.setText("00:00:00");
            }
        }
    };
    /**
     * Display name with its last extension removed. It names the exported .txt and .doc files.
     */
    private String fileName;
    private int TIME = 50;
    /**
     * True when a transcription may be started or the file cut. toFileInfo clears it, and it
     * becomes true again once the poll delivers a result or the credential fetch, upload or status
     * check fails.
     */
    private boolean isAgainTo = true;
    /**
     * True while the file has no transcript yet. The edit button refuses to enter edit mode until
     * it is false.
     */
    private boolean isFirst = true;
    /**
     * True while the result box is in edit mode, where the save label reads "保存" and the box is
     * focusable.
     */
    private boolean isEdit = false;
    /**
     * Result text captured at the end of onCreate. On back press it is compared with the current
     * text to decide whether to show the saved toast.
     */
    private String oldTring = "";
    private String filePath = "";
    /**
     * Mirrors soft-keyboard visibility as reported by SoftKeyBoardListener. finish and onResume
     * read it.
     */
    private boolean key = false;
    /**
     * Starts true and is set false by the first text change of any kind. onKeyDown only considers
     * showing the saved toast after that.
     */
    private boolean txtChange = true;
    TextView tvProgressText;
    LinearLayout tvProgressFather;
    LinearLayout linNoChange;
    TextView llToTv;
    LinearLayout llSave;
    TextView saveTv;
    LinearLayout tvWei;
    TextView recorderStateStr;
    /**
     * True while the controls show the playing state. Each tap on star_img flips it, and playback
     * completion clears it. The ticker reads it to decide whether to follow the player position.
     */
    public boolean is_run = false;
    LinearLayout rootView;
    /**
     * Cache entry passed in the intent. When it is null, the status and content extras decide the
     * startup state instead, and the start-transcription button does nothing.
     */
    private FileBean fileBean;
    LinearLayout ll1;
    ScrollView scroll;

    LinearLayout tvZih;

    /**
     * 秒转时分秒
     */
    public String secondToTime(long second) {
        // Divides by 86400, 3600 and 60 in turn. For 90061 that gives 1 day, 1 hour, 1 minute and
        // 1 second, so "01:01:01:01". An input of 3661 has no day field and gives "01:01:01".
        long days = second / 86400;            //转换天数
        second = second % 86400;            //剩余秒数
        long hours = second / 3600;            //转换小时
        second = second % 3600;                //剩余秒数
        long minutes = second / 60;            //转换分钟
        second = second % 60;                //剩余秒数
        if (days > 0) {
            return String.format("%02d", days) + ":" + String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", second);
        } else {
            return String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", second);
        }
    }

    /**
     * Feeds the cost text of the transcription confirmation dialog. 125 gives "2分5秒" and 45 gives
     * "45秒", with no zero padding.
     */
    public String secondToMinutes(long second) {
        long minutes = second / 60;            //转换分钟
        second = second % 60;                //剩余秒数
        if (minutes > 0) {
            return minutes + "分" + second + "秒";
        } else {
            return second + "秒";
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_transfer);
        // Must run after setContentView and before any bound field is used, because the bound
        // fields are null until this call.
        ButterKnife.bind(this);

        title.setText(getIntent().getStringExtra("filename"));
        fileName = title.getText().toString();
        // Strips everything from the last dot onward, so "a.b.mp3" becomes "a.b". The filename
        // extra must contain a dot, otherwise substring receives -1.
        fileName = fileName.substring(0, fileName.lastIndexOf("."));
        // Null when the caller did not put a fileBean extra. That choice selects between the two
        // startup branches further down.
        fileBean = (FileBean) getIntent().getSerializableExtra("fileBean");
        // On hide, the action rows hidden during editing return after 100 ms. On show, only key is
        // updated.
        new SoftKeyBoardListener(FileTransferActivity.this).setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                key = true;
            }

            @Override
            public void keyBoardHide(int height) {
                key = false;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ll1.setVisibility(View.VISIBLE);
                        llToTv.setVisibility(View.VISIBLE);
                    }
                }, 100);

            }
        });
        //判断微信分享按钮
        String manufacturer = Build.MANUFACTURER;
        // The share element is shown only when the cached "carrier" string contains the device
        // manufacturer in lower case.
        if (CacheUtils.getString(FileTransferActivity.this, "carrier", "").contains(manufacturer.toLowerCase())) {
            tvWei.setVisibility(View.VISIBLE);
        }

        //获取传递的文件路径
        if (getIntent().getStringExtra("nfile") != null && !getIntent().getStringExtra("nfile").equals("")) {
            filePath = getIntent().getStringExtra("nfile");
        } else {
            filePath = getIntent().getStringExtra("path");
        }
        start = (TextView) findViewById(R.id.start);
        stateTime = (TextView) findViewById(R.id.state_time);
        stateNum = (TextView) findViewById(R.id.state_num);
        ll_star = (LinearLayout) findViewById(R.id.ll_star);
        star_img = (ImageView) findViewById(R.id.star_img);
        recognizeState = (TextView) findViewById(R.id.recognize_state);
        volume = (TextView) findViewById(R.id.volume);
        recognizeResult = (EditText) findViewById(R.id.recognize_result);
        // Later posts on this handler run on the main thread, including those made from network
        // callbacks.
        handler = new Handler(getMainLooper());
        recorderStateStr = (TextView) findViewById(R.id.recorderStateStr);
        try {
            // A temporary MediaPlayer reads the duration in milliseconds for the total-time label
            // and the seek bar maximum, then is released. An IOException is printed and leaves
            // both at their layout defaults.
            if (filePath != null && !filePath.isEmpty()) {
                MediaPlayer player = new MediaPlayer();
                player.setDataSource(filePath);
                player.prepare();
                player.getDuration();
                stateNum.setText(cal(player.getDuration()));
                mSeekbarProgress.setMax(player.getDuration());
                player.release();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        //动画
        handler.postDelayed(runnable, TIME);
        star_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pause is -1 when nothing is loaded, so the first tap starts MusicPlayer from the
                // beginning. Later taps toggle pause and resume through pauseStar.
                if (pause == -1) {
                    mediaPlayer(filePath);
                    pause = 0;
                } else {
                    pauseStar();
                }
                // is_run flips on every tap, independently of pause. It only drives the label, the
                // icon and the ticker.
                if (is_run == false) {
                    start.setText("暂停播放");
                    star_img.setImageResource(R.mipmap.icon_recording2);
                    is_run = true;
                } else {
                    is_run = false;
                    start.setText("继续播放");
                    star_img.setImageResource(R.mipmap.icon_recording1);
                }
            }
        });
        //重新编辑
        recognizeResult.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only in edit mode (label "保存"), a touch hides the action rows after 100 ms.
                // Returning false lets the EditText still take focus and place the cursor.
                if (saveTv.getText().toString().equals("保存")) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ll1.setVisibility(View.GONE);
                            llToTv.setVisibility(View.GONE);
                        }
                    }, 100);
                }
                return false;
            }
        });
        recognizeResult.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every change, including the setText calls made later in onCreate and by
                // the poller. Each of those that leaves text, and every change while editing, also
                // writes the cache through keepTxt, without a toast.
                txtChange = false;
                if (s.length() > 0 || isEdit) {
                    keepTxt(false);
                }
            }
        });


        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops result polling before leaving. finish may still ask for confirmation if an
                // upload is showing progress.
                mhandler.removeCallbacks(mrunnable);
                finish();
            }
        });

        tvZih.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeTxtLengthDialog();
            }
        });
        //http请求
        if (fileBean == null) {
            // Without a cache entry the start button is hidden.
            llToTv.setVisibility(View.GONE);
            // The status extra decides the startup state. "0" uploads at once through the
            // credential fetch, "1" or "5" resumes polling after one second, and any other value
            // shows the content extra as a finished transcript.
            if (getIntent().getStringExtra("status").equals("0")) {
                upFileOSS(filePath);
            } else if (getIntent().getStringExtra("status").equals("1") ||
                    getIntent().getStringExtra("status").equals("5")) {
                mhandler.postDelayed(mrunnable, 1000);
                tvProgressText.setText("语音转写中，需要一定时间，请稍候...");
            } else {
                tvProgressFather.setVisibility(View.GONE);
                recognizeResult.setText(getIntent().getStringExtra("content"));
                change();
            }
        } else {
            // With a cache entry, status "0" shows the start button and keeps isFirst true. "1" or
            // "5" clears the box and resumes polling. Any other value shows the stored info text
            // as a finished transcript, with editing allowed because isFirst is false.
            if ("0".equals(fileBean.getStatus())) {
                tvProgressFather.setVisibility(View.GONE);
                isAgainTo = true;
                isFirst = true;
                linNoChange.setVisibility(View.VISIBLE);
            } else if ("1".equals(fileBean.getStatus()) ||
                    "5".equals(fileBean.getStatus())) {
                recognizeResult.setText("");
                tvProgressFather.setVisibility(View.VISIBLE);
                isAgainTo = false;
                mhandler.postDelayed(mrunnable, 1000);
                tvProgressText.setText("语音转写中，需要一定时间，请稍候...");
            } else {
                tvProgressFather.setVisibility(View.GONE);
                isAgainTo = true;
                isFirst = false;
                linNoChange.setVisibility(View.GONE);
                // This setText fires the TextWatcher, which writes the cache entry with status "2"
                // when the text is not empty.
                recognizeResult.setText(fileBean.getInfo());
                change();
            }
        }
        mSeekbarProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Seeking is applied only when the finger lifts, and only if MusicPlayer has a player.
            // The label is set from the same millisecond position.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (MusicPlayer.getMediaPlayer() != null) {
                    MusicPlayer.getMediaPlayer().seekTo(seekBar.getProgress());
                }
                mSeekbarProgress.setProgress(seekBar.getProgress());
                stateTime.setText(cal(seekBar.getProgress()));
            }
        });
        tvWei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With an empty transcript, the audio file is shared directly instead of opening
                // the export sheet.
                if (R.id.content_close != tvWei.getId() && recognizeResult.getText().length() < 1) {
                    ShareUtils.shareMsg(FileTransferActivity.this, filePath);
                    return;
                }
                PromptDialog promptDialog = new PromptDialog(FileTransferActivity.this);
                PromptButton cancelButton = new PromptButton("取消", null);
                cancelButton.setTextColor(Color.parseColor("#0076ff"));
                cancelButton.setTextSize(14);
                PromptButton photoAlbum = new PromptButton("导出文本", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        // Recreates an empty target file each time, deleting any earlier one
                        // first. The text is handed to ShareUtils.shareNewMsgText together with
                        // that file's name.
                        File file = FileUtils.getTextName("导出文本", FileUtils.getAppPath("audio2Text/Textfile"), fileName + ".txt");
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
                        ShareUtils.shareNewMsgText(FileTransferActivity.this, file.getName(),
                                "", recognizeResult.getText().toString());
                    }
                });
                photoAlbum.setTextSize(14);
                PromptButton word = new PromptButton("导出Word", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        String Path = FileUtils.getAppPath("audio2Text/Textfile");
                        File file = FileUtils.getTextName("导出word", FileUtils.getAppPath("audio2Text/Textfile"), fileName + ".doc");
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
                        // demo.doc in the same Textfile folder is the template. writeDoc replaces
                        // $title$ in it with the transcript and writes the result to newFile,
                        // which is then sent through WxShareUtil.
                        File fileUri = new File(Path + "/demo.doc");
                        File newFile = ShareUtils.makeFilePath(Path, file.getName());
                        Map<String, String> map = new HashMap<>();
                        map.put("$title$", recognizeResult.getText().toString());
                        writeDoc(fileUri, newFile, map);
                        WxShareUtil.ShareFileToWeiXin(FileTransferActivity.this, WXPayEntryActivity.appid,
                                newFile.getAbsolutePath());
                    }
                });
                word.setTextSize(14);
                PromptButton delUser = new PromptButton("导出音频", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        WxShareUtil.ShareFileToWeiXin(FileTransferActivity.this, WXPayEntryActivity.appid,
                                filePath);
                    }
                });
                delUser.setTextSize(14);
                PromptButton appeal = new PromptButton("导出翻译", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        File file = FileUtils.getTextName("导出翻译", FileUtils.getAppPath("audio2Text/Textfile"), fileName + ".txt");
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
                        // A translation is reused only if one was fetched in this screen
                        // (translateStr non-empty) and MApplication.oldMap has an entry for the
                        // exact current transcript text. Otherwise a new request is made.
                        if (!translateStr.equals("") && MApplication.oldMap.containsKey(recognizeResult.getText().toString())) {
                            String translate = MApplication.oldMap.get(recognizeResult.getText().toString());
                            ShareUtils.shareNewMsgText(FileTransferActivity.this, file.getName(), "", translate);
                        } else {
                            showLoading();
                            RecognizeService.funYi(FileTransferActivity.this, recognizeResult.getText().toString(), new RecognizeService.getData() {
                                @Override
                                public void data(String json) {
                                    // The reply is applied on the main thread. It updates the
                                    // translation view, records it in oldMap under the current
                                    // transcript and then shares it.
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            closeLoading();
                                            String translate = json;
                                            translateStr = json;
                                            oldTxt = json;
                                            MApplication.oldMap.put(recognizeResult.getText().toString(), json);
                                            //请求异步到主线程更新
                                            tvTranslateContent.setText(translate);
                                            System.out.println("--json------------------" + translate);
                                            ShareUtils.shareNewMsgText(FileTransferActivity.this, file.getName(),
                                                    "", translate);
                                        }
                                    });
                                }

                                @Override
                                public void onErr(String json) {
                                    // On error only the loading indicator closes, so nothing is
                                    // shared.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            closeLoading();
                                        }
                                    });
                                    System.out.println("--json------------------" + json.toString());
                                }
                            });
                        }
                    }
                });
                appeal.setTextSize(14);
                // After the cancel button, the sheet lists translation, audio, Word and text in
                // that order.
                promptDialog.showAlertSheet("", true, cancelButton, appeal, delUser, word, photoAlbum);
            }
        });
        oldTring = recognizeResult.getText().toString();
    }

    public void changeTxtLengthDialog() {
        // Opens the tem_te dialog with a font-size slider. Each move stores the index under
        // textLen and applies MApplication.textArrar[progress] immediately, so the slider range
        // must stay within that array.
        changeTxtLengthDialog(R.layout.tem_te, new changeTx() {
            @Override
            public void change(DialogUtils dialogUtils) {
                // A local seek bar from the dialog that shadows the playback seek bar field within
                // this method.
                SeekBar mSeekbarProgress;
                mSeekbarProgress = (SeekBar) dialogUtils.findViewById(R.id.seekbar_progress);
                LinearLayout cancle = (LinearLayout) dialogUtils.findViewById(R.id.tv_cancle);
                cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogUtils.dismiss();
                    }
                });
                // Defaults to index 1 when nothing is cached, the same default that change() uses.
                mSeekbarProgress.setProgress(CacheUtils.getInt(FileTransferActivity.this, "textLen", 1));
                mSeekbarProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        CacheUtils.setInt(FileTransferActivity.this, "textLen", progress);
                        recognizeResult.setTextSize(MApplication.textArrar[progress]);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
            }
        });
    }

    //更新时间
    public String cal(long millis) {
        // Treats the millisecond count as a time of day in GMT, so 0 formats as "00:00:00" and
        // 3723000 formats as "01:02:03".
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss"); //格式化小时 分 秒
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00")); //要设置时区,不然部分时区会有误差
        return formatter.format(millis);
    }

    //按缓存设置字号
    public void change() {
        // Reapplies the cached size index after a transcript is loaded, defaulting to index 1.
        int index = CacheUtils.getInt(FileTransferActivity.this, "textLen", 1);
        recognizeResult.setTextSize(MApplication.textArrar[index]);
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Reposts before doing any work, so an exception in the body below does not stop the
            // ticker.
            try {
                handler.postDelayed(this, TIME);
                // While is_run is true, the seek bar and elapsed label follow MusicPlayer's
                // current position in milliseconds, the same unit as the maximum set in onCreate.
                if (is_run) {
                    String type = ". ";
                    if (i % 2 != 0) {
                        type = "..";
                    }
                    recorderStateStr.setText("播放中." + type);
                    mSeekbarProgress.setProgress(MusicPlayer.getMediaPlayer().getCurrentPosition());
                    stateTime.setText(cal(MusicPlayer.getMediaPlayer().getCurrentPosition()));
                } else {
                    recorderStateStr.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println("exception...");
            }
        }
    };

    private void upFileOSS(final String oldfilePath) {
        // The upload starts only after ram has refreshed the credentials in CommonConst. If that
        // request fails, this callback never runs.
        ram(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the old transcript and shows the progress area before the upload begins.
                recognizeResult.setText("");
                tvProgressFather.setVisibility(View.VISIBLE);
                //上传阿里云
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Reads the values that ram has just stored in CommonConst.
                        OssUploadUtil ossUploadUtil = OssUploadUtil.initData(FileTransferActivity.this, CommonConst.domain,
                                CommonConst.endpoint, CommonConst.accessKeyId,
                                CommonConst.accessKeySecret, CommonConst.bucket, CommonConst.allEndPoint);
                        ossUploadUtil.upImage(null, oldfilePath, new OssUploadUtil.OssComplete() {
                            @Override
                            public void UpProgress(final double progress) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Progress is shown with two decimals, so 42.5 becomes
                                        // "42.50%". finish checks this label's prefix to decide
                                        // whether to ask before closing.
                                        tvProgressText.setText("文件上传  " + String.format("%.2f", progress) + "%");
                                    }
                                });
                            }

                            @Override
                            public void UpComplete(String msg) {
                                System.out.println("成功：" + msg);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tvProgressText.setText("语音转写中，需要一定时间，请稍候...");
                                        // Collects the size in bytes, the duration in whole
                                        // seconds, the name, and the value from MD5Util.getFileUn
                                        // for the recognize request. msg from the upload is passed
                                        // along with them.
                                        File file = new File(filePath);
                                        String filesize = file.length() + "";
                                        String time = VoiceUtil.getVoiceLin(file.getPath()) / 1000 + "";
                                        String name = file.getName();
                                        AudioFileReader audioFileReader = AudioUtil.getAudioFileReaderByFilePath(oldfilePath);
                                        // The sample rate is null when AudioUtil has no reader for
                                        // the file's format.
                                        String sampleRate = audioFileReader != null
                                                ? audioFileReader.read(file).getSampleRate() + "" : null;
                                        String loading = MD5Util.getFileUn(file);
                                        NetManage.recognize(FileTransferActivity.this, mhandler,
                                                loading, msg, filesize, sampleRate, time, name, new GetLoad.postWork() {
                                                    @Override
                                                    public void postWorkSuccess(String json) {
                                                        System.out.println("翻译：" + json);
                                                        recognizeBean recognizeBean = JsonUtil.parseJsonToBean(json, recognizeBean.class);
                                                        //存入缓存
                                                        File file = new File(filePath);
                                                        // Records the job in the cache. An unknown file is
                                                        // added with status "2", and a known one goes
                                                        // through changeTyp with "1". The whole list is
                                                        // saved either way.
                                                        int index = dataCacheUtils.indexOfListCache(FileView.fileBeanList, file);
                                                        if (index == -1) {
                                                            FileBean fileBean = new FileBean(filePath, "",
                                                                    "2", "", false,
                                                                    "", "", "",
                                                                    "", 0, 0, 0, 0, 0, false, "", "");
                                                            FileView.fileBeanList.add(fileBean);
                                                        } else {
                                                            changeTyp(index, "1");
                                                        }
                                                        dataCacheUtils.saveListCache(FileTransferActivity.this, FileView.fileBeanList, "speechdata");

                                                        // Codes 200 and 201 start polling after five
                                                        // seconds. Any other code closes the screen.
                                                        if (recognizeBean.getCode() == 200 || recognizeBean.getCode() == 201) {
                                                            mhandler.postDelayed(mrunnable, 5000);
                                                        } else {
                                                            finish();
                                                        }
                                                    }

                                                    @Override
                                                    public void postWoekFail(String error) {
                                                        System.out.println("翻译：" + error);
                                                        finish();
                                                        ToastUtil.showToaststyle(FileTransferActivity.this, 1, "翻译错误");
                                                    }
                                                });
                                    }
                                });
                            }

                            @Override
                            public void UpFailure(String msg) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        //界面已关闭则不再提示
                                        if (isFinishing()) {
                                            return;
                                        }
                                        if (isDestroyed()) {
                                            return;
                                        }
                                        tvProgressText.setText("上传失败，请重试");
                                        // Cancelling from this dialog restores the start button
                                        // and allows another attempt.
                                        showInfoDialog1(msg, "取消上传", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                linNoChange.setVisibility(View.VISIBLE);
                                                tvProgressFather.setVisibility(View.GONE);
                                                isAgainTo = true;
                                            }
                                        });
                                    }
                                });
                            }
                        });
                    }
                }
                ).

                        start();
            }
        });
    }

    private void ram(final View.OnClickListener call) {
        // On code 200, each returned field is decrypted with AliChatUtil.decryptDES into
        // CommonConst, where upFileOSS reads them, and then call runs with a null view. Any other
        // reply restores the start button without calling call.
        NetManage.ram(FileTransferActivity.this, new Handler(), new GetLoad.postWork() {
            @Override
            public void postWorkSuccess(String json) {
                ramBean ramBean = JsonUtil.parseJsonToBean(json, ramBean.class);
                if (ramBean != null && ramBean.getCode() == 200) {
                    CommonConst.domain = AliChatUtil.decryptDES(ramBean.getData().getBd());
                    CommonConst.endpoint = AliChatUtil.decryptDES(ramBean.getData().getEp());
                    CommonConst.accessKeyId = AliChatUtil.decryptDES(ramBean.getData().getAk());
                    CommonConst.accessKeySecret = AliChatUtil.decryptDES(ramBean.getData().getAks());
                    CommonConst.bucket = AliChatUtil.decryptDES(ramBean.getData().getBn());
                    // endpoint and allEndPoint are both filled from the same ep field.
                    CommonConst.allEndPoint = AliChatUtil.decryptDES(ramBean.getData().getEp());
                    CommonConst.token = AliChatUtil.decryptDES(ramBean.getData().getToken());
                    if (call != null) {
                        call.onClick(null);
                    }
                } else {
                    linNoChange.setVisibility(View.VISIBLE);
                    isAgainTo = true;
                }
            }

            @Override
            public void postWoekFail(String error) {
                // Failure shows a toast and restores the transcribe button. The progress area is
                // not shown because call never runs.
                ToastUtil.showToaststyle(FileTransferActivity.this, 2, "网络未连接，请检查！");
                linNoChange.setVisibility(View.VISIBLE);
                isAgainTo = true;
            }
        });
    }

    /**
     * Kept separate from handler so result polling can be cancelled on its own. The back button,
     * back key and onDestroy all remove mrunnable from it.
     */
    private Handler mhandler = new Handler();
    private Runnable mrunnable = new Runnable() {
        @Override
        public void run() {
            // A delayed post can still fire after the screen is gone. This check ends the polling
            // chain in that case.
            if (isDestroyed()) {
                return;
            }
            //查询结果
            System.out.println("=========http detail");
            // The job is looked up by MD5Util.getFileUn of the current file, the same key sent
            // with the recognize request.
            NetManage.asrcheck(FileTransferActivity.this, mhandler, MD5Util.getFileUn(new File(filePath)), new GetLoad.postWork() {
                @Override
                public void postWorkSuccess(String json) {
                    final checkBean checkBean2 = JsonUtil.parseJsonToBean(json, com.almefen.audio2Text.Bean.checkBean.class);
                    // A first item with status "0" is still in progress, so the check repeats in
                    // five seconds. An empty item list or any other first status ends polling and
                    // shows the result.
                    if (checkBean2.getData().getItems().size() > 0 &&
                            checkBean2.getData().getItems().get(0).getStatus().equals("0")
                        ) {
                        mhandler.postDelayed(mrunnable, 5000);
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvProgressFather.setVisibility(View.GONE);
                                String status = "2";
                                String string = "";
                                // Joins the text of every item in order. With no items the result
                                // is empty and the status stays "2".
                                for (int i = 0; i < checkBean2.getData().getItems().size(); i++) {
                                    string += checkBean2.getData().getItems().get(i).getText();
                                }
                                // When the first item's status is "2", its status message replaces
                                // the joined text and is also stored as the entry's status.
                                if (checkBean2.getData().getItems().size() > 0 &&
                                        checkBean2.getData().getItems().get(0).getStatus().equals("2")) {
                                    string = checkBean2.getData().getItems().get(0).getStatusMsg();
                                    status = string;
                                }
                                // Re-enables starting and editing and clears the restart marker
                                // set by toConfirm.
                                isAgainTo = true;
                                isFirst = false;
                                reUpdata = false;
                                // This setText fires the TextWatcher, which saves once with status
                                // "2" when the text is not empty. The save below runs after it, so
                                // its status is the one that remains.
                                recognizeResult.setText(string);
                                change();
                                //保存文字
                                File file = new File(filePath);
                                int index = dataCacheUtils.indexOfListCache(FileView.fileBeanList, file);
                                // An unknown file is added with the final text and status. A known
                                // entry gets the text and goes through changeTyp, whose result
                                // depends on its current status.
                                if (index == -1) {
                                    FileBean fileBean = new FileBean(filePath, string, status, "", false, "", "",
                                            "", "", 0, 0, 0, 0, 0, false, "", "");
                                    FileView.fileBeanList.add(fileBean);
                                } else {
                                    FileBean fileBean = FileView.fileBeanList.get(index);
                                    fileBean.setInfo(string);
                                    changeTyp(index, status);
                                }
                                dataCacheUtils.saveListCache(FileTransferActivity.this, FileView.fileBeanList, "speechdata");
                            }
                        });
                    }
                }

                // A failed check is not retried. The transcribe button comes back so the job can be
                // started again.
                @Override
                public void postWoekFail(final String error) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            linNoChange.setVisibility(View.VISIBLE);
                            tvProgressFather.setVisibility(View.GONE);
                            isAgainTo = true;
                        }
                    });
                }
            });
        }
    };
    /**
     * oldTxt and translateStr hold the last translation received. translateStr only counts as
     * reusable by the export sheets when it is non-empty.
     */
    private String oldTxt = "";
    private String translateStr = "";
    /**
     * Set true by toConfirm when a job is started and false when a poll result arrives.
     */
    private boolean reUpdata = false;

    public void onViewClicked(final View v) {
        // Handles content_close, tv_translate, tv_copy and tv_export, the ids the view binder
        // routes to this method.
        switch (v.getId()) {
            case R.id.content_close:
                tvTranslateFather.setVisibility(View.GONE);
                scroll.setVisibility(View.GONE);
                break;
            case R.id.tv_translate:
                // An empty transcript shows a toast, and the translation panel stays closed.
                if (R.id.content_close != v.getId() && recognizeResult.getText().length() < 1) {
                    ToastUtil.showToaststyle(FileTransferActivity.this, 1, "未发现需要翻译的内容！");
                    return;
                }
                tvTranslateFather.setVisibility(View.VISIBLE);
                // Shows the panel with its loading state and hides any previous translation before
                // deciding between the cache and a request.
                ll_load_translate.setVisibility(View.VISIBLE);
                tvTranslateContent.setText("");
                scroll.setVisibility(View.GONE);
                tvTranslateContent.setVisibility(View.GONE);
                // A cached translation keyed by the exact current transcript skips the network
                // call. Any edit changes the key and forces a new request.
                if (MApplication.oldMap != null && MApplication.oldMap.containsKey(recognizeResult.getText().toString())) {
                    tvTranslateContent.setText(translateStr);
                    oldTxt = MApplication.oldMap.get(recognizeResult.getText().toString());
                    ll_load_translate.setVisibility(View.GONE);
                    scroll.setVisibility(View.VISIBLE);
                    tvTranslateContent.setText(oldTxt);
                    tvTranslateContent.setVisibility(View.VISIBLE);
                } else {
                    showLoading();
                    RecognizeService.funYi(FileTransferActivity.this, recognizeResult.getText().toString(), new RecognizeService.getData() {
                        @Override
                        public void data(String json) {
                            // Written on the callback thread before the post. The main-thread
                            // block below reads it back.
                            translateStr = json;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    closeLoading();
                                    String translate = translateStr;
                                    System.out.println("--json------------------" + translate);
                                    //请求异步到主线程更新
                                    tvTranslateContent.setText(translate);
                                    oldTxt = json;
                                    // The cache key is the transcript at the moment the reply is
                                    // applied.
                                    MApplication.oldMap.put(recognizeResult.getText().toString(), json);
                                    ll_load_translate.setVisibility(View.GONE);
                                    scroll.setVisibility(View.VISIBLE);
                                    tvTranslateContent.setVisibility(View.VISIBLE);
                                }
                            });
                        }

                        @Override
                        public void onErr(String json) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    closeLoading();
                                }
                            });
                        }
                    });
                }
                break;
            case R.id.tv_copy:
                // After the cancel button, the sheet lists all, translation and text in that
                // order. Each button checks its own source for emptiness when tapped.
                PromptDialog copy = new PromptDialog(this);
                PromptButton cancelButton = new PromptButton("取消", null);
                cancelButton.setTextColor(Color.parseColor("#0076ff"));
                cancelButton.setTextSize(14);
                PromptButton copy2 = new PromptButton("复制文本内容", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        if (R.id.content_close != v.getId() && recognizeResult.getText().length() < 1) {
                            ToastUtil.showToaststyle(FileTransferActivity.this, 1, "未发现需要复制的内容！");
                            return;
                        }
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // 将文本内容放到系统剪贴板里。
                        cm.setPrimaryClip(ClipData.newPlainText("text", recognizeResult.getText().toString()
                                ));

                        ToastUtil.showToaststyle(FileTransferActivity.this, 0, "文本内容已复制");
                    }
                });
                copy2.setTextSize(14);
                PromptButton copy3 = new PromptButton("复制翻译内容", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        if (R.id.content_close != v.getId() && tvTranslateContent.getText().length() < 1) {
                            ToastUtil.showToaststyle(FileTransferActivity.this, 1, "未发现需要复制的内容！");
                            return;
                        }
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // 将文本内容放到系统剪贴板里。
                        cm.setPrimaryClip(ClipData.newPlainText("text", tvTranslateContent.getText().toString()
                                ));

                        ToastUtil.showToaststyle(FileTransferActivity.this, 0, "翻译内容已复制");
                    }

                });
                copy3.setTextSize(14);
                PromptButton copy4 = new PromptButton("复制全部内容", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        if (R.id.content_close != v.getId() && tvTranslateContent.getText().length() < 1
                                && recognizeResult.getText().length() < 1) {
                            ToastUtil.showToaststyle(FileTransferActivity.this, 1, "未发现需要复制的内容！");
                            return;
                        }
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // 将文本内容放到系统剪贴板里。
                        cm.setPrimaryClip(ClipData.newPlainText("text", (recognizeResult.getText().toString() == null ? "" : recognizeResult.getText().toString())
                                        + (tvTranslateContent.getText().toString() != null ? tvTranslateContent.getText().toString() : "")
                                ));

                        ToastUtil.showToaststyle(FileTransferActivity.this, 0, "全部内容已复制");
                    }
                });
                copy4.setTextSize(14);
                copy.showAlertSheet("", true, cancelButton, copy4, copy3, copy2);
                break;
            case R.id.tv_export:
                // Works the same way as the share-element sheet in onCreate, but shares through
                // ShareUtils.shareMsgText, shareMsg and shareNewAudio instead of WxShareUtil and
                // the shareNew text call.
                if (R.id.content_close != v.getId() && recognizeResult.getText().length() < 1) {
                    ShareUtils.shareMsg(FileTransferActivity.this, filePath);
                    return;
                }
                PromptDialog promptDialog3 = new PromptDialog(this);
                PromptButton cancelButton3 = new PromptButton("取消", null);
                cancelButton3.setTextColor(Color.parseColor("#0076ff"));
                cancelButton3.setTextSize(14);
                PromptButton photoAlbum2 = new PromptButton("导出文本", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        File file = FileUtils.getTextName("导出文本", FileUtils.getAppPath("audio2Text/Textfile"), fileName + ".txt");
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
                        ShareUtils.shareMsgText(FileTransferActivity.this, file.getName(), "",
                                recognizeResult.getText().toString());
                    }
                });
                photoAlbum2.setTextSize(14);
                PromptButton word2 = new PromptButton("导出Word", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        String Path = FileUtils.getAppPath("audio2Text/Textfile");
                        File file = FileUtils.getTextName("导出word", FileUtils.getAppPath("audio2Text/Textfile"), fileName + ".doc");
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
                        // The same template, placeholder and output path as the Word export in
                        // onCreate. Only the final share call differs.
                        File fileUri = new File(Path + "/demo.doc");
                        File newFile = ShareUtils.makeFilePath(Path, file.getName());
                        Map<String, String> map = new HashMap<>();
                        map.put("$title$", recognizeResult.getText().toString());
                        writeDoc(fileUri, newFile, map);
                        ShareUtils.shareMsg(FileTransferActivity.this, newFile.getAbsolutePath());
                    }

                });
                word2.setTextSize(14);
                PromptButton delUser2 = new PromptButton("导出音频", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        ShareUtils.shareNewAudio(FileTransferActivity.this, new File(filePath), rootView);
                    }

                });
                delUser2.setTextSize(14);
                PromptButton appeal2 = new PromptButton("导出翻译", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        File file = FileUtils.getTextName("导出翻译", FileUtils.getAppPath("audio2Text/Textfile"), fileName + ".txt");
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
                        // The same reuse rule as the other translation export: translateStr must
                        // be non-empty and oldMap must hold the exact current transcript.
                        if (!translateStr.equals("") && MApplication.oldMap.containsKey(recognizeResult.getText().toString())) {
                            String translate = MApplication.oldMap.get(recognizeResult.getText().toString());
                            ShareUtils.shareMsgText(FileTransferActivity.this, file.getName(), "", translate);
                        } else {
                            showLoading();
                            RecognizeService.funYi(FileTransferActivity.this, recognizeResult.getText().toString(), new RecognizeService.getData() {
                                @Override
                                public void data(String json) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            closeLoading();
                                            String translate = json;
                                            translateStr = json;
                                            oldTxt = json;
                                            MApplication.oldMap.put(recognizeResult.getText().toString(), json);
                                            //请求异步到主线程更新
                                            tvTranslateContent.setText(translate);
                                            System.out.println("--json------------------" + translate);
                                            ShareUtils.shareMsgText(FileTransferActivity.this, file.getName(), "", translate);
                                        }
                                    });
                                }

                                @Override
                                public void onErr(String json) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            closeLoading();
                                        }
                                    });
                                    System.out.println("--json------------------" + json.toString());
                                }
                            });
                        }
                    }
                });
                appeal2.setTextSize(14);
                promptDialog3.showAlertSheet("", true, cancelButton3, appeal2, delUser2, word2, photoAlbum2);
                break;
        }
    }


    /**
     * 调用此方法输出word
     *
     * @param fileUil  模板地址
     * @param fileFile 导出地址
     * @param map      内容
     */
    public void writeDoc(File fileUil, File fileFile, Map<String, String> map) { // 将文档生成到指定目录
        // Reads the template with Apache POI's HWPFDocument and replaces each map key across the
        // document range with its value. The whole document is then written to memory before the
        // bytes go to fileFile. Any exception is printed and swallowed, and callers share the file
        // either way.
        FileInputStream ins = null;
        FileOutputStream out = null;
        try { // 写入到文件
            // 先将doc文档读入流，然后再从流中读入entity对象
            ins = new FileInputStream(fileUil);
            // 得到文档，创建文件
            HWPFDocument model = new HWPFDocument(ins);
            // 得到word对应的range
            Range range = model.getRange();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // \13 is an octal escape for character 11, which Word uses as a line break inside
                // a paragraph. A transcript of "a\nb" is therefore inserted as a, a line break,
                // and b.
                String replace = entry.getValue().replace("\n", "\13");
                range.replaceText(entry.getKey(), replace);
            }
            // 保存
            ByteArrayOutputStream ostream = new ByteArrayOutputStream();
            // Opened in append mode, so the new bytes are added after anything already in
            // fileFile.
            out = new FileOutputStream(fileFile, true);
            model.write(ostream); // 先把文档写入流，然后才能导入文件
            out.write(ostream.toByteArray());
            out.close();
            ostream.close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // closeQuietly tolerates a null or already closed stream, so this covers both an early
            // failure and the success path where out was closed above.
            IOUtils.closeQuietly(ins);
            IOUtils.closeQuietly(out);
        }
    }

    public void onToTvClick(View view) {
        switch (view.getId()) {
            case R.id.ll_to_tv:
                //开始转写
                if (fileBean != null && isAgainTo) {
                    // getVoiceLin's milliseconds become whole seconds for the cost text, so 125000
                    // shows "2分5秒".
                    String time = secondToMinutes(VoiceUtil.getVoiceLin(filePath) / 1000);
                    File file = new File(filePath);
                    System.out.println("fileLen" + file.length());
                    if (isFirst) {
                        // A file whose name contains "试用文件" and whose length is exactly 171133
                        // bytes starts without a confirmation dialog.
                        if (file.getName().contains("试用文件") &&
                                (file.length() + "").equals("171133")) {
                            toConfirm();
                            return;
                        }
                        // A first run asks the user to confirm the time it will consume. The
                        // branch below instead warns that a re-run overwrites the current text.
                        showInfoDialog("转写此文件将消耗" + time + "时长，确认转写？",
                                "取消", "确定",
                                null, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        toConfirm();
                                    }
                                });

                    } else {
                        if (file.getName().contains("试用文件") &&
                                (file.length() + "").equals("171133")) {
                            toConfirm();
                            return;
                        }
                        showInfoDialog(true, "当前文件已转写成功，重新转写将覆盖当前内容，确认重新转写？",
                                "取消", "确定",
                                null, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        toConfirm();
                                    }
                                });
                    }
                }
                break;
            case R.id.ll_save:
                // Editing needs an existing transcript. The same button toggles between entering
                // edit mode and saving.
                if (!isFirst) {
                    //编辑
                    if (isEdit) {
                        saveTv.setText("编辑");
                        isEdit = false;
                        // Leaving edit mode makes the box read-only again, saves the text with a
                        // toast through keepTxt, and hides the keyboard.
                        recognizeResult.setLongClickable(false);
                        recognizeResult.setFocusable(false);
                        recognizeResult.setFocusableInTouchMode(false);
                        keepTxt(true);
                        if (recognizeResult != null) {
                            //关闭键盘事件
                            InputMethodManager inputManager =
                                    (InputMethodManager) recognizeResult.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputManager.hideSoftInputFromWindow(recognizeResult.getWindowToken(), 0);
                        }
                    } else {
                        saveTv.setText("保存");
                        isEdit = true;
                        //触摸，编辑
                        recognizeResult.setFocusable(true);
                        recognizeResult.setFocusableInTouchMode(true);
                        recognizeResult.setLongClickable(true);
                        ToastUtil.showToaststyle(this, 0, "已进入编辑模式，点击内容编辑！");
                    }
                } else {
                    ToastUtil.showToaststyle(FileTransferActivity.this, 2, "请转文字后编辑");
                }
                break;
            case R.id.tv_cut:
                // Cutting opens ShearActivity with this one file at position "0". If playback is
                // running, a simulated tap on star_img pauses it. Cutting is refused while a job
                // runs.
                if (isAgainTo) {
                    //跳转裁剪
                    ArrayList<EssFile> essFiles = new ArrayList<>();
                    essFiles.add(new EssFile(filePath));
                    Intent intent = new Intent(this, ShearActivity.class);
                    intent.putExtra("list", essFiles);
                    intent.putExtra("listposition", "0");
                    startActivity(intent);
                    if (is_run == true) {
                        star_img.performClick();
                    }
                } else {
                    ToastUtil.showToaststyle(FileTransferActivity.this, 1, "正在识别中");
                }
                break;
        }
    }


    public void changeTyp(int index, String status) {
        // Overwrites the status only when the current one is "0", "1", "2" or "5". Any other
        // current value, for example "3", becomes CommonConst.failCode regardless of the status
        // passed in. index must be a valid position in fileBeanList.
        if (FileView.fileBeanList != null) {
            String s = FileView.fileBeanList.get(index).getStatus();
            if (s.equals("0") || s.equals("1") ||
                    s.equals("2") || s.equals("5")) {
                FileView.fileBeanList.get(index).setStatus(status);
            } else {
                FileView.fileBeanList.get(index).setStatus(CommonConst.failCode);
            }
        }
    }

    private void keepTxt(boolean typ) {
        // Writes the current box text into the cache entry for filePath with status "2", going
        // through changeTyp for an existing entry, and persists the whole list. typ true adds the
        // "内容已保存" toast, as the edit button does. The TextWatcher passes false.
        File file = new File(filePath);
        String str = recognizeResult.getText().toString();
        int index = dataCacheUtils.indexOfListCache(FileView.fileBeanList, file);
        if (index == -1) {
            FileBean fileBean = new FileBean(filePath, str, "2", "", false, "", "",
                    "", "", 0, 0, 0, 0, 0, false, "", "");
            FileView.fileBeanList.add(fileBean);
        } else {
            FileBean fileBean = FileView.fileBeanList.get(index);
            fileBean.setInfo(str);
            changeTyp(index, "2");
        }
        dataCacheUtils.saveListCache(FileTransferActivity.this, FileView.fileBeanList, "speechdata");
        if (typ) {
            ToastUtil.showToaststyle(FileTransferActivity.this, "内容已保存");
        }
    }

    private void toConfirm() {

        // Cleared again when the poll delivers a result.
        reUpdata = true;
//                保存,查看是否是vip
        final File file = new File(filePath);
        final String type1 = fileBean.getStatus();
        // Only an entry with status "0" goes through NetManage.save first. Any other status skips
        // that check, using a locally built saveBean with code 200.
        if ("0".equals(type1)) {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            String fileLen = file.length() + "";
            String time = VoiceUtil.getVoiceLin(file.getPath()) / 1000 + "";
            AudioFileReader audioFileReader = AudioUtil.getAudioFileReaderByFilePath(filePath);
            // The sample rate is null when AudioUtil has no reader for the file.
            String sampleRate = audioFileReader != null ? audioFileReader.read(file).getSampleRate() + "" : null;

            NetManage.save(FileTransferActivity.this, new Handler(), "4", null, null,
                    fileLen, sampleRate, time, new GetLoad.postWork() {
                        @Override
                        public void postWorkSuccess(String json) {
                            loadingDialog.dismiss();
                            final saveBean bean = JsonUtil.parseJsonToBean(json, saveBean.class);
                            // When flag is false the save check refused. Type "VIP" offers the
                            // BalanceActivity purchase screen, another non-null type shows the
                            // message in a plain dialog, and a null type shows nothing.
                            if (!bean.getData().isFlag()) {
                                String type = bean.getData().getType();
                                if (type != null) {
                                    if (type.equals("VIP")) {
                                        showInfoDialog2(bean.getMsg(), "取消", "开通会员", null, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                startActivity(new Intent(FileTransferActivity.this, BalanceActivity.class));
                                            }
                                        });
                                    } else {
                                        //给予提示，文件不符合规定
                                        new AlertDialog.Builder(FileTransferActivity.this)
                                                .setMessage(bean.getMsg())
                                                .setCancelable(false)
                                                .setNegativeButton("确认", null)
                                                .show();
                                    }
                                }
                            } else {
                                // Passing a null entry means toFileInfo relies on the reply's code
                                // alone.
                                toFileInfo(null, bean, file);
                            }
                        }

                        @Override
                        public void postWoekFail(String error) {
                            // A failure only closes the loading dialog, and the start button stays
                            // as it was.
                            loadingDialog.dismiss();
                        }
                    });
        } else {
            saveBean saveBean = new saveBean();
            saveBean.setCode(200);
            toFileInfo(fileBean, saveBean, file);
        }
    }

    private void toFileInfo(FileBean sfileBean, saveBean ssaveBean, File file) {
        // Continues when an entry is supplied or the reply's code is 200. Otherwise the reply's
        // message is shown as a toast.
        if (sfileBean != null || ssaveBean.getCode() == 200) {
            int index = dataCacheUtils.indexOfListCache(FileView.fileBeanList, file);
            //不在里面，直接添加
            FileBean fileBean;
            // A file not yet in the cache is added with status "0" and persisted before the limit
            // checks, so it stays listed even if a limit rejects it below.
            if (index == -1) {
                fileBean = new FileBean(file.getPath(), "",
                        "0", "",
                        false, "", "", "", "", 0, 0, 0, 0, 0, false, "", "");
                FileView.fileBeanList.add(fileBean);
                dataCacheUtils.saveListCache(FileTransferActivity.this,
                        FileView.fileBeanList, "speechdata");
            } else {
                fileBean = FileView.fileBeanList.get(index);
            }
            if (!CommonConst.isVip) {
                // Size is compared in megabytes, so 5242880 bytes is 5.0 and passes a limit of 5
                // while one more byte fails. Duration is compared in seconds against the limit in
                // minutes times 60, so a limit of 30 rejects anything over 1800 seconds.
                if (file.length() / 1024.0 / 1024.0 > CommonConst.maxAsrFileSize) {
                    showInfoDialog2("免费版本仅支持" + CommonConst.maxAsrFileSize + "M以内的录音文件，支持更大音频需要开通会员！\n如有疑问可转到：我的 > 联系客服！"
                            , " 取消", "开通会员", null, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(FileTransferActivity.this, BalanceActivity.class));
                                }
                            });
                    return;
                } else if (VoiceUtil.getVoiceLin(file.getPath()) / 1000 > CommonConst.maxAsrFileLen * 60) {
                    showInfoDialog2("免费版本仅支持" + CommonConst.maxAsrFileLen + "分钟以内的录音文件，支持更大时长音频需要开通会员！\n如有疑问可转到：我的 > 联系客服！"
                            , " 取消", "开通会员", null, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(FileTransferActivity.this, BalanceActivity.class));
                                }
                            });
                    return;
                }
            } else {
                if (file.length() / 1024.0 / 1024.0 > CommonConst.vipAsrFileSize) {
                    showInfoDialog2("仅支持" + CommonConst.vipAsrFileSize + "M以内的录音文件，请到首页先裁剪音频！\n如有疑问可转到：我的 > 联系客服！"
                            , "取消", "去裁剪", null, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // FLAG_ACTIVITY_SINGLE_TOP reuses mainActivity if it
                                            // is already on top. The duration branch below starts
                                            // it without that flag.
                                            startActivity(new Intent(FileTransferActivity.this, mainActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                                            finish();
                                        }
                                    }
                    );
                    return;
                } else if (VoiceUtil.getVoiceLin(file.getPath()) / 1000 > CommonConst.vipAsrFileLen * 60) {
                    showInfoDialog2("仅支持" + CommonConst.vipAsrFileLen + "分钟以内的录音文件，请到首页先裁剪音频，建议30分钟以内！\n如有疑问可转到：我的 > 联系客服！"
                            , "取消", "去裁剪", null, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(FileTransferActivity.this, mainActivity.class));
                                    finish();
                                }
                            }
                    );
                    return;
                }
            }
            // Status "2" or "0" uploads again, and "1" resumes polling the existing job. Any other
            // status, such as a failure code, is set to "5" on the entry and uploaded again.
            if ("2".equals(fileBean.getStatus()) || "0".equals(fileBean.getStatus())) {
                upFileOSS(filePath);
            } else if ("1".equals(fileBean.getStatus())) {
                mhandler.postDelayed(mrunnable, 1000);
                recognizeResult.setText("");
                tvProgressText.setText("语音转写中，需要一定时间，请稍候...");
                tvProgressFather.setVisibility(View.VISIBLE);
            } else {
                fileBean.setStatus("5");
                upFileOSS(filePath);
            }
            // Blocks another start until polling ends, or the credential fetch, upload or a result
            // check fails.
            isAgainTo = false;
            linNoChange.setVisibility(View.GONE);
        } else {
            if (ssaveBean != null) {
                ToastUtil.showToaststyle(FileTransferActivity.this, 1, ssaveBean.getMsg());
            }
        }
    }

    private void shwoRecommend(final Context context, Handler handler) {
        // Shows the recommendation dialog only when lucksw is "1" and an object is present. A
        // failed request shows a toast.
        NetManage.luck(context, handler, new GetLoad.postWork() {
            @Override
            public void postWorkSuccess(String json) {
                final luckBean luckBean = JsonUtil.parseJsonToBean(json, luckBean.class);
                if (luckBean.getData().getLucksw().equals("1")) {
                    if (luckBean.getData().getObj() == null) {
                        return;
                    }
                    //alert
                    ShowRecommendDialog(luckBean, null, null);
                }
            }

            @Override
            public void postWoekFail(String error) {
                ToastUtil.showToaststyle(context, "访问配置信息失败！");
            }
        });
    }

    private void ShowRecommendDialog(final luckBean luckBean, final View.OnClickListener ok, final View.OnClickListener call) {
        // Dismisses any earlier dialog first, so only one is open at a time.
        if (dialogUtils != null) {
            dialogUtils.dismiss();
        }
        dialogUtils = new com.zenbetro.filepicker.util.DialogUtils.Builder(FileTransferActivity.this)
                .view(R.layout.dialog_layout_recommend)
                .gravity(Gravity.CENTER)
                .style(R.style.dialog)
                .cancelTouchout(true)
                .settext(luckBean.getData().getObj().getContent(), R.id.tv_content)
                .settext(luckBean.getData().getObj().getTips(), R.id.tv_tips)
                .settext(luckBean.getData().getObj().getTitle(), R.id.tv_name)
                .addViewOnclick(R.id.tv_url_0, new View.OnClickListener() {//打开应用链接
                    @Override
                    public void onClick(View v) {
                        if (ok != null) {
                            ok.onClick(v);
                        }
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        // Opens the app link with a plain VIEW intent. The help link below works
                        // the same way.
                        Uri content_url = Uri.parse(luckBean.getData().getObj().getAppUrl());
                        intent.setData(content_url);
                        startActivity(intent);
                        dialogUtils.dismiss();
                    }
                })
                .addViewOnclick(R.id.tv_url_1, new View.OnClickListener() {//打开帮助链接
                    @Override
                    public void onClick(View v) {
                        if (call != null) {
                            call.onClick(v);
                        }
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(luckBean.getData().getObj().getHelpUrl());
                        intent.setData(content_url);
                        startActivity(intent);
                        dialogUtils.dismiss();
                    }
                })
                .addViewOnclick(R.id.cancel, new View.OnClickListener() {//关闭
                    @Override
                    public void onClick(View v) {
                        dialogUtils.dismiss();
                    }
                })
                .build();
        dialogUtils.show();
        // The logo loads into the dialog's image view after show. The help link and content rows
        // are hidden when their text is null or empty.
        Glide.with(this).load(luckBean.getData().getObj().getLogo()).into((ImageView) dialogUtils.findViewById(R.id.iv_app_logo));
        if (luckBean.getData().getObj().getHelpUrl() == null || luckBean.getData().getObj().getHelpUrl().equals("")) {
            dialogUtils.findViewById(R.id.tv_url_1).setVisibility(View.GONE);
        }
        if (luckBean.getData().getObj().getContent() == null || luckBean.getData().getObj().getContent().equals("")) {
            dialogUtils.findViewById(R.id.tv_content).setVisibility(View.GONE);
        }
    }

    @Override
    public void finish() {
        // Hides the keyboard first if it is showing.
        if (key) {
            InputMethodManager inputManager =
                    (InputMethodManager) recognizeResult.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(recognizeResult.getWindowToken(), 0);
        }
        // While the label shows upload progress, closing needs confirmation. "继续上传" does nothing,
        // and "取消上传" calls super.finish directly so this check does not run again. In every other
        // state the screen finishes at once.
        if (tvProgressText.getText().toString().startsWith("文件上传")) {
            showInfoDialog("取消后将重新上传\n您确定取消吗？",
                    "继续上传", "取消上传",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            FileTransferActivity.super.finish();
                        }
                    });
        } else {
            super.finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the keyboard was up when the screen left, the action rows are hidden again 200 ms
        // after resuming.
        if (key) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ll1.setVisibility(View.GONE);
                    llToTv.setVisibility(View.GONE);
                }
            }, 200);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops MusicPlayer's shared playback before the posted tasks are removed.
        MusicPlayer.stop();
        // Stops the ticker and result polling.
        handler.removeCallbacks(runnable);
        mhandler.removeCallbacks(mrunnable);
    }

    private void mediaPlayer(String filePath) {
        // Always starts from position 0. On completion the controls return to their state before
        // the first tap, with pause at -1, so the next tap starts over.
        MusicPlayer.play2(FileTransferActivity.this, filePath, 0);
        MusicPlayer.setOnCompletionListener(new MusicPlayer.onCompletionListener() {//播放完触发onCompletion()接口
            @Override
            public void onCompletion() {
                is_run = false;
                i = 0;
                pause = -1;
                start.setText("点击播放");
                star_img.setImageResource(R.mipmap.icon_recording1);
                stateTime.setText("00:00:00");
            }
        });
    }

    /**
     * -1 means not started or finished, 0 playing, 1 paused. It is changed only by star_img's
     * handler, pauseStar and the completion callback.
     */
    private int pause = -1;

    private void pauseStar() {
        // Toggles between pausing MusicPlayer's player and resuming through MusicPlayer.reStart.
        if (pause == 0) {
            MusicPlayer.getMediaPlayer().pause();
            pause = 1;
        } else {
            MusicPlayer.reStart();
            pause = 0;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key stops polling. If a transcript exists and the text differs from the one
        // captured in onCreate, a saved toast appears; the edits were already written through the
        // TextWatcher. Returning true stops the default back handling from running after finish.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            mhandler.removeCallbacks(mrunnable);
//                是否有修改过内容了
            if (!isFirst && !txtChange) {
                if (recognizeResult != null && recognizeResult.getText().toString() != null &&
                        !recognizeResult.getText().toString().equals(oldTring)) {
                    ToastUtil.showToaststyle(FileTransferActivity.this, 0, "内容保存成功！");
                }
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
