/*
 * Shares the app's content from Android in three ways. Text is written to a file in the app folder
 * and offered through the system chooser. Audio or other files get a bottom popup whose buttons
 * send them to WeChat, to a fixed activity in the com.tencent.mobileqq package, or to the chooser.
 * Web links go to WeChat with a downloaded thumbnail. File sharing builds content URIs through
 * FileProvider under the authority package name plus ".provider", so that provider must exist. One
 * static IWXAPI is created by whichever WeChat path runs first and is reused after that. Link
 * sharing is asynchronous: returnBitMap downloads on a worker thread and posts a message to
 * mHandler, which shrinks the thumbnail with getThumbData and sends the request.
 */
package com.almefen.audio2Text.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.almefen.audio2Text.Home.CommonConst;
import com.almefen.audio2Text.R;
import com.almefen.audio2Text.wxapi.WXPayEntryActivity;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;

public class ShareUtils {
    /**
     * Target upper bound for the thumbnail bytes in getThumbData: 32 * 1024 = 32768 bytes.
     */
    public static final int IMAGE_SIZE = 32 * 1024;
    /**
     * Created on first use and never reset. The app id given on that first creation stays in
     * effect, and later calls that pass another id reuse the existing instance.
     */
    private static IWXAPI wxAPI;
    /**
     * Holds the most recently downloaded thumbnail. The download thread in returnBitMap writes it
     * and the calling thread reads it back.
     */
    private static Bitmap bitmap;
    public interface onFileAndTxt{
        void text();
        void word();
        void pdf();
        void tvt();
    }
    /**
     * Writes content to a file named by title in the app's text folder, then shares that file
     * through the chooser. Nothing is shared when the write returns null.
     */
    public static void shareMsgText(Context context, String title, String txt, String content) {
        String dir= com.dravotra.utils.FileUtils.getAppPath("audio2Text/Textfile");
        String file = writeTxtToFile(content, dir, title);
        Log.e("TAG", "shareMsgText: " + file);

        if (file == null) {
            return;
        }
        shareMsg(context, file);

    }

    /**
     * Does the same file write as shareMsgText, but hands the path to WxShareUtil with the
     * WXPayEntryActivity app id instead of using the chooser.
     */
    public static void shareNewMsgText(Context context, String title, String txt, String content) {
        String dir= com.dravotra.utils.FileUtils.getAppPath("audio2Text/Textfile");
        String file = writeTxtToFile(content, dir, title);
        Log.e("TAG", "shareMsgText: " + file);

        if (file == null) {
            return;
        }
        WxShareUtil.ShareFileToWeiXin(context, WXPayEntryActivity.appid,file);

    }
    /**
     * strFilePath is joined to strFileName without a separator, so it must end with one. Content
     * is written with CRLF, replacing earlier content of a file with the same name. Returns the
     * file path, or null if any step throws.
     */
    private static String writeTxtToFile(String strContent, String strFilePath,
                                         String strFileName) {
        // Creates the folder (one level only) and an empty file first. If the file is still
        // missing afterwards, the check below uses mkdirs to add every missing parent folder
        // before createNewFile.
        makeFilePath(strFilePath, strFileName);
        String strFilePath1 = strFilePath+strFileName;
        // 每次写入时，都换行写
        String strContent1 = strContent + "\r\n";
        try {
            File file = new File(strFilePath1);
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            // "rwd" writes content synchronously to the device. Truncating first makes this an
            // overwrite, not an append.
            RandomAccessFile raf = new RandomAccessFile(file, "rwd");
            raf.setLength(0);
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            raf.write(strContent1.getBytes());
            raf.close();
            return file.getPath();
        } catch (Exception e) {
            Log.e("TestFile", "Error on write File:" + e);
            return null;
        }
    }

