/*
 * Callback that hands a single double position to its implementer.
 */
package com.almefen.audio2Text.newtt;

public interface drawTouchInterFace {
    void call(double position);
}
