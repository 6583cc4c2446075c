// Stand-in for the recorder library com.zlw.main.recorderlib (modified copy, not served by any registry):
// RecordManager, the app's entry to the recorder (RecordHelper); recordings are named record_<date>_<time>.
package com.zlw.main.recorderlib;

import android.app.Application;
import android.util.Log;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RecordManager {
    private static final String TAG = "RecordManager";
    private static final RecordManager INSTANCE = new RecordManager();
    private RecordConfig currentConfig = new RecordConfig();
    private boolean showLog;

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    /** Nothing else to set up here; showLog logs start, pause, resume and stop. */
    public void init(Application application, boolean showLog) {
        this.showLog = showLog;
    }

    public void start() {
        String name = "record_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date())
                + currentConfig.getFormat().getExtension();
        String path = new File(currentConfig.getRecordDir(), name).getPath();
        log("start " + path);
        // The recording is started directly on the helper from the calling thread, whereas the
        // library's start goes through its own recording Service.
        RecordHelper.getInstance().start(path, currentConfig);
    }

    public void pause() {
        log("pause");
        RecordHelper.getInstance().pause();
    }

    public void resume() {
        log("resume");
        RecordHelper.getInstance().resume();
    }

    public void stop() {
        log("stop");
        RecordHelper.getInstance().stop();
    }

    public RecordHelper.RecordState getState() {
        return RecordHelper.getInstance().getState();
    }

    public boolean getAudioAvailable() {
        return RecordHelper.getInstance().getAudioAvailable();
    }

    public void changeFormat(RecordConfig.RecordFormat format) {
        currentConfig.setFormat(format);
    }

    public RecordConfig getRecordConfig() {
        return currentConfig;
    }

    public void changeRecordConfig(RecordConfig config) {
        currentConfig = config;
    }

    public void changeRecordDir(String recordDir) {
        currentConfig.setRecordDir(recordDir);
    }

    public void setRecordResultListener(RecordResultListener listener) {
        RecordHelper.getInstance().setRecordResultListener(listener);
    }

    public void setRecordSoundSizeListener(RecordSoundSizeListener listener) {
        RecordHelper.getInstance().setRecordSoundSizeListener(listener);
    }

    public void setRecordDataListener(RecordDataListener listener) {
        RecordHelper.getInstance().setRecordDataListener(listener);
    }

    private void log(String message) {
        if (showLog) {
            Log.d(TAG, message);
        }
    }
}
