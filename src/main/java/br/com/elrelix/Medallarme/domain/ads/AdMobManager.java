/*
 * Wraps a Google Mobile Ads banner and interstitial behind the AdMobControl interface. The
 * constructor binds the interstitial unit id from string resources and creates the interstitial
 * with it. The banner view is supplied later through setAdView.
 */
package br.com.elrelix.Medallarme.domain.ads;

import android.app.Activity;
import android.content.Context;

import br.com.elrelix.Medallarme.R;
import br.com.elrelix.Medallarme.domain.ads.interfaces.AdMobControl;
import br.com.elrelix.Medallarme.domain.util.Conexao;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdMobManager implements AdMobControl {

    private final Context mContext;

    protected AdView mAdView;
    private InterstitialAd mInterstitialAd;

    @BindString(R.string.interstial_ad_unit_id)
    protected String mInterstitialAdUnitId;

    public AdMobManager(Context context) {
        mContext = context;

        // The context must be an Activity. Binding runs before iniciarInterstialAd because that
        // method reads the unit id that binding fills in.
        ButterKnife.bind(this, (Activity) mContext);

        iniciarInterstialAd();
    }

    private void iniciarInterstialAd() {
        mInterstitialAd = new InterstitialAd(mContext);
        mInterstitialAd.setAdUnitId(mInterstitialAdUnitId);
    }

    @Override
    public void setAdListener(AdListener adListener) {
        mInterstitialAd.setAdListener(adListener);
    }

    @Override
    public void setAdView(AdView adView) {
        mAdView = adView;
    }


    @Override
    public void mostrarBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Requires setAdView to have been called first, unlike pause, resume and destroy, which
        // skip a null view.
        mAdView.loadAd(adRequest);
    }

    @Override
    public void pausarBanner() {
        if (mAdView != null) {
            mAdView.pause();
        }
    }

    @Override
    public void resumirBanner() {
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void destroirBanner() {
        if (mAdView != null) {
            mAdView.destroy();
        }
    }

    @Override
    public void carregarInterstitialAd() {
        // Without a connection no request is sent, and the interstitial is left as it was.
        if (Conexao.hasConexao(mContext)) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    @Override
    public void mostrarInterstitialAd() {
        mInterstitialAd.show();
    }


    @Override
    public InterstitialAd getInterstitialAd() {
        return mInterstitialAd;
    }
}
