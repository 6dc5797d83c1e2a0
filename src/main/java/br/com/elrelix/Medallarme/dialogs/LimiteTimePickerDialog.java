/*
 * Time picker dialog that keeps the chosen time between an optional minimum and maximum. Whenever
 * the spinner moves outside them, it snaps back to the last accepted time. Limits are set with
 * setMin and setMax after construction, and the starting time counts as the first accepted one.
 */
package br.com.elrelix.Medallarme.dialogs;

import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.TimePicker;

import br.com.elrelix.Medallarme.R;

public class LimiteTimePickerDialog extends TimePickerDialog {

    /**
     * The defaults of -1 and 100 lie outside every hour and minute the picker offers, so a dialog
     * without setMin or setMax rejects no time.
     */
    private int minHora = -1;
    private int minMinuto = -1;
    private int maxHora = 100;
    private int maxMinuto = 100;

    private int atualHora;
    private int atualMinuto;

    public LimiteTimePickerDialog(Context context, OnTimeSetListener callBack, int hourOfDay, int minute, boolean is24HourView) {
        super(context, R.style.AppThemeDateTimePicker, callBack, hourOfDay, minute, is24HourView);
        atualHora = hourOfDay;
        atualMinuto = minute;
    }

    public void setMin(int hora, int minuto) {
        minHora = hora;
        minMinuto = minuto;
    }

    public void setMax(int hora, int minuto) {
        maxHora = hora;
        maxMinuto = minuto;
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        super.onTimeChanged(view, hourOfDay, minute);

        // Example with min 8:30 and max 18:00: 8:15 fails the minute test, 18:05 fails the max
        // minute test, and 12:40 passes.
        boolean timeValido = true;
        if (hourOfDay < minHora) {
            timeValido = false;
        } else if (hourOfDay == minHora) {
            // When min and max share one hour, both minute bounds are checked here, because the
            // max branches below are never reached for that hour.
            if (minute < minMinuto || (hourOfDay == maxHora && minute > maxMinuto)) {
                timeValido = false;
            }
        } else if (hourOfDay > maxHora) {
            timeValido = false;
        } else if (hourOfDay == maxHora) {
            if (minute > maxMinuto) {
                timeValido = false;
            }
        } else {
            timeValido = true;
        }

        // Outside the limits, go back to the last valid time
        if (timeValido) {
            atualHora = hourOfDay;
            atualMinuto = minute;
        } else {
            updateTime(atualHora, atualMinuto);
        }
    }
}
