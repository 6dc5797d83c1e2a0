/*
 * Fills the three TextView fields of an AlarmeAdapter ViewHolder with views looked up by id inside
 * the item view, and nulls them again in unbind. The constructor must run on the UI thread before
 * the holder shows data. unbind works once: a second call finds target null and throws
 * IllegalStateException.
 */
package br.com.elrelix.Medallarme.adaters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import br.com.elrelix.Medallarme.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AlarmeAdapter$ViewHolder_ViewBinding<T extends AlarmeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AlarmeAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a TextView, and the quoted field
    // name is put into that error.
    target.descricaoPessoaTextView = Utils.findRequiredViewAsType(source, R.id.descricaoPessoaTextView, "field 'descricaoPessoaTextView'", TextView.class);
    target.descricaoHorasTextView = Utils.findRequiredViewAsType(source, R.id.descricaoHorasTextView, "field 'descricaoHorasTextView'", TextView.class);
    target.descricaoRemedioTextView = Utils.findRequiredViewAsType(source, R.id.descricaoRemedioTextView, "field 'descricaoRemedioTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.descricaoPessoaTextView = null;
    target.descricaoHorasTextView = null;
    target.descricaoRemedioTextView = null;

    // Clearing target is what the null check above tests, so it marks the binding as used up.
    this.target = null;
  }
}
