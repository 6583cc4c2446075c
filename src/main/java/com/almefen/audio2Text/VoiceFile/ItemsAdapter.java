/*
 * Lists audio file paths in a RecyclerView, showing each file's name, formatted size and creation
 * time. Each row has one button that toggles playback and another that passes the path to
 * VoiceFileActivity.check. Playback uses a single static MediaPlayer plus a per-adapter isplay
 * flag, so a tap on any row stops whatever is playing, and only a tap while idle starts the tapped
 * file. The hosting Context must be a VoiceFileActivity, because the row button and getItemCount
 * both cast to it.
 */
package com.almefen.audio2Text.VoiceFile;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.almefen.audio2Text.R;
import com.almefen.audio2Text.Utils.FileSizeUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ItemsAdapter extends RecyclerView.Adapter<ItemsAdapter.MyViewHolder> {
    /**
     * Holds file system paths, and each entry is opened as a File when its row binds. The
     * constructor and upAdapter replace this list outright, and a null list is tolerated.
     */
    private List<String> mDatas=new ArrayList();

    private Context mContext;
    /**
     * Static, so one player is shared by every adapter instance; it is set to null after a stop
     * and replaced on each new start.
     */
    public static MediaPlayer mediaPlayer;//播放
    /**
     * True from a successful start until the stop branch or the completion listener clears it;
     * MediaPlayer uses it to choose between stopping and starting.
     */
    private boolean isplay=false;
    //1.首先定义一个类，继承RecyclerView.ViewHolder，并编写构造方法
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView fileName;
        private TextView fileSize;
        private TextView fileTime;
        private TextView right0;
        private TextView getRight1;


        public MyViewHolder(View view) {
            super(view);
            fileName = view.findViewById(R.id.file_name);
            fileSize = view.findViewById(R.id.file_size);
            fileTime = view.findViewById(R.id.file_time);
            right0 = view.findViewById(R.id.right_0);
            getRight1 = view.findViewById(R.id.right_1);
        }
    }
    //2.编写构造函数，进行数据初始化
    public ItemsAdapter(Context mContext,List<String> mDatas) {
        this.mDatas = mDatas;
        this.mContext = mContext;
    }


    //3.重写3个方法
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row view itself.
        MyViewHolder myViewHolder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_expcord, viewGroup, false));
        return myViewHolder;
    }
    /**
     * Swaps in a new list and redraws every row; getItemCount then shows the empty view if the new
     * list is null or empty.
     */
    public void upAdapter(List<String> dataors) {
        mDatas = dataors;
        notifyDataSetChanged();
    }

    public void onBindViewHolder(MyViewHolder holder, final int position) {
                if (mDatas ==null)return;
                File file=new File(mDatas.get(position));
                holder.fileName.setText(file.getName());
                String Size=FileSizeUtils.getFormatSize(file.length());
                holder.fileSize.setText(Size);
                holder.fileTime.setText(FileSizeUtils.getCreatTime(mDatas.get(position)));
                holder.right0.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener reads mDatas at the captured position when it is clicked,
                        // so it plays whatever path sits there at that moment.
                        MediaPlayer( new File(mDatas.get(position)));
                    }
                });
        holder.getRight1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((VoiceFileActivity)mContext).check(mDatas.get(position));
            }
        });
    }
    public void MediaPlayer(File file) {//正在播放则停止，否则开始播放该文件
        try {
            if (isplay) {//标志的目的是为了不出现程序崩溃的bug,关闭播放
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
                isplay = false;
            } else {
                mediaPlayer = new MediaPlayer();
                // The player keeps its own copy of the descriptor, so the stream is closed once set.
                final FileInputStream fis = new FileInputStream(file);
                try {
                    mediaPlayer.setDataSource(fis.getFD());
                } finally {
                    fis.close();
                }
                // prepare blocks until the file is ready to play. An IOException here or earlier
                // is caught below and leaves isplay false, so the next tap tries a fresh start.
                mediaPlayer.prepare();
                mediaPlayer.start();
                isplay = true;
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer arg0) {
                        System.out.println("播放完成");
                        try {
                            fis.close();
                        } catch (IOException e) {
                            e.printStackTrace();

                        }
                        // Clearing the flag on natural completion makes the next tap start a new
                        // player instead of calling stop.
                        isplay=false;
                    }
                });

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports zero rows for a null or empty list and, in both cases, tells VoiceFileActivity to
     * show its empty view; this runs every time RecyclerView asks for the count.
     */
    public int getItemCount() {
        if (mDatas==null){
            ((VoiceFileActivity)mContext).setNullView();
            return 0;}
        if (mDatas.size() ==0) {
            ((VoiceFileActivity)mContext).setNullView();
            return 0;
        }
        return mDatas.size();
    }

}
