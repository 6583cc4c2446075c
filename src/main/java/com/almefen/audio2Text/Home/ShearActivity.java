/*
 * Lets the user pick a time range of one audio file on a two-handle seek bar, preview it, and then
 * delete, keep or split that range with AndroidAudioConverter jobs. onCreate reads the chosen
 * EssFile and its duration, initView reads the track MIME, and initData wires the seek bar, the
 * 100 ms nudge buttons and preview playback through the static MusicPlayer. Each edit button goes
 * through vip, whose server check gates cutAudio. cutAudio plans up to three clip runs in the
 * shared fields sumClip, nature2Clip, nature3Clip and mJointList. The success callbacks of
 * executeClip or executeM4a then start each next run in order until exit closes the screen.
 */
package com.almefen.audio2Text.Home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cafe.adriel.androidaudioconverter.AndroidAudioConverter;
import cafe.adriel.androidaudioconverter.callback.IConvertCallback;
import cafe.adriel.androidaudioconverter.model.AudioFormat;

import com.dravotra.ui.baseActivity;
import com.dravotra.utils.FileUtils;
import com.zenbetro.filepicker.model.EssFile;
import com.zenbetro.filepicker.util.JsonUtil;
import com.zenbetro.filepicker.util.SDKVersionUtil;
import com.okhttplib.HttpInfo;
import com.okhttplib.callback.Callback;
import com.almefen.audio2Text.Bean.saveBean;
import com.almefen.audio2Text.Net.manage.NetManage;
import com.almefen.audio2Text.R;
import com.almefen.audio2Text.Utils.DoubleSlideSeekBar;
import com.almefen.audio2Text.Utils.PlanDialog;
import com.almefen.audio2Text.clip.MusicPlayer;
import com.almefen.audio2Text.mainActivity;
import com.almefen.audio2Text.wxapi.BalanceActivity;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

//segment,剪切

public class ShearActivity extends baseActivity implements View.OnClickListener {

    /**
     * Selection start in milliseconds. The play button reads the range through these accessors,
     * while the seek-bar listener and the nudge buttons write the fields directly.
     */
    public float getMinRule() {
        return minRule;
    }

    public void setMinRule(float mMinRule) {
        minRule = mMinRule;
    }

    public float getMaxRule() {
        return maxRule;
    }

    public void setMaxRule(float mMaxRule) {
        maxRule = mMaxRule;
    }

    /**
     * True while preview is stopped, so the next tap on the play icon starts playback. Every edit
     * button and the completion listener set it back to true.
     */
    private boolean flag = true;
    private boolean tab = false;
    private ImageView mTextViewMusicTest;
    private TextView mSelectedTime, mStartTime, mOverTime, mLeftTime, mRightTime;
    private DoubleSlideSeekBar mDoubleSlideSeekBar;
    private Button mButtonKeep;
    private  ImageView mShear_return_image,mLeftLeft,mLeftRight,mRightLeft,mRightRight;
    private Button mRetainMusic,mTailorMusic,mDeleteMusic;//保留声音和裁剪声音和删除。
    private List<EssFile> musiclist = new ArrayList<>();
    private TextView mTextViewName;

    /**
     * Selection edges in milliseconds of the source. initView sets maxRule to the whole duration,
     * so an untouched selection spans the full file and cutAudio rejects it.
     */
    float minRule = 0, maxRule = 0;
    boolean hidePlayBtn = true;
    private long cutMusicStartProgress;
    private long cutMusicEndProgress;
    /**
     * In milliseconds, as reported by MediaPlayer.getDuration. It bounds the seek bar and the
     * right edge.
     */
    private long duration;//音频的总时长
    private String cutMusicPath;
    private long startProgress=0;
    private String namelist;
    private String pathlist;
    /**
     * Prefix for intermediate file names in the rubbish folder, such as name + "2.mp3".
     */
    private String name = "";
    private int sizeNum=0;

