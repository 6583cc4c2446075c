/*
 * A LinearLayout for setting up and producing a video from one media file. It previews a cover
 * with a title, a text watermark and an image watermark, plays the file's audio, and captures the
 * cover as an image to pass with the file to ToMp4Cmd. Most choices are held as text in label
 * views (tvBtwz, tvSywz, tvTvwaterLocation, tvSpgg, tvSpfm). The popup pickers write a label and
 * then call upWatermark, which rebuilds layout rules from those labels. The spec string cached
 * under tvSpgg's text sets both the captured cover size and three bitrate cache keys. Generation
 * calls NetManage.save first and only encodes when the reply has code 200 and a true flag.
 */
package com.almefen.audio2Text.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravotra.InputDialogInterFace;
import com.dravotra.ui.baseActivity;
import com.bumptech.glide.Glide;
import com.zenbetro.filepicker.FilePicker;
import com.zenbetro.filepicker.util.CacheUtils;
import com.zenbetro.filepicker.util.JsonUtil;
import com.okhttplib.HttpInfo;
import com.okhttplib.callback.Callback;
import com.almefen.audio2Text.Bean.FileBean;
import com.almefen.audio2Text.Bean.UserInfo;
import com.almefen.audio2Text.Bean.saveBean;
import com.almefen.audio2Text.Home.CommonConst;
import com.almefen.audio2Text.Net.manage.NetManage;
import com.almefen.audio2Text.R;
import com.almefen.audio2Text.Utils.FileSizeUtils;
import com.almefen.audio2Text.Utils.FileUtils;
import com.almefen.audio2Text.Utils.MD5Util;
import com.almefen.audio2Text.Utils.RenameDialog;
import com.almefen.audio2Text.Utils.ToastUtil;
import com.almefen.audio2Text.mainActivity;
import com.almefen.audio2Text.me.LoginActivity;
import com.almefen.audio2Text.newtt.FFmpegCommFace;
import com.almefen.audio2Text.widget.AllColorView;
import com.almefen.audio2Text.widget.HintDialog;
import com.almefen.audio2Text.wxapi.BalanceActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class VideoExportView extends LinearLayout implements View.OnClickListener{

    @BindView(R.id.bar_alp)                 SeekBar barAlp;
    @BindView(R.id.bar_alp_tv)              SeekBar barAlpTv;
    @BindView(R.id.barTime)                 SeekBar barTime;
    @BindView(R.id.bt_cover)                Button btCover;
    @BindView(R.id.bt_scsp)                 Button btScsp;
    @BindView(R.id.cs_selector1)            ColorSelectView colorSelectSy;//水印色
    @BindView(R.id.cs_selector)             ColorSelectView colorSelectTitle;//标题色
    @BindView(R.id.croll_function)          ScrollView crollFunction;
    @BindView(R.id.cv_bt_1)                 CardView cvBt1;
    @BindView(R.id.cv_title_color)          CardView cvTitleColor;
    @BindView(R.id.cv_watermake_color)      CardView cvWaterMakerCol;
    @BindView(R.id.et_btwz)                 TextView etBtwz;
    @BindView(R.id.et_sywz)                 TextView etSywz;
    /**
     * Per onViewClicked, item1Witch shows or hides the title, item2Witch the image watermark and
     * item2Witch1 the text watermark.
     */
    @BindView(R.id.item1_switch)            SwitchCompat item1Witch;
    @BindView(R.id.item2_switch)            SwitchCompat item2Witch;
    @BindView(R.id.item2_switch1)           SwitchCompat item2Witch1;
    @BindView(R.id.iv)                      ImageView iv;
    @BindView(R.id.iv_play)                 ImageView ivPlay;
    @BindView(R.id.iv_video_cover)          ImageView ivVideoCover;
    @BindView(R.id.iv_video_cover1)         ImageView ivVideoCover1;
    @BindView(R.id.iv_watermark)            ImageView ivWatermark;
    @BindView(R.id.iv_watermark1)           ImageView ivWatermark1;
    @BindView(R.id.ll_addimg_watermake)     ImageView llAddimgWaterMale;
    @BindView(R.id.ll_btwz)                 RelativeLayout llBtwz;
    @BindView(R.id.ll_btys)                 LinearLayout llBtys;
    @BindView(R.id.ll_info)                 LinearLayout llInfo;
    @BindView(R.id.ll_spfm)                 LinearLayout llSpfm;
    @BindView(R.id.ll_spgg)                 LinearLayout llSpgg;
    @BindView(R.id.ll_syal)                 LinearLayout llSyalp;
    @BindView(R.id.ll_syal_tv)              LinearLayout llSyalpTv;
    @BindView(R.id.ll_imgsywz)              LinearLayout llSywz;
    @BindView(R.id.ll_syys)                 LinearLayout llSyys;
    @BindView(R.id.ll_title)                LinearLayout llTitle;
    @BindView(R.id.ll_tvsywz)               LinearLayout llTvSywz;
    @BindView(R.id.ll_water_make)           LinearLayout llWaterMake;
    @BindView(R.id.ll_water_make1)          LinearLayout llWaterMake1;
    @BindView(R.id.rl_cover)                RelativeLayout rlCover;
    @BindView(R.id.rl_cover_father1)        RelativeLayout rlCoverFather1;
    @BindView(R.id.rl_time)                 RelativeLayout rlTime;
    @BindView(R.id.rl_cover_father)         RelativeLayout rl_cover_father;
    @BindView(R.id.rl_root_view_bg)         RelativeLayout rootViewBg;
    /**
     * By their listeners, sbTextSizeProgress sizes the text watermark, sbTitleSizeProgress sizes
     * the title and sbTtSizeProgress scales the image watermark.
     */
    @BindView(R.id.sb_watermake_size_progress) SeekBar sbTextSizeProgress;
    @BindView(R.id.sb_title_size_progress)  SeekBar sbTitleSizeProgress;
    @BindView(R.id.bt_watermake_size_progress) SeekBar sbTtSizeProgress;
    @BindView(R.id.tv_alp_left)             TextView tvAlpLeft;
    @BindView(R.id.tv_alp_left_tv)          TextView tvAlpLeftTv;
    /**
     * tvBtwz holds the title placement label; upWatermark switches on its text.
     */
    @BindView(R.id.tv_btwz)                 TextView tvBtwz;
    @BindView(R.id.tv_conte)                TextView tvConte;
    @BindView(R.id.tv_file_name)            TextView tvFileName;
    @BindView(R.id.tv_spfm)                 TextView tvSpfm;
    @BindView(R.id.tv_spgg)                 TextView tvSpgg;
    /**
     * tvSywz holds the text watermark's placement label, which upWatermark reads. It is set by
     * showSywz, which the ll_imgsywz row opens.
     */
    @BindView(R.id.tv_sywz)                 TextView tvSywz;
    @BindView(R.id.tv_time_left)            TextView tvTimeLeft;
    @BindView(R.id.tv_time_right)           TextView tvTimeRight;
    @BindView(R.id.tv_time_size)            TextView tvTimeSize;
    @BindView(R.id.tv_title_str)            TextView tvTitleStr;
    @BindView(R.id.tv_title_str1)           TextView tvTitleStr1;
    /**
     * tvTvwaterLocation holds the image watermark's placement label, which imgChange reads. It is
     * set by showTvSywz, which the ll_tvsywz row opens.
     */
    @BindView(R.id.tv_tvwater_location)     TextView tvTvwaterLocation;
    @BindView(R.id.tv_watermark_str)        TextView tvWatermarkStr;
    @BindView(R.id.tv_watermark_str1)       TextView tvWatermarkStr1;
    @BindView(R.id.tv_del)                  TextView tv_del;


    /**
     * The Handler binds to the looper of the thread that builds the view. The 10 ms playback poll
     * and setIvMat's delayed rescale both run there.
     */
    private Handler handler=new Handler();//做定时器用

    //水印图片基础尺寸
    private int w=R.dimen.dp_70;
    /**
     * w and h hold dimension resource IDs, not pixels. imgChange resolves them with getDimension
     * and multiplies by ivwidth to size the image watermark.
     */
    private int h=R.dimen.dp_70;

    //音频播放
    private FileInputStream fis;
    /**
     * The player and its input stream live in fields so that stop, completion, failure and
     * visibility changes can reach them. isplay records whether the play button is in its playing
     * state.
     */
    private MediaPlayer mediaPlayer;
    //是否在播放
    private boolean isplay=false;
    //播放完的监听
    private MediaPlayer.OnCompletionListener listener = new MediaPlayer.OnCompletionListener() {
        //当前音频播放完成后调用的监听
        @Override
        public void onCompletion(MediaPlayer mp) {
            System.out.println("播放完成");
            // On natural completion the UI returns to the idle state: play icon, time row hidden,
            // date and size label shown again. The stream is closed, but the player object is
            // kept.
            ivPlay.setImageResource(R.mipmap.pause_white_file);
            rlTime.setVisibility(View.GONE);
            tvTimeSize.setVisibility(View.VISIBLE);
            isplay=false;
            // fis is null only if playback was never started, so the close is guarded.
            if(fis!=null){
                try {
                    fis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    };

    /**
     * Loaded from the database by path in initData. After a successful export it gets the new
     * video path, timestamps and a hash, and is written back.
     */
    private FileBean fileBean;//文件里的信息
    private String path;//文件全路径
    /**
     * The output path for the encoder, made unique inside mStoragePathRubbish by GetMp4Name. The
     * finished file is later copied from here to the export folder.
     */
    private String toMp4Path;//合成视频输出路径
    /**
     * Scale factor for the image watermark, set as seek progress / 100. With the seek bar's max of
     * 300 it ranges from 0 to 3, and 1 gives the base dp_70 size.
     */
    private float ivwidth=1;//水印图题图大小初始对比
    private int color_title=0xFF000000;
    /**
     * Path of the chosen watermark image, or null. upImgadd sets it, the image switch checks it,
     * and after export it is copied next to the exported video.
     */
    private String watermake_path=null;
    private int color_watermake_content=0xFF000000;
    private String imgPath;
    /**
     * Solid cover colour. It is applied as a colour filter on both cover views when the cover mode
     * is a solid colour.
     */
    private int bgcolor=0xFF000000;
    /**
     * Rebuilt on every imgChange call and shared by both image watermark views.
     */
    private RelativeLayout.LayoutParams layoutParams1;
    /**
     * The container inside the spec popup that receives one TextView per server-supplied spec
     * option.
     */
    private LinearLayout ll_count_father;

    /**
     * Builds the view for one source file. It inflates and binds the layout, sets up listeners,
     * loads file info, picks the first spec option, fills the title from the file name, then
     * applies the watermark and switch defaults.
     */
    public VideoExportView(Context context,String path) {
        super(context);
        // Inflated with a null root, so the XML root's layout params are dropped; addView then
        // gives the inflated tree match_parent in both directions.
        View view = LayoutInflater.from(context).inflate(R.layout.view_video_export, null);
        addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ButterKnife.bind(this);
        initView();
        initData(path);
        // When the main activity holds at least one video option, the first option becomes the
        // default spec. Its value is cached under its key so that showSpgg and small can read it
        // back by label.
        if(mainActivity.getMainActivity().videoOptBean!=null&&
                mainActivity.getMainActivity().videoOptBean.getOptions()!=null&&
                mainActivity.getMainActivity().videoOptBean.getOptions().size()>0){
            tvSpgg.setText(mainActivity.getMainActivity().videoOptBean.getOptions().get(0).getK());
            CacheUtils.setString(getContext(),tvSpgg.getText().toString(),mainActivity.getMainActivity().videoOptBean.getOptions().get(0).getV());

                // The spec string is comma separated. The fallback "850,480" has only two fields,
                // so it never passes the five-field check below.
                String[] s1 = CacheUtils.getString(getContext(), tvSpgg.getText().toString(), "850,480").split(",");
                // Only a spec with five or more fields updates the three bitrate keys. For
                // example, "a,b,c,d,e" stores a, b and c, while small uses the fourth and fifth
                // fields as the cover's pixel size.
                if(s1.length>=5) {
                    CacheUtils.setString(getContext(), "tomp4_bitrate_r", s1[0]);
                    CacheUtils.setString(getContext(), "tomp4_bitrate_ba", s1[1]);
                    CacheUtils.setString(getContext(), "tomp4_bitrate_bv", s1[2]);
                }
        }
        // Removes the text returned by FileUtils.getFileEnd from the file name to form the default
        // title, then shows it in etBtwz.
        String name = new File(path).getName();
        etBtwz.setText(name.replace(FileUtils.getFileEnd(name),""));
        // Copies the title and watermark text into the preview and applies all placement rules
        // before the switches are toggled.
        upWatermark();
        // performClick toggles each switch before its click listener runs, so onViewClicked sees
        // the new checked state. This must follow upWatermark, which also sets the text watermark
        // visibility, so that the switch handlers decide the final visibility.
        item2Witch.performClick();
        // Toggles the text watermark switch so that its click case sets the text watermark views.
        item2Witch1.performClick();
        // llWaterMake1 is hidden after the switch click so that the switch handler's visibility
        // choice for this row does not stand.
        llWaterMake1.setVisibility(GONE);
    }

    /**
     * Records the path, loads the FileBean for it, shows the name plus a "MM/dd HH:mm  size" line,
     * and picks the first free output name. A null path returns before any field is set.
     */
    private void initData(String path) {
        if(path==null)return;
        this.path=path;
        File file = new File(path);
        // The bean comes from CommonConst by path. Its path is then set explicitly so later saves
        // key on the same file.
        fileBean = CommonConst.getFromPath(getContext(),path);
        fileBean.setPath(path);
        tvFileName.setText(file.getName());
        // Example: a file last modified on 5 March at 14:07 with 2 MB shows "03/05 14:07  "
        // followed by FileSizeUtils's text for 2 MB.
        tvTimeSize.setText(dateToStrLong(file.lastModified())+"  "+FileSizeUtils.getFormatSize(file.length()));
        GetMp4Name(path);
    }
    /**
     * Sets toMp4Path to the rubbish folder + base name + ".mp4". While that file exists it appends
     * a growing counter: if "talk.mp4" and "talk1.mp4" exist, the result is "talk2.mp4".
     */
    private void GetMp4Name(String path) {
        File file1 = new File(path);
        File file = new File(mainActivity.mStoragePathRubbish);
        // mkdir creates only the last folder level; the parent of mStoragePathRubbish must already
        // exist.
        if(!file.exists())file.mkdir();
        int i=0;
        // The folder path and file name are joined without adding a separator, so
        // mStoragePathRubbish is expected to end with one.
        toMp4Path=mainActivity.mStoragePathRubbish+file1.getName().replace(FileUtils.getFileEnd(path),"")+".mp4";
        while(new File(toMp4Path).exists()){
            i++;
            toMp4Path=mainActivity.mStoragePathRubbish+file1.getName().replace(FileUtils.getFileEnd(path),"")+i+".mp4";
        }
    }
    /**
     * Formats epoch milliseconds as month/day hour:minute in the device's default time zone; the
     * year is dropped.
     */
    public static String dateToStrLong(long dateDate) {
        Date dateTime = new Date(dateDate);
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd HH:mm");
        return formatter.format(dateTime);
    }

    /**
     * Sets base text sizes and registers every seek bar and scroll listener. The listeners act
     * directly on the preview views, and most of them do so on every progress tick rather than on
     * release.
     */
    private void initView() {
        // getDimension returns pixels. That number is passed to setTextSize as the base, and the
        // size seek bars add their progress to it.
        tvTitleStr.setTextSize(getResources().getDimension(R.dimen.dp_5));
        tvTitleStr1.setTextSize(getResources().getDimension(R.dimen.dp_5));
        tvWatermarkStr.setTextSize(getResources().getDimension(R.dimen.dp_5));
        tvWatermarkStr1.setTextSize(getResources().getDimension(R.dimen.dp_5));
        sbTitleSizeProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The title size is the base plus the raw progress, so progress 10 adds 10 to the
                // base value; both title copies change together.
                tvTitleStr.setTextSize(getResources().getDimension(R.dimen.dp_5)+progress);
                tvTitleStr1.setTextSize(getResources().getDimension(R.dimen.dp_5)+progress);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Only logs the new top on each layout of the scroll view.
        crollFunction.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Log.e("TAG", "onLayoutChange: "+top );
            }
        });
        // A max of 300 lets the image watermark grow to three times its base size.
        sbTtSizeProgress.setMax(300);
        // FIT_XY stretches the watermark image to the square box that imgChange computes, so its
        // aspect ratio is not kept.
        ivWatermark.setScaleType(ImageView.ScaleType.FIT_XY);
        ivWatermark1.setScaleType(ImageView.ScaleType.FIT_XY);
        sbTtSizeProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Example: progress 150 gives ivwidth 1.5, and imgChange then makes the box 1.5
                // times dp_70 on each side.
                ivwidth=(float)progress/100;
                imgChange();
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // View.setOnScrollChangeListener exists from API 23. The second cover preview and tvConte
        // appear once scrollY passes getViewHeight(), so a preview stays in sight after the main
        // one scrolls away.
        crollFunction.setOnScrollChangeListener(new OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if(getViewHeight()<scrollY){
                        rlCoverFather1.setVisibility(VISIBLE);
                        tvConte.setVisibility(VISIBLE);
                    }else{
                        rlCoverFather1.setVisibility(GONE);
                        tvConte.setVisibility(GONE);
                    }
            }
        });
        sbTextSizeProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The text watermark size follows the same rule as the title: base dimension plus
                // progress.
                tvWatermarkStr.setTextSize(getResources().getDimension(R.dimen.dp_5)+progress);
                tvWatermarkStr1.setTextSize(getResources().getDimension(R.dimen.dp_5)+progress);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        //滚动的监听
        barTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when the finger lifts, not on each progress tick, and only while
                // playing. Progress is in milliseconds because MediaPlayer sets the bar's max to
                // the duration.
                try {
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        // 设置当前播放的位置
                        mediaPlayer.seekTo(seekBar.getProgress());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

            }
            //进度变化
            @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }
        });
        //水印透明度监听
        barAlp.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Example: progress 40 shows "40%" and sets alpha 0.4 on both image watermark
                // views.
                tvAlpLeft.setText(progress+"%");
                ivWatermark.setAlpha((float)progress/100);
                ivWatermark1.setAlpha((float)progress/100);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        //文字水印透明度监听
        barAlpTv.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The same percentage rule as the image slider, applied to both text watermark
                // views.
                tvAlpLeftTv.setText(progress+"%");
                tvWatermarkStr.setAlpha((float)progress/100);
                tvWatermarkStr1.setAlpha((float)progress/100);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * The scroll offset at which the main cover preview is treated as scrolled away. It adds the
     * heights of the info, cover and spec rows plus dp_20 − dp_15 + dp_10, then subtracts the
     * cover height.
     */
    private float getViewHeight() {
        // Example with 100, 60 and 60 px rows, dimensions of 20, 15 and 10 px and a 180 px cover:
        // 100 + 60 + 60 + 20 − 15 + 10 − 180 = 55, so scrolling past 55 px shows the second
        // preview.
        float v = llInfo.getHeight() + llSpfm.getHeight() + llSpgg.getHeight() +
                getResources().getDimension(R.dimen.dp_20) - getResources().getDimension(R.dimen.dp_15)
                + getResources().getDimension(R.dimen.dp_10) - ivVideoCover.getHeight();
        return v;
    }

    /**
     * Single dispatcher for every bound clickable view. Switches are read after their toggle,
     * pickers open popups or the file browser, and bt_scsp runs the paid check and the video
     * generation.
     */
    @OnClick({R.id.ll_spgg, R.id.bt_scsp, R.id.item1_switch, R.id.item2_switch, R.id.item2_switch1, R.id.iv_play, R.id.ll_spfm, R.id.ll_imgsywz, R.id.et_sywz, R.id.ll_btwz, R.id.et_btwz, R.id.ll_tvsywz, R.id.bt_cover, R.id.iv_video_cover, R.id.ll_addimg_watermake, R.id.tv_del, R.id.cv_title_color, R.id.cv_watermake_color, R.id.cv_bt_1})
    public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.bt_cover:
                case R.id.iv_video_cover://视频封面
                    // Opens the file browser for one image. The result is returned to the activity
                    // under REQUEST_CODE_IMG, not to this view.
                    FilePicker.from((Activity) getContext()).mchooseForBrowser()
                                                            .isSingle()
                                                            .setMaxCount(1)
                                                            .setShowAlbum(true)
                                                            .setshowmultimedia(false)
                                                            .setFileTypes(CacheUtils.getString(getContext(), "filterImgDef", "png,jpg"))
                                                            .setType("1")
                                                            .setShowMoreSelect(false)
                                                            .requestCode(VideoExportActivity.REQUEST_CODE_IMG)
                                                            .start();
                    break;
                case R.id.ll_tvsywz://水印位置
                        showTvSywz();
                    break;
                case R.id.ll_imgsywz://图片水印位置
                        showSywz();
                    break;
                case R.id.ll_btwz://标题位置位置
                    showBtwz();
                    break;
                case R.id.item1_switch://标题开关
                    // One switch state drives the title row and both title texts together.
                    boolean checked = item1Witch.isChecked();
                    llTitle.setVisibility(checked?View.VISIBLE:View.GONE);
                    tvTitleStr.setVisibility(checked?View.VISIBLE:View.GONE);
                    tvTitleStr1.setVisibility(checked?View.VISIBLE:View.GONE);
                    break;
                case R.id.item2_switch://水印图片开关
                    // The settings row follows the switch. The preview images change only when a
                    // real watermark file of over 100 bytes is set, so switching on with no image
                    // shows nothing.
                    boolean checked1 = item2Witch.isChecked();
                    llWaterMake.setVisibility(checked1?View.VISIBLE:View.GONE);
                    if(watermake_path!=null&&!watermake_path.equals("")&&
                            new File(watermake_path).exists()&&new File(watermake_path).length()>100){
                        ivWatermark.setVisibility(checked1?View.VISIBLE:View.GONE);
                        ivWatermark1.setVisibility(checked1?View.VISIBLE:View.GONE);
                    }
                    break;
                case R.id.item2_switch1://水印文字开关
                    // The text watermark row and both text copies follow this switch; upWatermark
                    // reads the same switch when it refreshes.
                    boolean checked2 = item2Witch1.isChecked();
                    llWaterMake1.setVisibility(checked2?View.VISIBLE:View.GONE);
                    tvWatermarkStr.setVisibility(checked2?View.VISIBLE:View.GONE);
                    tvWatermarkStr1.setVisibility(checked2?View.VISIBLE:View.GONE);
                    break;
                case R.id.bt_scsp://生成视频
                    {
                        // Assumes the context is the base activity that provides the loading
                        // dialogs, progress dialog, handler and input dialogs used below.
                        baseActivity baseActivity = (com.dravotra.ui.baseActivity)getContext();
                        baseActivity.showLoading();
                        // The server must approve before any encoding. The callback handles three
                        // outcomes: approved, refused with a purchase offer, or an error message.
                        NetManage.save(//调用接口网络
                                getContext(),new Callback() {
                            @Override
                            public void onSuccess(HttpInfo info) throws IOException {
                                    // The reply body is parsed into saveBean. The loading spinner
                                    // is closed before branching so that it goes away on every
                                    // path.
                                    saveBean saveBean = JsonUtil.parseJsonToBean(info.getRetDetail(), saveBean.class);
                                    baseActivity.closeLoading();
                                    if(saveBean.getCode()== 200){
                                        // Code 200 with a true flag means generation may proceed.
                                        // Code 200 with a false flag shows the purchase dialog
                                        // instead.
                                        if(saveBean.getData().isFlag()){
                                            baseActivity.showProgressDialog("视频合成","视频合成中，请稍后...");
                                            // The cover must be captured from the current preview
                                            // before encoding starts, because its file path is
                                            // passed to ToMp4Cmd. An empty string comes back if
                                            // the file could not be opened.
                                            String cover=viewSaveToImage(rlCover);
                                            // Recomputed here because earlier exports may have
                                            // created files since the view was built, and the
                                            // output name must not collide.
                                            GetMp4Name(path);
                                            ToMp4Cmd.ToMp4Cmd(path, //视频路径
                                                              cover, //视频封面地址
                                                              toMp4Path, //视频输出地址

                                                    new FFmpegCommFace() {
                                                        @Override
                                                        public void onFinish() {
                                                            // If the activity is already finishing, nothing more
                                                            // is done, so no dialog or bean update happens.
                                                            if(baseActivity.isFinishing())return;
                                                            // The encoder callback's thread is not assumed to be
                                                            // the UI thread, so the follow-up work is posted to
                                                            // the activity's handler.
                                                            baseActivity.handler.post(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    //复制视频文件
                                                                    String path=mainActivity.mStoragePathExportV+
                                                                            new File(toMp4Path).getName();
                                                                    //复制水印图片
                                                                    File file = new File(mainActivity.mStoragePathExportVIDEOWATERMAKEIMG);
                                                                    // Creates the watermark image export folder if
                                                                    // needed. Each exported watermark copy gets a name
                                                                    // from the current time in milliseconds.
                                                                    if(!file.exists())file.mkdir();
                                                                    File file1 = new File(file.getPath(), "图片" + System.currentTimeMillis() + ".png");
                                                                    // Copying the video and watermark files is blocking
                                                                    // I/O, so it runs on a new thread. The results are
                                                                    // then sent back with runOnUiThread, since views and
                                                                    // dialogs may only be touched on the UI thread.
                                                                    new Thread(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            // Copies the encoder's output into the export folder
                                                                            // under the same file name; the bean is later
                                                                            // pointed at this copy.
                                                                            FileUtils.copyFile(toMp4Path,path);
                                                                            // The watermark image is copied only when a path was
                                                                            // chosen, whether or not the image switch is on.
                                                                            if(watermake_path!=null&&!watermake_path.equals("")){
                                                                                if(!file1.exists()){
                                                                                    try {
                                                                                        file1.createNewFile();
                                                                                    } catch (Exception e) {
                                                                                        e.printStackTrace();
                                                                                    }
                                                                                }
                                                                                FileUtils.copyFile(watermake_path,file1.getAbsolutePath());
                                                                            }
                                                                            ((baseActivity)getContext()).runOnUiThread(new Runnable() {
                                                                                @Override
                                                                                public void run() {
                                                                                    // Back on the UI thread: the progress dialog closes,
                                                                                    // then the bean gets the export path, fresh creation
                                                                                    // times and a hash of the exported file.
                                                                                    baseActivity.progressDialog.dismiss();
                                                                                    fileBean.setVideoPath(path);
                                                                                    fileBean.setOldcreateTime(new Date().getTime());
                                                                                    fileBean.setCreateTime(new Date().getTime());
                                                                                    fileBean.setFileUn(MD5Util.getFileUn(mainActivity.getMainActivity(),new File(path)));
                                                                                    if(file1.exists()){
                                                                                        long length = file1.length();
                                                                                        int compare = Long.compare(length, 100L);
                                                                                    }
                                                                                    // Saves the updated bean, asks the activity to
                                                                                    // refresh, and moves its pager to page 1 to show the
                                                                                    // result.
                                                                                    CommonConst.insertOrReplace(getContext(),fileBean);
                                                                                    ((VideoExportActivity)getContext()).notif();
                                                                                    ((VideoExportActivity)getContext()).vpFilesBank.setCurrentItem(1);//执行任务成功，跳转界面
                                                                                }
                                                                            });
                                                                        }
                                                                    }).start();
                                                                }
                                                            });
                                                        }
                                                        @Override
                                                        public void onProgress(long progress) {
                                                            // Forwards encoder progress to the activity's
                                                            // progress display unchanged.
                                                            baseActivity.showProgres(progress);
                                                        }
                                                        @Override
                                                        public void onError(String error) {
                                                            //错误处理
                                                            baseActivity.handler.post(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    // On encoder failure only the progress dialog is
                                                                    // closed; no bean is changed.
                                                                    baseActivity.progressDialog.dismiss();
                                                                }
                                                            });
                                                        }

                                                    });
                                        }else{
                                            //弹框提示购买
                                            HintDialog hintDialog = new HintDialog(baseActivity);
                                            // The server's message is shown as the dialog text.
                                            // "Cancel" just dismisses it.
                                            hintDialog.setMessage(saveBean.getMsg());
                                            hintDialog.setNoOnclickListener("取消", new RenameDialog.onNoOnclickListener() {
                                                @Override
                                                public void onNoClick() {
                                                    hintDialog.dismiss();
                                                }
                                            });
                                            hintDialog.setYesOnclickListener("立即购买", new RenameDialog.onYesOnclickListener() {
                                                @Override
                                                public void onYesClick() {
                                                    // A null nickname is treated as logged out, so the
                                                    // user goes to login instead of the balance screen.
                                                    if(UserInfo.getNickname()==null){
                                                        Intent intent = new Intent(baseActivity, LoginActivity.class);
                                                        baseActivity.startActivity(intent);
                                                        hintDialog.dismiss();
                                                        return;
                                                    }
                                                    Intent intent = new Intent(baseActivity, BalanceActivity.class);
                                                    baseActivity.startActivity(intent);
                                                    hintDialog.dismiss();
                                                }
                                            });
                                            hintDialog.show();
                                        }
                                    }else{
                                        // Any code other than 200 shows the server message as a
                                        // toast.
                                        ToastUtil.showToaststyle(baseActivity,1, saveBean.getMsg());
                                    }
                            }
                            @Override
                            public void onFailure(HttpInfo info) throws IOException {
                                // A network failure only closes the spinner; no message is shown
                                // here.
                                baseActivity.closeLoading();
                            }
                        },"2211");
                    }

                    break;
                case R.id.iv_play://音频播放控制
                    // The same button starts and stops playback; MediaPlayer decides by isplay.
                    MediaPlayer(path);
                    break;
                case R.id.ll_spfm://视频封面控制
                    showSpfm();
                    break;
                case R.id.et_sywz://文字水印控制
                    baseActivity baseActivity = (com.dravotra.ui.baseActivity) getContext();
                    // Edits the text watermark in a dialog prefilled with the current text. On
                    // confirm the preview is refreshed through upWatermark.
                    baseActivity.inputDialog("请输入水印内容", etSywz.getText().toString(), new InputDialogInterFace() {
                        @Override
                        public void call(String content) {
                            etSywz.setText(content);
                            upWatermark();
                        }
                    });
                    break;
                case R.id.et_btwz://标题文字控制
                    baseActivity baseActivity1 = (com.dravotra.ui.baseActivity) getContext();
                    // Edits the title the same way; upWatermark copies etBtwz into both title
                    // views.
                    baseActivity1.inputDialog("请输入标题内容", etBtwz.getText().toString(), new InputDialogInterFace() {
                        @Override
                        public void call(String content) {
                            etBtwz.setText(content);
                            upWatermark();
                        }
                    });
                    break;
                case R.id.ll_addimg_watermake://点击选择添加水印图片
                    // Same picker as the cover, but its result comes back under
                    // REQUEST_CODE_WATER.
                    FilePicker.from((Activity) getContext()).mchooseForBrowser()
                                                            .isSingle()
                                                            .setMaxCount(1)
                                                            .setShowAlbum(true)
                                                            .setshowmultimedia(false)
                                                            .setFileTypes(CacheUtils.getString(getContext(), "filterImgDef", "png,jpg"))
                                                            .setType("1")
                                                            .setShowMoreSelect(false)
                                                            .requestCode(VideoExportActivity.REQUEST_CODE_WATER)
                                                            .start();
                    break;
                case R.id.tv_del://删除水印图片
                    // Asks for confirmation only when the watermark file exists. Confirming calls
                    // upImgadd(null), which hides both watermark images and resets the picker
                    // icon.
                    if(watermake_path!=null&&!watermake_path.equals("")&&new File(watermake_path).exists()){
                            ((baseActivity)getContext()).showInfoDialog2(
                                    "确认删除图片吗？", "取消", "确认", new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    }, new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            upImgadd(null);
                                        }
                                    }
                            );
                    }else{
                        ToastUtil.showToaststyle(getContext(),1,"未选择图片！");
                    }
                    break;
                case R.id.cv_title_color://标题颜色
                        // Each colour pick stores the ARGB value and paints the title texts and
                        // the swatch card at once.
                        showColorpick(cvTitleColor,new AllColorView.OnClick() {
                            @Override
                            public void click(int argb) {
                                color_title=argb;
                                tvTitleStr.setTextColor(argb);
                                tvTitleStr1.setTextColor(argb);
                                cvTitleColor.setCardBackgroundColor(argb);
                            }
                        });
                    break;
                case R.id.cv_watermake_color://水印颜色
                    showColorpick(cvWaterMakerCol,new AllColorView.OnClick() {
                        @Override
                        public void click(int argb) {
                            // The text watermark colour follows the same pattern: store, paint the
                            // swatch, paint both text copies.
                            color_watermake_content=argb;
                            cvWaterMakerCol.setCardBackgroundColor(argb);
                            tvWatermarkStr.setTextColor(argb);
                            tvWatermarkStr1.setTextColor(argb);
                        }
                    });
                    break;
                case R.id.cv_bt_1://封面背景色
                        // The picker is anchored under the cover label. setColorFilter(int) tints
                        // with SRC_ATOP, so the chosen colour covers the cover image's opaque
                        // pixels.
                        showColorpick(tvSpfm,new AllColorView.OnClick() {
                            @Override
                            public void click(int argb) {
                                bgcolor=argb;
                                ivVideoCover.setColorFilter(argb);
                                ivVideoCover1.setColorFilter(argb);
                                cvBt1.setCardBackgroundColor(argb);
                            }
                        });
                    break;
                case R.id.ll_spgg://视频规格
                    showSpgg();
                    break;
                default:
                    break;
            }
    }

    /**
     * Popup for the image watermark position. It highlights the option matching tvTvwaterLocation,
     * and each option writes its label there and calls upWatermark, which reaches imgChange.
     */
    private void showTvSywz() {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(getContext()).inflate(
                R.layout.dialog_watermark_direction, null);
        final PopupWindow popupWindow = new PopupWindow(contentView,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // 设置此参数获得焦点，否则无法点击
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(tvTvwaterLocation, 0, (int) getContext().getResources().getDimension(R.dimen.dp_10));
        LinearLayout ll_syzs = (LinearLayout) contentView.findViewById(R.id.ll_syzs);
        LinearLayout ll_syys = (LinearLayout) contentView.findViewById(R.id.ll_syys);
        LinearLayout ll_syzx = (LinearLayout) contentView.findViewById(R.id.ll_syzx);
        LinearLayout ll_syyx = (LinearLayout) contentView.findViewById(R.id.ll_syyx);
        LinearLayout ll_syzj = (LinearLayout) contentView.findViewById(R.id.ll_syzj);
        TextView tv_1 = (TextView) contentView.findViewById(R.id.tv_1);
        TextView tv_2 = (TextView) contentView.findViewById(R.id.tv_2);
        TextView tv_3 = (TextView) contentView.findViewById(R.id.tv_3);
        TextView tv_4 = (TextView) contentView.findViewById(R.id.tv_4);
        TextView tv_5 = (TextView) contentView.findViewById(R.id.tv_5);
        // At most one option matches the current label; that option gets the theme colour as the
        // current choice.
        if(tvTvwaterLocation.getText().toString().equals(tv_1.getText().toString())){
            tv_1.setTextColor(getResources().getColor(R.color.themcolor));
        }
        if(tvTvwaterLocation.getText().toString().equals(tv_2.getText().toString())){
            tv_2.setTextColor(getResources().getColor(R.color.themcolor));
        }
        if(tvTvwaterLocation.getText().toString().equals(tv_3.getText().toString())){
            tv_3.setTextColor(getResources().getColor(R.color.themcolor));
        }
        if(tvTvwaterLocation.getText().toString().equals(tv_4.getText().toString())){
            tv_4.setTextColor(getResources().getColor(R.color.themcolor));
        }
        if(tvTvwaterLocation.getText().toString().equals(tv_5.getText().toString())){
            tv_5.setTextColor(getResources().getColor(R.color.themcolor));
        }
        // Whether the popup is dismissed before or after the refresh makes no difference here; the
        // label text is what upWatermark reads.
        ll_syzs.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                tvTvwaterLocation.setText("左上");
                upWatermark();
            }
        });
        ll_syys.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tvTvwaterLocation.setText("右上");
                upWatermark();
                popupWindow.dismiss();
            }
        });
        ll_syzx.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tvTvwaterLocation.setText("左下");
                upWatermark();
                popupWindow.dismiss();
            }
        });
        ll_syyx.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                tvTvwaterLocation.setText("右下");
                upWatermark();
            }
        });
        ll_syzj.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                tvTvwaterLocation.setText("中间");
                upWatermark();
            }
        });
    }
    /**
     * Shows the colour grid under the given anchor and passes each picked ARGB to onClick. The
     * popup is not dismissed on a pick, so several colours can be tried in a row.
     */
    private void showColorpick(View view, AllColorView.OnClick onClick) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(getContext()).inflate(
                R.layout.view_color_picker, null);
        final PopupWindow popupWindow = new PopupWindow(contentView,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // 设置此参数获得焦点，否则无法点击
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(view, 0, (int) getContext().getResources().getDimension(R.dimen.dp_10));
        AllColorView all = (AllColorView) contentView.findViewById(R.id.all);
        all.setclick(new AllColorView.OnClick() {
            @Override
            public void click(int argb) {
                // A null callback is allowed; the pick is then ignored.
                if(onClick!=null)onClick.click(argb);
            }
        });
    }
    /**
     * Rebuilds title and text watermark content and placement from the label views and switches,
     * then calls imgChange for the image watermark. Every picker and text edit funnels through
     * here.
     */
    private void upWatermark() {
        //标题部分
            tvTitleStr.setText(etBtwz.getText());
            tvTitleStr1.setText(etBtwz.getText());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A label that matches no case adds no rules, which leaves the title at the
            // RelativeLayout default of top-left.
            switch (tvBtwz.getText().toString()){//标题位置处理
                case "中间":
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    break;
                case "中上":
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    break;
                case "中下":
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    break;
                case "中左":
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    break;
                case "中右":
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    break;
            }
            // The same params instance is given to both title copies so they sit in the same
            // relative spot in each preview.
            tvTitleStr.setLayoutParams(layoutParams);
            tvTitleStr1.setLayoutParams(layoutParams);

        //文字水印部分
            tvWatermarkStr.setVisibility(item2Witch1.isChecked()?VISIBLE:GONE);
            tvWatermarkStr1.setVisibility(item2Witch1.isChecked()?VISIBLE:GONE);
            tvWatermarkStr.setText(etSywz.getText());
            tvWatermarkStr1.setText(etSywz.getText());

            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Placement for the text watermark is read from tvSywz. As with the title, an
            // unmatched label leaves the text at top-left.
            switch (tvSywz.getText().toString()){
                case "左上":
                    layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    break;
                case "右上":
                    layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    break;


                case "左下":
                    layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    break;
                case "右下":
                    layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    break;
                case "中间":
                    layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
                    break;
            }
            // The image watermark is refreshed here as well, so any picker change re-sizes and
            // re-places it.
            imgChange();
            tvWatermarkStr.setLayoutParams(layoutParams1);
            tvWatermarkStr1.setLayoutParams(layoutParams1);
    }

    /**
     * Sizes the image watermark box as the dp_70 dimension times ivwidth in both directions and
     * places it from tvTvwaterLocation's label. Both watermark images get the new params.
     */
    private void imgChange() {
        // Example: if dp_70 resolves to 140 px and ivwidth is 1.5, the box is 210 by 210 px. With
        // ivwidth 0 the box has zero size.
        layoutParams1 = new RelativeLayout.LayoutParams((int) ((int) getResources().getDimension(w)*ivwidth),
                (int) (getResources().getDimension(h)*ivwidth));
        switch (tvTvwaterLocation.getText().toString()){
            case "左上":
                layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                break;
            case "右上":
                layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                break;
            case "左下":
                layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
            case "右下":
                layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
            case "中间":
                layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
                break;
        }
        ivWatermark.setLayoutParams(layoutParams1);
        ivWatermark1.setLayoutParams(layoutParams1);
    }

    /**
     * Popup for the text watermark position, the same as showTvSywz except that it reads and
     * writes tvSywz, the label upWatermark uses for the text watermark.
     */
    private void showSywz() {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(getContext()).inflate(
                R.layout.dialog_watermark_direction, null);
        final PopupWindow popupWindow = new PopupWindow(contentView,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // 设置此参数获得焦点，否则无法点击
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(tvSywz, 0, (int) getContext().getResources().getDimension(R.dimen.dp_10));
        LinearLayout ll_syzs = (LinearLayout) contentView.findViewById(R.id.ll_syzs);
        LinearLayout ll_syys = (LinearLayout) contentView.findViewById(R.id.ll_syys);
        LinearLayout ll_syzx = (LinearLayout) contentView.findViewById(R.id.ll_syzx);
        LinearLayout ll_syyx = (LinearLayout) contentView.findViewById(R.id.ll_syyx);
        LinearLayout ll_syzj = (LinearLayout) contentView.findViewById(R.id.ll_syzj);
        TextView tv_1 = (TextView) contentView.findViewById(R.id.tv_1);
        TextView tv_2 = (TextView) contentView.findViewById(R.id.tv_2);
        TextView tv_3 = (TextView) contentView.findViewById(R.id.tv_3);
        TextView tv_4 = (TextView) contentView.findViewById(R.id.tv_4);
        TextView tv_5 = (TextView) contentView.findViewById(R.id.tv_5);
        // Only the option matching tvSywz's current text is highlighted.
        if(tvSywz.getText().toString().equals(tv_1.getText().toString())){
            tv_1.setTextColor(getResources().getColor(R.color.themcolor));
        }
        if(tvSywz.getText().toString().equals(tv_2.getText().toString())){
            tv_2.setTextColor(getResources().getColor(R.color.themcolor));
        }
        if(tvSywz.getText().toString().equals(tv_3.getText().toString())){
            tv_3.setTextColor(getResources().getColor(R.color.themcolor));
        }
        if(tvSywz.getText().toString().equals(tv_4.getText().toString())){
            tv_4.setTextColor(getResources().getColor(R.color.themcolor));
        }
        if(tvSywz.getText().toString().equals(tv_5.getText().toString())){
            tv_5.setTextColor(getResources().getColor(R.color.themcolor));
        }
        // Each option writes its label and calls upWatermark, which repositions both text
        // watermark copies.
        ll_syzs.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                tvSywz.setText("左上");
                upWatermark();
            }
        });
        ll_syys.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSywz.setText("右上");
                upWatermark();
                popupWindow.dismiss();
            }
        });
        ll_syzx.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSywz.setText("左下");
                upWatermark();
                popupWindow.dismiss();
            }
        });
        ll_syyx.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                tvSywz.setText("右下");
                upWatermark();
            }
        });
        ll_syzj.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                tvSywz.setText("中间");
                upWatermark();
            }
        });
    }

    /**
     * Popup for the title position with five options. Each writes a label that upWatermark's title
     * switch recognises, highlights the current one and refreshes.
     */
    private void showBtwz() {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(getContext()).inflate(
                R.layout.dialog_title_direction, null);
        final PopupWindow popupWindow = new PopupWindow(contentView,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // 设置此参数获得焦点，否则无法点击
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(tvBtwz, 0, (int) getContext().getResources().getDimension(R.dimen.dp_10));
        LinearLayout ll_btzj = (LinearLayout) contentView.findViewById(R.id.ll_btzj);
        LinearLayout ll_btcentop = (LinearLayout) contentView.findViewById(R.id.ll_btcentop);
        LinearLayout ll_btcenbottom = (LinearLayout) contentView.findViewById(R.id.ll_btcenbottom);
        LinearLayout ll_btcenleft = (LinearLayout) contentView.findViewById(R.id.ll_btcenleft);
        LinearLayout ll_btcenright = (LinearLayout) contentView.findViewById(R.id.ll_btcenright);
        TextView tv_1 = (TextView) contentView.findViewById(R.id.tv_1);
        TextView tv_2 = (TextView) contentView.findViewById(R.id.tv_2);
        TextView tv_3 = (TextView) contentView.findViewById(R.id.tv_3);
        TextView tv_4 = (TextView) contentView.findViewById(R.id.tv_4);
        TextView tv_5 = (TextView) contentView.findViewById(R.id.tv_5);
        // The highlight compares each option's text with tvBtwz.
        if(tvBtwz.getText().toString().equals(tv_1.getText().toString())){
            tv_1.setTextColor(getResources().getColor(R.color.themcolor));
        }
        if(tvBtwz.getText().toString().equals(tv_2.getText().toString())){
            tv_2.setTextColor(getResources().getColor(R.color.themcolor));
        }
        if(tvBtwz.getText().toString().equals(tv_3.getText().toString())){
            tv_3.setTextColor(getResources().getColor(R.color.themcolor));
        }
        if(tvBtwz.getText().toString().equals(tv_4.getText().toString())){
            tv_4.setTextColor(getResources().getColor(R.color.themcolor));
        }
        if(tvBtwz.getText().toString().equals(tv_5.getText().toString())){
            tv_5.setTextColor(getResources().getColor(R.color.themcolor));
        }
        // The labels written here must match the case strings in upWatermark exactly, or the title
        // falls back to top-left.
        ll_btzj.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                tvBtwz.setText("中间");
                upWatermark();
            }
        });
        ll_btcentop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tvBtwz.setText("中上");
                popupWindow.dismiss();
                upWatermark();
            }
        });
        ll_btcenbottom.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tvBtwz.setText("中下");
                popupWindow.dismiss();
                upWatermark();
            }
        });
        ll_btcenleft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tvBtwz.setText("中左");
                popupWindow.dismiss();
                upWatermark();
            }
        });
        ll_btcenright.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tvBtwz.setText("中右");
                popupWindow.dismiss();
                upWatermark();
            }
        });
    }

    /**
     * Popup for the video spec. Two fixed options are followed by one row per server option. Each
     * choice sets tvSpgg, caches the spec string under that label, swaps the default cover image
     * and adjusts padding and the second preview's scale.
     */
    private void showSpgg() {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(getContext()).inflate(
                R.layout.dialog_video_direction, null);
        final PopupWindow popupWindow = new PopupWindow(contentView,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // 设置此参数获得焦点，否则无法点击
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(tvSpgg, 0, (int) getContext().getResources().getDimension(R.dimen.dp_10));
        LinearLayout ll_sphp = (LinearLayout) contentView.findViewById(R.id.ll_sphp);
        LinearLayout ll_spsp = (LinearLayout) contentView.findViewById(R.id.ll_spsp);
        ll_sphp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fixed landscape option caches "850,480". That has fewer than five fields, so
                // small falls back to a 426×240 or 240×426 cover.
                popupWindow.dismiss();
                tvSpgg.setText("视频横屏");
                CacheUtils.setString(getContext(),tvSpgg.getText().toString(),"850,480");
                // The default cover image is swapped only when the image cover mode is active, so
                // a picked image stays in place.
                if(tvSpfm.getText().equals("图片封面")){
                    ivVideoCover.setImageResource(R.mipmap.bg_video_def_img);
                    ivVideoCover1.setImageResource(R.mipmap.bg_video_def_img);
                }
                rl_cover_father.setPadding(0,0,0,0);
                rlCoverFather1.setPadding(0,0,0,0);
                setIvMat(ivVideoCover1,1);
            }
        });
        ll_spsp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                tvSpgg.setText("视频竖屏");
                CacheUtils.setString(getContext(),tvSpgg.getText().toString(),"480*854");
                if(tvSpfm.getText().equals("图片封面")){
                    ivVideoCover.setImageResource(R.mipmap.bg_video_def_img2);
                    ivVideoCover1.setImageResource(R.mipmap.bg_video_def_img2);
                }
                // Portrait spec: 120 px of side padding narrows both cover containers before
                // setIvMat rescales the second preview.
                rl_cover_father.setPadding(120,0,120,0);
                rlCoverFather1.setPadding(120,0,120,0);
                setIvMat(ivVideoCover1,0.5f);
            }
        });
        // The dynamic list is built only when the layout has this container and the main activity
        // holds options.
        ll_count_father = (LinearLayout) contentView.findViewById(R.id.ll_count_father);
        if(ll_count_father!=null){
            if(mainActivity.getMainActivity().videoOptBean!=null&&
                    mainActivity.getMainActivity().videoOptBean.getOptions()!=null){
                // Clears any children the layout defines, so only server options are listed.
                ll_count_father.removeAllViews();

                for(int i=0;i<mainActivity.getMainActivity().videoOptBean.getOptions().size();i++){
                    TextView textView = new TextView(getContext());
                    // The option whose key equals the current spec label is drawn in the theme
                    // colour and the rest in color333.
                    if(tvSpgg.getText().toString().equals(
                            mainActivity.getMainActivity().videoOptBean.getOptions().get(i).getK())){
                        textView.setTextColor(getResources().getColor(R.color.themcolor));
                    }else{
                        textView.setTextColor(getResources().getColor(R.color.color333));
                    }
                    textView.setPadding((int) getResources().getDimension(R.dimen.dp_15),
                                        (int) getResources().getDimension(R.dimen.dp_15),
                                        (int) getResources().getDimension(R.dimen.dp_15),
                                        (int) getResources().getDimension(R.dimen.dp_15));
                    textView.setBackgroundColor(getResources().getColor(R.color.white));
                    textView.setGravity(Gravity.CENTER);
                    textView.setText(mainActivity.getMainActivity().videoOptBean.getOptions().get(i).getK());
                    // The option value is kept in the view's hint. Hint text is not drawn while
                    // text is set, so the value travels with the row invisibly and is read back on
                    // click.
                    textView.setHint(mainActivity.getMainActivity().videoOptBean.getOptions().get(i).getV());
                    //插入监听事件
                    textView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                            TextView v1 = (TextView) v;
                            tvSpgg.setText(v1.getText());
                            // The value is cached under its key, so small and the constructor can
                            // look it up by tvSpgg's text.
                            CacheUtils.setString(getContext(),v1.getText().toString(),v1.getHint().toString());
                            // Keys containing "竖" get bg_video_def_img2, 120 px side padding and a
                            // 0.5 setIvMat call; all other keys get bg_video_def_img and no
                            // padding. Both cover images are replaced whatever the cover mode.
                            ivVideoCover.setImageResource(v1.getText().toString().contains("竖")?
                                                                  R.mipmap.bg_video_def_img2:R.mipmap.bg_video_def_img);
                            ivVideoCover1.setImageResource(!v1.getText().toString().contains("竖")?
                                                                   R.mipmap.bg_video_def_img:R.mipmap.bg_video_def_img2);
                            if(v1.getText().toString().contains("竖")){
                                rl_cover_father.setPadding(120,0,120,0);
                                rlCoverFather1.setPadding(120,0,120,0);
                                setIvMat(ivVideoCover1,0.5f);
                            }else{
                                setIvMat(ivVideoCover1,1);
                                rl_cover_father.setPadding(0,0,0,0);
                                rlCoverFather1.setPadding(0,0,0,0);
                            }
                        }
                    });
                    ll_count_father.addView(textView);
                }
            }
        }
    }

    /**
     * Popup for the cover mode. ll_mrfm sets the image cover with no tint, ll_csfm sets the solid
     * cover tinted with bgcolor, and ll_vifm also sets the "纯色封面" label but hides both cover
     * images.
     */
    private void showSpfm() {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(getContext()).inflate(
                R.layout.dialog_video_cover, null);
        final PopupWindow popupWindow = new PopupWindow(contentView,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // 设置此参数获得焦点，否则无法点击
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(tvSpfm, 0, (int) getContext().getResources().getDimension(R.dimen.dp_10));
        LinearLayout ll_mrfm = (LinearLayout) contentView.findViewById(R.id.ll_mrfm);
        TextView tv_item1 = (TextView) contentView.findViewById(R.id.tv_item1);
        TextView tv_item2 = (TextView) contentView.findViewById(R.id.tv_item2);
        TextView tv_item3 = (TextView) contentView.findViewById(R.id.tv_item3);
        // else-if chain, so at most one cover option is highlighted.
        if(tvSpfm.getText().toString().equals(tv_item1.getText().toString())){
            tv_item1.setTextColor(getResources().getColor(R.color.themcolor));
        }else if(tvSpfm.getText().toString().equals(tv_item2.getText().toString())){
            tv_item2.setTextColor(getResources().getColor(R.color.themcolor));
        }else if(tvSpfm.getText().toString().equals(tv_item3.getText().toString())){
            tv_item3.setTextColor(getResources().getColor(R.color.themcolor));
        }
        ll_mrfm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Image cover mode: the colour card is hidden and the tint is removed so the
                // default image shows in its own colours.
                cvBt1.setVisibility(GONE);

                tvSpfm.setText("图片封面");
                ivVideoCover.setVisibility(VISIBLE);
                ivVideoCover1.setVisibility(VISIBLE);
                // The default image follows the spec label, checking "竖" first and then "横". A
                // label with neither keeps the current image.
                if(tvSpgg.getText().toString().contains("竖")){
                    ivVideoCover.setImageResource(R.mipmap.bg_video_def_img2);
                    ivVideoCover1.setImageResource(R.mipmap.bg_video_def_img2);
                }else if(tvSpgg.getText().toString().contains("横")){
                    ivVideoCover.setImageResource(R.mipmap.bg_video_def_img);
                    ivVideoCover1.setImageResource(R.mipmap.bg_video_def_img);
                }
                setIvMat(ivVideoCover1,1);
                btCover.setVisibility(GONE);
                ivVideoCover.setColorFilter(null);
                ivVideoCover1.setColorFilter(null);
            }
        });
        LinearLayout ll_csfm = (LinearLayout) contentView.findViewById(R.id.ll_csfm);
        ll_csfm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The solid cover uses the same default image but tints it with bgcolor, so the
                // image's opaque area shows the chosen colour.
                tvSpfm.setText("纯色封面");
                cvBt1.setVisibility(VISIBLE);
                ivVideoCover.setVisibility(VISIBLE);
                ivVideoCover1.setVisibility(VISIBLE);
                if(tvSpgg.getText().toString().contains("竖")){
                    ivVideoCover.setImageResource(R.mipmap.bg_video_def_img2);
                    ivVideoCover1.setImageResource(R.mipmap.bg_video_def_img2);
                }else if(tvSpgg.getText().toString().contains("横")){
                    ivVideoCover.setImageResource(R.mipmap.bg_video_def_img);
                    ivVideoCover1.setImageResource(R.mipmap.bg_video_def_img);
                }
                setIvMat(ivVideoCover1,1);
                btCover.setVisibility(GONE);
                ivVideoCover.setColorFilter(bgcolor);
                ivVideoCover1.setColorFilter(bgcolor);
                popupWindow.dismiss();
            }
        });
        View ll_vifm = contentView.findViewById(R.id.ll_vifm);
        ll_vifm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSpfm.setText("纯色封面");
                cvBt1.setVisibility(VISIBLE);
                // This option hides both cover images, while the colour card stays visible and the
                // label reads "纯色封面".
                ivVideoCover.setVisibility(GONE);
                ivVideoCover1.setVisibility(GONE);
                setIvMat(ivVideoCover1,1);
                btCover.setVisibility(GONE);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 图片的缩放等级变化
     * @param imageView
     */
    public void setIvMat(ImageView imageView,float bl){
        // Pivot at the top centre, so a downscaled second preview shrinks toward the top middle.
        rlCoverFather1.setPivotX(getWidth()/2);
        rlCoverFather1.setPivotY(0);
        final float r = getResources().getDimension(R.dimen.dp_320);
        // Waits 200 ms so that padding and image changes have been laid out before
        // rl_cover_father's height is measured.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e("TAG", "setIvMat: "+rl_cover_father.getHeight()+":"+r);
                // Caps the second preview at dp_320 tall. Example: if dp_320 is 640 px and the
                // container is 800 px, the scale is 0.8. At or below the cap the scale resets to
                // 1.
                if(rl_cover_father.getHeight()>r){
                    float v1 = getResources().getDimension(R.dimen.dp_320) / rl_cover_father.getHeight();
                    rlCoverFather1.setScaleX(v1);
                    rlCoverFather1.setScaleY(v1);
                }else{
                    rlCoverFather1.setScaleX(1);
                    rlCoverFather1.setScaleY(1);
                }
            }
        },200);
    }


    /**
     * 封面图片
     * @param path
     */
    public void upImg(String path){
        // Remembers the path and loads it into both cover views through Glide, which loads
        // asynchronously. In solid-colour mode the tint is reapplied so the picked image is
        // coloured the same way.
        imgPath=path;
        Glide.with(getContext()).load(path).into(ivVideoCover);
        Glide.with(getContext()).load(path).into(ivVideoCover1);
        if(tvSpfm.getText().toString().equals("纯色封面")){
            ivVideoCover.setColorFilter(bgcolor);
            ivVideoCover1.setColorFilter(bgcolor);
        }
        setIvMat(ivVideoCover1,1);
    }
    /**
     * 播放音频文件
     */
    private void MediaPlayer(String path) {// 开始播放音频文件
        // Toggles playback of the source file. Stop releases the player and closes the stream.
        // Start builds a new player on the file descriptor, prepares it on the calling thread,
        // starts it and begins a 10 ms progress poll. Any exception resets the player, stream and
        // icon.
        try {
            // isplay true means the play button is in its playing state, so this press stops
            // playback.
            if(isplay){
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer=null;
                if(fis!=null){
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                isplay=false;
                if(ivPlay!=null)ivPlay.setImageResource(R.mipmap.pause_white_file);
            }else{
                //判断是否在播放，没在播放就播放
                isplay=true;
                if(ivPlay!=null)ivPlay.setImageResource(R.mipmap.start_white_file);
                // A player left from a completed or hidden run is released before a new one is
                // made.
                if(mediaPlayer!=null){
                    mediaPlayer.release();
                }
                mediaPlayer = new MediaPlayer();
                fis = new FileInputStream(new File(path));
                mediaPlayer.setDataSource(fis.getFD());// 获得文件的描述符，设置音频文件的来源
                // prepare() is synchronous, so the thread waits until the file is ready before
                // start().
                mediaPlayer.prepare();// 准备的方法
                mediaPlayer.start();// 播放的方法
                mediaPlayer.setOnCompletionListener(listener);
                rlTime.setVisibility(View.VISIBLE);
                tvTimeSize.setVisibility(View.GONE);
                // The bar's max is set to the duration in ms, so progress and seekTo use the same
                // unit; for example, 75000 shows "00:01:15".
                try {
                    String cal = cal(mediaPlayer.getDuration());
                    barTime.setMax(mediaPlayer.getDuration());
                    tvTimeRight.setText(cal);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //进度条跟随播放动画
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reposts itself every 10 ms for as long as mediaPlayer is non-null. The
                        // stop branch and the failure path above set it to null.
                        if(mediaPlayer!=null){
                            handler.postDelayed(this,10);
                            // While playing, the left time and the bar follow the position. Once
                            // the player stops playing, the poll resets the UI to idle but keeps
                            // running while the player is non-null.
                            if(mediaPlayer.isPlaying()){
                                String cal = cal(mediaPlayer.getCurrentPosition());
                                tvTimeLeft.setText(cal);
                                int currentPosition = mediaPlayer.getCurrentPosition();
                                barTime.setProgress(currentPosition);
                            }else{
                                isplay=false;
                                ivPlay.setImageResource(R.mipmap.pause_white_file);
                                rlTime.setVisibility(View.GONE);
                                tvTimeSize.setVisibility(View.VISIBLE);
                            }
                        }else{
                            // Reached after the player is nulled: the UI returns to idle and the
                            // runnable stops reposting.
                            isplay=false;
                            tvTimeSize.setVisibility(View.VISIBLE);
                            ivPlay.setImageResource(R.mipmap.pause_white_file);
                            rlTime.setVisibility(View.GONE);
                        }
                    }
                },10);
            }
        } catch (Exception e) {
            // Release and close run in separate steps, so a failure in one does not skip the other
            // before the UI is reset.
            e.printStackTrace();
            if(mediaPlayer!=null){
                mediaPlayer.release();
                mediaPlayer=null;
            }
            if(fis!=null){
                try {
                    fis.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            isplay=false;
            if(ivPlay!=null)ivPlay.setImageResource(R.mipmap.pause_white_file);
        }
    }

    /**
     * Formats a millisecond count as HH:mm:ss. The GMT zone keeps the local offset from being
     * added, so 3,725,000 ms becomes "01:02:05".
     */
    public String cal(long ms) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        String hms = formatter.format(ms);
        return hms;
    }

    /**
     * Stops audio whenever the view stops being visible. The player and isplay are left as they
     * are, so the next press of the play button runs the stop branch and releases the player.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if(visibility!=VISIBLE){
            if(mediaPlayer!=null&&isplay){
                mediaPlayer.stop();
            }
        }
    }

    /**
     * Renders a view to a bitmap through loadBitmapFromView, writes it at JPEG quality 90 to a
     * time-named file in the rubbish folder and returns the absolute path. The path is the empty
     * string if the file cannot be opened.
     */
    private String viewSaveToImage(View view) {
        // Drawing cache settings are applied here and torn down afterwards with
        // destroyDrawingCache.
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        view.setDrawingCacheBackgroundColor(Color.WHITE);
        Bitmap bitmap = loadBitmapFromView(view);
        String path = "";
        try {
            // The file name is the current time in milliseconds, so repeated captures get distinct
            // names.
            File imageFile = new File(mainActivity.mStoragePathRubbish,
                                      Calendar.getInstance().getTimeInMillis() +".png");
            FileOutputStream fos = new FileOutputStream(imageFile);
            path = imageFile.getAbsolutePath();//这里就新建了一个文件（图片）
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        view.destroyDrawingCache();
        return path;
    }

    /**
     * Draws the view into a new bitmap of its current size and passes the result through small.
     * The view must already be laid out: a width or height of 0 makes createBitmap throw.
     */
    private Bitmap loadBitmapFromView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
                                                    view.getHeight(),
                                                    Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        // White is painted first so that transparent parts of the view come out white.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return small(returnedBitmap);
    }

    //图片压缩

    public Bitmap small(Bitmap bitmap) {
        // Rescales the captured cover and round-trips it through a JPEG file at quality 50. The
        // returned bitmap, decoded from that file, carries the compression loss, and the file
        // stays in the rubbish folder.
        File mkdir = new File(mainActivity.mStoragePathRubbish + System.currentTimeMillis() + ".jpg");
        Bitmap bitmap2 = null;

            // The spec string is looked up by the current spec label, with "850,480" when nothing
            // is cached.
            String[] split = CacheUtils.getString(getContext(), tvSpgg.getText().toString(), "850,480").split(",");
            // Five or more fields: the first three update the bitrate keys and the fourth and
            // fifth give the width and height. If parsing fails, bitmap2 stays null and the write
            // below fails inside its own catch.
            if(split.length>=5) {
                try {
                    CacheUtils.setString(getContext(), "tomp4_bitrate_r", split[0]);
                    CacheUtils.setString(getContext(), "tomp4_bitrate_ba", split[1]);
                    CacheUtils.setString(getContext(), "tomp4_bitrate_bv", split[2]);
                    bitmap2 = Bitmap.createScaledBitmap(bitmap, Integer.valueOf(split[3]), Integer.valueOf(split[4]), true);
                } catch (Exception e) {
                }
            }else {
                // Fallback for short specs: landscape input becomes 426×240 and anything else,
                // squares included, becomes 240×426.
                if (bitmap.getHeight() < bitmap.getWidth()) {
                    bitmap2 = Bitmap.createScaledBitmap(bitmap, 426, 240, true);
                } else {
                    bitmap2 = Bitmap.createScaledBitmap(bitmap, 240, 426, true);
                }
            }
        try {
            FileOutputStream fostream = new FileOutputStream(mkdir);
            bitmap2.compress(Bitmap.CompressFormat.JPEG, 50, fostream);
            fostream.flush();
            fostream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
            // Decodes the written JPEG back into memory; this result becomes the bitmap that
            // viewSaveToImage saves.
            return BitmapFactory.decodeFile(mkdir.getPath());
    }

    /**
     * 根据路径添加水印图片
     * @param filePath
     */
    public void upImgadd(String filePath) {
        // Sets or clears the image watermark. Only an existing file over 100 bytes is shown, in
        // both preview images and the picker thumbnail; null, empty, missing or tiny files hide
        // the images and restore the add icon.
        watermake_path=filePath;
        // watermake_path is stored even when the check fails, so later steps repeat their own
        // checks instead of trusting this field.
        if(filePath!=null&&!filePath.equals("")&&new File(filePath).exists()&&new File(filePath).length()>100){
            ivWatermark.setVisibility(VISIBLE);
            ivWatermark1.setVisibility(VISIBLE);
            Glide.with(getContext()).load(filePath).
                    into(ivWatermark);
            Glide.with(getContext()).load(filePath).
                    into(ivWatermark1);
            Glide.with(getContext()).load(filePath).
                    into(llAddimgWaterMale);
        }else{
            ivWatermark.setVisibility(GONE);
            ivWatermark1.setVisibility(GONE);
            llAddimgWaterMale.setImageResource(R.mipmap.tjx);
        }
    }

    /**
     * Required by View.OnClickListener; the bound views are handled by onViewClicked instead.
     */
    @Override
    public void onClick(View view) {
    }

}
