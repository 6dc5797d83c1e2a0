// Stand-in for the Appodeal ad service. The ad service is not rebuilt: a cache request reports that
// no interstitial is available, and nothing is ever shown.
package com.appodeal.ads;

import android.app.Activity;

public class Appodeal {

    private static InterstitialCallbacks sInterstitialCallbacks;

    public static void initialize(Activity activity, String appKey, int adTypes) {
    }

    public static void setTesting(boolean testing) {
    }

    public static boolean show(Activity activity, int adTypes) {
        return false;
    }

    public static void onResume(Activity activity, int adTypes) {
    }

    public static void setAutoCache(int adTypes, boolean autoCache) {
    }

    public static void cache(Activity activity, int adTypes) {
        if (sInterstitialCallbacks != null) {
            sInterstitialCallbacks.onInterstitialFailedToLoad();
        }
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
        sInterstitialCallbacks = callbacks;
    }
}
