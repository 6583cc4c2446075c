// Stand-in for okhttplib's HttpInfo (com.okhttplib by zhousf, not served by any registry): a request's URL, params,
// heads, JSON body or download files, and after the call its outcome.
package com.okhttplib;

import com.okhttplib.bean.DownloadFileInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class HttpInfo {
    final String url;
    final Map<String, String> params;
    final Map<String, String> heads;
    final String paramJson;
    final List<DownloadFileInfo> downloadFiles;

    private volatile boolean successful;
    private volatile String retDetail;
    private volatile Response response;

    private HttpInfo(Builder builder) {
        url = builder.url;
        params = builder.params;
        heads = builder.heads;
        paramJson = builder.paramJson;
        downloadFiles = builder.downloadFiles;
    }

    public static Builder Builder() {
        return new Builder();
    }

    void setResult(boolean successful, String retDetail, Response response) {
        this.successful = successful;
        this.retDetail = retDetail;
        this.response = response;
    }

    public boolean isSuccessful() {
        return successful;
    }

    /** The response body; for a download the saved file's path; on failure the error. */
    public String getRetDetail() {
        return retDetail;
    }

    /** The HTTP response, or null when none came. */
    public Response getResponse() {
        return response;
    }

    public static class Builder {
        private String url;
        private final Map<String, String> params = new LinkedHashMap<>();
        private final Map<String, String> heads = new LinkedHashMap<>();
        private String paramJson;
        private final List<DownloadFileInfo> downloadFiles = new ArrayList<>();

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder addParam(String key, String value) {
            params.put(key, value);
            return this;
        }

        public Builder addHead(String key, String value) {
            heads.put(key, value);
            return this;
        }

        /** Sent as the POST body (application/json) in place of the params. */
        public Builder addParamJson(String json) {
            paramJson = json;
            return this;
        }

        public Builder addDownloadFile(DownloadFileInfo fileInfo) {
            downloadFiles.add(fileInfo);
            return this;
        }

        public HttpInfo build() {
            return new HttpInfo(this);
        }
    }
}
