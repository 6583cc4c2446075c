package com.almefen.audio2Text.widget;

import com.almefen.audio2Text.Bean.saveBean;

/**
 * Receives the parsed reply of a usage save (NetManage.save).
 */
public interface ToSaveInterFatc {
    void call(saveBean fileBean);
}
