/*
 * Speaks notification texts one at a time through a lazily created SpeechSynthesizer held in a
 * process-wide singleton. starSpeaking keeps the first text in speakTxt while the synthesizer
 * initializes, and mTtsInitListener replays it. Later texts join mlist, and playSpeaking starts
 * the head of the queue only when nothing is playing. mTtsListener.onCompleted drops the head,
 * starts the next text and restores the music-stream volume captured while idle.
 */
package com.velriro.lxq.manager.util.push;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.velriro.lxq.manager.base.App;
import com.velriro.lxq.manager.util.LogUtils;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

import java.util.ArrayList;
import java.util.List;

public class TtsSpeechHelp {

    public SpeechSynthesizer mTts;
    private int streamVolume;
    /**
     * Holds at most the text that triggered initialization. It is written only while mTts is still
     * null, which is true only for the first call.
     */
    private String speakTxt = null;
    /**
     * FIFO queue created in initTts; the head is the text being spoken.
     */
    private List<String> mlist;
    private boolean isPlay = false;

    public static TtsSpeechHelp getInstance() {
        return TtsSpeechHelpInstance.INSTANCE;
    }

    private TtsSpeechHelp() {
    }

    /**
     * Holder class: the instance is created on the first getInstance call, and class loading
     * ensures it is created once.
     */
    private static class TtsSpeechHelpInstance {
        private static final TtsSpeechHelp INSTANCE = new TtsSpeechHelp();
    }

    /**
     * Runs once, because later calls hit the null check. The listener's onInit result decides
     * whether the pending text is spoken.
     */
    public void initTts(Context mContext) {
        if (mTts != null) {
            return;
        }
        mlist = new ArrayList<>();
        // 初始化合成对象
        mTts = SpeechSynthesizer.createSynthesizer(mContext, mTtsInitListener);
        mTts.setParameter("params", null);
        //设置发音人
        mTts.setParameter("voice_name", "xiaoyan");
        //设置语速
        mTts.setParameter("speed", "40");
        //设置音量
        mTts.setParameter("volume", "100");
        // Voice, speed 40, volume 100 and engine type are set before any speech, so they apply to
        // every queued text.
        mTts.setParameter("engine_type", "cloud");
    }

    /**
     * streamVolume is taken only while nothing is playing, so the level restored after speaking is
     * the one from before the first request raised it.
     */
    public synchronized void starSpeaking(Context context, String speakTxt, int streamVolume) {
        if (!isPlay) {
            this.streamVolume = streamVolume;
        }
        if (TextUtils.isEmpty(speakTxt)) {
            return;
        }
        if (mTts == null) {
            // 初始化完成后再播放这段文字
            this.speakTxt = speakTxt;
            initTts(context);
            return;
        }
        // The instance monitor (from the synchronized method) and mTts are both held here. A
        // completion callback therefore cannot remove the head between the add and the start
        // attempt.
        synchronized (mTts) {
            mlist.add(speakTxt);
            playSpeaking();
        }
    }

    /**
     * isPlay turns true when a start is accepted. The playing text stays at index 0 until onCompleted
     * removes it.
     */
    private synchronized void playSpeaking() {
        if (!isPlay && mlist != null && mlist.size() > 0) {
            isPlay = mTts.startSpeaking(mlist.get(0), mTtsListener) == 0;
        }
    }

    /**
     * Stops current speech and releases the synthesizer; mlist and isPlay keep their values.
     */
    public void closeSpeak() {
        if (mTts == null) {
            return;
        }
        mTts.stopSpeaking();
        // 退出时释放连接
        mTts.destroy();
    }

    /**
     * Puts STREAM_MUSIC back to streamVolume, for example 5 after TtsIntentService raised it to
     * the stream maximum.
     */
    private void restoreStreamVolume() {
        AudioManager audio = (AudioManager) App.getInstance().getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, streamVolume, AudioManager.FLAG_PLAY_SOUND);
    }

    /**
     * 初始化监听。
     */
    private InitListener mTtsInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            LogUtils.e("InitListener init() code = " + code);
            // Code 0 means success. On failure the pending text is not spoken and the raised
            // volume is put back; mTts stays set, so later calls go straight to the queue.
            if (code != 0) {
                LogUtils.e("初始化失败,错误码：" + code);
                restoreStreamVolume();
            } else {
                // 初始化成功，之后可以调用startSpeaking方法
                starSpeaking(App.getInstance(), speakTxt, streamVolume);
            }
        }
    };

    /**
     * 合成回调监听。
     */
    private SynthesizerListener mTtsListener = new SynthesizerListener() {

        @Override
        public void onSpeakBegin() {
            // Sets isPlay again; playSpeaking already set it when startSpeaking returned 0.
            isPlay = true;
        }

        @Override
        public void onSpeakPaused() {
        }

        @Override
        public void onSpeakResumed() {
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
        }

        @Override
        public void onCompleted(SpeechError error) {
            // Uses the same monitor as starSpeaking and playSpeaking, so removing the head,
            // clearing isPlay and starting the next text happen as one step. The volume is
            // restored after every completed text, even when another text has just started.
            synchronized (TtsSpeechHelp.this) {
                //完成移除
                mlist.remove(0);
                isPlay = false;
                playSpeaking();
            }
            restoreStreamVolume();
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

        }
    };


}
