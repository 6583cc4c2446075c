package com.almefen.audio2Text.VoiceFile;

/**
 * The server hands some settings (cloud keys, storage access, mirror addresses) through this to be
 * decoded. No decoder is written here: decryptDES decodes nothing and hands its input back
 * unchanged, so those settings must be sent in plain form.
 */
public class AliChatUtil {

    public static String decryptDES(String value) {
        return value;
    }
}
