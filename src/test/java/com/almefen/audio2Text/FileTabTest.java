/*
 * Drives the File tab end to end in one AppDriver session. Audio files placed in the app's audio
 * folder are listed with their size and duration, and files added later appear only after a pull
 * on the list. Each row's share, rename and delete actions, and then multi-select delete, are
 * checked both on screen and against the folder on disk. Rows are found by their shown name
 * because the list order changes as files are added, renamed and removed.
 */
package com.almefen.audio2Text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** Job 7: the File tab lists the app's audio files; pull to refresh, share, rename, delete, multi-select delete. */
@RunWith(RobolectricTestRunner.class)
public class FileTabTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Returns the index of the first row whose file_name text equals the name. The loop has no
     * bound of its own, so it is only called with names already on screen.
     */
    private static int row(AppDriver d, String name) {
        for (int i = 0; ; i++) {
            if (name.equals(((TextView) d.view("file_name", i)).getText().toString())) {
                return i;
            }
        }
    }

    @Test
    public void listRefreshShareRenameDeleteAndMultiSelectDelete() throws Exception {
        AppDriver d = new AppDriver();
        File dir = new File(Environment.getExternalStorageDirectory(), "audio2Text/audio");
        d.putFile(TestAudio.make(tmp.newFile("会议录音.wav"), 1.5, 0.8, 2.5, 0.8, 1.0), "audio2Text/audio/会议录音.wav");
        d.launch();
        d.agree();
        d.tap("news_ll");
        d.settle(800);
        assertTrue(d.describe(), d.texts().contains("会议录音.wav"));
        // The tone file is 211278 bytes (see the size check after renaming), and 211278 / 1024 =
        // 206.33, so the size is shown in KB to two decimals.
        assertTrue(d.describe(), d.texts().contains("206.33KB"));
        // The parts add to 1.5 + 0.8 + 2.5 + 0.8 + 1.0 = 6.6 s, shown truncated to whole seconds.
        assertTrue(d.describe(), d.texts().contains("00:00:06"));

        // files that arrive later show after a pull, newest first
        d.putFile(TestAudio.make(tmp.newFile("访谈.mp3"), 2), "audio2Text/audio/访谈.mp3");
        d.putFile(TestAudio.make(tmp.newFile("讲座.mp3"), 3), "audio2Text/audio/讲座.mp3");
        // Before the pull, the list still holds only the first scan.
        assertFalse(d.describe(), d.texts().contains("访谈.mp3"));
        d.pull("recyclerview");
        d.settle(800);
        // 讲座.mp3 was put on the phone last, so newest-first order puts it on row 0.
        assertEquals(d.describe(), "讲座.mp3", ((TextView) d.view("file_name", 0)).getText().toString());
        assertTrue(d.describe(), d.texts().contains("00:00:02"));

        d.tap("right_", row(d, "会议录音.wav"));
        // The share action adds a chooser as the latest system intent, and the chooser wraps the
        // ACTION_SEND that carries the file.
        Intent chooser = d.systemIntents.get(d.systemIntents.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(String.valueOf(send.getExtras()), ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("会议录音.wav"));

        d.tap("item_delect", row(d, "会议录音.wav"));
        d.press("重命名");
        // A single space counts as empty, so the dialog stays open and only a toast appears.
        d.type("runame_dialog_edit", " ");
        d.press("确定");
        assertTrue(d.describe(), d.toasts().contains("文件名不能为空"));
        d.type("runame_dialog_edit", "周会");
        d.press("确定");
        assertTrue(d.describe(), d.waitFor("周会.wav", 5000));
        assertFalse(d.describe(), d.texts().contains("会议录音.wav"));
        // The same length under the new name, with no old file left, means the bytes were moved,
        // and the .wav extension was kept although only the base name was typed.
        assertTrue(new File(dir, "周会.wav").length() == 211278 && !new File(dir, "会议录音.wav").exists());

        d.tap("item_delect", row(d, "讲座.mp3"));
        d.press("删除");
        d.press("确定");
        assertFalse(d.describe(), d.texts().contains("讲座.mp3"));
        assertTrue(d.describe(), d.texts().contains("周会.wav"));
        assertFalse(new File(dir, "讲座.mp3").exists());

        // The first tap on tv_del switches the list into multi-select. After both remaining rows
        // are picked, the second tap asks for confirmation.
        d.tap("tv_del");
        d.tap("file_item", 0);
        d.tap("file_item", 1);
        d.tap("tv_del");
        d.press("确认");
        assertTrue(d.describe(), d.waitFor("暂无文件", 3000));
        // Only .wav and .mp3 names are counted, so other files in the folder don't affect the
        // check.
        assertEquals(0, dir.list((f, n) -> n.endsWith(".wav") || n.endsWith(".mp3")).length);
    }
}
