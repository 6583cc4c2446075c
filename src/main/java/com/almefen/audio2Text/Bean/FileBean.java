/*
 * Holds the saved state for one file: its path, a timestamp read from disk, an identifier computed
 * from the file, status and info text, cloud flag and address, remarks, the shown original and
 * formatted text, and separate cursor and playback positions for those two views. It also keeps a
 * selection flag, tag text and sound/video paths. Both constructors read the file system and call
 * MD5Util.getFileUn with mainActivity.getMainActivity(), so constructing one does I/O and needs
 * that activity reachable; all other members are plain field access. The class is Serializable
 * with a fixed serialVersionUID, and the nested SignBean is an independent progress/time/text
 * record.
 */
package com.almefen.audio2Text.Bean;

import com.almefen.audio2Text.Utils.MD5Util;
import com.almefen.audio2Text.mainActivity;

import java.io.File;
import java.io.Serializable;

public class FileBean implements Serializable {
    /**
     *类路径文件路径
     */
    private String path;
    /**
     * Filled by both constructors from File.lastModified(), so it is milliseconds since the epoch,
     * or 0 when the path does not exist or cannot be read; setCreateTime can overwrite it.
     */
    private long createTime;
    /**
     * No constructor sets this field, so it stays 0 until setOldcreateTime is called.
     */
    private long oldcreateTime;
    private String lanugeType ="1";
    private String info;
    /**
     * Computed by MD5Util.getFileUn from the file at construction time; setPath does not recompute
     * it, so after a path change it still reflects the old file unless setFileUn is called.
     */
    private String fileUn;
    private String status;
    /**
     * Set independently of CloudUrl, so the flag and the address can disagree unless callers
     * update both together.
     */
    private boolean IsUpLoadCloud;//是否上传了云文件
    private String CloudUrl;//云地址
    private String Remarks;//备注
    private String showTranslateStr;//记录原文当前显示翻译
    private String showTranslateFmStr;//记录格式化
    /**
     * The formatted view and the plain text view each keep their own cursor and playback
     * positions, so restoring one view must read its own fields; all of them are 0 until set.
     */
    private  int FmStrLastCursorPosition;//上次格式化光标进度
    private  int FmStrLastMusicPosition;//上次格式化音乐进度
    private  int StrLastCursorPosition;//上次文本光标进度
    private int StrLastCursorLin;//上次文本光标行
    private  int StrLastMusicPosition;//上次文本音乐进度
    private boolean select;//文件是否为一选择中的
    /**
     * Static, so a single value is shared by every FileBean, and it is not written when an
     * instance is serialized.
     */
    public static int shortFlg=0;
    /**
     * Held as a String rather than as SignBean objects, which matters for serialization because
     * SignBean does not implement Serializable.
     */
    private String signBeanList;//文件标签内容
    /**
     * Two fields in one declaration: mSoundFile is filled only by the long constructor or
     * setmSoundFile, and videoPath only by the short constructor or setVideoPath, so the other
     * constructor leaves each one null.
     */
    private String mSoundFile,videoPath;//音频文件
    /**
     * Short form: besides videoPath it sets only the descriptive fields, so the positions stay 0,
     * select stays false, and signBeanList and mSoundFile stay null. A null path makes new File
     * throw NullPointerException, so no instance is produced.
     */
    public FileBean(String path, String info, String status, String lanugeType, boolean IsUpLoadCloud, String CloudUrl, String Remarks, String showTranslateStr, String showTranslateFmStr, String videoPath) {
        this.path = path;
        this.videoPath = videoPath;
        // Example: for a path that does not exist, lastModified returns 0, so createTime becomes 0
        // instead of the constructor failing.
        this.createTime = new File(path).lastModified();
        this.info = info;
        this.status = status;
        // Needs the file at this path and the activity returned by mainActivity.getMainActivity();
        // the value stored for a missing file is whatever MD5Util.getFileUn returns for it.
        this.fileUn =MD5Util.getFileUn(mainActivity.getMainActivity(),new File(path));
        this.lanugeType = lanugeType;
        this.IsUpLoadCloud = IsUpLoadCloud;
        this.CloudUrl = CloudUrl;
        this.Remarks = Remarks;
        this.showTranslateStr = showTranslateStr;
        this.showTranslateFmStr = showTranslateFmStr;
    }

