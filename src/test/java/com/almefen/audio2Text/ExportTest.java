/*
 * Checks copying and exporting a transcript and its translation. transcribeTrialFile walks from
 * launch to the trial file's transcript and hands the text back for comparison. The test then
 * translates, copies and exports to audio2Text/Textfile. It checks the written files and the share
 * chooser recorded last in d.systemIntents. Servers.carrier is set to the lowercased manufacturer
 * before launch and reset to "" in finally, so the change does not leak into later tests.
 */
package com.almefen.audio2Text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.TextView;

import com.almefen.audio2Text.File.FileTransferActivity;
import com.zenbetro.filepicker.util.CacheUtils;

import org.apache.poi.hwpf.HWPFDocument;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.Servers;

@RunWith(RobolectricTestRunner.class)
public class ExportTest {

    /** From the start to the trial file's transcript on the file screen. */
    static String transcribeTrialFile(AppDriver d) {
        d.launch();
        d.agree();
        d.tap("cd14");
        d.tap("right_1");
        d.tap("ll_to_tv");
        // Polls up to 100 times at 300 per settle until recognize_result has text; if it never
        // fills, the assertions below fail.
        for (int i = 0; i < 100 && text(d, "recognize_result").isEmpty(); i++) {
            d.settle(300);
        }
        assertEquals(d.describe(), FileTransferActivity.class, d.top().getClass());
        String transcript = text(d, "recognize_result");
        assertTrue(d.describe(), transcript.contains("秒"));
        return transcript;
    }

    static String text(AppDriver d, String id) {
        // Resolves the view id from its resource name at run time on the top activity.
        return ((TextView) d.top().findViewById(d.app.getResources().getIdentifier(id, "id", d.app.getPackageName())))
                .getText().toString();
    }

    private static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    private static Uri lastShared(AppDriver d) {
        // Reads only the last recorded system intent, so it must be called right after the share
        // step it checks.
        Intent chooser = d.systemIntents.get(d.systemIntents.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    @Test
    public void copyAndExportTheTranscriptAndItsTranslationAsTxtWordAudioAndToWeChat() throws Exception {
        Servers.carrier = Build.MANUFACTURER.toLowerCase();
        try {
            AppDriver d = new AppDriver();
            String transcript = transcribeTrialFile(d);
            File dir = new File(Environment.getExternalStorageDirectory(), "audio2Text/Textfile");

            d.tap("tv_translate");
            // Polls up to 30 times until a translation appears, then requires it to be non-blank.
            for (int i = 0; i < 30 && text(d, "tv_translate_content").isEmpty(); i++) {
                d.settle(200);
            }
            String translation = text(d, "tv_translate_content");
            assertFalse(d.describe(), translation.trim().isEmpty());

            d.tap("tv_copy");
            d.press("复制全部内容");
            ClipboardManager cm = (ClipboardManager) d.app.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clipboard must hold the transcript and translation joined with no separator.
            assertEquals(transcript + translation, cm.getPrimaryClip().getItemAt(0).getText().toString());

            d.tap("tv_export");
            d.press("导出文本");
            File txt = new File(dir, "试用文件.txt");
            // The file gets "\r\n" appended to the transcript. Later exports rewrite this same
            // path, so each read sees the latest export.
            assertEquals(transcript + "\r\n", read(txt));
            assertTrue(lastShared(d).getLastPathSegment().endsWith("试用文件.txt"));
            assertEquals("text/plain", ((Intent) d.systemIntents.get(d.systemIntents.size() - 1)
                    .getParcelableExtra(Intent.EXTRA_INTENT)).getType());

            d.tap("tv_export");
            d.press("导出Word");
            File doc = new File(dir, "试用文件.doc");
            try (FileInputStream in = new FileInputStream(doc)) {
                // HWPFDocument reads the .doc body; it must contain the transcript and no literal
                // "$title$".
                String body = new HWPFDocument(in).getRange().text();
                assertTrue(body, body.contains(transcript));
                assertFalse(body, body.contains("$title$"));
            }
            assertTrue(lastShared(d).getLastPathSegment().endsWith("试用文件.doc"));

            d.tap("tv_export");
            d.press("导出翻译");
            // Exporting the translation overwrites 试用文件.txt with the translation text.
            assertEquals(translation + "\r\n", read(txt));

            // Edited to another text and translated, then back to the transcript: its own translation is exported.
            d.tap("ll_save");
            d.type("recognize_result", "今天开会。");
            d.tap("tv_translate");
            for (int i = 0; i < 30 && text(d, "tv_translate_content").isEmpty(); i++) {
                d.settle(200);
            }
            // Restoring the original transcript must bring back its first translation, not the one
            // produced for 今天开会。.
            d.type("recognize_result", transcript);
            d.tap("ll_save");
            d.tap("tv_export");
            d.press("导出翻译");
            assertEquals(translation + "\r\n", read(txt));

            d.tap("tv_export");
            d.press("导出音频");
            // Choosing 更多 must end in a chooser sharing 试用文件.mp3.
            d.press("更多");
            assertTrue(lastShared(d).getLastPathSegment().endsWith("试用文件.mp3"));

            d.tap("ll_weixin");
            d.press("导出文本");
            assertEquals(transcript + "\r\n", read(txt));
            // Sharing through ll_weixin rewrites the txt, and d.wechat() must record a "sendReq
            // failed" message.
            assertTrue(d.wechat().toString(), d.wechat().stream().anyMatch(m -> m.contains("sendReq failed")));

            // The service refuses the translation (the key has changed): the refusal is not shown as one.
            CacheUtils.setString(d.app, "appsecret2", "changed");
            d.type("recognize_result", "明天开会。");
            d.tap("tv_translate");
            d.settle(3000);
            // After the refused translation the field stays empty, so no refusal text is shown as
            // a translation.
            assertEquals("", text(d, "tv_translate_content"));
        } finally {
            // Runs even when an assertion fails, so the carrier value never outlives this test.
            Servers.carrier = "";
        }
    }
}
