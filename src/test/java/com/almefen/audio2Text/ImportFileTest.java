/*
 * Checks what happens when another app opens a file with this app, which StartActivity receives as
 * an ACTION_VIEW intent. An audio file is copied byte for byte into the app folder and offered for
 * viewing. A video file is first named by the user, then its audio is extracted to an mp3 in that
 * folder.
 */
package com.almefen.audio2Text;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.almefen.audio2Text.File.FileTransferActivity;
import com.dravotra.utils.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ImportFileTest {

    /**
     * Builds the intent another app would send: a file URI aimed at StartActivity.
     */
    private static Intent openWith(AppDriver d, File f) {
        return new Intent(Intent.ACTION_VIEW, Uri.fromFile(f)).setClassName(d.app, StartActivity.class.getName());
    }

    @Test
    public void anOpenedAudioIsCopiedIntoTheFileTabAndShownAndAnOpenedVideoGoesToExtraction() throws Exception {
        AppDriver d = new AppDriver();
        File mp3 = Media.tone(File.createTempFile("song", ".mp3"), 3);
        d.launch(openWith(d, mp3));
        d.press("同意并继续");
        assertTrue(d.describe(), d.waitFor("音频已导入文件列表！点击可查看。", 8000));
        File[] imported = new File(FileUtils.getAppPath()).listFiles();
        // A fresh app folder holds exactly one file after the import.
        assertEquals(1, imported.length);
        assertArrayEquals(Files.readAllBytes(mp3.toPath()), Files.readAllBytes(imported[0].toPath()));
        d.press("查看");
        assertEquals(d.describe(), FileTransferActivity.class, d.top().getClass());
        assertTrue(d.describe(), d.texts().contains(imported[0].getName()));
        d.back();

        File mp4 = Media.video(File.createTempFile("clip", ".mp4"), 3);
        d.launch(openWith(d, mp4));
        // A second launch with a video asks for a name instead of copying the file.
        assertTrue(d.describe(), d.waitFor("为新文件起名", 5000));
        d.type("runame_dialog_edit", "分享的视频");
        d.tap("yes");
        assertTrue(d.describe(), d.waitFor("提取成功！", 15000));
        // The typed name gets the .mp3 extension.
        File out = new File(FileUtils.getAppPath(), "分享的视频.mp3");
        assertEquals("mp3", Media.format(out));
        // The audio taken from the 3 s clip must be within 0.15 s of the clip's length.
        assertEquals(3.0, Media.seconds(out), 0.15);
        assertEquals(d.describe(), FileTransferActivity.class, d.top().getClass());
    }
}
