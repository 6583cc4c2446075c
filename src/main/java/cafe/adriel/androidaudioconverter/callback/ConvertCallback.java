/*
 * Receives an audio conversion's progress and its result, either the converted File or the
 * Exception raised.
 */
package cafe.adriel.androidaudioconverter.callback;

import java.io.File;

    /**
     * Callback class for converting audio
     */

    public interface ConvertCallback {

        void onSuccess(File convertedFile);

        void onProgress(int progress);

        void onFailure(Exception error);
    }
