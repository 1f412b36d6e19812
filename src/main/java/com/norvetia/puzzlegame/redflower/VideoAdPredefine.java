/*
 * Loads a rewarded video ad and, when a reward is earned, opens a video link chosen by the level
 * number saved in preferences. getInstance lazily creates a shared instance. LoardVideoAd must run
 * first with an Activity, because it sets the context and the static ad object that the callbacks
 * use. After a reward and after the ad closes, another ad is requested so one is ready for the
 * next showing. SetCallBack registers an optional listener that is told after each reward.
 */
package com.norvetia.puzzlegame.redflower;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class VideoAdPredefine implements RewardedVideoAdListener {

    /**
     * Static, so the ad object is shared by all instances. It stays null until LoardVideoAd runs,
     * yet onRewarded and onRewardedVideoAdClosed call methods on it.
     */
    private static RewardedVideoAd mAd;
    private static VideoAdPredefine singleton;
    public static Handler handler;
    /**
     * Set by LoardVideoAd; onRewarded uses it to read the saved level, show the toast and start
     * the view intents.
     */
    Activity context;
    /**
     * The field has the same name as its interface type. It may be null and is checked before use.
     */
    RewardAdCallBack RewardAdCallBack;

    public VideoAdPredefine() {
    }

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static VideoAdPredefine getInstance() {
        if (singleton == null)
            singleton = new VideoAdPredefine();
        return singleton;
    }

    public void SetCallBack(RewardAdCallBack RewardAdCallBack) {
        this.RewardAdCallBack = RewardAdCallBack;
    }

    /**
     * Each call replaces the stored context, fetches the ad instance for this activity, registers
     * this object as its listener and starts a load. getAd returns null until this has run.
     */
    public void LoardVideoAd(Activity context) {
        this.context = context;
        mAd = MobileAds.getRewardedVideoAdInstance(context);
        mAd.setRewardedVideoAdListener(this);
        mAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());
    }

    public RewardedVideoAd getAd() {
        return mAd;
    }


    /**
     * The load, open, start and left-application events only print a marker and change no state.
     */
    @Override
    public void onRewardedVideoAdLoaded() {
        System.out.println("=====>>2");
    }

    @Override
    public void onRewardedVideoAdOpened() {
        System.out.println("=====>>3");
    }

    @Override
    public void onRewardedVideoStarted() {
        System.out.println("=====>>4");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        System.out.println("=====>>1");
        // Requests the next ad after every close, whether or not a reward was earned.
        mAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());
    }

    // Rewards the user with the solution video of the current level
    @Override
    public void onRewarded(RewardItem rewardItem) {
        System.out.println("=====>>1New");
        // The chain below maps levels 1 to 24 each to its own link, opened with ACTION_VIEW. Level
        // 25 only shows a toast, and any other value, such as 0 or 26, opens nothing. For example,
        // a saved level of 3 opens the third link, and 25 shows the message.
        int Currect_Level_Number = LoginPreferenceManager.GetIntData(context, "level_postion");
        if (Currect_Level_Number == 25) {
            Toast.makeText(context,"Hint is not available, Try to solve own", Toast.LENGTH_SHORT).show();
        } else if (Currect_Level_Number == 24) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/zWAVjK7L_w4"));
            context.startActivity(browserIntent);
        } else if (Currect_Level_Number == 23) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/yYKX5Xf7TE0"));
            context.startActivity(browserIntent);
        } else if (Currect_Level_Number == 22) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/nTTTuBjrOvI"));
            context.startActivity(browserIntent);
        } else if (Currect_Level_Number == 21) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/40TUPV9kmkM"));
            context.startActivity(browserIntent);
        } else if (Currect_Level_Number == 20) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/n7L4j_9sRis"));
            context.startActivity(browserIntent);
        } else if (Currect_Level_Number == 19) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/_htDIrob-As"));
            context.startActivity(browserIntent);
        } else if (Currect_Level_Number == 18) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/JgnNrNAnInc"));
            context.startActivity(browserIntent);
        } else if (Currect_Level_Number == 17) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/Vagfyo6pZCU"));
            context.startActivity(browserIntent);
        } else if (Currect_Level_Number == 16) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/qCfeIDvPIkQ"));
            context.startActivity(browserIntent);
        } else if (Currect_Level_Number == 15) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/VO1Dd0FiXNw"));
            context.startActivity(browserIntent);
        } else if (Currect_Level_Number == 14) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/g027zZpQ4C8"));
            context.startActivity(browserIntent);
        } else if (Currect_Level_Number == 13) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/ur_SGoXVKB0"));
            context.startActivity(browserIntent);
        } else if (Currect_Level_Number == 12) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/jsXTHlRqEc8"));
            context.startActivity(browserIntent);
        } else if (Currect_Level_Number == 11) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/GrT8LFgjCoQ"));
            context.startActivity(browserIntent);
        } else if (Currect_Level_Number == 10) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/o3_M8k5AZDU"));
            context.startActivity(browserIntent);
        } else if (Currect_Level_Number == 9) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/Uphe_MoY1h0"));
            context.startActivity(browserIntent);
        } else if (Currect_Level_Number == 8) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/IYmYe9uMJ5A"));
            context.startActivity(browserIntent);
        } else if (Currect_Level_Number == 7) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/T4HOWsnZAp8"));
            context.startActivity(browserIntent);
        } else if (Currect_Level_Number == 6) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/YeicDY-3arM"));
            context.startActivity(browserIntent);
        } else if (Currect_Level_Number == 5) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/YVczafdLPyg"));
            context.startActivity(browserIntent);
        } else if (Currect_Level_Number == 4) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/zynppRKZ29Q"));
            context.startActivity(browserIntent);
        } else if (Currect_Level_Number == 3) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/zwQ_hUy-k_E"));
            context.startActivity(browserIntent);
        } else if (Currect_Level_Number == 2) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/W2aEgpNtPcg"));
            context.startActivity(browserIntent);
        } else if (Currect_Level_Number == 1) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/irWDNcaQAoU"));
            context.startActivity(browserIntent);
        }

        // Runs after every reward, including level 25 and unmatched levels where nothing was
        // opened.
        if (RewardAdCallBack != null)
            RewardAdCallBack.Success();
        // Asks for the next ad straight after a reward, so this path loads another ad as well as
        // the close path.
        mAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());
    }


    @Override
    public void onRewardedVideoAdLeftApplication() {
        System.out.println("=====>>5");

    }

    /**
     * A failed load only prints a marker; no retry is scheduled here, so a new load comes only
     * from LoardVideoAd, a close or a reward.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        System.out.println("=====>>6");

    }

    /**
     * Listener with a single method, called after each earned reward.
     */
    public interface RewardAdCallBack {
        public void Success();
    }
}
