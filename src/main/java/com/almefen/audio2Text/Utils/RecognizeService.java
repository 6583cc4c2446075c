/*
 * Gets OAuth client-credentials tokens from the remote token endpoint and uses them for text
 * translation or image OCR. funYi fetches a token and hands it to getFanyi, which blocks on a
 * worker thread, translates the text chunk by chunk and reports once through getData. getacc
 * fetches a token with a different cached key pair and passes it to getTextFanyi, whose OCR
 * response goes straight to the caller's OkHttp callback; getbaiduapi posts to the table OCR
 * endpoint with a token the caller already holds. The nested beans mirror the JSON shapes the
 * responses are parsed into.
 */
package com.almefen.audio2Text.Utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.baidu.speech.audio.MicrophoneServer;
import com.zenbetro.filepicker.util.CacheUtils;
import com.zenbetro.filepicker.util.JsonUtil;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.BaseCallback;
import com.okhttplib.callback.Callback;
import com.almefen.audio2Text.Bean.AccessBaen;
import com.almefen.audio2Text.Bean.ParBean;
import com.almefen.audio2Text.Bean.YouDaoBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RecognizeService {
    /**
     * Fetches an access token with the "appkey2"/"appsecret2" cached credentials, then translates
     * the trimmed text on a worker thread. A failed token request is logged and reported to
     * `call` through onErr.
     */
    public static void funYi(Context context, String text, getData call) {
        // These cached keys are a different pair from the "appkey"/"appsecret" used by getacc, so
        // translation and OCR can use separate credentials.
        String keyID = CacheUtils.getString(context, "appkey2");
        String apikey = CacheUtils.getString(context, "appsecret2");
        Log.e(MicrophoneServer.TAG, "funYi");
       // The grant type, client id and secret go as POST parameters; the token is read from the
       // response body in onSuccess.
       HttpInfo blavalue= HttpInfo.Builder().setUrl("https://aip.baidubce.com/oauth/2.0/token")
                .addParam("grant_type", "client_credentials")
                .addParam("client_id", keyID)
                .addParam("client_secret", apikey).build();
    OkHttpUtil.getDefault(context) .doPostAsync(blavalue, new Callback() {
        @Override
        public void onSuccess(HttpInfo info) throws IOException {
            Log.e("LLL", "token response received");
            // The token is pulled out of the raw response text. The input is trimmed only here,
            // before it is chunked in getFanyi.
            ParBean parBean = JsonUtil.parseJsonToBean(info.getRetDetail(), ParBean.class);
            String access_token = parBean.getAccess_token();
            getFanyi(context, access_token, text.trim(), call);
        }

        @Override
        public void onFailure(HttpInfo info) throws IOException {
            Log.e(MicrophoneServer.TAG, "onFailure: "+info.getResponse() );
            // The caller receives the raw response detail, not a parsed error message.
            call.onErr(info.getRetDetail());
        }
    });
    }

    /**
     * Runs all work on a new thread because the HttpURLConnection calls below block. The text is
     * cut into chunks of whole sentences, each chunk is posted to the translation endpoint in
     * turn, and the joined result is sent to call.data. Any error response, exception or
     * size-limit case goes to call.onErr instead. Both callbacks run on this worker thread, not on
     * the caller's thread.
     */
    private static void getFanyi(Context context, String access_token, String text, getData call) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Newlines are removed first, so only the Chinese full stop decides where
                    // chunks may break.
                    String s = text.replaceAll("\n", "");
                    // split drops the "。" delimiters and any trailing empty pieces, so each
                    // sentence gets its full stop back when it is joined.
                    String[] split = s.split("。");
                    // Counts the characters of the sentences in the current chunk. The full stops
                    // added back to the chunk are not counted.
                    int i1 = 0;

                    List<String> strings = new ArrayList<>();
                    List<String> dst = new ArrayList<>();
                    String s1 = "";
                    for (int i = 0; i < split.length; i++) {
                        i1 = i1 + split[i].length();

                        // Example: for "甲。乙", split gives ["甲","乙"]. The first piece gets its "。"
                        // back because i < length-1. The last piece gets one only if the original
                        // text ended with "。".
                        s1 = s1 + split[i] + (i < split.length - 1 || s.endsWith("。") ? "。" : "");
                        // A chunk is closed only after the count passes 100, and a sentence is
                        // never cut. For sentences of 60 and 50 characters, the count is 60 after
                        // the first and 110 after the second, so one chunk holds both sentences. A
                        // single long sentence can therefore make a chunk well over 100
                        // characters.
                        if (i1 > 100) {
                            strings.add(s1);
                            s1 = "";
                            i1 = 0;
                        }

                    }
                    // The tail that never passed 100 characters becomes the last chunk.
                    if (!s1.equals("")) {
                        strings.add(s1);
                    }
                    Log.e(MicrophoneServer.TAG, "run: "+ JsonUtil.beanToJson(strings));
                    // The list stays empty only when the text holds nothing but full stops and
                    // newlines, for example "" or "。". That case falls through to the
                    // single-request branch below.
                    if (strings.size() > 0) {
                        for (int i = 0; i < strings.size(); i++) {
                            String avalue = "https://aip.baidubce.com/rpc/2.0/mt/texttrans/v1?access_token=" + access_token;
                            // Each chunk gets its own connection, one after another, so dst keeps
                            // the chunks in their original order.
                            HttpURLConnection conn = (HttpURLConnection) new URL(avalue).openConnection();
                            conn.setDoInput(true);
                            conn.setDoOutput(true);
//                设置一个请求的属性，请求的数据类型是json
                            conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
//                通信方式为post
                            conn.setRequestMethod("POST");
//                管道连接输出
                            conn.connect();
                            // Both languages are set to "auto", so the service picks the source
                            // and target language itself. q carries the chunk text.
                            JSONObject o = new JSONObject();
                            o.put("from", "auto");
                            o.put("to", "auto");
                            o.put("q", strings.get(i));
                            OutputStreamWriter out = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
                            out.write(o.toString());
                            out.flush();
                            InputStream inputStream = conn.getInputStream();
//       接下来的：获取响应的输入流。接下来的就是常规的输入流操作了
                            BufferedReader streamReader = new BufferedReader(new InputStreamReader((inputStream)));
                            // Only the first line of the response is read, so parsing depends on
                            // the service returning single-line JSON.
                            String temp = streamReader.readLine();
                            out.close();
                            streamReader.close();
                            conn.disconnect();
                            // A response with error_msg stops the whole run. Chunks already
                            // translated are dropped, and the raw response is passed to onErr.
                            ErrorVB trainlate = JsonUtil.parseJsonToBean(temp, ErrorVB.class);
                            if (trainlate.getError_msg() != null) {
                                call.onErr(temp);
                                return;
                            }
                            // Each trans_result entry's dst is followed by a blank line. The chunk
                            // as a whole then gets another blank line before it goes into dst.
                            YouDaoBean youDaoBean = JsonUtil.parseJsonToBean(temp, YouDaoBean.class);
                            if (youDaoBean.getResult() != null) {

                                String fanyistr = "";
                                for (int j = 0; j < youDaoBean.getResult().getTrans_result().size(); j++) {
                                    if (j ==0) {
                                        Log.e(MicrophoneServer.TAG, "run: "+JsonUtil.beanToJson(youDaoBean.getResult() ));
                                    }
                                    fanyistr = fanyistr + youDaoBean.getResult().getTrans_result().get(j).getDst()+"\n\n";

                                }
                                dst.add(fanyistr + "\n\n");


                            } else {
                                Log.e(MicrophoneServer.TAG, "run: 1" );
                                // A chunk with no result gets placeholder error text instead, so
                                // the chunks after it are still translated and the output keeps
                                // its order.
                                dst.add("翻译error" + "\n\n");

                            }
                        }
                        if (dst.size() == 0) {
                            call.onErr("翻译error");
                            return;
                        }
                        // The chunk translations are joined in request order and delivered in a
                        // single data call.
                        String fy = "";
                        for (int i = 0; i < dst.size(); i++) {
                            fy = fy + dst.get(i);
                        }
                        call.data(fy);
                    } else if (text != null) {

                        // This single-request branch checks a 6000-character limit. The chunked
                        // branch above never checks it.
                        if (text.length() > 6000) {
                            call.onErr("单句超出最大翻译限制！");
                            return;
                        }

                        try {
                            String avalue = "https://aip.baidubce.com/rpc/2.0/mt/texttrans/v1?access_token=" + access_token;
                            HttpURLConnection conn = (HttpURLConnection) new URL(avalue).openConnection();
                            conn.setDoInput(true);
                            conn.setDoOutput(true);
//                设置一个请求的属性，请求的数据类型是json
                            conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
//                通信方式为post
                            conn.setRequestMethod("POST");
//                管道连接输出
                            conn.connect();
                            JSONObject o = new JSONObject();
                            o.put("from", "auto");
                            o.put("to", "auto");
                            o.put("q", text);
                            OutputStreamWriter out = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
                            out.write(o.toString());
                            out.flush();
                            InputStream inputStream = conn.getInputStream();
//       接下来的：获取响应的输入流。接下来的就是常规的输入流操作了
                            BufferedReader streamReader = new BufferedReader(new InputStreamReader((inputStream)));
                            String temp = streamReader.readLine();
                            out.close();
                            streamReader.close();
                            conn.disconnect();
                            // Unlike the chunked branch, this path skips the ErrorVB check. Any
                            // response without a result ends in the generic error text.
                            YouDaoBean youDaoBean = JsonUtil.parseJsonToBean(temp, YouDaoBean.class);
                            if (youDaoBean.getResult() != null) {
                                String fanyistr = "";
                                for (int j = 0; j < youDaoBean.getResult().getTrans_result().size(); j++) {
                                    if (j ==0) {
                                        Log.e(MicrophoneServer.TAG, "run: "+JsonUtil.beanToJson(youDaoBean.getResult() ));
                                    }
                                    fanyistr = fanyistr + youDaoBean.getResult().getTrans_result().get(j).getDst()+"\n\n";

                                }
                                call.data(fanyistr);

                            } else {
                                call.onErr("翻译error");
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                            // The exception message can be null, and it is passed on as is.
                            call.onErr(e.getMessage());
                        }
                    } else {
                        call.onErr("翻译error");
                    }
                } catch (Exception e) {
                    // Catches network and JSON failures from the chunked branch. It also catches
                    // an exception thrown by call.data itself, which would then be followed by an
                    // onErr call.
                    e.printStackTrace();
                    Log.e(MicrophoneServer.TAG, "run: "+e.getMessage() );
                    call.onErr(e.getMessage());
                }
            }
        }).start();
    }

    public static void getFanYi(String access_token, okhttp3.Callback callback) {

    }


    /**
     * Fetches a token with the "appkey"/"appsecret" cached pair and then runs general OCR on path.
     * Both the token failure and the OCR outcome end up in the same caller callback.
     */
    public static void getacc(Context context, String path, Callback onItemClickListener) {
        String keyID = CacheUtils.getString(context, "appkey");
        String apikey = CacheUtils.getString(context, "appsecret");
       HttpInfo  blahttp=HttpInfo.Builder().setUrl("https://aip.baidubce.com/oauth/2.0/token")
                .addParam("grant_type", "client_credentials")
                .addParam("client_id", keyID)
                .addParam("client_secret",apikey).build();

                OkHttpUtil.getDefault(context).doPostAsync(blahttp, new Callback() {
            @Override
            public void onSuccess(HttpInfo info1) throws IOException {
                ParBean parBean = JsonUtil.parseJsonToBean(info1.getRetDetail(), ParBean.class);
                // With no token in the response, no OCR request is made, and the response goes
                // to onItemClickListener.onFailure.
                if (parBean.getAccess_token() != null) {
                    getTextFanyi(context, parBean.getAccess_token(), path, onItemClickListener);
                } else {
                    onItemClickListener.onFailure(info1);
                }
                // The token response is parsed a second time, whether or not a token came back. If
                // the body has an "invalid_client" error, a toast is shown as well. That needs
                // context to be an Activity, or the cast throws.
                AccessBaen bean = JsonUtil.parseJsonToBean(info1.getRetDetail(), AccessBaen.class);
                if ("invalid_client".equals(bean.getError())) {
                    ToastUtil.showToast("请求异常",(Activity) context);
                }
            }

            @Override
            public void onFailure(HttpInfo info1) throws IOException {
                // Logs the HTTP status message of the failed token request before passing the
                // failure on.
                Log.e("111111111111111", info1.getResponse().message());
                onItemClickListener.onFailure(info1);
            }
        });
    }

    public interface ServiceListener {
        public void onResult(String result);
    }

    /**
     * Sends a base64 image to table OCR as a synchronous request with "excel" as the result type.
     * There is no token step here, so the caller must pass a valid access_token, and the raw
     * response goes to onItemClickListener.
     */
    public static void getbaiduapi(Context context, String access_token, String imageBase64, Callback onItemClickListener) {
       HttpInfo info= HttpInfo.Builder().setUrl("https://aip.baidubce.com/rest/2.0/solution/v1/form_ocr/request")
                .addParam("access_token", access_token).addParam("is_sync", "true").addParam("request_type", "excel")
                .addHead("Content-Type", "application/x-www-form-urlencoded")
                .addParam("image", imageBase64).build();
        OkHttpUtil.getDefault(context).doPostAsync(info,onItemClickListener);
    }


    /**
     * Runs general OCR with orientation, probability, paragraph and language detection switched
     * on. path is sent as the "image" form field exactly as given, and no file is read here.
     */
    public static void getTextFanyi(Context context, String access_token, String path, BaseCallback onItemClickListener) {
      HttpInfo bennhtp= HttpInfo.Builder().setUrl("https://aip.baidubce.com/rest/2.0/ocr/v1/general_basic").addHead("Content-Type", "application/x-www-form-urlencoded")
                .addParam("detect_direction", "true").addParam("probability", "true").addParam("paragraph", "true")
                .addParam("detect_language", "true")
                .addParam("access_token", access_token)
                .addParam("image", path)
                .build();
        OkHttpUtil.getDefault(context).doPostAsync(bennhtp,onItemClickListener);

    }

    /**
     * Mirrors a response with a log_id and a list of results, each holding only a request_id.
     */
    public static class infoBean {

        private long log_id;
        private List<ResultBean> result;

        public long getLog_id() {
            return log_id;
        }

        public void setLog_id(long log_id) {
            this.log_id = log_id;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public static class ResultBean {

            private String request_id;

            public String getRequest_id() {
                return request_id;
            }

            public void setRequest_id(String request_id) {
                this.request_id = request_id;
            }
        }
    }

    /**
     * Mirrors a response whose single result carries a return code, a message, the result data and
     * a percent value.
     */
    public static class bean {

        private long log_id;
        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        public long getLog_id() {
            return log_id;
        }

        public void setLog_id(long log_id) {
            this.log_id = log_id;
        }

        public static class ResultBean {

            private int ret_code;
            private String ret_msg;
            private String result_data;
            private int percent;

            public String getResult_data() {
                return result_data;
            }

            public void setResult_data(String result_data) {
                this.result_data = result_data;
            }

            public String getRet_msg() {
                return ret_msg;
            }

            public void setRet_msg(String ret_msg) {
                this.ret_msg = ret_msg;
            }

            public int getPercent() {
                return percent;
            }

            public void setPercent(int percent) {
                this.percent = percent;
            }

            public int getRet_code() {
                return ret_code;
            }

            public void setRet_code(int ret_code) {
                this.ret_code = ret_code;
            }
        }
    }

    /**
     * An error shape with code and message. As a non-static inner class, it can only be built
     * directly with an enclosing RecognizeService instance.
     */
    public class erroBean {

        private int error_code;
        private String error_msg;

        public int getError_code() {
            return error_code;
        }

        public void setError_code(int error_code) {
            this.error_code = error_code;
        }

        public String getError_msg() {
            return error_msg;
        }

        public void setError_msg(String error_msg) {
            this.error_msg = error_msg;
        }
    }

    /**
     * Adds log_id to the error code and message fields. Like erroBean, it is a non-static inner
     * class.
     */
    public class TabBean {

        private long log_id;
        private int error_code;
        private String error_msg;


        public long getLog_id() {
            return log_id;
        }

        public void setLog_id(long log_id) {
            this.log_id = log_id;
        }

        public int getError_code() {
            return error_code;
        }

        public void setError_code(int error_code) {
            this.error_code = error_code;
        }

        public String getError_msg() {
            return error_msg;
        }

        public void setError_msg(String error_msg) {
            this.error_msg = error_msg;
        }

    }

    /**
     * getFanyi parses each translation response into this type only to see whether error_msg is
     * set. It has no no-argument constructor.
     */
    public class ErrorVB {
        private long log_id;
        private String error_msg;
        private int error_code;

        public ErrorVB(long log_id, String error_msg, int error_code) {
            this.log_id = log_id;
            this.error_msg = error_msg;
            this.error_code = error_code;
        }

        public long getLog_id() {
            return log_id;
        }

        public void setLog_id(long log_id) {
            this.log_id = log_id;
        }

        public String getError_msg() {
            return error_msg;
        }

        public void setError_msg(String error_msg) {
            this.error_msg = error_msg;
        }

        public int getError_code() {
            return error_code;
        }

        public void setError_code(int error_code) {
            this.error_code = error_code;
        }
    }

    /**
     * Holds the same three fields as TabBean.
     */
    public class TabErrorBaen {

        private int error_code;
        private String error_msg;
        private long log_id;

        public long getLog_id() {
            return log_id;
        }

        public void setLog_id(long log_id) {
            this.log_id = log_id;
        }

        public int getError_code() {
            return error_code;
        }

        public void setError_code(int error_code) {
            this.error_code = error_code;
        }

        public String getError_msg() {
            return error_msg;
        }

        public void setError_msg(String error_msg) {
            this.error_msg = error_msg;
        }
    }

    /**
     * Callback used by funYi and getFanyi. data receives the joined translation. onErr receives a
     * raw response, an exception message or fixed error text.
     */
    public interface getData {
        void data(String str);

        void onErr(String str);
    }
}
