/*
 * Shows a transcript split into timed segments, with one EditText for each segment, and plays the
 * matching audio through a bound MusicService. The "path" extra names the audio file and the
 * "transtr" extra holds lines of the form "[start,end] text". showTranslateStr parses those lines
 * into index-aligned lists of end times and EditTexts, and getStr joins them back into the same
 * format. A background thread polls the playback position and posts a UI update that colours the
 * current segment. Focusing a segment seeks playback to where that segment starts. Held arrow
 * buttons move the cursor across segment boundaries. Edits are saved periodically and again on
 * finish.
 */
package com.almefen.audio2Text.newtt;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Selection;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravotra.ToastUtil;
import com.dravotra.ui.baseActivity;
import com.zenbetro.filepicker.util.CacheUtils;
import com.almefen.audio2Text.Bean.FileBean;
import com.almefen.audio2Text.Home.CommonConst;
import com.almefen.audio2Text.MApplication;
import com.almefen.audio2Text.Net.manage.NetManage;
import com.almefen.audio2Text.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RecordCheckTextActivity extends baseActivity {
    /**
     * Audio file named by the "path" extra; onCreate finishes the activity when the file does not
     * exist.
     */
    private File voicepath;
    TextView titleStr;
    TextView tvPlay;
    LinearLayout editTextFather;
    LinearLayout llPlayLeft;
    LinearLayout llPlayRight;
    ImageView ivPlayLeft;
    ImageView ivPlayRight;
    /**
     * Counts saveRun ticks that ran while fileEntity was set; it goes back to 0 after each upload.
     */
    private int num = 0;
    /**
     * Record looked up from the path; when it is null, no periodic save is scheduled and finish
     * uploads nothing.
     */
    private FileBean fileEntity;
    /**
     * Runs every 10 s. A changed text is always stored locally, but it is uploaded only once num
     * has reached 6, which is at the earliest about a minute after the previous upload.
     */
    private Runnable saveRun = new Runnable() {

        @Override
        public void run() {
            if (fileEntity != null) {
                String s = getStr();
                num++;
                if (!(fileEntity.getInfo()).equals(s)) {
                    fileEntity.setInfo(s);
                    if (num >= 6) {
                        num = 0;
                        NetManage.update(RecordCheckTextActivity.this, fileEntity.getFileUn(), s, null, null);
                    }
                }
            }
            // Reschedules itself until the activity is finishing, which ends the save loop.
            if (!isFinishing())
                handler.postDelayed(saveRun, 10 * 1000);
        }
    };
    private View touchView;
    /**
     * Makes a held arrow button repeat. It first runs 1 s after the press, then every 50 ms,
     * moving the cursor one step each time until Touch is cleared.
     */
    private Runnable touchRunable = new Runnable() {
        @Override
        public void run() {
            if (Touch) {
                handler.postDelayed(this, 50);
                if (touchView != null) {
                    selection(touchView);
                }
            }
        }
    };

    private MusicService musicService;

    /**
     * On press the cursor moves one step at once and the repeat starts. Release, cancel or
     * pointer-up stop it. The listener returns false so the layout's own click handling still
     * receives the event.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchView = v;
                    selection(touchView);
                    Touch = true;
                    handler.postDelayed(touchRunable, 1000);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    Touch = false;
                    break;

            }
            return false;
        }
    };
    /**
     * These three lists share indices: segment i has text timeContest[i], end time endTimelist[i]
     * in milliseconds, and editor edlist[i].
     */
    private List<EditText> edlist = new ArrayList<EditText>();
    private List<Long> endTimelist = new ArrayList<Long>();
    private List<String> timeContest = new ArrayList<String>();
    private ServiceConnection connection;//连接对象
    private boolean Touch = false;
    /**
     * True when the next tap on tv_play should start playback, false while audio is playing.
     */
    private boolean isPlayButton = true;
    /**
     * Index of the segment that has focus; selection steps it across segments.
     */
    private int etIndex = 0;
    /**
     * At the end of playback this resets the button label and seeks back to the beginning.
     */
    private MediaPlayer.OnCompletionListener listener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            tvPlay.setText("播放");
            musicService.setMusicProgress(0);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_check_text);
        ButterKnife.bind(this);
        String path = getIntent().getStringExtra("path");
        voicepath = new File(path);
        if (!voicepath.exists()) {
            ToastUtil.showToaststyle(this, 2, "文件不存在");
            finish();
            return;
        }
        llPlayLeft.setOnTouchListener(touchListener);
        llPlayRight.setOnTouchListener(touchListener);
        fileEntity = CommonConst.getFromPath(this, path);
        initPlay();
        showTranslateStr(getIntent().getStringExtra("transtr"));
        if (fileEntity != null)
            handler.postDelayed(saveRun, 10 * 1000);
    }

    /**
     * Example: the line "[0:0,0:3.5] hello" yields the pair "0:0","0:3.5", stores an end time of
     * 3500 ms and the text "hello". Lines with no ']' or without exactly two comma-separated times
     * are skipped. Only end times are kept, so segment i is taken to start where segment i-1 ends.
     */
    private void showTranslateStr(String transtr) {
        if (transtr == null)
            return;
        endTimelist.clear();
        timeContest.clear();
        String[] strings = transtr.split("\n");
        if (strings == null)
            return;
        for (int i = 0; i < strings.length; i++) {
            int indexOf = strings[i].indexOf("]");
            if (indexOf == -1)
                continue;
            String s = strings[i].substring(0, indexOf + 1);
            String[] split = s.replace("[", "").replace("]", "").split(",");
            if (split == null || split.length != 2)
                continue;
            endTimelist.add(getTime(split[1]));
            String s1 = strings[i].substring(indexOf + 1).trim();
            timeContest.add(s1);
        }
        editTextFather.removeAllViews();
        for (int i = 0; i < timeContest.size(); i++) {
            EditText editText = new EditText(this);
            editText.setText(timeContest.get(i));
            editText.setBackgroundResource(R.color.transparent);
            // The font size comes from MApplication.textArrar, indexed by the cached "textLen"
            // setting, which defaults to 1.
            editText.setTextSize(MApplication.textArrar[CacheUtils.getInt(this, "textLen", 1)]);
            editText.setPadding(5,10,5,10);
            editText.setLineSpacing(getResources().getDimension(R.dimen.dp_2),1.2f);
            editText.setHint("第" + (i + 1) + "段语音内容");
            final int j = i;
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // The seek target is the previous segment's end time, or 0 for the first
                    // segment. No seek is made when this segment is already the highlighted one.
                    // Example: a start of 3500 ms with a duration of 7000 ms seeks to the fraction
                    // 0.5.
                    if (hasFocus) {
                        etIndex = j;
                        float startTime = 0;
                        if (j > 0) {
                            startTime = endTimelist.get(j - 1);
                        }
                        if (runindex != j && musicService != null) {
                            final float s = startTime;
                            // The seek is posted 600 ms later rather than run inside the focus
                            // callback.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    musicService.setMusicProgress(s / (musicService.mediaPlayer.getDuration() + 0.0f));
                                }
                            }, 600);
                        }
                    }
                }
            });
            edlist.add(editText);
            editTextFather.addView(editText);
        }
    }

    @Override
    public void finish() {
        if (fileEntity != null) {
            NetManage.update(this, fileEntity.getFileUn(), getStr(), null, null);
            ToastUtil.showToaststyle(this, 0, "已保存 ");
        }
        super.finish();
    }

    /**
     * Polls the playback position once per second until the activity finishes or is destroyed. The
     * UI update is posted to the main thread.
     */
    private class MusicTHread extends Thread {

        @Override
        public void run() {
            while (!isFinishing() && !isDestroyed()) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // While the service reports a duration of -1, the loop sleeps again without
                // reading the position.
                if (musicService.getMusicDuration() == -1)
                    continue;
                // Written on this thread and read by runnable on the UI thread.
                playmusicposition = musicService.getMusicProgress();
                runOnUiThread(runnable);
            }
        }
    }

    /**
     * Index of the segment currently coloured as playing; -1 until the first match.
     */
    private int runindex = -1;
    /**
     * Picks the first segment whose end time is greater than the position, which is compared
     * directly with the millisecond end times. It recolours every editor only when that index
     * changes. Example: with ends [3500, 7000] and position 4000, segment 1 is highlighted. A
     * position past the last end leaves the colours unchanged.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            for (int i = 0; i < endTimelist.size(); i++) {
                if(playmusicposition < endTimelist.get(i)) {
                    if(runindex != i) {
                        runindex = i;
                        for(int j = 0; j < edlist.size(); j++) {
                            if (j == runindex) {
                                edlist.get(j).setTextColor(getResources().getColor(R.color.themcolor));
                            } else {
                                edlist.get(j).setTextColor(getResources().getColor(R.color.color333));
                            }
                        }
                    }
                    break;
                }
            }
        }
    };
    private double playmusicposition = 0;

    private void initPlay() {
        // Once connected, the service loads the audio file, and the polling thread starts 300 ms
        // later.
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                MusicService.MusicServiceBinder binder = (MusicService.MusicServiceBinder) service;
                musicService = binder.getMusicService();
                musicService.setMediaPlayer(voicepath.getPath());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MusicTHread thread = new MusicTHread();
                        thread.start();
                    }
                }, 300);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };
        // 绑定服务
        Intent bindInetnt = new Intent(this, MusicService.class);
        this.bindService(bindInetnt, connection, BIND_AUTO_CREATE);
    }

    /**
     * The left button moves the cursor back one character. From position 0 it jumps to the end of
     * the previous segment. The right button moves forward and, past the end, jumps to the start
     * of the next segment. requestFocus fires the focus listener, which also updates etIndex and
     * may seek the audio.
     */
    private void selection(View v) {
        if (v.getId() == R.id.ll_play_left) {
            if (etIndex == -1 || etIndex >= (edlist.size()))
                return;
            EditText editText = edlist.get(etIndex);
            int start = Selection.getSelectionStart(editText.getText()) - 1;
            if (start < 0) {
                if (etIndex <= 0)
                    return;
                etIndex--;
                editText = edlist.get(etIndex);
                editText.requestFocus();
                Selection.setSelection(editText.getText(), editText.getText().toString().length());
            } else {
                Selection.setSelection(editText.getText(), start);
            }
        } else {
            if (etIndex == -1 || etIndex >= (edlist.size()))
                return;
            EditText editText = edlist.get(etIndex);
            int start = Selection.getSelectionStart(editText.getText()) + 1;
            if (start > editText.getText().toString().length()) {
                etIndex++;
                if (etIndex >= (edlist.size()))
                    return;
                editText = edlist.get(etIndex);
                editText.requestFocus();
                Selection.setSelection(editText.getText(), 0);
            } else {
                Selection.setSelection(editText.getText(), start);
            }
        }
    }

    /**
     * Shared click handler for the bound views; it dispatches on the view id.
     */
    public void onViewClicked0(View v) {
        switch (v.getId()) {
            case R.id.iv_zt:
                showFontSizeDialogutils(edlist);
                break;
            case R.id.iv_help:
                showInfoDialog1(CacheUtils.getString(RecordCheckTextActivity.this, "editModeTips", "排版说明"),"确定",null);
                break;
            case R.id.ll_finish:
                finish();
                break;
            case R.id.ll_wc:
                // Returns the joined text to the caller as the "transtr" extra before finish also
                // saves it.
                setResult(RESULT_OK, getIntent().putExtra("transtr", getStr()));
                hintKbTwo();
                finish();
                break;
            case R.id.tv_play:
                // Toggles between playing and pausing, and flips isPlayButton after each tap.
                if (isPlayButton){
                tvPlay.setText("暂停");
                musicService.playMusic(voicepath.getPath(),listener);
            }
            else {
                tvPlay.setText("播放");
                musicService.pauseMusic();
            }
            isPlayButton = !isPlayButton;
                break;
        }
    }

    /**
     * Each segment is rebuilt as "[0:0,0:<end in seconds>] text", with newlines removed from the
     * text. Example: 3500 ms becomes "0:3.5", which getTime reads back as 3500 ms, so the end
     * times survive the round trip.
     */
    private String getStr() {
        String value = "";
        for (int i = 0; i < edlist.size(); i++) {
            value += ("[" + "0:0,0:" + (endTimelist.get(i) / 1000.0f) + "] " + edlist.get(i).getText().toString()).replaceAll("\n", "") + "\n";
        }
        return value;
    }

    @Override
    protected void onStop() {
        // Pauses audio that is still playing when the screen is left, by simulating a tap on the
        // play button.
        if (!isPlayButton)
            tvPlay.performClick();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Unbinds first and then stops the service, so playback does not outlive the activity.
        super.onDestroy();
        if (connection != null) {
            unbindService(connection);
        }
        if (musicService != null)
            musicService.stopSelf();//停止服务
    }

    /**
     * Converts "m:s" to milliseconds. Example: "1:2.5" gives 60000 + 2500 = 62500. Null, malformed
     * input, or anything other than two parts gives 0.
     */
    private synchronized long getTime(String s) {
        if (s == null) {
            return 0;
        }
        try {

            String[] split = s.split(":");
            if (split == null || split.length != 2) {
                return 0;
            }
            int min = Integer.valueOf(split[0]);
            float sec = Float.valueOf(split[1]);

            return (long) (min * 60 * 1000 + sec * 1000);
        } catch (Exception e) {
            return 0;
        }
    }
}
