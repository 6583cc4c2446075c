/*
 * Shows the audio files found under the app directory as a pull-to-refresh list, with rename and
 * batch-delete actions. getData scans the directory tree on a background thread into voiceFile. A
 * main-thread Handler checks every 100 ms until that thread ends, then copies the results into
 * FileViewList, which the adapter displays. The static fileBeanList keeps one FileBean per audio
 * file under the "speechdata" cache key: scanning adds missing entries, while rename and delete
 * move or drop entries under a lock on FileView.class and save the list again. Each change to
 * files on disk ends with a fresh getData.
 */
package com.almefen.audio2Text.File;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravotra.ui.baseActivity;
import com.dravotra.utils.FileUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.almefen.audio2Text.Bean.FileBean;
import com.almefen.audio2Text.Home.TapeRecorderActivity;
import com.almefen.audio2Text.R;
import com.almefen.audio2Text.Utils.FileSizeUtils;
import com.almefen.audio2Text.Utils.MD5Util;
import com.almefen.audio2Text.Utils.RenameDialog;
import com.almefen.audio2Text.Utils.ToastUtil;
import com.almefen.audio2Text.Utils.VoiceUtil;
import com.almefen.audio2Text.Utils.dataCacheUtils;
import com.almefen.audio2Text.VoiceFile.XrecyclerHeader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

public class FileView extends LinearLayout {
    /**
     * These six fields are assigned by ButterKnife.bind in the constructor from ids in file_view,
     * and are null again after unbind.
     */
    mXRecyclerView recyclerview;
    EditText edSearch;
    LinearLayout searchLin;
    TextView tvDel;
    TextView tvCancle;
    LinearLayout ll;
    private View rootView;
    /**
     * Set when a scan is requested and cleared by the polling runnable once results reach the
     * list, so getData calls made in between return early.
     */
    private boolean doget=false;
    // Sorts by last-modified time, newest first
    private Comparator comparator=new Comparator<adapterBean>() {
        @Override
        public int compare(adapterBean o1, adapterBean o2) {
            if(o1==null||o2==null){
                return 1;
            }

            // With o1 at 200 and o2 at 100 the difference is 100, so -1 puts o1 first. Equal times
            // return 0 and keep their order, because Collections.sort is stable.
            long i=o1.timelong-o2.timelong;
            if(i<0){
                return 1;
            }
            if (i==0){
                return 0;
            }
            return -1;
        }

        @Override
        public boolean equals(Object obj) {
            return true;
        }
    };

    /**
     * Background scan thread; getData does not start another scan while this one is alive.
     */
    Thread thread=null;
    /**
     * Bound to the looper of the thread that builds the view, and the posted runnables update
     * views, so that thread is the UI thread.
     */
    private Handler handler=new Handler();
    public FileAdapter adapter;
    private File audiofile;
    /**
     * The list the adapter holds; getData replaces its contents in place so the adapter keeps the
     * same reference.
     */
    List<adapterBean> FileViewList=new ArrayList<>();
    /**
     * Filled by the scan thread and read by the UI runnable only after that thread has ended.
     */
    private List<adapterBean> voiceFile=new ArrayList<>();
    private String path;
    /**
     * One list row: file path, formatted size, duration text, creation time text, and lastModified
     * in milliseconds, which is used only for sorting.
     */
    class adapterBean {
        private String pathStr;
        private String sizeStr;
        private String infoStr;

        private String timeStr;
        private long timelong;
        public adapterBean(String path,String size,String info,String timeStr,long  timelong){
            this.pathStr=path;
            this.sizeStr=size;
            this.infoStr=info;
            this.timeStr=timeStr;
            this.timelong=timelong;
        }

        public String getPathStr() {
            return pathStr;
        }

        public void setPathStr(String pathStr) {
            this.pathStr = pathStr;
        }

        public String getSizeStr() {
            return sizeStr;
        }

