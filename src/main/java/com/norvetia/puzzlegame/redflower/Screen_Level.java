/*
 * Shows the level-select grid of 25 numbered cells through LevelAdeptor and starts the flower
 * selection screen for an unlocked level. A tap stores the chosen level number, one more than the
 * grid position, and then checks it against the highest reached level from PreferenceManager. Only
 * a level that passes is recorded with PutOpenLevel and opens Select_Flower.
 */
package com.norvetia.puzzlegame.redflower;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class Screen_Level extends Activity {

    int level;
    ImageView back, home;
    RelativeLayout relmain;
    Sound_Manager mSound_manager;
    ArrayList<String> dataarray;
    private LevelAdeptor mlevelLevelAdapter;
    Context mContext;
    Typeface typeface;

    AdManager adManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);



        mSound_manager = new Sound_Manager(getApplicationContext());
        mContext = this;
        relmain = (RelativeLayout) findViewById(R.id.relmain);
        home = (ImageView) findViewById(R.id.home);
        typeface=Typeface.createFromAsset(getAssets(), "font_ori_F.otf");
        back = (ImageView) findViewById(R.id.back);

        adManager = AdManager.getInstance();
        // Requests an interstitial here, and Select_Flower shows it if it has loaded by then.
        adManager.createAd(this);

        dataarray = new ArrayList<String>();
        // Labels run from "1" to "25", with no zero padding.
        for (int i = 1; i <= 25; i++) {
            dataarray.add("" + i);
        }


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Sound_Manager.Button_click();

                // Home_Activity starts without finishing this screen, so this screen stays in the
                // back stack.
                Intent intent = new Intent(getApplicationContext(), Home_Activity.class);
                startActivity(intent);



            }
        });

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Sound_Manager.Button_click();
                Intent intent = new Intent(getApplicationContext(), Home_Activity.class);
                startActivity(intent);
            }
        });




        GridView gridview = (GridView) findViewById(R.id.levelgrid);
        mlevelLevelAdapter = new LevelAdeptor(mContext, dataarray,typeface);
        gridview.setAdapter(mlevelLevelAdapter);

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                                    final int position, long id) {
                Sound_Manager.Button_click();

                // Read at click time, so it reflects any level reached since the adapter was
                // built.
                level = PreferenceManager.GETLEVEL();

                System.out.println("Level-->-->"+level);
                System.out.println("Level-->-->"+position);
                // These writes happen before the lock check, so a tap on a locked cell still
                // updates both keys. MainActivity reads maintain_level_open to build its board.
                LoginPreferenceManager.SaveIntgerData(getApplicationContext(),"maintain_level_open",position+1);
                LoginPreferenceManager.SaveIntgerData(getApplicationContext(),"level_postion",position+1);


                // Only unlocked levels can be opened
                if(position <= (level - 1)){


                    // With level 3, positions 0 to 2 pass, and position 2 opens level 3. Position
                    // 3 does nothing.
                    PreferenceManager.PutOpenLevel(position + 1);

                    Intent i = new Intent(getApplicationContext(), Select_Flower.class);
                    startActivity(i);

                    // Finishing removes the level grid from the back stack.
                    finish();
                }
            }
        });

    }
    @Override
    public void onPause() {
        super.onPause();


    }

    @Override
    public void onResume() {
        super.onResume();
    }






    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The body is empty and super is not called, so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {


}
}
