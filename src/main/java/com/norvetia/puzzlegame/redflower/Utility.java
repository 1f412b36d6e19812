/*
 * Holds one public static string whose value is "music".
 */
package com.norvetia.puzzlegame.redflower;

public class Utility {

	public static String PREFERENCE_MUSIC = "music";
}
