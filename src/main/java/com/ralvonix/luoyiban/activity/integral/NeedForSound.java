/*
 * Holds one process-wide SoundPool for the shake sound. Callers first call addSound with a
 * context, then playStartSound on each shake. Playback stays silent until the asynchronous load
 * reports success.
 */
package com.ralvonix.luoyiban.activity.integral;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.ralvonix.luoyiban.R;

/**
 * 摇一摇的音效：加载一次，之后每次摇中时播放。
 */
public class NeedForSound {

    /**
     * Created lazily under the class lock, so every caller shares the same pool and loaded flag.
     */
    private static NeedForSound instance;
    private SoundPool soundPool;
    private int soundId;
    private boolean loaded;

    public static synchronized NeedForSound getInstance() {
        if (instance == null) {
            instance = new NeedForSound();
        }
        return instance;
    }

    /**
     * Loads the sound the first time only; the application context keeps the pool from holding
     * the activity.
     */
    public void addSound(Context context) {
        if (soundPool != null) {
            return;
        }
        // Only one stream at a time, so a new play does not stack on top of one that is still
        // sounding.
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                // Status 0 is success, and only that sets loaded; a failed load leaves every later
                // play silent.
                loaded = status == 0;
            }
        });
        soundId = soundPool.load(context.getApplicationContext(), R.raw.shake_sound, 1);
    }

    /**
     * Plays nothing until the sound has finished loading.
     */
    public void playStartSound() {
        if (loaded) {
            soundPool.play(soundId, 1f, 1f, 0, 0, 1f);
        }
    }
}