    /**
     * Shows a full-width popup at the bottom, anchored to view, with four buttons for the same
     * file: WeChat file send, the direct package intent, a close-only button, and the chooser with
     * the type "audio/". It returns without showing anything when view is null or the Activity is
     * finishing. context must be an Activity because it is cast to one.
     */
    public static void shareNewAudio(Context context, File file,View view) {
        if(view==null){
            return;
        }
        if (((Activity) context).isFinishing()) {
            return;
        }


        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_fx_new, null);
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.po);
        // Being both focusable and outside-touchable lets a tap outside the popup or the back key
        // dismiss it.
        popupWindow.setOutsideTouchable(true);

        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        TextView tv_fx_wx = (TextView) contentView.findViewById(R.id.tv_fx_wx);
        TextView tv_fx_q = (TextView) contentView.findViewById(R.id.tv_fx_q);
        TextView tv_fx_qq = (TextView) contentView.findViewById(R.id.tv_fx_qq);
        TextView tv_fx_more = (TextView) contentView.findViewById(R.id.tv_fx_more);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

        tv_fx_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();


                // Created lazily with the WXPayEntryActivity app id. If the other overload already
                // created wxAPI with CommonConst.appid, that existing instance is used instead.
                if (wxAPI == null) {
                    wxAPI = WXAPIFactory.createWXAPI(context, WXPayEntryActivity.appid, true);
                    wxAPI.registerApp(WXPayEntryActivity.appid);
                }

                WXFileObject fileObj = new WXFileObject();
                // Allows files up to 500 * 1024 * 1024 = 524,288,000 bytes.
                fileObj.setContentLengthLimit(500*1024*1024);
                // 设置文件路径
                fileObj.setFilePath(file.getAbsolutePath());
                fileObj.filePath = file.getAbsolutePath();
                // 初始化文件的WXMediaMessage
                WXMediaMessage msg = new WXMediaMessage(fileObj);
                msg.mediaObject = fileObj;
                String fileName = new File(file.getPath()).getName();
                msg.title = fileName;
                // 构造一个req
                // transaction 用做request的唯一性表示
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                // WXSceneSession sends the file to a chat rather than to the timeline or
                // favorites.
                req.scene = SendMessageToWX.Req.WXSceneSession;
                // 调用api接口发送数据到微信
                wxAPI.sendReq(req);

            }
        });
        tv_fx_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                shareFileToQQ(context, file.getAbsolutePath());
            }
        });
        tv_fx_q.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        tv_fx_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                shareAudio(context, file,"audio/");
            }
        });
    }
    /**
     * Shows the same popup as the three-argument overload, with two differences: WeChat is set up
     * with CommonConst.appid, and the chooser uses the caller's mimeType. Its dismiss listener
     * also resets the host window's alpha to 1, so a window the caller dimmed before showing the
     * popup is restored.
     */
    public static void shareNewAudio(Context context, File file,String mimeType,View view) {
        if(view==null){
            return;
        }
        if (((Activity) context).isFinishing()) {
            return;
        }


        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_fx_new, null);
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.po);
        popupWindow.setOutsideTouchable(true);

        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        TextView tv_fx_wx = (TextView) contentView.findViewById(R.id.tv_fx_wx);
        TextView tv_fx_q = (TextView) contentView.findViewById(R.id.tv_fx_q);
        TextView tv_fx_qq = (TextView) contentView.findViewById(R.id.tv_fx_qq);
        TextView tv_fx_more = (TextView) contentView.findViewById(R.id.tv_fx_more);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                lp.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(lp);
            }
        });

        tv_fx_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();


                if (wxAPI == null) {
                    // CommonConst.appid is turned into a String by concatenating it with an empty
                    // string.
                    wxAPI = WXAPIFactory.createWXAPI(context, ""+ CommonConst.appid, true);
                    wxAPI.registerApp(""+CommonConst.appid);
                }

                WXFileObject fileObj = new WXFileObject();
                fileObj.setContentLengthLimit(500*1024*1024);
                // 设置文件路径
                fileObj.setFilePath(file.getAbsolutePath());
                fileObj.filePath = file.getAbsolutePath();
                // 初始化文件的WXMediaMessage
                WXMediaMessage msg = new WXMediaMessage(fileObj);
                msg.mediaObject = fileObj;
                String fileName = new File(file.getPath()).getName();
                msg.title = fileName;
                // 构造一个req
                // transaction 用做request的唯一性表示
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;
                // 调用api接口发送数据到微信
                wxAPI.sendReq(req);

            }
        });
        tv_fx_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                shareFileToQQ(context, file.getAbsolutePath());
            }
        });
        tv_fx_q.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        tv_fx_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                shareAudio(context, file,mimeType);
            }
        });
    }
    /**
     * Sends file through the system chooser as a FileProvider content URI typed with mime. When
     * file does not exist it only shows a short toast.
     */
    public static void shareAudio(Context context, File file,String mime) {
        if (file.exists()) {
            Intent share = new Intent(Intent.ACTION_SEND);

            Uri uri = Uri.fromFile(file);

            try {
                URLDecoder.decode(uri.toString(),"UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // getUriForFile throws IllegalArgumentException when the file lies outside the paths
            // configured for that provider.
            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file));
            share.setType(mime);//此处可发送多种文件
            context.startActivity(Intent.createChooser(share, "分享到："));
        } else {
            Toast.makeText(context, "文件不存在", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Launches a fixed activity in the com.tencent.mobileqq package directly, with no chooser. A
     * missing file does nothing, and the MIME type is derived from the file path.
     */
    private static void shareFileToQQ(Context context,String path){
        File audiofile=new File(path);
        if (audiofile.exists()) {
            Intent share = new Intent(Intent.ACTION_SEND);
            Uri uri;

            if (Build.VERSION.SDK_INT >= 24) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", audiofile);
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                share.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(audiofile);
            }
            share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            share.setType(com.zenbetro.filepicker.util.FileUtils.getMimeType(audiofile.getPath()));
            // If that package or activity is not installed, startActivity throws
            // ActivityNotFoundException, and nothing here catches it.
            share.setClassName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");

            share.putExtra(Intent.EXTRA_STREAM, uri);
            context.startActivity(share);
        }
    }
    /**
     * Joins filePath and fileName directly, so filePath needs a trailing separator. Errors are
     * only printed, and the File is returned whether or not creation succeeded.
     */
    public static File makeFilePath(String filePath, String fileName) {
        File file = null;
        makeRootDirectory(filePath);
        try {
            file = new File(filePath + fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }
    /**
     * mkdir creates only the last folder level. When a parent is missing the folder stays absent,
     * no error is raised, and the boolean result is not checked.
     */
    public static void makeRootDirectory(String filePath) {
        File file = null;
        try {
            file = new File(filePath);
            if (!file.exists()) {
                file.mkdir();
            }
        } catch (Exception e) {
            Log.i("error:", e + "");
        }
    }
    /**
     * Shares the file at paths through the chooser with the type derived from its name. A failed chooser
     * launch is only printed.
     */
    public static void shareMsg(Context context, String paths) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        System.out.println("---flg------分享文件"+ paths);
        intent.putExtra(Intent.EXTRA_STREAM,FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(paths)) );
        intent.setType(com.zenbetro.filepicker.util.FileUtils.getMimeType(paths));
        try {
            System.out.println("---flg------分享文件"+ paths);
            context.startActivity(Intent.createChooser(intent, "分享文件"));
        } catch (Exception e) {
            System.out.println("---flg------"+e.toString());
        }
    }

    public static void shareMsg(Context activity, File docInfo) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra(Intent.EXTRA_STREAM,FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", docInfo) );
        intent.setType("image/*");
        try {
            activity.startActivity(Intent.createChooser(intent, "分享文件"));
        } catch (Exception e) {
        }
    }

    /**
     * On a new thread, downloads the image at url, saves it as Share.png in the share folder and
     * shares it as an image. A null download ends the thread with no feedback, and save errors are
     * only printed. The chooser is started from that worker thread.
     */
    public static void ShareApp(final Activity activity, final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bm = GetImageInputStream(url);
                    if (bm == null) {
                        return;
                    }
                    File file = saveFile(bm, "Share.png");
                    shareMsg(activity, file);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Only starts the work. returnBitMap downloads the thumbnail at url in the background, and
     * mHandler sends the WeChat request later. The bitmap stored here is whatever returnBitMap
     * returns at once, which can be from an earlier call or null.
     */
    public static void shareWxUrl(Context context, String appid, String shareUrl, String url, String title, String desc) {
        if (wxAPI == null) {
            wxAPI = WXAPIFactory.createWXAPI(context, appid, true);
            wxAPI.registerApp(appid);
        }
        bitmap = returnBitMap(shareUrl, url, title, desc);
    }

    /**
     * Bound to the Looper of the thread that first initializes ShareUtils. Handles what == 1 from
     * returnBitMap and reads the thumbnail carried in the message, sending none when it is
     * missing.
     */
    private static Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                ParamBean params = (ParamBean) msg.obj;
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = params.getShareUrl();
                WXMediaMessage msg2 = new WXMediaMessage(webpage);
                msg2.title = params.getTitle();
                msg2.description = params.getDesc();
                if (params.thumb != null) {
                    msg2.thumbData = getThumbData(params.thumb);
                }
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg2;
                req.scene = SendMessageToWX.Req.WXSceneSession;
                wxAPI.sendReq(req);
            }
        }
    };

    /**
     * Returns right after starting the thread, so the result is the static bitmap as it stands at
     * that moment, not this call's download. The thread posts one what == 1 message holding
     * shareUrl, title, desc and the decoded thumbnail. A malformed URL or an IO error ends the
     * thread without posting, so nothing is shared.
     */
    public static Bitmap returnBitMap(final String shareUrl, final String param, final String title, final String desc) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL myFileUrl = null;
                try {
                    myFileUrl = new URL(param);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    return;
                }
                try {
                    HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    // decodeStream returns null for data it cannot decode, and the message is
                    // still posted in that case.
                    Bitmap thumb = BitmapFactory.decodeStream(is);
                    bitmap = thumb;
                    is.close();
                    ParamBean paramBean = new ParamBean();
                    paramBean.thumb = thumb;
                    paramBean.setTitle(title);
                    paramBean.setDesc(desc);
                    paramBean.setShareUrl(shareUrl);
                    Message msg = new Message();
                    msg.obj = paramBean;
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        return bitmap;
    }

    /**
     * Fits the bitmap under IMAGE_SIZE in two stages: first lower JPEG quality, then halve the
     * dimensions. The first loop re-encodes at 100, 100 again, 90, and so on down to 20, leaving
     * options at 10 if the result is still too large. The second loop then halves the size, for
     * example 1000x800 to 500x400 to 250x200, and stops once width or height reaches 1 even if
     * still over the limit. The input bitmap is recycled, so callers must not draw it afterwards.
     */
    private static byte[] getThumbData(Bitmap bmp) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        //首先设置压缩的级别是100，即不压缩，然后将该bitmap放到output中
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
        int options = 100;
