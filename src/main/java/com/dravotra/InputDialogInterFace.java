/*
 * Callback contract with one method that receives a string from the caller.
 */
package com.dravotra;

public interface InputDialogInterFace {
    abstract void call(String content);
}
