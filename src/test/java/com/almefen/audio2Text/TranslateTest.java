/*
 * Covers translation in two places. Live speech from a synthetic microphone file is transcribed
 * and then translated into text with no Han characters that keeps every number from the
 * transcript, and the same result must come back after the cached token is replaced. A listed file
 * with no transcript refuses to translate and exports the audio itself.
 */
package com.almefen.audio2Text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.almefen.audio2Text.newtt.RealTimeTranslationTencentBaiduActivity;
import com.zenbetro.filepicker.util.CacheUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class TranslateTest {
    /**
     * Gives each test a fresh folder for its audio, removed after the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Two tone bursts with pauses, as speech-like input for the microphone. */
    private File speech() throws Exception {
        File wav = new File(tmp.getRoot(), "speech.wav");
        // Joins 1.5 s of 440 Hz, 0.8 s of silence, 2 s of 300 Hz and 1.5 s of silence, 5.8 s in
        // all, resampled to 16 kHz mono.
        Process p = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error",
                "-f", "lavfi", "-i", "sine=f=440:d=1.5", "-f", "lavfi", "-i", "anullsrc=r=16000:cl=mono:d=0.8",
                "-f", "lavfi", "-i", "sine=f=300:d=2", "-f", "lavfi", "-i", "anullsrc=r=16000:cl=mono:d=1.5",
                "-filter_complex", "[0][1][2][3]concat=n=4:v=0:a=1,aresample=16000", "-ac", "1", wav.getPath())
                .inheritIO().start();
        assertEquals(0, p.waitFor());
        return wav;
    }

    @Test
    public void theLiveTranscriptIsTranslatedAndShownInThePanel() throws Exception {
        AppDriver d = new AppDriver();
        // The microphone input must be set before launch so the recorder reads this file.
        d.microphone(speech());
        d.launch();
        d.agree();
        d.tap("cd11");
        assertEquals(d.describe(), RealTimeTranslationTencentBaiduActivity.class, d.top().getClass());
        d.tap("ll_star");
        // Waits up to 60 steps of 200 ms (about 12 s) for the transcript to contain "秒", then
        // stops listening with the same button.
        for (int i = 0; i < 60 && !ExportTest.text(d, "et_content").contains("秒"); i++) {
            d.settle(200);
        }
        d.tap("ll_star");
        String transcript = ExportTest.text(d, "et_content");
        assertTrue(d.describe(), transcript.contains("秒"));

        d.tap("ll_fy");
        for (int i = 0; i < 30 && ExportTest.text(d, "tv_translate").isEmpty(); i++) {
            d.settle(200);
        }
        String translation = ExportTest.text(d, "tv_translate");
        assertFalse(d.describe(), translation.trim().isEmpty());
        // The translation must contain no Han characters, so none of the source text was passed
        // through untranslated.
        assertFalse(translation, translation.codePoints().anyMatch(c -> Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN));
        // The optional fraction makes a number such as 1.5 match as one token, so "1.5" must
        // appear whole in the translation.
        Matcher m = Pattern.compile("\\d+(\\.\\d+)?").matcher(transcript);
        while (m.find()) {
            assertTrue(translation + " lacks " + m.group(), translation.contains(m.group()));
        }

        // The cached token has expired by the next translation: the app fetches a new one.
        d.tap("ll_fy");
        // Puts a stored token in place of the working one under "token_en1" before translating
        // again.
        CacheUtils.setString(d.app, "token_en1", "24.expired");
        d.tap("ll_fy");
        for (int i = 0; i < 30 && ExportTest.text(d, "tv_translate").isEmpty(); i++) {
            d.settle(200);
        }
        // Once the new token is fetched, the result must match the first translation.
        assertEquals(translation, ExportTest.text(d, "tv_translate"));
    }

    @Test
    public void aFileWithoutTranscriptHasNothingToTranslateAndExportsTheAudioItself() throws Exception {
        AppDriver d = new AppDriver();
        d.launch();
        d.agree();
        d.tap("cd14");
        d.tap("right_1");
        // The opened file has no recognised text, which the two translate checks below depend on.
        assertTrue(ExportTest.text(d, "recognize_result").isEmpty());

        d.tap("tv_translate");
        assertTrue(d.describe(), d.toasts().contains("未发现需要翻译的内容！"));
        assertTrue(ExportTest.text(d, "tv_translate_content").isEmpty());

        d.tap("tv_export");
        // The export goes out as a chooser, so the share intent is the EXTRA_INTENT inside the
        // last system intent sent.
        Intent send = d.systemIntents.get(d.systemIntents.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("试用文件.mp3", ((android.net.Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
    }
}
