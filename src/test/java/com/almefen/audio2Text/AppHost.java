/*
 * Replays a steps file of user actions against one AppDriver and prints the screen after each
 * step. The file is named by the "steps" system property. Each non-blank line that does not start
 * with # has "$backend" replaced by standin.Servers.backend. The line is then split into at most
 * three words, and the first word chooses the driver call. Steps run in file order on the same
 * driver, so a launching step ("start", "open" or "am") has to come before the steps that act on a
 * screen.
 */
package com.almefen.audio2Text;

import android.content.Intent;
import android.net.Uri;

import com.dravotra.app.AppNet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Starts the app under Robolectric and runs a steps file of what a user does, printing the screen
 * after each step: mvn -q test -Dtest=AppHost -Dsteps=FILE (see README.md for the steps).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    @Test
    public void run() throws Exception {
        // Without -Dsteps the test returns at once and passes, so an ordinary test run replays
        // nothing.
        String steps = System.getProperty("steps");
        if (steps == null) {
            return;
        }
        AppDriver d = new AppDriver();
        // The whole file is read up front as UTF-8; a missing file throws and fails the test
        // before any step runs.
        for (String line : Files.readAllLines(new File(steps).toPath(), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            // The replacement happens before splitting, so $backend may appear in any argument.
            line = line.replace("$backend", standin.Servers.backend);
            // With a limit of 3, the last word keeps its spaces: "type file_search my song" gives
            // {"type", "file_search", "my song"}. A step missing a required word throws
            // ArrayIndexOutOfBoundsException.
            String[] w = line.split("\\s+", 3);
            switch (w[0]) {
                case "start":
                    d.launch();
                    break;
                case "offline":
                    // Both AppNet URLs are pointed at a loopback address, so the app's later
                    // requests no longer go to the configured servers.
                    AppNet.url = AppNet.url2 = "http://127.0.0.1:9/";
                    break;
                case "open":
                    // A relative path resolves against the working directory. Its file URI goes in
                    // an ACTION_VIEW intent addressed to StartActivity.
                    d.launch(new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(w[1]).getAbsoluteFile()))
                            .setClassName(d.app, StartActivity.class.getName()));
                    break;
                case "am": {
                    // as "am start -n": one of the app's activities by class name, with string extras KEY=VALUE
                    String[] a = line.substring(3).trim().split("\\s+(?=\\w+=)");
                    // A leading dot makes the class name relative to the app's package, so
                    // ".Home.ShearActivity" becomes the package name followed by
                    // ".Home.ShearActivity". The split above breaks only before a word followed by
                    // "=", so "am .X a=b c d=e" gives {".X", "a=b c", "d=e"}.
                    Intent in = new Intent().setClassName(d.app, a[0].startsWith(".") ? d.app.getPackageName() + a[0] : a[0]);
                    for (int i = 1; i < a.length; i++) {
                        // The split is at the first '=', so a value may itself contain '='.
                        in.putExtra(a[i].substring(0, a[i].indexOf('=')), a[i].substring(a[i].indexOf('=') + 1));
                    }
                    d.launch(in);
                    break;
                }
                case "touch":
                    d.touch(w[1]);
                    break;
                case "tap":
                    // The optional third word must be an integer and is passed as the second
                    // argument; it is 0 when absent.
                    d.tap(w[1], w.length > 2 ? Integer.parseInt(w[2]) : 0);
                    break;
                case "scroll":
                    d.scroll(w[1], w.length > 2 ? Integer.parseInt(w[2]) : 0);
                    break;
                case "hold":
                    d.hold(w[1]);
                    break;
                case "drag":
                    d.drag(w[1], Float.parseFloat(w[2]));
                    break;
                case "slide": {
                    // w[2] holds the rest of the line, so "slide bar 1 0.6" gives ft = {"1",
                    // "0.6"}.
                    String[] ft = w[2].split("\\s+");
                    d.slide(w[1], Float.parseFloat(ft[0]), Float.parseFloat(ft[1]));
                    break;
                }
                case "type":
                    d.type(w[1], w.length > 2 ? w[2] : "");
                    break;
                case "press":
                    // "press " is 6 characters long; taking the rest of the line keeps spaces that
                    // the three-way split would break.
                    d.press(line.substring(6).trim());
                    break;
                case "link":
                    // "link " is 5 characters long, so the whole rest of the line is the argument.
                    d.link(line.substring(5).trim());
                    break;
                case "js":
                    d.pageCall("callWebview", w[1], w.length > 2 ? w[2] : "");
                    break;
                case "set": {
                    // a stand-in setting: a public static field of standin.Servers
                    java.lang.reflect.Field f = standin.Servers.class.getField(w[1]);
                    String v = w.length > 2 ? w[2] : null;
                    // The value is converted by the field's type. A boolean field goes through
                    // parseBoolean, so an absent value gives false. An int field goes through
                    // parseInt, which throws when the value is absent. Any other field gets the
                    // string, or null for a literal "null" or an absent value.
                    f.set(null, f.getType() == boolean.class ? (Object) Boolean.parseBoolean(v)
                            : f.getType() == int.class ? (Object) Integer.parseInt(v) : "null".equals(v) ? null : v);
                    break;
                }
                case "kill":
                    d.kill();
                    break;
                case "back":
                    d.back();
                    break;
                case "wait":
                    d.settle(Long.parseLong(w[1]));
                    break;
                case "put":
                    // The first word is a local file; the rest of the line is the destination
                    // handed to putFile, such as "Music/tone.wav".
                    d.putFile(new File(w[1]).getAbsoluteFile(), w[2]);
                    break;
                case "mic":
                    d.microphone(new File(w[1]).getAbsoluteFile());
                    break;
                case "pull":
                    d.pull(w[1]);
                    break;
                case "seek":
                    d.seek(w[1], Integer.parseInt(w[2]));
                    break;
                case "shot":
                    d.screenshot(new File(w[1]).getAbsoluteFile());
                    break;
                default:
                    // Any unrecognised first word aborts the whole run rather than skipping the
                    // step.
                    throw new IllegalArgumentException("unknown step: " + line);
            }
            // The screen is printed after every step, including "set" and "offline", which do not
            // touch the UI.
            d.print(line);
        }
    }
}