        public void setSizeStr(String sizeStr) {
            this.sizeStr = sizeStr;
        }

        public String getInfoStr() {
            return infoStr;
        }

        public void setInfoStr(String infoStr) {
            this.infoStr = infoStr;
        }

        public String getTimeStr() {
            return timeStr;
        }

        public void setTimeStr(String timeStr) {
            this.timeStr = timeStr;
        }
    }
    /**
     * Inflates file_view into this layout, binds the views, sets up the list, then resolves the
     * app directory and starts the first scan.
     */
    public FileView(Context context) {
        super(context);
        rootView = LayoutInflater.from(context).inflate(R.layout.file_view, null);
        addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ButterKnife.bind(this);
        SetRecycle();
        path= FileUtils.getAppPath();
        audiofile=new File(path);
        // If the directory is missing and cannot be created, the first scan is skipped; later
        // getData calls create it again inside the scan thread.
        if(!audiofile.exists()){
            if(!audiofile.mkdirs()){
                return;
            }
        }
        getData();
    }
    private void SetRecycle() {
        // A staggered grid with a single vertical column lays the items out as a plain list.
        recyclerview.setLayoutManager(new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL));
        recyclerview.setPullRefreshEnabled(true);
        recyclerview.setLoadingMoreEnabled(true);
        recyclerview.setRefreshProgressStyle(2);
        recyclerview.setLoadingMoreProgressStyle(2);
        recyclerview.setArrowImageView(R.mipmap.xl);

        // The adapter shares FileViewList by reference and also receives ll.
        adapter=new FileAdapter(getContext(),this,FileViewList,ll);
        adapter.setRo(ll);
        recyclerview.setAdapter(adapter);

