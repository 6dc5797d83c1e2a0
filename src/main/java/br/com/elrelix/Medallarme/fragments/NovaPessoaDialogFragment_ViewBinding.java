/*
 * Binds the name EditText and the dialog title string into NovaPessoaDialogFragment. unbind()
 * clears the view reference and then detaches from the target.
 */
package br.com.elrelix.Medallarme.fragments;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import br.com.elrelix.Medallarme.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NovaPessoaDialogFragment_ViewBinding<T extends NovaPessoaDialogFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NovaPessoaDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mNomeEditText = Utils.findRequiredViewAsType(source, R.id.nomeEditText, "field 'mNomeEditText'", EditText.class);
    Resources res = source.getResources();

    // Read once at bind time; unbind() leaves the title string in place.
    target.mTituloDialogo = res.getString(R.string.tela_dialogo_nova_pessoa);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() throws here, because the first one sets target to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNomeEditText = null;

    this.target = null;
  }
}
