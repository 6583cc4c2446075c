/*
 * Shows a list of audio files in a RecyclerView and keeps each row's speech-recognition status in
 * step with the shared static FileView.fileBeanList, which is looked up by file on every bind.
 * When a row's status is "1", binding starts a delayed polling task for that file, at most once
 * per file identifier. The task asks the server through NetManage.asrcheck, writes the result back
 * into fileBeanList, saves it under the "speechdata" cache key and redraws. A delete mode,
 * switched by del, turns taps into toggling the row's path in adapterBeans, which callers read
 * through getDeleteFile. Outside that mode, taps share a file, delete it through the deleteClick
 * callback or open FileTransferActivity, while setVisible gates the polling and starts a new
 * polling generation when the list becomes visible.
 */
package com.almefen.audio2Text.File;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravotra.utils.GetLoad;
import com.zenbetro.filepicker.util.CacheUtils;
import com.zenbetro.filepicker.util.JsonUtil;
import com.almefen.audio2Text.Bean.FileBean;
import com.almefen.audio2Text.Bean.checkBean;
import com.almefen.audio2Text.Home.CommonConst;
import com.almefen.audio2Text.Net.manage.NetManage;
import com.almefen.audio2Text.R;
import com.almefen.audio2Text.Utils.MD5Util;
import com.almefen.audio2Text.Utils.ShareUtils;
import com.almefen.audio2Text.Utils.WxShareUtil;
import com.almefen.audio2Text.Utils.dataCacheUtils;
import com.almefen.audio2Text.clip.FileUtils;
import com.almefen.audio2Text.mainActivity;
import com.almefen.audio2Text.wxapi.WXPayEntryActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

