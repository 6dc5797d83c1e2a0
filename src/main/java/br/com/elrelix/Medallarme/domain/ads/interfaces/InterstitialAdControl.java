/*
 * Two steps for interstitial ads: load one, then show it.
 */
package br.com.elrelix.Medallarme.domain.ads.interfaces;

public interface InterstitialAdControl {

    void carregarInterstitialAd();

    void mostrarInterstitialAd();
}
