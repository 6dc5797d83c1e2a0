/*
 * Handles a scheduled dose: it loads the alarm whose id came in the intent, posts a notification
 * with the medicine name, dosage, tone and person, then computes the next dose time. If that
 * passes the end date the alarm is marked inactive; otherwise its next time moves forward. The row
 * is updated either way, and an alarm still active is scheduled again through criar, whose
 * duplicate-alarm failure is only reported.
 */
package br.com.elrelix.Medallarme.receivers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.format.DateUtils;

import br.com.elrelix.Medallarme.R;
import br.com.elrelix.Medallarme.data.description.DatabaseDescription;
import br.com.elrelix.Medallarme.domain.Alarme;
import br.com.elrelix.Medallarme.domain.exceptions.AlarmesIguaisException;

import com.google.firebase.crash.FirebaseCrash;

/**
 * Recebe a hora da dose agendada por Alarme.criar: notifica o remedio e agenda a proxima dose, ou
 * inativa o alarme quando a proxima dose passa da data final.
 */
public class AlarmeReceiver extends BroadcastReceiver {

    /**
     * Intent key for the alarm id; a missing extra reads as 0, which the query then looks up as id
     * 0.
     */
    public static final String EXTRA_ALARME_ID = "alarme_id";
    private static final String CANAL_ALARMES = "alarmes";

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri alarmeUri = DatabaseDescription.AR003Alarme.buildAlarmeUri(intent.getIntExtra(EXTRA_ALARME_ID, 0));
        Cursor cursor = context.getContentResolver().query(alarmeUri, null, null, null, null);

        // Um alarme excluido depois de agendado nao tem mais linha: nada a fazer.
        Alarme alarme = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                alarme = Alarme.createAlarmeFromCursor(cursor);
            }
            // Closed before any further work so the cursor is released even when the row is
            // missing.
            cursor.close();
        }
        if (alarme == null) {
            return;
        }

        notificar(context, alarme);

        // Example: next dose at 08:00 with an 8-hour interval gives 08:00 + 8 × 3,600,000 ms =
        // 16:00; the int times long product is computed as a long.
        long proximaDose = alarme.getHoraDoProximo() + alarme.getRemedio().getIntervaloDeHoras() * DateUtils.HOUR_IN_MILLIS;
        // A dose exactly at dataFim is still scheduled; only one strictly after it ends the alarm.
        if (proximaDose > alarme.getDataFim()) {
            alarme.setAtivo(false);
        } else {
            alarme.setHoraDoProximo(proximaDose);
        }
        // Written even when inactive, so the stored row matches what was scheduled.
        context.getContentResolver().update(alarmeUri, alarme.getContentValues(), null, null);

        if (alarme.isAtivo()) {
            try {
                alarme.criar(context);
            } catch (AlarmesIguaisException ex) {
                FirebaseCrash.report(ex);
            }
        }
    }

    private void notificar(Context context, Alarme alarme) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Do Android 8 em diante o som vem do canal, que nao muda depois de criado: um canal por toque.
        String canal = CANAL_ALARMES + alarme.getToque();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel canalToque = new NotificationChannel(canal,
                    context.getString(R.string.canal_alarmes), NotificationManager.IMPORTANCE_HIGH);
            canalToque.setSound(Uri.parse(alarme.getToque()), Notification.AUDIO_ATTRIBUTES_DEFAULT);
            notificationManager.createNotificationChannel(canalToque);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, canal)
                .setSmallIcon(R.drawable.ic_notificacao)
                .setContentTitle(alarme.getRemedio().getNome())
                .setContentText(alarme.getRemedio().getDosagem())
                .setSound(Uri.parse(alarme.getToque()))
                .setAutoCancel(true);

        if (alarme.getPessoa() != null) {
            builder.setSubText(alarme.getPessoa().getNome());
        }

        // Using the alarm id as notification id replaces an earlier notification of the same alarm
        // rather than stacking another.
        notificationManager.notify(alarme.getId(), builder.build());
    }
}
