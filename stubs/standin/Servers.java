// Stand-in starter for the servers the app calls (none is reachable here): its own backend, the Aliyun OSS
// store, the Baidu realtime speech-recognition websocket and Baidu machine translation. Each listens on
// loopback on a free port; the host points the app's settings at the base URLs below.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class Servers {
    /** Backend base (ends with '/'), storage base, websocket URI, translation base. */
    public static String backend, storage, asrWs, translate;

    /** Version name offered by api/app/ver; null = no newer version. */
    public static String newVersion = null;
    /** "1" = update page opened in the browser, else the APK (a small file served here) downloaded by the app. */
    public static String updateWay = "1";
    /** true = the update cannot be skipped (no close button). */
    public static boolean updateForced = false;
    /** cnf verifyLogin: "2" asks to log in, "3" forces it, anything else does not. */
    public static String verifyLogin = "0";
    /** cnf asrObj.asrEngine. */
    public static String asrEngine = "bdCloudRT";
    /** Free limits sent in cnf allowMore and enforced by api/use/save. */
    public static int freeSpeakMinutes = 1, freeRecordMinutes = 15, freeFileMinutes = 1, freeFileMB = 2, freeFiles = 5;
    /** optEx carrier: device makers (lower case) for which the app shows its WeChat share buttons. */
    public static String carrier = "";
    /** The translation key pair sent in cnf (optEx) and accepted by the OAuth token call. */
    public static String translateKey = "standin-mt-key", translateSecret = "standin-mt-secret";

    private static boolean started;
    /** Kept so that the quieter level set in start() is not lost when the logger is collected. */
    private static final java.util.logging.Logger WS_LOG = java.util.logging.Logger.getLogger(MockWebServer.class.getName());

    private Servers() {
    }

    public static synchronized void start() {
        if (started) {
            return;
        }
        try {
            String host = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":";
            HttpServer st = http(new Storage());
            storage = host + st.getAddress().getPort();
            HttpServer tr = http(new Translate());
            translate = host + tr.getAddress().getPort();
            Backend be = new Backend();
            HttpServer bs = http(be);
            backend = host + bs.getAddress().getPort() + "/";
            be.base = backend;

            WS_LOG.setLevel(java.util.logging.Level.WARNING);
            MockWebServer ws = new MockWebServer();
            ws.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    return new MockResponse().withWebSocketUpgrade(new AsrSocket(request.getRequestUrl().queryParameter("sn")));
                }
            });
            ws.start(InetAddress.getLoopbackAddress(), 0);
            asrWs = "ws://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + ws.getPort() + "/realtime_asr";
            started = true;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static HttpServer http(HttpHandler handler) throws IOException {
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        s.createContext("/", handler);
        s.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        }));
        s.start();
        return s;
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** Parameters from the query string and from a form or JSON body (GetLoad, okhttplib and raw callers differ). */
    static Map<String, String> params(HttpExchange ex, byte[] body) {
        Map<String, String> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{") || (type != null && type.contains("json"))) {
            try {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                    p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            } catch (RuntimeException ignored) {
                // not JSON after all
            }
        } else {
            form(text, p);
        }
        return p;
    }

    private static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) {
                p.put(decode(kv.substring(0, i)), decode(kv.substring(i + 1)));
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    static byte[] body(HttpExchange ex) throws IOException {
        return readAll(ex.getRequestBody());
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int r; (r = in.read(buf)) > 0; ) {
            out.write(buf, 0, r);
        }
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    static void sendJson(HttpExchange ex, Object reply) throws IOException {
        send(ex, 200, "application/json;charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }
}
