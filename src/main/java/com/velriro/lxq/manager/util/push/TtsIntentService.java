package com.velriro.lxq.manager.util.push;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.text.TextUtils;

import com.velriro.lxq.manager.base.App;

public class TtsIntentService extends IntentService {
    public TtsIntentService() {
        super("GetuiPushIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String ttstxt = intent.getStringExtra("ttstxt");
        if (TextUtils.isEmpty(ttstxt)) {
            return;
        }
        AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int old = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        // With text to speak, the music stream is raised to maximum before speaking. The previous
        // level is passed along so TtsSpeechHelp can put it back when speech completes.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, max, AudioManager.FLAG_PLAY_SOUND);
        TtsSpeechHelp.getInstance().starSpeaking(App.getInstance(), ttstxt, old);
    }


}
