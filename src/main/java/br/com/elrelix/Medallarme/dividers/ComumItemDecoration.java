package br.com.elrelix.Medallarme.dividers;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * Divisor vertical padrao entre os itens das listas.
 */
public class ComumItemDecoration extends DividerItemDecoration {

    public ComumItemDecoration(Context context) {
        super(context, VERTICAL);
    }
}