public class FileAdapter extends RecyclerView.Adapter<FileAdapter.MyViewHolder> {
    /**
     * The rows to show. reData and upAdapter replace it by reference and deleteDetailFile shrinks
     * it; a null list makes binding a no-op and getItemCount report empty.
     */
    private List<FileView.adapterBean> mDatas;
    /**
     * Layout passed to ShareUtils.shareNewAudio when an audio file is shared.
     */
    private View ll;
    /**
     * Receives setNullView whenever getItemCount finds no rows.
     */
    private FileView view;
    private Context mContext;
    /**
     * Set only through setView. deleteDetailFile calls getData on it once the last row is removed,
     * so setView must run before a delete can empty the list.
     */
    private FileView fileView;
    /**
     * Polling continues only while this is true; see mrunable.run.
     */
    private boolean isVisible = true;
    /**
     * Bumped on each setVisible(true). Each mrunable keeps the value from its creation and stops
     * once the two differ, which ends older polling chains.
     */
    private int pollGeneration = 0;
    /**
     * Has no message handling of its own; it only schedules mrunable with postDelayed on the
     * looper of the thread that built the adapter.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    public FileAdapter(Context context, FileView view, List<FileView.adapterBean> data, LinearLayout ll) {
        this.mDatas = data;
        this.view = view;
        this.mContext = context;
        fileUnList = new ArrayList<>();
        this.ll = ll;
        adapterBeans = new ArrayList<>();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.items_file,
                viewGroup, false);
        return new MyViewHolder(layout);
    }

    /**
     * True while delete/select mode is on. Set by del, it decides which of the two row buttons is
     * shown.
     */
    private boolean fileDel = false;
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        if(mDatas==null){
            return;
        }
        File file = new File(mDatas.get(position).getPathStr());
        holder.fileName.setText(file.getName());
        holder.fileSize.setText(mDatas.get(position).getSizeStr());
        holder.fileLen.setText(mDatas.get(position).getTimeStr());
        holder.fileTime.setText(mDatas.get(position).getInfoStr());
        if(FileView.fileBeanList==null){
            return;
        }
        // Position of this file's entry in the shared cache, or -1. It is captured here and reused
        // by the click listeners below, so it reflects the list as it was at bind time.
        final int index = dataCacheUtils.indexOfListCache(FileView.fileBeanList, file);
        if(index!=-1){
            int indexOfListCache = dataCacheUtils.indexOfListCache(FileView.fileBeanList, file);
            String status = FileView.fileBeanList.get(indexOfListCache).getStatus();
            holder.right2.setTextColor(mContext.getResources().getColor(R.color.themcolor));
            if (status.equals("0")) {
                holder.right2.setText("");
            } else if (status.equals("1")) {
                holder.right2.setText("等待");
                holder.right2.setTextColor(mContext.getResources().getColor(R.color.themcolor3));
                // poll the recognition result once per file
                if(!fileUnList.contains(MD5Util.getFileUn(mContext,file))){
                    mhandler.postDelayed(new mrunable(file), 1000);
                    fileUnList.add(MD5Util.getFileUn(mContext,file));
                }
            } else if(status.equals("2")) {
                holder.right2.setText("完成");
                holder.right2.setTextColor(mContext.getResources().getColor(R.color.themcolor));
            }else{
                holder.right2.setText("失败");
                holder.right2.setTextColor(mContext.getResources().getColor(R.color.liji_material_red_500));
            }
            int indexOfListCache2 = dataCacheUtils.indexOfListCache(FileView.fileBeanList, file);
            if(indexOfListCache2!=-1) {
                // The third column shows the file identifier stored in the cache entry.
                holder.right3.setText(FileView.fileBeanList.get(indexOfListCache2).getFileUn());
            }
        }else{
            holder.right2.setText("");
            holder.right3.setText("");
        }
        // Normal mode shows the delete button; delete mode shows the selection marker instead.
        if(!fileDel){
            holder.item_delect.setVisibility(View.VISIBLE);
            holder.itemDelectTot.setVisibility(View.GONE);
        }else {
            holder.item_delect.setVisibility(View.GONE);
            holder.itemDelectTot.setVisibility(View.VISIBLE);
        }
        // The selection icon follows whether the row's path is in adapterBeans.
        if (adapterBeans.contains(mDatas.get(position).getPathStr())) {
            holder.ivEle.setImageResource(R.mipmap.ic_bgm_seelct);
        } else {
            holder.ivEle.setImageResource(R.mipmap.ic_bgm_no_select);
        }
        holder.itemDelectTot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(position);
            }
        });
        holder.item_delect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In delete mode this button toggles selection like the rest of the row. Otherwise
                // the removal goes to deleteClick with the cached index and row position, and
                // nothing happens if no callback was set.
                if (holder.itemDelectTot.getVisibility() == View.VISIBLE) {
                    if (holder.itemDelectTot.getVisibility() == View.VISIBLE) {
                        click(position);
                    }
                } else {
                        if(deleteClick!=null){
                            deleteClick.delte(mDatas.get(position),index,position);
                        }
                }
            }
        });
        holder.right_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.itemDelectTot.getVisibility() == View.VISIBLE) {
                    click(position);
                } else {
                    // The sheet with the WeChat option is offered only when the cached "carrier"
                    // string contains the lowercased device manufacturer. Otherwise the path goes
                    // to the generic ShareUtils.shareMsg.
                    String carrier = Build.MANUFACTURER;
                    String carr = CacheUtils.getString(mContext, "carrier", "");
                    if(carr.contains(carrier.toLowerCase())){
                            PromptDialog promptDialog = new PromptDialog((Activity) mContext);
                            PromptButton promptButton4 = new PromptButton("分享音频文件", new PromptButtonListener() {

                                @Override
                                public void onClick(PromptButton promptButton) {
                                    ShareUtils.shareNewAudio(mContext,new File(mDatas.get(position).getPathStr()), ll);
                                }
                            });
                            promptButton4.setTextSize(14);
                            PromptButton promptButton5 = new PromptButton("分享到微信", new PromptButtonListener() {

                                @Override
                                public void onClick(PromptButton promptButton) {
                                    WxShareUtil.ShareFileToWeiXin(mContext,WXPayEntryActivity.appid,mDatas.get(position).getPathStr());
                                }
                            });
                            promptButton5.setTextSize(14);
                            PromptButton promptButtonCancel = new PromptButton("取消", null);
                            promptButtonCancel.setTextColor(Color.parseColor("#0076ff"));
                            promptButtonCancel.setTextSize(14);
                            // The buttons are passed cancel first, then WeChat share, then audio
                            // share.
                            promptDialog.showAlertSheet("", true, promptButtonCancel, promptButton5, promptButton4);

                    }else{
                        ShareUtils.shareMsg(v.getContext(), mDatas.get(position).getPathStr());
                    }
                }
            }
        });
        /**
         * 文件项点击事件
         */
        holder.fileItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.itemDelectTot.getVisibility() == View.VISIBLE) {
                    click(position);
                } else {
                    System.out.println("---------+++++--------------1-");
                    // Opening the transfer screen needs a cache entry, so rows with index -1 or an
                    // index past the end of fileBeanList do nothing.
                    if(FileView.fileBeanList!=null && FileView.fileBeanList.size()>index){
                        if(index==-1){
                            return;
                        }
                        FileBean fileBean = FileView.fileBeanList.get(index);
                        mContext.startActivity(new Intent(mContext, FileTransferActivity.class).
                                putExtra("filename", new File(mDatas.get(position).getPathStr()).getName()).
                                putExtra("path", mDatas.get(position).getPathStr()).putExtra("fileBean",fileBean));

                    }
                }
            }
        });
    }
    /**
     * Toggles the row's path in adapterBeans, so tapping twice leaves it unselected. It then
     * redraws every row so each icon is refreshed.
     */
    public void click(int position) {

        if (adapterBeans.contains(mDatas.get(position).getPathStr())) {
            adapterBeans.remove(mDatas.get(position).getPathStr());
        } else {
            adapterBeans.add(mDatas.get(position).getPathStr());
        }

        notifyDataSetChanged();

    }
    /**
     * Asks for confirmation in the dialog of mainActivity.mainActivity_2. The file is removed and
     * the list redrawn only when the confirm button is pressed.
     */
    public void deleteFile(int index,int position){
        mainActivity.mainActivity_2.showInfoDialog(" 确认删除当前 文件?", "取消", "确定", null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDetailFile(index,position);
                notifyDataSetChanged();
            }
        });
    }
    /**
     * Removes the cache entry at index (skipped for -1) and saves the shortened cache, deletes the
     * file on disk, asks FileUtils.scanFile to rescan its path, and drops the row. index must
     * point at the entry for the same file that position points at in mDatas; when the last row
     * goes, fileView.getData reloads the list.
     */
    public void deleteDetailFile(int index,int position) {
                if (index != -1) {
                    FileBean fileBean = FileView.fileBeanList.get(index);
                    FileView.fileBeanList.remove(index);
                    dataCacheUtils.saveListCache(mContext, FileView.fileBeanList, "speechdata");
                }
                // The path is read before mDatas.remove so that it still refers to the deleted
                // row.
                new File(mDatas.get(position).getPathStr()).delete();
                FileUtils.scanFile(mDatas.get(position).getPathStr());
                mDatas.remove(position);
                if(mDatas.size()==0){
                    fileView.getData();
                }

}

    /**
     * Callback for the delete button outside delete mode. It receives the row item, its cache
     * index (-1 when not cached) and its position.
     */
    public interface deleteClick{
        void delte(FileView.adapterBean item, int index, int position);
    }
    public deleteClick deleteClick;

    public void setView(View v) {
        fileView = (FileView) v;
    }

    /**
     * Clears the selection without leaving delete mode.
     */
    public void notifyData() {
        adapterBeans = new ArrayList<>();
        notifyDataSetChanged();
    }
    private LinearLayout rootV;
    public void setRo(LinearLayout rootV) {
        this.rootV = rootV;
    }
    public void setDeleteClick(FileAdapter.deleteClick deleteClick){
        this.deleteClick = deleteClick;
    }
    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView fileName;
        private TextView fileSize;
        private TextView fileTime;
        private TextView fileLen;
        private TextView right2;
        private TextView right3;
        private RelativeLayout fileItemSelect;
        private ImageView ivEle;
        private LinearLayout itemDelectTot;
        private LinearLayout right_;
        private LinearLayout item_delect;
        private LinearLayout fileItem;

        public MyViewHolder(View view){
            super(view);
            fileName = view.findViewById(R.id.file_name);
            fileSize = view.findViewById(R.id.file_size);
            fileTime = view.findViewById(R.id.file_time);
            fileLen = view.findViewById(R.id.file_len);
            right2 = view.findViewById(R.id.right_2);
            right3 = view.findViewById(R.id.right_3);
            ivEle = view.findViewById(R.id.iv_ele);
            itemDelectTot = view.findViewById(R.id.item_delect_tot);
            right_ = view.findViewById(R.id.right_);
            item_delect = view.findViewById(R.id.item_delect);
            fileItem = view.findViewById(R.id.file_item);
        }
    }

    /**
     * Splits a count of seconds into days, hours, minutes and seconds, each padded to two digits.
     * For example, 3725 gives "01:02:05", and 90061 gives one day, one hour, one minute and one
     * second, shown as "01:01:01:01".
     */
    public String secondToTime(long time) {
        long day = time / 86400;
        long rest = time % 86400;
        long hour = rest / 3600;
        rest = rest % 3600;
        long minute = rest / 60;
        long second = rest % 60;
        // days are only shown when there is at least one
        if (day > 0) {
            return String.format("%02d",day)+":"+String.format("%02d",hour)+":"+String.format("%02d",minute)+":"+String.format("%02d",second);
        }
        return String.format("%02d",hour)+":"+String.format("%02d",minute)+":"+String.format("%02d",second);

    }

    /**
     * Becoming visible starts a new generation, so every task already scheduled stops at its next
     * run. It also clears fileUnList so the next bind of a waiting row schedules a fresh task;
     * becoming invisible only stops the chains.
     */
    public  void setVisible(boolean visible) {
        isVisible = visible;
        if (visible) {
            pollGeneration++;
            if (fileUnList != null) {
                fileUnList.clear();
            }
        }
    }

    /**
     * Switches delete mode; leaving the mode also discards the selection.
     */
    public void del(boolean isDel) {
        this.fileDel = isDel;
        if(!isDel){
            adapterBeans = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    public List<FileView.adapterBean> getmDatas() {
        return mDatas;
    }

    /**
     * Returns the selection list itself, holding the paths of the selected rows, so later changes
     * made by click are visible to the caller.
     */
    public ArrayList<String> getDeleteFile() {
        return adapterBeans;
    }

    /**
     * Swaps in the given list by reference and redraws. This differs from upAdapter only in its
     * parameter type.
     */
    public void reData(ArrayList<FileView.adapterBean> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();

    }

    public void upAdapter(List<FileView.adapterBean> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();

    }
    /**
     * Identifiers of files that already have a polling chain scheduled.
     */
    private List<String> fileUnList;
    /**
     * Paths of the rows selected in delete mode.
     */
    public ArrayList<String> adapterBeans;

    /**
     * Reports zero for a null or empty list and, in that case, tells the view to show its empty
     * state. This check runs each time RecyclerView asks for the count.
     */
    @Override
    public int getItemCount() {
        if (mDatas==null) {
            view.setNullView();
            return 0;
        }
        if(mDatas.size()==0){
            view.setNullView();
            return 0;
        }
        return mDatas.size();
    }

    /**
     * One polling chain per file. Each run checks the server once and re-posts itself every 5
     * seconds until a final answer arrives.
     */
    private class mrunable implements Runnable {
        private File file;
        /**
         * Captured when the task is built. Re-posting reuses the same object, so a chain keeps its
         * original generation.
         */
        private final int generation = pollGeneration;
        public mrunable(File file){
            this.file = file;
        }
        @Override
        public void run() {
            // Runs only while visible and in the generation the task was created in. A skipped run
            // does not re-post, so the chain ends.
            if (isVisible && generation == pollGeneration) {
                System.out.println("=========http adapter");
                NetManage.asrcheck(mContext, mhandler, MD5Util.getFileUn(file), new GetLoad.postWork() {
                    @Override
                    public void postWorkSuccess(String response) {
                        checkBean checkBean = JsonUtil.parseJsonToBean(response, checkBean.class);
                        // status "0" means still processing: check again later
                        if (checkBean.getData().getItems().size() > 0 && checkBean.getData().getItems().get(0).getStatus().equals("0")) {
                            mhandler.postDelayed(mrunable.this, 5000);
                        } else {
                            int indexOfListCache = dataCacheUtils.indexOfListCache(FileView.fileBeanList, file);
                            String fileInfo = "";
                            // The recognised text is every item's text joined in order.
                            for (int i = 0; i < checkBean.getData().getItems().size(); i++) {
                                fileInfo += checkBean.getData().getItems().get(i).getText();
                            }
                            // The status defaults to "2" (done). When the first item reports "2",
                            // its statusMsg becomes the stored status instead, and that value is
                            // compared against CommonConst.failCode below.
                            String fileStatus = "2";
                            if (checkBean.getData().getItems().size() > 0) {
                                if (checkBean.getData().getItems().get(0).getStatus().equals("2")) {
                                    fileStatus = checkBean.getData().getItems().get(0).getStatusMsg();
                                }

                            }
                            // A file with no cache entry gets a new FileBean holding its path,
                            // text and status, with the other fields empty or zero.
                            if (indexOfListCache == -1) {
                                FileView.fileBeanList.add(new FileBean(file.getPath(), fileInfo, fileStatus, "", false, "", "", "", "", 0, 0, 0, 0, 0, false ,"",""));
                            } else {
                                FileView.fileBeanList.get(indexOfListCache).setInfo(fileInfo);
                                // On failure the stored info is the first item's message rather
                                // than the joined text.
                                if (fileStatus.equals(CommonConst.failCode)) {
                                    if (checkBean.getData().getItems().size() > 0) {
                                        FileView.fileBeanList.get(indexOfListCache).setInfo(checkBean.getData().getItems().get(0).getStatusMsg());
                                    }
                                }
                                FileView.fileBeanList.get(indexOfListCache).setStatus(fileStatus);
                            }
                            // The whole cache is saved after each final answer, then all rows
                            // redraw so this one shows its new label.
                            dataCacheUtils.saveListCache(mContext, FileView.fileBeanList, "speechdata");
                            notifyDataSetChanged();
                        }
                    }
                    @Override
                    public void postWoekFail(String s) {
                        // A failed request is retried after 5 seconds, subject to the same
                        // visibility and generation check.
                        mhandler.postDelayed(mrunable.this, 5000);
                    }
                });
            }
        }
    }
}
