/*
 * Runs the launch screen: it gates first use behind a user agreement dialog, reaches the API
 * server, and then hands off to mainActivity. onCreate checks a per-version first-run key in
 * CacheUtils and either shows the agreement or goes straight to UpApiUrl. UpApiUrl sets up
 * networking and the ad SDK, then requests the dyopt config. A good reply is cached and startMain
 * is called. A failed request makes it cycle the static AppNet.url through the cached alternative
 * servers and then AppNet.url2, retrying every 500 ms, or ask the user to check the network.
 * startMain records the first-run key, forwards any incoming data URI and finishes the activity.
 * The handler, dyoptIndex and cacheDyopt hold the retry state between calls.
 */
package com.almefen.audio2Text;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravotra.app.AppNet;
import com.dravotra.ui.baseActivity;
import com.dravotra.utils.APKVersionCodeUtils;
import com.dravotra.utils.GetLoad;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.zenbetro.filepicker.util.CacheUtils;
import com.zenbetro.filepicker.util.JsonUtil;
import com.almefen.audio2Text.Bean.dyoptBean;
import com.almefen.audio2Text.Net.manage.NetManage;
import com.almefen.audio2Text.Utils.Constants;
import com.almefen.audio2Text.Utils.ScreenUtils;
import com.almefen.audio2Text.Utils.ToastUtil;
import com.almefen.audio2Text.VoiceFile.AliChatUtil;
import com.almefen.audio2Text.me.MeView;
import com.almefen.audio2Text.widget.ProtocolDialog;
import com.almefen.audio2Text.widget.bean.CnfBean;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

public class StartActivity extends baseActivity {

    private static final String TAG = "TestAD1";

    /**
     * Only assigned at its declaration, so loadSplashAd always builds the non-express ad slot.
     */
    private boolean mIsExpress = false;
    /**
     * Filled by the view binder after ButterKnife.bind in onCreate, and nulled again by its
     * unbind.
     */
    Button startApp;
    CheckBox cbProtocol;
    TextView ProtocolText;
    TextView UserAgree;
    LinearLayout llUserAgree;
    TextView skipView;
    RelativeLayout container;
    LinearLayout bottomLogo;
    RelativeLayout activity_main;

    /**
     * Milliseconds passed to loadSplashAd as the ad load timeout; when it runs out, onTimeout
     * moves on to startMain.
     */
    private static final int AD_TIME_OUT = 3000;
    private TTAdNative mTTAdNative;

    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds the
     * activity. The delayed agreement and retry steps use it.
     */
    private Handler handler = new Handler();
    /**
     * Position of the next alternative server in cacheDyopt's apiMores list. It only goes up, so
     * each entry is tried at most once per activity instance.
     */
    private int dyoptIndex = 0;
    /**
     * The dyopt reply from an earlier successful run, loaded at the start of UpApiUrl so failures
     * can fall back to its server list.
     */
    private dyoptBean cacheDyopt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the app's task already exists and the launcher icon starts it again, this extra
        // copy closes itself, leaving the running task in front.
        if (!isTaskRoot()) {
            //非任务根且从桌面图标启动时直接关闭
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
                        Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        setContentView(R.layout.activity_start);
        ButterKnife.bind(this);
        // The key includes the version code, so a fresh install and each new version show the
        // agreement again. After that, the key set in startMain skips the agreement.
        if (CacheUtils.getString(this, "StarFirst__" + APKVersionCodeUtils.getVersionCode(this)) == null) {
            showUserAgree();
        } else {
            UpApiUrl();
        }
    }

