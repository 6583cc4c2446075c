/*
 * Bound service that checks remote speech-to-text results for audio files and reports back to
 * per-file UI callbacks. A client binds, calls FileBinder.getService, which also fetches the
 * NotificationManager, and then calls startUploadfileCheck. That stores the callback in
 * TranscribeTask and posts an mrun to the application handler. mrun calls NetManage.asrcheck: in
 * check mode it compares server text with local text and passes a reshaped checkBean to onFinish.
 * Otherwise it re-posts itself every 5 seconds while the task is pending, then updates the
 * FileBean and shows a notification.
 */
package com.almefen.audio2Text.newtt;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.ArrayMap;

import com.dravotra.utils.GetLoad;
import com.zenbetro.filepicker.util.CacheUtils;
import com.zenbetro.filepicker.util.JsonUtil;
import com.almefen.audio2Text.Bean.FileBean;
import com.almefen.audio2Text.Bean.checkBean;
import com.almefen.audio2Text.Home.TapeRecorderActivity;
import com.almefen.audio2Text.MApplication;
import com.almefen.audio2Text.Net.manage.NetManage;
import com.almefen.audio2Text.R;
import com.almefen.audio2Text.Utils.MD5Util;
import com.almefen.audio2Text.Utils.VoiceUtil;
import com.zlm.hp.audio.AudioFileReader;
import com.zlm.hp.audio.utils.AudioUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class File2TextService extends Service {

    /**
     * Holds the next notification id, which also serves as the PendingIntent request code. It
     * grows by one on each notify, and onDestroy cancels every id below it.
     */
    private    int  NOTIFICATION = 0;
    private NotificationManager notificationManager;
    /**
     * Static, so callbacks outlive any single service instance. Keys are FileBean file ids, and a
     * second start for the same id replaces the earlier callback.
     */
    private static Map<String, File2TextServiceFace> TranscribeTask = new ArrayMap<>();


    @Override
    public IBinder onBind(Intent intent) {
        return new FileBinder();
    }

    /**
     * One task for one file. The same instance is re-posted while the server reports the file as
     * pending, so mruntime keeps counting across polls.
     */
    private class mrun implements Runnable {
        private FileBean fileEntity;
        private int mruntime;
        private String mode;
        private String codeTime;
        private String codeFmt;

        public mrun(FileBean fileEntity, String mode, String codeTime, String codeFmt) {

            this.fileEntity = fileEntity;
            this.mruntime = 0;
            this.mode = mode;
            this.codeTime = codeTime;
            this.codeFmt = codeFmt;

        }

        /**
         * Leaves mode, codeTime and codeFmt null, so run skips the check branch and goes straight
         * to polling.
         */
        public mrun(FileBean fileEntity) {

            this.fileEntity = fileEntity;
            this.mruntime = 0;

        }

        @Override
        public void run() {

            String lanugeType = fileEntity.getLanugeType();
            NetManage.asrcheck(MApplication.getInstance(), MApplication.getInstance().mHandler, mode, codeTime, codeFmt, fileEntity.getFileUn(), lanugeType, new GetLoad.postWork() {
                @Override
                public void postWorkSuccess(String request) {
                    checkBean model = JsonUtil.parseJsonToBean(request, checkBean.class);
                    // Check mode always ends at the return below, whatever the response code, and
                    // never schedules another poll.
                    if (mode != null && mode.equals("check")) {
                        if (model.getCode() == 200) {
                            //时间不同
                            if (model.getData().getUpc().isDiffTime()) {
                                // The time text differs: the items list is replaced by one item.
                                // Its text is the server oriText and its upc holds the local info,
                                // each also split into paragraphs by getTranslateStr.
                                model.getData().setItems(new ArrayList<>());
                                checkBean.DataEntity.ItemsEntity itemsEntity = new checkBean.DataEntity.ItemsEntity();
                                itemsEntity.setUpc(new checkBean.DataEntity.ItemsEntity.UpcEntity());
                                itemsEntity.setOriText(model.getData().getUpc().getOriText());
                                itemsEntity.setText(getTranslateStr(model.getData().getUpc().getOriText()));

                                itemsEntity.getUpc().setOriText(fileEntity.getInfo());
                                itemsEntity.getUpc().setText(getTranslateStr(fileEntity.getInfo()));
                                model.getData().getItems().add(itemsEntity);
                                // Clearing diffFmt leaves this result describing only the time
                                // difference.
                                model.getData().getUpc().setDiffFmt(false);
                                if (TranscribeTask.get(fileEntity.getFileUn()) != null) {
                                    TranscribeTask.get(fileEntity.getFileUn()).onFinish(model);
                                }
                            }
                            // A second parse gives an object without the edits made above, so the
                            // format comparison starts from the server's own flags.
                            checkBean checkBeanBest = JsonUtil.parseJsonToBean(request, checkBean.class);

                            //段落不同
                            if (checkBeanBest.getData().getUpc().isDiffFmt()) {

                                //如果原来没有段落改成服务器

                                if (fileEntity.getInfo() == null || (fileEntity.getInfo().replace("\n", "").trim().length() == 0)) {
                                    // When local info is null or holds only newlines and spaces,
                                    // the server's formatted text is copied into fileEntity and no
                                    // callback is sent.
                                    fileEntity.setInfo(checkBeanBest.getData().getUpc().getFmtText());
                                } else {
                                    // Otherwise one item pairs the server fmtText with the local
                                    // info, both left unsplit, and diffTime is cleared.
                                    checkBeanBest.getData().setItems(new ArrayList<>());
                                    checkBean.DataEntity.ItemsEntity itemsEntity = new checkBean.DataEntity.ItemsEntity();
                                    itemsEntity.setUpc(new checkBean.DataEntity.ItemsEntity.UpcEntity());

                                    itemsEntity.setOriText(checkBeanBest.getData().getUpc().getFmtText());
                                    itemsEntity.setText(checkBeanBest.getData().getUpc().getFmtText());


                                    itemsEntity.getUpc().setOriText(fileEntity.getInfo());
                                    itemsEntity.getUpc().setText(fileEntity.getInfo());
                                    checkBeanBest.getData().getItems().add(itemsEntity);
                                    checkBeanBest.getData().getUpc().setDiffTime(false);


                                    // Delivery is delayed by 1000 ms. When both differences exist,
                                    // the time result reaches onFinish first and this one a second
                                    // later.
                                    MApplication.getInstance().mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (TranscribeTask.get(fileEntity.getFileUn()) != null) {
                                                TranscribeTask.get(fileEntity.getFileUn()).onFinish(checkBeanBest);
                                            }
                                        }
                                    }, 1000);


                                }



                            }


                        }


                        return;
                    }


                    // Pending means the first item has status "0". On the third pending reply
                    // mruntime is 15, and the next poll runs 5 s later.
                    if (model.getData().getItems().size() > 0 && model.getData().getItems().get(0).getStatus().equals("0")) {
                        // 需要转写
                        mruntime = mruntime + 5;
                        MApplication.getInstance().mHandler.postDelayed(mrun.this, 5000L);
                        if (TranscribeTask.get(fileEntity.getFileUn()) != null) {
                            TranscribeTask.get(fileEntity.getFileUn()).onProgress("语音转写中，需要一定时间，已使用" + mruntime + "秒\n请稍候...");
                        }
                    } else if (model != null && model.getCode() == 201) {
                        // Code 201 marks the file with status "4" and hands the response to
                        // onFinish.
                        fileEntity.setStatus("4");
                        TranscribeTask.get(fileEntity.getFileUn()).onFinish(model);
                    } else {
                        if (model.getData().getItems().size() > 0) {
                            String errorStr = model.getData().getItems().get(0).getStatusMsg();
                            if (model.getData().getItems().get(0).getStatus().equals("1")) {
                                // Status "1" means done. The file status becomes "3", or "6" when
                                // the item's upc already carries oriText; otherwise info takes the
                                // item's oriText.
                                fileEntity.setStatus("3");

                                if (
                                        model.getData().getItems().get(0).getUpc() != null
                                                &&
                                                model.getData().getItems().get(0).getUpc().getOriText() != null
                                                &&
                                                model.getData().getItems().get(0).getUpc().getOriText().length() > 0) {

                                    fileEntity.setStatus("6");
                                } else {
                                    fileEntity.setInfo(model.getData().getItems().get(0).getOriText());
                                }

                                // A non-empty upc fmtText takes precedence and overwrites the info
                                // set just above.
                                if (model.getData().getItems().get(0).getUpc() != null) {
                                    String fmtText = model.getData().getItems().get(0).getUpc().getFmtText();
                                    if (fmtText != null && fmtText.length() > 0) {
                                        fileEntity.setInfo(model.getData().getItems().get(0).getUpc().getFmtText());
                                    }
                                }

                                if (TranscribeTask.get(fileEntity.getFileUn()) != null) {
                                    TranscribeTask.get(fileEntity.getFileUn()).onFinish(model);
                                }
                                // Tapping the notification opens TapeRecorderActivity with this
                                // file's path.
                                showNotification("转写完成", new File(fileEntity.getPath()).getName() + "转写完成点击查看详情", fileEntity.getPath());
                            } else {
                                // Any other status forwards the item's statusMsg as progress text,
                                // and no further poll is scheduled.
                                if (TranscribeTask.get(fileEntity.getFileUn()) != null) {
                                    TranscribeTask.get(fileEntity.getFileUn()).onProgress(errorStr);
                                }
                            }
                        } else {
                            // An empty items list sets status "4" and reports a failure text.
                            fileEntity.setStatus("4");
                            if (TranscribeTask.get(fileEntity.getFileUn()) != null) {
                                TranscribeTask.get(fileEntity.getFileUn()).onProgress("识别失败");

                            }

                        }


                    }
                }


                @Override
                public void postWoekFail(String request) {
                    // A network failure reports a status text once, and the check is not posted
                    // again.
                    if (TranscribeTask.get(fileEntity.getFileUn()) != null) {
                        TranscribeTask.get(fileEntity.getFileUn()).onProgress("检测状态异常");

                    }
                }
            });


        }
    }


    /**
     * Both hashes are MD5 of the same info text and stay empty strings when info is null or empty.
     * The mode is always check.
     */
    public synchronized void startUploadfileCheck(FileBean File, File2TextServiceFace uiFace, String modenull) {
        TranscribeTask.put(File.getFileUn(), uiFace);
        String codeTime = "", codeFmt = "";
        if (File.getInfo() != null && File.getInfo().length() > 0) {
            codeTime = MD5Util.MD5(File.getInfo());
        }
        if (File.getInfo() != null && File.getInfo().length() > 0) {
            codeFmt = MD5Util.MD5(File.getInfo());
        }
        // The task runs on the application's mHandler, so asrcheck is called from that handler's
        // thread.
        MApplication.getInstance().mHandler.post(new mrun(File, "check", codeTime, codeFmt));
    }

    public synchronized void startUploadfile(FileBean File, File2TextServiceFace uiFace, String modenull) {
        if (File == null) {
            upActivity("FileEntity 为nulll", uiFace);
            return;
        }
    }


    private synchronized void createRecognizeFiel(FileBean fileEntity, String Pro, String extra) {

        // Posts a progress text to the file's callback. It then reads the file length, VoiceUtil's
        // value divided by 1000, and the sample rate if AudioUtil finds a reader for the path.
        upActivity("语音转写中，需要一定时间，请稍候...", TranscribeTask.get(fileEntity.getFileUn()));
        File file = new File(fileEntity.getPath());
        long fileLength = file.length();
        long pcmlen = VoiceUtil.getVoiceLin(file.getPath()) / 1000;
        String name = file.getName();
        AudioFileReader reader = AudioUtil.getAudioFileReaderByFilePath(fileEntity.getPath());
        if (reader != null) {
            reader.read(file).getSampleRate();
        }
    }


    private String getTranslateStr(String txt) {
        // The paragraph limit comes from the cached paragraphMinChars string. A missing entry
        // gives "100", and a non-numeric one leaves the limit at 100.
        String limitS = CacheUtils.getString(this, "paragraphMinChars", "100");
        int allLimits = 100;
        try {
            allLimits = Integer.valueOf(limitS);
        } catch (Exception e) {
        }
        String[] strings = txt == null ? new String[0] : txt.split("\n");
        if (strings == null) {

            return "";
        }
        String out_srt = "";
        //原始文本列表
        List<String> mWords = new ArrayList<>();

        for (int i = 0; i < strings.length; i++) {
            // Only lines shaped like "[a,b] text" are kept, because the bracket prefix must split
            // on commas into exactly two parts. For example, "[1200,3400] hello" yields "hello".
            int rightClosingIndex = strings[i].indexOf("]");
            if (rightClosingIndex != -1) {
                String timestamp = strings[i].substring(0, rightClosingIndex + 1);

                //时间戳部分
                String[] timestamps = timestamp.replace("[", "").replace("]", "").split(",");
                if (timestamps != null && timestamps.length == 2) {
                    mWords.add(strings[i].substring(rightClosingIndex + 1).trim());
                }
            }
        }


        int length = 0;
        String sentencesInfo = "";
        // Kept texts are joined with no separator. The text that pushes the running length past
        // the limit is followed by a blank line, and the count restarts. With a limit of 100 and
        // texts of 60 characters each, a break follows every second text.
        for (int i = 0; i < mWords.size(); i++) {
            length = length + mWords.get(i).length();
            sentencesInfo = mWords.get(i);
            {
                // 累计字数超过段落下限时分段
                if (length > allLimits) {
                    sentencesInfo += "\n\n";
                    out_srt += sentencesInfo;
                    sentencesInfo = "";
                    length = 0;
                    continue;
                }

                out_srt += sentencesInfo;
            }

        }
        // The result always ends with three newlines, even when no line matched.
        out_srt += "\n\n\n";
        return out_srt;

    }


    private void upActivity(String atr, File2TextServiceFace file2TextServiceFace) {
        // Callbacks run on mHandler's thread, and a null face is ignored.
        if (file2TextServiceFace != null) {
            // 通过 Handler 回调进度
            MApplication.getInstance().mHandler.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            file2TextServiceFace.onProgress(atr);
                        }
                    }
            );
        }

    }


    /**
     * notificationManager is assigned only in FileBinder.getService, so this method needs a client
     * to have fetched the service first.
     */
    public void showNotification(String title, String info, String path) {
        Intent intent = new Intent(this, TapeRecorderActivity.class);
        intent.putExtra("path", path);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Using NOTIFICATION as the request code gives each notification its own PendingIntent.
        // FLAG_UPDATE_CURRENT refreshes the path extra if a code is reused.
        final PendingIntent pend = PendingIntent.getActivity(this, NOTIFICATION, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification;
        // Before Android O no channel is needed, so the compat builder is used.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            notification = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.mipmap.app_icon)
                    .setContentTitle(title)
                    .setContentText(info)
                    .setContentIntent(pend)
                    .setTicker(title)//第一次提示消息的时候显示在通知栏上
                    .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                    .build();
        } else {
            String CHANNEL_ONE_ID = "my_channel_01";
            String CHANNEL_ONE_NAME = "语音转文字助手";

// 通过manager创建通知渠道，并设置重要性
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ONE_ID, CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.setShowBadge(true);
            mChannel.enableLights(true);
            // Creating a channel with an id that already exists keeps a single channel, so this
            // runs on every notification.
            notificationManager.createNotificationChannel(mChannel);

// 在创建Notification时指定渠道id
            notification = new Notification.Builder(this)
                    .setChannelId(CHANNEL_ONE_ID)
                    .setContentTitle(title)
                    .setContentIntent(pend)
                    .setContentText(info)
                    .setTicker(title)//第一次提示消息的时候显示在通知栏上
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.ic_app_icon)
                    .setColor(this.getResources().getColor(R.color.color_icon))
                    .setDefaults(4)
                    .setAutoCancel(true)
                    .setContentIntent(pend)
                    .build();
        }
// 必须要添加 Notification.FLAG_AUTO_CANCEL，用户点击通知后通知才会自动消失
        notification.flags = Notification.FLAG_AUTO_CANCEL;

        // The current id is used and then advanced, so ids run 0, 1, 2 and onDestroy can cancel
        // them all by counting up.
        notificationManager.notify(NOTIFICATION++, notification);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (notificationManager != null) {
            for (int i = 0; i < NOTIFICATION; i++) {
                notificationManager.cancel(i);
            }
        }

    }

    public class FileBinder extends Binder {
        public File2TextService getService() {
            // The manager is fetched lazily here, the only place it is assigned.
            if (notificationManager == null) {
                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            }
            return File2TextService.this; // 返回服务实例
        }
    }


}
