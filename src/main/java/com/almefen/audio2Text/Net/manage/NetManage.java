/*
 * Builds and sends the app's HTTP requests to its backend, with one static method per endpoint
 * that joins an AppNet path onto AppNet.url. Most methods fill a string map with a common set of
 * identifying values (package name, version name, device id, login token and a channel tag from
 * getChannelValue), add endpoint-specific fields, and hand the map to GetLoad.get, which reports
 * back through a GetLoad.postWork along with the given Handler. A few calls go straight to
 * OkHttpUtil with a Callback instead, and translate goes through RestClient using the path in
 * netApp. The ram overload taking a RamInterFace parses its reply and stores decrypted storage
 * settings in static CommonConst fields before notifying the caller.
 */
package com.almefen.audio2Text.Net.manage;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.support.v4.util.ArrayMap;

import com.dravotra.app.AppNet;
import com.dravotra.utils.APKVersionCodeUtils;
import com.dravotra.utils.GetLoad;
import com.zenbetro.filepicker.util.JsonUtil;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.Callback;
import com.almefen.audio2Text.Bean.UserInfo;
import com.almefen.audio2Text.Bean.ramBean;
import com.almefen.audio2Text.Home.CommonConst;
import com.almefen.audio2Text.MApplication;
import com.almefen.audio2Text.Net.request.NetCall;
import com.almefen.audio2Text.Net.request.RestClient;
import com.almefen.audio2Text.Net.request.callback.ISuccess;
import com.almefen.audio2Text.VoiceFile.AliChatUtil;
import com.almefen.audio2Text.newtt.RamInterFace;
import com.almefen.audio2Text.widget.DeviceId;
import com.almefen.audio2Text.wxapi.GetDeviceId;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no fields, and every method is static and builds a fresh parameter map on each call, so
 * calls do not share state here beyond what UserInfo and CommonConst hold.
 */
public class NetManage {

    /**
     * Sends a GET through RestClient to the netApp.translate path with q appended right after its
     * trailing i= key, so q becomes the value of that query parameter. The params map stays empty
     * because the whole query is carried in the URL. NetCall.getNetCall() is used as the error,
     * request and failure handler, and only success is routed to the caller's ISuccess.
     */
    public static void translate(ISuccess iSuccess,String q) {
        HashMap<String, Object> params = new HashMap<>();
        RestClient.create()
                .params(params)
                .url(netApp.translate+q)
                .error(NetCall.getNetCall())
                .success(iSuccess)
                .request(NetCall.getNetCall())
                .failure(NetCall.getNetCall())
                .build()
                .get();
    }


    /**
     * Reports a usage record through GetLoad.get. Each of the five optional values is added only
     * when non-null, so passing null leaves that key out instead of sending an empty value. Unlike
     * the overload that takes remarks, this one reads the device id from GetDeviceId and has no
     * fallback for a null context.
     */
    public static void save(Context context, Handler handler, String useType, final String useStamp, String useLen, String fileSize, String fileRate,String fileLen, GetLoad.postWork work) {
        Map<String, String> map = new ArrayMap<>();
        map.put("aid", context.getPackageName());
        map.put("v", APKVersionCodeUtils.getVerName(context));
        map.put("uuid", GetDeviceId.getDeviceId(context));
        map.put("useType", useType);
        // The channel tag is the fixed prefix followed directly by getChannelValue, so a channel
        // value of abc gives 2023072511_abc, and an empty value from a failed lookup leaves only
        // the prefix.
        map.put("pt", "2023072511_" + getChannelValue(context));
        map.put("token", UserInfo.getToken());
        // ArrayMap would store a null value under the key, so each null check is what keeps absent
        // values out of the request.
        if (useStamp != null) {
            map.put("useStamp", useStamp);
        }
        if (useLen != null) {
            map.put("useLen", useLen);
        }
        if (fileSize != null) {
            map.put("fileSize", fileSize);
        }
        if (fileRate != null) {
            map.put("fileRate", fileRate);
        }
        if (fileLen != null) {
            map.put("fileLen", fileLen);
        }

        GetLoad. get(handler, AppNet.url + AppNet.save, map, work);

    }
    /**
     * Sends a minimal usage report asynchronously through OkHttpUtil's default instance, which is
     * built from the application instance rather than the passed context. Only the common values
     * plus useType are sent, with the device id taken from DeviceId, and the caller's Callback
     * receives the outcome.
     */
    public static void save(Context context, Callback callback, String useType) {
        OkHttpUtil.getDefault(MApplication.getInstance()).doGetAsync(HttpInfo.Builder()
                .setUrl(AppNet.url + AppNet.save)
                .addParam("aid", context.getPackageName())
                .addParam("v", APKVersionCodeUtils.getVerName(context))
                .addParam("uuid", DeviceId.getDeviceId(context))
                .addParam("pt", "2023072511_" + getChannelValue(context))
                .addParam("token", UserInfo.getToken())
                .addParam("useType", useType)
                .build(), callback);

    }

