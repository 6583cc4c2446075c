/*
 * Shows a trial audio file and lets the user pick an audio file to send for speech-to-text.
 * onCreate binds the views, makes the cache directory and may copy a bundled mp3 into it as the
 * trial file. It then asks the server for the trial panel text and the tip banner, and onResume
 * refreshes the shared VIP flag in CommonConst. Clicks open a file picker, whose result, like the
 * trial file, goes to check. check enforces size and duration limits chosen by that flag and
 * registers the file through NetManage.save. On success it copies the file into the app folder,
 * records it in the shared FileView.fileBeanList cache and opens FileTransferActivity.
 */
package com.almefen.audio2Text.VoiceFile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.util.Linkify;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravotra.ui.baseActivity;
import com.dravotra.ui.luckBean;
import com.dravotra.utils.FileUtils;
import com.dravotra.utils.GetLoad;
import com.bumptech.glide.Glide;
import com.zenbetro.filepicker.FilePicker;
import com.zenbetro.filepicker.model.EssFile;
import com.zenbetro.filepicker.util.CacheUtils;
import com.zenbetro.filepicker.util.DialogUtils;
import com.zenbetro.filepicker.util.JsonUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.almefen.audio2Text.Bean.FileBean;
import com.almefen.audio2Text.Bean.TipsBean;
import com.almefen.audio2Text.Bean.orderCheck;
import com.almefen.audio2Text.Bean.saveBean;
import com.almefen.audio2Text.Bean.trailBean;
import com.almefen.audio2Text.File.FileTransferActivity;
import com.almefen.audio2Text.File.FileView;
import com.almefen.audio2Text.Home.CommonConst;
import com.almefen.audio2Text.Net.manage.NetManage;
import com.almefen.audio2Text.R;
import com.almefen.audio2Text.Utils.ToastUtil;
import com.almefen.audio2Text.Utils.VoiceUtil;
import com.almefen.audio2Text.Utils.dataCacheUtils;
import com.almefen.audio2Text.wxapi.BalanceActivity;
import com.zlm.hp.audio.AudioFileReader;
import com.zlm.hp.audio.utils.AudioUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class VoiceFileActivity extends baseActivity {



    /**
     * Public because finish and the play button reach its mediaPlayer and MediaPlayer method; it
     * is created in onCreate, so those paths find it non-null.
     */
    public ItemsAdapter adapter;

    XRecyclerView recyclerview;

    LinearLayout llBack;
    TextView add;
    TextView infoVipContent;
    ImageView infoVipClose;
    LinearLayout infoVipFather;
    TextView linkName;
    TextView linkInfo;




    /**
     * Paths of audio files found by getVoice, filled on a background thread and read by the
     * UI-thread runnable in upView.
     */
    private List<String> voiceFileList = new ArrayList<>();

    /**
     * Root of external storage with a trailing slash, where the getData scan and setNullView
     * start.
     */
    private String path;


    /**
     * Trial audio file that right_0 plays and right_1 sends to check; onCreate sets it.
     */
    private File mp3file ;

    /**
     * Ties the file picker started in onViewClicked to the branch in onActivityResult that reads
     * its selection.
     */
    private int REQUEST_CODE_CHOOSE = 1000;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expcord);
        ButterKnife.bind(this);
        path = Environment.getExternalStorageDirectory()+"/";
        File dir = new File(dataCacheUtils.getSDPath()+"/"+dataCacheUtils.DataCache);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // If this file already exists it stays the trial file; otherwise getMp3file replaces
        // mp3file with its own file in the same directory.
        mp3file = new File(dataCacheUtils.getSDPath()+"/"+dataCacheUtils.DataCache+"/st.mp3");
        if (!mp3file.exists()){
            getMp3file();
        }
        // The list is null here; creating the adapter before anything else keeps finish and the
        // right_0 button from dereferencing a null adapter.
        adapter = new ItemsAdapter(this, null);
        showinfo();
        tips();
    }

    @Override
    protected void onResume() {
        super.onResume();
        odercheck();
    }

    /**
     * Runs on every resume, so the VIP flag is fetched again after the user comes back from
     * BalanceActivity. A failed request leaves the previous value of CommonConst.isVip in place.
     */
    private void odercheck(){
        NetManage.ordercheck(this, new Handler(), new GetLoad.postWork() {
            @Override
            public void postWorkSuccess(String content) {
                orderCheck data = JsonUtil.parseJsonToBean(content, orderCheck.class);
                // Global flag that check uses to pick free or VIP limits, and that the banner
                // click uses to decide whether to open BalanceActivity.
                CommonConst.isVip = data.getData().isVip();
            }

            @Override
            public void postWoekFail(String ErrorCode) {

            }
        });
    }

    public void tips(){
        NetManage.tips(this, new Handler(), new GetLoad.postWork() {
            @Override
            public void postWorkSuccess(String content) {
                TipsBean tips = JsonUtil.parseJsonToBean(content,TipsBean.class);
                // Only a response code of 200 changes the banner. An empty tip text hides the
                // whole banner, although the empty text is still set on it.
                if (tips.getCode() == 200){
                    if (tips.getData().getTipFunc().getTipFile().length()<1){
                        infoVipFather.setVisibility(View.GONE);
                    }
                    infoVipContent.setText(tips.getData().getTipFunc().getTipFile());
                }
            }

            @Override
            public void postWoekFail(String ErrorCode) {

            }
        });
    }

    /**
     * Points mp3file at a trial file in the cache directory and fills it from the bundled asset in
     * 1024-byte chunks. The loop ends when read returns 0 or -1. An IOException is only printed,
     * so mp3file can remain an empty or partly written file.
     */
    private void getMp3file(){
        try {
            mp3file = new File(dataCacheUtils.getSDPath()+"/"+dataCacheUtils.DataCache+"/试用文件.mp3");
            if (!mp3file.exists()){
                mp3file.createNewFile();
            }
            InputStream myInput;
            myInput = this.getAssets().open("cut2_16k_55s.mp3");
            OutputStream myOutput = new FileOutputStream(mp3file);
            byte[] buffer = new byte[1024];
            int length = myInput.read(buffer);
            while (length > 0) {
                myOutput.write(buffer, 0, length);
                length = myInput.read(buffer);
            }
            myOutput.flush();
            myOutput.close();
            myInput.close();
        }catch (IOException e){
            e.printStackTrace();
        }
    }


    public void showinfo(){
        NetManage.trail(this, new Handler(), new GetLoad.postWork() {
            @Override
            public void postWorkSuccess(String content) {
                final trailBean bean = JsonUtil.parseJsonToBean(content,trailBean.class);
                // A response that cannot be parsed or has no data leaves the panel as laid out.
                if (bean==null||bean.getData()==null){
                    return;
                }
                // The link name and its click handler are set only when a non-empty link exists;
                // tapping the name opens the link through ACTION_VIEW in whatever app handles it.
                if (bean.getData().getLink()!=null&&bean.getData().getLink().length()>=1){
                    linkName.setText(bean.getData().getLinkName());
                    linkName.setAutoLinkMask(Linkify.ALL);
                    linkName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Uri uri = Uri.parse(bean.getData().getLink());
                            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                            startActivity(intent);
                        }
                    });
                }
                if (bean.getData().getText()!=null&&bean.getData().getText().length()>=1){
                    linkInfo.setText(bean.getData().getText());
                }
            }

            @Override
            public void postWoekFail(String ErrorCode) {

            }
        });
    }


    private void SetRecycle() {
        // A single-column staggered grid gives a plain vertical list.
        recyclerview.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerview.setPullRefreshEnabled(true);
        recyclerview.setLoadingMoreEnabled(true);
        recyclerview.setRefreshProgressStyle(2);
        recyclerview.setLoadingMoreProgressStyle(2);
        recyclerview.setArrowImageView(R.mipmap.xl);
        adapter = new ItemsAdapter(this, null);
        recyclerview.setAdapter(adapter);
        recyclerview.setRefreshHeader(new XrecyclerHeader(this));
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // getData scans on its own thread, so the refresh indicator is closed at once, and
                // results show up later through upView.
                getData();
                recyclerview.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // No paging exists, so loading more only closes the indicator.
                recyclerview.loadMoreComplete();
            }
        });
    }

    /**
     * Decides between the list and the empty view by whether the storage root has any entries at
     * all, not by whether audio files were found.
     */
    public void setNullView() {
        File root = new File(this.path);
        if (root.isDirectory()) {
            File[] files = root.listFiles();
            if (files != null && files.length > 0) {
                recyclerview.setVisibility(View.VISIBLE);
                findViewById(R.id.null_view).setVisibility(View.GONE);
            } else {
                recyclerview.setVisibility(View.GONE);
                findViewById(R.id.null_view).setVisibility(View.VISIBLE);
            }
        }
    }

    private void getData() {
        new Thread(new Runnable() {
            @Override
            public synchronized void run() {
                // Clears the old results and shows the empty state first, then refills the list as
                // the recursive scan finds files.
                voiceFileList.clear();
                upView();
                getVoice(new File(path));
            }
        }).start();
    }

    /**
     * All view changes are posted to the UI thread because getVoice calls this from the scan
     * thread. When the list is empty the empty view is shown; otherwise the existing adapter is
     * handed the current list.
     */
    private void upView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                System.out.println("files.length()" + voiceFileList.size());
                if (voiceFileList.size() > 0) {
                    recyclerview.setVisibility(View.VISIBLE);
                    findViewById(R.id.null_view).setVisibility(View.GONE);
                } else {
                    recyclerview.setVisibility(View.GONE);
                    findViewById(R.id.null_view).setVisibility(View.VISIBLE);
                }
                if (adapter == null) {
                    adapter = new ItemsAdapter(VoiceFileActivity.this, voiceFileList);
                    recyclerview.setAdapter(adapter);
                } else {
                    adapter.upAdapter(voiceFileList);
                }
            }
        });
    }

    private void getVoice(File file) {
        System.out.println(file.getAbsoluteFile());

        // Hidden files and hidden directories, with everything under them, are skipped.
        if (file.isHidden()) {
            return;
        }

        if (file.isDirectory()) {
            File flist[] = file.listFiles();
            if (flist != null) {
                // Sorts the children by last-modified time, oldest first; null entries compare as
                // equal.
                Arrays.sort(flist, new Comparator<File>() {
                    @Override
                    public int compare(File file, File file2) {
                        if (file != null && file2 != null) {
                            if (file.lastModified() == file2.lastModified()) {
                                return 0;
                            } else {
                                return (file.lastModified() < file2.lastModified()) ? -1 : 1;
                            }
                        } else {
                            return 0;
                        }
                    }
                });
                // Walks the sorted array backwards so newer entries come first, depth first: for a
                // at time 5 and b at time 9 the sort gives [a, b], and b is visited before a.
                for (int i = flist.length - 1; i >= 0; i--) {
                    getVoice(flist[i]);
                }
            }
        } else if (file != null && (file.getName().toLowerCase().endsWith(".wav") || file.getName().toLowerCase().endsWith(".mp3")
                || file.getName().toLowerCase().endsWith(".m4a") || file.getName().toLowerCase().endsWith(".pcm")
                || file.getName().toLowerCase().endsWith(".silk") || file.getName().toLowerCase().endsWith(".speex")
                || file.getName().toLowerCase().endsWith(".amr")) && file.length() > 0) {
            voiceFileList.add(file.getAbsolutePath());
            upView();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a non-OK result, and nothing happens.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }

        if (requestCode == REQUEST_CODE_CHOOSE) {
            ArrayList<EssFile> list = data.getParcelableArrayListExtra("extra_result_selection");
            // Selected paths are joined with no separator; the picker is limited to one file, so
            // the string is that single path.
            StringBuilder sb = new StringBuilder();
            for (EssFile file : list) {
                sb.append(file.getAbsolutePath());
            }
            check(sb.toString());
        }
    }



    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The header button accepts a wider set of formats than the empty-view button below.
            case R.id.add:
                FilePicker
                        .from(this)
                        .mchooseForBrowser()
                        .isSingle()
                        .setMaxCount(1)
                        .setShowAlbum(false)
                        .setShowFileLib(false)
                        .setshowmultimedia(true)
                        .setShowMore(true)
                        .setFileTypes("mp3,aac,wav,wma,m4a,amr,awb,flac,flv,pcm,silk,speex")
                        .requestCode(REQUEST_CODE_CHOOSE)
                        .start();
                break;
            // The format list here is the same set of extensions that getVoice matches.
            case R.id.to_add:
                FilePicker
                        .from(this)
                        .mchooseForBrowser()
                        .setShowAlbum(false)
                        .setShowFileLib(false)
                        .setshowmultimedia(true)
                        .setShowMore(true)
                        .setMaxCount(1)
                        .setFileTypes("wav,mp3,m4a,pcm,silk,speex,amr")
                        .requestCode(REQUEST_CODE_CHOOSE)
                        .start();
                break;
            case R.id.right_0:
                if (this.mp3file==null){
                    return;
                }
                // Playback goes through the adapter's player, which finish stops when the screen
                // closes.
                adapter.MediaPlayer(mp3file);
                break;
            case R.id.right_1:
                if (this.mp3file==null){
                    return;
                }
                check(this.mp3file.getPath());
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.info_vip_father:
                // VIP users get no action from a banner tap.
                if (!CommonConst.isVip)startActivity(new Intent(this,BalanceActivity.class));
                break;
            case R.id.info_vip_close:
                infoVipFather.setVisibility(View.GONE);
                break;
        }
    }







    /**
     * Checks path against the limits for the current VIP state. It shows a tip dialog and stops at
     * the first limit exceeded, with size tested before duration. Otherwise it registers the file
     * with the server and continues to transcription.
     */
    public void check(final String path) {
        final File nfile = new File(path);
       if (!CommonConst.isVip){
           int maxSize = CommonConst.maxAsrFileSize;
           // Size is compared in MiB against a whole-number limit: with a limit of 30, a file of
           // 31,457,280 bytes is exactly 30.0 and passes, and one more byte is refused.
           if (new File(path).length()/1024.0/1024.0>maxSize){
               int maxAsrFileSize = CommonConst.maxAsrFileSize;
               String tip = CacheUtils.getString(this,"tipAsrFileSizeFree",null);
               // The tip text comes from CacheUtils with {max} replaced by the limit; when nothing
               // is cached, null is passed on to the dialog.
               if (tip!=null) tip = tip.replace("{max}",CommonConst.maxAsrFileSize+""); //替换标签
               showInfoTip(tip, new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       startActivity(new Intent(VoiceFileActivity.this, BalanceActivity.class));
                   }
               });
               return;
           }else if (VoiceUtil.getVoiceLin(path)/1000>CommonConst.maxAsrFileLen*60){
               int maxAsrFileLen = CommonConst.maxAsrFileLen;
               String tip = CacheUtils.getString(this,"tipAsrFileLenFree",null);
               if (tip!=null) tip = tip.replace("{max}",CommonConst.maxAsrFileLen+""); //替换标签
               showInfoTip(tip, new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       startActivity(new Intent(VoiceFileActivity.this, BalanceActivity.class));
                   }
               });
               return;
           }
       }else {
           int maxSize = CommonConst.vipAsrFileSize;
           if (new File(path).length()/1024.0/1024.0>maxSize){
               int maxAsrFileSize = CommonConst.vipAsrFileSize;
               String str = CacheUtils.getString(this,"tipAsrFileSizeVip",null);
               if (str!=null) str = str.replace("{max}",CommonConst.vipAsrFileSize+""); //替换标签
               // For VIP users the dialog's button does nothing, since no higher plan exists to
               // send them to.
               showInfoTip(str, new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                   }
               });
               return;
           }else if (VoiceUtil.getVoiceLin(path)/1000>CommonConst.vipAsrFileLen*60){
               int maxAsrFileLen = CommonConst.vipAsrFileLen;
               String str = CacheUtils.getString(this,"tipAsrFileLenVip",null);
               if (str!=null) str = str.replace("{max}",CommonConst.vipAsrFileLen+""); //替换标签
               showInfoTip(str, new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                   }
               });
               return;
           }
       }
        // The loading dialog is dismissed in both server callbacks, before any other step in them.
        loadingDialog.show();

        // The server gets the size in bytes, the duration in seconds and the sample rate. The
        // sample rate stays null when AudioUtil has no reader for the file's format.
        String Size = nfile.length()+"";
        String LengthTime = VoiceUtil.getVoiceLin(nfile.getPath()) /1000 +"";
        String BPS = null;
        AudioFileReader audio = AudioUtil.getAudioFileReaderByFilePath(path);
        if (audio!=null){
            BPS =audio.read(nfile).getSampleRate()+"";
        }

        NetManage.save(this, new Handler(), "4", null, null, Size, BPS, LengthTime, new GetLoad.postWork() {
            @Override
            public void postWorkSuccess(String content) {

                loadingDialog.dismiss();
                saveBean bean = JsonUtil.parseJsonToBean(content,saveBean.class);
                if (bean.getData().isFlag()&&bean.getCode()==200){
                    // The shared list may not be loaded yet, so it comes from the speechdata cache
                    // first, and an empty list is used when the cache has nothing.
                    if (FileView.fileBeanList==null){
                        FileView.fileBeanList = dataCacheUtils.loadListCache(VoiceFileActivity.this, "speechdata");
                    }
                    if (FileView.fileBeanList==null){
                        FileView.fileBeanList = new ArrayList<>();
                    }
                    // -1 means the source file has no entry yet; otherwise the existing entry and
                    // its info are reused.
                    int oldTask = dataCacheUtils.indexOfListCache(FileView.fileBeanList,nfile);
                    // copyFile reuses a copy of the same length, else copies to a free name.
                    File file = copyFile(nfile.getPath(),FileUtils.getAppPath() + "/" + nfile.getName());
                    // A failed copy leaves the user on this screen with no message.
                    if (file==null){
                        return;
                    }
                    FileBean oldBean;
                    Log.e("TAG", "postWorkSuccess: "+oldTask );
                    if (oldTask==-1){
                        System.out.println("复制-----------------------");
                        System.out.println("check复制nfile " + file.getPath());
                        // A new entry records the copy's path plus the source's modification time
                        // as its original creation time.
                        oldBean = new FileBean(file.getPath(), "", "0", "", false, "", "", "", "", 0, 0, 0, 0, 0, false, "", "");
                        oldBean.setOldcreateTime(nfile.lastModified());
                        FileView.fileBeanList.add(oldBean);
                    }else {
                        oldBean = FileView.fileBeanList.get(oldTask);
                    }

                    // The list is saved and the copy is scanned before FileTransferActivity opens,
                    // so the new entry is already stored and the copy is registered with the media
                    // scanner by then.
                    dataCacheUtils.saveListCache(VoiceFileActivity.this,FileView.fileBeanList,"speechdata");
                    com.almefen.audio2Text.clip.FileUtils.scanFile(file.getPath());
                    startActivity(new Intent(VoiceFileActivity.this, FileTransferActivity.class).putExtra("filename", file.getName())
                            .putExtra("nfile", file == null ? "" : file.getAbsolutePath())
                            .putExtra("path", file.getPath())
                            .putExtra("content", oldBean.getInfo())
                            .putExtra("fileBean",oldBean)
                            .putExtra("status", "0"));
                    // Closing this screen also stops any trial playback, through the finish
                    // override.
                    finish();

                }else{
                    // A refusal of type VIP offers BalanceActivity. Any other non-null type shows
                    // the server message in a plain alert, and a null type shows nothing.
                    String type = bean.getData().getType();
                    if (type!=null){

                        if (type.equals("VIP")){
                            showInfoDialog2(bean.getMsg(), "取消", "开通会员", null, new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(VoiceFileActivity.this, BalanceActivity.class));
                                }
                            });
                        }else {
                            new AlertDialog.Builder(VoiceFileActivity.this).setCancelable(false).setMessage(bean.getMsg()).setNegativeButton("确认",null).show();
                        }
                    }

                }
            }

            @Override
            public void postWoekFail(String ErrorCode) {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Passes info and onClickListener to showInfoDialog2 with two fixed button texts and null for
     * the first-button listener.
     */
    public void showInfoTip(String info, final View.OnClickListener onClickListener) {
        showInfoDialog2(info, "取消", "确定", null, onClickListener);
    }


    /**
     * Stops the adapter's player so trial audio does not keep playing after the screen closes,
     * whether by back or after a successful check.
     */
    @Override
    public void finish() {
        super.finish();
        if (adapter.mediaPlayer!=null){
            adapter.mediaPlayer.stop();
        }
    }


    private void shwoRecommend(final Context context, Handler handler) {
        NetManage.luck(context, handler, new GetLoad.postWork() {
            @Override
            public void postWorkSuccess(String content) {
                final luckBean bean = JsonUtil.parseJsonToBean(content,luckBean.class);
                // The dialog is shown only when lucksw is "1" and an object is present; a failed
                // request shows a toast.
                if (bean.getData().getLucksw().equals("1")){

                    if (bean.getData().getObj()==null)return;

                    ShowRecommendDialog(bean,null,null);

                }
            }

            @Override
            public void postWoekFail(String ErrorCode) {
                ToastUtil.showToaststyle(context,"访问配置信息失败！");
            }
        });
    }

    /**
     * Any dialog already held in dialogUtils is dismissed before the new one is built. Each link
     * button runs its optional callback, opens its URL and closes the dialog.
     */
    private void ShowRecommendDialog(final luckBean luckBean,View.OnClickListener onClickListener0,View.OnClickListener onClickListener1){
        if (dialogUtils!=null){
            dialogUtils.dismiss();
        }
        dialogUtils=new DialogUtils.Builder(this).view(R.layout.dialog_layout_recommend).gravity(Gravity.CENTER)
                .style(R.style.dialog)
                .cancelTouchout(true)
                .settext(luckBean.getData().getObj().getContent(),R.id.tv_content)
                .settext(luckBean.getData().getObj().getTips(),R.id.tv_tips)
                .settext(luckBean.getData().getObj().getTitle(),R.id.tv_name)
                .addViewOnclick(R.id.tv_url_0,new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickListener0!=null){
                            onClickListener0.onClick(v);
                        }
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(luckBean.getData().getObj().getAppUrl()));
                        startActivity(intent);
                        dialogUtils.dismiss();
                    }
                })
                .addViewOnclick(R.id.tv_url_1,new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickListener1!=null){
                            onClickListener1.onClick(v);
                        }
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(luckBean.getData().getObj().getHelpUrl()));
                        startActivity(intent);
                        dialogUtils.dismiss();
                    }
                }).addViewOnclick(R.id.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogUtils.dismiss();
                    }
                }).build();

        dialogUtils.show();

        Glide.with(this).load(luckBean.getData().getObj().getLogo()).into((ImageView) dialogUtils.findViewById(R.id.iv_app_logo));
        // An empty help URL or empty content hides the matching view after the dialog is shown.
        if (luckBean.getData().getObj().getHelpUrl()==null||luckBean.getData().getObj().getHelpUrl().equals("")){
            dialogUtils.findViewById(R.id.tv_url_1).setVisibility(View.GONE);
        }
        if (luckBean.getData().getObj().getContent()==null||luckBean.getData().getObj().getContent().equals("")){
            dialogUtils.findViewById(R.id.tv_content).setVisibility(View.GONE);
        }
    }

    /**
     * Copies oldPath to newPath and returns the target, creating parent directories as needed. If
     * the target already exists with the source's length, nothing is copied and it is returned;
     * another file under that name keeps it, and the copy goes to "2_name", "3_name", ... If the
     * source is missing, an empty target is left behind and null is returned. Any exception also
     * gives null.
     */
    public static File copyFile(String oldPath,String newPath) {
        try {
            int byteread = 0; //读取的字节数
            File f2 = new File(newPath);
            File add = f2.getParentFile();
            if (!add.exists())add.mkdirs();
            // Tries numbered names built from the original name, stopping at the first free name
            // or at a file whose length matches the source's. For example, with a.mp3 taken by a
            // file of another length, it tries 2_a.mp3, then 3_a.mp3.
            for (int i = 2; f2.exists() && f2.length() != new File(oldPath).length(); i++) {
                f2 = new File(add, i + "_" + new File(newPath).getName());
            }
            // A file of equal length that is found is returned as is, and no bytes are written.
            if (!f2.exists()) {
                f2.createNewFile();
                if (new File(oldPath).exists()) { //文件存在时
                    InputStream inStream = new FileInputStream(oldPath); //读入原文件
                    FileOutputStream fs = new FileOutputStream(f2);
                    // Copies in 1444-byte chunks until read returns -1.
                    byte[] buffer = new byte[1444];
                    while ((byteread = inStream.read(buffer)) != -1) {
                        fs.write(buffer, 0, byteread);
                    }
                    inStream.close();
                    fs.close();
                }else {
                    return null;
                }
            }
            return f2;
        }
        catch (Exception e) {
            System.out.println("复制单个文件操作出错");
            e.printStackTrace();
        }
        return null;
    }
}
