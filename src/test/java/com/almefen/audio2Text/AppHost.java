package com.almefen.audio2Text;

import android.content.Intent;
import android.net.Uri;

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
        String steps = System.getProperty("steps");
        if (steps == null) {
            return;
        }
        Runtime.getRuntime().addShutdownHook(new Thread(() -> System.out.println("(the app ended the process)")));
        AppDriver d = new AppDriver();
        for (String line : Files.readAllLines(new File(steps).toPath(), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] w = line.split("\\s+", 3);
            switch (w[0]) {
                case "start":
                    d.launch();
                    break;
                case "open":
                    d.launch(new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(w[1]).getAbsoluteFile()))
                            .setClassName(d.app, StartActivity.class.getName()));
                    break;
                case "run":
                    // an activity started by name with string extras (KEY VALUE ...), as another screen or app would
                    Intent intent = new Intent().setClassName(d.app, w[1]);
                    String[] kv = w.length > 2 ? w[2].split("\\s+") : new String[0];
                    for (int i = 0; i + 1 < kv.length; i += 2) {
                        intent.putExtra(kv[i], kv[i + 1]);
                    }
                    d.launch(intent);
                    break;
                case "tap":
                    d.tap(w[1], w.length > 2 ? Integer.parseInt(w[2]) : 0);
                    break;
                case "hold":
                    d.hold(w[1]);
                    break;
                case "slide":
                    String[] f = w[2].split("\\s+");
                    d.slide(w[1], Float.parseFloat(f[0]), Float.parseFloat(f[1]));
                    break;
                case "type":
                    d.type(w[1], w.length > 2 ? w[2] : "");
                    break;
                case "press":
                    d.press(line.substring(6).trim());
                    break;
                case "back":
                    d.back();
                    break;
                case "wait":
                    d.settle(Long.parseLong(w[1]));
                    break;
                case "mic":
                    d.microphone(new File(w[1]).getAbsoluteFile());
                    break;
                case "push":
                    d.push(new File(w[1]).getAbsoluteFile(), w.length > 2 ? w[2] : "Download");
                    break;
                case "shot":
                    d.screenshot(new File(w[1]).getAbsoluteFile());
                    break;
                default:
                    throw new IllegalArgumentException("unknown step: " + line);
            }
            d.print(line);
        }
    }
}
