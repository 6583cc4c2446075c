package com.almefen.audio2Text;

import android.media.MediaMetadataRetriever;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import standin.Recognizer;

/**
 * The host's media metadata: a file's duration is what its audio really lasts (decoded as AppDriver's
 * MediaPlayer does), as a device's MediaMetadataRetriever reports it. Set in robolectric.properties.
 */
@Implements(MediaMetadataRetriever.class)
public class ShadowMediaLength extends ShadowMediaMetadataRetriever {

    /** Durations already worked out, by path, length and time of change. */
    private static final Map<String, String> KNOWN = new ConcurrentHashMap<>();

    @Implementation
    @Override
    protected void setDataSource(String path) {
        File f = new File(path.replace("file://", ""));
        if (f.isFile()) {
            String ms = KNOWN.computeIfAbsent(f.getPath() + "|" + f.length() + "|" + f.lastModified(), k -> {
                try {
                    return String.valueOf(Recognizer.decode(f, 8000).length / 8L);
                } catch (Exception e) {
                    return ""; // not audio: no duration, as on a device
                }
            });
            if (!ms.isEmpty()) {
                addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, ms);
            }
        }
        super.setDataSource(path);
    }
}
