/*
 * Passes the context to ComumItemDecoration and adds no behaviour of its own.
 */
package br.com.elrelix.Medallarme.dividers;

import android.content.Context;

public class AlarmeItemDecoration extends ComumItemDecoration {

    public AlarmeItemDecoration(Context context) {
        super(context);
    }
}
