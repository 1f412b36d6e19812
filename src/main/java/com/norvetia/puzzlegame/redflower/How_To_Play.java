/*
 * onCreate only inflates the how_to_play layout, which carries all the rules text; the screen has
 * no logic of its own.
 */
package com.norvetia.puzzlegame.redflower;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows the rules of the game; Back returns to the home screen.
 */
public class How_To_Play extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.how_to_play);
    }
}
