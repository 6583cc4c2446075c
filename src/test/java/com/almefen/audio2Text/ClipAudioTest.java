package com.almefen.audio2Text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.almefen.audio2Text.Home.ShearActivity;
import com.dravotra.utils.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ClipAudioTest {

    private AppDriver d;
    /** The files in the app's folder so far. */
    private Set<File> seen;

    /** Picks the file for clipping from home, selects about 20%..60% of it, returns {start, end} in seconds as shown. */
    private double[] select(String name) {
        d.tap("tv_clip");
        d.settle(1000);
        d.type("file_search", name); // the list outgrows the screen; search for it
        d.settle(500);
        d.press(name);
        assertEquals(d.describe(), ShearActivity.class, d.top().getClass());
        d.slide("popupWindow_music_cut_doubleSlideSeekBar", 0, 0.2f);
        d.slide("popupWindow_music_cut_doubleSlideSeekBar", 1, 0.6f);
        return new double[]{time("left_time"), time("right_time")};
    }

    private double time(String id) {
        int res = d.app.getResources().getIdentifier(id, "id", d.app.getPackageName());
        String[] t = ((TextView) d.top().findViewById(res)).getText().toString().split(":");
        return Integer.parseInt(t[0]) * 3600 + Integer.parseInt(t[1]) * 60 + Double.parseDouble(t[2]);
    }

    /** Waits for the cut to end: the clip screen closes ("裁剪完成") and the File tab shows. */
    private void cut(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (d.top() instanceof ShearActivity && System.currentTimeMillis() < end) {
            d.settle(200);
        }
        assertEquals(d.describe(), mainActivity.class, d.top().getClass());
        assertEquals("裁剪完成", d.toasts().get(d.toasts().size() - 1));
    }

    /** The files the cut added to the app's folder. */
    private Set<File> newFiles(Set<File> before) {
        Set<File> now = new HashSet<>(Arrays.asList(new File(FileUtils.getAppPath()).listFiles()));
        now.removeAll(before);
        before.addAll(now);
        return now;
    }

    private long errors() {
        return d.toasts().stream().filter(t -> t.startsWith("ERROR: ")).count();
    }

    /** Starts the app with a 6 s wav and m4a on the phone: {wav, m4a}. */
    private File[] start() throws Exception {
        d = new AppDriver();
        d.launch();
        d.agree();
        File wav = d.putFile(Media.tone(File.createTempFile("tone", ".wav"), 6), "Music/tone.wav");
        File m4a = d.putFile(Media.tone(File.createTempFile("tone", ".m4a"), 6), "Music/tone.m4a");
        new File(FileUtils.getAppPath()).mkdirs();
        seen = new HashSet<>(Arrays.asList(new File(FileUtils.getAppPath()).listFiles()));
        return new File[]{wav, m4a};
    }

    private File only(Set<File> files) {
        assertEquals(files.toString(), 1, files.size());
        return files.iterator().next();
    }

    @Test
    public void keepDeleteAndSplitGiveFilesOfTheSelectedLengthsInTheSourceFormat() throws Exception {
        File[] tones = start();
        File wav = tones[0];
        File m4a = tones[1];

        double[] s = select(wav.getName());
        d.tap("popupWindow_music_cut_tv_musicTest"); // preview of the selection
        d.tap("popupWindow_music_cut_tv_musicTest");
        d.tap("retain_music");
        cut(10000);
        File kept = only(newFiles(seen));
        assertEquals("wav", Media.format(kept));
        assertEquals(s[1] - s[0], Media.seconds(kept), 0.1); // a cut copies whole packets (64 ms here)

        s = select(wav.getName());
        d.tap("delete_music");
        cut(10000);
        File rest = only(newFiles(seen));
        assertEquals("wav", Media.format(rest));
        assertEquals(6 - (s[1] - s[0]), Media.seconds(rest), 0.1); // a cut copies whole packets (64 ms here)

        s = select(wav.getName());
        d.tap("tailor_music");
        cut(15000);
        Set<File> pieces = newFiles(seen);
        assertEquals(pieces.toString(), 3, pieces.size());
        List<Double> lengths = new ArrayList<>();
        for (File p : pieces) {
            assertEquals("wav", Media.format(p));
            lengths.add(Media.seconds(p));
        }
        List<Double> expected = new ArrayList<>(Arrays.asList(s[0], s[1] - s[0], 6 - s[1]));
        Collections.sort(lengths);
        Collections.sort(expected);
        for (int i = 0; i < 3; i++) {
            assertEquals(lengths + " vs " + expected, expected.get(i), lengths.get(i), 0.1); // a cut copies whole packets (64 ms here)
        }

        // an m4a goes through AAC and back
        s = select(m4a.getName());
        d.tap("delete_music");
        cut(20000);
        File m4aRest = only(newFiles(seen));
        assertFalse(m4aRest.getName().startsWith("."));
        assertTrue(m4aRest.getName().endsWith(".m4a"));
        assertEquals(6 - (s[1] - s[0]), Media.seconds(m4aRest), 0.15);
        assertFalse("the temporary pieces are gone", new File(mainActivity.mStoragePathRubbish).exists());
    }

    @Test
    public void aCutThatFailsMidwayShowsItsErrorAndARetryCutsTheSameSelection() throws Exception {
        // A folder stands where the wav's tail piece, then the m4a's whole AAC copy, is written.
        for (File source : start()) {
            double[] s = select(source.getName());
            File blocker = new File(mainActivity.mStoragePathRubbish, source.getName().endsWith(".wav") ? "2.wav" : ".aac");
            assertTrue(blocker.mkdirs());
            long errors = errors();
            d.tap("delete_music");
            for (int i = 0; i < 50 && errors() == errors; i++) {
                d.settle(200);
            }
            assertEquals(d.toasts().toString(), errors + 1, errors());
            assertEquals(ShearActivity.class, d.top().getClass());

            assertTrue(blocker.delete());
            d.tap("delete_music");
            cut(20000);
            assertEquals(6 - (s[1] - s[0]), Media.seconds(only(newFiles(seen))), 0.15);
        }
    }
}