        recyclerview.setRefreshHeader(new XrecyclerHeader(getContext()));
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pulling down rescans the whole directory.
                getData();
            }

            @Override
            public void onLoadMore() {
                // Every file comes from a single scan, so load-more ends at once.
                recyclerview.loadMoreComplete();
            }
        });
        adapter.setDeleteClick(new FileAdapter.deleteClick() {
            @Override
            public void delte(final FileView.adapterBean adate, final int idnex, final int po) {
                final PromptDialog promptDialog = new PromptDialog((Activity)getContext());
                // Despite its variable name, this button renames the item.
                final PromptButton cancel = new PromptButton("重命名", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        if (adapter != null) {
                            File file = new File(adate.getPathStr());
                            reName(file,po);
                        }

                    }
                });
                cancel.setTextSize(14);
                PromptButton ok = new PromptButton("删除", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        if (adapter != null) {
                            adapter.deleteFile(idnex ,po);
                        }
                    }
                });
                ok.setTextSize(14);
                PromptButton cancle = new PromptButton("取消", null);
                cancle.setTextColor(Color.parseColor("#0076ff"));
                cancle.setTextSize(14);
                // Empty title; the buttons are passed in the order cancel, delete, rename, and
                // cancel has no listener.
                promptDialog.showAlertSheet("",  true,cancle, ok,cancel);
            }
        });
        adapter.setView(this);

        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel leaves edit mode without deleting anything.
                delete(false);
            }
        });
        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // tvDel works as a toggle: in edit mode, where cancel is visible, it asks for
                // confirmation and deletes; otherwise it enters edit mode.
                if(tvCancle.getVisibility()==VISIBLE){
                    ((baseActivity)getContext()).showInfoDialog2("删除后将不可恢复，确认删除吗？", "取消", "确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            },
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The selected files are deleted while the adapter is still in
                                    // edit mode, and only then is edit mode left.
                                    deleteFile();
                                    delete(false);
                                }
                            });
                }else {
                    delete(true);
                }
            }
        });
    }

    /**
     * True while edit mode is on, because delete(true) is the only code here that sets this label.
     */
    public boolean canle() {
        return tvDel.getText().toString().equals("删除");
    }

    /**
     * Renames by copying to a new file in the same directory, moving the cache entries to the new
     * path, then deleting the original.
     */
    private void reName(final File file, final int position){
        final RenameDialog renameDialog = new RenameDialog(getContext());
        final String name=file.getName();
        // Split at the extension dot so longer extensions (.silk, .flac, .speex) are kept whole
        final int extStart = name.lastIndexOf('.') >= 0 ? name.lastIndexOf('.') : name.length()-4;
        // For "memo.silk", extStart is 4, so the dialog shows "memo", and a new name "notes"
        // becomes "notes.silk".
        String ename=name.substring(0,extStart);

        renameDialog.setTitle(ename);
        renameDialog.setMessage("请重新命名");
        renameDialog.setYesOnclickListener("确定", new RenameDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                final EditText editText = renameDialog.getmRuname_dialog_edit();
                String fileName = editText.getText().toString().trim();
                // A blank name, after trimming, only shows a toast and leaves the dialog open.
                if (!fileName.isEmpty()) {
                    final File file1 = new File(file.getParentFile(), fileName+name.substring(extStart));
                    // An existing target is never overwritten; the dialog stays open so another
                    // name can be entered.
                    if(file1.exists()){
                        ToastUtil.showToaststyle(getContext(), 1, "文件已存在");
                        return;
                    }else {
                        try {
                            // The target is created empty first; copyFile then fills it on a
                            // worker thread while the Handler checks for completion.
                            file1.createNewFile();
                            final Thread thread=new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    FileUtils.copyFile(file.getPath(),file1.getPath());
                                }
                            });
                            thread.start();
                            // Poll until the copy has finished, then update the cache and remove the old file
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if(thread.isAlive()){
                                        handler.postDelayed(this,100);
                                    }else {
                                        // If the target is gone after the copy, the dialog closes
                                        // and neither the cache nor the old file is touched.
                                        if (!file1.exists()) {
                                            renameDialog.dismiss();
                                            return;
                                        }
                                        synchronized (FileView.class) {
                                        // Each cached entry whose file key equals the one
                                        // MD5Util.getFileUn gives for the old file gets a new
                                        // entry pointing at the new path, keeping its info and
                                        // status. The loop re-reads size(), so entries added here
                                        // are visited as well.
                                        for(int i=0;i<fileBeanList.size();i++){
                                            FileBean bean=fileBeanList.get(i);
                                            String newpath=MD5Util.getFileUn(getContext(),file);
                                            if(newpath.equals(bean.getFileUn())){
                                               FileBean fileBean=new FileBean(file1.getPath(),bean.getInfo(),bean.getStatus(),"",false,"","","","",0,0,0,0,0,false,"","");
                                                fileBeanList.add(fileBean);
                                                dataCacheUtils.saveListCache(getContext(),fileBeanList,"speechdata");

                                            }

                                        }
                                        // The old path's own entry is then dropped and the list
                                        // saved.
                                        int idx = dataCacheUtils.indexOfListCache(fileBeanList, file);
                                        fileBeanList.remove(idx);
                                        dataCacheUtils.saveListCache(getContext(),fileBeanList,"speechdata");
                                        }

                                        // The original is deleted only after the copy exists, and
                                        // both paths are passed to the media scan helpers.
                                        file.delete();
                                        com.almefen.audio2Text.clip.FileUtils.scanFile(file.getPath());
                                        com.almefen.audio2Text.clip.FileUtils.scanAddFile(getContext(), file1.getAbsolutePath());
                                        // Hides the keyboard before the dialog closes.
                                        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                                        renameDialog.dismiss();

                                        getData();
                                    }
                                }
                            },100);
                        } catch (IOException e) {
                            renameDialog.dismiss();

                            e.printStackTrace();
                        }
                    }

                } else {
                    ToastUtil.showToaststyle(getContext(), 1, "文件名不能为空");
                }
            }
        });
        renameDialog.setNoOnclickListener("取消", new RenameDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                renameDialog.dismiss();
            }
        });
        renameDialog.show();
    }
    /**
     * Deletes every listed file whose path is in the adapter's selection, removes each one's cache
     * entry, then rescans.
     */
    private void deleteFile() {
        if(adapter!=null){
            ArrayList<String> flist=adapter.getDeleteFile();
            // This local list comes from the adapter and hides the field of the same name.
            List<adapterBean> FileViewList=adapter.getmDatas();
            // With nothing selected, a toast is shown and no file or cache entry is changed.
            if(flist.size()==0){
                ToastUtil.showToaststyle(getContext(),1,"请选择文件！");
                return;
            }
            for (int i = 0; i < FileViewList.size(); i++) {
                FileView.adapterBean adateBean = FileViewList.get(i);
                for (String sk:flist) {
                    if (adateBean.getPathStr().equals(sk)) {
                        String path = adateBean.getPathStr();
                        File file = new File(path);
                        if(file.exists()) {
                            synchronized (FileView.class) {
                            int idx = dataCacheUtils.indexOfListCache(fileBeanList, file);
                            // A file without a cache entry is still deleted; only the save is
                            // skipped.
                            if(idx!=-1){
                                fileBeanList.remove(idx);
                                dataCacheUtils.saveListCache(getContext(),fileBeanList,"speechdata");
                            }
                            }
                            file.delete();
                            com.almefen.audio2Text.clip.FileUtils.scanFile(file.getPath());
                        }
                    }
                }
            }
            getData();
        }
    }

    /**
     * Switches edit mode on or off: it shows or hides cancel, sets the tvDel label that canle()
     * reads, and passes the flag to adapter.del.
     */
    public void delete(boolean show){
        if(show){
            tvCancle.setVisibility(VISIBLE);
            tvDel.setText("删除");
        }else {
            tvCancle.setVisibility(GONE);
            tvDel.setText("编辑");
        }
        if(adapter!=null){
            adapter.del(show);
        }
    }

    /**
     * Picks between the list and null_view by whether the top directory has any entry at all,
     * whatever its type; getData decides the same thing from the scanned list's size instead.
     */
    public void setNullView(){
        File fileRoot=new File(path);
        if(fileRoot.isDirectory()){
            File[] files = fileRoot.listFiles();
            if(files!=null&&files.length>0){
                recyclerview.setVisibility(VISIBLE);
                findViewById(R.id.null_view).setVisibility(GONE);
            }else {
                recyclerview.setVisibility(GONE);
                findViewById(R.id.null_view).setVisibility(VISIBLE);
            }
        }
    }
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        // Every time the view becomes visible, the list is refreshed.
        if(visibility==VISIBLE){
            getData();
        }
        super.onVisibilityChanged(changedView, visibility);
    }
    /**
     * Starts an asynchronous rescan; the list and the empty view are updated later on the UI
     * thread, and doget is reset only there.
     */
    public void getData() {


        if(doget){
            return;
        }
        doget=true;

        if(thread!=null&&thread.isAlive()){
            return;
        }
        // Cleared before the worker starts, so results from the previous scan do not pile up.
        voiceFile.clear();
        thread=new Thread(new Runnable() {
            @Override
            public void run() {
                if(!audiofile.exists()){
                    audiofile.mkdirs();
                }
                getVoice(audiofile);
                // Sorting happens on the worker, so the UI runnable only copies the results.
                Collections.sort(voiceFile,comparator);

            }
        });
        thread.start();
        // Poll until the scan thread finishes, then refresh the list on the main thread
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checks again every 100 ms until the worker has ended; only then is voiceFile
                // complete.
                if(thread.isAlive()){
                    handler.postDelayed(this,100);
                }else {
                    // Ends the pull-to-refresh animation whether or not a refresh started this
                    // scan.
                    recyclerview.refreshComplete();
                    FileViewList.clear();
                    FileViewList.addAll(voiceFile);
                    // Falls back to a new adapter if none exists; otherwise the adapter is handed
                    // the refilled list through upAdapter.
                    if(adapter==null){
                        adapter=new FileAdapter(getContext(),FileView.this,FileViewList,ll);
                        recyclerview.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }else {
                        adapter.upAdapter(FileViewList);
                    }
                    if(FileViewList.size()>0){
                        recyclerview.setVisibility(VISIBLE);
                        findViewById(R.id.null_view).setVisibility(GONE);
                    }else {
                        recyclerview.setVisibility(GONE);
                        findViewById(R.id.null_view).setVisibility(VISIBLE);
                    }
                    // Cleared only after the results are shown, which allows the next getData to
                    // run.
                    doget=false;
                }
            }
        },100);

    }

    /**
     * Cache shared by every FileView and guarded by FileView.class; it is loaded on the first
     * audio file a scan finds.
     */
    public static ArrayList<FileBean> fileBeanList;
    /**
     * Walks the tree depth-first. Each non-empty file with a known audio extension becomes a row
     * in voiceFile and gets a cache entry if it lacks one. The walk order does not matter, since
     * getData sorts afterwards.
     */
    private void getVoice(File dir) {
        if(dir.isDirectory()){
            File[] voicefiles = dir.listFiles();
            if(voicefiles!=null){
                for(int i=voicefiles.length-1;i>=0;i--){
                    File file=voicefiles[i];
                    getVoice(file);
                }
            }
        }else {
            // The extension check ignores case, so "Talk.MP3" matches ".mp3".
            if(dir.getName().toLowerCase().endsWith(".wav")||dir.getName().toLowerCase().endsWith(".mp3")||dir.getName().toLowerCase().endsWith(".m4a")||dir.getName().toLowerCase().endsWith(".pcm")||dir.getName().toLowerCase().endsWith(".silk")||
                    dir.getName().toLowerCase().endsWith(".speex")||dir.getName().toLowerCase().endsWith(".aac")||dir.getName().toLowerCase().endsWith(".amr")||dir.getName().toLowerCase().endsWith(".wma")||
                    dir.getName().toLowerCase().endsWith(".awb")||dir.getName().toLowerCase().endsWith(".flac")||dir.getName().toLowerCase().endsWith(".flv")){
                // Zero-length files are left out of both the list and the cache.
                if(dir!=null&&dir.length()>0){
                    // The info text is the value from VoiceUtil.getVoiceLin divided by 1000,
                    // formatted by TapeRecorderActivity.secondToTime.
                    adapterBean bean = new adapterBean(dir.getPath(), FileSizeUtils.getFormatSize(dir.length()),
                            TapeRecorderActivity.secondToTime(VoiceUtil.getVoiceLin(dir.getPath())/1000)+"", FileSizeUtils.getCreatTime(dir.getPath()),dir.lastModified());

                    voiceFile.add(bean);


                    synchronized (FileView.class) {
                    if(fileBeanList==null){
                        // The first audio file found loads the cache, and an empty list is used
                        // when loading returns null.
                        fileBeanList= dataCacheUtils.loadListCache(getContext(), "speechdata");
                    }
                    if(fileBeanList==null){
                        fileBeanList=new ArrayList<>();
                    }
                    int idx = dataCacheUtils.indexOfListCache(fileBeanList, dir);
                    // A file not yet in the cache gets an entry with its path and status "0", and
                    // the list is saved right away.
                    if(idx==-1){
                        FileBean fileBean=new FileBean(dir.getPath(),"","0","",false,"","","","",0,0,0,0,0,false,"","");
                        fileBeanList.add(fileBean);
                        dataCacheUtils.saveListCache(getContext(),fileBeanList,"speechdata");
                    }
                    }
                }
            }


        }

    }
}
