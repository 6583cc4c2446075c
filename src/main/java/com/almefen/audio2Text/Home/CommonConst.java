/*
 * Keeps app-wide mutable settings as static fields (recording and recognition limits, tip texts,
 * permission-denied messages) and manages the app's saved list of audio records. The helpers share
 * one list, FileView.fileBeanList, which the shown code stores under the cache key "speechdata"
 * through dataCacheUtils. Each helper loads that list from the cache on first use. If loading
 * returns null, it falls back to an empty ArrayList. Then it reads or changes the list. The
 * helpers that change it write the whole list back afterwards, so the cache matches memory once
 * each of them returns.
 */
package com.almefen.audio2Text.Home;

import android.content.Context;
import android.os.Environment;

import com.almefen.audio2Text.Bean.FileBean;
import com.almefen.audio2Text.File.FileView;
import com.almefen.audio2Text.Utils.dataCacheUtils;
import com.almefen.audio2Text.clip.FileUtils;

import java.io.File;
import java.util.ArrayList;

public class CommonConst {
    public static int projectId = 0;
    public static int appid = 0;
    /**
     * Built from the external storage root when the class is initialised, so it is fixed for the
     * life of the process.
     */
    public static String recordApp = Environment.getExternalStorageDirectory() + "/audio2Text/example";
    public static String PermiOnce = "homefunction";
    public static String PermiCameraOnce = "homecamerfunction";
    public static String config = "0";

    public static String secretId = "0";
    public static String secretKey = "0";
    public static String dir = "";
    public static String endpoint = "";
    public static String bucket = "";
    public static String domain = "";
    public static String allEndPoint = "";

    public static String accessKeyId = "";
    public static String accessKeySecret = "";
    public static String bdAppId = "";
    public static String bdAppKey = "";
    public static String bdAppSecret = "";
    public static String token = "";
    public static String failCode = "无效音频";
    public static boolean isVip = false;//是否是会员
    public static final String VIP = "VIP";
    public static String tipRecord = "提示信息";
    public static String tipTranslate = "提示信息";
    public static String tipFile = "提示信息";
    public static String tipAsr = "提示信息";
    public static int maxRecordLen = 15;//免费版录音时长
    public static int maxAsrTranslateNum = 5;//同时转写数,免费用户
    public static String asrFileFreeLen;//免费文件长度
    public static String asrFileFreeSize;//免费文件大小
    public static String asrSpeakFreeLen;//免费实时语音识别长度
    public static String asrFileVipLen;//vip文件长度
    public static String asrFileVipSize;//vip文件大小
    public static String asrSpeakVipLen;//vip实时语音识别长度
    public static String recordMaxTimeLimit;  // 整个应用时长限制
    public static String recordMaxSpaceLimit; // 整个应用大小限制
    public static int maxAsrFileLen = 2;//免费文件长度 分钟
    public static int maxAsrFileSize = 10;//免费文件大小 mb
    public static int maxAsrSpeakLen = 1;//免费实时语音识别长度 分钟
    public static int vipAsrFileLen = 126;//vip单文件长度 分钟
    public static int vipAsrFileSize = 310;//vip单文件大小 mb
    public static int vipAsrSpeakLen = 120;//vip实时语音识别长度 分钟
    public static int vipAsrTranslateLen = 1;//vip同时转写数
    public static String tipAsrFreeLimit = "免费版最大支持1分钟录制，请登录购买时长套餐包！";
    public static String tipAsrVipLimit = "已超过最大录制时间，请退出重新录制！";
    public static String camre = "您已拒绝录音权限，无法使用此功能！\n请手动开启【设置>系统权限】或联系客服！";
    public static String trong = "您已拒绝存储权限，无法使用此功能！\n请手动开启【设置>系统权限】或联系客服！";
    public static String asrEngine ="";//asr 引擎
    /**
     * 扫描音频文件，并将其记录到本app的音频列表中保存
     */
    public static void keepAudio(Context context, String path, String name) {
        if (FileView.fileBeanList == null) {
            FileView.fileBeanList = dataCacheUtils.loadListCache(context, "speechdata");
        }
        if (FileView.fileBeanList == null) {
            FileView.fileBeanList = new ArrayList<>();
        }
        FileUtils.scanFile(path);
        // The record is always built fresh, so when the path was already listed, whatever was
        // stored for it before (such as a transcription result) is replaced by these defaults
        // rather than merged.
        FileBean fileBean = new FileBean(path, name, "2", "", false, "", "", "", "", 0, 0, 0, 0, 0, false,"","");
        // A path that is already in the list has its entry replaced, so it is listed only once.
        int index = dataCacheUtils.indexOfListCache(FileView.fileBeanList, new File(path));
        if (index == -1) {
            FileView.fileBeanList.add(fileBean);
        } else {
            FileView.fileBeanList.set(index, fileBean);
        }
        // Saving the whole list here is what makes the added or replaced entry survive a restart.
        dataCacheUtils.saveListCache(context, FileView.fileBeanList, "speechdata");
    }

