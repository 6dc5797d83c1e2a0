package br.com.elrelix.Medallarme.ui;

import android.support.v7.app.AppCompatActivity;

import br.com.elrelix.Medallarme.domain.ads.AdMobManager;
import br.com.elrelix.Medallarme.domain.ads.interfaces.AdMobControl;
import br.com.elrelix.Medallarme.domain.util.Conexao;

import com.google.android.gms.ads.AdListener;
import com.nornera.android.private_.SdkConfigManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Base das telas: formatos de data e hora do formulario, anuncio intersticial e configuracao do
 * SDK embarcado.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private static final String FORMATO_DATA = "dd/MM/yyyy";
    private static final String FORMATO_HORA = "HH:mm";

    /**
     * Executado quando nenhum intersticial e exibido (sem conexao ou falha ao carregar) e depois
     * que um intersticial e fechado.
     */
    public interface ErrorInterstitial {
        void handler();
    }

    /**
     * Pede ao SDK embarcado que atualize sua configuracao, quando ela estiver vencida.
     */
    protected void configurarNorneRa() {
        SdkConfigManager.requestUpdate(getApplicationContext(), null);
    }

    /**
     * Carrega e exibe um intersticial; o tratador (que pode ser nulo) roda quando nao ha anuncio
     * ou quando ele e fechado.
     */
    protected void carregarInterstialAdMob(final ErrorInterstitial errorInterstitial) {
        final AdMobControl adMobControl = new AdMobManager(this);
        adMobControl.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adMobControl.mostrarInterstitialAd();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                executar(errorInterstitial);
            }

            @Override
            public void onAdClosed() {
                executar(errorInterstitial);
            }
        });

        if (Conexao.hasConexao(this)) {
            adMobControl.carregarInterstitialAd();
        } else {
            executar(errorInterstitial);
        }
    }

    private void executar(ErrorInterstitial errorInterstitial) {
        if (errorInterstitial != null) {
            errorInterstitial.handler();
        }
    }

    public DateFormat getDateFormat() {
        return new SimpleDateFormat(FORMATO_DATA, Locale.getDefault());
    }

    public DateFormat getTimeFormat() {
        return new SimpleDateFormat(FORMATO_HORA, Locale.getDefault());
    }
}
