/*
 * Creates a person, a remedy and an alarm through the provider and schedules the alarm with
 * Alarme.criar. It then sends the PendingIntent that ShadowAlarmManager captured and idles the
 * main looper so the receiver's work completes. The checks cover the notification texts and the
 * channel tone, and rescheduling one interval later when the end date allows it. They also cover
 * turning the alarm inactive and listing it on the inactive tab when the end date does not allow
 * it, and a deleted alarm firing with no effect. proximo is fixed per instance, so trigger times
 * compare exactly.
 */
package br.com.elrelix.Medallarme.receivers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import br.com.elrelix.Medallarme.R;
import br.com.elrelix.Medallarme.data.description.DatabaseDescription;
import br.com.elrelix.Medallarme.data.description.DatabaseDescription.AR002Remedio;
import br.com.elrelix.Medallarme.data.description.DatabaseDescription.AR003Alarme;
import br.com.elrelix.Medallarme.domain.Alarme;
import br.com.elrelix.Medallarme.ui.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class AlarmeReceiverTest {

    private static final long HORA = 3600000L;
    private static final String TOQUE = "content://media/internal/audio/media/7";
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarmes = shadowOf((AlarmManager) app.getSystemService(AlarmManager.class));
    private final ShadowNotificationManager notificacoes = shadowOf((NotificationManager) app.getSystemService(NotificationManager.class));
    /**
     * Current time with seconds and milliseconds dropped, plus ten days: for example 10:15:42.500
     * becomes 10:15:00.000 ten days ahead, so the first dose is in the future.
     */
    private final long proximo = System.currentTimeMillis() / 60000 * 60000 + 240 * HORA;

    private Uri criarAlarme(long dataFim) throws Exception {
        ContentValues p = new ContentValues();
        p.put("Nome", "Maria");
        Uri pessoa = app.getContentResolver().insert(DatabaseDescription.AR001Pessoa.CONTENT_URI, p);
        ContentValues r = new ContentValues();
        r.put("Nome", "Dipirona");
        r.put("Dosagem", "20 gotas");
        r.put("IntervaloDeHoras", 8);
        Uri remedio = app.getContentResolver().insert(AR002Remedio.CONTENT_URI, r);
        ContentValues a = new ContentValues();
        a.put("DataInicio", proximo);
        a.put("DataFim", dataFim);
        a.put("HoraDoProximo", proximo);
        a.put("Toque", TOQUE);
        a.put("IdPessoa", Long.parseLong(pessoa.getLastPathSegment()));
        a.put("IdRemedio", Long.parseLong(remedio.getLastPathSegment()));
        Uri uri = app.getContentResolver().insert(AR003Alarme.CONTENT_URI, a);
        // Reads the saved row back so the Alarme built from it matches the provider's data, then
        // schedules it.
        ler(uri).criar(app);
        return uri;
    }

    private Alarme ler(Uri uri) {
        Cursor c = app.getContentResolver().query(uri, null, null, null, null);
        assertTrue(c.moveToFirst());
        Alarme alarme = Alarme.createAlarmeFromCursor(c);
        c.close();
        return alarme;
    }

    private void disparar() throws Exception {
        // The next scheduled alarm must be the first dose at proximo; send delivers its broadcast
        // and idle runs the receiver on the main looper.
        ShadowAlarmManager.ScheduledAlarm agendado = alarmes.getNextScheduledAlarm();
        assertEquals(proximo, agendado.triggerAtTime);
        agendado.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void doseNotificaEAgendaAProxima() throws Exception {
        // The end is two days after the first dose, so the next dose at proximo plus 8 hours still
        // falls inside the period.
        Uri uri = criarAlarme(proximo + 48 * HORA);
        disparar();

        assertEquals(1, notificacoes.size());
        Notification n = notificacoes.getAllNotifications().get(0);
        assertEquals("Dipirona", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("20 gotas", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Maria", n.extras.getString(Notification.EXTRA_SUB_TEXT));
        assertEquals(Uri.parse(TOQUE), app.getSystemService(NotificationManager.class)
                .getNotificationChannel(n.getChannelId()).getSound());
        Alarme alarme = ler(uri);
        assertTrue(alarme.isAtivo());
        assertEquals(proximo + 8 * HORA, alarme.getHoraDoProximo());
        assertEquals(proximo + 8 * HORA, alarmes.getNextScheduledAlarm().triggerAtTime);
    }

    @Test
    public void ultimaDoseInativaEApareceEmInativos() throws Exception {
        // The end is 7 hours after the first dose, so the next dose at plus 8 hours would fall
        // past it: this dose still notifies, but the alarm goes inactive and nothing is
        // rescheduled.
        Uri uri = criarAlarme(proximo + 7 * HORA);
        disparar();

        assertEquals(1, notificacoes.size());
        Alarme alarme = ler(uri);
        assertFalse(alarme.isAtivo());
        assertNull(alarmes.getNextScheduledAlarm());

        app.getSharedPreferences(MainActivity.ON_BOARDING, 0).edit()
                .putBoolean(MainActivity.ON_BOARDING_COMPLETO, true).commit();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
        // Page 1, selected just above, holds the inactive alarms.
        RecyclerView lista = main.findViewById(R.id.recyclerAlarmesInativos);
        View vazioAtivos = main.findViewById(R.id.nenhumAlarmeAtivoTextView);
        // Waits up to 50 rounds of 20 ms for the loaders, which run off the main thread, until the
        // inactive list has a row and the active tab's empty text is shown.
        for (int i = 0; i < 50 && (lista.getChildCount() == 0 || !vazioAtivos.isShown()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertEquals(View.VISIBLE, lista.getVisibility());
        assertEquals(1, lista.getAdapter().getItemCount());
        View linha = lista.getChildAt(0);
        assertEquals(app.getResources().getColor(R.color.colorAlarmeInativo),
                ((TextView) linha.findViewById(R.id.descricaoPessoaTextView)).getCurrentTextColor());
        linha.performClick();
        // A tap on an inactive row opens nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(View.GONE, main.findViewById(R.id.recyclerAlarmesAtivos).getVisibility());
        assertEquals(View.VISIBLE, vazioAtivos.getVisibility());
    }

    @Test
    public void alarmeExcluidoNaoFazNada() throws Exception {
        Uri uri = criarAlarme(proximo + 48 * HORA);
        // The row is deleted but the AlarmManager entry stays, so the firing finds no alarm: no
        // notification and no new schedule.
        app.getContentResolver().delete(uri, null, null);
        disparar();

        assertEquals(0, notificacoes.size());
        assertNull(alarmes.getNextScheduledAlarm());
    }
}