    /**
     * 查找指定音频，判断有无保存的转写结果
     * 如果之前有保存过，就把保存的数据取出来，否则返回新建的数据。
     */
    public static FileBean getFromPath(Context context, String path) {
        FileBean mfile = null;
        if (FileView.fileBeanList == null) {
            FileView.fileBeanList = dataCacheUtils.loadListCache(context, "speechdata");
        }
        if (FileView.fileBeanList == null) {
            FileView.fileBeanList = new ArrayList<>();
        }
        // A path not found in the list gets a new record that is not added or saved; the caller
        // has to pass it to insertOrReplace to keep it.
        if (dataCacheUtils.indexOfListCache(FileView.fileBeanList, new File(path)) == -1) {
            mfile = new FileBean(path, "", "0", "", false,"","","","",0,0,0,0,0,false,"","");
            return mfile;
        } else {
            // The match is by exact path string and the loop has no break, so if several entries
            // share the path, the last one is returned.
            for (FileBean file : FileView.fileBeanList) {
                if (file.getPath().equals(path)) {
                    mfile = file;
                }
            }
        }
        return mfile;
    }

    /**
     * 删除 音频，并未删除本地存储，只是删除了保存的列表数据
     */
    public static void del(Context context, File file) {
        if (FileView.fileBeanList == null) {
            FileView.fileBeanList = dataCacheUtils.loadListCache(context, "speechdata");
        }
        if (FileView.fileBeanList == null) {
            FileView.fileBeanList = new ArrayList<>();
        }
        // A null file skips the removal, but the list is still loaded and saved.
        if (file != null) {
            int index = dataCacheUtils.indexOfListCache(FileView.fileBeanList, file);
            if (index >= 0) {
                // Only the single entry at the found index is removed; the audio file on disk is
                // left as it is.
                FileView.fileBeanList.remove(index);
            }
        }
        dataCacheUtils.saveListCache(context, FileView.fileBeanList, "speechdata");
    }

    /**
     * 获取历史音频数据集合
     */
    public static ArrayList<FileBean> getAllFile(Context context) {
        if (FileView.fileBeanList == null) {
            FileView.fileBeanList = dataCacheUtils.loadListCache(context, "speechdata");
        }
        if (FileView.fileBeanList == null) {
            FileView.fileBeanList = new ArrayList<>();
        }
        // Returns the shared list itself, so a caller's changes show up in every helper here but
        // are not written to the cache until a saving helper runs.
        return FileView.fileBeanList;
    }
    /**
     * 插入到列表，或是更新数据。
     */
    public static void insertOrReplace(Context  context,FileBean fileBean) {
        if (FileView.fileBeanList == null) {
            FileView.fileBeanList = dataCacheUtils.loadListCache(context, "speechdata");
        }
        if (FileView.fileBeanList == null) {
            FileView.fileBeanList = new ArrayList<>();
        }
        // Whether the record is already present is decided by FileBean's own equality. Where it
        // goes is then found by its path, and the record at that position is overwritten.
        if (FileView.fileBeanList.contains(fileBean)) {
            File file = new File(fileBean.getPath());
            int index = dataCacheUtils.indexOfListCache(FileView.fileBeanList, file);
            FileView.fileBeanList.set(index, fileBean);
        } else {
            FileView.fileBeanList.add(fileBean);
        }
        dataCacheUtils.saveListCache(context, FileView.fileBeanList, "speechdata");
    }
    /**
     * Does the same lookup as getFromPath: it returns the stored record for the path, or a new
     * record that is not saved.
     */
    public static FileBean doFromPath(Context context, String path) {
        FileBean mfile = null;
        if (FileView.fileBeanList == null) {
            FileView.fileBeanList = dataCacheUtils.loadListCache(context, "speechdata");
        }
        if (FileView.fileBeanList == null) {
            FileView.fileBeanList = new ArrayList<>();
        }
        if (dataCacheUtils.indexOfListCache(FileView.fileBeanList, new File(path)) == -1) {
            mfile = new FileBean(path, "", "0", "", false,"","","","",0,0,0,0,0,false,"","");
            return mfile;
        } else {
            for (FileBean file : FileView.fileBeanList) {
                if (file.getPath().equals(path)) {
                    mfile = file;
                }
            }
        }
        return mfile;
    }
}
