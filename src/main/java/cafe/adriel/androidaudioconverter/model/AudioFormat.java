/*
 * Lists the target formats, each giving its lower-case name as a string.
 */
package cafe.adriel.androidaudioconverter.model;

public enum AudioFormat {
    AAC, MP3, M4A, WMA, WAV, PNG, FLAC;

    /**
     * For example, MP3 gives "mp3".
     */
    public String getFormat() {
        return name().toLowerCase();
    }
}
