// Stand-in for the Baidu realtime speech-recognition websocket (ws://vop.baidu.com/realtime_asr, not reachable
// here) that Runner/MyWebSocketListener speak: a START text frame, binary 16 kHz 16-bit mono PCM frames, then
// {"type":"FINISH"} (or CANCEL). Results are computed from the audio by standin.Recognizer: MID_TEXT while a voiced
// stretch runs, one FIN_TEXT when it ends; the socket is closed after FINISH.
package standin;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

final class AsrSocket extends WebSocketListener {
    private static final int RATE = 16000, FRAME = RATE / 50;
    private static final AtomicLong LOG_ID = new AtomicLong(System.currentTimeMillis());

    private final String sn;
    private final Recognizer.Live live = new Recognizer.Live(RATE);
    private byte[] odd = new byte[0];
    private long samples;
    private long startMs = -1;
    private String lastMid = "";
    private boolean started;

    AsrSocket(String sn) {
        this.sn = sn != null ? sn : UUID.randomUUID().toString();
    }

    @Override
    public synchronized void onMessage(WebSocket ws, String text) {
        if (text.contains("\"START\"")) {
            started = true;
        } else if (text.contains("\"FINISH\"")) {
            live.end();
            results(ws, true);
            ws.close(1000, "finish");
        } else if (text.contains("\"CANCEL\"")) {
            ws.close(1000, "cancel");
        }
    }

    @Override
    public synchronized void onMessage(WebSocket ws, ByteString bytes) {
        if (!started) {
            return;
        }
        byte[] in = bytes.toByteArray();
        byte[] all = new byte[odd.length + in.length];
        System.arraycopy(odd, 0, all, 0, odd.length);
        System.arraycopy(in, 0, all, odd.length, in.length);
        int off = 0;
        // fed 20 ms at a time so that each result's times are known to the frame
        for (; off + 2 * FRAME <= all.length; off += 2 * FRAME) {
            live.feed(Recognizer.toShorts(all, off, 2 * FRAME), FRAME);
            samples += FRAME;
            results(ws, false);
        }
        odd = java.util.Arrays.copyOfRange(all, off, all.length);
        String mid = live.partial();
        if (!mid.isEmpty() && !mid.equals(lastMid)) {
            lastMid = mid;
            ws.send(message("MID_TEXT", mid, startMs, nowMs()));
        }
    }

    @Override
    public void onClosing(WebSocket ws, int code, String reason) {
        ws.close(1000, null);
    }

    /** Sends the sentences finished so far and notes where a new stretch starts. */
    private void results(WebSocket ws, boolean finishing) {
        for (String s : live.takeFinished()) {
            // a stretch is closed after 300 ms of silence; at FINISH it ends where the audio ends
            long end = finishing ? nowMs() : Math.max(startMs, nowMs() - 280);
            ws.send(message("FIN_TEXT", s, startMs, end));
            startMs = -1;
            lastMid = "";
        }
        if (startMs < 0 && !live.partial().isEmpty()) {
            // a partial appears once a stretch is 5 frames (100 ms) long
            startMs = Math.max(0, nowMs() - 100);
        }
    }

    private long nowMs() {
        return samples * 1000 / RATE;
    }

    private String message(String type, String result, long start, long end) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("err_no", 0);
        m.put("err_msg", "OK");
        m.put("type", type);
        m.put("result", result);
        m.put("start_time", Math.max(0, start));
        m.put("end_time", end);
        m.put("log_id", LOG_ID.incrementAndGet());
        m.put("sn", sn);
        return Servers.GSON.toJson(m);
    }
}