//通过循环写入，直到输出的大小在32kb之内或质量降到10
        while (output.toByteArray().length > IMAGE_SIZE && options != 10) {
            output.reset(); //清空output
//然后将当前的bmpk值以质量压缩到output中
            bmp.compress(Bitmap.CompressFormat.JPEG, options, output); //这里压缩options%
            options -= 10;
        }
        Bitmap scaled = bmp;
        while (output.toByteArray().length > IMAGE_SIZE && scaled.getWidth() > 1 && scaled.getHeight() > 1) {
            Bitmap smaller = Bitmap.createScaledBitmap(scaled, scaled.getWidth() / 2, scaled.getHeight() / 2, true);
            if (scaled != bmp) {
                scaled.recycle();
            }
            scaled = smaller;
            output.reset();
            // The scaling loop runs only when the first loop ended with options at 10, so this
            // quality is always 20.
            scaled.compress(Bitmap.CompressFormat.JPEG, options + 10, output);
        }
        if (scaled != bmp) {
            scaled.recycle();
        }
        bmp.recycle();
//最后，输出字节数组
        byte[] result = output.toByteArray();
        try {
//关闭output对象
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Creates the share folder (one level) if absent and overwrites path + filename with a JPEG at
     * quality 80, whatever the filename's extension. IO errors propagate to the caller.
     */
    public static File saveFile(Bitmap bm, String filename) throws IOException {
        String path = com.dravotra.utils.FileUtils.getAppPath("audio2Text/shareFile");
        File FilePath = new File(path);
        if (!FilePath.exists()) {
            FilePath.mkdir();
        }
        File myCaptureFile = new File(path + filename);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
        bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        bos.flush();
        bos.close();
        return myCaptureFile;

    }

    /**
     * Returns the decoded image, or null when the URL is bad, the connection fails (6000 ms
     * connect limit) or the data cannot be decoded. Errors are only printed.
     */
    public static Bitmap GetImageInputStream(String imageurl) {
        URL url = null;
        HttpURLConnection connection = null;
        Bitmap bitmap = null;
        try {
            url = new URL(imageurl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(6000);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            InputStream in = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Carries the share values from the download thread to mHandler in Message.obj. thumb has no
     * accessor; the enclosing class sets and reads it directly.
     */
    static class ParamBean {
        private String shareUrl;
        private String title;
        private String desc;
        private Bitmap thumb;

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
