/*
 * Shows the text passed in the "content" extra in an editable box, translates it into a second box
 * on request, and copies either box to the clipboard. The view fields are filled by the generated
 * binder during ButterKnife.bind, and all clicks arrive in onViewClicked. Opening the screen also
 * sends a save request to the app server, whose reply can close the activity. A translate tap
 * starts two independent requests that both write etInput1, so the box ends with whichever result
 * is posted last.
 */
package com.almefen.audio2Text.VoiceFile;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravotra.app.AppNet;
import com.dravotra.ui.baseActivity;
import com.dravotra.utils.APKVersionCodeUtils;
import com.dravotra.utils.GetLoad;
import com.zenbetro.filepicker.util.JsonUtil;
import com.almefen.audio2Text.Bean.UserInfo;
import com.almefen.audio2Text.Bean.checkBean;
import com.almefen.audio2Text.Net.manage.NetManage;
import com.almefen.audio2Text.Net.translateBean;
import com.almefen.audio2Text.R;
import com.almefen.audio2Text.Utils.RecognizeService;
import com.almefen.audio2Text.Utils.ToastUtil;
import com.almefen.audio2Text.wxapi.GetDeviceId;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class TransferActivity extends baseActivity {



    /**
     * Assigned by TransferActivity$$ViewBinder; these are null before ButterKnife.bind runs.
     */
    LinearLayout llBack;
    EditText etInput;
    TextView translate;
    TextView tvCopy0;
    EditText etInput1;
    TextView tvCopy1;
    LinearLayout editFather1;
    LinearLayout editFather;
    private String path;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer);
        ButterKnife.bind(this);
        // Must come after bind, since etInput is null until then.
        etInput.setText(getIntent().getStringExtra("content"));

        // The screen is usable at once; save acts only on the reply, finishing the activity when
        // the server does not answer with code 200.
        save();

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.translate:
                // Reveals the output area before any result comes back.
                editFather1.setVisibility(View.VISIBLE);
                // The loading indicator is closed by both callbacks of funYi, not by the HTTP
                // request below.
                showLoading();
                RecognizeService.funYi(this, etInput.getText().toString(), new RecognizeService.getData() {
                    @Override
                    public void data(String daoBean) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                closeLoading();
                            System.out.println("--json------------------" + daoBean);
                            etInput1.setText(daoBean);
                            }
                        });

                    }

                    @Override
                    public void onErr(String e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                closeLoading();
                            }
                        });
                        System.out.println("--json------------------" + e.toString());
                    }
                });
                // the text goes in as an encoded query parameter so that characters like '&' or '#' are kept
                String url = HttpUrl.parse("http://fanyi.youdao.com/translate?&doctype=json&type=AUTO").newBuilder()
                        .addQueryParameter("i", etInput.getText().toString().replace("。", ".")).build().toString();

                // A new client is built on each tap; enqueue runs the call off the main thread and
                // returns at once.
                OkHttpClient okHttpClient = new OkHttpClient();
                final Request request = new Request.Builder().url(url).get().build();
                okHttpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A network failure is only printed, and etInput1 keeps whatever funYi
                        // wrote, if anything.
                        System.out.println("--json------------------" + e.toString());
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        // onResponse runs on an OkHttp worker thread; the body is read here, and
                        // parsing and setText are posted to handler.
                        final String json;
                        try {
                            json = response.body().string();
                        } catch (IOException e) {
                            e.printStackTrace();
                            // If the body cannot be read, nothing is posted and the output box is
                            // left as it is.
                            return;
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                    System.out.println("--json------------------" + json);
                                    translateBean data = JsonUtil.parseJsonToBean(json, translateBean.class);
                                    // Text is written only when the JSON parses and holds a
                                    // translateResult list; otherwise the box keeps its previous
                                    // content.
                                    if (data != null && data.getTranslateResult() != null) {

                                        // translateResult is a list of lists, and every tgt is
                                        // joined in order with no separator, so [["Hello", "
                                        // world"], ["!"]] gives "Hello world!".
                                        String s = "";
                                        for (int ii = 0; ii < data.getTranslateResult().size(); ii++) {
                                            for (int jj = 0; jj < data.getTranslateResult().get(ii).size(); jj++) {
                                                s += data.getTranslateResult().get(ii).get(jj).getTgt();
                                            }
                                        }
                                        etInput1.setText(s);
                                    }
                            }
                        });

                    }
                });
                break;
            case R.id.tv_copy0:
                // Copies the source box as plain text under the label "text", then confirms with a
                // toast; the tv_copy1 case does the same for the output box.
                ClipboardManager clipboardManager0 = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData mClipData0 = ClipData.newPlainText("text", etInput.getText().toString());
                clipboardManager0.setPrimaryClip(mClipData0);
                ToastUtil.showToaststyle(this,"内容已复制");

                break;
            case R.id.tv_copy1:
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("text", etInput1.getText().toString());
                clipboardManager.setPrimaryClip(mClipData);
                ToastUtil.showToaststyle(this,"内容已复制");
                break;
            default:
                break;
        }
    }
    public void save() {
        // Builds the query for the save request: package name, version name, device id, a pt value
        // made of a fixed prefix and the channel, and the current user token.
        Map<String, String> map = new ArrayMap<>();
        map.put("aid", this.getPackageName());
        map.put("v", APKVersionCodeUtils.getVerName(this));
        map.put("uuid", GetDeviceId.getDeviceId(this));
        map.put("pt", "2023072511" +"_" + NetManage.getChannelValue(this));
        map.put("token", UserInfo.getToken());
        // GetLoad receives handler along with the callback, and both outcomes below act on this
        // activity.
        GetLoad.get(handler, AppNet.url + AppNet.save, map, new GetLoad.postWork() {
            @Override
            public void postWorkSuccess(String json) {
                checkBean data = JsonUtil.parseJsonToBean(json, checkBean.class);
                // Code 200 leaves the screen open with no further action.
                if (data != null && data.getCode() == 200) {


                } else {
                    // A parsed reply with another code closes the screen and shows the server's
                    // message; an unparseable reply is treated like a lost connection.
                    if (data != null) {
                        finish();
                        ToastUtil.showToaststyle(TransferActivity.this, 2, data.getMsg());
                    } else {
                        ToastUtil.showToaststyle(TransferActivity.this, 2, "网络未连接，请检查！");
                        finish();
                    }
                }
            }
            @Override
            public void postWoekFail(String err) {
                // A failed request also closes the screen after the network warning.
                ToastUtil.showToaststyle(TransferActivity.this, 2, "网络未连接，请检查！");
                finish();

            }
        });
    }


}
