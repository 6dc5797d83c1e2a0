package br.com.elrelix.Medallarme.fragments;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.Menu;

import br.com.elrelix.Medallarme.R;
import br.com.elrelix.Medallarme.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Passos comuns dos testes das abas: abrir a tela principal ja apos o onboarding. */
class Telas {

    /** Roda o looper principal enquanto os CursorLoaders carregam em segundo plano. */
    static void idle() {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static ActivityController<MainActivity> controle() {
        RuntimeEnvironment.getApplication().getSharedPreferences(MainActivity.ON_BOARDING, Context.MODE_PRIVATE)
                .edit().putBoolean(MainActivity.ON_BOARDING_COMPLETO, true).commit();
        ActivityController<MainActivity> controle = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controle;
    }

    static MainActivity abrirMain() {
        return controle().get();
    }

    /** Seleciona a aba e devolve o menu que ela monta. */
    static Menu aba(MainActivity main, int indice) {
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(indice).select();
        idle();
        main.invalidateOptionsMenu();
        idle();
        return shadowOf(main).getOptionsMenu();
    }
}
