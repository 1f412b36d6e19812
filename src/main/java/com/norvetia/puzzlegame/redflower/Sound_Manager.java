/*
 * Shares one SoundPool of up to three streams. Each new instance releases the previous pool, loads
 * the click, tap and win sounds into a new one, and stores their ids in the static fields that the
 * static players use.
 */
package com.norvetia.puzzlegame.redflower;

import android.content.Context;
import android.media.SoundPool;

/**
 * Plays the game's short sounds. Each screen makes one, which loads the sounds afresh; the static
 * players play only while the music setting is on.
 */
public class Sound_Manager {
    static Context mContext;
    static SoundPool soundPool;
    static int click, flowerTap, won;

    public Sound_Manager(Context context) {
        mContext = context.getApplicationContext();
        if (soundPool != null) {
            soundPool.release();
        }
        soundPool = new SoundPool.Builder().setMaxStreams(3).build();
        click = soundPool.load(mContext, R.raw.button_click, 1);
        flowerTap = soundPool.load(mContext, R.raw.flower_tap, 1);
        won = soundPool.load(mContext, R.raw.won, 1);
    }

    private static void play(int sound) {
        // Read on each play, so muting on the home screen silences the next sound at once; an
        // unset setting counts as on.
        if (PreferenceManager.getBooleanValue(mContext, Utility.PREFERENCE_MUSIC, true)) {
            soundPool.play(sound, 1, 1, 1, 0, 1);
        }
    }

    public static void Button_click() {
        play(click);
    }

    public static void Music_FlowerTap() {
        play(flowerTap);
    }

    public static void Music_Won() {
        play(won);
    }
}
