/*
 * Shows a list of file paths as RecyclerView rows and renders each row by its file extension: a
 * fixed icon, an image or video thumbnail loaded with Glide, or an inline audio player with a seek
 * bar. Tapping a row either toggles its selection, capped by the size of
 * FileMoreSelectActivity.voiceFileList, or returns that one path to the hosting Activity and
 * finishes it. The selection mode comes from SelectOptions. mDatas holds the full list and
 * mFilterList holds the visible one, which getFilter narrows by case-insensitive substring. One
 * static MediaPlayer and playposition are shared by every instance; binding the playing row hands
 * its time label and seek bar to a one-second runnable that keeps them current.
 */
package com.zenbetro.filepicker.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zenbetro.filepicker.R;
import com.zenbetro.filepicker.SelectOptions;
import com.zenbetro.filepicker.activity.FileMoreSelectActivity;
import com.zenbetro.filepicker.activity.VideoShowActivity;
import com.zenbetro.filepicker.bean.Person;
import com.zenbetro.filepicker.model.EssFile;
import com.zenbetro.filepicker.util.Const;
import com.zenbetro.filepicker.util.DialogUtils;
import com.zenbetro.filepicker.util.FileSizeUtil;
import com.zenbetro.filepicker.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 文件选择器的Adapter
 */
public class ItemsAdapter extends RecyclerView.Adapter<ItemsAdapter.MyViewHolder> implements Filterable {


    /**
     * Visible rows; every adapter position indexes this list. It starts as the same reference as
     * mDatas, and filtering replaces it with a new list.
     */
    public List<Person> mFilterList = new ArrayList<>();
    public boolean isSelect;
    /**
     * Info dialogs currently open, created lazily by showInfoDialog1 and searched by their text so
     * the same path is not shown twice.
     */
    public List<DialogUtils> dialogUtils1list;

    /**
     * Full unfiltered list; performFiltering always searches this, never the visible list.
     */
    private List<Person> mDatas = new ArrayList<>();
    private Context mContext;
    /**
     * Content and button views of the most recently built info dialog.
     */
    private TextView du_content1, down1;
    private onClickItemListEner mOnClickItemListEner;
    /**
     * Time label and seek bar of the row last bound as the playing row; playrunnable writes to
     * whatever these point at.
     */
    private TextView playtime;
    private SeekBar sb_music;
    /**
     * Stream whose file descriptor feeds the current MediaPlayer; it is kept open while playing
     * and closed on completion or failure.
     */
    private FileInputStream fis;
    private int type = -1;
    /**
     * Created with the constructing thread's Looper, so playrunnable runs on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Static, so only one track plays across all adapter instances, and the static stopPlay can
     * reach it.
     */
    private static MediaPlayer mediaPlayer;
    /**
     * Position in mFilterList of the playing row, or -1 when nothing plays; binding compares each
     * row against it to decide whether to show the player controls.
     */
    private static int playposition = -1;
    /**
     * True while a playback session is active; it gates playrunnable and makes the next tap in
     * MediaPlayer tear the current player down first.
     */
    private boolean isplay = false;

    /**
     * Ticks once a second while isplay is true, copying the player's current millisecond position
     * into the captured label and seek bar.
     */
    private Runnable playrunnable = new Runnable() {
        @Override
        public void run() {
            if (isplay) {
                // Reposts before the null checks, so the loop keeps running until isplay turns
                // false, even if the player is briefly null.
                handler.postDelayed(playrunnable, 1000);
                if (mediaPlayer == null)
                    return;
                if (playtime != null)
                    playtime.setText(getTime(mediaPlayer.getCurrentPosition()));
                if (sb_music != null) {
                    sb_music.setProgress(mediaPlayer.getCurrentPosition());
                }
            }
        }
    };
    /**
     * Used only through getTime, which sets GMT so a millisecond count prints as elapsed
     * minutes:seconds. For example, 83000 ms gives "01:23". Hours are not shown, so 3723000 ms
     * gives "02:03".
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
    /**
     * Runs when a track ends: resets the shared play state, releases the finished player, and
     * rebinds so the row goes back to its paused icon.
     */
    private MediaPlayer.OnCompletionListener listener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            playposition = -1;
            isplay = false;
            handler.removeCallbacks(playrunnable);
            mp.release();
            // Clears the static field only if it still holds this player, so a newer player
            // started meanwhile is left alone.
            if (mediaPlayer == mp) {
                mediaPlayer = null;
            }
            notifyDataSetChanged();
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Both lists share the caller's list until filtering or upAdapter replaces them, so item
     * changes made here, such as cached info and checked flags, are seen by the caller.
     */
    public ItemsAdapter(Context mContext, List<Person> list) {
        this.mDatas = list;
        this.mFilterList = list;
        this.mContext = mContext;
    }

