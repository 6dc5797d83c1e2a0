/*
 * Joins banner and interstitial control into one type and adds no members of its own.
 */
package br.com.elrelix.Medallarme.domain.ads.interfaces;

public interface AppodealControl extends BannerAdControl, InterstitialAdControl {
}