    private void showUserAgree() {
        SpannableStringBuilder text = new SpannableStringBuilder();
        text.append("亲爱的用户，感谢您使用本产品，我们非常重视您的个人信息和隐私保护，为了方便您了解相关内容，我们将通过《用户协议》和《隐私政策》向你说明。请您在使用产品服务前务必确仔细阅读详细内容，点击 同意 表示您已经完全清楚并接受各条款。\n");
        // The span ranges 50–56 and 57–63 are character offsets into the string appended above.
        // Any edit to that text moves the clickable links unless these offsets are changed to
        // match; the same holds for the color spans.
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                MeView.userAgree(StartActivity.this);
            }
        }, 50, 56, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //前景色
        text.setSpan(new ForegroundColorSpan(Color.parseColor("#0000FF")), 50, 56, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                MeView.userProtocol(StartActivity.this);
            }
        }, 57, 63, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //前景色
        text.setSpan(new ForegroundColorSpan(Color.parseColor("#0000FF")), 57, 63, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Declining waits 500 ms, then dismisses the dialog and ends the process. Accepting waits
        // 300 ms, stores the userAgree and prical flags, and continues with UpApiUrl. The
        // first-run key itself is written later, on the success path.
        showUserAgreeDialog("用户协议及隐私政策", text, "不同意并退出", "同意并继续", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialogUtils.dismiss();
                        System.exit(0);
                    }
                }, 500);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CacheUtils.setString(StartActivity.this, "userAgree", "true");
                        CacheUtils.setBoolean(StartActivity.this, "prical", true);
                        UpApiUrl();
                    }
                }, 300);
            }
        });

    }

    /**
     * Reached only from the startApp button with the checkbox ticked. It parses a built-in JSON
     * config rather than fetching one, and uses only its tipAgree text. If userAgree is already
     * stored it goes straight to startMain; otherwise it shows ProtocolDialog and acts on the
     * answer.
     */
    private void requestCnf() {

        CnfBean cnfBean = JsonUtil.parseJsonToBean("{\"code\":200,\"msg\":\"\",\"data\":{\"verifyLogin\":\"0\",\"dyshare\":{\"dysharesw\":\"0\",\"numPyq\":\"\",\"numFri\":\"\"},\"allowVip\":{\"vipAsrSpeakNum\":100,\"vipAsrSpeakLen\":120,\"vipAsrTranslateNum\":100,\"vipAsrTranslateLen\":1,\"vipAsrFileSize\":310,\"vipAsrFileNum\":100,\"vipAsrFileLen\":126},\"audioWxPath\":[\"/storage/emulated/0/aaa\"],\"tencentCloud\":{\"secretKey\":\"Jcyw1EUMpCZ87aMpMvHBjMpq6hLk47xjmjhkTu6jSaKR5SblwZSjtZ==\",\"appId\":\"DzW0Bzc/DV6SznMIWnAMFQ==\",\"secretId\":\"M1Pa6B1hoYzk2b+fOYx66AH3Val9OgpJ0TG351Gwbq70XnsPoCU4So==\"},\"tipAgree\":{\"ttitle\":\"用户协议及隐私政策\",\"btnOk\":\"同意并继续\",\"contentAuth\":\"为更好的提供服务，需要获取您以下权限：\\n存储权限\\n用于存储产生的数据\\n\\n麦克风权限\\n用于录音您所需要的音频，为后续服务提供音频素材\\n\\n手机状态权限\\n用于账号唯一标识服务，获取手机IMEI码、MAC地址\",\"btnNo\":\"不同意并退出\",\"contentNo\":\"很遗憾，您选择：不同意《用户协议》和《隐私政策》我们将无法继续为您提供服务。\",\"content\":\"亲爱的用户，感谢您使用本产品，我们非常重视您的个人信息和隐私保护，为了方便您了解相关内容，我们将通过《用户协议》和《隐私政策》向你说明。请您在使用产品服务前务必确仔细阅读详细内容，点击 同意 表示您已经完全清楚并接受各条款。\"},\"rewardsw\":\"0\",\"audioQQPath\":[\"/storage/emulated/0/__qqq_aaa\",\"/storage/emulated/0/aaa\"],\"audioPath\":[\"/storage/emulated/0/MIUI/sound_recorder\",\"/storage/emulated/0/Recorder\",\"/storage/emulated/0/Recordering\",\"/storage/emulated/0/Recordings\",\"/storage/emulated/0/sounds\",\"/storage/emulated/0/download\",\"/storage/emulated/0/BaiduNetdisk\",\"/storage/emulated/0/_more\",\"/storage/emulated/0/000_AAA\"],\"optobj\":{\"optHot\":\"0\",\"optUserAgree\":\"1\",\"optReward\":\"0\",\"optAbout\":\"0\",\"optAgree\":\"1\"},\"verifyLoginTips\":\"\",\"xfyun\":{\"appId\":\"npMU8FZb5pHYXs2mn94Iew==\",\"appSecret\":\"N+gas44mpyMyDPm8H5/XbX2TmK9osfgdeHieKx0+TNiKdFiZFIuLOa==\"},\"tipFunc\":{\"tipAsrVipLimit\":\"已超过最大录制时间，请退出重新录制！\",\"tipTranslate\":\"未激活最多录制5次！\",\"tipChoiceMedia\":\"手机多媒体库音频文件\",\"tipChoiceMore\":\"手机其他音频、录音、视频等\",\"tipChoiceAlbum\":\"手机相册照片、视频文件\",\"tipAsr\":\"未激活最多录制1分钟~~~\",\"tipChoiceWx\":\"微信好友发过来的音频、视频文件\",\"tipChoiceAppLib\":\"App文件库里的音频文件\",\"tipChoiceQq\":\"QQ好友发过来的音频、视频文件\",\"tipFile\":\"支持:16bit 8k/16k采样率 单/双声道中文音频 格式:wav/mp3/pcm/amr 未激活单文件小于1分钟小于2M。\",\"tipRecord\":\"未激活最多录制15分钟~~~激活后无限制！\",\"tipRecordInfo\":\"录音时请保证音频来源清晰，录音完成后请及时保存，若需转文字请在保存后在【文件】中操作。\"},\"optEx\":\"NAeoog/2QUQZcgqDg4bqgZrUIPxcESl7Xlh4GxZzzhI32NFBDpYs5IUntTpTFJVwWU+0LScmfGwZ3wnm9Sq47GBLa+4Tb7sAqrZwhMSu9/2L7dBYOl7Vzt53z3MMnH3wSDI0qkXIPvm9YoiK3OkfSU/KMesw3lRlSdeL3C54+cv77Kru43Gu9uRppDx9UaKf3Ph2dfnqWv8=\",\"ossYun\":{\"ossAccessId\":\"uiJ33plbb2NSWoHS70pCBbFwD6flphBib1uhDIudE1g=\",\"ossEndpoint\":\"YBBpzNiEyncDkqYq9BGF/tzLj8y+ZsxUo6FC8h4n+ZM=\",\"ossBindDomain\":\"T1N/Nq70GEF1jwc6vNRLUCw6SoAuFxy71yVVpubVcVMPNG4kOwiUa9wfXl5I7rDlIisQLPgCvpXdJE1xWkuAzQ==\",\"ossAccessSecret\":\"DYk6VuCgwjPp+8CJKm/vPhQJlo+wWy+zo8hUdDpQGAd=\",\"ossAllEndpoint\":\"YBBpzNiEyncDkqYq9BGF/tzLj8y+ZsxUo6FC8h4n+ZM=\",\"ossBucketName\":\"/J5o06jPZA52ps5fCXwijicfUkj9ap3H\"},\"allowMore\":{\"maxAsrSpeakNum\":5,\"maxRecordLen\":15,\"maxAsrFileLen\":1,\"maxAsrFileNum\":5,\"maxAsrTranslateLen\":1,\"maxAsrFileSize\":2,\"maxAsrTranslateNum\":5,\"maxAsrSpeakLen\":1},\"asrObj\":{\"asrEncode\":\"\",\"asrEngine\":\"bdCloudRT\"},\"bdCloud\":{\"apiKey\":\"A0GcfytWtHnHZln83jMkOjlGJBCKOB6OUkqpBiUVGI3=\",\"secretKey\":\"ZaP4xx7n4a82OMfV4/FNr6f5ELNyEuC+nI+lC7/Sc77rQzXFXNanYt==\",\"appId\":\"NTSFPKHnoawym9XkFVSkvA==\"},\"aid\":\"com.almefen.audio2Text\"}}", CnfBean.class);
        if (CacheUtils.getString(StartActivity.this, "userAgree", null) == null) {
            ProtocolDialog protocolDialog = new ProtocolDialog(StartActivity.this);
            protocolDialog.show();
            protocolDialog.setContent(StartActivity.this, cnfBean.getData().getTipAgree());
            protocolDialog.setOnYesClickListEner(new ProtocolDialog.onYesClickListEner() {
                @Override
                public void onYesClick() {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CacheUtils.setString(StartActivity.this, "userAgree", "true");
                            // Sets userAgree before UpApiUrl, so a later requestCnf call goes
                            // straight to startMain.
                            UpApiUrl();
                        }
                    }, 300);

                }
            });
            protocolDialog.setOnNoClickListEner(new ProtocolDialog.onNoClickListEner() {
                @Override
                public void onNoClick() {
                    System.exit(0);
                  StartActivity.this.finish();
                }
            });
        } else {
            startMain();
        }

    }

    /**
     * Called again on every retry, so each attempt re-runs the network and ad SDK setup and
     * rebuilds mTTAdNative before a new dyopt request to the current AppNet.url.
     */
    private void UpApiUrl() {
        MApplication.getInstance().initNet();
        TTAdManagerHolder.init(MApplication.getInstance());
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        // Read before the request is sent, so the fallback list is ready if this attempt fails.
        if (CacheUtils.getString(this, "cacheDyopt") != null) {
            cacheDyopt = JsonUtil.parseJsonToBean(CacheUtils.getString(this, "cacheDyopt"), dyoptBean.class);

        }
        NetManage.dyopt(this, handler, new GetLoad.postWork() {
            @Override
            public void postWorkSuccess(String Result) {
                dyoptBean dyoptBean = JsonUtil.parseJsonToBean(Result, dyoptBean.class);
                // A reply that does not parse, or has a code other than 200, is handled like a
                // failed request.
                if (dyoptBean != null && dyoptBean.getCode() == 200) {
                    CacheUtils.setString(StartActivity.this, "cacheDyopt", Result);
                    // A set first-run key means a returning user. Both txads branches call
                    // startMain, so the ad config has no effect on the outcome here.
                    if (CacheUtils.getString(StartActivity.this, "StarFirst__" + APKVersionCodeUtils.getVersionCode(StartActivity.this)) != null) {
                        if (dyoptBean.getData().getTxads()!=null) {
                            startMain();
                        } else {
                            startMain();
                        }
                        return;
                    } else {
                        // A first run writes the key here, and startMain writes the same key
                        // again.
                        CacheUtils.setString(StartActivity.this, "StarFirst__" + APKVersionCodeUtils.getVersionCode(StartActivity.this), "true");
                        startMain();
                        return;
                    }

                } else {
                    // Passes the raw reply on, so a bad reply takes the same retry path as a
                    // network error.
                    postWoekFail(Result);
                }
            }

            @Override
            public void postWoekFail(String error) {
                // When AppNet.url already equals url2, the fallback list is used up. The dialog's
                // confirm button restarts UpApiUrl, and dyoptIndex is not reset.
                if (AppNet.url.equals(AppNet.url2)) {
                    showInfoDialog1("网络未连接，请检查！", "确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UpApiUrl();
                        }
                    });
                } else {
                    // Waits 500 ms before choosing the next server and retrying.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (cacheDyopt != null) {
                                // Example: with two apiMores entries, the first failure sets the
                                // url to decrypted entry 0 plus "/", the second to entry 1, and
                                // the third to url2. A fourth failure then reaches the dialog
                                // branch above.
                                if (dyoptIndex < cacheDyopt.getData().getApiMores().size()) {
                                    AppNet.url = AliChatUtil.decryptDES(cacheDyopt.getData().getApiMores().get(dyoptIndex).getApimurl()) + "/";
                                    dyoptIndex++;
                                } else {
                                    AppNet.url = AppNet.url2;
                                }
                            } else {
                                // With no cached list, it falls back to url2 only if a network is
                                // active and available. Otherwise it shows the dialog and skips
                                // the automatic retry.
                                ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                                if (cm == null) {
                                    showInfoDialog1("网络未连接，请检查！", "确认", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            UpApiUrl();
                                        }
                                    });
                                    return;
                                } else {

                                    NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                                    if (networkInfo != null && networkInfo.isAvailable()) {
                                        AppNet.url = AppNet.url2;
                                    } else {
                                        showInfoDialog1("网络未连接，请检查！", "确认", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                UpApiUrl();
                                            }
                                        });
                                        return;
                                    }
                                }


                            }

                            // Retries with whatever AppNet.url was just chosen.
                            UpApiUrl();
                        }
                    }, 500);
                }
            }
        });
    }


    //加载开屏广告
    public void loadAd(String codeId) {
        // The codeId argument is not used; loadSplashAd takes the slot id from
        // Constants.TT_SPLASH_CODE_ID.
        loadSplashAd();
    }


    /**
     * Picks a title at random, weighted by val. It sorts the list in place by ascending val, sums
     * the weights, draws r from 0 to sum−1, and returns the entry whose interval [left, left+val)
     * holds r. Example: vals 1 and 3 give a sum of 4, so r=0 picks the first entry and r=1..3
     * picks the second. The sum must be positive, or nextInt throws IllegalArgumentException. "tt"
     * is returned only when no interval holds r.
     */
    public String getTitle(List<dyoptBean.DataEntity.TxadsEntity.WhtsEntity> midList) {
        Collections.sort(midList, new Comparator<dyoptBean.DataEntity.TxadsEntity.WhtsEntity>() {
            @Override
            public int compare(dyoptBean.DataEntity.TxadsEntity.WhtsEntity o1, dyoptBean.DataEntity.TxadsEntity.WhtsEntity o2) {
                if (o1.getVal() < o2.getVal()) {
                    return -1;
                } else if (o1.getVal() > o2.getVal()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        String code = "tt";
        Integer left = 0;
        Integer sumWights = 0;
        for (dyoptBean.DataEntity.TxadsEntity.WhtsEntity weightedRandomBean : midList) {
            sumWights += weightedRandomBean.getVal();
        }
        Integer right = new Random().nextInt(sumWights);
        for (dyoptBean.DataEntity.TxadsEntity.WhtsEntity weightedRandomBean : midList) {
            if (left <= right && right < left + weightedRandomBean.getVal()) {
                return weightedRandomBean.getTitle();
            }
            left += weightedRandomBean.getVal();
        }
        return code;
    }

    /**
     * Requests a splash ad with a 1080×1920 image size. The express branch also passes the screen
     * width in dp and the height from ScreenUtils as the express view size.
     */
    private void loadSplashAd() {
        AdSlot adSlot;
        if (mIsExpress) {
            float expressWidth = ScreenUtils.getScreenWidthDp(this);
            float expressHeight = ScreenUtils.getHeight(this);

            adSlot = new AdSlot.Builder()
                    .setCodeId(Constants.TT_SPLASH_CODE_ID)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .setExpressViewAcceptedSize(expressWidth, expressHeight)
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(Constants.TT_SPLASH_CODE_ID)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .build();
        }

        // Error, timeout, skip and countdown end all lead to startMain, so the launch screen never
        // waits longer than the ad flow allows.
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, String.valueOf(message));
                startMain();
            }

            @Override
            public void onTimeout() {
                Log.d(TAG, "开屏广告加载超时");
                startMain();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d(TAG, "开屏广告请求成功");
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // Shows the ad in the container only while the activity is still alive and the
                // views exist; otherwise it moves straight on.
                if (view != null && container != null && !StartActivity.this.isFinishing()) {
                    container.removeAllViews();
                    container.addView(view);
                } else {
                    startMain();
                }
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d(TAG, "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d(TAG, "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d(TAG, "onAdSkip");
                        startMain();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d(TAG, "onAdTimeOver");
                        startMain();
                    }
                });
                // The download listener is attached only to ads whose interaction opens an app
                // download. Its hasShow flag makes the in-progress message log once rather than on
                // every progress update.
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                Log.d(TAG, "下载中...");
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            Log.d(TAG, "下载暂停...");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            Log.d(TAG, "下载失败...");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            Log.d(TAG, "下载完成...");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            Log.d(TAG, "安装完成...");
                        }
                    });
                }
            }
        }, AD_TIME_OUT);
    }

    /**
     * Every route out of the launch screen ends here. It writes the per-version first-run key so
     * the next launch skips the agreement. Any data URI the activity was opened with is forwarded
     * as the string extra "uriFileShare", and finish() takes the launch screen off the back stack.
     */
    private void startMain() {
        CacheUtils.setString(this, "StarFirst__" + APKVersionCodeUtils.getVersionCode(this), "true");
        Intent intent = new Intent(StartActivity.this, mainActivity.class);
        if (getIntent()!=null){
            Uri data = getIntent().getData();
            if (data!=null) {
                intent.putExtra("uriFileShare",data.toString());
            }

        }
        startActivity(intent);
        finish();
    }

    /**
     * Shared by the three bound click listeners. startApp proceeds to requestCnf only with the
     * agreement checkbox ticked and otherwise shows a toast. The other two ids open the protocol
     * and agreement pages.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.startApp:
                if (cbProtocol.isChecked())
                    requestCnf();
                else
                    ToastUtil.showToaststyle(this, 2, "请勾选用户协议和隐私政策");
                break;
            case R.id.ProtocolText:
                MeView.userProtocol(this);
                break;
            case R.id.user_agree:
                MeView.userAgree(this);
                break;
        }
    }
}
