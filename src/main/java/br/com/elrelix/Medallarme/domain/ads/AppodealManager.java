/*
 * Drives Appodeal banners and interstitials behind the AppodealControl interface, passing the
 * Activity given as context to every call. The constructor binds the app key from string
 * resources, then initialises the SDK with it and turns test mode off.
 */
package br.com.elrelix.Medallarme.domain.ads;

import android.app.Activity;
import android.content.Context;

import br.com.elrelix.Medallarme.R;
import br.com.elrelix.Medallarme.domain.ads.interfaces.AppodealControl;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;

public class AppodealManager implements AppodealControl {

    private final Context mContext;

    @BindString(R.string.appodeal_key)
    protected String appKey;

    public AppodealManager(Context mContext) {
        this.mContext = mContext;

        // Binding must come before initialize, which reads the appKey that binding fills in; the
        // context must be an Activity.
        ButterKnife.bind(this, (Activity) this.mContext);

        // Ad types are Appodeal bit flags
        Appodeal.initialize((Activity) this.mContext, appKey, 5);

        Appodeal.setTesting(false);
    }

    @Override
    public void mostrarBanner() {
        Appodeal.show((Activity) mContext, 8);
    }

    @Override
    public void pausarBanner() {

    }

    @Override
    public void resumirBanner() {
        Appodeal.onResume((Activity) mContext, 8);
    }

    @Override
    public void destroirBanner() {

    }

    @Override
    public void carregarInterstitialAd() {
        // Auto caching is turned off, so the interstitial loads only through this explicit cache
        // call.
        Appodeal.setAutoCache(1, false);

        Appodeal.cache((Activity) mContext, 1);

        Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
            @Override
            public void onInterstitialLoaded(boolean isPrecache) {
                // A loaded interstitial is shown at once, so calling carregarInterstitialAd also
                // ends in displaying the ad.
                mostrarInterstitialAd();
            }

            @Override
            public void onInterstitialFailedToLoad() {

            }

            @Override
            public void onInterstitialShown() {

            }

            @Override
            public void onInterstitialClicked() {

            }

            @Override
            public void onInterstitialClosed() {

            }
        });
    }

    @Override
    public void mostrarInterstitialAd() {
        Appodeal.show((Activity) mContext, 1);
    }
}
