package br.com.elrelix.Medallarme.listeners;

import android.content.DialogInterface;

/**
 * Fecha o dialogo; a escolha ja foi guardada ao tocar no item.
 */
public class HandleOkIntervaloOnClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