    /**
     * Returns the visible, possibly filtered list, not the full one.
     */
    public List<Person> getData() {
        return mFilterList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater in = LayoutInflater.from(mContext);
        View itemView;
        itemView = in.inflate(R.layout.item_file_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        if (mFilterList == null) return;

        // Any exception ends binding of this row quietly, leaving its views as far as they were
        // set.
        try {
            // The title holds a full path; the row shows only its last name segment, and the
            // parent folder is shown below.
            String temp = mFilterList.get(position).getTitle();
            final File file = new File(temp);
            holder.title.setText(file.getName());
            // A null info leaves the info text untouched. An empty string is filled once with
            // date, size and duration, and stored back into the Person so later binds reuse it.
            if (mFilterList.get(position).getInfo() != null) {
                if (mFilterList.get(position).getInfo().equals("")) {
                    String dateS = dateToStrLong(file.lastModified());
                    String fileSize = FileSizeUtil.getAutoFileOrFilesSize(file);
                    // getVoiceLin returns 0 for files without a readable duration, so those show
                    // "00:00:00"; a 125000 ms track gives 125 s and "00:02:05".
                    long voiceLin = getVoiceLin(file.getPath());
                    long totalSecond = voiceLin / 1000;
                    String voiceTime = secondToTime(totalSecond);
                    // "&ensp;" is an HTML entity, which becomes a space only because the text is
                    // passed through Html.fromHtml below.
                    String info = dateS + "&ensp;" + fileSize + "&ensp;" + voiceTime;
                    mFilterList.get(position).setInfo(info);
                }
                holder.info.setText(Html.fromHtml(mFilterList.get(position).getInfo()));
            }
            // The checkbox is only updated in multi-file mode: it is visible and checked for
            // selected items and hidden otherwise.
            if (Const.checkMoreFile()) {
                if (mFilterList.get(position).isChecked()) {
                    holder.tv_select_num.setVisibility(View.VISIBLE);
                    holder.tv_select_num.setChecked(true);
                } else {
                    holder.tv_select_num.setVisibility(View.GONE);
                    holder.tv_select_num.setChecked(false);

                }

            }

            // Clicking the checkbox goes through the row's own click handler, so both follow the
            // same toggle rules.
            holder.tv_select_num.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.itemView.performClick();
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    File file = new File(mFilterList.get(position).getTitle());
                    // A length of 0 covers a missing file as well as an empty one; both are
                    // refused with a toast.
                    if (file.length() == 0) {
                        Toast.makeText(mContext, "文件不存在", Toast.LENGTH_SHORT).show();
                        return;

                    }
                    // In modes "2", "3" and "5", taps toggle selection with a cap of five.
                    // Unchecking removes the Person from voiceFileList and reports code 1.
                    // Checking only sets the flag and reports code 2; this code never adds to
                    // voiceFileList, so the size check counts only entries put there elsewhere.
                    if (SelectOptions.getInstance().type.equals("2") || SelectOptions.getInstance().type.equals("3")
                            || SelectOptions.getInstance().type.equals("5")) {
                        if (mFilterList.get(position).isChecked()) {
                            mFilterList.get(position).setChecked(false);
                            FileMoreSelectActivity.voiceFileList.remove(mFilterList.get(position));
                            if (mOnClickItemListEner != null) {
                                mOnClickItemListEner.onClickItem(1, mFilterList.get(position));
                            }
                        } else if (FileMoreSelectActivity.voiceFileList.size() < 5) {
                            mFilterList.get(position).setChecked(true);
                            if (mOnClickItemListEner != null) {
                                mOnClickItemListEner.onClickItem(2, mFilterList.get(position));
                            }
                        } else {
                            Toast.makeText(mContext, "最多支持五个音频", Toast.LENGTH_SHORT).show();
                        }
                        notifyDataSetChanged();
                    } else if (SelectOptions.getInstance().type.equals("6")) {
                        if (mFilterList.get(position).isChecked()) {
                            mFilterList.get(position).setChecked(false);
                            FileMoreSelectActivity.voiceFileList.remove(new Person(mFilterList.get(position).getTitle()));
                            if (mOnClickItemListEner != null) {
                                mOnClickItemListEner.onClickItem(1, mFilterList.get(position));
                            }
                        } else if (FileMoreSelectActivity.voiceFileList.size() < 2) {
                            mFilterList.get(position).setChecked(true);
                            if (mOnClickItemListEner != null) {
                                mOnClickItemListEner.onClickItem(2, mFilterList.get(position));
                            }
                        } else {
                            Toast.makeText(mContext, "最多支持二个音频", Toast.LENGTH_SHORT).show();
                        }
                        notifyDataSetChanged();
                    } else {
                        // In any other mode a tap picks this single file: it returns the file as
                        // an EssFile under "extra_result_selection" with RESULT_OK and finishes,
                        // so mContext must be an Activity.
                        ArrayList<Parcelable> list = new ArrayList<>();
                        Parcelable essFile = new EssFile(mFilterList.get(position).getTitle());
                        list.add(essFile);
                        Intent intent = new Intent();
                        intent.putParcelableArrayListExtra("extra_result_selection", list);
                        ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
                        ((Activity) mContext).finish();

                    }
                }
            });
            // The lowercased extension chooses both the info button and the preview type below.
            final String substring = FileUtils.getExtension(mFilterList.get(position).getTitle()).toLowerCase();
            // The info button is made visible for names that have an extension.
            if (substring != null && substring.length() > 0) { //是文件的才显示信息图标
                holder.iv_xx.setVisibility(View.VISIBLE);
            }

