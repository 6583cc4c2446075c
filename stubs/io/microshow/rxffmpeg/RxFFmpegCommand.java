// Stand-in for the Flowable that RxFFmpeg's runCommandRxJava returns (io.microshow:rxffmpeg, not served by any
// registry): subscribing runs the command with Debian's ffmpeg program on its own thread and reports progress,
// finish or error to the subscriber on the main thread.
package io.microshow.rxffmpeg;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RxFFmpegCommand {
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+:\\d+:[\\d.]+)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+:\\d+:[\\d.]+)");
    private final String[] command;
    private final boolean debug;

    RxFFmpegCommand(String[] command, boolean debug) {
        this.command = command;
        this.debug = debug;
    }

    public void safeSubscribe(final RxFFmpegSubscriber subscriber) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<String> args = new ArrayList<>(Arrays.asList(command));
                args.set(0, "ffmpeg");
                if (!args.contains("-y")) {
                    args.add(1, "-y");
                }
                // An output length set with -t bounds the percentage; otherwise the longest input does.
                double total = 0;
                int t = args.lastIndexOf("-t");
                if (t > 0 && t + 1 < args.size()) {
                    total = seconds(args.get(t + 1));
                }
                final StringBuilder last = new StringBuilder();
                int code;
                try {
                    ProcessBuilder pb = new ProcessBuilder(args);
                    pb.redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")));
                    pb.redirectOutput(ProcessBuilder.Redirect.DISCARD);
                    // ffmpeg runs here as a separate program, and progress is learned by parsing
                    // its log lines. The library runs ffmpeg's code in-process through its native
                    // library and reports progress from there.
                    Process p = pb.start();
                    InputStream err = p.getErrorStream();
                    StringBuilder line = new StringBuilder();
                    double inputs = 0;
                    for (int c; (c = err.read()) != -1; ) {
                        if (c != '\r' && c != '\n') {
                            line.append((char) c);
                            continue;
                        }
                        String s = new String(line.toString().getBytes("ISO-8859-1"), "UTF-8");
                        line.setLength(0);
                        if (s.trim().isEmpty()) {
                            continue;
                        }
                        if (debug) {
                            Log.d("RxFFmpeg", s);
                        }
                        Matcher m = DURATION.matcher(s);
                        if (m.find()) {
                            inputs = Math.max(inputs, seconds(m.group(1)));
                            continue;
                        }
                        m = TIME.matcher(s);
                        if (m.find()) {
                            double done = seconds(m.group(1));
                            double of = total > 0 ? total : inputs;
                            final int percent = of > 0 ? (int) Math.min(100, done * 100 / of) : 0;
                            final long micros = (long) (done * 1000000);
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    subscriber.onProgress(percent, micros);
                                }
                            });
                        } else {
                            last.setLength(0);
                            last.append(s.trim());
                        }
                    }
                    code = p.waitFor();
                } catch (Exception e) {
                    code = -1;
                    last.setLength(0);
                    last.append(e.toString());
                }
                final boolean ok = code == 0;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            subscriber.onFinish();
                        } else {
                            subscriber.onError(last.toString());
                        }
                    }
                });
            }
        }).start();
    }

    /** "HH:MM:SS.xx" or plain seconds. */
    private static double seconds(String s) {
        try {
            double v = 0;
            for (String part : s.split(":")) {
                v = v * 60 + Double.parseDouble(part);
            }
            return v;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