    /**
     * Full form that restores every saved field in one call; createTime and fileUn are still
     * derived from the file rather than taken from arguments, so they describe the file as it is
     * at construction.
     */
    public FileBean(String path , String info, String status, String lanugeType,
                    boolean IsUpLoadCloud, String CloudUrl, String Remarks, String showTranslateStr,
                    String showTranslateFmStr, int FmStrLastCursorPosition, int FmStrLastMusicPosition,
                    int StrLastCursorPosition, int StrLastCursorLin, int StrLastMusicPosition, boolean select, String signBeanList, String mSoundFile) {
        this.path = path;
        this.createTime = new File(path).lastModified();
        this.info = info;
        this.status = status;
        this.fileUn =MD5Util.getFileUn(mainActivity.getMainActivity(),new File(path));
        this.lanugeType = lanugeType;
        this.IsUpLoadCloud = IsUpLoadCloud;
        this.CloudUrl = CloudUrl;
        this.Remarks = Remarks;
        this.showTranslateStr = showTranslateStr;
        this.showTranslateFmStr = showTranslateFmStr;
        this.FmStrLastCursorPosition = FmStrLastCursorPosition;
        this.FmStrLastMusicPosition = FmStrLastMusicPosition;
        this.StrLastCursorPosition = StrLastCursorPosition;
        this.StrLastCursorLin = StrLastCursorLin;
        this.StrLastMusicPosition = StrLastMusicPosition;
        this.select = select;
        this.signBeanList = signBeanList;
        this.mSoundFile = mSoundFile;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public boolean isUpLoadCloud() {
        return IsUpLoadCloud;
    }

    public void setUpLoadCloud(boolean upLoadCloud) {
        IsUpLoadCloud = upLoadCloud;
    }

    public String getCloudUrl() {
        return CloudUrl;
    }

    public void setCloudUrl(String cloudUrl) {
        CloudUrl = cloudUrl;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getShowTranslateStr() {
        return showTranslateStr;
    }

    public void setShowTranslateStr(String showTranslateStr) {
        this.showTranslateStr = showTranslateStr;
    }

    public String getShowTranslateFmStr() {
        return showTranslateFmStr;
    }

    public void setShowTranslateFmStr(String showTranslateFmStr) {
        this.showTranslateFmStr = showTranslateFmStr;
    }

    public int getFmStrLastCursorPosition() {
        return FmStrLastCursorPosition;
    }

    public void setFmStrLastCursorPosition(int fmStrLastCursorPosition) {
        FmStrLastCursorPosition = fmStrLastCursorPosition;
    }

    public int getFmStrLastMusicPosition() {
        return FmStrLastMusicPosition;
    }

    public void setFmStrLastMusicPosition(int fmStrLastMusicPosition) {
        FmStrLastMusicPosition = fmStrLastMusicPosition;
    }

    public int getStrLastCursorPosition() {
        return StrLastCursorPosition;
    }

    public void setStrLastCursorPosition(int strLastCursorPosition) {
        StrLastCursorPosition = strLastCursorPosition;
    }

    public int getStrLastCursorLin() {
        return StrLastCursorLin;
    }

    public void setStrLastCursorLin(int strLastCursorLin) {
        StrLastCursorLin = strLastCursorLin;
    }

    public int getStrLastMusicPosition() {
        return StrLastMusicPosition;
    }

    public void setStrLastMusicPosition(int strLastMusicPosition) {
        StrLastMusicPosition = strLastMusicPosition;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getSignBeanList() {
        return signBeanList;
    }

    public void setSignBeanList(String signBeanList) {
        this.signBeanList = signBeanList;
    }

    /**
     * Static nested, so it can be built without a FileBean; FileBean's own code never creates or
     * reads one.
     */
    public static class SignBean {
        private double signProgress;
        private String signTime;
        private String signStr;

        public SignBean(double signProgress, String signTime, String signStr) {
            this.signProgress = signProgress;
            this.signTime = signTime;
            this.signStr = signStr;
        }

        /**
         * Prints signTime without quotes and wraps signStr in single quotes, e.g.
         * SignBean{signProgress=0.5, signTime=t, signStr='x'}.
         */
        @Override
        public String toString() {
            return "SignBean{" +
                    "signProgress=" + signProgress +
                    ", signTime=" + signTime +
                    ", signStr='" + signStr + '\'' +
                    '}';
        }

        public double getSignProgress() {
            return signProgress;
        }

        public void setSignProgress(double signProgress) {
            this.signProgress = signProgress;
        }

        public String getSignTime() {
            return signTime;
        }

        public void setSignTime(String signTime) {
            this.signTime = signTime;
        }

        public String getSignStr() {
            return signStr;
        }

        public void setSignStr(String signStr) {
            this.signStr = signStr;
        }

    }

    public String getMSoundFile() {
        return mSoundFile;
    }

    public void setmSoundFile(String mSoundFile) {
        this.mSoundFile = mSoundFile;
    }

    public String getPath() {
        return path;
    }

    public void setLanugeType(String lanugeType) {
        this.lanugeType = lanugeType;
    }

    /**
     * Replaces only the path string; createTime and fileUn keep the values derived from the old
     * path.
     */
    public void setPath(String path) {
        this.path = path;
    }

    public String getLanugeType() {
        return lanugeType;
    }

    public long getOldcreateTime() {
        return oldcreateTime;
    }

    public void setOldcreateTime(long oldcreateTime) {
        this.oldcreateTime = oldcreateTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getFileUn() {
        return fileUn;
    }

    public void setFileUn(String fileUn) {
        this.fileUn = fileUn;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * Fixed serialization id; changing it would stop previously serialized FileBean objects from
     * being read back.
     */
    private static final long serialVersionUID = -42432395490L;
}
