/*
 * Replaces the ad SDK methods with Robolectric shadows that add a label to one shared list for
 * each call. It then drives MainActivity through creation, a tab change and teardown, or calls an
 * AppodealManager directly, and compares the recorded order. The shadows are registered for the
 * whole class through @Config, so calls from app code reach them without any injection. Each test
 * clears the list right before the steps it checks, which keeps entries from activity startup or
 * earlier tests out of the comparison.
 */
package br.com.elrelix.Medallarme.fragments;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import br.com.elrelix.Medallarme.domain.ads.AppodealManager;
import br.com.elrelix.Medallarme.ui.MainActivity;

import com.appodeal.ads.Appodeal;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Chamadas de anuncio que chegam aos stand-ins, anotadas pelas sombras abaixo. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AnunciosTest.SombraAdView.class, AnunciosTest.SombraInterstitial.class,
        AnunciosTest.SombraAppodeal.class})
public class AnunciosTest {

    // Static because the Appodeal shadows are static methods while each AdView gets its own shadow
    // instance; list order is call order.
    static final List<String> chamadas = new ArrayList<>();

    // Extends ShadowViewGroup so AdView still behaves as a view group in layouts while its four ad
    // methods only log.
    @Implements(AdView.class)
    public static class SombraAdView extends org.robolectric.shadows.ShadowViewGroup {
        @Implementation protected void loadAd(AdRequest r) { chamadas.add("banner"); }
        @Implementation protected void resume() { chamadas.add("resume"); }
        @Implementation protected void pause() { chamadas.add("pause"); }
        @Implementation protected void destroy() { chamadas.add("destroy"); }
    }

    @Implements(InterstitialAd.class)
    public static class SombraInterstitial {
        @Implementation protected void loadAd(AdRequest r) { chamadas.add("intersticial"); }
    }

    @Implements(Appodeal.class)
    public static class SombraAppodeal {
        /**
         * The int argument is appended to each label, so initialize with some key and 5 logs that
         * key followed by 5, and show with 8 logs show8; show returns false, so callers see no ad
         * shown.
         */
        @Implementation protected static void initialize(Activity a, String chave, int tipos) { chamadas.add(chave + tipos); }
        @Implementation protected static boolean show(Activity a, int tipos) { chamadas.add("show" + tipos); return false; }
        @Implementation protected static void onResume(Activity a, int tipos) { chamadas.add("resume" + tipos); }
        @Implementation protected static void cache(Activity a, int tipos) { chamadas.add("cache" + tipos); }
    }

    @Test
    public void bannerSegueCicloDeVidaEIntersticialNaTrocaDeAba() {
        chamadas.clear();
        ActivityController<MainActivity> controle = Telas.controle();
        // Abas 0 e 1 criadas: cada uma mostra e retoma o seu banner.
        assertEquals(Arrays.asList("banner", "resume", "banner", "resume"), chamadas);
        chamadas.clear();
        // Na aba 1 a aba 2 passa a existir tambem, fora da tela.
        Telas.aba(controle.get(), 1);
        // The interstitial is requested before the banner of the fragment this tab change creates.
        assertEquals(Arrays.asList("intersticial", "banner", "resume"), chamadas);
        chamadas.clear();
        controle.pause().stop().destroy();
        // Pauses for all three fragments come before any destroy, since the controller pauses and
        // stops the activity before destroying it.
        assertEquals(Arrays.asList("pause", "pause", "pause", "destroy", "destroy", "destroy"), chamadas);
    }

    @Test
    public void appodealChamaOServico() {
        MainActivity main = Telas.abrirMain();
        chamadas.clear();
        AppodealManager appodeal = new AppodealManager(main);
        appodeal.mostrarBanner();
        appodeal.resumirBanner();
        appodeal.pausarBanner();
        appodeal.destroirBanner();
        appodeal.carregarInterstitialAd();
        appodeal.mostrarInterstitialAd();
        // Six manager calls leave five entries; pausarBanner and destroirBanner record nothing
        // here.
        assertEquals(Arrays.asList("appodeal-stand-in5", "show8", "resume8", "cache1", "show1"), chamadas);
    }
}
