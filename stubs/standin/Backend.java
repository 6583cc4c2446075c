// Stand-in for the app's own backend (AppNet.url / AppNet.url2 + the paths in com.dravotra.app.AppNet; not
// reachable here). It answers from its own in-memory state (accounts and tokens, uses per device, orders, file
// jobs) in the shapes the app's beans read, and serves the small HTML pages and images its replies link to.
// Sign-in is plain; billing always answers unpaid and refuses every activation code; api/use/save enforces the
// free limits it sends in api/app/cnf. Values the app passes through AliChatUtil.decryptDES are sent in plain.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

final class Backend implements HttpHandler {
    private static final String BUCKET = "a2t-audio";
    private static final int PAGE = 10;

    /** Own base URL, ends with '/'. */
    String base;

    private static final class Account {
        String uid, openid, password, nick, head, token;
    }

    /** A file job (api/asr/recognize) or a text pushed by api/asr/u/update. */
    private static final class Job {
        String fileUn, url, name, status = "0", statusMsg = "", ori = "", text = "", fmt = "";
        double seconds;
    }

    /** One line of the device's api/asr/list. */
    private static final class Use {
        final long time;
        String title, status, len, size;
        Job job;

        Use(long time) {
            this.time = time;
        }
    }

    private static final class Device {
        final Map<String, Long> speak = new HashMap<>();
        final Set<String> files = new HashSet<>();
        final List<Use> uses = new ArrayList<>();
        final Map<String, Use> sessions = new HashMap<>();
        final List<Map<String, Object>> orders = new ArrayList<>();
    }

