/*
 * Holds one permission name as a string constant in a nested class.
 */
package com.norvetia.puzzlegame.redflower;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.redflower.puzzlegame.redflower.permission.C2D_MESSAGE";
    }
}
