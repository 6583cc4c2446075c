// Stand-in for the audio library com.zlm.hp.audio (not served by any registry): AudioUtil picks the reader for a
// file by its extension.
package com.zlm.hp.audio.utils;

import com.zlm.hp.audio.AudioFileReader;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class AudioUtil {
    /** The audio formats the app handles (its AudioFormat list). */
    private static final List<String> FORMATS = Arrays.asList("mp3", "wav", "flac", "aac", "m4a", "wma");

    /** null when no reader handles the file's format. */
    public static AudioFileReader getAudioFileReaderByFilePath(String path) {
        int dot = path == null ? -1 : path.lastIndexOf('.');
        if (dot < 0 || !FORMATS.contains(path.substring(dot + 1).toLowerCase(Locale.US))) {
            return null;
        }
        return new AudioFileReader();
    }
}
