package com.iflytek.cloud;

/** Stand-in for iFlytek's speech error (see SpeechSynthesizer). */
public class SpeechError extends Exception {
    public SpeechError(String description) {
        super(description);
    }
}
