/*
 * Adapter for a RecyclerView of file rows, where each Person's title holds a file path; binding
 * fills in the name, parent folder, 1-based index and a cached summary line, then picks an icon or
 * thumbnail by the lower-cased extension. Audio rows play inline through one static MediaPlayer:
 * MediaPlay starts or stops a track, playposition marks the playing row, and a Handler loop copies
 * the player's position into the views that the last bind of that row stored in playtime and
 * sb_music. Video rows open VideoShowActivity, the info icon opens a dialog showing the path, and
 * delete taps go to the onItemDel callback. The list can be swapped with setPeople, and cancle
 * shuts playback down; both reset the shared playing state.
 */
package com.zenbetro.filepicker.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zenbetro.filepicker.R;
import com.zenbetro.filepicker.activity.VideoShowActivity;
import com.zenbetro.filepicker.bean.Person;
import com.zenbetro.filepicker.util.DateUtils;
import com.zenbetro.filepicker.util.DialogUtils;
import com.zenbetro.filepicker.util.FileSizeUtil;
import com.zenbetro.filepicker.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class ItemChangeAadpter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows in display order; each Person's title is read as a file path and its info field caches
     * the summary line built during binding.
     */
    private ArrayList<Person> people;
    private Context context;
    /**
     * Receives the Person of a row whose delete area is tapped; while it is null, delete taps do
     * nothing.
     */
    public onItemDel onItemDel;
    /**
     * Static, so one player and one playing row are shared by every instance of this adapter;
     * cancle(), setPeople() or the end of playback releases it.
     */
    private static MediaPlayer mediaPlayer;
    /**
     * On natural end of playback, clear the playing state, stop the refresh loop, release the
     * player and rebind all rows so the play controls collapse. Then close the stream that fed the
     * player.
     */
    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            playposition = -1;
            isplay = false;
            handler.removeCallbacks(playrunnable);
            mediaPlayer.release();
            ItemChangeAadpter.mediaPlayer = null;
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
     * Stream whose file descriptor feeds the current player; it stays open while the track plays
     * and is closed on stop, completion, failure or cancle().
     */
    private FileInputStream fis;
    /**
     * Dialogs currently open from showInfoDialog1, used to keep a single dialog per content
     * string; an entry is removed when its button is tapped.
     */
    public List<DialogUtils> dialogUtils1list;
    /**
     * Adapter position of the playing row, or -1 when nothing plays; static like the player, so
     * every adapter instance shares it.
     */
    private static int playposition = -1;
    /**
     * Created without a Looper argument, so it posts to the Looper of the thread that builds the
     * adapter, and the refresh loop runs there.
     */
    private Handler handler = new Handler();
    // Refreshes the playing item's time and progress once a second while playing
    private Runnable playrunnable = new Runnable() {
        @Override
        public void run() {
            if (isplay) {
                // Reposting happens before the null check, so the loop keeps ticking while isplay
                // is true even with no player; it ends at the first tick after isplay turns false
                // or when its callbacks are removed.
                handler.postDelayed(this, 1000);
                if (mediaPlayer == null) {
                    return;
                }
                if (playtime != null) {
                    playtime.setText(getTime(mediaPlayer.getCurrentPosition()));
                }
                if (sb_music != null) {
                    sb_music.setProgress(mediaPlayer.getCurrentPosition());
                }
            }
        }
    };
    /**
     * Only minutes and seconds; getTime sets its time zone before each use.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
    /**
     * True from the start of a track in MediaPlay until it is stopped, finishes or fails; it gates
     * the refresh loop.
     */
    private boolean isplay = false;
    /**
     * Views of the playing row, stored when that row is bound; since holders are recycled, they
     * point at whichever holder last bound the playing position.
     */
    private TextView playtime;
    private SeekBar sb_music;
    /**
     * Text views of the most recently shown info dialog.
     */
    private TextView du_content1;
    private TextView down1;

    public ArrayList<Person> getPeople() {
        return people;
    }

    /**
     * Keeps the given list reference; the context must be an Activity for video taps, which cast
     * it to start VideoShowActivity.
     */
    public ItemChangeAadpter(ArrayList<Person> people, Context context) {
        this.people = people;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with a null parent, so the layout params of the XML root are not applied to the
        // row.
        View file_det = LayoutInflater.from(context).inflate(R.layout.item_file_det, null);
        return new Videholde(file_det);
    }

    /**
     * The playing state is always cleared and the player released. The list is refreshed only when
     * isAdd is true; otherwise the caller has to notify the adapter.
     */
    public void setPeople(ArrayList<Person> people, boolean isAdd) {
        this.people = people;
        playposition = -1;
        isplay = false;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;

            handler.removeCallbacks(playrunnable);
        }
        if (isAdd) {
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        Videholde videholde = (Videholde) viewHolder;
        // A null list binds nothing; getItemCount also reports 0 in that case.
        if (people == null) return;
        // Any exception while binding is logged, and the row keeps whatever was set before the
        // failure.
        try {

            File file = new File(people.get(position).getTitle());
            videholde.title.setText(file.getName());

            // The summary is built only when info is null or empty, then stored on the Person so
            // later binds reuse it: modified date, size and duration joined by "&ensp;", with the
            // getVoiceLin value divided by 1000 before secondToTime.
            if (people.get(position).getInfo() != null && !people.get(position).getInfo().equals("")) {
            } else {
                String info = ItemsAdapter.dateToStrLong(file.lastModified()) + "&ensp;" + FileSizeUtil.getAutoFileOrFilesSize(file) + "&ensp;" + DateUtils.secondToTime(ItemsAdapter.getVoiceLin(file.getPath())/1000);
                people.get(position).setInfo(info);
            }

            // The "&ensp;" separators are HTML entities, so the text goes through Html.fromHtml.
            videholde.info.setText(Html.fromHtml(people.get(position).getInfo()));
            // Index shown 1-based: position 0 displays "1".
            videholde.tvCount.setText((((position + 1) + "")));
            String extension = FileUtils.getExtension(people.get(position).getTitle()).toLowerCase();
            if (extension != null && extension.length() > 0) {
                videholde.iv_xx.setVisibility(View.VISIBLE);
            }
            videholde.iv_xx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    showInfoDialog1(context, people.get(position).getTitle(), "确认", null);
                }
            });
            videholde.llDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemDel != null) onItemDel.onItem(people.get(position));
                }
            });
            videholde.file_path.setText(file.getParent());
            // Holders are recycled, so icon visibility, tint, click handler and play bar are reset
            // before the switch sets them for this file type.
            videholde.image.setVisibility(View.VISIBLE);
            videholde.image.clearColorFilter();
            videholde.image.setOnClickListener(null);
            videholde.ll_play.setVisibility(View.GONE);
            // Matches on the lower-cased extension, so "Song.MP3" gives "mp3" and takes the audio
            // branch.
            switch (extension) {
                case "doc":case"docx":
                    videholde.image.setImageResource(R.mipmap.doc);
                    break;
                case "xls":case "xlsx":
                    videholde.image.setImageResource(R.mipmap.xls);
                    break;
                case "ppt":case"pptx":
                    videholde.image.setImageResource(R.mipmap.ppt);
                    break;
                case "pdf":
                    videholde.image.setImageResource(R.mipmap.pdf);
                    break;
                case "zip":
                    videholde.image.setImageResource(R.mipmap.zip);
                    break;
                case "exe":
                    videholde.image.setImageResource(R.mipmap.exe);
                    break;
                case "gif":
                    RequestOptions options = new RequestOptions().centerCrop().placeholder(R.mipmap.gif);
                    Glide.with(context).load(file).apply(options).into(videholde.image);
                    break;
                case "wav":
                case "wma":
                case "amr":
                case "flac":
                case "mp3":
                case "aac":

                case "m4a":

                case "pcm":
                case "silk":
                case "speex":

                    // All audio extensions share this branch: a tinted icon, and an expanded play
                    // bar only on the row at playposition.
                    videholde.image.setColorFilter(context.getResources().getColor(R.color.themcolor));
                    if (playposition == position) {
                        videholde.ll_play.setVisibility(View.VISIBLE);
                        videholde.image.setImageResource(R.mipmap.start_white_file);
                        if (mediaPlayer != null) {
                            // Duration and position are in milliseconds; the seek bar's max is the
                            // duration, so its progress maps directly onto player positions.
                            videholde.tv_end_tiem.setText(getTime(mediaPlayer.getDuration()));
                            videholde.tv_start_tiem.setText(getTime(mediaPlayer.getCurrentPosition()));
                            videholde.sb_music.setMax(mediaPlayer.getDuration());
                            videholde.sb_music.setProgress(mediaPlayer.getCurrentPosition());
                            // Makes this row's views the targets of the once-a-second refresh
                            // loop.
                            playtime = videholde.tv_start_tiem;
                            sb_music = videholde.sb_music;
                            videholde.sb_music.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                @Override
                                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                                }

                                @Override
                                public void onStartTrackingTouch(SeekBar seekBar) {

                                }

                                @Override
                                public void onStopTrackingTouch(SeekBar seekBar) {
                                    // The bar's range equals the duration, so the released thumb
                                    // position is used directly as the seek target in
                                    // milliseconds.
                                    mediaPlayer.seekTo(seekBar.getProgress());
                                    videholde.tv_start_tiem.setText(getTime(mediaPlayer.getCurrentPosition()));
                                }
                            });
                        }
                    } else {
                        videholde.ll_play.setVisibility(View.GONE);
                        // Any audio row that is not playing shows the collapsed play bar.
                        videholde.image.setImageResource(R.mipmap.pause_white_file);
                    }
                    videholde.image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Starts or stops playback, then rebinds every row so the old row
                            // collapses and the new one expands and registers its views for
                            // refresh.
                            MediaPlay(position);
                            notifyDataSetChanged();
                        }
                    });
                    break;
                case "avi":
                    videholde.image.setImageResource(R.mipmap.avi);
                    break;
                case "flv":
                    videholde.image.setImageResource(R.mipmap.flv);
                    break;
                case "mp4":
                case "f4v":
                    // Video rows hide the file icon and show a Glide thumbnail in the video area;
                    // tapping it starts VideoShowActivity with the absolute path as the "path"
                    // extra and request code 10001.
                    videholde.ll_play.setVisibility(View.GONE);
                    videholde.image.setColorFilter(context.getResources().getColor(R.color.themcolor));
                    videholde.image.setVisibility(View.GONE);
                    videholde.video_father.setVisibility(View.VISIBLE);
                    Glide.with(context).load(file).into(videholde.ivVideo);
                    videholde.ivVideo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, VideoShowActivity.class);
                            intent.putExtra("path", file.getAbsolutePath());
                            ((Activity) context).startActivityForResult(intent, 10001);
                        }
                    });

                    break;
                case"jpg":case"png":
                case"jpeg":

                    videholde.image.setVisibility(View.GONE);
                    // Images reuse the video thumbnail area but hide its overlay, and they get no
                    // tap handler.
                    videholde.video_stop.setVisibility(View.GONE);
                    videholde.video_father.setVisibility(View.VISIBLE);
                    Glide.with(context).load(file).into(videholde.ivVideo);
                    break;
                case"apk":
                    videholde.image.setImageResource(R.mipmap.apk);
                    break;

                default:
                    // Unknown extensions check the file system, so a path with no extension shows
                    // the folder icon when it is a directory and the generic document icon
                    // otherwise.
                    String filename = people.get(position).getTitle();
                    File file1 = new File(filename);
                    if (file1.isDirectory()) {
                        videholde.image.setImageResource(R.mipmap.folder);
                    } else {
                        videholde.image.setImageResource(R.mipmap.documents);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("TAG", "onBindViewHolder: " + e.getMessage());
        }
    }

    /**
     * Toggles playback: a playing track is stopped and released first, and a tap on the same row
     * ends there. Otherwise the tapped file is opened, prepared and started. Example: row 2
     * playing, tap row 5, then row 2 is released and row 5 plays; tap row 5 again and playposition
     * becomes -1.
     */
    private void MediaPlay(int position) {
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
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                isplay = false;
                handler.removeCallbacks(playrunnable);
                // Tapping the item that is already playing only stops it
                if (position == playposition) {
                    playposition = -1;
                    return;
                }
            }
            isplay = true;
            // The refresh loop is scheduled before the file is opened; if anything below throws,
            // the catch block removes it again.
            handler.postDelayed(playrunnable, 1000);
            playposition = position;
            mediaPlayer = new MediaPlayer();
            fis = new FileInputStream(new File(people.get(position).getTitle()));
            mediaPlayer.setDataSource(fis.getFD());
            // prepare() blocks the calling thread until the file is ready to play.
            mediaPlayer.prepare();
            mediaPlayer.start();
            // The listener is registered after start(); on completion it frees the player and
            // rebinds the list.
            mediaPlayer.setOnCompletionListener(completionListener);
        } catch (Exception e) {
            e.printStackTrace();
            // On failure every piece of playing state is cleared, so the rebind the click handler
            // does next shows no row as playing.
            isplay = false;
            playposition = -1;
            handler.removeCallbacks(playrunnable);
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * Stops and frees the player, clears the playing row, closes the stream and drops every
     * pending post on the handler; it does not rebind rows, so the caller refreshes the list if
     * the UI must change.
     */
    public void cancle() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        } playposition =-1;
        if (fis != null) {
            try {
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        handler.removeCallbacksAndMessages(null);
        isplay =false;
    }

    public void setOnItemDel(ItemChangeAadpter.onItemDel onItemDel) {
        this.onItemDel = onItemDel;
    }

    /**
     * Formats milliseconds as an epoch offset in GMT, so 65000 gives "01:05"; hours are not shown,
     * so 3661000 gives "01:01". The method is synchronized because every call mutates and uses the
     * same formatter.
     */
    private synchronized String getTime(double time) {
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return sdf.format(time);
    }

    @Override
    public int getItemCount() {
        return people == null ? 0 : people.size();
    }

    /**
     * Callback for delete taps, given the Person of the tapped row.
     */
    public interface onItemDel {
        void onItem(Person person);
    }

    /**
     * Looks up the row views once per inflated layout so that binding does not search the view
     * tree again.
     */
    private class Videholde extends RecyclerView.ViewHolder {
        private ImageView image;
        private ImageView iv_left_select;
        private TextView title;
        private TextView file_path;
        private TextView info;
        private TextView time;
        private ImageView iv_xx;
        private LinearLayout llDel;
        private TextView tvCount;
        private RelativeLayout video_father;
        private TextView tv_start_tiem;
        private TextView tv_end_tiem;
        private LinearLayout ll_play;
        private SeekBar sb_music;
        private ImageView video_stop;
        private ImageView ivVideo;
        private View riv;
        private View cb;
        private ImageView mIvSelect;

        public Videholde(@NonNull View view) {
            super(view);
            image = view.findViewById(R.id.iv_item_file_select_left);
            title = view.findViewById(R.id.tv_item_file_list);
            file_path = view.findViewById(R.id.file_path);
            info = view.findViewById(R.id.tv_item_file_list_desc);
            time = view.findViewById(R.id.tv_item_file_time);
            iv_xx = view.findViewById(R.id.iv_xx);
            ll_play = view.findViewById(R.id.ll_play);
            tv_start_tiem = view.findViewById(R.id.tv_start_tiem);
            sb_music = view.findViewById(R.id.sb_music);
            tv_end_tiem = view.findViewById(R.id.tv_end_tiem);
            llDel = (LinearLayout) view.findViewById(R.id.ll_del);
            tvCount = (TextView) view.findViewById(R.id.tv_count);
            video_father = (RelativeLayout) view.findViewById(R.id.video_father);
            video_stop = (ImageView) view.findViewById(R.id.video_stop);
            ivVideo = (ImageView) view.findViewById(R.id.iv_item_video);
        }
    }

    /**
     * Shows a centered dialog with the path as content and down as the button label, unless one
     * with the same content is open. The button runs the optional onClick, then dismisses the
     * first open dialog with matching content and drops it from the list.
     */
    public void showInfoDialog1(final Context context, final String content, final String down, final View.OnClickListener onClick) {
        if (dialogUtils1list == null) {
            dialogUtils1list = new ArrayList<>();
        }
        // Skip if a dialog with the same content is already open
        for (int i = 0; i < dialogUtils1list.size(); i++) {
            TextView viewById = (TextView) dialogUtils1list.get(i).findViewById(R.id.dialog_content);
            if (viewById.getText().equals(content)) {
                return;
            }
        }
        DialogUtils build = new DialogUtils.Builder(context).
                view(R.layout.dialog_layout_one).gravity(Gravity.CENTER)
                .style(R.style.dialog_loading).cancelTouchout(true)
                .addViewOnclick(R.id.down, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (onClick != null) {
                            onClick.onClick(v);

                        }
                        for (int i = 0; i < dialogUtils1list.size(); i++) {
                            TextView viewById = (TextView) dialogUtils1list.get(i).findViewById(R.id.dialog_content);
                            if (viewById.getText().equals(content)) {
                                dialogUtils1list.get(i).dismiss();
                                dialogUtils1list.remove(i);
                                break;
                            }
                        }

                    }
                })
                .build();

        build.show();
        // The dialog is listed right after show, so a second call with the same content while it
        // is open returns early.
        dialogUtils1list.add(build);
        // Not cancelable, so the back key does not close it, and its list entry is removed when
        // the button is tapped.
        build.setCancelable(false);
        du_content1 = (TextView) build.findViewById(R.id.dialog_content);
        du_content1.setText(content);
        down1 = (TextView) build.findViewById(R.id.down);
        down1.setText(down);

    }


    public void pauMu() {
    }
}
