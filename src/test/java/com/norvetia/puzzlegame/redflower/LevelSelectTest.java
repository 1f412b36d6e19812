/*
 * Robolectric tests of the path from home through level select and the flower picker to the board.
 * next() checks which screen the last click started and builds it from that same intent, so each
 * step continues the one before. tapItem fires a grid item click and idles the looper so posted
 * work finishes.
 */
package com.norvetia.puzzlegame.redflower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LevelSelectTest {

    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the recorded intent carries its extras into the new screen.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void tapItem(GridView grid, int position) {
        // Goes through the grid's item-click listener with the child view, its position and an id
        // equal to it.
        grid.performItemClick(grid.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Screen_Level openLevelSelect() {
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        home.findViewById(R.id.play).performClick();
        return next(home, Screen_Level.class);
    }

    @Test
    public void levelSelectOpensOnlyUnlockedLevels() {
        Screen_Level levels = openLevelSelect();
        GridView grid = levels.findViewById(R.id.levelgrid);
        // All 25 levels are laid out, but a fresh install unlocks only level 1.
        assertEquals(25, grid.getChildCount());
        View open = grid.getChildAt(0), locked = grid.getChildAt(1);
        assertEquals("1", ((TextView) open.findViewById(R.id.txt_level)).getText().toString());
        assertEquals("25", ((TextView) grid.getChildAt(24).findViewById(R.id.txt_level)).getText().toString());
        assertEquals(View.GONE, open.findViewById(R.id.lock).getVisibility());
        assertEquals("0", ((TextView) open.findViewById(R.id.moves)).getText().toString());
        assertEquals(View.VISIBLE, locked.findViewById(R.id.lock).getVisibility());
        assertEquals(View.GONE, locked.findViewById(R.id.moves).getVisibility());

        // A locked tap starts nothing. An open one saves its number as maintain_level_open and
        // moves on to the flower picker.
        tapItem(grid, 1);
        assertNull(shadowOf(levels).getNextStartedActivity());
        tapItem(grid, 0);
        assertEquals(1, LoginPreferenceManager.GetIntData(levels, "maintain_level_open"));
        next(levels, Select_Flower.class);

        levels = openLevelSelect();
        // The system back does nothing here; only the screen's own back and home buttons leave,
        // both to Home_Activity.
        levels.onBackPressed();
        assertFalse(levels.isFinishing());
        assertNull(shadowOf(levels).getNextStartedActivity());
        levels.findViewById(R.id.back).performClick();
        next(levels, Home_Activity.class);
        levels.findViewById(R.id.home).performClick();
        next(levels, Home_Activity.class);
    }

    @Test
    public void flowerPickerNeedsAPickBeforeStart() {
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        LoginPreferenceManager.SaveIntgerData(home, "maintain_level_open", 1);
        // Taken before the picker opens, since opening it shows this ad, which then reads as not
        // loaded.
        InterstitialAd ad = AdManager.getInstance().getAd();
        Select_Flower picker = Robolectric.buildActivity(Select_Flower.class).setup().get();
        assertFalse(ad.isLoaded());
        // The picker also loads the rewarded video that the board's hint later plays.
        assertTrue(VideoAdPredefine.getInstance().getAd().isLoaded());

        GridView grid = picker.findViewById(R.id.levelgrid);
        assertEquals(12, grid.getChildCount());
        picker.findViewById(R.id.button2).performClick();
        assertEquals("Please select atleast one Object !", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(picker).getNextStartedActivity());

        // The picker's cells take plain clicks. Index 2 is stored as position 3, so positions
        // count from 1, and only the chosen cell shows its mark.
        grid.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, PreferenceManager.getPosition());
        assertEquals(View.VISIBLE, grid.getChildAt(2).findViewById(R.id.sel).getVisibility());
        assertEquals(View.GONE, grid.getChildAt(3).findViewById(R.id.sel).getVisibility());
        picker.findViewById(R.id.button2).performClick();
        next(picker, MainActivity.class);
    }
}
