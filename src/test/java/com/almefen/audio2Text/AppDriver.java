package com.almefen.audio2Text;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.realtime.badu_asr.Const;
import com.dravotra.app.AppNet;
import com.okhttplib.OkHttpUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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

    private static class Entry {
        ActivityController<? extends Activity> ctl;
        Intent intent;
        Entry caller;
        int requestCode;
    }

    public AppDriver() throws Exception {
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
        ShadowMediaPlayer.setMediaInfoProvider(AppDriver::mediaInfo);
        shadowOf((android.os.PowerManager) app.getSystemService(Context.POWER_SERVICE))
                .setIgnoringBatteryOptimizations(app.getPackageName(), true);
        Robolectric.setupContentProvider(MediaLibrary.class, android.provider.MediaStore.AUTHORITY);
    }

    /** Puts a file into a folder of the shared storage, as a user copying it onto the phone does. */
    public File push(File src, String dir) throws IOException {
        File to = new File(android.os.Environment.getExternalStorageDirectory(), dir + "/" + src.getName());
        to.getParentFile().mkdirs();
        java.nio.file.Files.copy(src.toPath(), to.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        return to;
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
        String path = ReflectionHelpers.getField(ds, "dataSource");
        int ms = 0;
        try {
            short[] pcm = Recognizer.decode(new File(path.replace("file://", "")), 8000);
            ms = (int) (pcm.length / 8L);
        } catch (Exception ignored) {
        }
        return new ShadowMediaPlayer.MediaInfo(ms, 0);
    }

    /** Feeds the microphone (every AudioRecord) the given audio file, in real time, then silence. */
    public void microphone(File audio) {
        ShadowAudioRecord.setSourceProvider(record -> {
            short[] pcm;
            try {
                pcm = Recognizer.decode(audio, record.getSampleRate());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            int rate = record.getSampleRate();
            return new ShadowAudioRecord.AudioRecordSource() {
                int pos;

                @Override
                public int readInShortArray(short[] buf, int off, int len, boolean blocking) {
                    for (int i = 0; i < len; i++) {
                        buf[off + i] = pos < pcm.length ? pcm[pos] : 0;
                        pos++;
                    }
                    pace(len);
                    return len;
                }

                @Override
                public int readInByteArray(byte[] buf, int off, int len, boolean blocking) {
                    int n = len / 2;
                    for (int i = 0; i < n; i++) {
                        short s = pos < pcm.length ? pcm[pos] : 0;
                        pos++;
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
        });
    }

    /** Starts the app as a launcher does. */
    public Activity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        start(intent, null, -1);
        settle(300);
        return top();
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
        if (cn == null) {
            ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
            if (ri == null || !app.getPackageName().equals(ri.activityInfo.packageName)) {
                System.out.println("  [system] " + intent.getAction() + " " + (intent.getData() == null ? "" : intent.getData()));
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

    /** Runs the app for about the given time: main-thread work, timers, and what it starts or ends. */
    public void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            pump();
            try {
                Thread.sleep(25);
            } catch (InterruptedException ignored) {
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
        pump();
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
        if (e.caller != null && e.requestCode >= 0 && stack.contains(e.caller)) {
            shadowOf(e.caller.ctl.get()).receiveResult(e.intent, code, data);
        }
        if (wasTop && !stack.isEmpty()) {
            Entry t = stack.get(stack.size() - 1);
            if (!t.ctl.get().isFinishing()) {
                t.ctl.restart().resume();
            }
        }
    }

    /** The app's windows (activities, dialogs, popups, toasts' float windows), topmost first. */
    public List<View> windows() {
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        List<View> views = new ArrayList<>(((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(wm)).getViews());
        views.removeIf(v -> !v.isShown());
        Collections.reverse(views);
        return views;
    }

    private List<View> all(View root, List<View> out) {
        if (!root.isShown()) {
            return out;
        }
        out.add(root);
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                all(g.getChildAt(i), out);
            }
        }
        return out;
    }

    /** The n-th shown view with the id name, searched from the topmost window down. */
    public View view(String idName, int n) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        for (View w : windows()) {
            for (View v : all(w, new ArrayList<>())) {
                if (v.getId() == id && id != 0 && n-- == 0) {
                    return v;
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

    public void hold(String idName) {
        view(idName, 0).performLongClick();
        settle(400);
    }

    /** Drags a finger across the view at mid height, from one fraction of its width to another, in small moves. */
    public void slide(String idName, float from, float to) {
        View v = view(idName, 0);
        long t = android.os.SystemClock.uptimeMillis();
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, v.getWidth() * from, y, 0));
        for (int i = 1; i <= 10; i++) {
            float x = v.getWidth() * (from + (to - from) * i / 10);
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10 * i, android.view.MotionEvent.ACTION_MOVE, x, y, 0));
        }
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 110, android.view.MotionEvent.ACTION_UP, v.getWidth() * to, y, 0));
        settle(300);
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
                    while (c != null && !c.isClickable() && c.getParent() instanceof View
                            && !(c.getParent() instanceof android.widget.AdapterView)) {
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
        }
        List<String> toasts = toasts();
        for (int i = toastsSeen; i < toasts.size(); i++) {
            sb.append("  toast: ").append(toasts.get(i)).append('\n');
        }
        return sb.toString();
    }

    /** Prints the screen, and the toasts shown since the last print. */
    public void print(String step) {
        System.out.println("> " + step);
        System.out.print(describe());
        toastsSeen = toasts().size();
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
            int[] at = new int[2];
            w.getLocationOnScreen(at);
            c.save();
            c.translate(at[0], at[1]);
            w.draw(c);
            c.restore();
        }
        try (FileOutputStream out = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
