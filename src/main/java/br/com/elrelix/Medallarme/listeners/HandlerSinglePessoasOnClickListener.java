/*
 * Handles a tap in a single-choice dialog of people: the tapped index picks the Pessoa from the
 * activity's list, which becomes the alarm's person and fills the name field.
 */
package br.com.elrelix.Medallarme.listeners;

import android.content.DialogInterface;

import br.com.elrelix.Medallarme.domain.Pessoa;
import br.com.elrelix.Medallarme.ui.NovoAlarmeActivity;

/**
 * Associa ao alarme a pessoa escolhida e mostra o seu nome.
 */
public class HandlerSinglePessoasOnClickListener implements DialogInterface.OnClickListener {

    private final NovoAlarmeActivity mActivity;

    public HandlerSinglePessoasOnClickListener(NovoAlarmeActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which must index the same list the dialog shows.
        Pessoa pessoa = mActivity.getPessoas().get(which);
        mActivity.getAlarme().setPessoa(pessoa);
        mActivity.getNomePessoaEditText().setText(pessoa.getNome());
    }
}
