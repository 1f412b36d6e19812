/*
 * Robolectric tests of the board screen. Each test opens a level through board(), taps grid cells
 * by index and reads the result back: the views, the drawable behind each flower, the saved
 * progress, and the shadows of sounds, dialogs, toasts and started activities. Frames are paused,
 * so wait() advances the main looper's clock by hand, and the game's timed steps run only when a
 * test moves it.
 */
package com.norvetia.puzzlegame.redflower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class BoardTest {
    /** Taps that turn every cell of level 1's full 4 x 4 board pink. */
    private static final int[] LEVEL_1_SOLUTION = {2, 4, 11, 13};

    /** Frames run only as the test moves the clock, so the game's delays can be timed. */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    /** Opens the level's board the way level select and the flower picker leave it. */
    private MainActivity board(int level) {
        // Home is built first so the app's launch setup has run before the board is opened.
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        LoginPreferenceManager.SaveIntgerData(home, "maintain_level_open", level);
        LoginPreferenceManager.SaveIntgerData(home, "level_postion", level);
        // Picks the first flower; the picker stores positions counting from 1.
        PreferenceManager.putPosition(1);
        MainActivity board = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Moves the clock so the paused frames run and the grid lays out its cells before the test
        // reads them.
        wait(20);
        return board;
    }

    private static void tap(MainActivity board, int... cells) {
        for (int cell : cells) {
            ((GridView) board.findViewById(R.id.grid)).getChildAt(cell).findViewById(R.id.btn).performClick();
            wait(20);
        }
    }

    private static Set<Integer> pinkCells(MainActivity board) {
        GridView grid = (GridView) board.findViewById(R.id.grid);
        Set<Integer> pink = new TreeSet<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View flower = grid.getChildAt(i).findViewById(R.id.btn);
            // A cell counts as pink when its button's background came from first_flower; any other
            // drawable counts as gray.
            if (shadowOf(flower.getBackground()).getCreatedFromResId() == R.drawable.first_flower) {
                pink.add(i);
            }
        }
        return pink;
    }

    private static String text(MainActivity board, int id) {
        return ((TextView) board.findViewById(id)).getText().toString();
    }

    private static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void tapFlipsTheCellAndItsNeighbours() {
        MainActivity board = board(1);
        GridView grid = (GridView) board.findViewById(R.id.grid);
        assertEquals(4, grid.getNumColumns());
        assertEquals(16, grid.getChildCount());
        // The first layout passes no recycled view, and still gets a whole cell.
        assertNotNull(grid.getAdapter().getView(0, null, grid).findViewById(R.id.btn));
        assertEquals("1", text(board, R.id.level_no));
        assertEquals("/16", text(board, R.id.total_flower));
        // Tapping 5 (row 1, column 1) flips it and its four neighbours 1, 4, 6 and 9.
        tap(board, 5);
        assertEquals(Set.of(1, 4, 5, 6, 9), pinkCells(board));
        assertEquals("1", text(board, R.id.move));
        assertEquals("5", text(board, R.id.flower_score));
        // The tap adds 15 views to the content frame beside the layout root.
        assertEquals(1 + 15, ((ViewGroup) board.findViewById(android.R.id.content)).getChildCount());
        assertTrue(shadowOf(Sound_Manager.soundPool).wasResourcePlayed(R.raw.flower_tap));
    }

    @Test
    public void flipsStopAtTheEdgesAndHiddenCellsNeverCount() {
        MainActivity board = board(1);
        // Cell 0 is a corner, so only 1 and 4 flip with it.
        tap(board, 0);
        assertEquals(Set.of(0, 1, 4), pinkCells(board));
        // Cell 7 ends row 1: 3, 6 and 11 flip, but 8, which starts the next row, does not.
        tap(board, 7);
        assertEquals(Set.of(0, 1, 3, 4, 6, 7, 11), pinkCells(board));

        board = board(2);
        assertEquals(View.INVISIBLE, ((GridView) board.findViewById(R.id.grid)).getChildAt(0)
                .findViewById(R.id.btn).getVisibility());
        // Level 2 hides cells 0, 3, 12 and 15. Tapping 1 flips 1, 2 and 5, and hidden cell 0 is
        // not counted, so the score is 3.
        tap(board, 1);
        assertEquals("3", text(board, R.id.flower_score));
    }

    @Test
    public void everyLevelHasItsOwnSquareBoardAndLevel26RepeatsTheLast() {
        Set<List<Integer>> boards = new HashSet<>();
        for (int level = 1; level <= 25; level++) {
            CustomArray.MakeLevelBoard(level);
            assertEquals(CustomArray.grid_size * CustomArray.grid_size, CustomArray.Level_1.size());
            assertEquals(Collections.frequency(CustomArray.Level_1, 0), CustomArray.total_pink_flower);
            // Set membership compares contents, so 25 entries means no two levels share a board.
            boards.add(CustomArray.Level_1);
        }
        assertEquals(25, boards.size());
        List<Integer> last = CustomArray.Level_1;
        CustomArray.MakeLevelBoard(26);
        assertEquals(last, CustomArray.Level_1);
    }

    @Test
    public void solvingTheBoardWinsAndUnlocksTheNextLevel() {
        MainActivity board = board(1);
        // 2 flips 1, 2, 3, 6; 4 flips 0, 4, 5, 8; 11 flips 7, 10, 11, 15; 13 flips 9, 12, 13, 14.
        // Every one of the 16 cells flips exactly once.
        tap(board, LEVEL_1_SOLUTION);
        assertEquals(2, PreferenceManager.GETLEVEL());
        assertEquals(2, LoginPreferenceManager.GetIntData(board, "maintain_level_open"));

        // The win's effects come after delays. By 600 ms the content frame holds 50 added views.
        // By 2.1 s the winner dialog is up and the won sound has played. Within another 500 ms the
        // interstitial has been shown.
        wait(600);
        assertEquals(1 + 50, ((ViewGroup) board.findViewById(android.R.id.content)).getChildCount());
        wait(1500);
        Dialog winner = ShadowDialog.getLatestDialog();
        assertEquals("4", ((TextView) winner.findViewById(R.id.move_score)).getText().toString());
        assertTrue(shadowOf(Sound_Manager.soundPool).wasResourcePlayed(R.raw.won));
        InterstitialAd ad = AdManager.getInstance().getAd();
        assertTrue(ad.isLoaded());
        wait(500);
        assertFalse(ad.isLoaded());

        winner.findViewById(R.id.next).performClick();
        // Each getNextStartedActivity call takes the oldest unread intent, so the two clicks are
        // checked in order.
        assertEquals(MainActivity.class.getName(), shadowOf(board).getNextStartedActivity().getComponent().getClassName());
        winner.findViewById(R.id.home).performClick();
        assertEquals(Home_Activity.class.getName(), shadowOf(board).getNextStartedActivity().getComponent().getClassName());

        Screen_Level levelSelect = Robolectric.buildActivity(Screen_Level.class).setup().get();
        wait(20);
        GridView levels = levelSelect.findViewById(R.id.levelgrid);
        // The level list shows the 4 moves just saved for level 1, and level 2 unlocked.
        assertEquals("4", ((TextView) levels.getChildAt(0).findViewById(R.id.moves)).getText().toString());
        assertEquals(View.GONE, levels.getChildAt(1).findViewById(R.id.lock).getVisibility());
    }

    @Test
    public void replayingAnEarlierLevelUnlocksNothing() {
        tap(board(1), LEVEL_1_SOLUTION);
        // Solving level 1 again leaves the unlocked level at 2 instead of raising it to 3.
        tap(board(1), LEVEL_1_SOLUTION);
        assertEquals(2, PreferenceManager.GETLEVEL());
    }

    @Test
    public void restartOpensTheSameLevelAfreshAndRequestsAnAd() {
        MainActivity board = board(1);
        tap(board, 5);
        InterstitialAd before = AdManager.getInstance().getAd();
        board.findViewById(R.id.restart).performClick();
        // Restart builds a new ad object through createAd, so the earlier reference differs.
        assertNotSame(before, AdManager.getInstance().getAd());
        Intent again = shadowOf(board).getNextStartedActivity();
        board = Robolectric.buildActivity(MainActivity.class, again).setup().get();
        wait(20);
        assertEquals("1", text(board, R.id.level_no));
        assertEquals(Set.of(), pinkCells(board));
    }

    @Test
    public void hintVideoRewardsWithTheLevelsSolution() {
        MainActivity board = board(3);
        // An array, so the lambda can set it while the variable stays effectively final.
        final boolean[] rewarded = {false};
        VideoAdPredefine.getInstance().SetCallBack(() -> rewarded[0] = true);
        board.findViewById(R.id.hint).performClick();
        Dialog hint = ShadowDialog.getLatestDialog();
        hint.findViewById(R.id.cancle).performClick();
        assertFalse(hint.isShowing());
        assertNull(shadowOf(board).getNextStartedActivity());

        board.findViewById(R.id.hint).performClick();
        // The video plays through inside this click, so the reward callback, the opened hint video
        // and a reloaded rewarded ad can all be checked at once.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertEquals("https://youtu.be/zwQ_hUy-k_E", shadowOf(board).getNextStartedActivity().getDataString());
        assertTrue(rewarded[0]);
        assertTrue(VideoAdPredefine.getInstance().getAd().isLoaded());
        VideoAdPredefine.getInstance().SetCallBack(null);
    }

    @Test
    public void theLastLevelHasNoHint() {
        MainActivity board = board(25);
        board.findViewById(R.id.hint).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertEquals("Hint is not available, Try to solve own", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(board).getNextStartedActivity());
    }

    @Test
    public void backOpensHome() {
        MainActivity board = board(1);
        board.onBackPressed();
        assertEquals(Home_Activity.class.getName(), shadowOf(board).getNextStartedActivity().getComponent().getClassName());
    }
}