            holder.iv_xx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showInfoDialog1(mContext, mFilterList.get(position).getTitle(), "确认", null);
                }
            });

            // getColor returns a color value, despite the variable name; it tints the row icon in
            // the theme color.
            int resId = mContext.getResources().getColor(R.color.themcolor);
            holder.image.setColorFilter(resId);

            // Resets what earlier binds of this recycled holder may have changed: icon visible,
            // video frame hidden, click handlers on the icon and thumbnail cleared.
            holder.file_path.setText(file.getParent());
            holder.image.setVisibility(View.VISIBLE);
            holder.video_father.setVisibility(View.GONE);
            holder.image.setOnClickListener(null);
            holder.ivVideo.setOnClickListener(null);
            // 扩展名对应的图标类型，未知扩展名为 -1
            int fileType = -1;
            switch (substring) {
                case "apk":
                    fileType = 0;
                    break;
                case "avi":
                    fileType = 1;
                    break;
                case "doc":
                    fileType = 2;
                    break;
                case "docx":
                    fileType = 3;
                    break;
                case "exe":
                    fileType = 4;
                    break;
                case "flv":
                    fileType = 5;
                    break;
                case "gif":
                    fileType = 6;
                    break;
                case "jpg":
                    fileType = 7;
                    break;
                case "jpeg":
                    fileType = 8;
                    break;
                case "png":
                    fileType = 9;
                    break;
                case "m4a":
                    fileType = 10;
                    break;
                case "pcm":
                    fileType = 11;
                    break;
                case "silk":
                    fileType = 12;
                    break;
                case "speex":
                    fileType = 13;
                    break;
                case "amr":
                    fileType = 14;
                    break;
                case "wav":
                    fileType = 15;
                    break;
                case "flac":
                    fileType = 17;
                    break;
                case "aac":
                    fileType = 16;
                    break;
                case "mp3":
                    fileType = 18;
                    break;
                case "mp4":
                    fileType = 19;
                    break;
                case "f4v":
                    fileType = 20;
                    break;
                case "pdf":
                    fileType = 21;
                    break;
                case "ppt":
                    fileType = 22;
                    break;
                case "pptx":
                    fileType = 23;
                    break;
                case "xls":
                    fileType = 24;
                    break;
                case "xlsx":
                    fileType = 25;
                    break;
                case "zip":
                    fileType = 26;
                    break;
                case "ext":
                    fileType = 27;
                    break;
                default:
                    fileType = -1;
                    break;
            }
            switch (fileType) {
                case 0:
                    holder.image.setImageResource(R.mipmap.apk);
                    break;
                case 1:
                    holder.image.setImageResource(R.mipmap.avi);
                    break;
                case 2:
                case 3:
                    holder.image.setImageResource(R.mipmap.doc);
                    break;
                case 4:
                    holder.image.setImageResource(R.mipmap.exe);
                    break;
                case 5:
                    holder.image.setImageResource(R.mipmap.flv);
                    break;
                case 6:
                    // GIFs load the file itself through Glide, center-cropped, with a GIF icon as
                    // placeholder.
                    RequestOptions options = new RequestOptions().centerCrop().placeholder(R.mipmap.gif);
                    Glide.with(mContext).load(file).apply(options).into(holder.image);
                    break;
                case 7:
                case 8:
                case 9:

                    // Still images show as thumbnails in the video frame with the play overlay
                    // hidden, in place of the icon.
                    holder.image.setVisibility(View.GONE);
                    holder.video_stop.setVisibility(View.GONE);
                    holder.video_father.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(file).into(holder.ivVideo);
                    break;
                // Codes 10 to 18 are audio formats, all using the inline player.
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                    int color = mContext.getResources().getColor(R.color.themcolor);
                    holder.image.setColorFilter(color);
                    // Only the row at playposition shows the controls. It hands its label and seek
                    // bar to playrunnable; both are in milliseconds, so the progress fits seekTo
                    // directly.
                    if (playposition == position) {
                        holder.ll_play.setVisibility(View.VISIBLE);
                        holder.image.setImageResource(R.mipmap.start_white_file);
                        if (mediaPlayer != null) {
                            holder.tv_end_tiem.setText(getTime(mediaPlayer.getDuration()));
                            holder.tv_start_tiem.setText(getTime(mediaPlayer.getCurrentPosition()));
                            holder.sb_music.setMax(mediaPlayer.getDuration());
                            holder.sb_music.setProgress(mediaPlayer.getCurrentPosition());
                            playtime = holder.tv_start_tiem;
                            sb_music = holder.sb_music;

                            holder.sb_music.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                @Override
                                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                                }

                                @Override
                                public void onStartTrackingTouch(SeekBar seekBar) {

                                }

                                @Override
                                public void onStopTrackingTouch(SeekBar seekBar) {
                                    mediaPlayer.seekTo(seekBar.getProgress());
                                    holder.tv_start_tiem.setText(getTime(mediaPlayer.getCurrentPosition()));
                                }
                            });
                        }
                    } else {
                        holder.ll_play.setVisibility(View.GONE);
                        holder.image.setImageResource(R.mipmap.pause_white_file);
                    }


                    // Tapping the icon toggles playback for this position, then rebinds everything
                    // so the previously playing row hides its controls.
                    holder.image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MediaPlayer(position);
                            notifyDataSetChanged();

                        }
                    });
                    break;
                // MP4 and F4V show a Glide thumbnail; tapping it opens VideoShowActivity with the
                // absolute path under "path", using request code 10001.
                case 19:
                case 20:
                    holder.ll_play.setVisibility(View.GONE);
                    holder.image.setColorFilter(mContext.getResources().getColor(R.color.themcolor));
                    holder.image.setVisibility(View.GONE);
                    holder.video_father.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(file).into(holder.ivVideo);
                    holder.ivVideo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, VideoShowActivity.class);
                            intent.putExtra("path", file.getAbsolutePath());
                            ((Activity) mContext).startActivityForResult(intent, 10001);
                        }
                    });


                    break;
                case 26:
                    holder.image.setImageResource(R.mipmap.zip);

                    break;
                case 21:
                    holder.image.setImageResource(R.mipmap.pdf);

                    break;

                case 22:
                case 23:
                    holder.image.setImageResource(R.mipmap.ppt);

                    break;

                case 24:
                case 25:
                    holder.image.setImageResource(R.mipmap.xls);

                    break;


                // With an unknown extension or none, directories get the folder icon and
                // everything else the generic document icon.
                default:
                    String temp2 = mFilterList.get(position).getTitle();
                    File file2 = new File(temp2);
                    if (file2.isDirectory()) {
                        holder.image.setImageResource(R.mipmap.folder);
                    } else {
                        holder.image.setImageResource(R.mipmap.documents);
                    }
                    break;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Stops only a player that is currently playing. It neither releases the player nor clears
     * isplay, so the next icon tap goes through the teardown branch of MediaPlayer, which releases
     * it.
     */
    public static void stopPlay(ItemsAdapter itemsAdapter) {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            playposition = -1;
            mediaPlayer.stop();
            if (itemsAdapter != null)
                itemsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Formats a millisecond timestamp in the device time zone as month/day, two spaces, then
     * hour:minute.
     */
    public static String dateToStrLong(long time) {
        Date dateOld = new Date(time); // 根据long类型的毫秒数生命一个date类型的时间
        String sDateTime = new SimpleDateFormat("MM/dd  HH:mm").format(dateOld); // 把date类型的时间转换为string
        return sDateTime;
    }

    /**
     * 音频播放
     *
     * @param position
     */
    private void MediaPlayer(int position) {
        try {
            if (isplay) {
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                }
                mediaPlayer = null;
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                isplay = false;
                handler.removeCallbacks(playrunnable);
                if (position == playposition) { //如果是同一个文件则不用下面的播放逻辑
                    playposition = -1;
                    return;
                }
            }
            // The play state is set before preparing, so the catch block can undo it if opening or
            // preparing fails.
            isplay = true;
            handler.postDelayed(playrunnable, 1000);
            playposition = position;
            mediaPlayer = new MediaPlayer();
            // The file is opened as a stream and the player is given its descriptor; fis stays
            // open until completion or teardown.
            fis = new FileInputStream(mFilterList.get(position).getTitle());
            mediaPlayer.setDataSource(fis.getFD());
            // prepare is synchronous and blocks the calling thread until the file is ready.
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(listener);
        } catch (Exception e) {
            e.printStackTrace();
            isplay = false;
            handler.removeCallbacks(playrunnable);
            playposition = -1;
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            }
        }
    }

    /**
     * Synchronized because the shared SimpleDateFormat is not thread-safe. The double is formatted
     * as a Number, which DateFormat treats as milliseconds since the epoch.
     */
    private synchronized String getTime(double cruTime) {
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return sdf.format(cruTime);
    }

    /**
     * 获取音频的时长
     *
     * @param path
     * @return
     */


    public static long getVoiceLin(String path) {
        try {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            String time;
            try {
                mmr.setDataSource(path);
                time = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            } finally {
                mmr.release();
            }

            if (!TextUtils.isEmpty(time)) {
                return Long.parseLong(time);
            }
        } catch (Exception e) {
        }
        return 0;

    }

    /**
     * Splits a second count into fields and adds a day field only when nonzero. For example, 3725
     * gives "01:02:05" and 90061 gives "01:01:01:01".
     */
    public String secondToTime(long second) {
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
     * Replaces both lists with the same new reference, which drops any active filter.
     */
    public void upAdapter(List<Person> mDatas) {
        this.mDatas = mDatas;
        this.mFilterList = mDatas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (mFilterList == null) {
            return 0;
        }
        return mFilterList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                String str = charSequence.toString();

                List<Person> result;
                if (str.isEmpty()) {
                    result = mDatas;
                } else {
                    List<Person> filteredList = new ArrayList<>();

                    for (Person file : mDatas) {
                        if (file.getTitle().toLowerCase().contains(str.toLowerCase())) {
                            filteredList.add(file);
                        }
                    }
                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Playback is stopped before swapping lists because playposition indexes the old
                // list.
                stopPlay(ItemsAdapter.this);
                // The result may be mDatas itself, in which case both lists are again the same
                // reference.
                mFilterList = (ArrayList<Person>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }


    /**
     * Unchecks visible items that are no longer in voiceFileList, a check that depends on Person
     * equality. It never checks items.
     */
    public void reNotifyData() {
        if (mFilterList != null) {
            for (Person person : mFilterList) {
                if (!FileMoreSelectActivity.voiceFileList.contains(person)) {
                    person.setChecked(false);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 点击事件
     *
     * @param onClickItemListEner
     */
    public void setOnClickItemListEner(onClickItemListEner onClickItemListEner) {
        this.mOnClickItemListEner = onClickItemListEner;
    }

    /**
     * Looks up the item_file_list views once per holder so binds reuse them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView info;
        private TextView title, time;
        private CheckBox tv_select_num;
        private ImageView mIvSelect, image;
        private SeekBar sb_music;
        private LinearLayout ll_play;
        private TextView tv_start_tiem, tv_end_tiem;
        private ImageView ivVideo;
        private RelativeLayout video_father;
        private TextView file_path;
        private ImageView video_stop, iv_xx;

        public MyViewHolder(View view) {
            super(view);
            info = (TextView) view.findViewById(R.id.tv_item_file_list_desc);
            title = (TextView) view.findViewById(R.id.tv_item_file_list);
            time = (TextView) view.findViewById(R.id.tv_item_file_time);
            tv_select_num = (CheckBox) view.findViewById(R.id.tv_select_num);
            mIvSelect = (ImageView) view.findViewById(R.id.iv_select);
            image = (ImageView) view.findViewById(R.id.iv_item_file_select_left);
            sb_music = (SeekBar) view.findViewById(R.id.sb_music);
            ll_play = (LinearLayout) view.findViewById(R.id.ll_play);
            tv_start_tiem = (TextView) view.findViewById(R.id.tv_start_tiem);
            tv_end_tiem = (TextView) view.findViewById(R.id.tv_end_tiem);
            ivVideo = (ImageView) view.findViewById(R.id.iv_item_video);
            video_father = (RelativeLayout) view.findViewById(R.id.video_father);
            file_path = (TextView) view.findViewById(R.id.file_path);
            video_stop = (ImageView) view.findViewById(R.id.video_stop);
            iv_xx = (ImageView) view.findViewById(R.id.iv_xx);
        }
    }

    public interface onClickItemListEner {
        /**
         * exitDelete is 1 when the item was just unchecked and 2 when it was just checked.
         */
        void onClickItem(int exitDelete, Person person);
    }

    /**
     * Shows a centered dialog with the given text unless an open dialog already shows the same
     * text. The confirm button runs the optional callback, then dismisses and forgets the dialog
     * whose text matches.
     */
    public void showInfoDialog1(Context context, final String konnect, String confirmText, final View.OnClickListener mOnClickListener) {

        if (dialogUtils1list == null) {
            dialogUtils1list = new ArrayList<>();
        }
        int i2;
        boolean isCz = false;//操作是否重复

        for (i2 = 0; i2 < dialogUtils1list.size(); i2++) {

            // Duplicates are found by comparing each open dialog's displayed text with the
            // requested text.
            TextView du_content = (TextView) dialogUtils1list.get(i2).findViewById(R.id.dialog_content);

            CharSequence charSequence = du_content.getText();
            if (charSequence.equals(konnect)) {
                isCz = true;
                break;
            }
        }
        if (isCz) {

            return;
        }
        DialogUtils dialogUtils1 = new DialogUtils.Builder(context)
                .view(R.layout.dialog_layout_one)
                .gravity(Gravity.CENTER)
                .style(R.style.dialog_loading)
                .cancelTouchout(true)
                .addViewOnclick(R.id.down, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnClickListener != null) {
                            mOnClickListener.onClick(v);
                        }

                        int i;
                        for (i = 0; i < dialogUtils1list.size(); i++) {

                            TextView du_content = (TextView) dialogUtils1list.get(i).findViewById(R.id.dialog_content);

                            CharSequence charSequence = du_content.getText();
                            // The dialog to close is found again by its text, because the handler
                            // holds no reference to it.
                            if (charSequence.equals(konnect)) {

                                dialogUtils1list.get(i).dismiss();
                                dialogUtils1list.remove(i);

                                break;
                            }
                        }
                    }
                }).build();

        dialogUtils1.show();
        // The dialog is listed right after showing, and its text is set to the path, which is what
        // later duplicate checks compare against.
        dialogUtils1list.add(dialogUtils1);
        // Back-press cancel is turned off; within this class, only the confirm handler removes a
        // dialog from the list.
        dialogUtils1.setCancelable(false);
        du_content1 = (TextView) dialogUtils1.findViewById(R.id.dialog_content);
        du_content1.setText(konnect);
        down1 = (TextView) dialogUtils1.findViewById(R.id.down);
        down1.setText(confirmText);

    }

}
