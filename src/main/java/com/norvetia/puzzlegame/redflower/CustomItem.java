/*
 * A plain holder of one cell's position plus a pink flag, which the board flips through setPink
 * and reads through isPink.
 */
package com.norvetia.puzzlegame.redflower;

/**
 * One board cell: p is its row-major index. Every cell starts gray.
 */
public class CustomItem {
    int p, row, column;
    boolean isPink;

    public CustomItem(int p, int row, int column) {
        this.p = p;
        this.row = row;
        this.column = column;
    }

    public boolean isPink() {
        return isPink;
    }

    public void setPink(boolean pink) {
        isPink = pink;
    }
}
