// Stand-in for the crash-report service (Firebase Crash Reporting): reports go to the device log.
package com.google.firebase.crash;

import android.util.Log;

public class FirebaseCrash {

    private static final String TAG = "FirebaseCrash";

    public static void report(Throwable throwable) {
        Log.e(TAG, "reported", throwable);
    }
}
