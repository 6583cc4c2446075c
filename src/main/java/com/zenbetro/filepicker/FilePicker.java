/*
 * Collects picker settings through a chain of calls on SelectCreator and launches
 * FileSelectActivity for a result. from wraps the activity, mchooseForBrowser starts a fresh
 * SelectOptions with tab tips read from CacheUtils, each setter writes one field of that options
 * object and returns the same creator, and start launches the activity with the stored request
 * code. Settings made after start do not affect that launch.
 */
package com.zenbetro.filepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zenbetro.filepicker.activity.FileSelectActivity;
import com.zenbetro.filepicker.util.CacheUtils;

/**
 * Entry of the picker: FilePicker.from(activity).mchooseForBrowser()...start(). The picked files
 * come back to the activity's onActivityResult as an ArrayList&lt;EssFile&gt; under
 * "extra_result_selection".
 */
public final class FilePicker {
    private final Activity mActivity;

    private FilePicker(Activity activity) {
        mActivity = activity;
    }

    public static FilePicker from(Activity activity) {
        return new FilePicker(activity);
    }

    /**
     * Starts from the default options; the tab tips come from the stored config.
     */
    public SelectCreator mchooseForBrowser() {
        SelectOptions options = SelectOptions.getCleanInstance();
        Context context = mActivity;
        // Each tip is "" when nothing is stored under its key.
        options.tipChoiceAlbum = CacheUtils.getString(context, "tipChoiceAlbum", "");
        options.tipChoiceWx = CacheUtils.getString(context, "tipChoiceWx", "");
        options.tipChoiceQq = CacheUtils.getString(context, "tipChoiceQq", "");
        options.tipChoiceMore = CacheUtils.getString(context, "tipChoiceMore", "");
        options.tipChoiceMedia = CacheUtils.getString(context, "tipChoiceMedia", "");
        return new SelectCreator(this, options);
    }

    /**
     * Holds the picker and the options object that all its setters change; instances are made only
     * by mchooseForBrowser.
     */
    public static final class SelectCreator {
        private final FilePicker filePicker;
        private final SelectOptions options;

        private SelectCreator(FilePicker filePicker, SelectOptions options) {
            this.filePicker = filePicker;
            this.options = options;
        }

        /**
         * Single or multi pick, and how many, follow from the type (see SelectOptions.type), so
         * isSingle() and setMaxCount() change nothing.
         */
        public SelectCreator isSingle() {
            return this;
        }

        public SelectCreator setMaxCount(int maxCount) {
            return this;
        }

        public SelectCreator setType(String type) {
            options.type = type;
            return this;
        }

        /**
         * A comma list, e.g. "mp3,aac" or ".wav,.mp3"; names are matched on their ending.
         */
        public SelectCreator setFileTypes(String fileTypes) {
            // Split on commas with no trimming, so "mp3, aac" yields "mp3" and " aac" with its
            // leading space.
            options.fileTypes = fileTypes.split(",");
            return this;
        }

        public SelectCreator setShowAlbum(boolean show) {
            options.showAlbum = show;
            return this;
        }

        public SelectCreator setShowFileLib(boolean show) {
            options.showFileLib = show;
            return this;
        }

        public SelectCreator setshowmultimedia(boolean show) {
            options.showmultimedia = show;
            return this;
        }

        public SelectCreator setShowMore(boolean show) {
            options.showMore = show;
            return this;
        }

        public SelectCreator setShowqq(boolean show) {
            options.showqq = show;
            return this;
        }

        public SelectCreator setShowwechat(boolean show) {
            options.showwechat = show;
            return this;
        }

        public SelectCreator setShowMoreSelect(boolean show) {
            options.isShowMoreSelect = show;
            return this;
        }

        public SelectCreator requestCode(int requestCode) {
            // The code handed to startActivityForResult in start, and so the one the activity's
            // onActivityResult receives.
            options.request_code = requestCode;
            return this;
        }

        public void start() {
            Activity activity = filePicker.mActivity;
            // The Intent carries no extras, so the settings in options do not travel with it.
            activity.startActivityForResult(new Intent(activity, FileSelectActivity.class), options.request_code);
        }
    }
}
