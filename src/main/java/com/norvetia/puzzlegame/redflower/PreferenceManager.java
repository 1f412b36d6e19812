/*
 * Serves as the application class. At startup it sets up crash reporting and OneSignal push, and
 * opens the myGamePreferences file into static fields. Static getters and setters then read and
 * write level, selection, position, start and mute values from any class without a context, so
 * they depend on onCreate having run first.
 */
package com.norvetia.puzzlegame.redflower;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.crashlytics.android.Crashlytics;
import com.onesignal.OneSignal;

import io.fabric.sdk.android.Fabric;

public class PreferenceManager extends Application {
    public static String timeString;
    private static PreferenceManager mInstance;
    static SharedPreferences.Editor prefEditor;
    static SharedPreferences preferences;

    @Override
    public void onCreate() {

        super.onCreate();
        Fabric.with(this, new Crashlytics());
        timeString = "";
        // Application.onCreate runs before any activity, which lets the static accessors below use
        // these fields.
        preferences = getSharedPreferences("myGamePreferences", MODE_PRIVATE);
        prefEditor = preferences.edit();
        mInstance = this;
        OneSignal.startInit(this).inFocusDisplaying(OneSignal.OSInFocusDisplayOption.None).init();
        OneSignal.startInit(this).
                setNotificationReceivedHandler(new NotificationReceiver())
                .init();
    }

    /**
     * commit writes synchronously, and every setter reuses this one shared editor.
     */
    public static void PUTLEVEL(int lvl) {
        prefEditor.putInt("lvl", lvl);
        prefEditor.commit();
    }

    public static void PutHasMap(boolean hasmap) {
        prefEditor.putBoolean("hasmap", hasmap);
        prefEditor.commit();

    }

    public static void Put_LevelMoves_HasMap(Integer lm) {
        prefEditor.putInt("lm", lm);
        prefEditor.commit();

    }

    /**
     * Defaults to 1 when nothing is stored, so on first run only the first level counts as
     * reached.
     */
    public static int GETLEVEL() {
        return preferences.getInt("lvl", 1);
    }

    public static void setMute(boolean t) {
        prefEditor.putBoolean("MUTE", t);
        prefEditor.commit();
    }

    public static boolean getMute() {
        return preferences.getBoolean("MUTE", false);
    }

    /**
     * Also replaces the static preferences field. It names the same file, so later static reads
     * see the same data.
     */
    public static boolean getBooleanValue(Context context, String key, boolean defaultValue) {
        preferences = context.getSharedPreferences("myGamePreferences", Context.MODE_PRIVATE);
        return preferences.getBoolean(key, defaultValue);

    }

    public static void setBooleanValue(Context context, String key, boolean value) {
        preferences = context.getSharedPreferences("myGamePreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.commit();

    }


    public static void PutOpenLevel(int OpenLevel) {
        prefEditor.putInt("OpenLevel", OpenLevel);
        prefEditor.commit();
    }


    public static void putSelect(int select) {
        prefEditor.putInt("select", select);
        prefEditor.commit();
    }

    public static int getSelect() {
        return preferences.getInt("select", 0);
    }


    public static void putPosition(int pos) {
        prefEditor.putInt("pos", pos);
        prefEditor.commit();

    }

    /**
     * Zero when unset, which matches none of the flower positions 1 to 12 checked in MainActivity.
     */
    public static int getPosition() {
        return preferences.getInt("pos", 0);
    }


    public static void putStart(int start) {
        prefEditor.putInt("start", start);
        prefEditor.commit();
    }

    /**
     * Zero when unset, and Select_Flower opens the game only when this is 1.
     */
    public static int getStart() {
        return preferences.getInt("start", 0);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
}