    private int mAcouple = 0;//音频的通道
    /**
     * MIME of the last track read in initView. It is null when the extractor fails, which sends
     * getFormat() to the suffix table.
     */
    private String mMime;
    /**
     * 1 removes the selection, 2 keeps only the selection, 3 splits the file at both edges.
     * cutAudio sets it, and every executeClip callback reads it to decide the next step.
     */
    private int mType;//裁剪的类型
    private PlanDialog mPlanDialog;
    //合并集合,最终合成list
    private ArrayList<String> mJointList = new ArrayList<>();
    /**
     * Number of converter runs planned for the current edit, 1 to 3. The callbacks use it to know
     * which run is the last and to split the progress display.
     */
    private int sumClip,sumMp3;//记录裁剪的总数
    /**
     * Second run as "start&&length" in milliseconds, for example "5000&&5000". It is parsed with
     * split("&&") when run 1 succeeds.
     */
    private String nature2Clip;//两次裁剪的属性
    /**
     * Third run in the same "start&&length" form. It is set only for a three-piece split.
     */
    private String nature3Clip;//如果是三次裁剪的话
    private String nature2Mp3;//两次裁剪的属性
    private String nature3Mp3;//如果是三次裁剪的话
    /**
     * Left package-private so ShearActivity$$ViewBinder can assign it during ButterKnife.bind.
     */
    ImageView mIvAudioWave;//从打开的波形图。
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shear);
        ButterKnife.bind(this);
        // The launching intent must carry the serialized file list under "list" and the index as a
        // decimal string under "listposition". A non-numeric index makes parseInt throw
        // NumberFormatException.
        musiclist = (List<EssFile>) getIntent().getSerializableExtra("list");
        int position = Integer.parseInt(getIntent().getStringExtra("listposition"));
         namelist = musiclist.get(position).getName();
        // A throwaway MediaPlayer is prepared only to read the duration and is released right
        // after. Preview playback later goes through MusicPlayer.
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(musiclist.get(position).getAbsolutePath());
            mediaPlayer.prepare();
            mediaPlayer.getDuration();
        } catch (IOException e) {
            e.printStackTrace();
        }
        duration = mediaPlayer.getDuration();
        mediaPlayer.release();
        // duration and pathlist must be set before initView, which sizes the seek bar and labels
        // from them, and before initData, whose listeners read them.
        pathlist = musiclist.get(position).getAbsolutePath();
        initView();
        initData();
    }

    /**
     * Asks the converter to render the file's waveform as wave.png in the app files directory. On
     * success it shows the image as the background of mIvAudioWave, with the view change posted to
     * the UI thread from the converter callback.
     */
    private void initAudioWave() {

        IConvertCallback callback = new IConvertCallback() {
            @Override
            public void onSuccess(File convertedFile) {
                runOnUiThread( new Runnable(){
                    @Override
                    public void run() {
                        Toast.makeText(ShearActivity.this, "完成", Toast.LENGTH_SHORT).show();
                        //设置波形图片
                        mIvAudioWave.setBackground(Drawable.createFromPath(convertedFile.getAbsolutePath()));
                    }
                });
            }
            @Override
            public void onFailure(Exception error) {

            }

            @Override
            public void onProgress(int progress) {

            }
        };


        AndroidAudioConverter.with(this)
                // Your current audio file
                .setFile(new File(pathlist))

                // Your desired audio format
                .setFormat(getFormat("png"))
                .setCallback(callback)
                .setWaveForm(true)
                .setEndPath(getFilesDir().getAbsolutePath() + File.separator + "wave.png")
                // Start conversion
                .convert();
    }

    /**
     * Maps a lower-case suffix to a converter format. Null input is treated as "" and, like any
     * unknown suffix, yields null, which cutAudio reports as an unsupported file.
     */
    private AudioFormat getFormat(String format) {
        switch (format == null ? "" : format) {
            case "mp3":
                return AudioFormat.MP3;
            case "aac":
                return AudioFormat.AAC;
            case "m4a":
                return AudioFormat.M4A;
            case "flac":
                return AudioFormat.FLAC;
            case "wav":
                return AudioFormat.WAV;
            case "wma":
                return AudioFormat.WMA;
            case "png":
                return AudioFormat.PNG;
            default:
                return null;
        }
    }
    //显示返回界面停止。
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//按返回键停止
        // Back on key-down closes the screen. onDestroy then stops preview and clears the rubbish
        // folder.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return false;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }

        /**
         * 音乐播放
         */
    private void initData() {
        // While a handle moves, the seek bar reports both edges in milliseconds. Each label is
        // rebuilt as HTML from the start, over or selected string resource, with the time on a new
        // line in a semi-transparent black font.
        mDoubleSlideSeekBar.setOnRangeListener(new DoubleSlideSeekBar.onRangeListener() {
            @Override
            public void onRange(float minRule, float maxRule) {

                // A right edge more than 1000 ms from the end is taken as is. A closer one is
                // snapped to the end: with duration 60000 and maxRule 59500 the gap is 500, so the
                // handle and maxRule become 60000.
                if (duration - maxRule > 1000) {
                    mStartTime.setText(Html.fromHtml
                            (MessageFormat.format(getString(R.string.start), "<br/><font color=#B3000000>" + cal((long) minRule) + "</font>")));
                    mOverTime.setText(Html.fromHtml(
                            MessageFormat.format(getString(R.string.over), "<br/><font color=#B3000000>" + cal((long) maxRule) + "</font>")));
                    mSelectedTime.setText(Html.fromHtml(
                            MessageFormat.format(getString(R.string.selected), "<br/><font color=#B3000000>" + cal((long) (maxRule - minRule)) + "</font>")
                    ));

                    mLeftTime.setText(cal((long) minRule));
                    mRightTime.setText(cal((long) maxRule));

                    // The parameters shadow the fields, so the activity's copies are written
                    // through ShearActivity.this. cutAudio and the nudge buttons read these.
                    ShearActivity.this.minRule = minRule;
                    ShearActivity.this.maxRule = maxRule;
                } else {
                    mDoubleSlideSeekBar.onRightTimetoX(duration);
                    mStartTime.setText(Html.fromHtml
                            (MessageFormat.format(getString(R.string.start), "<br/><font color=#B3000000>" + cal((long) minRule) + "</font>")));
                    mOverTime.setText(Html.fromHtml(
                            MessageFormat.format(getString(R.string.over), "<br/><font color=#B3000000>" + cal(duration) + "</font>")));
                    mSelectedTime.setText(Html.fromHtml(
                            MessageFormat.format(getString(R.string.selected), "<br/><font color=#B3000000>" + cal((long) (duration - minRule)) + "</font>")
                    ));

                    mLeftTime.setText(cal((long) minRule));
                    mRightTime.setText(cal(duration));

                    ShearActivity.this.minRule = minRule;
                    ShearActivity.this.maxRule = duration;
                }
            }

            @Override
            public void onFlag(boolean flag) {
                // Refreshes the selected-length label only when the edges differ after truncation
                // to whole milliseconds.
                if ((int) ShearActivity.this.minRule != (int) ShearActivity.this.maxRule) {
                    mSelectedTime.setText(Html.fromHtml(
                            MessageFormat.format(getString(R.string.selected), "<br/><font color=#B3000000>" + cal((long) (ShearActivity.this.maxRule - ShearActivity.this.minRule))) + "</font>"
                    ));
                }

            }
        });

        mTextViewMusicTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When stopped, it swaps the icon and plays from the selection start, with
                // MusicPlayer.endProgress set to the selection end. When playing, it restores the
                // icon and stops.
                if (flag) {

                    mTextViewMusicTest.
                            setImageResource(R.mipmap.start_white_file);

                        cutMusicStartProgress = (long) getMinRule();
                        cutMusicEndProgress = (long) getMaxRule();

                        cutMusicPath = pathlist;
                        startProgress = cutMusicStartProgress;
                        MusicPlayer.endProgress = cutMusicEndProgress;
                        MusicPlayer.play2(ShearActivity.this, cutMusicPath, (int) startProgress);
                        MusicPlayer.resetFlag(true);
                        MusicPlayer.handler.post(MusicPlayer.run);
                } else {
                    mTextViewMusicTest.
                            setImageResource(R.mipmap.pause_white_file);
                    MusicPlayer.stop();

                }
                // Toggled after either branch so the next tap does the opposite action.
                flag = !flag;
            }
        });
        // Each edit button stops preview and resets the icon and flag before the server check.
        // Delete passes type 1, retain type 2 and tailor type 3.
        mRetainMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag = true;
                mTextViewMusicTest.
                        setImageResource(R.mipmap.pause_white_file);
                MusicPlayer.stop();
                vip(2);

            }

        });
        mTailorMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag = true;
                mTextViewMusicTest.
                        setImageResource(R.mipmap.pause_white_file);
                MusicPlayer.stop();
               vip(3);

            }
        });
        mDeleteMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag = true;
                mTextViewMusicTest.
                        setImageResource(R.mipmap.pause_white_file);
                MusicPlayer.stop();
                vip(1);

            }
        });
        // Called when preview reaches its end. The icon change is posted through the view so it
        // runs on the UI thread.
        MusicPlayer.setOnCompletionListener(new MusicPlayer.onCompletionListener() {
            @Override
            public void onCompletion() {
                flag = true;
                MusicPlayer.stop();
                mTextViewMusicTest.post(new Runnable() {
                    @Override
                    public void run() {
                        mTextViewMusicTest.
                                setImageResource(R.mipmap.pause_white_file);
                    }
                });
            }
        });
        // Moves the seek bar's playback marker to each reported position, in milliseconds, on the
        // UI thread.
        MusicPlayer.setProgressListener(new MusicPlayer.OnProgressListener() {
            @Override
            public void onProgress(final long progress) {


                ShearActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        mDoubleSlideSeekBar.onPlanTimetoX(progress);
                    }
                });
            }
        });

    // The four arrow buttons share the activity's onClick, which nudges one edge by 100 ms.
    mLeftLeft.setOnClickListener(this);
    mLeftRight.setOnClickListener(this);
    mRightLeft.setOnClickListener(this);
    mRightRight.setOnClickListener(this);

    }
    /**
     * Shows the loading indicator and asks the server through NetManage.save with the code "7".
     * cutAudio(type, "") starts only when the reply parses with code 200 and a true data flag. A
     * false flag with type "VIP" offers a dialog whose button opens BalanceActivity, and any other
     * non-null type shows the server message. A null type, an unparsed reply, a non-200 code or a
     * network failure end after the indicator closes.
     */
    public void vip(int type) {
        showLoading();
        NetManage.save(ShearActivity.this, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                closeLoading();
                saveBean s = JsonUtil.parseJsonToBean(info.getRetDetail(), saveBean.class);
                if (s != null) {
                    if (s.getCode() == 200) {
                        if (s.getData().isFlag()) {
                            cutAudio(type, "");
                        } else {
                            if (s.getData().getType() != null) {
                                if (s.getData().getType().equals("VIP")) {
                                    showInfoDialog2(s.getMsg() , "取消", "开通会员", null, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            startActivity(new Intent(ShearActivity.this, BalanceActivity.class));
                                        }
                                    });
                                } else {
                                    new AlertDialog.Builder(ShearActivity.this).setCancelable(false).setMessage(s.getMsg()).setNegativeButton("确认", null).show();

                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                closeLoading();

            }
        }, "7");
    }
    /**
     * Each arrow moves one edge by 100 ms and refreshes the matching labels.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_left:

                // Start-left acts only while the start is above 0 and clamps at 0. For example,
                // minRule 50 becomes 0 and 1250 becomes 1150.
                if (minRule!=0){
                if (minRule-100<0){
                    minRule=0;
                }else {
                    minRule=minRule-100;
                }
                mLeftTime.setText(cal((long)minRule));
                mStartTime.setText(Html.fromHtml(
                        MessageFormat.format(getString(R.string.start), "<br/><font color=#B3000000>" + cal((long) minRule) + "</font>")));
                mSelectedTime.setText(Html.fromHtml(
                        MessageFormat.format(getString(R.string.selected), "<br/><font color=#B3000000>" + cal((long) (maxRule - minRule)))+"</font>"
                ));
                mDoubleSlideSeekBar.onLeftTimetoX((int) minRule);
                }


                break;
            case R.id.left_right:
                // Start-right moves the handle first and commits the new start only if the seek
                // bar accepts that position, so the field follows the handle.
                float time =minRule + 100;
                if (mDoubleSlideSeekBar.onLeftTimetoX(time)){
                    minRule += 100;

                    mLeftTime.setText(cal((long)minRule));
                    mStartTime.setText(Html.fromHtml(
                            MessageFormat.format(getString(R.string.start), "<br/><font color=#B3000000>" + cal((long) minRule) + "</font>")));
                    mSelectedTime.setText(Html.fromHtml(
                            MessageFormat.format(getString(R.string.selected), "<br/><font color=#B3000000>" + cal((long) (maxRule - minRule)))+"</font>"
                    ));
                }
                break;
            case R.id.right_left:
                // End-left uses the same rule: maxRule drops by 100 only when the seek bar accepts
                // the new right position.
                float time2 = maxRule - 100;
                if (mDoubleSlideSeekBar.onRightTimetoX(time2)){
                    maxRule -= 100;
                    mRightTime.setText(cal((long)maxRule));
                    mOverTime.setText(Html.fromHtml(
                            MessageFormat.format(getString(R.string.over), "<br/><font color=#B3000000>" + cal((long) maxRule) + "</font>")));
                    mSelectedTime.setText(Html.fromHtml(
                            MessageFormat.format(getString(R.string.selected), "<br/><font color=#B3000000>" + cal((long) (maxRule - minRule))+"</font>" ))
                    );
                }

                break;
            case R.id.right_right:
                // End-right acts only while the end is below the duration and clamps to it. With
                // duration 10000, a maxRule of 9950 becomes 10000.
                if (maxRule!=duration){

                maxRule=maxRule+100;

                if (maxRule>duration ){
                    maxRule=duration;
                }

                mRightTime.setText(cal((long)maxRule));
                mDoubleSlideSeekBar.onRightTimetoX((long) maxRule);
                mOverTime.setText(Html.fromHtml(
                        MessageFormat.format(getString(R.string.over), "<br/><font color=#B3000000>" + cal((long) maxRule) + "</font>")));
                mSelectedTime.setText(Html.fromHtml(
                        MessageFormat.format(getString(R.string.selected), "<br/><font color=#B3000000>" + cal((long) (maxRule - minRule))+"</font>" ))
                );
                }
                break;
        }

    }

    /**
     * Validates the selection and plans the converter runs for the chosen type. It starts only the
     * first run, and the callbacks chain the rest.
     */
    private void cutAudio(int type, String nameAudio) {

      mType = type;

        // The space check on the name applies only on API level 30 and above.
        boolean blankSpace = nameAudio.contains(" ");
        String pathAudio = pathlist;
        if (SDKVersionUtil.getSDKVersionNumber() >= 30 && blankSpace) {
            Toast.makeText(this, "命名不可有空格", Toast.LENGTH_LONG).show();
            return;
        }

        if (TextUtils.isEmpty(pathAudio)) {
            Toast.makeText(this, "音频路径为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (getFormat() == null) {
            Toast.makeText(this, "暂不支持此文件！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Rejects a selection that covers the whole file or has zero length. Below 200 ms only
        // delete is allowed, so a 150 ms range can be deleted but not kept or split.
        if ((minRule == 0 && maxRule == duration) || (maxRule - minRule == 0)) {
            Toast.makeText(this, "请选择截取的时间段", Toast.LENGTH_SHORT).show();
            return;
        }
        if (maxRule - minRule< 200&&mType!=1) {//删除操作不受最小时长限制
            Toast.makeText(this, "最小截取时间段不能小于200毫秒", Toast.LENGTH_SHORT).show();
            return;
        }

        String audioMusicType = namelist.substring(namelist.indexOf(".") + 1);
        // The progress dialog starts at 0 and is updated from the callbacks' onProgress. Every
        // failure and exit dismiss it.
        mPlanDialog = new PlanDialog(this);
        mPlanDialog.show();
        mPlanDialog.setEssage("正在裁剪音频请稍后...");
        mPlanDialog.setText("音频裁剪");
        mPlanDialog.setTitle("0");
        // Cleared because a run merges only when the list holds exactly two paths, and entries
        // left from an earlier cut would change that count.
        mJointList.clear();


        // Delete: if the range touches an edge, one run keeping the other side is enough.
        // Otherwise the parts before and after are clipped and then merged.
        if (mType == 1 ) {

                    // Range starts at 0, so the run keeps maxRule to the end. With duration 10000
                    // and maxRule 3000, it clips from 00:00:03.000 for 00:00:07.000.
                    if (minRule == 0) {//起点为0.将第一个删掉
                        sumClip=1;//总数等于1
                        float time = maxRule;//获取剪切位置
                        float sumTime = duration;//获取总共长度
                        File endFile = com.almefen.audio2Text.clip.FileUtils.getName(
                                "音频裁剪", FileUtils.getAppPath(),//存储和路径
                                pathlist); //名称
                        executeClip(calFfmepg((long) time), //执行验证 (只截取部分时间段)//startTime 剪切的开始位置
                                calFfmepg((long) (sumTime - time)),//clipTime 从开始到剪切的末尾，之间的时间
                                endFile.getAbsolutePath(), 1);

                    } else if ((long) maxRule == duration || (duration - maxRule < 0.6)) {//终点是最大值
                        // Range reaches the end, or lies under 0.6 ms from it, so the run keeps 0
                        // to minRule.
                        sumClip=1;
                        float time = minRule;//什么地方剪切的长度
                        File endFile = com.almefen.audio2Text.clip.FileUtils.getName(
                                "音频裁剪", FileUtils.getAppPath(),//存储和路径
                                pathlist); //名称
                        executeClip(calFfmepg((long) 0), //执行验证 (只截取部分时间段)//startTime 剪切的开始位置
                                calFfmepg((long) time - 0),//clipTime 从开始到剪切的末尾，之间的时间
                                endFile.getAbsolutePath(), 1);

                    } else {//走两次裁剪即可
                        // M4A goes through AAC. onConvertFormat converts the whole file,
                        // executeM4a clips and merges in AAC, and a last conversion returns the
                        // result to M4A.
                        if (isFormatAudioM4a()) {//如果是m4a需要转化成A
                            sumClip=2;
                            float time = minRule;//剪切的开始位置
                            float sumTime = duration;//获取总共长度

                            // The second piece runs from maxRule to the end: duration 10000 and
                            // maxRule 5000 give "5000&&5000".
                            nature2Clip=(long) maxRule+"&&"+(long) ((long) (sumTime) - maxRule);
                            onConvertFormat(pathlist, mainActivity.mStoragePathRubbish + nameAudio + ".mp3"//指定路径+名称+".mp3"
                                    , AudioFormat.AAC,
                                    0, time);//转化成A

                        } else {
                            sumClip=2;
                            //不是M4a的话直接裁剪，同时裁剪两个，记录一下时间。然后再把这两个合并起来。
                            float time = minRule;//剪切的开始位置
                            float time2 = 0;//开始位置是起点0
                            float sumTime = duration;//获取总共长度
                            // The first piece is 0 to minRule into the rubbish folder. Its success
                            // callback reads nature2Clip for the second piece and then merges the
                            // two.
                            executeClip(calFfmepg((long) time2), //执行验证 (只截取部分时间段)//startTime 剪切的开始位置
                                    calFfmepg((long) ((long) time - time2)),//clipTime 从开始到剪切的末尾，之间的时间
                                    mainActivity.mStoragePathRubbish + nameAudio + ".mp3", 1);
                            float time3 = maxRule;//结束位置
                            //剩余的时间
                            nature2Clip=((long) time3)+"&&"+(long) ((long) sumTime - time3);

                        }
                    }
        }
        // Keep: one run from minRule for maxRule - minRule. A range of 2000..5000 gives start
        // 00:00:02.000 and length 00:00:03.000.
        if (mType == 2) {//保留选中的时间段

            sumClip=1;
            File endFile = com.almefen.audio2Text.clip.FileUtils.getName(
                    "音频裁剪", FileUtils.getAppPath(),//存储和路径
                    pathlist); //名称

            executeClip(calFfmepg((long) minRule), //开始截取的位置
                    calFfmepg((long) (//截取的长度
                            (long) maxRule - minRule)), endFile.getAbsolutePath(), 1);

        }

        // Split: each piece goes to its own output file named from pathlist, and mJointList stays
        // empty, so no merge happens. The pieces are chained through nature2Clip and nature3Clip.
        if (mType == 3) {
            // Start at 0 gives two pieces, 0..maxRule and maxRule..end.
            if (minRule == 0) {

                sumClip=2;
                File audioPathClip = com.almefen.audio2Text.clip.FileUtils.getName(
                        "音频裁剪", FileUtils.getAppPath(),//存储和路径
                        pathlist); //名称
                executeClip(calFfmepg( (long) minRule), calFfmepg((long) (maxRule - minRule)), audioPathClip.getAbsolutePath(), 1);
                nature2Clip=(long) maxRule + "&&" + (long) (duration - maxRule);
            } else if ((long) maxRule == duration || (duration - maxRule < 0.6)) {

                // End at the duration gives two pieces, 0..minRule and minRule..maxRule.
                sumClip=2;
                File endFile = com.almefen.audio2Text.clip.FileUtils.getName(
                        "音频裁剪", FileUtils.getAppPath(),//存储和路径
                        pathlist); //名称
                executeClip(calFfmepg( (long) 0), calFfmepg((long) minRule), endFile.getAbsolutePath(), 1);
                nature2Clip=(long) minRule + "&&" + (long) ((long) maxRule - minRule);

            } else {
                // Otherwise there are three pieces. With duration 10000 and range 2000..5000, run
                // 1 clips 0..2000, nature2Clip is "2000&&3000" and nature3Clip is "5000&&5000".
                sumClip=3;
                File endFile = com.almefen.audio2Text.clip.FileUtils.getName(
                        "音频裁剪", FileUtils.getAppPath(),//存储和路径
                        pathlist); //名称
                executeClip( calFfmepg(0), calFfmepg((long) minRule), endFile.getAbsolutePath(), 1);
                nature2Clip=(long) minRule + "&&" + (long) ((long) maxRule - minRule);
                nature3Clip=(long) maxRule + "&&" + (long) (duration - maxRule);
            }
        }
        return;
    }


    //按顺序执行各段裁剪，最后一段完成后合并
    private void executeClip(String startTime, String clipTime, String outputPath, int currentNum) {

        // Every run reads the original pathlist and cuts startTime for clipTime, both as
        // HH:mm:ss.SSS, into outputPath. currentNum tells the callback which run finished and so
        // what to start next.
        IConvertCallback callback = new IConvertCallback() {
            @Override
            public void onSuccess(File convertedFile) {


                // Outputs whose parent folder plus "/" equals the app path are handed to scanFile.
                // Intermediates in the rubbish folder are not.
                if ((convertedFile.getParentFile().getPath() + "/").equals(FileUtils.getAppPath())) {

                    com.almefen.audio2Text.clip.FileUtils.scanFile(convertedFile.getPath());
                }
                // Keep finishes after its single run.
                if (mType == 2) {
                    exit(convertedFile.getAbsolutePath());

                }//保留选中段,一次完成
                //剪切头尾(也可以保存头尾,只截取部分)
                //先判断只有两次的，再考虑三次的
                if (mType == 1) {

                    // Delete with one run finishes at once. With two, run 1 stores its output and
                    // starts the second piece, and run 2 stores its output and starts run 3 with
                    // zero times and the two-path joint list. Run 3 finishes the edit.
                    if (sumClip == 1) {
                        exit(convertedFile.getAbsolutePath());
                    }else {

                    if (currentNum == 3) {
                        exit(convertedFile.getAbsolutePath());
                    }
                    if (currentNum == 2) {
                        mJointList.add(convertedFile.getAbsolutePath());
                        File thirdFile = com.almefen.audio2Text.clip.FileUtils.getName(
                                "音频裁剪", FileUtils.getAppPath(),//存储和路径
                                pathlist); //名称
                        // By now mJointList holds two paths, so this run receives them as its
                        // joint list.
                        executeClip(calFfmepg(0), calFfmepg(0), thirdFile.getAbsolutePath(), 3);
                    }
                    if (currentNum == 1) {
                        mJointList.add(convertedFile.getAbsolutePath());

                        String[] split = nature2Clip.split("&&");
                        // nature2Clip was filled by cutAudio in milliseconds, and its values are
                        // turned back into time strings here.
                        executeClip(calFfmepg(Long.parseLong(split[0])), calFfmepg(Long.parseLong(split[1])),
                                mainActivity.mStoragePathRubbish + name + "2.mp3", 2);
                    }

                    }
                }
                if (mType == 3) {


                        // A two-piece split ends after run 2. With three pieces, runs 1 and 2
                        // start the next piece from nature2Clip and then nature3Clip, and run 3
                        // ends the edit.
                        if (sumClip==2){
                            if (currentNum==2){
                                exit(convertedFile.getAbsolutePath());
                            }
                            if (currentNum==1){
                                String[] split = nature2Clip.split("&&");
                                File thirdFile = com.almefen.audio2Text.clip.FileUtils.getName(
                                        "音频裁剪", FileUtils.getAppPath(),//存储和路径
                                        pathlist); //名称
                                executeClip(calFfmepg(Long.parseLong(split[0])), calFfmepg(Long.parseLong(split[1])), thirdFile.getAbsolutePath(), 2);

                            }
                        }
                        if (sumClip==3){
                            if (currentNum==3){

                                exit(convertedFile.getAbsolutePath());
                            }
                            if (currentNum==1){
                                String[] split = nature2Clip.split("&&");
                                File thirdFile = com.almefen.audio2Text.clip.FileUtils.getName(
                                        "音频裁剪", FileUtils.getAppPath(),//存储和路径
                                        pathlist); //名称
                                executeClip(calFfmepg(Long.parseLong(split[0])), calFfmepg(Long.parseLong(split[1])), thirdFile.getAbsolutePath(), 2);

                            }
                            if (currentNum==2){

                                String[] split = nature3Clip.split("&&");
                                File thirdFile = com.almefen.audio2Text.clip.FileUtils.getName(
                                        "音频裁剪", FileUtils.getAppPath(),//存储和路径
                                        pathlist); //名称
                                executeClip(calFfmepg(Long.parseLong(split[0])), calFfmepg(Long.parseLong(split[1])), thirdFile.getAbsolutePath(), 3);

                            }
                    }
                }

            }

            @Override
            public void onFailure(Exception error) {
                // A failed run dismisses the dialog and shows the error message. No further run is
                // started from this callback, and the activity stays open.
                if (mPlanDialog != null) {
                    mPlanDialog.dismiss();
                }
                Toast.makeText(ShearActivity.this, "ERROR: " + error.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onProgress(int progress) {

                // Progress is scaled by the run's share. One run shows 0-100, two runs show 0-50
                // then 50-100, and three runs show 0-33, 33-66 and 66-99 by integer division, so
                // 90 in run 2 of 3 shows 63.
                if (sumClip==1) {
                        if (mPlanDialog != null) {
                            mPlanDialog.setTitle(progress + "");
                        }
                    }
                if (sumClip==2) {
                        if (currentNum == 1) {
                            if (mPlanDialog != null) {
                                mPlanDialog.setTitle("" + progress / 2);
                            }
                        }
                        if (currentNum == 2) {
                            if (mPlanDialog != null)

                                mPlanDialog.setTitle(progress / 2 + 50 + "");
                        }

                }
                if (sumClip==3){
                    if (currentNum == 1) {
                        if (mPlanDialog != null)
                            mPlanDialog.setTitle("" + (progress / 3));
                    }
                    if (currentNum == 2) {
                        if (mPlanDialog != null)
                            mPlanDialog.setTitle( "" + (progress / 3 + 33));
                    }
                    if (currentNum == 3) {
                        if (mPlanDialog != null)
                            mPlanDialog.setTitle( "" + (progress / 3 + 66));
                    }
                }
        }
    };
        // setJointPath receives mJointList only when it holds exactly two paths. The format comes
        // from getFormat(), so the output type follows the source.
        AndroidAudioConverter.with(this)
                // Your current audio file
                .setFile(new File(pathlist))//获取当前文件
                // Your desired audio format
                .setFormat(getFormat())//设置格式
                .setEndPath(outputPath)//设置输出文件夹
                .setJointPath(mJointList.size() == 2 ? (mJointList) : null)//合并集合
                .setStartTime(startTime)
                .setClipTime(clipTime)
                .setCallback(callback)
                // Start conversion
                .convert();
    }

    //是否是m4a转aac
    public boolean isFormatAudioM4a() {

        // getFormat() must not be null here, and cutAudio checks that before calling.
        if (getFormat().equals(AudioFormat.M4A)) {
            return true;
        }

        return false;

    }

    /**
     * Converts the whole fileAudio to format at endPathName. With AAC, success starts executeM4a
     * run 1 on the converted file from min for max - min, so min and max are the first piece's
     * bounds in ms. With M4A this is the last step, and success calls exit.
     */
    public void onConvertFormat(String fileAudio, String endPathName,AudioFormat format,float min,float max) {
        IConvertCallback callback = new IConvertCallback() {
            @Override
            public void onSuccess(File convertedFile) {
                //将aac转成m4a同时裁剪
                if (format.equals(AudioFormat.M4A)){
                    exit(convertedFile.getAbsolutePath());
                }else {
                    executeM4a(convertedFile.getAbsolutePath(), calFfmepg( (long) min), calFfmepg((long) ((long) (max) - (min))), mainActivity.mStoragePathRubbish + name + "1.mp3", 1);

                }
            }

            @Override
            public void onFailure(Exception error) {
                if (mPlanDialog != null) {
                    mPlanDialog.dismiss();
                }
                Toast.makeText(ShearActivity.this, "ERROR: " + error.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onProgress(int progress) {
                // The AAC conversion fills 0-20 and the final M4A conversion fills 80-100, around
                // executeM4a's 20-80.
                if (format.equals(AudioFormat.AAC)) {
                    if (mPlanDialog != null)
                        mPlanDialog.setTitle( progress /5  + "");
                }
                if (format.equals(AudioFormat.M4A)) {
                    if (mPlanDialog != null)
                        mPlanDialog.setTitle( progress /5+80 + "");
                }

            }
        };
        AndroidAudioConverter.with(this)
                // Your current audio file
                .setFile(new File(fileAudio))
                // Your desired audio format
                .setFormat(format)//返回格式
                .setEndPath(endPathName)//返回截取路径（暂时是包括mp3）
                //Your callback
                .setCallback(callback)
                //Start conversion
                .convert();
    }

    //以AAC格式分段裁剪，第三步合并后再转回m4a
    private void executeM4a(String fileAudio, String startTime, String clipTime, String endPath, int currentNum) {

        // Follows the same three-run chain as executeClip but on the converted AAC file. Run 1
        // keeps the first piece, run 2 takes the piece from nature2Clip, and run 3 merges both
        // through the joint list. Run 3's output is converted back to M4A at a path named from
        // pathlist.
        IConvertCallback callback = new IConvertCallback() {
            @Override
            public void onSuccess(File convertedFile) {
                if (currentNum==1){
                    mJointList.add(convertedFile.getAbsolutePath());
                    String[] split = nature2Clip.split("&&");

                    executeM4a(fileAudio, calFfmepg(Long.parseLong(split[0])), calFfmepg(Long.parseLong(split[1])), mainActivity.mStoragePathRubbish + name + "2.mp3", 2);
                }

                if (currentNum==2){
                    mJointList.add(convertedFile.getAbsolutePath());

                    executeM4a(fileAudio, calFfmepg(0), calFfmepg(0), mainActivity.mStoragePathRubbish + name + "3.mp3", 3);

                }
                if (currentNum==3){
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();

                            // The final conversion is started from a new Thread. Its callbacks
                            // then drive the dialog and exit, which posts its UI work to the main
                            // thread.
                            onConvertFormat(convertedFile.getAbsolutePath(), com.almefen.audio2Text.clip.FileUtils.getName("音频裁剪", FileUtils.getAppPath(), pathlist).getPath(), AudioFormat.M4A,0,0);


                        }
                    }.start();
                }
            }

            @Override
            public void onFailure(Exception error) {
                if (mPlanDialog != null) {
                    mPlanDialog.dismiss();
                }
                Toast.makeText(ShearActivity.this, "ERROR: " + error.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onProgress(int progress) {
                // Each run fills one fifth of the bar: run 1 covers 20-40, run 2 40-60 and run 3
                // 60-80, so 50 in run 2 shows 50.
                if (currentNum==1){
                    if (mPlanDialog != null) {
                        mPlanDialog.setTitle( progress/5+20 + "");
                    }
                }

                if (currentNum==2){
                    if (mPlanDialog != null) {
                        mPlanDialog.setTitle( progress/5+40 + "");
                    }
                }

                if (currentNum==3){
                    if (mPlanDialog != null) {
                        mPlanDialog.setTitle( progress/5+60 + "");
                    }
                }
            }
        };
        AndroidAudioConverter.with(this)
                // Your current audio file
                .setFile(new File(fileAudio))
                // Your desired audio format
                .setFormat(AudioFormat.AAC)//返回格式
                .setEndPath(endPath)//返回截取路径
                .setJointPath(mJointList.size() == 2 ? (mJointList) : null)
                .setStartTime(startTime)
                .setClipTime(clipTime)
                //Your callback
                .setCallback(callback)
                //Start conversion
                .convert();
    }

    /**
     * Formats milliseconds as the HH:mm:ss.SSS text passed to the converter, in UTC so no zone
     * offset is added. For example, 83456 gives 00:01:23.456. The hour field is hour of day, so
     * the text covers spans under 24 hours.
     */
    public String calFfmepg(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss.SSS");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        String s = simpleDateFormat.format(time);
        return s;
    }

    private void exit(String fileName) {
        // Wrapped in runOnUiThread so the dialog, toast and finish run on the main thread
        // whichever thread reported success. It then calls toTwo on mainActivity.mainActivity_2.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (mPlanDialog != null) {
                    mPlanDialog.dismiss();
                }


                Toast.makeText(ShearActivity.this, "裁剪完成", Toast.LENGTH_SHORT).show();
                finish();
                mainActivity.mainActivity_2.toTwo();

            }
        });
    }

    /**
     * Picks the converter format from the MIME of the last track read in initView, using the file
     * suffix to tell wav from flac and aac from m4a. Other MIMEs, and a file whose tracks could not
     * be read (no mMime), fall back to the suffix table.
     */
    private AudioFormat getFormat() {
        File con = new File(pathlist);

        String audioPath = getSuffix(con);
        switch (mMime == null ? "" : mMime) {
            // A known MIME with an unmatched suffix defaults to WAV or AAC, so audio/raw with
            // suffix "pcm" gives WAV.
            case "audio/raw":
                if ("wav".equals(audioPath)) {
                    return AudioFormat.WAV;
                } else if ("flac".equals(audioPath)){
                    return AudioFormat.FLAC;
                }else {
                    return AudioFormat.WAV;
                }
            case "audio/mpeg":
                return AudioFormat.MP3;
            case "audio/mp4a-latm":
                if ("aac".equals(audioPath)) {
                    return AudioFormat.AAC;
                } else if("m4a".equals(audioPath)){
                    return AudioFormat.M4A;
                }else {
                    return AudioFormat.AAC;
                }
            default:
                return getFormat(audioPath);
        }
    }

    /**
     * Returns the lower-case text after the last dot, so "Song.Final.MP3" gives "mp3". It returns
     * null for a null, missing or directory file, an empty name, a trailing dot or no dot.
     */
    private static String getSuffix(File file) {
        //如果文件不存在
        if (file == null || !file.exists() || file.isDirectory()) return null;
        String fileName = file.getName();
        if (fileName.equals("") || fileName.endsWith(".")) return null;
        int index = fileName.lastIndexOf(".");
        if (index != -1) {
            return fileName.substring(index + 1).toLowerCase(Locale.US);
        } else {
            return null;
        }
    }


    //初始化控件
    private void initView() {

        mDoubleSlideSeekBar = findViewById(R.id.popupWindow_music_cut_doubleSlideSeekBar);
        mTextViewName = findViewById(R.id.name);//名字
        mTextViewMusicTest = findViewById(R.id.popupWindow_music_cut_tv_musicTest);//播放
        mButtonKeep = findViewById(R.id.keep_button);
        mShear_return_image = findViewById(R.id.shear_return_image);//返回
        mStartTime = findViewById(R.id.start_time);//起点时间
        mSelectedTime = findViewById(R.id.selected_time);//移动差 mSelectedTime
        mOverTime = findViewById(R.id.over_time);//终点
        mLeftTime = findViewById(R.id.left_time);//左侧时间
        mRightTime = findViewById(R.id.right_time);//右侧时间
        mRetainMusic = findViewById(R.id.retain_music);//保留
        mDeleteMusic = findViewById(R.id.delete_music);//删除
        mTailorMusic = findViewById(R.id.tailor_music);//裁剪
        mLeftLeft = findViewById(R.id.left_left);//起点左移按钮
        mLeftRight = findViewById(R.id.left_right);//起点右移按钮
        mRightLeft = findViewById(R.id.right_left);//终点左移按钮
        mRightRight = findViewById(R.id.right_right);//终点右移按钮
        // Relies on onCreate having read duration. The seek bar range and the initial end edge
        // both equal duration, so the first selection is the whole file.
        mDoubleSlideSeekBar.setBigRange(duration);


        maxRule = duration;
        mTextViewName.setText(namelist);

        mStartTime.setText(Html.fromHtml
                (MessageFormat.format(getString(R.string.start), "<br/><font color=#B3000000>" + "00:00:00.000" + "</font>")));
        //选中

        mSelectedTime.setText(Html.fromHtml(
                        MessageFormat.format(getString(R.string.selected), "<br/><font color=#B3000000>" + cal(duration) + "</font>")));

        mOverTime.setText(Html.fromHtml
                (MessageFormat.format(getString(R.string.over), "<br/><font color=#B3000000>" + cal(duration) + "</font>")));

        mLeftTime.setText("00:00:00.000");
         mRightTime.setText(cal(duration) + "");

        // Stops preview only when MusicPlayer holds a player, then closes the screen.
        mShear_return_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MusicPlayer.getMediaPlayer()!=null){
                    MusicPlayer.stop();
                }
                finish();
            }
        });

        // Reads every track's MIME, and the last one decides getFormat(). A failure only prints
        // the stack trace, which leaves mMime null so the suffix is used.
        try {
            MediaExtractor retriever2 = new MediaExtractor();
            retriever2.setDataSource(pathlist);
            for (int i = 0; i < retriever2.getTrackCount(); i++) {
                MediaFormat format = retriever2.getTrackFormat(i);
                mMime = format.getString(MediaFormat.KEY_MIME);
                Log.e("混沌", "mime: " + mMime + "____" + i);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    /**
     * Formats milliseconds as HH:mm:ss.SSS in UTC for the on-screen labels, so 3000 shows
     * 00:00:03.000.
     */
    public String cal(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss.SSS");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        String s = simpleDateFormat.format(time);
        return s;

    }



    @Override
    protected void onDestroy() {

        super.onDestroy();

        // Stops preview and deletes the rubbish folder, which holds the intermediate pieces of
        // two-run deletes and M4A edits.
        MusicPlayer.stop();
        com.almefen.audio2Text.clip.FileUtils.deleteFile(mainActivity.mStoragePathRubbish);

    }
    @Override
    protected void onPause() {
        super.onPause();
        // Preview is reset whenever the screen pauses or resumes.
        MusicPlayer.reset();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MusicPlayer.reset();
    }


}
