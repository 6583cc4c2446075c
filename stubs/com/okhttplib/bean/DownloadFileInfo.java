// Stand-in for okhttplib's DownloadFileInfo (com.okhttplib by zhousf, not served by any registry): one file to
// download, where to save it, its progress callback and its status.
package com.okhttplib.bean;

import com.okhttplib.callback.ProgressCallback;

public class DownloadFileInfo {
    private final String url;
    private final String saveFileName;
    private final ProgressCallback progressCallback;
    /** "INIT", "DOWNLOADING", "COMPLETED" or "FAILED". */
    private volatile String downloadStatus = "INIT";

    public DownloadFileInfo(String url, String saveFileName, ProgressCallback progressCallback) {
        this.url = url;
        this.saveFileName = saveFileName;
        this.progressCallback = progressCallback;
    }

    public String getUrl() {
        return url;
    }

    public String getSaveFileName() {
        return saveFileName;
    }

    public ProgressCallback getProgressCallback() {
        return progressCallback;
    }

    public String getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(String downloadStatus) {
        this.downloadStatus = downloadStatus;
    }
}
