/*
 * Static voice prompt player. init builds a one-stream SoundPool and loads each essc_voice_N raw
 * resource that exists, keyed by N. play skips a prompt equal to the last one played, and noSound
 * and hfSound switch muting on and off. init releases any earlier pool first, so it can be called
 * again.
 */
package hc.mhis.paic.com.essclibrary.utils;

import android.content.Context;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * 语音提示：提示音 1~19 取自 raw/essc_voice_1 ~ essc_voice_19（有哪个放哪个），同一提示不连续重复
 */
public class SoundPlayUtils {
    // 上一次播放的提示，相同的不再播放
    public static int lastSoundId = 0;
    private static SoundPool soundPool;
    private static final SparseIntArray soundMap = new SparseIntArray();
    private static boolean mute = false;

    public static void init(Context context) {
        releaseSoundPool();
        // With one stream, a new prompt cuts off the one still playing.
        soundPool = new SoundPool.Builder().setMaxStreams(1).build();
        for (int i = 1; i <= 19; i++) {
            int res = context.getResources().getIdentifier("essc_voice_" + i, "raw", context.getPackageName());
            if (res != 0) {
                // SoundPool loads asynchronously; a prompt played before its sample is ready does
                // not sound.
                soundMap.put(i, soundPool.load(context, res, 1));
            }
        }
    }

    public static void play(int soundId) {
        if (soundPool == null || soundId == lastSoundId) {
            return;
        }
        // The id is recorded even when muted or missing, so after hfSound the same prompt stays
        // silent until a different one has been played.
        lastSoundId = soundId;
        int sampleId = soundMap.get(soundId);
        if (!mute && sampleId != 0) {
            soundPool.play(sampleId, 1, 1, 1, 0, 1);
        }
    }

    // 恢复声音
    public static void hfSound() {
        mute = false;
    }

    // 静音
    public static void noSound() {
        mute = true;
        if (soundPool != null) {
            // autoPause stops what is playing now; the mute flag blocks later plays.
            soundPool.autoPause();
        }
    }

    public static void releaseSoundPool() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        // Sample ids belong to the released pool, so they are dropped with it.
        soundMap.clear();
        mute = false;
    }
}
