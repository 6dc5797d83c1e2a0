/*
 * Drives LimiteTimePickerDialog under Robolectric. Each step sets a time on the open dialog,
 * presses the positive button and reads the time the listener stored in escolhida. The first test
 * uses limits from 8:30 to 18:00; the second uses 8:30 to 8:45, within a single hour.
 */
package br.com.elrelix.Medallarme.dialogs;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A time outside setMin/setMax snaps back to the last accepted one. */
@RunWith(RobolectricTestRunner.class)
public class LimiteTimePickerDialogTest {

    /**
     * Written by the listener as hour:minute with no zero padding, so 10:00 reads 10:0.
     */
    private String escolhida;

    @Test
    public void horaForaDosLimitesVoltaParaAUltimaAceita() {
        Activity tela = Robolectric.setupActivity(Activity.class);
        LimiteTimePickerDialog dialogo = new LimiteTimePickerDialog(tela,
                (picker, hora, minuto) -> escolhida = hora + ":" + minuto, 10, 0, true);
        dialogo.setMin(8, 30);
        dialogo.setMax(18, 0);
        dialogo.show();

        // One wheel at a time, as the user turns it. Before any accepted change, the opening
        // time is the one kept.
        assertEquals("10:0", escolher(dialogo, 7, 0));
        // 12:00 is inside the limits and becomes the last accepted time. 19:00 and 8:00 fall
        // outside, so 12:00 comes back.
        assertEquals("12:0", escolher(dialogo, 12, 0));
        assertEquals("12:0", escolher(dialogo, 19, 0));
        assertEquals("12:0", escolher(dialogo, 8, 0));
        // 18:00 equals the maximum and is accepted, so the upper bound is inclusive; 18:30 is past
        // it by minutes alone.
        assertEquals("18:0", escolher(dialogo, 18, 0));
        assertEquals("18:0", escolher(dialogo, 18, 30));
        // 9:30 is accepted first, so turning only the hour wheel reaches 8:30, which equals the
        // minimum and is kept.
        escolher(dialogo, 9, 30);
        assertEquals("8:30", escolher(dialogo, 8, 30));
    }

    @Test
    public void limitesNaMesmaHoraRecusamAntesEDepois() {
        Activity tela = Robolectric.setupActivity(Activity.class);
        LimiteTimePickerDialog dialogo = new LimiteTimePickerDialog(tela,
                (picker, hora, minuto) -> escolhida = hora + ":" + minuto, 10, 40, true);
        dialogo.setMin(8, 30);
        dialogo.setMax(8, 45);
        dialogo.show();

        // Opened at 10:40, so turning the hour wheel to 8 gives 8:40, inside the limits.
        assertEquals("8:40", escolher(dialogo, 8, 40));
        // 8:50 is after 8:45 and 8:20 is before 8:30, both in the same hour, so each returns 8:40.
        assertEquals("8:40", escolher(dialogo, 8, 50));
        assertEquals("8:40", escolher(dialogo, 8, 20));
    }

    private String escolher(LimiteTimePickerDialog dialogo, int hora, int minuto) {
        dialogo.updateTime(hora, minuto);
        dialogo.getButton(BUTTON_POSITIVE).performClick();
        // Runs anything the click posted to the main looper, so the listener has run before
        // escolhida is read.
        shadowOf(Looper.getMainLooper()).idle();
        return escolhida;
    }
}
