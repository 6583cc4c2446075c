/*
 * Translates text through a remote text-translation HTTP service using a cached access token, and
 * reports the joined result or an error through an OnTranslat listener. getFanyi reads the token
 * from CacheUtils. When no token is cached, or the service rejects it with code 110 or 111,
 * getTOken_Fnayi fetches a new one, stores it under "token_en1" and calls getFanyi again with the
 * same arguments. The text is split into chunks, each chunk is posted as its own request on a
 * worker thread, and the translations are concatenated in order.
 */
package com.almefen.audio2Text.Net;

import android.app.Activity;
import android.content.Context;

import com.dravotra.ui.baseActivity;
import com.zenbetro.filepicker.util.CacheUtils;
import com.zenbetro.filepicker.util.JsonUtil;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.Callback;
import com.almefen.audio2Text.Bean.AccessBaen;
import com.almefen.audio2Text.Bean.ParBean;
import com.almefen.audio2Text.Bean.YouDaoBean;
import com.almefen.audio2Text.Utils.ToastUtil;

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

public class BaidTranslate {


    /**
     * fm selects the split mode: false groups sentences into chunks of just over 100 characters,
     * and true sends each line of q as its own request.
     */
    public static void getFanyi(final Context context, final String q, final String from, final String to, final boolean fm, final OnTranslat tranlatOne) {
        String token_fanyi = CacheUtils.getString(context, "token_en1", null);
        if (token_fanyi == null) {
            // With no token, this call translates nothing itself; getTOken_Fnayi re-enters this
            // method once a token has been stored.
            getTOken_Fnayi(context, tranlatOne, q, from, to, fm);
            return;
        }

        // HttpURLConnection blocks, so the requests run here, and getData and getError are called
        // from this thread rather than the caller's.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // allList holds the chunks to send; allData holds one translated block per
                    // non-blank chunk, in request order.
                    List<String> allData = new ArrayList<>();
                    List<String> allList = new ArrayList<>();
                    if (!fm) {
                        // Line breaks become sentence ends, so the chunks carry no newlines of
                        // their own.
                        String newq = q.replaceAll("\n", "。");
                        int num = 0;
                        String oneQue = "";
                        String[] cons = newq.split("。");
                        for (int i = 0; i < cons.length; i++) {
                            if (fm) {
                                continue;
                            }
                            int length = cons[i].length();
                            num = num + length;
                            oneQue = oneQue + cons[i] + "。";
                            // A chunk closes once its running length passes 100, so sentences of
                            // 60 and 50 characters form one 110-character chunk; each sentence
                            // keeps its 。 separator.
                            if (num > 100) {
                                allList.add(oneQue);
                                oneQue = "";
                                num = 0;
                            }
                        }
                        // 保留最后不足100字的剩余部分
                        if (oneQue.length() > 0 && allList.size() > 0) {
                            // Because of the allList.size() check, text whose sentences never pass
                            // 100 characters leaves allList empty, and the fallback below sends
                            // the untouched q, newlines included. For example, sentences of 60, 50
                            // and 30 characters give a 110-character chunk plus a 30-character
                            // remainder, but sentences of 40 and 30 give no chunk.
                            allList.add(oneQue);
                        }
                    } else {
                        // Every line becomes its own chunk, even a blank one; blank chunks are
                        // skipped when sending.
                        String[] lins = q.split("\n");
                        for (int i = 0; i < lins.length; i++) {
                            allList.add(lins[i]);
                        }
                    }
                    // Ensures at least one chunk, for example when q consists only of newlines in
                    // line mode, since String.split drops trailing empty strings.
                    if (allList.size() == 0) {
                        allList = new ArrayList<>();
                        allList.add(q);
                    }
                    for (int i = 0; i < allList.size(); i++) {
                        // A chunk of only whitespace produces neither a request nor an entry in
                        // allData.
                        if (allList.get(i).trim().length() == 0) {
                            continue;
                        }
                        // Every chunk uses the token read at the start; a refreshed token only
                        // takes effect through the restart below.
                        String strUrl = "https://aip.baidubce.com/rpc/2.0/mt/texttrans/v1?access_token=" + token_fanyi;
                        URL url = new URL(strUrl);
                        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                        OutputStreamWriter osw = null;
                        BufferedReader bufferedReader = null;
                        String laststr;
                        try {
                            urlConnection.setDoInput(true);
                            urlConnection.setDoOutput(true);
                            urlConnection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                            urlConnection.setRequestMethod("POST");
                            // 连接，从url.openConnection()至此的配置必须要在connect之前完成
                            urlConnection.connect();

                            JSONObject jsonObj = new JSONObject();
                            jsonObj.put("from", from);
                            jsonObj.put("to", to);
                            jsonObj.put("q", allList.get(i));

                            osw = new OutputStreamWriter(urlConnection.getOutputStream(),
                                    "UTF-8");
                            String userName = jsonObj.toString();
                            osw.write(userName);
                            osw.flush();

                            // HttpURLConnection throws an IOException here on an HTTP error
                            // status, and the outer catch turns it into getError.
                            InputStream inputStream = urlConnection.getInputStream();
                            bufferedReader = new BufferedReader(
                                    new InputStreamReader(inputStream));
                            // Only the first line is read, so the reply's whole JSON must be on
                            // one line.
                            laststr = bufferedReader.readLine();
                        } finally {
                            if (osw != null) {
                                osw.close();
                            }
                            if (bufferedReader != null) {
                                bufferedReader.close();
                            }
                            // The streams are closed and the connection dropped even when writing
                            // or reading throws, before the exception reaches the outer catch.
                            urlConnection.disconnect();
                        }
                        ErrorVB errorVB = JsonUtil.parseJsonToBean(laststr, ErrorVB.class);
                        // Error codes 110 and 111 (invalid or expired token) restart the whole
                        // request from a fresh token with the original q, so chunks already
                        // translated in this run are discarded and nothing is delivered from this
                        // thread.
                        if (errorVB.getError_code() == 110 || errorVB.getError_code() == 111) {
                            getTOken_Fnayi(context, tranlatOne, q, from, to, fm);
                            return;
                        }
                        ErrorVB aceessERROR = JsonUtil.parseJsonToBean(laststr, ErrorVB.class);
                        // An error message is reported through getError and ends the run, so
                        // getData is not delivered as well.
                        if (aceessERROR.getError_msg() != null) {
                            tranlatOne.getError(laststr);
                            return;
                        }
                        YouDaoBean d = JsonUtil.parseJsonToBean(laststr, YouDaoBean.class);
                        if (d.getResult() != null) {
                            String temp = "";
                            // The segments of one chunk are joined with no separator, and the
                            // chunk ends with a blank line; for example, dst values "Hello." and
                            // "World." give "Hello.World.\n\n".
                            for (int a = 0; a < d.getResult().getTrans_result().size(); a++) {
                                String dst = d.getResult().getTrans_result().get(a).getDst();
                                temp = temp + dst;
                            }
                            temp = temp + "\n\n";
                            allData.add(temp);
                        } else {
                            // A reply with neither error_msg nor result still yields an entry, so
                            // the other chunks are still delivered.
                            allData.add("翻译error" + "\n\n");
                        }
                    }
                    // allData stays empty only when every chunk was blank, because each non-blank
                    // chunk either adds an entry or ends the run early.
                    if (allData.size() == 0) {
                        tranlatOne.getError("翻译error");

                    } else {
                        String tr = "";
                        for (int i = 0; i < allData.size(); i++) {
                            tr = tr + allData.get(i);
                        }
                        tranlatOne.getData(tr);
                    }
                } catch (Exception e) {
                    // Any exception from building, sending, reading or parsing a request ends the
                    // run here and discards the chunks already translated; the message passed on
                    // may be null.
                    e.printStackTrace();
                    String error = e.getMessage();
                    tranlatOne.getError(error);
                }
            }
        }).start();


    }

    /**
     * Maps the log_id, error_msg and error_code fields of a service reply; getFanyi reads
     * error_code to detect a rejected token and error_msg to detect any other error.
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
     * Posts a client-credentials grant, using the API key and secret stored in CacheUtils,
     * asynchronously, so this returns at once. A token in the reply triggers a retry of getFanyi
     * with the same arguments.
     */
    public static void getTOken_Fnayi(final Context context, final OnTranslat tranlatOne, final String q, final String from, final String to, final boolean fm) {
        String apiKey = CacheUtils.getString(context, "bdEnApiKey");
        String secretKey = CacheUtils.getString(context, "bdEnSecretKey");
        final HttpInfo info = HttpInfo.Builder().setUrl("https://aip.baidubce.com/oauth/2.0/token")
                .addParam("grant_type", "client_credentials")
                .addParam("client_id", apiKey)
                .addParam("client_secret", secretKey)
                .build();

        OkHttpUtil.getDefault(context).doPostAsync(info, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                String detail = info.getRetDetail();
                ParBean parBean = JsonUtil.parseJsonToBean(detail, ParBean.class);
                if (parBean.getAccess_token() != null) {
                    // The token is stored before getFanyi is called, so the re-entry finds it and
                    // does not come back here; on the 110/111 path this overwrites the rejected
                    // token.
                    CacheUtils.setString(context, "token_en1", parBean.getAccess_token());
                    getFanyi(context, q, from, to, fm, tranlatOne);
                } else {
                    tranlatOne.getError(detail);
                }
                // This check runs after either branch above, so a reply with no token that names
                // invalid_client both reports getError and closes loading with a toast.
                String detail1 = info.getRetDetail();
                AccessBaen aceessERROR = JsonUtil.parseJsonToBean(detail1, AccessBaen.class);
                if("invalid_client".equals(aceessERROR.getError())){
                    ((baseActivity)context).closeLoading();
                    ToastUtil.showToast("请求异常",(Activity) context);
                }
            }

            // The casts on both failure paths require context to be a baseActivity that is also an
            // Activity.
            @Override
            public void onFailure(HttpInfo info) throws IOException {
                ((baseActivity)context).closeLoading();
                ToastUtil.showToast("请求异常",(Activity) context);
                tranlatOne.getError(info.getRetDetail());
            }
        });
    }

    /**
     * getData receives all chunk translations concatenated; getError receives a raw service reply,
     * an exception message or a fixed message.
     */
    public interface OnTranslat {
        void getData(String data);

        void getError(String error);
    }

}
