/*
 * Lets the player pick a flower before a level starts. A grid adapter is built from twelve
 * drawables paired with twelve names, and the Start button opens MainActivity only when the stored
 * start value is 1. On creation the screen shows a loaded interstitial or requests a new one,
 * starts loading the video ad, and resets a non-zero start value so a selection must be made
 * again. Home and back both go to Home_Activity.
 */
package com.norvetia.puzzlegame.redflower;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class Select_Flower extends Activity {
    int getsel;
    /**
     * Index i here lines up with Name_list[i], and both arrays hold twelve entries.
     */
    public static int images[] = {R.drawable.first_flower, R.drawable.second_flower, R.drawable.third_flower,
            R.drawable.four_flower, R.drawable.fifth_flower, R.drawable.pink_flower, R.drawable.seventh_flower,
            R.drawable.eighth_flower, R.drawable.nine_flower, R.drawable.tenth_flower, R.drawable.eleventh_flower,
            R.drawable.twelth_flower};
    public static String Name_list[] = {"","","","","","","","","","","",""};

    ImageView home, start, back;
    TextView game_start;
    ArrayList name;
    int position;
    GridView grid;
    Context mcContext;
    int cc, ab = 0, notStarted = 0, ref = 2, zero = 0, startt;
    Sound_Manager mSoundManager;
    Typeface mtTypeface;


    Select_Flower_Adapter adapter;
    Boolean mBABoolean;
    int prefPos, maintainvar_forSingle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_flower);

        mSoundManager = new Sound_Manager(getApplicationContext());
        grid = (GridView) findViewById(R.id.levelgrid);
        start = (ImageView) findViewById(R.id.button2);
        back = (ImageView) findViewById(R.id.back);
        home = (ImageView) findViewById(R.id.home);
        // startt keeps the value stored before the reset below.
        startt = PreferenceManager.getStart();

        AdManager adManager = AdManager.getInstance();
        InterstitialAd ad = adManager.getAd();

        // A loaded ad is shown at once. When there is no ad or it has not loaded, a new one is
        // requested. Any exception from the ad calls is ignored, so the screen still opens.
        try {
            if (ad != null) {
                if (ad.isLoaded()) {
                    ad.show();
                } else {
                    adManager.createAd(getApplicationContext());
                }
            } else {
                adManager.createAd(getApplicationContext());
            }

        } catch (Exception e) {
        }

        VideoAdPredefine videoAdPredefine = VideoAdPredefine.getInstance();
        videoAdPredefine.LoardVideoAd(this);

        adapter = new Select_Flower_Adapter(this, Name_list, images);
        grid.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Clear any previous selection state
        if (startt != 0)
            PreferenceManager.putStart(notStarted);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sound_Manager.Button_click();
                // Re-read on each tap, because startt only holds the value from onCreate.
                startt = PreferenceManager.getStart();
                // Only a value of exactly 1 goes on to the game; 0 or any other value shows the
                // toast and stays here.
                if (startt == 1) {
                    Intent i = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(i);
                    finish();
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), "Please select atleast one Object !", Toast.LENGTH_SHORT);
                    // The toast sits at the bottom centre, raised 30 pixels.
                    toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 30);
                    toast.show();
                }
            }
        });

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Sound_Manager.Button_click();
                // Home_Activity starts on top without finish, so this screen stays in the back
                // stack.
                Intent intent = new Intent(getApplicationContext(), Home_Activity.class);
                startActivity(intent);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sound_Manager.Button_click();
                Intent intent = new Intent(getApplicationContext(), Home_Activity.class);
                startActivity(intent);
            }
        });

    }
}
