/*
 * Combines banner and interstitial control with setters for the Google Mobile Ads banner view and
 * ad listener, plus an interstitial getter.
 */
package br.com.elrelix.Medallarme.domain.ads.interfaces;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public interface AdMobControl extends BannerAdControl, InterstitialAdControl {

    void setAdView(AdView adView);

    InterstitialAd getInterstitialAd();

    void setAdListener(AdListener adListener);
}
