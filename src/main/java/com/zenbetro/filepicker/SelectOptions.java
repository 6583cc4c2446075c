package com.zenbetro.filepicker;

/**
 * The options of the picker being shown. FilePicker's mchooseForBrowser() resets them to these
 * defaults before a caller sets its own.
 */
public class SelectOptions {
    /**
     * "2" join/mix, "3" transcode, "5" compress, "6" merge two: multi-pick with a selection bar.
     * Any other value returns the first tapped file.
     */
    public String type = "1";
    public int request_code;
    public boolean isShowMoreSelect = true;
    public boolean showAlbum;
    public boolean showwechat = true;
    public boolean showqq = true;
    public boolean showMore = true;
    public boolean showFileLib;
    public boolean showmultimedia = true;
    public String tipChoiceAlbum, tipChoiceWx, tipChoiceQq, tipChoiceMore, tipChoiceMedia;
    /**
     * Name endings to show, with or without the dot, e.g. {".wav", ".mp3"} or {"png", "jpg"}.
     */
    String[] fileTypes = new String[0];

    private static SelectOptions instance = new SelectOptions();

    public static SelectOptions getInstance() {
        return instance;
    }

    static SelectOptions getCleanInstance() {
        instance = new SelectOptions();
        return instance;
    }

    public String[] getFileTypes() {
        return fileTypes;
    }
}
