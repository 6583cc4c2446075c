// Stand-in for the Baidu speech SDK's MicrophoneServer (com.baidu.speech, not served by any registry): the app
// uses only its log tag.
package com.baidu.speech.audio;

public class MicrophoneServer {
    public static final String TAG = "MicrophoneServer";
}
