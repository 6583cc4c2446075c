/*
 * Drives the app under Robolectric with native graphics, end to end: it puts a four-second tone
 * MP3 and a red PNG in storage, opens VideoExportActivity on the MP3, picks the PNG as cover,
 * enters a title and a watermark text, and starts the export. It then checks the MP4 that appears:
 * its format, a video and an audio stream, a length near four seconds, and a red pixel near the
 * top of a frame.
 */
package com.almefen.audio2Text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.almefen.audio2Text.video.VideoExportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoExportTest {

    @Test
    public void anAudioWithACoverPictureATitleAndATextWatermarkBecomesAnMp4OfItsLengthListedOnTheSecondPage() throws Exception {
        AppDriver d = new AppDriver();
        d.launch();
        d.agree();
        File mp3 = d.putFile(Media.tone(File.createTempFile("song", ".mp3"), 4), "Music/song.mp3");
        d.putFile(Media.picture(File.createTempFile("cover", ".png"), "red"), "Pictures/cover.png");

        // The export screen is opened directly with the MP3's path in the "path" extra, on top of
        // the already launched app.
        d.launch(new Intent(d.app, VideoExportActivity.class).putExtra("path", mp3.getPath()));
        d.tap("bt_cover");
        assertTrue(d.describe(), d.waitFor("cover.png", 10000));
        d.press("cover.png");
        d.tap("tv_ok");
        // Confirming the picked cover must return to the export screen; otherwise the later taps
        // would hit the wrong activity.
        assertEquals(d.describe(), VideoExportActivity.class, d.top().getClass());
        d.tap("et_btwz");
        d.type("et_input", "我的标题");
        d.tap("tv_qd");
        d.tap("item2_switch1");
        d.tap("et_sywz");
        d.type("et_input", "水印字");
        d.tap("tv_qd");
        // The typed texts are checked on screen before export, so a failed entry is reported here
        // and not as a wrong video.
        assertTrue(d.describe(), d.texts().containsAll(Arrays.asList("我的标题", "水印字")));
        d.tap("bt_scsp");

        // createTempFile inserts a random part between prefix and suffix, so the expected name
        // comes from the real file, for example song123.mp3 becomes song123.mp4.
        String name = mp3.getName().replace(".mp3", ".mp4");
        assertTrue(d.describe(), d.waitFor(name, 30000));
        File out = new File(mainActivity.mStoragePathExportV, name);
        assertTrue(Media.format(out).contains("mp4"));
        assertEquals(Arrays.asList("video", "audio"), Media.streams(out));
        // A tolerance of 0.3 s accepts any length from 3.7 to 4.3 seconds.
        assertEquals(4.0, Media.seconds(out), 0.3);
        // The picked cover picture, cropped, fills the top of each frame.
        BufferedImage frame = Media.frame(out, 2);
        // Samples the horizontal centre a tenth of the way down; in a 720x1280 frame that is pixel
        // (360, 128).
        Color top = new Color(frame.getRGB(frame.getWidth() / 2, frame.getHeight() / 10));
        // The loose bounds allow for colour drift from video encoding while still telling red from
        // other colours.
        assertTrue(top.toString(), top.getRed() > 200 && top.getGreen() < 60 && top.getBlue() < 60);
    }
}
