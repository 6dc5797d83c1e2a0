/*
 * Lifecycle calls for a banner ad: show, resume, pause and destroy.
 */
package br.com.elrelix.Medallarme.domain.ads.interfaces;

public interface BannerAdControl {

    void mostrarBanner();

    void resumirBanner();

    void pausarBanner();

    void destroirBanner();
}
