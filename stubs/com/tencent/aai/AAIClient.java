// Stand-in for the Tencent speech SDK (com.tencent.aai, not served by any registry): AAIClient reads the app's
// PcmAudioDataSource on its own thread and recognises it with the plain stand-in recogniser (standin.Recognizer):
// one sentence per voiced stretch, the stretch in progress as slices, each finished one as a segment.
package com.tencent.aai;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.aai.audio.data.PcmAudioDataSource;
import com.tencent.aai.auth.AbsCredentialProvider;
import com.tencent.aai.exception.ClientException;
import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.listener.AudioRecognizeStateListener;
import com.tencent.aai.model.AudioRecognizeConfiguration;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.aai.model.AudioRecognizeResult;

import standin.Recognizer;

public class AAIClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile Session session;
    /** Sentences of this client's earlier requests; numbering goes on from them. */
    private volatile int sentences;

    /**
     * The app and project IDs, keys and credential provider are ignored here, while the Tencent
     * SDK uses them to sign its requests to its cloud service.
     */
    public AAIClient(Context context, int appId, int projectId, String secretId, String secretKey,
                     AbsCredentialProvider credentialProvider) {
    }

    public void startAudioRecognize(AudioRecognizeRequest request, AudioRecognizeResultListener resultListener,
                                    AudioRecognizeStateListener stateListener, AudioRecognizeConfiguration configuration) {
        session = new Session(request, resultListener, stateListener, configuration);
        session.start();
    }

    /** Ends reading; the sentence in progress is finished and onSuccess follows. */
    public void stopAudioRecognize() {
        Session s = session;
        if (s != null) {
            s.stopped = true;
        }
    }

    /** Ends reading without further results. */
    public void cancelAudioRecognize() {
        Session s = session;
        if (s != null) {
            s.cancelled = true;
            s.stopped = true;
        }
    }

    private class Session extends Thread {
        final AudioRecognizeRequest request;
        final AudioRecognizeResultListener results;
        final AudioRecognizeStateListener states;
        final AudioRecognizeConfiguration configuration;
        volatile boolean stopped, cancelled;
        int seq;
        String slice = "";
        final StringBuilder all = new StringBuilder();

        Session(AudioRecognizeRequest request, AudioRecognizeResultListener results, AudioRecognizeStateListener states,
                AudioRecognizeConfiguration configuration) {
            this.request = request;
            this.results = results;
            this.states = states;
            this.configuration = configuration;
        }

        @Override
        public void run() {
            final PcmAudioDataSource source = request.getPcmAudioDataSource();
            try {
                source.start();
            } catch (final ClientException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        results.onFailure(request, e, null, e.getMessage());
                    }
                });
                return;
            }
            states.onStartRecord(request);
            int rate = request.getSampleRate();
            int size = rate * configuration.getSliceTime() / 1000;
            Recognizer.Live live = new Recognizer.Live(rate, sentences);
            long lastVolume = 0;
            while (!stopped) {
                short[] data = new short[size];
                int read = source.read(data, size);
                if (read < 0) {
                    break;
                }
                if (read == 0) {
                    continue;
                }
                states.onNextAudioData(data, read);
                long now = System.currentTimeMillis();
                if (now - lastVolume >= configuration.getMinVolumeCallbackTime()) {
                    lastVolume = now;
                    double sum = 0;
                    for (int i = 0; i < read; i++) {
                        sum += (double) data[i] * data[i];
                    }
                    states.onVoiceVolume(request, (int) Math.min(100, 20 * Math.log10(Math.sqrt(sum / read) + 1)));
                }
                live.feed(data, read);
                report(live);
            }
            source.stop();
            states.onStopRecord(request);
            if (cancelled) {
                return;
            }
            live.end();
            report(live);
            final String text = all.toString();
            main.post(new Runnable() {
                @Override
                public void run() {
                    results.onSuccess(request, text);
                }
            });
        }

        private void report(Recognizer.Live live) {
            for (String sentence : live.takeFinished()) {
                sentences++;
                all.append(sentence);
                final AudioRecognizeResult result = new AudioRecognizeResult(sentence);
                final int n = seq++;
                slice = "";
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        results.onSegmentSuccess(request, result, n);
                    }
                });
            }
            String partial = live.partial();
            if (!partial.isEmpty() && !partial.equals(slice)) {
                slice = partial;
                final AudioRecognizeResult result = new AudioRecognizeResult(partial);
                final int n = seq;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        results.onSliceSuccess(request, result, n);
                    }
                });
            }
        }
    }
}
