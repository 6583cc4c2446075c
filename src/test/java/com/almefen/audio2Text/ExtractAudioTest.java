package com.almefen.audio2Text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dravotra.utils.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ExtractAudioTest {

    @Test
    public void theSoundOfAnAlbumVideoIsSavedUnderTheGivenNameAndAnEmptyNameIsRefused() throws Exception {
        AppDriver d = new AppDriver();
        d.launch();
        d.agree();
        File mp4 = d.putFile(Media.video(File.createTempFile("clip", ".mp4"), 4), "DCIM/Camera/clip.mp4");

        d.tap("tv_tiqu");
        d.settle(1500);
        d.press(mp4.getName());
        assertTrue(d.describe(), d.texts().contains("为新文件起名"));
        d.type("runame_dialog_edit", " ");
        d.tap("yes");
        assertTrue(d.describe(), d.toasts().contains("文件名不能为空"));
        assertTrue(d.describe(), d.texts().contains("为新文件起名"));

        d.type("runame_dialog_edit", "会议录音");
        d.tap("yes");
        assertTrue(d.describe(), d.waitFor("提取成功！", 15000));
        File out = new File(FileUtils.getAppPath(), "会议录音.mp3");
        assertTrue(d.describe(), d.waitFor(out.getName(), 5000));
        assertEquals("mp3", Media.format(out));
        assertEquals(Collections.singletonList("audio"), Media.streams(out));
        assertEquals(4.0, Media.seconds(out), 0.15);
        assertFalse(d.top() instanceof com.almefen.audio2Text.File.FileTransferActivity);
    }
}
