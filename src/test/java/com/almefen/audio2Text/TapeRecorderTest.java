/*
 * Drives the voice recorder with a synthetic 3.4 s tone as microphone input. One test pauses,
 * resumes and saves under a name, then checks the file, its list entry and that the notification
 * is gone. One lowers the free length to one minute and advances the clock to hit the limit while
 * signed out. One kills the app mid-recording and checks that the next start copies the leftover
 * file to the path stored in preferences.
 */
package com.almefen.audio2Text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.almefen.audio2Text.Home.CommonConst;
import com.almefen.audio2Text.Home.NotificationService;
import com.almefen.audio2Text.Home.TapeRecorderActivity;
import com.almefen.audio2Text.me.LoginActivity;
import com.almefen.audio2Text.widget.AudioWaveView;
import com.zenbetro.filepicker.util.CacheUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.Servers;

/** Job 5: the voice recorder (home "录音机", cd13), its free-length gate, and recovery of a recording cut off. */
@RunWith(RobolectricTestRunner.class)
public class TapeRecorderTest {
    /**
     * Shared by all tests in the class; it is made once before them and deleted after them.
     */
    private static File tone;
    private AppDriver d;

    @BeforeClass
    public static void makeTone() throws Exception {
        tone = File.createTempFile("tone", ".wav");
        // Joins 1 s of 440 Hz, 0.4 s of 16 kHz mono silence and 2 s of 660 Hz, 3.4 s in all, at
        // half volume, 16 kHz mono.
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=1",
                "-f", "lavfi", "-i", "anullsrc=r=16000:cl=mono:d=0.4", "-f", "lavfi", "-i", "sine=frequency=660:duration=2",
                "-filter_complex", "[0][1][2]concat=n=3:v=0:a=1,volume=0.5", "-ac", "1", "-ar", "16000", tone.getPath())
                .inheritIO().start();
        // Stops the class early if ffmpeg failed, because every test needs this file.
        assertEquals(0, p.waitFor());
    }

    @AfterClass
    public static void dropTone() {
        tone.delete();
    }

    /** From the start as a new user: consent, home tab, "录音机", start recording. */
    private void startRecording() throws Exception {
        // A new process would set this from the new storage folder; the class outlives the last test here.
        CommonConst.recordApp = Environment.getExternalStorageDirectory() + "/audio2Text/example";
        d = new AppDriver();
        d.launch();
        d.agree();
        d.microphone(tone);
        d.tap("cd13");
        assertEquals(d.describe(), TapeRecorderActivity.class, d.top().getClass());
        d.tap("ll_recordPause");
    }

    /** Runs the app until the condition holds, for at most the given time (the machine may be busy). */
    private boolean until(BooleanSupplier condition, long ms) {
        // The condition is checked before each 200 ms settle, so one that already holds returns
        // true at once. The deadline is checked only between settles, so the wait can run up to
        // one step past it.
        long end = System.currentTimeMillis() + ms;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            d.settle(200);
        }
        return true;
    }

    private NotificationManager notifications() {
        return (NotificationManager) d.app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void recordingPausedResumedAndSavedUnderItsNameIsListedInTheFileTab() throws Exception {
        startRecording();
        AudioWaveView wave = (AudioWaveView) d.view("audioWave", 0);
        // The waveform grows as audio is read; more than 2 samples shows recording has started.
        assertTrue(d.describe(), until(() -> wave.getRecList().size() > 2, 10000));
        d.settle(1000);
        // Snapshot after another second, used below to prove that recording resumed after the
        // pause.
        int samples = wave.getRecList().size();
        assertNotNull(d.service(NotificationService.class));
        // While recording, the service runs and shows exactly one notification.
        assertEquals(1, shadowOf(notifications()).getAllNotifications().size());

        d.tap("ll_recordPause");
        assertTrue(d.describe(), d.texts().contains("继续"));
        d.tap("ll_recordPause");
        // Needs 2 samples beyond the snapshot, so samples from before the pause alone cannot pass.
        assertTrue(until(() -> wave.getRecList().size() > samples + 2, 10000));
        d.settle(1000);

        d.tap("ll_save");
        // An empty name must leave the save dialog open and save nothing.
        d.type("confirm_name", "");
        d.tap("down");
        d.settle(500);
        assertTrue("an empty name saves nothing: " + d.describe(), d.texts().contains("保存录音"));
        d.tap("cancle");
        d.back();
        // Backing out of an unsaved recording asks first; cancelling keeps the recording for the
        // real save below.
        assertTrue("still unsaved: " + d.describe(), d.texts().contains("录音未保存，您确定要退出吗？"));
        d.press("取消");
        d.tap("ll_save");
        d.type("confirm_name", "会议记录");
        d.tap("down");
        assertTrue(d.describe(), d.waitFor("会议记录.mp3", 20000));

        assertEquals(d.describe(), mainActivity.class, d.top().getClass());
        // After saving, the main activity shows its second page (index 1), where the file is
        // listed.
        assertEquals(1, ((ViewPager) d.view("ViewPage", 0)).getCurrentItem());
        File saved = new File(com.dravotra.utils.FileUtils.getAppPath(), "会议记录.mp3");
        assertTrue(saved.length() > 0);
        assertTrue(d.describe(), d.texts().contains("会议记录.mp3"));
        // The list shows a duration from 00:00:01 to 00:00:09 and a size in KB.
        assertTrue(d.describe(), d.texts().stream().anyMatch(t -> t.matches("00:00:0[1-9]")));
        assertTrue(d.describe(), d.texts().stream().anyMatch(t -> t.matches("[0-9.]+KB")));
        // Saving stops the recording service and removes its notification.
        assertNull(d.service(NotificationService.class));
        assertEquals(0, shadowOf(notifications()).getAllNotifications().size());
    }

    @Test
    public void notLoggedInRecordingPausesAtTheFreeLengthOffersLoginAndLeavingUnsavedAsks() throws Exception {
        int free = Servers.freeRecordMinutes;
        try {
            Servers.freeRecordMinutes = 1;
            startRecording();
            d.settle(500);
            // A minute of the one-second ticker, without waiting a minute.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            d.settle(200);
            // At the limit, recording pauses: the button shows the resume text and a dialog gives
            // the limit in minutes.
            assertTrue(d.describe(), d.texts().contains("继续"));
            assertTrue(d.describe(), d.texts().stream().anyMatch(t -> t.startsWith("仅支持1分钟以内的录音")));
            d.press("登录");
            assertEquals(d.describe(), LoginActivity.class, d.top().getClass());
            d.back();
            assertEquals(d.describe(), TapeRecorderActivity.class, d.top().getClass());

            d.back();
            assertTrue(d.describe(), d.texts().contains("录音未保存，您确定要退出吗？"));
            d.press("确定");
            assertEquals(d.describe(), mainActivity.class, d.top().getClass());
            // Leaving without saving deletes the temporary recording folder and clears the
            // notification.
            assertFalse(new File(CommonConst.recordApp).exists());
            assertEquals(0, shadowOf(notifications()).getAllNotifications().size());
        } finally {
            Servers.freeRecordMinutes = free;
        }
    }

    @Test
    public void aRecordingLeftWhenTheAppWasKilledIsCopiedToItsTargetOnTheNextStart() throws Exception {
        startRecording();
        d.settle(2000);
        // The path the recording should end up at, stored in preferences under "record_time" when
        // recording starts.
        File target = new File(CacheUtils.getString(d.app, "record_time", ""));
        d.kill();
        // The killed recording leaves exactly one non-empty file in the temporary folder, and
        // nothing yet at the target.
        File[] left = new File(CommonConst.recordApp).listFiles();
        assertEquals(1, left.length);
        long recorded = left[0].length();
        assertTrue(recorded > 0);
        assertFalse(target.exists());

        d.launch();
        assertTrue(d.describe(), d.waitFor("首页", 20000));
        // On the next start the temporary folder must disappear and the target must hold exactly
        // the recorded bytes.
        assertTrue(until(() -> !new File(CommonConst.recordApp).exists(), 10000));
        assertEquals(recorded, target.length());
        d.tap("news_ll");
        assertTrue(d.describe(), d.waitFor(target.getName(), 10000));
    }
}
