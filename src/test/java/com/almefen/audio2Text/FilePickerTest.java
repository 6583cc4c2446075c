package com.almefen.audio2Text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenbetro.filepicker.activity.FileMoreSelectActivity;
import com.zenbetro.filepicker.activity.FileSelectActivity;
import com.zenbetro.filepicker.model.EssFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FilePickerTest {

    private static File tone(File dir, String name, int seconds) throws Exception {
        File out = new File(dir, name);
        Process p = new ProcessBuilder("ffmpeg", "-loglevel", "error", "-y", "-f", "lavfi", "-i",
                "sine=frequency=440:duration=" + seconds, "-ar", "16000", "-ac", "1", out.getPath())
                .redirectErrorStream(true).start();
        assertEquals(0, p.waitFor());
        return out;
    }

    private static List<String> picked(AppDriver d) {
        List<EssFile> files = ReflectionHelpers.getField(d.top(), "mEssFiles");
        if (files == null) {
            return null;
        }
        List<String> paths = new ArrayList<>();
        for (EssFile f : files) {
            paths.add(f.getAbsolutePath());
        }
        return paths;
    }

    @Test
    public void singlePickReturnsTheTappedFileMultiPickEveryTickedOneAndBackingOutNothing() throws Exception {
        AppDriver d = new AppDriver();
        File dir = Files.createTempDirectory("pick").toFile();
        File alpha = tone(dir, "alpha.mp3", 1);
        File beta = tone(dir, "beta.wav", 2);
        alpha.setLastModified(1_700_000_000_000L);
        beta.setLastModified(1_710_000_000_000L);
        File older = d.putFile(alpha, "Music/alpha.mp3");
        File newer = d.putFile(beta, "Recordings/beta.wav");
        d.launch();
        d.agree();

        d.tap("tv_convert");
        assertEquals(d.describe(), FileSelectActivity.class, d.top().getClass());
        d.back();
        assertEquals(mainActivity.class, d.top().getClass());
        assertNull(picked(d));

        d.settle(1100);
        d.tap("tv_convert");
        // The media library lists the audio the media store holds; the video beside it is not audio.
        assertTrue(d.describe(), d.waitFor("alpha.mp3", 10000));
        assertFalse(d.texts().contains("clip.mp4"));
        d.press("alpha.mp3");
        assertEquals(d.describe(), mainActivity.class, d.top().getClass());
        List<String> one = new ArrayList<>();
        one.add(older.getAbsolutePath());
        assertEquals(one, picked(d));
        assertTrue(d.describe(), d.texts().contains("选择转换格式"));
        d.press("取消");

        d.settle(1100);
        d.tap("tv_convert");
        assertTrue(d.describe(), d.waitFor("beta.wav", 10000));
        d.tap("tv_more_select");
        assertEquals(d.describe(), FileMoreSelectActivity.class, d.top().getClass());
        d.tap("tv_qx");
        d.tap("tv_dr");
        assertEquals(d.describe(), mainActivity.class, d.top().getClass());
        List<String> both = new ArrayList<>();
        both.add(newer.getAbsolutePath());
        both.add(older.getAbsolutePath());
        assertEquals(both, picked(d));
    }
}
