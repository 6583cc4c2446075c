package com.almefen.audio2Text;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import standin.Servers;

/** Job 3: the update check at start (api/app/ver), the optional and the forced dialog, download and install. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    @After
    public void noNewerVersion() {
        Servers.newVersion = null;
        Servers.updateWay = "1";
        Servers.updateForced = false;
    }

    /**
     * Launches a fresh app and accepts consent; other test classes use this to start from the home
     * screen.
     */
    static AppDriver started() throws Exception {
        AppDriver d = new AppDriver();
        d.launch();
        d.agree();
        return d;
    }

    /**
     * AppDriver.view fails with an AssertionError when the view is absent, so catching it turns
     * the lookup into a yes or no.
     */
    private static boolean shown(AppDriver d, String id) {
        try {
            d.view(id, 0);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }

    @Test
    public void forcedUpdateIsDownloadedWithProgressAndHandedToTheInstaller() throws Exception {
        Servers.newVersion = "2.6.0";
        // Update way "2" together with the forced flag selects the in-app download path checked
        // below.
        Servers.updateWay = "2";
        Servers.updateForced = true;
        AppDriver d = started();
        assertTrue(d.describe(), d.texts().contains("发现新版本 2.6.0，是否更新？"));
        assertFalse("a forced update has no close button", shown(d, "up_close"));

        d.tap("up_apk");
        // Tapping the download button hides it and shows the progress bar.
        assertFalse(shown(d, "up_apk"));
        assertEquals(View.VISIBLE, d.view("round_flikerbar", 0).getVisibility());
        // Waits up to 50 steps of 200 ms (about 10 s) for the download to finish and the install
        // intent to be sent.
        for (int i = 0; i < 50 && d.systemIntents.isEmpty(); i++) {
            d.settle(200);
        }
        assertEquals(d.describe(), 1, d.systemIntents.size());
        Intent install = d.systemIntents.get(0);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(d.toasts().contains("正在安装程序"));

        File apk = new File(Environment.getExternalStorageDirectory(), "okHttp_download/up.apk");
        byte[] served;
        try (InputStream in = new URL(Servers.backend + "file/audio2Text-2.6.0.apk").openStream()) {
            served = in.readAllBytes();
        }
        assertArrayEquals(served, Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void optionalUpdateOpensItsPageInTheBrowserAndCanBeClosed() throws Exception {
        // Only the version is set; updateWay and updateForced keep their current values, which
        // noNewerVersion resets to "1" and false after each test.
        Servers.newVersion = "2.6.0";
        AppDriver d = started();
        assertTrue(d.describe(), d.texts().contains("发现新版本 2.6.0，是否更新？"));
        d.tap("down");
        assertEquals(1, d.systemIntents.size());
        // The optional path sends one system intent whose data is the update page on the backend.
        assertEquals(Servers.backend + "page/update", d.systemIntents.get(0).getDataString());
        d.tap("up_close");
        assertFalse(d.describe(), d.texts().contains("发现新版本 2.6.0，是否更新？"));
    }
}
