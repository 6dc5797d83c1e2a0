package br.com.elrelix.Medallarme.listeners;

import android.content.DialogInterface;

import br.com.elrelix.Medallarme.ui.NovoAlarmeActivity;

/**
 * Guarda o intervalo escolhido no remedio (o item 0 vale 1 hora) e mostra o seu texto.
 */
public class HandleSingleIntervaloOnClickListener implements DialogInterface.OnClickListener {

    private final NovoAlarmeActivity mActivity;

    public HandleSingleIntervaloOnClickListener(NovoAlarmeActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mActivity.getAlarme().getRemedio().setIntervaloDeHoras(which + 1);
        mActivity.getIntervalorDeHorasEditText().setText(mActivity.getIntervalosHoras()[which]);
    }
}
