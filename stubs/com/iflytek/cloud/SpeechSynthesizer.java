package com.iflytek.cloud;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for iFlytek's cloud speech synthesizer, an outside speech service that no registry
 * serves. It speaks through Android's own TextToSpeech with the "speed" (0-100, 50 normal) and
 * "volume" (0-100) parameters; where the device has no speech engine, each text is reported begun
 * and completed without sound (so too where the engine does not answer within two seconds).
 * Callbacks come on the main thread.
 */
public class SpeechSynthesizer {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private final Map<String, SynthesizerListener> listeners = new HashMap<>();
    private TextToSpeech tts;
    private volatile boolean engineReady;
    private boolean initReported;
    private int utterances;

    private SpeechSynthesizer(Context context, final InitListener listener) {
        tts = new TextToSpeech(context.getApplicationContext(),
                status -> main.post(() -> ready(status == TextToSpeech.SUCCESS, listener)));
        // An engine that has not answered within two seconds counts as missing.
        main.postDelayed(() -> ready(false, listener), 2000);
    }

    /** Runs once, on the main thread: speaking or not, the synthesizer takes texts from now on. */
    private void ready(boolean engine, InitListener listener) {
        if (initReported) {
            return;
        }
        initReported = true;
        engineReady = engine;
        if (engine) {
            tts.setOnUtteranceProgressListener(progress);
        }
        if (listener != null) {
            listener.onInit(0);
        }
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        return new SpeechSynthesizer(context, listener);
    }

    /** "params" with null clears every parameter. */
    public synchronized boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            params.clear();
        } else {
            params.put(key, value);
        }
        return true;
    }

    public synchronized int startSpeaking(String text, final SynthesizerListener listener) {
        String id = "utterance" + (++utterances);
        if (engineReady) {
            listeners.put(id, listener);
            tts.setSpeechRate(number("speed", 50) / 50f);
            Bundle bundle = new Bundle();
            bundle.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, number("volume", 100) / 100f);
            if (tts.speak(text, TextToSpeech.QUEUE_ADD, bundle, id) == TextToSpeech.SUCCESS) {
                return 0;
            }
            listeners.remove(id);
        }
        main.post(() -> {
            listener.onSpeakBegin();
            listener.onCompleted(null);
        });
        return 0;
    }

    public void stopSpeaking() {
        tts.stop();
    }

    public boolean destroy() {
        tts.shutdown();
        return true;
    }

    private int number(String key, int fallback) {
        try {
            return Integer.parseInt(params.get(key));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private final UtteranceProgressListener progress = new UtteranceProgressListener() {
        @Override
        public void onStart(String utteranceId) {
            final SynthesizerListener listener = listener(utteranceId, false);
            if (listener != null) {
                main.post(listener::onSpeakBegin);
            }
        }

        @Override
        public void onDone(String utteranceId) {
            final SynthesizerListener listener = listener(utteranceId, true);
            if (listener != null) {
                main.post(() -> listener.onCompleted(null));
            }
        }

        @Override
        public void onError(String utteranceId) {
            final SynthesizerListener listener = listener(utteranceId, true);
            if (listener != null) {
                main.post(() -> listener.onCompleted(new SpeechError("speech engine error")));
            }
        }
    };

    private synchronized SynthesizerListener listener(String utteranceId, boolean finished) {
        return finished ? listeners.remove(utteranceId) : listeners.get(utteranceId);
    }
}
