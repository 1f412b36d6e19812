/*
 * Acts as the home screen. It requests an interstitial ad and installs a static handler that shows
 * the ad when it gets message 11. It also wires the info, rate, share, sound and play buttons. On
 * first launch it seeds the "Level" and "Level_Moves" JSON maps that Grid_Adapter later reloads
 * and updates. Back either leaves to the device launcher or, until the player agrees to rate,
 * shows a rating prompt.
 */
package com.norvetia.puzzlegame.redflower;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.HashMap;

public class Home_Activity extends Activity {

    ImageButton play;
    Sound_Manager mSound_manager;
    /**
     * Static so other classes can post to it. Each onCreate replaces it with a handler bound to
     * the newest instance.
     */
    public static Handler handler;
    AdManager adManager;

    /**
     * Filled only on first launch, for seeding the saved progress maps.
     */
    HashMap<Integer, Boolean> LevelPosition = new HashMap<Integer, Boolean>();
    HashMap<Integer, Integer> Level_Moves = new HashMap<Integer, Integer>();
    int one_time;
    Gson gson = new Gson();
    ImageView info, sound, share, rate;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        mSound_manager = new Sound_Manager(getApplicationContext());
        adManager = AdManager.getInstance();
        // Requested at startup so a later show call may find an ad already loaded.
        adManager.createAd(this);
        initHandler();

        info = (ImageView) findViewById(R.id.info);
        sound = (ImageView) findViewById(R.id.sound);
        share = (ImageView) findViewById(R.id.share);
        rate = (ImageView) findViewById(R.id.rate);

        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Sound_Manager.Button_click();
                Intent i = new Intent(getApplicationContext(), How_To_Play.class);
                startActivity(i);
            }
        });

        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Sound_Manager.Button_click();
                try {
                    // The market scheme needs a store app to handle it. On failure the exception
                    // is swallowed and the tap does nothing.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("market://details?id=" + getPackageName())));
                } catch (Exception e) {
                }
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sound_Manager.Button_click();
                try {
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Red Flower");
                    String sAux = "https://play.google.com/store/apps/details?id=" + getPackageName();
                    sendIntent.putExtra(Intent.EXTRA_TEXT, sAux);
                    startActivity(Intent.createChooser(sendIntent, "Share via"));
                } catch (Exception e) {
                }
            }
        });

        // Writing back the value just read stores the default true on first launch and makes the
        // icon match the saved setting.
        if (PreferenceManager.getBooleanValue(getApplicationContext(), Utility.PREFERENCE_MUSIC, true)) {
            PreferenceManager.setBooleanValue(getApplicationContext(), Utility.PREFERENCE_MUSIC, true);
            sound.setImageResource(R.drawable.sound_on);
        } else {
            PreferenceManager.setBooleanValue(getApplicationContext(), Utility.PREFERENCE_MUSIC, false);
            sound.setImageResource(R.drawable.sound_off);
        }

        sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Updates both the saved flag and the mute state. The click sound plays only on
                // the unmuting branch, after the flag is set back to true.
                if (PreferenceManager.getBooleanValue(getApplicationContext(), Utility.PREFERENCE_MUSIC, true)) {
                    PreferenceManager.setBooleanValue(getApplicationContext(), Utility.PREFERENCE_MUSIC, false);
                    sound.setImageResource(R.drawable.sound_off);
                    PreferenceManager.setMute(true);
                } else {
                    PreferenceManager.setBooleanValue(getApplicationContext(), Utility.PREFERENCE_MUSIC, true);
                    Sound_Manager.Button_click();
                    PreferenceManager.setMute(false);
                    sound.setImageResource(R.drawable.sound_on);
                }
            }
        });

        // one_time stays 0 until seeding runs. Both seeders set it to 1, so the progress maps are
        // written only once.
        one_time = LoginPreferenceManager.GetIntData(getApplicationContext(), "one_time");
        if (one_time == 0) {
            Put_Level_Moves();
            PutPosition();
        }
        play = (ImageButton) findViewById(R.id.play);
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Sound_Manager.Button_click();
                // finish removes the home screen from the back stack. The winner dialog's Home
                // button later starts a fresh instance.
                Intent i = new Intent(getApplicationContext(), Screen_Level.class);
                startActivity(i);
                finish();
            }
        });
    }

    /**
     * Writes 26 entries, levels 0 to 25, all false, as JSON under "Level".
     * Grid_Adapter.SetLevelwin reloads this map and marks levels won.
     */
    public void PutPosition() {
        for (int i = 0; i <= 25; i++) {
            LevelPosition.put(i, false);
        }
        LoginPreferenceManager.SaveIntgerData(getApplicationContext(), "one_time", 1);
        LoginPreferenceManager.SaveStringData(getApplicationContext(), "Level", gson.toJson(LevelPosition));
        PreferenceManager.PutHasMap(false);
    }

    /**
     * Writes 26 zero move counts, levels 0 to 25, as JSON under "Level_Moves".
     * Grid_Adapter.Check_Winner reloads this map to store a level's moves.
     */
    public void Put_Level_Moves() {
        for (int i = 0; i <= 25; i++) {
            Level_Moves.put(i, 0);
        }
        LoginPreferenceManager.SaveIntgerData(getApplicationContext(), "one_time", 1);
        LoginPreferenceManager.SaveStringData(getApplicationContext(), "Level_Moves", gson.toJson(Level_Moves));
        PreferenceManager.Put_LevelMoves_HasMap(0);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onBackPressed() {
        // Rate_5 is set to 5 only when the player accepts the rating prompt. After that, back
        // sends the app to the launcher, and until then every back press shows the prompt.
        int rate = LoginPreferenceManager.GetIntgweData(getApplicationContext(), "Rate_5");
        if (rate == 5) {
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);
            finish();
        } else {
            RateMe();
        }
    }

    /**
     * Builds the rating prompt. Accepting saves Rate_5 and opens the store page; declining goes to
     * the launcher. Exceptions from building or showing the dialog are ignored.
     */
    private void RateMe() {
        try {
            new AlertDialog.Builder(Home_Activity.this)
                    .setTitle(R.string.rate_dialog_title)
                    .setMessage(R.string.rate_dialog_message)
                    .setPositiveButton(R.string.rate_dialog_ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            try {
                                LoginPreferenceManager.SaveIntgerData(getApplicationContext(), "Rate_5", 5);
                                String url = "market://details?id=" + getPackageName();
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                i.setData(Uri.parse(url));
                                startActivity(i);
                                dialog.dismiss();
                            } catch (Exception e) {

                            }
                        }
                    })
                    .setNegativeButton(R.string.rate_dialog_no, new DialogInterface.OnClickListener() {
                        // Declining does not save Rate_5, so the prompt returns on the next back
                        // press from this screen.
                        public void onClick(DialogInterface dialog, int whichButton) {
                            //clicked cancel
                            Intent startMain = new Intent(Intent.ACTION_MAIN);
                            startMain.addCategory(Intent.CATEGORY_HOME);
                            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(startMain);
                            finish();
                            dialog.dismiss();
                        }
                    }).show();
        } catch (Exception e) {

        }
    }

    public void initHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Only message 11 shows or requests an ad. Returning false leaves the message
                // marked as not handled.
                if (msg.what == 11) {
                    InterstitialAd ad = adManager.getAd();
                    try {
                        if (ad != null) {
                            if (ad.isLoaded()) {
                                ad.show();
                            }
                        } else {
                            adManager.createAd(getApplicationContext());
                        }
                    } catch (Exception e) {
                    }
                }
                return false;
            }
        });
    }
}
