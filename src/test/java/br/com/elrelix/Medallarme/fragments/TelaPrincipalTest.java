/*
 * Opens the main screen with no saved data and checks its startup side effects. The rating library
 * counts one launch, and SdkConfigManager has already started its update. Each of the three tabs
 * shows its empty-state text plus a three-item menu whose item visibility depends on the tab and
 * whose icons share one tint.
 */
package br.com.elrelix.Medallarme.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v4.content.ContextCompat;
import android.view.Menu;
import android.view.View;

import br.com.elrelix.Medallarme.R;
import br.com.elrelix.Medallarme.ui.MainActivity;

import com.nornera.android.private_.SdkConfigManager;

import hotchemi.android.rate.AppRate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class TelaPrincipalTest {

    @Test
    public void abasVaziasMenusTingidosAppRateENorneRa() throws Exception {
        // AppRate e SdkConfigManager guardam singletons estaticos entre testes.
        Field f = AppRate.class.getDeclaredField("singleton");
        f.setAccessible(true);
        // Nulling this field, and clearing the AtomicReference below, makes both libraries build
        // new instances on next use.
        f.set(null, null);
        f = SdkConfigManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        ((AtomicReference<?>) f.get(null)).set(null);

        MainActivity main = Telas.abrirMain();
        Context app = RuntimeEnvironment.getApplication();
        // One launch after exactly one activity start; the count lives in AppRate's preference
        // file.
        assertEquals(1, app.getSharedPreferences("android_rate_pref_file", 0).getInt("android_rate_launch_times", 0));
        // configurarNorneRa ja pediu a atualizacao: outra agora nao e iniciada.
        assertFalse(SdkConfigManager.requestUpdate(app, null));

        PorterDuffColorFilter tinta = new PorterDuffColorFilter(
                ContextCompat.getColor(app, R.color.colorTextIcons), PorterDuff.Mode.SRC_ATOP);
        // Rows are tabs and columns follow itens: new alarm only on the active tab, new person
        // only on the people tab, search on all three.
        boolean[][] visiveis = {{true, false, true}, {false, false, true}, {false, true, true}};
        int[] itens = {R.id.item_novo_alarme, R.id.item_nova_pessoa, R.id.item_pesquisar};
        int[] vazios = {R.id.nenhumAlarmeAtivoTextView, R.id.nenhumAlarmeInativoAtivoTextView, R.id.nenhumPessoaTextView};
        for (int aba = 0; aba < 3; aba++) {
            Menu menu = Telas.aba(main, aba);
            assertEquals(3, menu.size());
            assertEquals(View.VISIBLE, main.findViewById(vazios[aba]).getVisibility());
            for (int i = 0; i < 3; i++) {
                assertEquals(visiveis[aba][i], menu.findItem(itens[i]).isVisible());
                // Equality compares the colour and mode of the filter set on each icon.
                assertEquals(tinta, menu.findItem(itens[i]).getIcon().getColorFilter());
            }
        }
    }
}
