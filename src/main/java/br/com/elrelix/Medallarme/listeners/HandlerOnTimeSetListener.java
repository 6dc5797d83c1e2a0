/*
 * Writes a time picked in a TimePickerDialog into the given EditText, formatted with the screen's
 * time pattern.
 */
package br.com.elrelix.Medallarme.listeners;

import android.app.TimePickerDialog;
import android.widget.EditText;
import android.widget.TimePicker;

import br.com.elrelix.Medallarme.ui.BaseActivity;

import java.util.Calendar;

/**
 * Escreve a hora escolhida na caixa de texto, no formato de hora da tela.
 */
public class HandlerOnTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    private final EditText mEditText;

    public HandlerOnTimeSetListener(EditText editText) {
        mEditText = editText;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Starts from now so only hour and minute change; the date part is dropped by the HH:mm
        // format.
        Calendar calendario = Calendar.getInstance();
        calendario.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendario.set(Calendar.MINUTE, minute);

        // The EditText must belong to a BaseActivity context, or this cast throws
        // ClassCastException.
        BaseActivity activity = (BaseActivity) mEditText.getContext();
        mEditText.setText(activity.getTimeFormat().format(calendario.getTime()));
    }
}