    /**
     * Works like the first save overload, plus an optional remarks value. It also accepts a null
     * context by substituting the application instance, and it reads the device id from DeviceId.
     */
    public static void save(Context context, Handler handler, String useType, final String useStamp, String useLen, String fileSize, String fileRate, String fileLen,String remarks, GetLoad.postWork work) {
        // Every following line dereferences context, so this fallback has to run before the map is
        // built.
        if (context == null) {
            context = MApplication.getInstance();
        }
        Map<String, String> map = new ArrayMap<>();
        map.put("aid", context.getPackageName());
        map.put("v", APKVersionCodeUtils.getVerName(context));
        map.put("uuid", DeviceId.getDeviceId(context));
        map.put("useType", useType);
        map.put("pt", "2023072511_" + getChannelValue(context));
        map.put("token", UserInfo.getToken());
        if (useStamp != null) {
            map.put("useStamp", useStamp);
        }
        if (useLen != null) {
            map.put("useLen", useLen);
        }
        if (fileSize != null) {
            map.put("fileSize", fileSize);
        }
        if (fileRate != null) {
            map.put("fileRate", fileRate);
        }
        if (fileLen != null) {
            map.put("fileLen", fileLen);
        }
        if (remarks != null) {
            map.put("remarks", remarks);
        }
        GetLoad. get(handler, AppNet.url + AppNet.save, map, work);
    }

    /**
     * Checks a recognition job identified by fileUns, sending it with the common values. fileUns
     * is put into the map even when it is null.
     */
    public static void asrcheck(Context context, Handler handler, String fileUns, GetLoad.postWork work) {
        Map<String, String> maps = new ArrayMap<>();
        maps.put("aid", context.getPackageName());
        maps.put("v", APKVersionCodeUtils.getVerName(context));
        maps.put("uuid", GetDeviceId.getDeviceId(context));
        maps.put("token", UserInfo.getToken());
        maps.put("pt", "2023072511_" + getChannelValue(context));
        maps.put("fileUns", fileUns);
        GetLoad. get(handler, AppNet.url + AppNet.asrcheck, maps, work);
    }

    /**
     * Fuller form of the check that also sends langType. mode, codeTime and codeFmt are added only
     * when they are non-null and non-empty, so an empty string is dropped just like null, whereas
     * save filters out only null.
     */
    public static void asrcheck(Context context, Handler handler,String mode, String codeTime, String codeFmt, String fileUns, String langType, GetLoad.postWork work) {
        Map<String, String> maps = new ArrayMap<>();
        maps.put("aid", context.getPackageName());
        maps.put("v", APKVersionCodeUtils.getVerName(context));
        maps.put("uuid", DeviceId.getDeviceId(context));
        maps.put("token", UserInfo.getToken());
        maps.put("fileUns", fileUns);
        maps.put("langType", langType);
        if (mode != null && mode.length() > 0) {
            maps.put("mode", mode);
        }
        if (codeTime != null && codeTime.length() > 0) {
            maps.put("codeTime", codeTime);
        }
        if (codeFmt != null && codeFmt.length() > 0) {
            maps.put("codeFmt",codeFmt );
        }
        maps.put("pt", "2023072511_" + getChannelValue(context));
        GetLoad.get(handler, AppNet.url + AppNet.asrcheck, maps, work);
    }
    /**
     * Requests recognition of an uploaded file. fileUn, fileUrl and fileName are always put into
     * the map, while fileSize, fileRate and fileLen are added only when non-null. The reply
     * reaches work through GetLoad.get with the given handler.
     */
    public static void recognize(Context context, Handler handler, String fileUn, String fileUrl, String fileSize, String fileRate, String fileLen, String fileName, GetLoad.postWork work) {
        Map<String, String> maps = new ArrayMap<>();
        maps.put("aid", context.getPackageName());
        maps.put("v", APKVersionCodeUtils.getVerName(context));
        maps.put("uuid", GetDeviceId.getDeviceId(context));
        maps.put("token", UserInfo.getToken());
        maps.put("fileUn", fileUn);
        maps.put("fileUrl", fileUrl);
        maps.put("pt", "2023072511_" + getChannelValue(context));
        maps.put("fileName",fileName);

        if (fileSize != null) {
            maps.put("fileSize", fileSize);
        }
        if (fileRate != null) {
            maps.put("fileRate", fileRate);
        }
        if (fileLen != null) {
            maps.put("fileLen", fileLen);
        }


        GetLoad. get(handler, AppNet.url + AppNet.recognize, maps, work);


    }


