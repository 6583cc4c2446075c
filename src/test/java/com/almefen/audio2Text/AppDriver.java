package com.almefen.audio2Text;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.media.AudioRecord;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.realtime.badu_asr.Const;
import com.dravotra.app.AppNet;
import com.okhttplib.OkHttpUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import standin.Recognizer;
import standin.Servers;

/**
 * The host's part, on Robolectric: starts the stand-in servers on this machine and points the app's
 * settings at them, grants what a user grants, launches the launcher activity, starts each activity
 * and service the app asks for and hands results back, and does what a user does on the screen.
 * AppHost runs it from a steps file; the tests call it directly.
 */
public class AppDriver {
    public final Application app = RuntimeEnvironment.getApplication();
    private final List<Entry> stack = new ArrayList<>();
    private final List<Service> services = new ArrayList<>();
    private int toastsSeen;
    private int wechatSeen;
    /** Intents the app sent that no screen of its own takes (share sheets, browser, installer, other apps), in order. */
    public final List<Intent> systemIntents = new ArrayList<>();

    private static class Entry {
        ActivityController<? extends Activity> ctl;
        Intent intent;
        Entry caller;
        int requestCode;
    }

    public AppDriver() throws Exception {
        endRecorder();
        Servers.start();
        AppNet.url = Servers.backend;
        AppNet.url2 = Servers.backend;
        Const.URI = Servers.asrWs;
        OkHttpUtil.hostMap.put("aip.baidubce.com", Servers.translate);
        pointHttpsAt("aip.baidubce.com", Servers.translate);
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        if (info.requestedPermissions != null) {
            shadowOf(app).grantPermissions(info.requestedPermissions);
        }
        // each test is a new device with its own storage, but FileProvider keeps the roots it found in a static cache
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(android.support.v4.content.FileProvider.class, "sCache")).clear();
        ShadowMediaPlayer.setMediaInfoProvider(AppDriver::mediaInfo);
        Robolectric.setupContentProvider(MediaStoreHost.class, MediaStore.AUTHORITY);
        Robolectric.setupContentProvider(ExternalStorageHost.class, "com.android.externalstorage.documents");
        shadowOf((android.os.PowerManager) app.getSystemService(Context.POWER_SERVICE))
                .setIgnoringBatteryOptimizations(app.getPackageName(), true);
    }


    private static boolean handlerSet;

    /** Sends the app's plain https calls to an outside host to its stand-in here; this machine reaches no other. */
    private static synchronized void pointHttpsAt(String host, String base) {
        // Kept JVM-wide: the factory can be set once per JVM, and test classes in other sandboxes share it.
        System.setProperty("standin.https." + host, base);
        if (handlerSet) {
            return;
        }
        handlerSet = true;
        try {
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL u) throws IOException {
                    String to = System.getProperty("standin.https." + u.getHost());
                    if (to != null) {
                        return new URL(to + u.getFile()).openConnection();
                    }
                    throw new IOException("no network to " + u.getHost() + " on this machine");
                }
            });
        } catch (Error setByAnotherSandbox) {
            // it reads the property above
        }
    }

    private static ShadowMediaPlayer.MediaInfo mediaInfo(DataSource ds) {
        return new ShadowMediaPlayer.MediaInfo(durationMs(ds), 0);
    }

    /** Durations already worked out, by path, length and time of change. */
    private static final java.util.Map<String, Integer> KNOWN = new java.util.concurrent.ConcurrentHashMap<>();

    private static int durationMs(DataSource ds) {
        File f = new File(ReflectionHelpers.<String>getField(ds, "dataSource").replace("file://", ""));
        return KNOWN.computeIfAbsent(f.getPath() + "|" + f.length() + "|" + f.lastModified(), k -> {
            try {
                return (int) (Recognizer.decode(f, 8000).length / 8L);
            } catch (Exception e) {
                return 0; // not audio: no duration, as on a device
            }
        });
    }

    /** Back ends in the activity's own finish(), as on Android (Robolectric's default skips an overriding finish). */
    @Implements(Activity.class)
    public static class Activities extends ShadowActivity {
        @RealObject
        private Activity activity;

        @Implementation
        @Override
        protected void onBackPressed() {
            activity.finish();
        }
    }

    /**
     * MediaMetadataRetriever reads a file's length from the file, and its MIME type from what ffprobe finds in it
     * (a video stream makes it video/...), as a device does (registered in robolectric.properties).
     */
    @Implements(MediaMetadataRetriever.class)
    public static class MediaFiles extends ShadowMediaMetadataRetriever {
        @Override
        public void setDataSource(DataSource ds) {
            int ms = durationMs(ds);
            if (ms > 0) {
                addMetadata(ds, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(ms));
            }
            String mime = mime(new File(ReflectionHelpers.<String>getField(ds, "dataSource").replace("file://", "")));
            if (mime != null) {
                addMetadata(ds, MediaMetadataRetriever.METADATA_KEY_MIMETYPE, mime);
            }
            super.setDataSource(ds);
        }

        private static String mime(File f) {
            try {
                Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=format_name:stream=codec_type",
                        "-of", "csv=p=0", f.getPath()).redirectErrorStream(true).start();
                String out = new String(p.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
                if (p.waitFor() != 0) {
                    return null;
                }
                String format = out.contains("mp4") ? "mp4" : out.contains("mp3") ? "mpeg" : out.contains("wav") ? "x-wav"
                        : out.contains("flac") ? "flac" : out.contains("aac") ? "aac" : out.contains("amr") ? "amr" : "octet-stream";
                return (out.contains("video") ? "video/" : out.contains("audio") ? "audio/" : "application/") + format;
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Feeds the microphone the given audio file, in real time, then silence. Robolectric asks for the source on
     * every read, so each AudioRecord keeps its own; the audio is heard once, on from where the last recording
     * (e.g. before a pause) stopped reading.
     */
    public void microphone(File audio) {
        double[] heard = {0};
        Map<AudioRecord, ShadowAudioRecord.AudioRecordSource> sources = Collections.synchronizedMap(new WeakHashMap<>());
        ShadowAudioRecord.setSourceProvider(rec -> sources.computeIfAbsent(rec, record -> {
            short[] pcm;
            try {
                pcm = Recognizer.decode(audio, record.getSampleRate());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            int rate = record.getSampleRate();
            return new ShadowAudioRecord.AudioRecordSource() {
                private short next() {
                    synchronized (heard) {
                        int pos = (int) Math.round(heard[0] * rate);
                        heard[0] += 1.0 / rate;
                        return pos < pcm.length ? pcm[pos] : 0;
                    }
                }

                @Override
                public int readInShortArray(short[] buf, int off, int len, boolean blocking) {
                    for (int i = 0; i < len; i++) {
                        buf[off + i] = next();
                    }
                    pace(len);
                    return len;
                }

                @Override
                public int readInByteArray(byte[] buf, int off, int len, boolean blocking) {
                    int n = len / 2;
                    for (int i = 0; i < n; i++) {
                        short s = next();
                        buf[off + 2 * i] = (byte) s;
                        buf[off + 2 * i + 1] = (byte) (s >> 8);
                    }
                    pace(n);
                    return n * 2;
                }

                private void pace(int samples) {
                    try {
                        Thread.sleep(Math.max(1, samples * 1000L / rate));
                    } catch (InterruptedException ignored) {
                    }
                }
            };
        }));
    }

    /**
     * Puts a copy of the file on the phone's storage at the path under its root and, as the media
     * scanner does, enters audio and video outside Android/data into the media store.
     */
    public File putFile(File src, String path) throws IOException {
        File dest = new File(Environment.getExternalStorageDirectory(), path);
        dest.getParentFile().mkdirs();
        Files.copy(src.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
        String ext = dest.getName().substring(dest.getName().lastIndexOf('.') + 1).toLowerCase();
        boolean video = ext.equals("mp4");
        if ((video || java.util.Arrays.asList("mp3", "wav", "m4a", "aac", "amr", "flac", "ogg").contains(ext)) && !path.startsWith("Android/")) {
            ContentValues v = new ContentValues();
            v.put(MediaStore.MediaColumns.DATA, dest.getPath());
            v.put(MediaStore.MediaColumns.DISPLAY_NAME, dest.getName());
            v.put(MediaStore.MediaColumns.SIZE, dest.length());
            v.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
            v.put(MediaStore.MediaColumns.DATE_MODIFIED, dest.lastModified() / 1000);
            app.getContentResolver().insert(video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, v);
        }
        return dest;
    }

    /** Starts the app as a launcher does. */
    public Activity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        start(intent, null, -1);
        settle(300);
        return top();
    }

    /**
     * Ends the app as the system ends its process: no lifecycle calls, its windows and notifications go,
     * and the recorder's thread ends (what it wrote stays on the storage). "start" runs it again.
     */
    public void kill() {
        stack.clear();
        services.clear();
        org.robolectric.shadows.ShadowWindowManagerImpl.reset();
        ((android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        endRecorder();
        settle(300);
    }

    /** Ends the recorder library's threads, as the end of the process does (its state is static here). */
    private static void endRecorder() {
        com.zlw.main.recorderlib.recorder.RecordHelper rec = com.zlw.main.recorderlib.recorder.RecordHelper.getInstance();
        rec.stop();
        try {
            for (Thread t : new Thread[]{rec.audioRecordThread, rec.mp3EncodeThread}) {
                if (t != null) {
                    t.join(5000);
                }
            }
        } catch (InterruptedException ignored) {
        }
    }

    /** Starts the app with a file handed to it (as another app's "open with" does). */
    public Activity launch(Intent intent) {
        start(intent, null, -1);
        settle(300);
        return top();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).ctl.get();
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent, Entry caller, int requestCode) {
        ComponentName cn = intent.getComponent();
        if (cn != null && !app.getPackageName().equals(cn.getPackageName())) {
            // another app's screen (e.g. WeChat's launcher): not on this machine
            System.out.println("  [system] " + intent.getAction() + " " + cn.flattenToShortString());
            systemIntents.add(intent);
            if (caller != null && requestCode >= 0) {
                shadowOf(caller.ctl.get()).receiveResult(intent, Activity.RESULT_CANCELED, null);
            }
            return;
        }
        if (cn == null) {
            ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
            if (ri == null || !app.getPackageName().equals(ri.activityInfo.packageName)) {
                Intent shown = Intent.ACTION_CHOOSER.equals(intent.getAction()) && intent.getParcelableExtra(Intent.EXTRA_INTENT) != null
                        ? (Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
                System.out.println("  [system] " + intent.getAction() + (shown != intent ? " " + shown.getAction() : "") + " "
                        + (shown.getData() == null ? "" : shown.getData()));
                systemIntents.add(intent);
                Uri folder = intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI);
                if (Intent.ACTION_OPEN_DOCUMENT_TREE.equals(intent.getAction()) && folder != null && caller != null) {
                    // The system's folder picker: the user allows the folder it offers.
                    Uri tree = DocumentsContract.buildTreeDocumentUri(folder.getAuthority(), DocumentsContract.getDocumentId(folder));
                    shadowOf(caller.ctl.get()).receiveResult(intent, Activity.RESULT_OK, new Intent().setData(tree)
                            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION));
                    return;
                }
                if (caller != null && requestCode >= 0) {
                    shadowOf(caller.ctl.get()).receiveResult(intent, Activity.RESULT_CANCELED, null);
                }
                return;
            }
            cn = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
            intent.setComponent(cn);
        }
        Entry e = new Entry();
        e.intent = intent;
        e.caller = caller;
        e.requestCode = requestCode;
        if (!stack.isEmpty()) {
            Entry below = stack.get(stack.size() - 1);
            if (!below.ctl.get().isFinishing()) {
                below.ctl.pause().stop();
                // As Android does for a stopped activity: its window is hidden until it is restarted.
                below.ctl.get().getWindow().getDecorView().setVisibility(View.INVISIBLE);
            }
        }
        try {
            e.ctl = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(cn.getClassName()), intent);
        } catch (ClassNotFoundException ex) {
            throw new IllegalStateException(ex);
        }
        stack.add(e);
        e.ctl.setup();
    }

    /** Runs the app for the given time, its clock keeping pace: main-thread work, timers, what it starts or ends. */
    public void settle(long ms) {
        long last = System.currentTimeMillis();
        long end = last + ms;
        while (last < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException ignored) {
            }
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            pump();
            frame();
        }
        shadowOf(Looper.getMainLooper()).idle();
        pump();
    }

    private Canvas frameCanvas;

    /** Draws the windows as the screen would, which also runs scroll animations. */
    private void frame() {
        if (frameCanvas == null) {
            frameCanvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        }
        for (View w : windows()) {
            w.draw(frameCanvas);
        }
    }

    private void pump() {
        boolean changed = true;
        while (changed) {
            changed = false;
            ShadowActivity.IntentForResult next;
            while ((next = shadowOf(app).getNextStartedActivityForResult()) != null) {
                Entry caller = stack.isEmpty() ? null : stack.get(stack.size() - 1);
                start(next.intent, caller, next.requestCode);
                changed = true;
            }
            Intent svc;
            while ((svc = shadowOf(app).getNextStartedService()) != null) {
                startService(svc);
                changed = true;
            }
            while ((svc = shadowOf(app).getNextStoppedService()) != null) {
                stopService(svc);
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                Entry e = stack.get(i);
                if (e.ctl.get().isFinishing() || e.ctl.get().isDestroyed()) {
                    finish(e);
                    changed = true;
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        try {
            ComponentName cn = intent.getComponent();
            if (cn == null) {
                return;
            }
            for (Service s : services) {
                if (s.getClass().getName().equals(cn.getClassName())) {
                    s.onStartCommand(intent, 0, 1);
                    return;
                }
            }
            Class<? extends Service> c = (Class<? extends Service>) Class.forName(cn.getClassName());
            Service s = Robolectric.buildService(c, intent).create().startCommand(0, 1).get();
            services.add(s);
        } catch (ClassNotFoundException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private void stopService(Intent intent) {
        for (Service s : new ArrayList<>(services)) {
            if (intent.getComponent() != null && s.getClass().getName().equals(intent.getComponent().getClassName())) {
                services.remove(s);
                s.onDestroy();
            }
        }
    }

    public <T extends Service> T service(Class<T> c) {
        for (Service s : services) {
            if (c.isInstance(s)) {
                return c.cast(s);
            }
        }
        return null;
    }

    private void finish(Entry e) {
        boolean wasTop = stack.get(stack.size() - 1) == e;
        Activity a = e.ctl.get();
        int code = shadowOf(a).getResultCode();
        Intent data = shadowOf(a).getResultIntent();
        stack.remove(e);
        if (!a.isDestroyed()) {
            e.ctl.pause().stop().destroy();
        }
        closeWindowsOf(a);
        if (e.caller != null && e.requestCode >= 0 && stack.contains(e.caller)) {
            shadowOf(e.caller.ctl.get()).receiveResult(e.intent, code, data);
        }
        if (wasTop && !stack.isEmpty()) {
            Entry t = stack.get(stack.size() - 1);
            if (!t.ctl.get().isFinishing()) {
                t.ctl.restart();
                t.ctl.get().getWindow().getDecorView().setVisibility(View.VISIBLE);
                t.ctl.resume();
            }
        }
    }

    /** As Android does for a destroyed activity: the dialogs and popups it left open are removed. */
    private void closeWindowsOf(Activity a) {
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        List<View> views = new ArrayList<>(((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(wm)).getViews());
        for (View v : views) {
            Context c = v.getContext();
            while (c instanceof android.content.ContextWrapper && c != a) {
                c = ((android.content.ContextWrapper) c).getBaseContext();
            }
            if (c == a && v != a.getWindow().getDecorView()) {
                wm.removeViewImmediate(v);
            }
        }
    }

    /** The app's windows (activities, dialogs, popups, toasts' float windows), topmost first. */
    public List<View> windows() {
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        List<View> views = new ArrayList<>(((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(wm)).getViews());
        views.removeIf(v -> !v.isShown());
        views.sort(Comparator.comparingInt(v -> ((WindowManager.LayoutParams) v.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION ? 0 : 1));
        Collections.reverse(views);
        return views;
    }

    /** The shown views on screen. */
    private List<View> all(View root, List<View> out) {
        return all(root, out, true);
    }

    /** The shown views, also those a user scrolls to or pages to when onScreen is false. */
    private List<View> all(View root, List<View> out, boolean onScreen) {
        if (!root.isShown() || onScreen && !root.getGlobalVisibleRect(new Rect())) {
            return out;
        }
        out.add(root);
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                all(g.getChildAt(i), out, onScreen);
            }
        }
        return out;
    }

    /** The n-th shown view with the id name, searched from the topmost window down, on screen first. */
    public View view(String idName, int n) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        for (boolean onScreen : new boolean[]{true, false}) {
            int k = n;
            for (View w : windows()) {
                for (View v : all(w, new ArrayList<>(), onScreen)) {
                    if (v.getId() == id && id != 0 && k-- == 0) {
                        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
                        return v;
                    }
                }
            }
        }
        throw new AssertionError("no shown view with id " + idName + " on " + describe());
    }

    public void tap(String idName) {
        tap(idName, 0);
    }

    public void tap(String idName, int n) {
        View v = view(idName, n);
        if (!v.performClick() && v.getParent() instanceof View) {
            ((View) v.getParent()).performClick();
        }
        settle(400);
    }

    /** Scrolls a list to its end, then drags it up once more there, as a user does to see more. */
    public void scroll(String idName, int n) {
        android.support.v7.widget.RecyclerView rv = (android.support.v7.widget.RecyclerView) view(idName, n);
        rv.smoothScrollToPosition(Math.max(0, rv.getAdapter().getItemCount() - 1));
        settle(300);
        stroke(rv, rv.getWidth() / 2f, rv.getHeight() * 0.7f, rv.getWidth() / 2f, rv.getHeight() * 0.3f, 5, 20);
        settle(400);
    }

    /** A finger's tap at the middle of the view (reaches what is drawn there, e.g. a banner's current page). */
    public void touch(String idName) {
        View v = view(idName, 0);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        stroke(v.getRootView(), x, y, x, y, 0, 60);
        settle(400);
    }

    public void hold(String idName) {
        view(idName, 0).performLongClick();
        settle(400);
    }

    /** Pulls the list down from its top with a finger and lets go (pull to refresh). */
    public void pull(String idName) {
        View v = view(idName, 0);
        stroke(v, v.getWidth() / 2f, 10, v.getWidth() / 2f, 810, 20, 16);
        settle(400);
    }

    /** Drags a seek bar's thumb to the given value and lets go. */
    public void seek(String idName, int value) {
        android.widget.SeekBar bar = (android.widget.SeekBar) view(idName, 0);
        android.widget.SeekBar.OnSeekBarChangeListener l = shadowOf(bar).getOnSeekBarChangeListener();
        l.onStartTrackingTouch(bar);
        ReflectionHelpers.callInstanceMethod(android.widget.ProgressBar.class, bar, "setProgressInternal",
                ReflectionHelpers.ClassParameter.from(int.class, value), ReflectionHelpers.ClassParameter.from(boolean.class, true),
                ReflectionHelpers.ClassParameter.from(boolean.class, false));
        l.onStopTrackingTouch(bar);
        settle(200);
    }

    /** Drags a finger over the view from its middle by dy pixels (up when negative), in small moves. */
    public void drag(String idName, float dy) {
        View v = view(idName, 0);
        stroke(v, v.getWidth() / 2f, v.getHeight() / 2f, v.getWidth() / 2f, v.getHeight() / 2f + dy, 10, 10);
        settle(300);
    }

    /** Drags a finger across the view at mid height, from one fraction of its width to another, in small moves. */
    public void slide(String idName, float from, float to) {
        View v = view(idName, 0);
        stroke(v, v.getWidth() * from, v.getHeight() / 2f, v.getWidth() * to, v.getHeight() / 2f, 10, 10);
        settle(300);
    }

    /** A finger put down on the view at (x0, y0), moved to (x1, y1) in even moves a step apart, and lifted. */
    private static void stroke(View v, float x0, float y0, float x1, float y1, int moves, long stepMs) {
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= moves; i++) {
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * stepMs, android.view.MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / moves, y0 + (y1 - y0) * i / moves, 0));
        }
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + (moves + 1) * stepMs, android.view.MotionEvent.ACTION_UP, x1, y1, 0));
    }

    public void type(String idName, String text) {
        ((EditText) view(idName, 0)).setText(text);
        settle(100);
    }

    /** Taps the topmost shown view whose text is the given one (a dialog's button, a row; not a typed field). */
    public void press(String text) {
        for (View w : windows()) {
            for (View v : all(w, new ArrayList<>())) {
                if (v instanceof TextView && !(v instanceof EditText) && text.equals(((TextView) v).getText().toString())) {
                    View c = v;
                    while (c != null && !c.isClickable() && c.getParent() instanceof View) {
                        if (c.getParent() instanceof AdapterView) {
                            // A row of a list: the list hears the tap.
                            AdapterView<?> list = (AdapterView<?>) c.getParent();
                            int pos = list.getPositionForView(c);
                            list.performItemClick(c, pos, list.getItemIdAtPosition(pos));
                            settle(400);
                            return;
                        }
                        c = (View) c.getParent();
                    }
                    if (!c.isClickable() && c.getParent() instanceof android.widget.AdapterView) {
                        // a row of a list: the list hears the tap
                        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) c.getParent();
                        int pos = list.getPositionForView(c);
                        list.performItemClick(c, pos, list.getItemIdAtPosition(pos));
                    } else {
                        (c != null && c.isClickable() ? c : v).performClick();
                    }
                    settle(400);
                    return;
                }
            }
        }
        throw new AssertionError("no shown text \"" + text + "\" on " + describe());
    }

    /** Taps the link (a ClickableSpan) over the given text in a shown text, e.g. 《用户协议》 in a dialog. */
    public void link(String text) {
        for (View w : windows()) {
            for (View v : all(w, new ArrayList<>())) {
                if (v instanceof TextView && ((TextView) v).getText() instanceof android.text.Spanned) {
                    android.text.Spanned sp = (android.text.Spanned) ((TextView) v).getText();
                    int at = sp.toString().indexOf(text);
                    android.text.style.ClickableSpan[] spans = at < 0 ? new android.text.style.ClickableSpan[0]
                            : sp.getSpans(at, at + text.length(), android.text.style.ClickableSpan.class);
                    if (spans.length > 0) {
                        spans[0].onClick(v);
                        settle(400);
                        return;
                    }
                }
            }
        }
        throw new AssertionError("no shown link \"" + text + "\" on " + describe());
    }

    /** The shown web page's object that the app added under the name (addJavascriptInterface), as its script sees it. */
    public Object pageBridge(String name) {
        for (View w : windows()) {
            for (View v : all(w, new ArrayList<>(), false)) {
                if (v instanceof android.webkit.WebView && shadowOf((android.webkit.WebView) v).getJavascriptInterface(name) != null) {
                    return shadowOf((android.webkit.WebView) v).getJavascriptInterface(name);
                }
            }
        }
        throw new AssertionError("no shown page with window." + name + " on " + describe());
    }

    /** Does what the page's script does with window.NAME.METHOD(arg): calls the app's @JavascriptInterface method. */
    public void pageCall(String name, String method, String arg) throws Exception {
        Object bridge = pageBridge(name);
        java.lang.reflect.Method m = bridge.getClass().getMethod(method, String.class);
        if (!m.isAnnotationPresent(android.webkit.JavascriptInterface.class)) {
            throw new AssertionError(method + " is not offered to the page");
        }
        m.invoke(bridge, arg);
        settle(400);
    }

    /** Agrees to the first start's consent dialog and waits for the main screen (the machine may be busy). */
    public void agree() {
        press("同意并继续");
        for (int i = 0; i < 100 && !(top() instanceof mainActivity); i++) {
            settle(200);
        }
        settle(500);
        if (!(top() instanceof mainActivity)) {
            throw new AssertionError("no main screen after consent: " + describe());
        }
    }

    public void back() {
        top().onBackPressed();
        settle(400);
    }

    /** Waits until the topmost screen shows the text, for at most the given time. */
    public boolean waitFor(String text, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            if (texts().contains(text) || describe().contains(text)) {
                return true;
            }
            settle(200);
        }
        return false;
    }

    public List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View w : windows()) {
            for (View v : all(w, new ArrayList<>())) {
                if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                    out.add(((TextView) v).getText().toString());
                }
            }
        }
        return out;
    }

    public List<String> toasts() {
        List<String> out = new ArrayList<>();
        for (Toast t : shadowOf(app).getShownToasts()) {
            Object s = ReflectionHelpers.getField(shadowOf(t), "text");
            if (s == null && t.getView() != null) {
                List<String> ts = new ArrayList<>();
                for (View v : all(t.getView(), new ArrayList<>())) {
                    if (v instanceof TextView) {
                        ts.add(((TextView) v).getText().toString());
                    }
                }
                s = String.join(" ", ts);
            }
            out.add(String.valueOf(s));
        }
        return out;
    }

    /** What the WeChat SDK reported (its warnings and errors, e.g. that no WeChat app is here). */
    public List<String> wechat() {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem l : ShadowLog.getLogs()) {
            if (l.type >= android.util.Log.WARN && l.tag.startsWith("MicroMsg")) {
                out.add(l.msg);
            }
        }
        return out;
    }

    public String describe() {
        StringBuilder sb = new StringBuilder();
        Activity a = top();
        sb.append("activity: ").append(a == null ? "-" : a.getClass().getName()).append('\n');
        for (View w : windows()) {
            List<String> ts = new ArrayList<>();
            for (View v : all(w, new ArrayList<>())) {
                if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                    ts.add(((TextView) v).getText().toString().replace('\n', ' '));
                }
            }
            boolean dialog = false;
            for (Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                dialog |= d.isShowing() && d.getWindow() != null && d.getWindow().getDecorView() == w;
            }
            sb.append(dialog ? "  dialog: " : "  window: ").append(ts).append('\n');
            for (View v : all(w, new ArrayList<>(), false)) {
                if (v instanceof android.webkit.WebView) {
                    sb.append("  web page: ").append(shadowOf((android.webkit.WebView) v).getLastLoadedUrl()).append('\n');
                }
            }
        }
        for (android.app.Notification n : shadowOf((android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            sb.append("  notification: ").append(n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE))
                    .append(" / ").append(n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT)).append('\n');
        }
        List<String> toasts = toasts();
        for (int i = toastsSeen; i < toasts.size(); i++) {
            sb.append("  toast: ").append(toasts.get(i)).append('\n');
        }
        List<String> wx = wechat();
        for (int i = wechatSeen; i < wx.size(); i++) {
            sb.append("  [wechat] ").append(wx.get(i)).append('\n');
        }
        return sb.toString();
    }

    /** Prints the screen, and the toasts shown since the last print. */
    public void print(String step) {
        System.out.println("> " + step);
        System.out.print(describe());
        toastsSeen = toasts().size();
        wechatSeen = wechat().size();
    }

    /** Saves the screen (every shown window, bottom to top) as a PNG. */
    public void screenshot(File png) throws Exception {
        View base = top().getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, base.getWidth()), Math.max(1, base.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);
        List<View> ws = windows();
        Collections.reverse(ws);
        for (View w : ws) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) w.getLayoutParams();
            int g = lp.gravity;
            int x = (g & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL ? (bmp.getWidth() - w.getWidth()) / 2 : lp.x;
            int y = (g & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL ? (bmp.getHeight() - w.getHeight()) / 2
                    : (g & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM ? bmp.getHeight() - w.getHeight() - lp.y : lp.y;
            c.save();
            c.translate(x, y);
            w.draw(c);
            c.restore();
        }
        try (FileOutputStream out = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
