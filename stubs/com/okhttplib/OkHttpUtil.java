// Stand-in for okhttplib's OkHttpUtil (com.okhttplib by zhousf, not served by any registry), over okhttp3: GET with
// the params in the query, POST with a form or JSON body, file downloads with progress; answers on the main thread.
package com.okhttplib;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.okhttplib.bean.DownloadFileInfo;
import com.okhttplib.callback.BaseCallback;
import com.okhttplib.callback.Callback;
import com.okhttplib.callback.ProgressCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpUtil {
    private static final String TAG = "OkHttpUtil";
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    /**
     * Setting: a request whose URL host is a key goes to the mapped base instead (its scheme, host and port; path
     * and query kept), e.g. "aip.baidubce.com" -> "http://127.0.0.1:<port>".
     */
    public static final Map<String, String> hostMap = new HashMap<>();

    private static OkHttpClient defaultClient;

    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OkHttpUtil(OkHttpClient client) {
        this.client = client;
    }

    /** context: the caller (the library tags its requests with it). */
    public static synchronized OkHttpUtil getDefault(Context context) {
        if (defaultClient == null) {
            defaultClient = new OkHttpClient();
        }
        return new OkHttpUtil(defaultClient);
    }

    public static Builder Builder() {
        return new Builder();
    }

    private static HttpUrl target(String url) {
        HttpUrl httpUrl = HttpUrl.get(url);
        String base = hostMap.get(httpUrl.host());
        if (base == null) {
            return httpUrl;
        }
        HttpUrl to = HttpUrl.get(base);
        return httpUrl.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
    }

    /** A param without a value (e.g. no token yet) is sent empty. */
    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    public void doGetAsync(HttpInfo info, BaseCallback callback) {
        HttpUrl.Builder url = target(info.url).newBuilder();
        for (Map.Entry<String, String> param : info.params.entrySet()) {
            url.addQueryParameter(param.getKey(), orEmpty(param.getValue()));
        }
        enqueue(request(info).url(url.build()).get().build(), info, callback);
    }

    public void doPostAsync(HttpInfo info, BaseCallback callback) {
        RequestBody body;
        if (info.paramJson != null) {
            body = RequestBody.create(JSON, info.paramJson);
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : info.params.entrySet()) {
                form.add(param.getKey(), orEmpty(param.getValue()));
            }
            body = form.build();
        }
        enqueue(request(info).url(target(info.url)).post(body).build(), info, callback);
    }

    private static Request.Builder request(HttpInfo info) {
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> head : info.heads.entrySet()) {
            builder.header(head.getKey(), head.getValue());
        }
        return builder;
    }

    private void enqueue(Request request, final HttpInfo info, final BaseCallback callback) {
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answer(info, callback, false, e.toString(), null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    answer(info, callback, response.isSuccessful(), response.body().string(), response);
                } catch (IOException e) {
                    answer(info, callback, false, e.toString(), response);
                }
            }
        });
    }

    private void answer(final HttpInfo info, final BaseCallback callback, final boolean ok, final String detail, final Response response) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                info.setResult(ok, detail, response);
                if (!(callback instanceof Callback)) {
                    return;
                }
                try {
                    if (ok) {
                        ((Callback) callback).onSuccess(info);
                    } else {
                        ((Callback) callback).onFailure(info);
                    }
                } catch (IOException e) {
                    Log.e(TAG, "callback failed", e);
                }
            }
        });
    }

    /**
     * Downloads each file of info into "okHttp_download" on the external storage (where the app keeps its files and
     * its FileProvider reaches), reporting to the file's ProgressCallback.
     */
    public void doDownloadFileAsync(final HttpInfo info) {
        File dir = new File(Environment.getExternalStorageDirectory(), "okHttp_download");
        for (final DownloadFileInfo fileInfo : info.downloadFiles) {
            final File file = new File(dir, fileInfo.getSaveFileName());
            fileInfo.setDownloadStatus("DOWNLOADING");
            client.newCall(new Request.Builder().url(target(fileInfo.getUrl())).get().build()).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    finish(info, fileInfo, file, false, e.toString(), null);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    if (!response.isSuccessful()) {
                        response.close();
                        finish(info, fileInfo, file, false, "HTTP " + response.code() + " " + response.message(), response);
                        return;
                    }
                    try {
                        save(response.body(), file, fileInfo.getProgressCallback());
                        finish(info, fileInfo, file, true, file.getAbsolutePath(), response);
                    } catch (IOException e) {
                        finish(info, fileInfo, file, false, e.toString(), response);
                    }
                }
            });
        }
    }

    private void save(ResponseBody body, File file, final ProgressCallback callback) throws IOException {
        final long total = body.contentLength();
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        long written = 0;
        int lastPercent = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                written += n;
                int percent = total > 0 ? (int) (written * 100 / total) : 0;
                if (percent != lastPercent) {
                    lastPercent = percent;
                    progress(callback, percent, written, total, false);
                }
            }
        }
        progress(callback, 100, written, total > 0 ? total : written, true);
    }

    private void progress(final ProgressCallback callback, final int percent, final long written, final long total, final boolean done) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onProgressMain(percent, written, total, done);
            }
        });
    }

    private void finish(final HttpInfo info, final DownloadFileInfo fileInfo, final File file, final boolean ok, final String detail, final Response response) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                fileInfo.setDownloadStatus(ok ? "COMPLETED" : "FAILED");
                info.setResult(ok, detail, response);
                fileInfo.getProgressCallback().onResponseMain(file.getAbsolutePath(), info);
            }
        });
    }

    public static class Builder {
        private int readTimeout = 10;

        /** In seconds. */
        public Builder setReadTimeout(int seconds) {
            readTimeout = seconds;
            return this;
        }

        /** context: the caller (the library tags its requests with it). */
        public OkHttpUtil build(Context context) {
            return new OkHttpUtil(new OkHttpClient.Builder().readTimeout(readTimeout, TimeUnit.SECONDS).build());
        }
    }
}
