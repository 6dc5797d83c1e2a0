/*
 * Reports whether the device has a connected active network, which BaseActivity checks before
 * asking for an interstitial ad.
 */
package br.com.elrelix.Medallarme.domain.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Conexao {

    /**
     * Verdadeiro quando ha uma rede ativa e conectada.
     */
    public static boolean hasConexao(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active.
        return networkInfo != null && networkInfo.isConnected();
    }
}
