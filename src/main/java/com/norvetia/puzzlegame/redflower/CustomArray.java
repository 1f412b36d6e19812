/*
 * Turns a level number into the current board. MakeLevelBoard picks a row string and strips its
 * spaces, then fills the static grid_size, Level_1 and total_pink_flower that the board screen
 * reads. Each call overwrites the previous level's state.
 */
package com.norvetia.puzzlegame.redflower;

import java.util.ArrayList;

/**
 * The boards of the 25 levels, row by row: 1 hides a cell, 0 shows it. Levels 1 to 8 are 4 x 4,
 * 9 to 17 are 5 x 5 and 18 to 25 are 6 x 6.
 */
public class CustomArray {
    public static int grid_size;
    public static ArrayList<Integer> Level_1 = new ArrayList<Integer>();
    /**
     * The number of shown cells, which all have to be pink to win.
     */
    public static int total_pink_flower;

    private static final String[] BOARDS = {
            "0000 0000 0000 0000", "1001 0000 0000 1001", "0110 0000 0000 0110", "0000 0110 0110 0000",
            "0111 0011 0001 0000", "0000 1001 1001 0000", "1010 0000 0000 0101", "0000 0100 0010 0000",
            "00000 00000 00000 00000 00000", "11011 11011 00000 11011 11011", "11011 10001 00000 10001 11011",
            "00000 01110 01110 01110 00000", "10001 00000 00000 00000 10001", "01110 01110 00000 01110 01110",
            "00000 01010 00000 01010 00000", "01110 01110 01110 01110 00000", "00000 00000 11011 11011 11011",
            "000000 000000 000000 000000 000000 000000", "100001 000000 000000 000000 000000 100001",
            "000000 000000 001100 001100 000000 000000", "110011 100001 000000 000000 100001 110011",
            "110011 110011 000000 000000 110011 110011", "000000 010010 000000 000000 010010 000000",
            "000000 011110 010010 010010 011110 000000", "001100 000000 100001 100001 000000 001100"};

    /**
     * Sets grid_size, Level_1 and total_pink_flower for the level. A level past the last one (Next
     * after winning level 25) gets the last board again.
     */
    public static void MakeLevelBoard(int level) {
        // Math.min clamps high levels: level 26 gives min(26, 25) - 1 = 24, the last board. A
        // level below 1 gives a negative index and throws ArrayIndexOutOfBoundsException.
        String board = BOARDS[Math.min(level, BOARDS.length) - 1].replace(" ", "");
        // Boards are square, so the side is the root of the cell count: 16 cells give 4, 36 give
        // 6.
        grid_size = (int) Math.sqrt(board.length());
        // A fresh list, not a cleared one, so a caller still holding the previous board's list
        // keeps it unchanged.
        Level_1 = new ArrayList<Integer>();
        total_pink_flower = 0;
        for (int i = 0; i < board.length(); i++) {
            Level_1.add(board.charAt(i) - '0');
            // Each char becomes 0 or 1; level 2's twelve zeros give total_pink_flower 12.
            if (board.charAt(i) == '0') {
                total_pink_flower++;
            }
        }
    }
}
