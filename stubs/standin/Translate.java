// Stand-in for Baidu AI cloud machine translation (aip.baidubce.com, not reachable here): the OAuth token call
// and rpc/2.0/mt/texttrans/v1. The translation is computed from the text given: a word-for-word rendering through
// a small built-in Chinese/English dictionary; what it cannot translate is passed through marked "[<to>] ...".
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers the OAuth token call and the texttrans call with JSON, and any other path with an empty
 * 404; tokens it issues are held in a set for the handler's lifetime and checked by the translate
 * call. Unlike the real service, translation is a longest-match lookup in a small built-in
 * Chinese/English table, and runs it cannot look up are passed through marked with the target
 * language.
 */
final class Translate implements HttpHandler {
    private static final String[] WORDS = {
            "你好", "hello", "谢谢", "thank you", "再见", "goodbye", "我们", "we", "你们", "you", "他们", "they",
            "我", "I", "你", "you", "他", "he", "她", "she", "它", "it", "是", "is", "不是", "is not", "不", "not",
            "有", "have", "没有", "no", "在", "at", "这", "this", "那", "that", "这个", "this", "那个", "that",
            "的", "of", "和", "and", "也", "also", "都", "all", "很", "very", "好", "good", "大", "big", "小", "small",
            "多", "many", "少", "few", "一", "one", "二", "two", "三", "three", "今天", "today", "明天", "tomorrow",
            "昨天", "yesterday", "现在", "now", "时间", "time", "时长", "duration", "秒", "seconds", "分钟", "minutes",
            "小时", "hours", "第", "No.", "段", "segment", "语音", "speech", "段语音", "speech segment", "声音", "sound",
            "文字", "text", "文件", "file", "录音", "recording", "会议", "meeting", "开始", "start", "结束", "end",
            "中文", "Chinese", "英文", "English", "翻译", "translation", "识别", "recognition", "世界", "world",
            "人", "person", "朋友", "friend", "问题", "question", "工作", "work", "学习", "study", "可以", "can",
            "要", "want", "去", "go", "来", "come", "说", "say", "看", "look", "听", "listen", "什么", "what",
            "谁", "who", "哪里", "where", "为什么", "why", "怎么", "how", "中国", "China", "手机", "phone"};
    private static final Map<String, String> ZH_EN = new HashMap<>();
    private static final Map<String, String> EN_ZH = new HashMap<>();
    private static final Map<Character, String> PUNCT = new HashMap<>();
    private static final Pattern TOKEN = Pattern.compile("[A-Za-z']+|\\d+(?:\\.\\d+)?%?|\\S");

    static {
        for (int i = 0; i < WORDS.length; i += 2) {
            ZH_EN.put(WORDS[i], WORDS[i + 1]);
            EN_ZH.putIfAbsent(WORDS[i + 1].toLowerCase(), WORDS[i]);
        }
        String zh = "，。？！：；、", en = ",.?!:;,";
        for (int i = 0; i < zh.length(); i++) {
            PUNCT.put(zh.charAt(i), en.substring(i, i + 1));
        }
    }

    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final AtomicLong logId = new AtomicLong(System.currentTimeMillis());

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = Servers.params(ex, Servers.body(ex));
        String path = ex.getRequestURI().getPath();
        Map<String, Object> reply = new LinkedHashMap<>();
        if (path.equals("/oauth/2.0/token")) {
            if (!"client_credentials".equals(p.get("grant_type"))) {
                reply.put("error", "unsupported_grant_type");
                reply.put("error_description", "The authorization grant type is not supported");
            } else if (!Servers.translateKey.equals(p.get("client_id")) || !Servers.translateSecret.equals(p.get("client_secret"))) {
                reply.put("error", "invalid_client");
                reply.put("error_description", "unknown client id");
            } else {
                String token = "24." + UUID.randomUUID().toString().replace("-", "");
                // Issued tokens are never dropped here, so a token stays accepted past the
                // expires_in it states, unlike the real service, where it lapses.
                tokens.add(token);
                reply.put("access_token", token);
                reply.put("expires_in", 2592000);
            }
        } else if (path.equals("/rpc/2.0/mt/texttrans/v1")) {
            if (!tokens.contains(p.get("access_token"))) {
                reply.put("error_code", 110);
                reply.put("error_msg", "Access token invalid or no longer valid");
            } else {
                String q = p.get("q") == null ? "" : p.get("q");
                // Here "auto" resolves only to zh or en: zh if any Han character appears, en
                // otherwise, unlike the real service, which detects the source language.
                String from = p.get("from") == null || p.get("from").equals("auto") ? (hasHan(q) ? "zh" : "en") : p.get("from");
                String to = p.get("to") == null || p.get("to").equals("auto") ? (from.equals("zh") ? "en" : "zh") : p.get("to");
                List<Map<String, String>> lines = new ArrayList<>();
                for (String line : q.split("\n")) {
                    if (line.trim().isEmpty()) {
                        continue;
                    }
                    Map<String, String> t = new LinkedHashMap<>();
                    t.put("src", line);
                    t.put("dst", render(line, from, to));
                    lines.add(t);
                }
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("from", from);
                result.put("to", to);
                result.put("trans_result", lines);
                reply.put("result", result);
            }
            reply.put("log_id", logId.incrementAndGet());
        } else {
            Servers.send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        Servers.sendJson(ex, reply);
    }

