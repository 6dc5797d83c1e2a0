package br.com.elrelix.Medallarme.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import br.com.elrelix.Medallarme.ui.NovoAlarmeActivity;

/**
 * Guarda a data final escolhida no calendario da tela e atualiza o seu texto.
 */
public class DataFimHandlerOnDateSetListener implements DatePickerDialog.OnDateSetListener {

    private final NovoAlarmeActivity mActivity;

    public DataFimHandlerOnDateSetListener(NovoAlarmeActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        mActivity.getCalendario().set(year, month, dayOfMonth);
        mActivity.updateTextoDataFim();
    }
}