    /**
     * Exchanges a code for a token asynchronously through OkHttpUtil. It sends only the code and
     * identifying values with no token parameter, and reads the device id from DeviceId.
     */
    public static void gettoken(Context context, String code, Callback callback) {
        OkHttpUtil.getDefault(MApplication.getInstance()).doGetAsync(HttpInfo.Builder()
                .setUrl(AppNet.url + AppNet.token)
                .addParam("aid", context.getPackageName())
                .addParam("v", APKVersionCodeUtils.getVerName(context))
                .addParam("pt", "2023072511_" + getChannelValue(context))
                .addParam("code", code)
                .addParam("uuid", DeviceId.getDeviceId(context))
                .build(), callback);
    }

    /**
     * Posts edited content for fileUn as a JSON body instead of query parameters. The map is typed
     * Map<String, Object> and turned into JSON by JsonUtil.parseMapToJson before addParamJson, and
     * content and contentFmt are added only when non-null, so a null one is simply absent from the
     * JSON.
     */
    public static void update(Context context, String fileUn, String content, String contentFmt, Callback callback) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("aid", context.getPackageName());
        maps.put("v", APKVersionCodeUtils.getVerName(context));
        maps.put("token", UserInfo.getToken());
        maps.put("uuid", DeviceId.getDeviceId(context));
        maps.put("fileUn", fileUn);
        if (content != null) {
            maps.put("content", content);
        }
        if (contentFmt != null) {
            maps.put("contentFmt", contentFmt);
        }
        maps.put("pt", "2023072511_" + getChannelValue(context));
        OkHttpUtil.getDefault(MApplication.getInstance()).doPostAsync(
                HttpInfo.Builder().setUrl(AppNet.url + AppNet.update)
                        .addParamJson((JsonUtil.parseMapToJson(maps)))
                        .build(), callback);
    }

    /**
     * Sends only the common values to the slider path. tips, ordercheck, feedback, hoth5, trail
     * and the help overload without hcode all use this same set of keys and differ only in the
     * AppNet path.
     */
    public static void slider(Context context, Handler handler, GetLoad.postWork work) {
        Map<String, String> maps = new ArrayMap<>();
        maps.put("aid", context.getPackageName());
        maps.put("v", APKVersionCodeUtils.getVerName(context));
        maps.put("pt", "2023072511_" + getChannelValue(context));
        maps.put("uuid", GetDeviceId.getDeviceId(context));
        maps.put("token", UserInfo.getToken());

        GetLoad. get(handler, AppNet.url + AppNet.slider, maps, work);
    }
    public static void tips(Context context, Handler handler, GetLoad.postWork work) {
        Map<String, String> maps = new ArrayMap<>();
        maps.put("aid", context.getPackageName());
        maps.put("v", APKVersionCodeUtils.getVerName(context));
        maps.put("pt", "2023072511_" + getChannelValue(context));
        maps.put("token", UserInfo.getToken());
        maps.put("uuid", GetDeviceId.getDeviceId(context));
        GetLoad. get(handler, AppNet.url + AppNet.tips, maps, work);
    }
    /**
     * Adds the device model to the common values. Build.MODEL is replaced by an empty string when
     * null, so the map never holds a null model.
     */
    public static void cnf(Context context, Handler handler, GetLoad.postWork work) {
        Map<String, String> maps = new ArrayMap<>();
        maps.put("aid", context.getPackageName());
        maps.put("v", APKVersionCodeUtils.getVerName(context));
        maps.put("token", UserInfo.getToken());
        maps.put("pt", "2023072511_" + getChannelValue(context));
        maps.put("model", Build.MODEL != null ?  Build.MODEL : "");
        maps.put("uuid", GetDeviceId.getDeviceId(context));
        GetLoad. get(handler, AppNet.url + AppNet.cnf, maps, work);
    }

    /**
     * Sends the same keys as cnf, including the model fallback, to the dyopt path instead.
     */
    public static void dyopt(Context context, Handler handler, GetLoad.postWork work) {
        Map<String, String> maps = new ArrayMap<>();
        maps.put("aid", context.getPackageName());
        maps.put("v", APKVersionCodeUtils.getVerName(context));
        maps.put("token", UserInfo.getToken());
        maps.put("pt", "2023072511_" + getChannelValue(context));
        maps.put("model", Build.MODEL != null ?  Build.MODEL : "");
        maps.put("uuid", GetDeviceId.getDeviceId(context));
        GetLoad. get(handler, AppNet.url + AppNet.dyopt, maps, work);
    }
    public static void ordercheck(Context context, Handler handler, GetLoad.postWork work) {
        Map<String, String> maps = new ArrayMap<>();
        maps.put("aid", context.getPackageName());
        maps.put("v", APKVersionCodeUtils.getVerName(context));
        maps.put("uuid", GetDeviceId.getDeviceId(context));
        maps.put("pt", "2023072511_" + getChannelValue(context));
        maps.put("token", UserInfo.getToken());

        GetLoad. get(handler, AppNet.url + AppNet.ordercheck, maps, work);
    }

    /**
     * Adds an hcode value to the common set. The overload below targets the same help path but
     * without hcode.
     */
    public static void help(Context context, String hcode, Handler handler, GetLoad.postWork work) {
        Map<String, String> maps = new ArrayMap<>();
        maps.put("aid", context.getPackageName());
        maps.put("v", APKVersionCodeUtils.getVerName(context));
        maps.put("uuid", GetDeviceId.getDeviceId(context));
        maps.put("token", UserInfo.getToken());
        maps.put("hcode", hcode);
        maps.put("pt", "2023072511_" + getChannelValue(context));
        GetLoad. get(handler, AppNet.url + AppNet.help, maps, work);

    }

    public static void help(Context context, Handler handler, GetLoad.postWork work) {
        Map<String, String> maps = new ArrayMap<>();
        maps.put("aid", context.getPackageName());
        maps.put("v", APKVersionCodeUtils.getVerName(context));
        maps.put("uuid", GetDeviceId.getDeviceId(context));
        maps.put("token", UserInfo.getToken());
        maps.put("pt", "2023072511_" + getChannelValue(context));
        GetLoad. get(handler, AppNet.url + AppNet.help, maps, work);

    }
    public static void feedback(Context context, Handler handler, GetLoad.postWork work) {
        Map<String, String> maps = new ArrayMap<>();
        maps.put("aid", context.getPackageName());
        maps.put("v", APKVersionCodeUtils.getVerName(context));
        maps.put("uuid", GetDeviceId.getDeviceId(context));
        maps.put("token", UserInfo.getToken());
        maps.put("pt", "2023072511_" + getChannelValue(context));
        GetLoad. get(handler, AppNet.url + AppNet.feedback, maps, work);
    }
    /**
     * Sends a fixed type of 1 along with the common values.
     */
    public static void share(Context context, Handler handler, GetLoad.postWork work) {
        Map<String, String> maps = new ArrayMap<>();
        maps.put("aid", context.getPackageName());
        maps.put("v", APKVersionCodeUtils.getVerName(context));
        maps.put("uuid", GetDeviceId.getDeviceId(context));
        maps.put("type", "1");
        maps.put("token", UserInfo.getToken());
        maps.put("pt", "2023072511_" + getChannelValue(context));
        GetLoad. get(handler, AppNet.url + AppNet.share, maps, work);
    }

    /**
     * Requests one page of top-up records. page becomes a string by concatenation with an empty
     * string, so 3 is sent as 3, and no range check is made here, so zero or negative pages are
     * passed on unchanged.
     */
    public static void topUp(Context context, int page, Handler handler, GetLoad.postWork work) {
        Map<String, String> maps = new ArrayMap<>();
        maps.put("aid", context.getPackageName());
        maps.put("v", APKVersionCodeUtils.getVerName(context));
        maps.put("uuid", GetDeviceId.getDeviceId(context));
        maps.put("token", UserInfo.getToken());
        maps.put("page", "" + page);
        maps.put("pt", "2023072511_" + getChannelValue(context));
        GetLoad. get(handler, AppNet.url + AppNet.topup, maps, work);
    }

    /**
     * Pages through consumption records in the same way as topUp, on the consume path.
     */
    public static void consume(Context context, int page, Handler handler, GetLoad.postWork work) {
        Map<String, String> maps = new ArrayMap<>();
        maps.put("aid", context.getPackageName());
        maps.put("v", APKVersionCodeUtils.getVerName(context));
        maps.put("uuid", GetDeviceId.getDeviceId(context));
        maps.put("token", UserInfo.getToken());
        maps.put("pt", "2023072511_" + getChannelValue(context));
        maps.put("page", "" + page);

        GetLoad. get(handler, AppNet.url + AppNet.consume, maps, work);
    }

    /**
     * Leaves out the device id and sends only package name, version, channel tag and token.
     * agreement below sends the same set to a different path.
     */
    public static void useragree(Context context, Handler handler, GetLoad.postWork work) {
        Map<String, String> maps = new ArrayMap<>();
        maps.put("aid", context.getPackageName());
        maps.put("v", APKVersionCodeUtils.getVerName(context));
        maps.put("pt", "2023072511_" + getChannelValue(context));
        maps.put("token", UserInfo.getToken());

        GetLoad. get(handler, AppNet.url + AppNet.useragree, maps, work);
    }
    public static void agreement(Context context, Handler handler, GetLoad.postWork work) {
        Map<String, String> maps = new ArrayMap<>();
        maps.put("aid", context.getPackageName());
        maps.put("v", APKVersionCodeUtils.getVerName(context));
        maps.put("pt", "2023072511_" + getChannelValue(context));
        maps.put("token", UserInfo.getToken());

        GetLoad. get(handler, AppNet.url + AppNet.agreement, maps, work);
    }

    public static void hoth5(Context context, Handler handler, GetLoad.postWork work) {
        Map<String, String> maps = new ArrayMap<>();
        maps.put("aid", context.getPackageName());
        maps.put("v", APKVersionCodeUtils.getVerName(context));
        maps.put("pt", "2023072511_" + getChannelValue(context));
        maps.put("uuid", GetDeviceId.getDeviceId(context));
        maps.put("token", UserInfo.getToken());
        GetLoad. get(handler, AppNet.url + AppNet.hoth5, maps, work);
    }
    public static void trail(Context context, Handler handler, GetLoad.postWork work) {
        Map<String, String> maps = new ArrayMap<>();
        maps.put("aid", context.getPackageName());
        maps.put("v", APKVersionCodeUtils.getVerName(context));
        maps.put("pt", "2023072511_" + getChannelValue(context));
        maps.put("uuid", GetDeviceId.getDeviceId(context));
        maps.put("token", UserInfo.getToken());
        GetLoad. get(handler, AppNet.url + AppNet.trail, maps, work);
    }
    /**
     * Sends the login profile values xxid, nickName and headUrl along with the common values,
     * including whatever UserInfo.getToken() returns at that moment.
     */
    public static void userLogin(Context context,String xxid, String nickName,String headUrl,  Handler handler, GetLoad.postWork work) {
        Map<String, String> maps = new ArrayMap<>();
        maps.put("xxid", xxid);
        maps.put("nickName", nickName);
        maps.put("headUrl", headUrl);
        maps.put("aid", context.getPackageName());
        maps.put("pt", "2023072511_" + getChannelValue(context));
        maps.put("v", APKVersionCodeUtils.getVerName(context));
        maps.put("uuid", GetDeviceId.getDeviceId(context));
        maps.put("token", UserInfo.getToken());
        GetLoad. get(handler, AppNet.url + AppNet.userlogin, maps, work);
    }

    /**
     * Sends a fixed type of luckTool along with the common values.
     */
    public static void luck(Context context, Handler handler, GetLoad.postWork work) {
        Map<String, String> maps = new ArrayMap<>();
        maps.put("aid", context.getPackageName());
        maps.put("pt", "2023072511_" + getChannelValue(context));
        maps.put("v", APKVersionCodeUtils.getVerName(context));
        maps.put("uuid", GetDeviceId.getDeviceId(context));
        maps.put("token", UserInfo.getToken());
        maps.put("type", "luckTool");

        GetLoad. get(handler, AppNet.url + AppNet.luck, maps, work);
    }
    /**
     * Counterpart of gettoken that goes through GetLoad and a Handler instead of OkHttpUtil. Like
     * gettoken, it sends the code and no token.
     */
    public static void token(Context context, Handler handler,String code, GetLoad.postWork work) {
        Map<String, String> maps = new ArrayMap<>();
        maps.put("aid", context.getPackageName());
        maps.put("pt", "2023072511_" + getChannelValue(context));
        maps.put("v", APKVersionCodeUtils.getVerName(context));
        maps.put("uuid", GetDeviceId.getDeviceId(context));
        maps.put("code",code);
        GetLoad. get(handler, AppNet.url + AppNet.token, maps, work);
    }

    /**
     * Fetches storage settings and installs them globally before notifying the caller. For a reply
     * that parses into a ramBean with code 200, each field of its data object is decrypted with
     * AliChatUtil.decryptDES and written to a static CommonConst field, and only after that is
     * work.call() invoked, so code run from call() sees the new values. Any other reply goes to
     * work.err as the raw string.
     */
    public static void ram(Context context, Handler handler, RamInterFace work) {
        Map<String, String> maps = new ArrayMap<>();
        maps.put("aid", context.getPackageName());
        maps.put("v", APKVersionCodeUtils.getVerName(context));
        maps.put("uuid", DeviceId.getDeviceId(context));
        maps.put("token", UserInfo.getToken());
        maps.put("pt", "2023072511_" + getChannelValue(context));
        GetLoad. get(handler, AppNet.url + AppNet.ram, maps, new GetLoad.postWork() {
            @Override
            public void postWorkSuccess(String str) {
                // If parsing yields no bean, the null check below sends the reply to err rather
                // than reading its data.
                ramBean bean = JsonUtil.parseJsonToBean(str, ramBean.class);
                if (bean != null && bean.getCode() == 200) {
                    // storage settings arrive DES-encrypted
                    CommonConst.domain= AliChatUtil.decryptDES(bean.getData().getBd());
                    // endpoint and allEndPoint are both decrypted from the same ep value, so they
                    // hold equal strings once this block finishes.
                    CommonConst.endpoint=AliChatUtil.decryptDES(bean.getData().getEp());
                    CommonConst.accessKeyId =AliChatUtil.decryptDES(bean.getData().getAk());
                    CommonConst.accessKeySecret =AliChatUtil.decryptDES(bean.getData().getAks());
                    CommonConst.bucket =AliChatUtil.decryptDES(bean.getData().getBn());
                    CommonConst.allEndPoint =AliChatUtil.decryptDES(bean.getData().getEp());
                    CommonConst.token =AliChatUtil.decryptDES(bean.getData().getToken());
                    CommonConst.dir=AliChatUtil.decryptDES(bean.getData().getDir());
                    // work may be null. The settings are stored either way, and only the
                    // notification is skipped.
                    if(work!=null) {
                        work.call();
                    }
                } else if (work != null) {
                    work.err(str);
                }
            }

            // A transport failure is forwarded to work.err unchanged, the same method used for a
            // non-200 reply.
            @Override
            public void postWoekFail(String str) {
                if(work!=null){
                    work.err(str);
                }
            }
        });
    }

    /**
     * Plain variant that leaves parsing to the caller. The raw reply goes to work, CommonConst is
     * left untouched, and the device id comes from GetDeviceId rather than DeviceId.
     */
    public static void ram(Context context, Handler handler, GetLoad.postWork work) {
        Map<String, String> maps = new ArrayMap<>();
        maps.put("aid", context.getPackageName());
        maps.put("pt", "2023072511_" + getChannelValue(context));
        maps.put("v", APKVersionCodeUtils.getVerName(context));
        maps.put("uuid", GetDeviceId.getDeviceId(context));
        maps.put("token", UserInfo.getToken());
        GetLoad. get(handler, AppNet.url + AppNet.ram, maps, work);
    }

    /**
     * Reads the UMENG_CHANNEL entry from the app's own manifest meta-data through PackageManager
     * with GET_META_DATA. Every request method calls this again, so each request repeats the
     * lookup. If the package lookup throws NameNotFoundException, the trace is printed and an
     * empty string is returned.
     */
    public static String getChannelValue(Context context) {
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            String channelValue = appInfo.metaData.getString("UMENG_CHANNEL");
            return channelValue;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * Requests account cancellation with package name, version, device id and token only; unlike
     * the other GetLoad calls here, it sends no pt channel tag.
     */
    public static void accCancel(Context context, Handler handler, GetLoad.postWork work) {
        Map<String, String> maps = new ArrayMap<>();
        maps.put("aid", context.getPackageName());
        maps.put("v", APKVersionCodeUtils.getVerName(context));
        maps.put("uuid", GetDeviceId.getDeviceId(context));
        maps.put("token", UserInfo.getToken());

        GetLoad. get(handler, AppNet.url + AppNet.accCancel, maps, work);
    }



}
