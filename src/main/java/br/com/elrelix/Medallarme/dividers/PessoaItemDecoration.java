/*
 * Passes the context to ComumItemDecoration and adds no behaviour of its own.
 */
package br.com.elrelix.Medallarme.dividers;

import android.content.Context;

public class PessoaItemDecoration extends ComumItemDecoration {

    public PessoaItemDecoration(Context context) {
        super(context);
    }
}
