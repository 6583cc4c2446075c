/*
 * Covers transcribing a picked audio file as a free user, starting from the home entry that opens
 * VoiceFileActivity. open() reaches that screen, and pick() chooses a file by its shown name from
 * the picker, after which FileTransferActivity shows it. The tests then run transcription,
 * playback, editing and saving; check that the first copy is kept when a different file of the
 * same name is picked; and check the free limits and the failed result for silence. Each file is
 * put on the phone with AppDriver.putFile before the picker is opened, since the picker lists what
 * is there.
 */
package com.almefen.audio2Text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.almefen.audio2Text.File.FileTransferActivity;
import com.almefen.audio2Text.VoiceFile.VoiceFileActivity;
import com.dravotra.utils.FileUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

/** Job 6: transcribe an audio file from home cd14, as a free user. */
@RunWith(RobolectricTestRunner.class)
public class FileTranscribeTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Each call starts a fresh app, accepts the consent dialog and asserts that the file screen is
     * on top before returning.
     */
    private AppDriver open() throws Exception {
        AppDriver d = new AppDriver();
        d.launch();
        d.agree();
        d.tap("cd14");
        d.settle(500);
        assertEquals(d.describe(), VoiceFileActivity.class, d.top().getClass());
        return d;
    }

    /**
     * Taps the add button, lets the picker load, then presses the entry showing this name and lets
     * the next screen open.
     */
    private void pick(AppDriver d, String name) {
        d.tap("add");
        d.settle(1000);
        d.press(name);
        d.settle(500);
    }

    @Test
    public void aPickedFileIsUploadedTranscribedFromItsAudioPlayedEditedAndSaved() throws Exception {
        AppDriver d = open();
        d.putFile(TestAudio.make(tmp.newFile("会议录音.wav"), 1.5, 0.8, 2.5, 0.8, 1.0), "Music/会议录音.wav");
        pick(d, "会议录音.wav");
        assertEquals(d.describe(), FileTransferActivity.class, d.top().getClass());
        // 1.5 + 0.8 + 2.5 + 0.8 + 1.0 = 6.6 s, shown as 00:00:06.
        assertTrue(d.describe(), d.texts().contains("00:00:06"));

        d.tap("ll_to_tv");
        d.press("确定");
        // Only the three tone parts of 1.5, 2.5 and 1.0 s appear as segments; the 0.8 s gaps do
        // not.
        String transcript = "第1段语音，时长1.5秒。第2段语音，时长2.5秒。第3段语音，时长1.0秒。";
        assertTrue(d.describe(), d.waitFor(transcript, 30000));

        d.tap("star_img");
        assertTrue(d.describe(), d.texts().contains("暂停播放"));
        // The seek target is in milliseconds: 4000 ms shows as 00:00:04.
        d.seek("seekbar_progress", 4000);
        assertTrue(d.describe(), d.texts().contains("00:00:04"));
        d.tap("star_img");
        assertTrue(d.describe(), d.texts().contains("继续播放"));

        // ll_save is tapped both before and after typing, and the saved toast is checked only
        // after the second tap.
        d.tap("ll_save");
        d.type("recognize_result", "周一例会：确定下周发布。");
        d.tap("ll_save");
        assertTrue(d.describe(), d.toasts().contains("内容已保存"));
        d.back();

        d.tap("news_ll");
        d.settle(1000);
        assertTrue(d.describe(), d.texts().contains("会议录音.wav"));
        // The File tab marks the transcribed file as done.
        assertTrue(d.describe(), d.texts().contains("完成"));
        d.tap("file_item");
        assertTrue(d.describe(), d.texts().contains("周一例会：确定下周发布。"));
    }

    @Test
    public void aDifferentFileOfTheSameNameGetsItsOwnCopyAndTheFirstCopyIsKept() throws Exception {
        AppDriver d = open();
        d.putFile(TestAudio.make(tmp.newFile("会议录音.wav"), 1.5, 0.8, 2.5, 0.8, 1.0), "Music/会议录音.wav");
        pick(d, "会议录音.wav");
        assertTrue(d.describe(), d.texts().contains("00:00:06"));
        d.back();
        d.tap("cd14");
        d.settle(500);
        // another, shorter recording of the same name, newer so the picker lists it first
        File later = TestAudio.make(tmp.newFile("下载的会议录音.wav"), 1.5, 0.5, 1.5);
        later.setLastModified(System.currentTimeMillis() + 2000);
        d.putFile(later, "Download/会议录音.wav");
        pick(d, "会议录音.wav");
        assertEquals(d.describe(), FileTransferActivity.class, d.top().getClass());
        // 1.5 + 0.5 + 1.5 = 3.5 s, shown truncated as 00:00:03.
        assertTrue(d.describe(), d.texts().contains("00:00:03"));
        // The app folder still holds the first 6.6 s recording under the plain name, so picking
        // the second file did not overwrite it.
        assertEquals(6.6, Media.seconds(new File(FileUtils.getAppPath(), "会议录音.wav")), 0.1);
    }

    @Test
    public void freeLimitsStopTooLongAndTooBigFilesAndSilenceEndsAsFailed() throws Exception {
        AppDriver d = open();
        // the picker's media library lists the newest first: each file is put on the phone just before it is picked
        d.putFile(TestAudio.make(tmp.newFile("长录音.mp3"), 61), "Music/长录音.mp3");
        // At 61 s, the file is just over the free one-minute length.
        pick(d, "长录音.mp3");
        // the app's own limit from cnf (its tip offers 确定 to buy), before any usage is asked of the server
        assertTrue(d.describe(), d.texts().containsAll(Arrays.asList("免费版单个文件不能超过1分钟，开通会员可转写更长的文件", "确定")));
        d.press("取消");
        d.putFile(TestAudio.make(tmp.newFile("大文件.wav"), 66), "Music/大文件.wav");
        // The earlier file is 211278 bytes for 6.6 s, about 32 KB per second, so 66 s comes to
        // about 2.1 MB, which is over the 2M free size.
        pick(d, "大文件.wav");
        assertTrue(d.describe(), d.texts().containsAll(Arrays.asList("免费版单个文件不能超过2M，开通会员可转写更大的文件", "确定")));
        d.press("取消");
        // Cancelling either tip leaves the user on the file screen.
        assertEquals(d.describe(), VoiceFileActivity.class, d.top().getClass());

        d.putFile(TestAudio.make(tmp.newFile("静音.wav"), 0.04, 3), "Music/静音.wav");
        pick(d, "静音.wav");
        d.tap("ll_to_tv");
        d.press("确定");
        // A file that is almost all silence ends with the invalid-audio message, and the File tab
        // then lists it as failed.
        assertTrue(d.describe(), d.waitFor("无效音频", 30000));
        d.back();
        d.tap("news_ll");
        d.settle(1000);
        assertTrue(d.describe(), d.texts().contains("失败"));
    }
}
