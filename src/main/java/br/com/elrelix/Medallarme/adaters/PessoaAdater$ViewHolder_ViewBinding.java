/*
 * Connects a PessoaAdater.ViewHolder to its name text view: the constructor looks it up in the
 * item view, and unbind clears it.
 */
package br.com.elrelix.Medallarme.adaters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import br.com.elrelix.Medallarme.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Fills the holder's name view from its item layout and clears it again on unbind.
 */
public class PessoaAdater$ViewHolder_ViewBinding<T extends PessoaAdater.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PessoaAdater$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is absent or is not a TextView.
    target.nomePessoaTextView = Utils.findRequiredViewAsType(source, R.id.nomePessoaItemTextView, "field 'nomePessoaTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end, so a second unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nomePessoaTextView = null;

    this.target = null;
  }
}