    private final Map<String, Account> byName = new HashMap<>(), byOpenid = new HashMap<>(), byToken = new HashMap<>();
    private final Set<String> retired = new HashSet<>();
    private final Map<String, Device> devices = new HashMap<>();
    private final Map<String, Job> jobs = new HashMap<>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "standin-asr-job");
        t.setDaemon(true);
        return t;
    });
    private int nextUid = 100001, nextOrder = 1;

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        Map<String, String> p = Servers.params(ex, Servers.body(ex));
        if (path.startsWith("page/") && PAGES.containsKey(path.substring(5))) {
            Servers.send(ex, 200, "text/html;charset=utf-8", page(path.substring(5), p.get("hcode")));
            return;
        }
        if (path.startsWith("file/") && path.endsWith(".apk")) {
            Servers.send(ex, 200, "application/vnd.android.package-archive", apk(path.substring(5)));
            return;
        }
        if (path.startsWith("img/") && path.endsWith(".png")) {
            Servers.send(ex, 200, "image/png", image(path.substring(4)));
            return;
        }
        Object reply;
        try {
            synchronized (this) {
                reply = api(path, p);
            }
        } catch (RuntimeException e) {
            Servers.send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (reply == null) {
            Servers.send(ex, 404, "text/plain", ("no such path " + path).getBytes(StandardCharsets.UTF_8));
        } else {
            Servers.sendJson(ex, reply);
        }
    }

    private Object api(String path, Map<String, String> p) {
        Account user = byToken.get(p.get("token"));
        switch (path) {
            case "api/app/dyopt":
                return ok(m("txads", m("appid", "", "appsw", "0", "splash_pos_id", "", "native_pos_id", "", "whts", list()),
                        "apiMores", list(m("apimtype", "1", "apimurl", base.substring(0, base.length() - 1)))));
            case "api/app/cnf":
                return ok(cnf(p.get("aid")));
            case "api/app/ver":
                boolean newer = Servers.newVersion != null && !Servers.newVersion.equals(p.get("v"));
                return ok(m("upon", newer ? "1" : "0", "upway", Servers.updateWay,
                        "upaddr", !newer ? "" : "1".equals(Servers.updateWay) ? base + "page/update" : base + "file/audio2Text-" + Servers.newVersion + ".apk",
                        "upnomust", Servers.updateForced ? "0" : "1", "msg", newer ? "发现新版本 " + Servers.newVersion + "，是否更新？" : "已是最新版本"));
            case "api/app/slider":
                return ok(m("items", list(m("imgUrl", base + "img/banner1.png", "link", base + "page/banner1"),
                        m("imgUrl", base + "img/banner2.png", "link", base + "page/banner2")),
                        "tip", m("imgUrl", base + "img/tip.png", "link", "@")));
            case "api/app/tips":
                return ok(m("tipFunc", tips()));
            case "api/app/help":
                return ok(help(base + "page/help" + (p.get("hcode") != null ? "?hcode=" + p.get("hcode") : "")));
            case "api/app/feedback":
                return ok(help(base + "page/feedback"));
            case "api/app/useragree":
                return ok(m("link", base + "page/useragree"));
            case "api/app/agreement":
                return ok(m("link", base + "page/agreement"));
            case "api/app/hoth5":
                return ok(m("url", base + "page/hot"));
            case "api/app/trial":
                return ok(m("link", base + "page/trial", "linkName", "试用说明",
                        "text", "可先用试用文件体验转写；免费版单个文件不超过" + Servers.freeFileMinutes + "分钟、" + Servers.freeFileMB + "M。"));
            case "api/app/share":
                return ok(m("dyshare", m("appUrl", base + "page/share", "appLogo", base + "img/logo.png", "title", "录音转文字",
                        "content", "录音、实时转写、音频文件转文字，一个应用就够了。")));
            case "api/app/luck":
                return ok(m("lucksw", "0", "obj", m("logo", base + "img/logo.png", "helpUrl", base + "page/help", "appUrl", base + "page/hot",
                        "type", p.get("type"), "title", "录音转文字", "aid", p.get("aid"), "content", "", "tips", "")));
            case "api/app/login/token":
                return token(p.get("code"));
            case "api/app/login":
                return login(p);
            case "api/app/accCancel":
                if (user == null) {
                    return m("code", 401, "msg", "请先登录", "data", m());
                }
                byName.values().remove(user);
                byOpenid.values().remove(user);
                byToken.remove(user.token);
                retired.add(user.token);
                return m("code", 200, "msg", "账号已注销", "data", m());
            case "api/order/check":
                return ok(m("vip", false, "valid", false));
            case "api/order/info":
                return ok(orderInfo(user, p.get("token")));
            case "api/pack/get":
                return ok(m("tipMain", "开通会员，实时转写和文件转写不再受免费额度限制", "freeMode", false, "balanceTip", "", "unInfo", "",
                        "mobile", "", "items", packs(),
                        "obj", m("actType", "1", "items", list(m("payType", "1", "title", "在线支付", "tips", ""),
                                m("payType", "2", "title", "激活码", "tips", "请输入购买时获得的激活码")))));
            case "api/order/submit":
                return order(user, p);
            case "api/sn/register":
                return m("code", 400, "msg", "激活码无效，请核对后重试", "data", m());
            case "api/order/list":
                return ok(m("items", page(device(p).orders, p.get("page"))));
            case "api/asr/list":
                List<Map<String, Object>> uses = new ArrayList<>();
                for (Use u : device(p).uses) {
                    String status = u.job != null ? u.job.status : u.status;
                    uses.add(m("title", u.title, "status", status, "statusZh", "0".equals(status) ? "转写中" : "1".equals(status) ? "已完成" : "失败",
                            "fileLen", u.len, "fileSize", u.size, "createTime", time(u.time)));
                }
                return ok(m("items", page(uses, p.get("page"))));
            case "api/use/save":
                return save(device(p), p);
            case "api/sts/ram":
                return ok(m("bd", Servers.storage + "/" + BUCKET, "ep", Servers.storage, "ak", "standin-oss-key", "aks", "standin-oss-secret",
                        "bn", BUCKET, "token", "sts-" + UUID.randomUUID(), "dir", "audio/"));
            case "api/asr/recognize":
                return recognize(device(p), p);
            case "api/asr/check":
                return check(p);
            case "api/asr/u/update":
                Job j = jobs.get(p.get("fileUn"));
                if (j == null) {
                    j = new Job();
                    j.fileUn = p.get("fileUn");
                    j.status = "1";
                    jobs.put(j.fileUn, j);
                }
                if (p.get("content") != null) {
                    j.text = p.get("content");
                    j.fmt = p.get("contentFmt") != null ? p.get("contentFmt") : j.text;
                }
                return ok(m());
            default:
                return null;
        }
    }

    private Map<String, Object> cnf(String aid) {
        String freeSpeak = "免费版最大支持" + Servers.freeSpeakMinutes + "分钟录制，请登录购买时长套餐包！";
        String vipSpeak = "已超过最大录制时间，请退出重新录制！";
        Map<String, Object> lang = m("bdLang", list(m("id", 1, "code", "15372", "title", "中文识别", "range", list("asr", "trans")),
                        m("id", 2, "code", "17372", "title", "英文识别", "range", list("asr", "trans"))),
                "txLang", list(m("id", 1, "code", "16k_zh", "title", "中文识别", "range", list("asr", "trans")),
                        m("id", 2, "code", "16k_en", "title", "英文识别", "range", list("asr", "trans")),
                        m("id", 3, "code", "16k_ca", "title", "粤语识别<sup>Beta</sup>", "range", list("asr"))),
                "asrEngine", Servers.asrEngine, "asrOptOpen", "1",
                "asrEngines", list(m("name", "百度实时引擎", "code", "bdCloudRT"), m("name", "腾讯实时引擎", "code", "txCloudRT")));
        // Folders under the storage root, as the picker's scan (FindFileServiceUtils) takes a path without a leading "/".
        Map<String, Object> selector = m("wxAudPath", "Android/data/com.tencent.mm/MicroMsg/Download",
                "qqAudPath", "Android/data/com.tencent.mobileqq/Tencent/QQfile_recv",
                "wxVidPath", "Android/data/com.tencent.mm/MicroMsg/Download",
                "qqVidPath", "Android/data/com.tencent.mobileqq/Tencent/QQfile_recv",
                "wxFilePath", "Android/data/com.tencent.mm/MicroMsg/Download",
                "qqFilePath", "Android/data/com.tencent.mobileqq/Tencent/QQfile_recv",
                "wxImgPath", "Pictures/WeiXin", "qqImgPath", "Pictures/QQ",
                "filterAll", ".png,.jpg,.mp4,.mp3,.m4a,.wav,.aac,.wma,.awb,.amr,.flac",
                "filterAudrRemix", ".mp3,.wav,.m4a,.aac,.flac", "filterAudEncode", ".wav,.mp3,.aac,.m4a,.flac",
                "filterAudUpload", ".mp3,.wav,.m4a,.aac,.amr,.pcm", "filterVidDef", ".mp4", "filterImgDef", ".png,.jpg",
                "filterAudCut", ".mp3,.wav,.m4a,.aac,.flac", "filterVidExtract", ".mp4", "filterAudDef", ".mp3,.wav,.m4a,.aac,.amr,.flac",
                "filterAudConnect", ".mp3,.wav,.m4a,.aac");
        List<String> more = list("Recordings", "Recorder", "Music",
                "Download", "MIUI/sound_recorder");
        List<String> wx = list("Android/data/com.tencent.mm/MicroMsg/Download", "tencent/MicroMsg/Download");
        List<String> qq = list("Android/data/com.tencent.mobileqq/Tencent/QQfile_recv", "tencent/QQfile_recv");
        Map<String, Object> importOpt = m("importOpen", "1", "importTips", "如何导入微信里的语音？");
        String fileSelTips = "可从手机媒体库、相册、微信、QQ和其他文件夹中选择文件，也可在上方搜索全部文件。";
        Map<String, Object> selectorV2 = new LinkedHashMap<>(selector);
        selectorV2.putAll(m("fileSelTips", fileSelTips, "fileSelSDCardTips", "请授予存储权限后查看全部文件", "ImportType", "1",
                "appImportOpt", importOpt, "morePaths", more, "wxPaths", wx, "qqPaths", qq,
                "albumPaths", list("DCIM/Camera", "Pictures")));
        Map<String, Object> optEx = m("carrier", Servers.carrier, "bdEnApiKey", Servers.translateKey, "bdEnSecretKey", Servers.translateSecret,
                "bdEnAppId", "30001", "bdApiKey", Servers.translateKey, "bdSecretKey", Servers.translateSecret, "bdAppId", "30001",
                "videoOpt", m("options", list(m("k", "标清 480P", "v", "10,96k,300k,854,480"), m("k", "高清 720P", "v", "15,128k,800k,1280,720"))),
                "toolCutPlusTip", "剪辑后的文件保存在文件库中",
                "limit", m("asrSpeakFreeLen", Servers.freeSpeakMinutes * 60 + "#" + freeSpeak, "asrSpeakVipLen", 120 * 60 + "#" + vipSpeak,
                        "asrFileFreeLen", Servers.freeFileMinutes * 60 + "#免费版单个文件不能超过" + Servers.freeFileMinutes + "分钟",
                        "asrFileVipLen", 126 * 60 + "#单个文件不能超过126分钟",
                        "asrFileFreeSize", Servers.freeFileMB + "#免费版单个文件不能超过" + Servers.freeFileMB + "M",
                        "asrFileVipSize", "310#单个文件不能超过310M",
                        "recordMaxTimeLimit", Servers.freeRecordMinutes * 60 + "#未登录最多录制" + Servers.freeRecordMinutes + "分钟",
                        "recordMaxSpaceLimit", "500#存储空间不足500M，请清理后再录制"),
                "resetdbdata", "", "resetdbdata_xxids", "",
                "editModeTips", "点击段落即可修改文字，播放时当前段落会高亮显示；修改会自动保存。",
                "asrTips", "点击开始录音后说话，文字会实时显示；可切换识别语言和引擎，结束后点保存。",
                "asrFileSelTips", "选择要转写的音频文件，支持 mp3/wav/m4a/aac/amr 等格式。",
                "recorderTips", "录音时请保证音频来源清晰，录音完成后请及时保存。",
                "asrOpt", lang,
                "micVolTooLowWinTip", "麦克风输入音量过低，可能无法识别，请靠近说话或检查麦克风是否被占用。",
                "micVolTooLowDetailTip", "检测到麦克风输入音量持续过低：请靠近手机说话，并确认没有其他应用正在使用麦克风。",
                "micVolTooLowNoteTip", "音量过低，点击查看！", "micVolTooLowStatusTip", "音量过低.", "volumeLowTipTime", "5",
                "InternetSpeedTooLowStatusTip", "网速过低.", "InternetSpeedTooLowNoteTip", "当前网速过低，识别结果可能延迟，请检查网络连接。",
                "InternetSpeedLimit", "3", "privacySetChn", "", "wxPathsEx", "", "fileSelTips", fileSelTips,
                "appImportOpt", importOpt, "fileSelector", selector, "fileSelectorV2", selectorV2);
        Map<String, Object> tips = tips();
        tips.putAll(m("tipAccCancel", "注销后账号信息将被删除且无法恢复，确定要注销吗？", "tipAccCancelFinal", "请再次确认：是否注销当前账号？",
                "tipOnlineHelp", "在线帮助", "tipOnlineHolder", "请输入您的问题",
                "tipChoiceMedia", "手机多媒体库音频文件", "tipChoiceMore", "手机其他音频、录音、视频等", "tipChoiceAlbum", "手机相册照片、视频文件",
                "tipChoiceWx", "微信好友发过来的音频、视频文件", "tipChoiceAppLib", "App文件库里的音频文件", "tipChoiceQq", "QQ好友发过来的音频、视频文件",
                "tipAsrFileLenFree", "免费版单个文件不能超过{max}分钟，开通会员可转写更长的文件", "tipAsrFileLenVip", "单个文件不能超过{max}分钟，请先裁剪",
                "tipAsrFileSizeFree", "免费版单个文件不能超过{max}M，开通会员可转写更大的文件", "tipAsrFileSizeVip", "单个文件不能超过{max}M，请先裁剪"));
        return m("aid", aid, "verifyLogin", Servers.verifyLogin, "verifyLoginTips", "请先登录后再使用", "xxBindCnf", "0", "rewardsw", "0",
                "dyshare", m("dysharesw", "0", "numPyq", "", "numFri", ""),
                "allowMore", m("maxAsrSpeakNum", 5, "maxRecordLen", Servers.freeRecordMinutes, "maxAsrFileLen", Servers.freeFileMinutes,
                        "maxAsrFileNum", Servers.freeFiles, "maxAsrTranslateLen", 1, "maxAsrFileSize", Servers.freeFileMB,
                        "maxAsrTranslateNum", 5, "maxAsrSpeakLen", Servers.freeSpeakMinutes),
                "allowVip", m("vipAsrSpeakNum", 100, "vipAsrSpeakLen", 120, "vipAsrTranslateNum", 100, "vipAsrTranslateLen", 1,
                        "vipAsrFileSize", 310, "vipAsrFileNum", 100, "vipAsrFileLen", 126),
                "tipFunc", tips,
                "tipAgree", m("ttitle", "用户协议及隐私政策", "btnOk", "同意并继续", "btnNo", "不同意并退出",
                        "content", "亲爱的用户，感谢您使用本产品，我们非常重视您的个人信息和隐私保护，为了方便您了解相关内容，我们将通过《用户协议》和《隐私政策》向你说明。请您在使用产品服务前务必仔细阅读详细内容，点击\"同意\"表示您已经完全清楚并接受各条款。",
                        "contentNo", "很遗憾，您选择：不同意《用户协议》和《隐私政策》我们将无法继续为您提供服务。",
                        "contentAuth", "为更好的提供服务，需要获取您以下权限：\n存储权限\n用于存储产生的数据\n\n麦克风权限\n用于录音您所需要的音频"),
                "tencentCloud", m("appId", "10001", "secretId", "standin-tx-secret-id", "secretKey", "standin-tx-secret-key"),
                "bdCloud", m("appId", "20001", "apiKey", "standin-bd-key", "secretKey", "standin-bd-secret"),
                "asrObj", m("asrEncode", "", "asrEngine", Servers.asrEngine),
                "asrbdModel", Servers.GSON.toJson(m("devIdEn", "17372", "devIdZh", "15372", "alertTime", "30")),
                "optEx", Servers.GSON.toJson(optEx),
                "optobj", m("optHot", "1", "optUserAgree", "1", "optReward", "0", "optAbout", "0", "optAgree", "1"),
                "audioPath", more, "audioWxPath", wx, "audioQQPath", qq, "wxPaths", wx, "morePaths", more);
    }

    private Map<String, Object> tips() {
        return m("tipAsr", "免费版实时转写最多" + Servers.freeSpeakMinutes + "分钟，开通会员可延长",
                "tipFile", "支持 mp3/wav/m4a/aac/amr 等格式；免费版单个文件不超过" + Servers.freeFileMinutes + "分钟、" + Servers.freeFileMB + "M",
                "tipRecord", "未登录最多录制" + Servers.freeRecordMinutes + "分钟，登录后不受限制",
                "tipTranslate", "免费版最多同时转写5个文件",
                "tipAsrFreeLimit", "免费版最大支持" + Servers.freeSpeakMinutes + "分钟录制，请登录购买时长套餐包！",
                "tipAsrVipLimit", "已超过最大录制时间，请退出重新录制！");
    }

    private static final String KEFU_GROUP_KEY = "a2tStandinGroupKey";

    private static Map<String, Object> help(String link) {
        return m("link", link, "webview", "0", "kefuQQGroupKey", KEFU_GROUP_KEY, "kefuQQGroup", "", "kefuType", "", "kefuVal", "", "kefuPre", "", "kefuChat", "");
    }

    /** "user,,password" signs in (a new user is created on first sign-in); anything else is refused. */
    private Object token(String code) {
        int i = code == null ? -1 : code.indexOf(",,");
        if (i <= 0 || code.length() == i + 2) {
            return m("errcode", 40029, "errmsg", "无效的登录凭证");
        }
        String name = code.substring(0, i), password = code.substring(i + 2);
        Account a = byName.get(name);
        if (a == null) {
            a = account("acct_" + nextUid, name, base + "img/head.png");
            a.password = password;
            byName.put(name, a);
        } else if (!a.password.equals(password)) {
            return m("errcode", 40001, "errmsg", "账号或密码错误");
        }
        return m("openid", a.openid, "unionid", "", "nickname", a.nick, "headimgurl", a.head);
    }

    private Object login(Map<String, String> p) {
        String openid = p.get("xxid") == null ? "" : p.get("xxid").split(",,")[0];
        if (openid.isEmpty()) {
            return m("code", 400, "msg", "登录信息不完整", "data", m());
        }
        Account a = byOpenid.get(openid);
        if (a == null) {
            a = account(openid, p.get("nickName"), p.get("headUrl"));
        }
        if (a.token != null) {
            byToken.remove(a.token);
            retired.add(a.token);
        }
        a.token = UUID.randomUUID().toString().replace("-", "");
        byToken.put(a.token, a);
        return ok(m("uid", a.uid, "nickName", a.nick, "headUrl", a.head, "token", a.token));
    }

    private Account account(String openid, String nick, String head) {
        Account a = new Account();
        a.uid = String.valueOf(nextUid++);
        a.openid = openid;
        a.nick = nick == null || nick.isEmpty() ? "用户" + a.uid : nick;
        a.head = head == null || head.isEmpty() ? base + "img/head.png" : head;
        byOpenid.put(openid, a);
        return a;
    }

    private Map<String, Object> orderInfo(Account user, String token) {
        // a token replaced by a later sign-in (or a cancelled account) is reported as signed in elsewhere
        return m("infouid", user != null ? user.uid : "", "infomob", "", "validTips", user != null ? "未开通会员" : "",
                "packType", "0", "packTitle", "", "ordTitle", "", "ordInfo", "", "mobBind", "0", "mobBindTips", "",
                "ssoStatus", retired.contains(token) ? "FAIL" : "OK", "ssoTip", "您的账号已在其他设备登录或已注销，请重新登录。",
                "valid", false, "gopack", "1", "payTime", "", "endTime", "", "xxBind", false, "afmode", false,
                "obj", m("optHot", "1", "optUserAgree", "1", "optReward", "0", "optAbout", "0", "optAgree", "1", "optMnumber", "0", "optChecker", "1"),
                "agent", m("valid", false));
    }

    private static List<Map<String, Object>> packs() {
        return list(m("packId", "1", "title", "1个月", "price", "18", "hot", "0", "desc", "实时转写不限时长"),
                m("packId", "2", "title", "3个月", "price", "45", "hot", "1", "desc", "实时转写不限时长"),
                m("packId", "3", "title", "12个月", "price", "128", "hot", "0", "desc", "实时转写不限时长"),
                m("packId", "4", "title", "10小时", "price", "30", "hot", "0", "desc", "文件转写时长包"));
    }

    /** Records an order that can never be paid: its prepay id is not one any payment service knows. */
    private Object order(Account user, Map<String, String> p) {
        if (user == null) {
            return m("code", 401, "msg", "请先登录", "data", m());
        }
        Map<String, Object> pack = null;
        for (Map<String, Object> k : packs()) {
            if (k.get("packId").equals(p.get("packId"))) {
                pack = k;
            }
        }
        if (pack == null) {
            return m("code", 400, "msg", "套餐不存在", "data", m());
        }
        String no = "SO" + System.currentTimeMillis() + (nextOrder++);
        device(p).orders.add(0, m("orderNo", no, "packId", pack.get("packId"), "title", pack.get("title"), "price", pack.get("price"),
                "payType", p.get("payType"), "mobile", p.get("mobile"), "status", "0", "statusZh", "未支付", "createTime", time(System.currentTimeMillis())));
        return ok(m("flag", "ORDER_CREATED", "orderNo", no, "wxpay", m("partnerid", "standin", "prepayid", "standin-unpayable-" + no,
                "aid", "Sign=WXPay", "noncestr", UUID.randomUUID().toString().replace("-", ""),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "")));
    }

    /** The usage gate: real-time seconds and files within the free limits sent in cnf (nobody is ever VIP here). */
    private Object save(Device d, Map<String, String> p) {
        String type = p.get("useType");
        String refuse = null;
        if ("1".equals(type)) {
            String stamp = p.get("useStamp") == null ? "0" : p.get("useStamp");
            long len = num(p.get("useLen"));
            d.speak.merge(stamp, len, Math::max);
            Use u = d.sessions.get(stamp);
            if (u == null) {
                u = new Use(System.currentTimeMillis());
                u.title = "实时转写";
                u.status = "1";
                u.size = "";
                d.sessions.put(stamp, u);
                d.uses.add(0, u);
            }
            u.len = d.speak.get(stamp) + "秒";
            long used = 0;
            for (long s : d.speak.values()) {
                used += s;
            }
            if (used > Servers.freeSpeakMinutes * 60L) {
                refuse = "免费版最大支持" + Servers.freeSpeakMinutes + "分钟录制，请登录购买时长套餐包！";
            }
        } else if ("4".equals(type)) {
            long size = num(p.get("fileSize")), secs = num(p.get("fileLen"));
            String key = size + "/" + secs;
            if (size > Servers.freeFileMB * 1024L * 1024L) {
                refuse = "免费版单个文件不能超过" + Servers.freeFileMB + "M，开通会员可转写更大的文件";
            } else if (secs > Servers.freeFileMinutes * 60L) {
                refuse = "免费版单个文件不能超过" + Servers.freeFileMinutes + "分钟，开通会员可转写更长的文件";
            } else if (!d.files.contains(key) && d.files.size() >= Servers.freeFiles) {
                refuse = "免费版最多转写" + Servers.freeFiles + "个文件，开通会员可继续使用";
            } else {
                d.files.add(key);
            }
        }
        return refuse == null ? ok(m("flag", true, "type", "")) : m("code", 200, "msg", refuse, "data", m("flag", false, "type", "VIP"));
    }

    /** Starts a file job: the uploaded file is fetched by its URL and recognised by standin.Recognizer. */
    private Object recognize(Device d, Map<String, String> p) {
        if (p.get("fileUn") == null || p.get("fileUrl") == null) {
            return m("code", 400, "msg", "参数错误", "data", m());
        }
        Job j = new Job();
        j.fileUn = p.get("fileUn");
        j.url = p.get("fileUrl");
        j.name = p.get("fileName") != null ? p.get("fileName") : "audio";
        jobs.put(j.fileUn, j);
        Use u = new Use(System.currentTimeMillis());
        u.title = j.name;
        u.job = j;
        u.len = num(p.get("fileLen")) + "秒";
        u.size = String.format("%.2fM", num(p.get("fileSize")) / 1024.0 / 1024.0);
        d.uses.add(0, u);
        worker.execute(() -> run(j));
        return ok(m("fileUn", j.fileUn));
    }

    private void run(Job j) {
        String status, msg = "", text = "", fmt = "";
        double seconds = 0;
        File tmp = null;
        try {
            byte[] data;
            try (InputStream in = new URL(j.url).openStream()) {
                data = Servers.readAll(in);
            }
            String name = j.name.contains(".") ? j.name.substring(j.name.lastIndexOf('.')) : ".audio";
            tmp = File.createTempFile("standin-asr", name);
            Files.write(tmp.toPath(), data);
            short[] pcm = Recognizer.decode(tmp, 16000);
            List<String> s = Recognizer.sentences(pcm, 16000);
            seconds = pcm.length / 16000.0;
            status = s.isEmpty() ? "2" : "1";
            msg = s.isEmpty() ? "无效音频" : "";
            text = String.join("", s);
            fmt = String.join("\n", s);
        } catch (IOException e) {
            status = "2";
            msg = e instanceof java.io.FileNotFoundException ? "文件不存在" : "无效音频";
        } finally {
            if (tmp != null) {
                tmp.delete();
            }
        }
        synchronized (this) {
            j.status = status;
            j.statusMsg = msg;
            j.ori = text;
            j.text = text;
            j.fmt = fmt;
            j.seconds = seconds;
        }
    }

    private Object check(Map<String, String> p) {
        List<Map<String, Object>> items = new ArrayList<>();
        Job first = null;
        for (String un : String.valueOf(p.get("fileUns")).split(",")) {
            Job j = jobs.get(un);
            if (j == null) {
                continue;
            }
            first = first == null ? j : first;
            items.add(m("fileUn", un, "fileUrl", j.url, "status", j.status, "statusMsg", j.statusMsg, "text", j.text, "oriText", j.ori,
                    "audioTime", j.seconds, "requestId", un, "upc", m("text", j.text, "oriText", j.ori, "fmtText", j.fmt)));
        }
        Map<String, Object> data = m("items", items, "vip", false, "valid", false, "mode", p.get("mode"));
        if (first != null) {
            // "check" mode compares the client's hashes of its text with the kept text and its paragraphs
            data.put("upc", m("diffTime", !md5(first.text).equals(p.get("codeTime")), "diffFmt", !md5(first.fmt).equals(p.get("codeFmt")),
                    "oriText", first.text, "fmtText", first.fmt));
        }
        return ok(data);
    }

    private Device device(Map<String, String> p) {
        return devices.computeIfAbsent(String.valueOf(p.get("uuid")), k -> new Device());
    }

    private static <T> List<T> page(List<T> all, String page) {
        int from = (int) Math.max(0, (num(page) - 1) * PAGE);
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + PAGE, all.size())));
    }

    private static long num(String s) {
        try {
            return (long) Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String time(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(t));
    }

    private static String md5(String s) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, Object> ok(Object data) {
        return m("code", 200, "msg", "success", "data", data);
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    @SafeVarargs
    private static <T> List<T> list(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    private static final Map<String, String[]> PAGES = new HashMap<>();

    static {
        PAGES.put("useragree", new String[]{"用户协议", "欢迎使用录音转文字。使用本应用即表示您同意：录音、转写和翻译只用于您本人合法的用途；"
                + "免费版按配置的额度使用，超出额度需开通会员；请勿上传他人未授权的录音。"});
        PAGES.put("agreement", new String[]{"隐私政策", "本应用只在完成您请求的功能时处理数据：转写时上传您选择的音频文件，"
                + "登录时保存账号和登录凭证，用量统计按设备记录。我们不会把您的数据用于其他目的。"});
        PAGES.put("help", new String[]{"帮助中心", "实时转写：首页点“实时转写”，开始录音后说话即可看到文字。"
                + "文件转写：首页点“文件转写”，选择音频后提交，完成后在“文件”页查看。录音机：录音保存后可在“文件”页转写。"});
        PAGES.put("help:searchLocal", new String[]{"如何查找本地文件", "在文件选择页点右上角搜索，输入文件名中的文字，即可在全部存储中查找音频和视频。"});
        PAGES.put("help:wxImportAudio", new String[]{"如何导入微信语音", "在微信中长按语音或文件，选择“用其他应用打开”，再选本应用，文件会导入到文件库。"});
        PAGES.put("feedback", new String[]{"意见反馈", "遇到问题或有建议，请在帮助中心查看常见问题，或通过应用商店的评论告诉我们。"});
        PAGES.put("hot", new String[]{"热门应用", "录音转文字：实时转写、文件转写、录音机、音频转码、视频提取音频、音频剪辑。"});
        PAGES.put("trial", new String[]{"试用说明", "在“文件转写”页点试用文件右侧的按钮即可免费体验一次转写，结果会出现在“文件”页。"});
        PAGES.put("share", new String[]{"录音转文字", "录音、实时转写、音频文件转文字，一个应用就够了。"});
        PAGES.put("banner1", new String[]{"实时转写", "边说边出文字，会议、课堂、采访都适用。"});
        PAGES.put("banner2", new String[]{"文件转写", "导入录音文件，一键转成文字，可编辑、翻译和导出。"});
        PAGES.put("update", new String[]{"新版本", "有新版本可以更新，请到应用商店下载安装。"});
    }

    /**
     * What the help and feedback pages offer through the app's page bridge (window.callWebview): copy the
     * service account and go to WeChat, open this page in the browser, download and install a package.
     */
    private static final String KEFU_ACTIONS = "<p><button onclick='callWebview.kefuInfo(JSON.stringify({type:\"wx\",aid:\"\","
            + "copStr:\"a2t_kefu\",content:\"客服微信号 a2t_kefu 已复制，前往微信添加好友\"}))'>联系客服</button></p>"
            + "<p><button onclick='callWebview.openWin(location.href)'>在浏览器中打开</button></p>"
            + "<p><button onclick='callWebview.installFile(\"{base}file/audio2Text-tools.apk\")'>下载录音工具</button></p>";

    private byte[] page(String name, String hcode) {
        String[] pg = PAGES.getOrDefault(name + ":" + hcode, PAGES.get(name));
        String actions = name.equals("help") || name.equals("feedback") ? KEFU_ACTIONS.replace("{base}", base) : "";
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + pg[0] + "</title></head><body><h2>" + pg[0] + "</h2><p>" + pg[1] + "</p>" + actions + "</body></html>")
                .getBytes(StandardCharsets.UTF_8);
    }

    /** A small package file to download: a zip named like an APK, holding a manifest naming its version. */
    private static byte[] apk(String name) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            java.util.zip.ZipEntry manifest = new java.util.zip.ZipEntry("META-INF/MANIFEST.MF");
            manifest.setTime(0); // fixed entry times: the same bytes for every download of the same name
            zip.putNextEntry(manifest);
            zip.write(("Manifest-Version: 1.0\nName: " + name + "\n").getBytes(StandardCharsets.UTF_8));
            java.util.zip.ZipEntry dex = new java.util.zip.ZipEntry("classes.dex");
            dex.setTime(0);
            zip.putNextEntry(dex);
            byte[] filler = new byte[256 * 1024];
            new java.util.Random(name.hashCode()).nextBytes(filler);
            zip.write(filler);
        }
        return out.toByteArray();
    }

    /** A plain generated picture for banners, tips, logos and avatars: colour bands picked by the name. */
    private static byte[] image(String name) throws IOException {
        boolean wide = name.startsWith("banner") || name.startsWith("tip");
        BufferedImage img = new BufferedImage(wide ? 750 : 120, wide ? (name.startsWith("tip") ? 120 : 300) : 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        int h = name.hashCode();
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(Color.HSBtoRGB(((h >>> 4) % 360 + i * 12) / 360f, 0.45f, 0.95f - i * 0.05f)));
            g.fillRect(i * img.getWidth() / 6, 0, img.getWidth() / 6 + 1, img.getHeight());
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
