/*
 * Drives the convert flow end to end. A 5-second wav is put on the device and picked in the
 * convert list. Choosing its own format must be refused with a toast, while choosing mp3 must
 * produce a file of about 5 s (within 0.15 s) in the app's folder.
 */
package com.almefen.audio2Text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dravotra.utils.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ConvertAudioTest {

    @Test
    public void aWavPickedFromTheMediaLibraryBecomesAnMp3OfTheSameLengthInTheFileTab() throws Exception {
        AppDriver d = new AppDriver();
        d.launch();
        d.agree();
        d.putFile(Media.tone(File.createTempFile("tone", ".wav"), 5), "Music/tone.wav");
        // Takes the first entry listed in the external Music folder, where tone.wav was just put.
        File wav = new File(android.os.Environment.getExternalStorageDirectory(), "Music").listFiles()[0];

        d.tap("tv_convert");
        d.settle(1500);
        d.press(wav.getName());
        assertTrue(d.describe(), d.texts().contains("选择转换格式"));
        // The text after the last dot ("wav") selects the source's own format, which must be
        // refused with the toast checked next.
        d.press(wav.getName().substring(wav.getName().lastIndexOf('.') + 1)); // the format it has already
        d.tap("yes");
        assertTrue(d.describe(), d.toasts().contains("当前已经是wav格式了"));
        d.press("mp3");
        d.tap("yes");
        assertTrue(d.describe(), d.waitFor("转码成功！", 15000));

        // The output name is the source name with ".wav" swapped for a suffix, so tone123.wav
        // becomes tone123_音频转码.mp3.
        File out = new File(FileUtils.getAppPath(), wav.getName().replace(".wav", "_音频转码.mp3"));
        assertTrue(d.describe(), d.waitFor(out.getName(), 5000));
        assertEquals("mp3", Media.format(out));
        assertEquals(5.0, Media.seconds(out), 0.15);
    }
}
