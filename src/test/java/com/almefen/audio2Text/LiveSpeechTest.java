/*
 * Runs live transcription on each engine the backend can name, from the home tab to a saved file.
 * open() sets Servers.asrEngine before the app starts, feeds a generated recording to the
 * microphone and taps cd11, and the engine decides which screen opens. saveAndOpen() saves under a
 * name, then reopens the file from the File tab so the saved text can be compared. The Servers
 * fields are static and shared by all tests, so they are put back after each one.
 */
package com.almefen.audio2Text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.TextView;

import com.almefen.audio2Text.Bean.FileBean;
import com.almefen.audio2Text.File.FileTransferActivity;
import com.almefen.audio2Text.Home.CommonConst;
import com.almefen.audio2Text.Home.VoiceIng_BaiduApiActivity;
import com.almefen.audio2Text.Home.VoiceIng_Baidu_Activity;
import com.almefen.audio2Text.newtt.RealTimeTranslationTencentBaiduActivity;
import com.dravotra.utils.FileUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import standin.Servers;

/** Live speech-to-text (home "实时转写", cd11) on each engine the config can name, from the home tab to saved text. */
@RunWith(RobolectricTestRunner.class)
public class LiveSpeechTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Restores the engine and free minutes that single tests change, so later tests see the
     * defaults.
     */
    @After
    public void restoreServers() {
        Servers.asrEngine = "bdCloudRT";
        Servers.freeSpeakMinutes = 1;
    }

    /** Speech-like bursts: 1.2 s, a 3 s pause, 2.0 s, 1 s pause, 1.5 s, 1 s pause (16 kHz mono WAV). */
    private File speech() throws Exception {
        // Needs ffmpeg on the path. The six inputs are joined in order into one 16-bit mono file
        // of 1.2 + 3 + 2.0 + 1 + 1.5 + 1 = 9.7 s.
        File wav = new File(tmp.getRoot(), "speech.wav");
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-y",
                "-f", "lavfi", "-i", "sine=f=300:d=1.2:sample_rate=16000", "-f", "lavfi", "-i", "anullsrc=r=16000:cl=mono:d=3",
                "-f", "lavfi", "-i", "sine=f=440:d=2.0:sample_rate=16000", "-f", "lavfi", "-i", "anullsrc=r=16000:cl=mono:d=1",
                "-f", "lavfi", "-i", "sine=f=350:d=1.5:sample_rate=16000", "-f", "lavfi", "-i", "anullsrc=r=16000:cl=mono:d=1",
                "-filter_complex", "[0][1][2][3][4][5]concat=n=6:v=0:a=1", "-ac", "1", "-ar", "16000", "-c:a", "pcm_s16le",
                wav.getPath()).inheritIO().start();
        // A non-zero exit means the file was not made, so the test stops here.
        assertEquals(0, p.waitFor());
        return wav;
    }

    /** A new user with the backend naming the engine: consent, home tab, microphone fed, "实时转写". */
    private AppDriver open(String engine) throws Exception {
        // The engine is set before the driver is created, so the app reads it at launch.
        Servers.asrEngine = engine;
        AppDriver d = new AppDriver();
        d.launch();
        d.agree();
        d.tap("home_ll");
        d.microphone(speech());
        d.tap("cd11");
        return d;
    }

    private static String text(AppDriver d, String id) {
        return ((TextView) d.view(id, 0)).getText().toString();
    }

    /** Saves under the name, then opens the file from the File tab; returns the text the file screen shows. */
    private static String saveAndOpen(AppDriver d, String name, String ext) {
        // The name is typed without an extension because the screen adds it, so ext is appended to
        // the expected file name only afterwards.
        d.tap("ll_save");
        d.type("confirm_name", name);
        name += ext;
        d.tap("down");
        d.settle(1500);
        // Saving returns to the main screen, from which the File tab is opened.
        assertEquals(d.describe(), mainActivity.class, d.top().getClass());
        d.tap("news_ll");
        assertTrue(d.describe(), d.waitFor(name, 5000));
        // The saved audio must not be empty.
        assertTrue(new File(FileUtils.getAppPath() + name).length() > 0);
        d.press(name);
        assertEquals(d.describe(), FileTransferActivity.class, d.top().getClass());
        return text(d, "recognize_result");
    }

    @Test
    public void realtimeScreenBaiduThenTencentEngineMarksLanguageAndSavedText() throws Exception {
        AppDriver d = open("bdCloudRT");
        assertEquals(d.describe(), RealTimeTranslationTencentBaiduActivity.class, d.top().getClass());
        // The first tap starts recording, and the wait is for the first 1.2 s burst.
        d.tap("ll_star");
        assertTrue(d.describe(), d.waitFor("第1段语音，时长1.2秒。", 10000));
        // A mark tapped while recording is stored with the file and checked later as signTime.
        d.tap("iv_bj");
        assertTrue(d.toasts().contains("标记已添加"));
        // A second tap pauses: the button then offers to continue, and the ongoing notification
        // reads paused.
        d.tap("ll_star");
        assertEquals("继续录音", text(d, "start"));
        NotificationManager nm = (NotificationManager) d.app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("已暂停", shadowOf(n).getContentText());

        d.tap("change_language_top");
        // Dragging the wheel upward picks another language, which the title shows as English
        // recognition.
        d.drag("datePickerView", -50);
        d.tap("tv_qd");
        assertEquals("英文识别", text(d, "tv_title"));
        // the other engine the config offers: Tencent's realtime recogniser, same language
        d.tap("ll_more");
        d.tap("ll_yqse");
        d.press("腾讯实时引擎");
        d.tap("tv_qd");
        assertEquals("英文识别", text(d, "tv_title"));
        d.tap("ll_star");
        // After the engine switch the segment count starts at 1 again, so the 2.0 s burst is also
        // numbered first.
        assertTrue(d.describe(), d.waitFor("第1段语音，时长1.2秒。第1段语音，时长2.0秒。", 10000));

        String saved = saveAndOpen(d, "会议一", ".mp3");
        // The saved text puts each segment on its own line, and each line ends with a newline.
        assertEquals("第1段语音，时长1.2秒。\n第1段语音，时长2.0秒。\n", saved);
        FileBean bean = CommonConst.getFromPath(d.app, FileUtils.getAppPath() + "会议一.mp3");
        // The language picked on the wheel is saved with the file as type "2".
        assertEquals("2", bean.getLanugeType());
        assertTrue(bean.getSignBeanList(), bean.getSignBeanList().contains("\"signTime\""));
    }

    @Test
    public void freeUserPastTheFreeLengthIsPausedAndOfferedPurchaseAndTheServerRefusesTheNextStart() throws Exception {
        // With zero free minutes, the first start reaches the limit at once.
        Servers.freeSpeakMinutes = 0;
        AppDriver d = open("bdCloudRT");
        d.tap("ll_star");
        // Reaching the limit pauses recording and offers a purchase.
        assertTrue(d.describe(), d.waitFor("购买", 8000));
        assertEquals("继续录音", text(d, "start"));
        d.press("购买");
        // Buying leaves this screen, and back returns to it.
        assertNotEquals(d.describe(), RealTimeTranslationTencentBaiduActivity.class, d.top().getClass());
        d.back();
        assertEquals(d.describe(), RealTimeTranslationTencentBaiduActivity.class, d.top().getClass());
        d.tap("ll_star");
        // The next start is refused with an offer to become a member, and recording stays paused.
        assertTrue(d.describe(), d.waitFor("开通会员", 5000));
        assertEquals("继续录音", text(d, "start"));
        d.press("取消");
        d.tap("ll_back");
        // Leaving a paused session asks for confirmation before going back to the main screen.
        d.press("确定");
        assertEquals(d.describe(), mainActivity.class, d.top().getClass());
    }

    @Test
    public void baiduSdkScreenSavesItsTextWithTheWav() throws Exception {
        AppDriver d = open("bdCloud");
        assertEquals(d.describe(), VoiceIng_Baidu_Activity.class, d.top().getClass());
        d.tap("ll_star");
        assertTrue(d.describe(), d.waitFor("第1段语音，时长1.2秒。", 10000));
        // These two taps pause and resume. On this screen the count goes on, so the 2.0 s burst is
        // segment 2.
        d.tap("ll_star");
        d.tap("ll_star");
        assertTrue(d.describe(), d.waitFor("第2段语音，时长2.0秒。", 10000));
        // This screen joins segments without line breaks and keeps the recording as a .wav.
        assertEquals("第1段语音，时长1.2秒。第2段语音，时长2.0秒。", saveAndOpen(d, "会议二", ".wav"));
    }

    @Test
    public void tencentScreenSavesItsTextWithTheMp3() throws Exception {
        AppDriver d = open("tencentCloud");
        assertEquals(d.describe(), VoiceIng_BaiduApiActivity.class, d.top().getClass());
        d.tap("ll_star");
        assertTrue(d.describe(), d.waitFor("第1段语音，时长1.2秒。", 10000));
        d.tap("ll_star");
        d.tap("ll_star");
        assertTrue(d.describe(), d.waitFor("第2段语音，时长2.0秒。", 10000));
        // The same flow on the other engine's screen saves an .mp3.
        assertEquals("第1段语音，时长1.2秒。第2段语音，时长2.0秒。", saveAndOpen(d, "会议三", ".mp3"));
    }
}
