// Stand-in for the ad service's request (Google Mobile Ads); it carries nothing, since no ad loads.
package com.google.android.gms.ads;

public class AdRequest {

    /** The error code an interstitial reports when no ad is available. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
