package com.almefen.audio2Text.Utils;

import android.content.Context;
import android.util.Base64;

import com.almefen.audio2Text.Home.CommonConst;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * Uploads a file to the OSS bucket: an HTTP PUT of its bytes to endpoint/bucket/objectKey, signed
 * with the access key (and the STS token in CommonConst.token when there is one). The object is
 * addressed path-style on the endpoint, so the bound domain and the "all" endpoint are not needed.
 */
public class OssUploadUtil {

    public interface OssComplete {
        /**
         * Percent of the file sent so far, 0..100.
         */
        void UpProgress(double percent);

        /**
         * The upload finished; url is where the stored file can be fetched.
         */
        void UpComplete(String url);

        void UpFailure(String msg);
    }

    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String endpoint;
    private final String accessKeyId;
    private final String accessKeySecret;
    private final String bucket;

    private OssUploadUtil(String endpoint, String accessKeyId, String accessKeySecret, String bucket) {
        // As the OSS SDK does, an endpoint given without a scheme is taken as http.
        this.endpoint = endpoint.contains("://") ? endpoint : "http://" + endpoint;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.bucket = bucket;
    }

    public static OssUploadUtil initData(Context context, String domain, String endpoint, String accessKeyId,
                                         String accessKeySecret, String bucket, String allEndPoint) {
        return new OssUploadUtil(endpoint, accessKeyId, accessKeySecret, bucket);
    }

    /**
     * Uploads localPath under dir (null for the bucket root), named by the file's key
     * (MD5Util.getFileUn) and extension. Runs on the calling thread, which must not be the main
     * one; the callbacks come on it too.
     */
    public void upImage(String dir, String localPath, OssComplete complete) {
        final File file = new File(localPath);
        String objectKey = (dir == null || dir.isEmpty() ? "" : dir.endsWith("/") ? dir : dir + "/")
                + MD5Util.getFileUn(file) + FileUtils.getFileEnd(localPath);
        String url = endpoint.replaceAll("/+$", "") + "/" + bucket + "/" + objectKey;

        String date = httpDate();
        String token = CommonConst.token;
        boolean hasToken = token != null && !token.isEmpty();
        String toSign = "PUT\n\n" + OCTET_STREAM + "\n" + date + "\n"
                + (hasToken ? "x-oss-security-token:" + token + "\n" : "")
                + "/" + bucket + "/" + objectKey;
        Request.Builder request = new Request.Builder()
                .url(url)
                .header("Date", date)
                .header("Authorization", "OSS " + accessKeyId + ":" + sign(toSign))
                .put(new ProgressBody(file, complete));
        if (hasToken) {
            request.header("x-oss-security-token", token);
        }
        try (Response response = CLIENT.newCall(request.build()).execute()) {
            if (response.isSuccessful()) {
                complete.UpComplete(url);
            } else {
                complete.UpFailure("上传失败（" + response.code() + " " + response.message() + "）");
            }
        } catch (IOException e) {
            complete.UpFailure("上传失败：" + e.getMessage());
        }
    }

    private String sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(accessKeySecret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String httpDate() {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date());
    }

    /**
     * The file as request body, reporting progress as it is written.
     */
    private static class ProgressBody extends RequestBody {
        private final File file;
        private final OssComplete complete;

        ProgressBody(File file, OssComplete complete) {
            this.file = file;
            this.complete = complete;
        }

        @Override
        public MediaType contentType() {
            return OCTET_STREAM;
        }

        @Override
        public long contentLength() {
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = file.length();
            long sent = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = new FileInputStream(file)) {
                int len;
                while ((len = in.read(buffer)) != -1) {
                    sink.write(buffer, 0, len);
                    sent += len;
                    complete.UpProgress(total == 0 ? 100 : sent * 100.0 / total);
                }
            }
        }
    }
}
