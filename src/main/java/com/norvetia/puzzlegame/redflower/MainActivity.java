/*
 * Runs one puzzle level. It builds a square board from CustomArray for the level number stored
 * under maintain_level_open, lists one CustomItem per cell in row-major order and hands them to
 * Grid_Adapter. Score text views and a message Handler are published through static fields. A
 * message whose what equals the selected flower position from PreferenceManager starts a particle
 * burst half a second later. The toolbar buttons open a hint dialog that can show a rewarded
 * video, restart the level, or go home.
 */
package com.norvetia.puzzlegame.redflower;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.plattysoft.leonids.ParticleSystem;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    GridView grid;
    RelativeLayout main, animation;
    ArrayList<CustomItem> arr = new ArrayList<>();
    /**
     * Each onCreate overwrites these static fields, so they refer to the views of the most
     * recently created instance.
     */
    public static TextView moves;
    public static TextView flower;
    public static TextView level_no;
    public static TextView total_flower;
    int counter1;
    public static Handler handler;
    ImageView hint, restart, home;
    boolean isLastcounter = false;
    Button btn;
    RelativeLayout hint_rel;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_screen);


        grid = (GridView) findViewById(R.id.grid);
        main = (RelativeLayout) findViewById(R.id.main);
        animation = (RelativeLayout) findViewById(R.id.animarion);
        moves = (TextView) findViewById(R.id.move);
        flower = (TextView) findViewById(R.id.flower_score);
        level_no = (TextView) findViewById(R.id.level_no);
        total_flower = (TextView) findViewById(R.id.total_flower);
        restart = (ImageView) findViewById(R.id.restart);
        home = (ImageView) findViewById(R.id.home);
        hint = (ImageView) findViewById(R.id.hint);

            initHandler();

            // Loading starts here, and Hint_Dialog shows the ad only if it has finished loading by
            // the time OK is tapped.
            VideoAdPredefine videoAdPredefine = VideoAdPredefine.getInstance();
            videoAdPredefine.LoardVideoAd(this);

            // Walks the whole layout under main and replaces the typeface of every TextView in it.
            overrideFonts(getApplicationContext(), main);



            hint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Hint_Dialog();
                }
            });

            restart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current intent is started again, and this instance is finished.
                    AdManager adManager = AdManager.getInstance();
                    adManager.createAd(MainActivity.this);
                    Intent i = getIntent();
                    startActivity(i);
                    finish();
                }
            });

            home.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getApplicationContext(), Home_Activity.class);
                    startActivity(i);
                    finish();
                }
            });

            // The same stored level number drives both this label and the board built below.
            level_no.setText("" + LoginPreferenceManager.GetIntgweData(getApplicationContext(), "maintain_level_open"));
            counter1 = 0;
            int p = 0;

            CustomArray.MakeLevelBoard(LoginPreferenceManager.GetIntgweData(getApplicationContext(), "maintain_level_open"));
            // Cells are numbered row-major. With grid_size 3 the loop adds 9 items, p runs from 0
            // to 8, and the item with p 5 sits at row 1, column 2.
            for (int i = 0; i < CustomArray.grid_size; i++) {
                for (int j = 0; j < CustomArray.grid_size; j++) {
                    arr.add(new CustomItem(p, i, j));
                    p++;
                }
            }
            // The column count equals grid_size, so the flat list wraps into a square of grid_size
            // rows.
            grid.setNumColumns(CustomArray.grid_size);
            Grid_Adapter adapter = new Grid_Adapter(this, arr, CustomArray.Level_1);
            grid.setAdapter(adapter);
        }

        /**
         * The selected flower position must be 1 to 12, each value choosing its own particle
         * drawable. For any other value ps stays null and the setup calls below throw
         * NullPointerException.
         */
        public void Animated_particle(View v) {

            ParticleSystem ps = null;
            if (PreferenceManager.getPosition() == 1) {

                // Up to 120 particles may be alive at once, and each lives 1500 ms.
                ps = new ParticleSystem(this, 120, R.drawable.animeted_one, 1500);

            } else if (PreferenceManager.getPosition() == 2) {

                ps = new ParticleSystem(this, 120, R.drawable.animeted_two, 1500);

            } else if (PreferenceManager.getPosition() == 3) {

                ps = new ParticleSystem(this, 120, R.drawable.animeted_three, 1500);


            } else if (PreferenceManager.getPosition() == 4) {

                ps = new ParticleSystem(this, 120, R.drawable.animeted_four, 1500);
            } else if (PreferenceManager.getPosition() == 5) {

                ps = new ParticleSystem(this, 120, R.drawable.animeted_five, 1500);

            } else if (PreferenceManager.getPosition() == 6) {

                ps = new ParticleSystem(this, 120, R.drawable.animated_confetti, 1500);
            }
            else if (PreferenceManager.getPosition() == 7) {

                ps = new ParticleSystem(this, 120, R.drawable.animeted_seven, 1500);

            } else if (PreferenceManager.getPosition() == 8) {

                ps = new ParticleSystem(this, 120, R.drawable.animeted_eight, 1500);

            } else if (PreferenceManager.getPosition() == 9) {

                ps = new ParticleSystem(this, 120, R.drawable.animeted_nine, 1500);

            } else if (PreferenceManager.getPosition() == 10) {

                ps = new ParticleSystem(this, 120, R.drawable.animeted_ten, 1500);

            } else if (PreferenceManager.getPosition() == 11) {

                ps = new ParticleSystem(this, 120, R.drawable.animeted_eleven, 1500);

            } else if (PreferenceManager.getPosition() == 12) {

                ps = new ParticleSystem(this, 120, R.drawable.animeted_twel, 1500);

            }

            // Particles are drawn at 1.5 times their size, move at 0.1 to 0.25 speed, spin at 90
            // to 180 degrees per second and fade over their last 200 ms. oneShot then emits 50 of
            // them once from v.
            ps.setScaleRange(1.5f, 1.5f);
            ps.setSpeedRange(0.1f, 0.25f);
            ps.setRotationSpeedRange(90, 180);
            ps.setFadeOut(200, new AccelerateInterpolator());
            ps.oneShot(v, 50);
        }


        /**
         * super is not called, so the back press does not close this screen. Home_Activity is
         * started on top, and this activity stays in the back stack.
         */
        @Override
        public void onBackPressed () {
            Intent i = new Intent(getApplicationContext(), Home_Activity.class);
            startActivity(i);
        }


        /**
         * Recurses depth first through v. Exceptions are caught per call, so a failure on one view
         * ends only that call, and the parent's loop moves on to the next child. Each TextView,
         * including subclasses such as Button, loads the asset again.
         */
        private void overrideFonts ( final Context context, final View v){
            try {
                if (v instanceof ViewGroup) {
                    ViewGroup vg = (ViewGroup) v;
                    for (int i = 0; i < vg.getChildCount(); i++) {
                        View child = vg.getChildAt(i);
                        overrideFonts(context, child);
                    }
                } else if (v instanceof TextView) {
                    ((TextView) v).setTypeface(Typeface.createFromAsset(context.getAssets(), "font_ori_F.otf"));
                }
            } catch (Exception e) {
            }
        }


        public void initHandler () {
            // The handler is created on the thread running onCreate, so messages are handled on
            // the main thread. Messages whose what differs from the selected position are ignored.
            // Returning false also lets the Handler's own handleMessage run.
            handler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage (Message msg){
                    if (msg.what == PreferenceManager.getPosition()) {
                        // The particles start 500 ms after the matching message arrives.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Animated_particle(animation);
                            }
                        }, 500);
                    }

                    return false;
                }
            });

        }


        public void Hint_Dialog () {

            // An alpha of 160 out of 255 makes the black backdrop partly see-through behind the
            // popup.
            final Dialog dialog = new Dialog(this, R.style.AppTheme_NoActionBar);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            ColorDrawable dialogColor = new ColorDrawable(Color.BLACK);
            dialogColor.setAlpha(160);
            dialog.getWindow().setBackgroundDrawable(dialogColor);
            dialog.setContentView(R.layout.hint_popup);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

            ImageView Ok = (ImageView) dialog.findViewById(R.id.ok);
            ImageView Cancle = (ImageView) dialog.findViewById(R.id.cancle);

            Cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
    //      FOR VIDEO ADMOB ---- !!
            Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // A null ad is skipped with no message. A loaded ad is shown, and one
                        // still loading gives a toast. In every case the dialog closes afterwards.
                        if (VideoAdPredefine.getInstance().getAd() != null) {
                            if (VideoAdPredefine.getInstance().getAd().isLoaded()) {
                                VideoAdPredefine.getInstance().getAd().show();
                            } else {
                                Toast.makeText(getApplicationContext(), "Please try after some time", Toast.LENGTH_LONG).show();
                            }
                        }
                    } catch (Exception e) {
                    }
                    dialog.dismiss();
                }
            });
            // Neither back nor a tap outside closes the dialog, so only OK or Cancel dismiss it.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }


    }