    private static boolean hasHan(String s) {
        return s.codePoints().anyMatch(c -> Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN);
    }

    private static String render(String s, String from, String to) {
        if (from.equals(to)) {
            return s;
        }
        if (from.equals("zh") && to.equals("en")) {
            return zhToEn(s);
        }
        if (from.equals("en") && to.equals("zh")) {
            return enToZh(s);
        }
        // Language pairs other than zh and en are not translated here: the source line comes back
        // prefixed with the target code.
        return "[" + to + "] " + s;
    }

    private static String zhToEn(String s) {
        StringBuilder out = new StringBuilder();
        StringBuilder unknown = new StringBuilder();
        int i = 0;
        while (i < s.length()) {
            char c = s.charAt(i);
            String word = null;
            int len = 0;
            if (hasHan(String.valueOf(c))) {
                for (len = Math.min(4, s.length() - i); len > 0 && word == null; len--) {
                    word = ZH_EN.get(s.substring(i, i + len));
                }
                len++;
                if (word == null) {
                    unknown.append(c);
                    i++;
                    continue;
                }
            }
            flush(out, unknown, "en", " ");
            if (word != null) {
                word(out, word, " ");
                i += len;
            } else if (PUNCT.containsKey(c) || ",.?!:;".indexOf(c) >= 0) {
                out.append(PUNCT.containsKey(c) ? PUNCT.get(c) : String.valueOf(c));
                i++;
            } else if (Character.isWhitespace(c)) {
                i++;
            } else {
                int j = i;
                while (j < s.length() && !Character.isWhitespace(s.charAt(j)) && !hasHan(s.substring(j, j + 1))
                        && !PUNCT.containsKey(s.charAt(j)) && (",?!:;".indexOf(s.charAt(j)) < 0)) {
                    j++;
                }
                word(out, s.substring(i, j), " ");
                i = j;
            }
        }
        flush(out, unknown, "en", " ");
        return out.toString();
    }

    private static String enToZh(String s) {
        List<String> words = new ArrayList<>();
        for (Matcher m = TOKEN.matcher(s); m.find(); ) {
            words.add(m.group());
        }
        StringBuilder out = new StringBuilder();
        StringBuilder unknown = new StringBuilder();
        for (int i = 0; i < words.size(); ) {
            String w = words.get(i);
            String zh = null;
            int n;
            for (n = Math.min(3, words.size() - i); n > 0 && zh == null; n--) {
                zh = EN_ZH.get(String.join(" ", words.subList(i, i + n)).toLowerCase());
            }
            n++;
            if (zh != null) {
                flush(out, unknown, "zh", "");
                out.append(zh);
                i += n;
            } else if (w.length() == 1 && ",.?!:;".contains(w)) {
                flush(out, unknown, "zh", "");
                out.append("，。？！：；".charAt(",.?!:;".indexOf(w)));
                i++;
            } else if (Character.isDigit(w.charAt(0))) {
                flush(out, unknown, "zh", "");
                out.append(w);
                i++;
            } else {
                unknown.append(unknown.length() > 0 ? " " : "").append(w);
                i++;
            }
        }
        flush(out, unknown, "zh", "");
        return out.toString().trim();
    }

    /** Writes a run of untranslated text, marked with the target language. */
    private static void flush(StringBuilder out, StringBuilder unknown, String to, String sep) {
        if (unknown.length() > 0) {
            word(out, "[" + to + "] " + unknown + (sep.isEmpty() ? " " : ""), sep);
            unknown.setLength(0);
        }
    }

    private static void word(StringBuilder out, String w, String sep) {
        if (out.length() > 0) {
            out.append(sep);
        }
        out.append(w);
    }
}
