/*
 * Receives status text and the final check result for one transcription task.
 */
package com.almefen.audio2Text.newtt;

import com.almefen.audio2Text.Bean.checkBean;

public interface File2TextServiceFace {


    void onProgress(String Process);


    void onFinish(checkBean audioBookFragmentSum);
}
