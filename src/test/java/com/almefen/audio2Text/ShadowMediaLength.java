package com.almefen.audio2Text;

import android.media.MediaMetadataRetriever;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import standin.Recognizer;

/**
 * The host's media metadata: a file's duration is what its audio really lasts (decoded as AppDriver's
 * MediaPlayer does), and its MIME type follows what ffprobe finds in it (a video stream makes it video/...),
 * as a device's MediaMetadataRetriever reports them. Set in robolectric.properties.
 */
@Implements(MediaMetadataRetriever.class)
public class ShadowMediaLength extends ShadowMediaMetadataRetriever {

    @Implementation
    @Override
    protected void setDataSource(String path) {
        File f = new File(path.replace("file://", ""));
        if (f.isFile()) {
            try {
                long ms = Recognizer.decode(f, 8000).length / 8L;
                addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(ms));
            } catch (Exception ignored) {
                // not audio: no duration, as on a device
            }
            String mime = mime(f);
            if (mime != null) {
                addMetadata(path, MediaMetadataRetriever.METADATA_KEY_MIMETYPE, mime);
            }
        }
        super.setDataSource(path);
    }

    private static String mime(File f) {
        try {
            Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=format_name:stream=codec_type",
                    "-of", "csv=p=0", f.getPath()).redirectErrorStream(true).start();
            String out;
            try (InputStream in = p.getInputStream()) {
                out = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            if (p.waitFor() != 0) {
                return null;
            }
            String format = out.contains("mp4") ? "mp4" : out.contains("mp3") ? "mpeg" : out.contains("wav") ? "x-wav"
                    : out.contains("flac") ? "flac" : out.contains("aac") ? "aac" : out.contains("amr") ? "amr" : "octet-stream";
            return (out.contains("video") ? "video/" : out.contains("audio") ? "audio/" : "application/") + format;
        } catch (Exception e) {
            return null;
        }
    }
}
