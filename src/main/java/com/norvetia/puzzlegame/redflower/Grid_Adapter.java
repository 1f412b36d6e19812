/*
 * Runs the flower grid of a lights-out style puzzle, where each cell is a pink or gray flower
 * drawn in the theme picked by PreferenceManager.getPosition(). Tapping a visible cell flips the
 * pink flag of that cell and of its orthogonal neighbours in xy, counts the move and redraws the
 * grid. Check_Winner then counts pink cells that arr leaves visible and compares the count with
 * CustomArray.total_pink_flower. On a win it saves level progress as JSON maps through
 * LoginPreferenceManager and messages MainActivity's handler. After short delays it plays the win
 * sound, shows the winner dialog and tries an interstitial ad.
 */
package com.norvetia.puzzlegame.redflower;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.plattysoft.leonids.ParticleSystem;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class Grid_Adapter extends BaseAdapter {
    /**
     * One CustomItem per cell in row-major order. Taps flip the pink flags in place in the list
     * passed to the constructor, and getView and Check_Winner read them back.
     */
    private ArrayList<CustomItem> xy = new ArrayList<CustomItem>();
    /**
     * Runs parallel to xy. A value of 1 hides the cell and leaves it out of the win count, while 0
     * makes it a playable cell.
     */
    public ArrayList<Integer> arr = new ArrayList<Integer>();

    private Context mContext;
    boolean isPinck;
    Sound_Manager mSound_manager;
    /**
     * These static maps are reloaded from saved JSON just before each use, so between wins they
     * only hold the last loaded state.
     */
    public static HashMap<Integer, Boolean> WinPosition = new HashMap<Integer, Boolean>();
    public static HashMap<Integer, Integer> Level_Moves = new HashMap<Integer, Integer>();
    /**
     * Both are reread from preferences on every getView call, and Check_Winner compares them to
     * decide whether a win advances saved progress.
     */
    int level_no, current_level;
    Gson gson = new Gson();
    Type type = new TypeToken<HashMap<Integer, Boolean>>() {
    }.getType();
    Type type1 = new TypeToken<HashMap<Integer, Integer>>() {
    }.getType();
    /**
     * Read once when the adapter is built and used as the column count. The neighbour arithmetic
     * assumes row-major cells of this width.
     */
    int no_of_row = CustomArray.grid_size;
    /**
     * The four neighbour fields keep their values across taps and are only logged. The temp list
     * alone decides which cells flip.
     */
    int leftPoint = -1;
    int rightPoint = -1;
    int upPoint = -1;
    int downPoint = -1;
    /**
     * Tap counter for this adapter instance. It is shown as the move total and saved as the
     * level's move score on a win.
     */
    int counter1 = 0;

    public Grid_Adapter(Context c, ArrayList<CustomItem> xy, ArrayList<Integer> arr) {
        mContext = c;
        this.xy = xy;
        this.arr = arr;
        mSound_manager = new Sound_Manager(mContext);
    }

    @Override
    public int getCount() {
        return xy.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View grid;
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        grid = inflater.inflate(R.layout.grid_adapter, null);
        final ImageView flowerCell = (ImageView) grid.findViewById(R.id.btn);
        final ImageView background = (ImageView) grid.findViewById(R.id.btn1);
        flowerCell.setPadding(0, 0, 0, 0);
        current_level = LoginPreferenceManager.GetIntgweData(mContext, "Current_Level");
        level_no = LoginPreferenceManager.GetIntgweData(mContext, "level_postion");
        MainActivity.total_flower.setText("/" + CustomArray.total_pink_flower);
        background.setBackgroundResource(R.drawable.bg_box);
        // Theme positions 1 to 12 each pick a matching pink or gray image. Any other value leaves
        // the cell without a flower image.
        boolean isPink = xy.get(position).isPink();
        if (isPink) {
            if (PreferenceManager.getPosition() == 1) {
                flowerCell.setBackgroundResource(R.drawable.first_flower);
            } else if (PreferenceManager.getPosition() == 2) {
                flowerCell.setBackgroundResource(R.drawable.second_flower);
            } else if (PreferenceManager.getPosition() == 3) {
                flowerCell.setBackgroundResource(R.drawable.third_flower);
            } else if (PreferenceManager.getPosition() == 4) {
                flowerCell.setBackgroundResource(R.drawable.four_flower);
            } else if (PreferenceManager.getPosition() == 5) {
                flowerCell.setBackgroundResource(R.drawable.fifth_flower);
            } else if (PreferenceManager.getPosition() == 6) {
                flowerCell.setBackgroundResource(R.drawable.pink_flower);
            } else if (PreferenceManager.getPosition() == 7) {
                flowerCell.setBackgroundResource(R.drawable.seventh_flower);
            } else if (PreferenceManager.getPosition() == 8) {
                flowerCell.setBackgroundResource(R.drawable.eighth_flower);
            } else if (PreferenceManager.getPosition() == 9) {
                flowerCell.setBackgroundResource(R.drawable.nine_flower);
            } else if (PreferenceManager.getPosition() == 10) {
                flowerCell.setBackgroundResource(R.drawable.tenth_flower);
            } else if (PreferenceManager.getPosition() == 11) {
                flowerCell.setBackgroundResource(R.drawable.eleventh_flower);
            } else if (PreferenceManager.getPosition() == 12) {
                flowerCell.setBackgroundResource(R.drawable.twelth_flower);
            }
        } else {
            if (PreferenceManager.getPosition() == 1) {
                flowerCell.setBackgroundResource(R.drawable.gray_first);
            } else if (PreferenceManager.getPosition() == 2) {
                flowerCell.setBackgroundResource(R.drawable.gray_second);
            } else if (PreferenceManager.getPosition() == 3) {
                flowerCell.setBackgroundResource(R.drawable.gray_third);
            } else if (PreferenceManager.getPosition() == 4) {
                flowerCell.setBackgroundResource(R.drawable.gray_fourth);
            } else if (PreferenceManager.getPosition() == 5) {
                flowerCell.setBackgroundResource(R.drawable.gray_fifth);
            } else if (PreferenceManager.getPosition() == 6) {
                flowerCell.setBackgroundResource(R.drawable.grey_flower);
            } else if (PreferenceManager.getPosition() == 7) {
                flowerCell.setBackgroundResource(R.drawable.gray_seventh);
            } else if (PreferenceManager.getPosition() == 8) {
                flowerCell.setBackgroundResource(R.drawable.gray_eighth);
            } else if (PreferenceManager.getPosition() == 9) {
                flowerCell.setBackgroundResource(R.drawable.gray_nineth);
            } else if (PreferenceManager.getPosition() == 10) {
                flowerCell.setBackgroundResource(R.drawable.gray_tenth);
            } else if (PreferenceManager.getPosition() == 11) {
                flowerCell.setBackgroundResource(R.drawable.gray_eleventh);
            } else if (PreferenceManager.getPosition() == 12) {
                flowerCell.setBackgroundResource(R.drawable.gray_twelth);
            }
        }
        // Hidden cells are invisible and cannot be tapped. A neighbouring tap can still flip their
        // pink flag, which is why Check_Winner also tests arr.
        if (arr.get(position) == 1) {
            flowerCell.setVisibility(View.INVISIBLE);
            background.setVisibility(View.INVISIBLE);
        } else {
            flowerCell.setVisibility(View.VISIBLE);
            background.setVisibility(View.VISIBLE);
        }
        flowerCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                counter1++;
                Sound_Manager.Music_FlowerTap();
                MainActivity.moves.setText("" + counter1);
                particle(flowerCell);
                // Collects the tapped cell plus each in-grid orthogonal neighbour. With width 5
                // and 25 cells, tapping 7 adds 6, 8, 2 and 12. Tapping 5 adds no left cell because
                // 5 % 5 is 0, so cell 4 on the row above is not flipped.
                ArrayList<Integer> temp = new ArrayList<>();
                temp.add(position);

                if (position % no_of_row != 0) {
                    leftPoint = position - 1;
                    temp.add(leftPoint);
                }
                // Skips the right neighbour on the last column. For example, position 9 with width
                // 5 gives 9 % 5 == 4.
                if (position % no_of_row != (no_of_row - 1)) {
                    rightPoint = position + 1;
                    temp.add(rightPoint);
                }
                if (position - no_of_row >= 0) {
                    upPoint = position - no_of_row;
                    temp.add(upPoint);
                }
                // Bounded by xy.size(), so cells on the bottom row get no down neighbour.
                if (position + no_of_row < xy.size()) {
                    downPoint = position + no_of_row;
                    temp.add(downPoint);
                }

                Log.e("=====>>>>", String.valueOf(leftPoint) + "," + String.valueOf(rightPoint) + ","
                        + String.valueOf(upPoint) + "," + String.valueOf(downPoint) + "==>" + String.valueOf(position));
                // Inverts the pink flag of each collected cell. The indexes in temp are distinct,
                // so each cell flips once per tap.
                for (int i = 0; i < temp.size(); i++) {
                    Log.e("TAG", "onClick: " + String.valueOf(temp.get(i)) + " >>> " + temp.size());
                    isPinck = xy.get(temp.get(i)).isPink;
                    CustomItem customItem = xy.get(temp.get(i));
                    if (isPinck) {
                        customItem.setPink(false);
                    } else {
                        customItem.setPink(true);
                    }
                    xy.set(temp.get(i), customItem);
                }

                for (int i = 0; i < xy.size(); i++) {
                    Log.e("TAG", "onClick: " + position + ">>> " + xy.get(i).isPink());
                }
                // Redraws before checking, so the board shows the final tap even when the win
                // sequence starts.
                notifyDataSetChanged();
                Check_Winner();
            }
        });
        return grid;
    }

    /**
     * Casts mContext to Activity, so the adapter must be built with an Activity context. The theme
     * position picks the particle image, and the emission settings are the same for every theme.
     */
    public void particle(View v) {
        ParticleSystem ps = null;
        if (PreferenceManager.getPosition() == 1) {
            ps = new ParticleSystem((Activity) mContext, 15, R.drawable.one, 500);
        } else if (PreferenceManager.getPosition() == 2) {
            ps = new ParticleSystem((Activity) mContext, 15, R.drawable.two, 500);
        } else if (PreferenceManager.getPosition() == 3) {
            ps = new ParticleSystem((Activity) mContext, 15, R.drawable.three, 500);
        } else if (PreferenceManager.getPosition() == 4) {
            ps = new ParticleSystem((Activity) mContext, 15, R.drawable.four, 500);
        } else if (PreferenceManager.getPosition() == 5) {
            ps = new ParticleSystem((Activity) mContext, 15, R.drawable.five, 500);
        } else if (PreferenceManager.getPosition() == 6) {
            ps = new ParticleSystem((Activity) mContext, 15, R.drawable.six, 500);
        } else if (PreferenceManager.getPosition() == 7) {
            ps = new ParticleSystem((Activity) mContext, 15, R.drawable.seven, 500);
        } else if (PreferenceManager.getPosition() == 8) {
            ps = new ParticleSystem((Activity) mContext, 15, R.drawable.eight, 500);
        } else if (PreferenceManager.getPosition() == 9) {
            ps = new ParticleSystem((Activity) mContext, 15, R.drawable.nine, 500);
        } else if (PreferenceManager.getPosition() == 10) {
            ps = new ParticleSystem((Activity) mContext, 15, R.drawable.ten, 500);
        } else if (PreferenceManager.getPosition() == 11) {
            ps = new ParticleSystem((Activity) mContext, 15, R.drawable.eleven, 500);
        } else if (PreferenceManager.getPosition() == 12) {
            ps = new ParticleSystem((Activity) mContext, 15, R.drawable.twel, 500);
        }

        ps.setScaleRange(0.5f, 0.5f);
        ps.setSpeedRange(0.01f, 0.25f);
        ps.setAcceleration(0.0001f, 90);
        ps.setRotationSpeedRange(90, 180);
        ps.setFadeOut(200, new AccelerateInterpolator());
        ps.oneShot(v, 100);
    }

    /**
     * Counts cells that are both pink and visible, and wins when the count equals
     * CustomArray.total_pink_flower. For example, with a target of 12 and 12 visible pink cells,
     * the win branch runs, while 11 only updates the flower label. Hidden pink cells never count.
     */
    public void Check_Winner() {
        int counter = 0;
        for (int i = 0; i < xy.size(); i++) {
            if ((xy.get(i).isPink()) && arr.get(i) == 0) {
                counter++;
            }
        }
        MainActivity.flower.setText("" + counter);

        if (counter == CustomArray.total_pink_flower) {
            // These two saves happen on every win, including replays of earlier levels: the
            // open-level counter goes up by one and the next level position becomes level_no + 1.
            int level_maintain = LoginPreferenceManager.GetIntData(mContext, "maintain_level_open");
            LoginPreferenceManager.SaveIntgerData(mContext, "maintain_level_open", level_maintain + 1);
            LoginPreferenceManager.SaveIntgerData(mContext, "level_postion", level_no + 1);
            Log.e("=====---->>>", String.valueOf(level_no) + "===>" + String.valueOf(current_level));

            // Progress is recorded only when the played level is at or beyond the highest reached.
            // GETLEVEL() is read before SetLevelwin raises it: with GETLEVEL() at 4, the moves go
            // under key 3, key 2 is marked won, and the level becomes 5. Both maps must already be
            // seeded by Home_Activity.
            if (level_no >= current_level) {
                Level_Moves = gson.fromJson(LoginPreferenceManager.GetStringData(mContext, "Level_Moves"), type1);
                Level_Moves.put(PreferenceManager.GETLEVEL() - 1, counter1);
                LoginPreferenceManager.SaveStringData(mContext, "Level_Moves", gson.toJson(Level_Moves));
                Log.e("=====---->>>", String.valueOf(PreferenceManager.GETLEVEL() - 2));
                SetLevelwin(PreferenceManager.GETLEVEL() - 2);
            }
            Message message = new Message();
            // what carries the theme position to MainActivity's handler.
            message.what = PreferenceManager.getPosition();
            MainActivity.handler.sendMessage(message);
            // The ad fires at 2500 ms, about 440 ms after the dialog at 2060 ms, so it appears
            // over the winner dialog. If no ad exists yet, one is requested for a later win, and
            // exceptions are swallowed so ad problems do not stop the game.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    AdManager adManager = AdManager.getInstance();
                    InterstitialAd ad = adManager.getAd();
                    try {
                        if (ad != null) {
                            if (ad.isLoaded()) {
                                ad.show();
                            }
                        } else {
                            adManager.createAd(mContext);
                        }
                    } catch (Exception e) {
                    }
                }
            }, 2500);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    Sound_Manager.Music_Won();
                    Winner_Dialog();
                }
            }, 2060);
        }
    }

    /**
     * Reloads the win map from the "Level" JSON, marks Levelpos as won and writes the map back.
     * Check_Winner calls it only under the same level_no >= current_level test, so on that path
     * the level counter and "Current_Level" always advance too.
     */
    public void SetLevelwin(int Levelpos) {
        WinPosition = gson.fromJson(LoginPreferenceManager.GetStringData(mContext, "Level"), type);
        WinPosition.put(Levelpos, true);
        System.out.println("=========>>>MapIsTwoPlayer===>" + WinPosition.toString());
        if (level_no >= current_level) {
            PreferenceManager.PUTLEVEL(PreferenceManager.GETLEVEL() + 1);
            Log.e("=====---->>>1", String.valueOf(PreferenceManager.GETLEVEL()));
            LoginPreferenceManager.SaveIntgerData(mContext, "Current_Level", PreferenceManager.GETLEVEL());
        }
        LoginPreferenceManager.SaveStringData(mContext, "Level", gson.toJson(WinPosition));
    }

    /**
     * Shows the winner screen as a full-theme dialog over a black background at alpha 160 of 255,
     * with the move count from counter1. Next starts MainActivity again, which then reads the
     * saved progress, and Home starts Home_Activity.
     */
    public void Winner_Dialog() {
        final Dialog dialog = new Dialog(mContext, R.style.AppTheme_NoActionBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ColorDrawable dialogColor = new ColorDrawable(Color.BLACK);
        dialogColor.setAlpha(160);
        dialog.getWindow().setBackgroundDrawable(dialogColor);
        dialog.setContentView(R.layout.winner);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        Typeface mTypeface = Typeface.createFromAsset(mContext.getAssets(), "font_ori_F.otf");
        TextView congo = (TextView) dialog.findViewById(R.id.congo);
        ImageView home = (ImageView) dialog.findViewById(R.id.home);
        ImageView next = (ImageView) dialog.findViewById(R.id.next);
        TextView move = (TextView) dialog.findViewById(R.id.move);
        TextView move_score = (TextView) dialog.findViewById(R.id.move_score);
        move_score.setText("" + counter1);
        congo.setTypeface(mTypeface);
        move.setTypeface(mTypeface);
        move_score.setTypeface(mTypeface);

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sound_Manager.Button_click();
                Intent i = new Intent(mContext, MainActivity.class);
                mContext.startActivity(i);
                dialog.dismiss();
            }
        });

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sound_Manager.Button_click();
                Intent i = new Intent(mContext, Home_Activity.class);
                mContext.startActivity(i);
                dialog.dismiss();
            }
        });

        // The dialog cannot be dismissed by back or outside taps, so the player must choose Next
        // or Home.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
