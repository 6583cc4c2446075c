/*
 * Replaces MediaExtractor on the host so the app sees real tracks in real files. On the first
 * setDataSource for a path it runs ffprobe, turns each stream line into a MediaFormat with a
 * device-style MIME type and registers it through addTrack. It then lets the Robolectric shadow
 * handle the path as usual. The set of probed paths is static and is emptied by reset between
 * tests.
 */
package com.almefen.audio2Text;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

/**
 * The host's MediaExtractor: a file's tracks are the streams ffprobe finds in it, with the MIME types a
 * device's extractor gives them (PCM "audio/raw", MP3 "audio/mpeg", AAC "audio/mp4a-latm", H.264 "video/avc").
 * Set in robolectric.properties.
 */
@Implements(MediaExtractor.class)
public class ShadowMediaTracks extends ShadowMediaExtractor {
    /**
     * Paths whose tracks are already registered; without it, opening the same file again would add
     * each track a second time.
     */
    private static final Set<String> probed = new HashSet<>();

    @Resetter
    public static void reset() {
        // Clears this class's record and the parent's registered tracks together, so a path probed
        // in one test is probed again in the next.
        probed.clear();
        ShadowMediaExtractor.reset();
    }

    @Implementation
    @Override
    protected void setDataSource(String path) {
        File f = new File(path);
        // Only existing files are probed, and only once per path; anything else goes straight to
        // the parent with no tracks added here.
        if (f.isFile() && probed.add(path)) {
            try {
                Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries",
                        "stream=codec_type,codec_name,sample_rate,channels", "-of", "csv=p=0", path).start();
                String out;
                try (InputStream in = p.getInputStream()) {
                    out = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                // The exit code is ignored; a failed ffprobe gives empty or unusable output, which
                // adds no tracks.
                p.waitFor();
                // The code reads each line's first field as the codec name and the second as the
                // stream type. For example, "aac,audio,44100,2" becomes audio/mp4a-latm at 44100
                // Hz with 2 channels.
                for (String line : out.split("\n")) {
                    String[] s = line.trim().split(",");
                    // Skips blank lines, such as the one after the final newline.
                    if (s.length < 2) {
                        continue;
                    }
                    MediaFormat format;
                    if ("audio".equals(s[1])) {
                        String mime = s[0].startsWith("pcm_") ? "audio/raw" : "mp3".equals(s[0]) ? "audio/mpeg"
                                : "aac".equals(s[0]) ? "audio/mp4a-latm" : "audio/" + s[0];
                        // A missing or non-numeric rate or channel count throws here. The catch
                        // below then drops this and any later tracks, but keeps those already
                        // added.
                        format = MediaFormat.createAudioFormat(mime, Integer.parseInt(s[2]), Integer.parseInt(s[3]));
                    } else {
                        // Every stream that is not audio is added as a video format, with width
                        // and height 0; h264 maps to video/avc.
                        format = MediaFormat.createVideoFormat("h264".equals(s[0]) ? "video/avc" : "video/" + s[0], 0, 0);
                    }
                    // Each track is registered with empty sample data, so it carries only its
                    // format.
                    addTrack(DataSource.toDataSource(path), format, new byte[0]);
                }
            } catch (Exception ignored) {
                // unreadable: no tracks, as on a device
            }
        }
        // Runs for every path, probed or not, so the parent always records the data source.
        super.setDataSource(path);
    }
}
