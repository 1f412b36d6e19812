// Stand-in for the ads service's reward (the real SDK is not served).
package com.google.android.gms.ads.reward;

/**
 * An empty class here; the real RewardItem is an interface with getType and getAmount.
 */
public class RewardItem {
}
