// Stand-in for the crash reporting kit (the real SDK is not served).
package com.crashlytics.android;

/**
 * Empty here; the real class also offers static logging calls such as logException.
 */
public class Crashlytics {
}
