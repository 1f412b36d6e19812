/*
 * Robolectric tests of the home screen and what its launch sets up: the Application class, the
 * seeded progress, the sound toggle, the rules, the share and rate intents, the rate prompt on
 * back, the interstitial behind the handler, and the push handler. Each test starts a fresh
 * Home_Activity and reads results from shadows of started intents, dialogs, the sound pool and the
 * log.
 */
package com.norvetia.puzzlegame.redflower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.onesignal.OSNotification;
import com.onesignal.OneSignal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private Home_Activity start() {
        return Robolectric.buildActivity(Home_Activity.class).setup().get();
    }

    private Intent clickAndNextIntent(Home_Activity home, int id) {
        home.findViewById(id).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void startRunsTheApplicationAndShowsTheHomeButtons() {
        Home_Activity home = start();
        // The manifest's Application is the game's PreferenceManager class, so setup() has run its
        // onCreate before the home screen.
        assertTrue(RuntimeEnvironment.getApplication() instanceof PreferenceManager);
        for (int id : new int[]{R.id.play, R.id.info, R.id.sound, R.id.share, R.id.rate}) {
            assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
        }
    }

    @Test
    public void firstLaunchSeedsProgressAndALaterLaunchKeepsIt() {
        Home_Activity home = start();
        // one_time becomes 1 on the first launch, marking the seeding as done.
        assertEquals(1, LoginPreferenceManager.GetIntData(home, "one_time"));
        String level = LoginPreferenceManager.GetStringData(home, "Level");
        String moves = LoginPreferenceManager.GetStringData(home, "Level_Moves");
        // Keys 0 to 25, 26 in all; the quotes around each number keep key 1 from matching inside
        // key 11.
        for (int i = 0; i <= 25; i++) {
            assertTrue(level.contains("\"" + i + "\":false"));
            assertTrue(moves.contains("\"" + i + "\":0"));
        }
        LoginPreferenceManager.SaveStringData(home, "Level_Moves", "{\"0\":7}");
        // A second launch leaves the edited map alone, so seeding does not overwrite saved
        // progress once one_time is set.
        start();
        assertEquals("{\"0\":7}", LoginPreferenceManager.GetStringData(home, "Level_Moves"));
    }

    @Test
    public void soundTogglesTheSettingAndSilencesTheClick() {
        Home_Activity home = start();
        ImageView sound = home.findViewById(R.id.sound);
        sound.performClick();
        assertEquals(R.drawable.sound_off, shadowOf(sound.getDrawable()).getCreatedFromResId());
        assertFalse(PreferenceManager.getBooleanValue(home, Utility.PREFERENCE_MUSIC, true));
        assertTrue(PreferenceManager.getMute());
        home.findViewById(R.id.info).performClick();
        // Nothing has played yet: neither the toggle that turned sound off nor the Info click made
        // the click sound.
        assertFalse(shadowOf(Sound_Manager.soundPool).wasResourcePlayed(R.raw.button_click));

        sound.performClick();
        assertEquals(R.drawable.sound_on, shadowOf(sound.getDrawable()).getCreatedFromResId());
        assertFalse(PreferenceManager.getMute());
        // Only the toggle that turned sound back on can have played it, so the setting changes
        // before that click's sound plays.
        assertTrue(shadowOf(Sound_Manager.soundPool).wasResourcePlayed(R.raw.button_click));
    }

    @Test
    public void infoOpensTheRules() {
        Intent intent = clickAndNextIntent(start(), R.id.info);
        assertEquals(How_To_Play.class.getName(), intent.getComponent().getClassName());
        How_To_Play rules = Robolectric.buildActivity(How_To_Play.class, intent).setup().get();
        // The rules layout's first child is the text that explains the game.
        TextView text = (TextView) ((ViewGroup) rules.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(text.getText().toString().contains("every flower pink"));
    }

    @Test
    public void shareOffersTheStoreLink() {
        Intent chooser = clickAndNextIntent(start(), R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Red Flower", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("https://play.google.com/store/apps/details?id=com.norvetia.puzzlegame.redflower",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateOpensTheStore() {
        Intent intent = clickAndNextIntent(start(), R.id.rate);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.norvetia.puzzlegame.redflower", intent.getDataString());

        // With no store app, the tap does nothing and the home screen stays.
        Home_Activity home = start();
        // With activity checks on, starting an intent no app handles throws, as on a device
        // without the store. The click survives that and the screen stays open.
        shadowOf(home.getApplication()).checkActivities(true);
        home.findViewById(R.id.rate).performClick();
        assertFalse(home.isFinishing());
    }

    @Test
    public void backAsksForARatingUntilRated() {
        Home_Activity home = start();
        home.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.rate_dialog_title), shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Dialog button clicks arrive through a main-looper message, so the looper is idled before
        // reading what they started.
        shadowOf(Looper.getMainLooper()).idle();
        // Declining leaves the app for the launcher home and finishes this screen.
        assertTrue(shadowOf(home).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(home.isFinishing());

        home = start();
        home.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Accepting stores 5 under Rate_5 and opens the store page.
        assertEquals(5, LoginPreferenceManager.GetIntgweData(home, "Rate_5"));
        assertEquals("market://details?id=com.norvetia.puzzlegame.redflower",
                shadowOf(home).getNextStartedActivity().getDataString());

        // Clearing the latest dialog lets the next lines tell whether back showed a new prompt.
        ShadowAlertDialog.reset();
        home.onBackPressed();
        // Once Rate_5 is saved, back skips the prompt and goes straight to the launcher home.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(shadowOf(home).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void handlerShowsTheLoadedInterstitial() {
        start();
        assertTrue(AdManager.getInstance().getAd().isLoaded());
        // Message 11 on the static handler shows the interstitial, which reads as not loaded once
        // shown.
        Home_Activity.handler.sendEmptyMessage(11);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AdManager.getInstance().getAd().isLoaded());
    }

    @Test
    public void pushNotificationReachesTheReceiver() {
        start();
        // deliver reaches the receiver only because starting home registered it with the push
        // service.
        OneSignal.deliver(new OSNotification("New levels", "Come and play"));
        assertTrue(ShadowLog.getLogsForTag("NotificationReceiver").get(0).msg.contains("New levels: Come and play"));
    }
}
