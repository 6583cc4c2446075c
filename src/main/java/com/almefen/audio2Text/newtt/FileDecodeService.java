/*
 * Queues audio files for waveform decoding and works on one at a time, sharing its queue, view map
 * and busy flag as static state across every instance of the service. startDecodefile records the
 * WaveformView to update under the file's getFileUn key, adds the file to the queue once, and
 * calls createDecodeFiel under the class lock. If a job is already running, that call only posts a
 * queue-status message to the view; otherwise it converts the file to a temporary .wav through
 * CopparCmd.Coppar. When conversion finishes, a worker thread builds a SoundFile, hands it to the
 * view and saves it as JSON. Then, success or not, it drops the file and starts the next queued
 * one if its path exists.
 */
package com.almefen.audio2Text.newtt;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.util.ArrayMap;
import android.view.View;

import com.dravotra.utils.FileUtils;
import com.zenbetro.filepicker.util.JsonUtil;
import com.almefen.audio2Text.Bean.FileBean;
import com.almefen.audio2Text.widget.Waveview.SoundFile;
import com.almefen.audio2Text.widget.Waveview.WaveformView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FileDecodeService extends Service {


    public FileDecodeService() {

    }

    @Override
    public IBinder onBind(Intent intent) {
        return new FileBinder();
    }

    /**
     * Maps each file key to the view awaiting that file's result. A later put for the same key
     * replaces the view, so only the newest view receives the SoundFile.
     */
    private static Map<String,WaveformView> decodeTask=new ArrayMap<>();
    private static boolean run=false;
    /**
     * Pending files in arrival order. Duplicates are skipped through indexOf, which relies on
     * FileBean equality.
     */
    private static List<FileBean> decodlis=new ArrayList<FileBean>();


  public  void startDecodefile( FileBean fileEntity,WaveformView waveformView){
        if(fileEntity==null)return;
        synchronized (FileDecodeService.class) {
        decodeTask.put(fileEntity.getFileUn(),waveformView);
        if(decodlis.indexOf(fileEntity)==-1){
            decodlis.add(fileEntity);
        }
        createDecodeFiel(fileEntity);
        }
  }

    /**
     * The caller must hold the class lock, and both callers do. While a job runs, a waiting file
     * at index 2 gets the queue message with 2 appended. The file at index 0 gets the saving
     * message instead.
     */
    private void createDecodeFiel(final FileBean fileEntity){
        if(run){
            if(decodeTask.get(fileEntity.getFileUn())!=null) {
                int index=decodlis.indexOf(fileEntity);
                if(index!=0){
                    decodeTask.get(fileEntity.getFileUn()).setUpmsg("排队中..."+ index);
                }else {
                    decodeTask.get(fileEntity.getFileUn()).setUpmsg("信息保存中...");
                }

            }
            return;
        }
        // Set before conversion starts and cleared only in the worker's finally block, so any call
        // made in between just reports queue status.
        run=true;
        File cache=new File(FileUtils.getAppPath(FileUtils.Cache)+System.currentTimeMillis()+".wav");
        CopparCmd.Coppar(fileEntity.getPath(), cache.getPath(), new FFmpegCommFace() {
            @Override
            public void onFinish() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if(decodeTask.get(fileEntity.getFileUn())!=null)decodeTask.get(fileEntity.getFileUn()).setUpmsg("信息保存中...");
                            SoundFile soundFile = SoundFile.create(cache.getPath(),null);
                            if(decodeTask.get(fileEntity.getFileUn())!=null)decodeTask.get(fileEntity.getFileUn()).setSoundFile(soundFile);
                            cache.delete();
                            FileUtils.saveToLocal(new File(FileUtils.getAppPath(FileUtils.SoundFile),fileEntity.getFileUn()),JsonUtil.beanToJson(soundFile));
                            // Looked up again under the lock because startDecodefile may have
                            // replaced the view while decoding ran.
                            final WaveformView view;
                            synchronized (FileDecodeService.class) {
                                view=decodeTask.get(fileEntity.getFileUn());
                            }
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if(view!=null)view.invalidate();
                                    if(view!=null)view.setVisibility(View.VISIBLE);
                                }
                            });

                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            synchronized (FileDecodeService.class) {
                                // Finishing, or failing, clears the entry before starting the next
                                // file, so the head of the queue is always the next file.
                                decodeTask.remove(fileEntity.getFileUn());
                                decodlis.remove(fileEntity);
                                run=false;
                                // If the head file's path no longer exists, nothing starts here,
                                // and the queue waits for the next startDecodefile call.
                                if(decodlis.size()>0&&new File(decodlis.get(0).getPath()).exists()){
                                    createDecodeFiel(decodlis.get(0));
                                }
                            }
                        }


                    }
                }).start();

            }

            @Override
            public void onProgress(long progress) {
                // The progress value goes straight into the status text, so 42 gives a message
                // ending in 42%.
                if(decodeTask.get(fileEntity.getFileUn())!=null) decodeTask.get(fileEntity.getFileUn()).setUpmsg("音频已解析" + progress + "%");
            }

            @Override
            public void onError(String error) {

            }
        });

    }

    private Handler handler=new Handler();
    public class FileBinder extends Binder {
        public FileDecodeService getService(){
            return FileDecodeService.this;
        }
    }


}
