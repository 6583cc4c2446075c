/*
 * Callback interface with a no-argument call() and an err(String) variant that carries a message.
 */
package com.almefen.audio2Text.newtt;

public interface RamInterFace {
    public void call();
    public void err(String message);
}
