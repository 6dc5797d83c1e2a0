/*
 * Fills DeleteAlarmeDialogFragment's title, message and button string fields from the given
 * context's resources, and drops the target on unbind; it binds no views. A second unbind throws
 * IllegalStateException because target is already null.
 */
package br.com.elrelix.Medallarme.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import br.com.elrelix.Medallarme.R;

import butterknife.Unbinder;

public class DeleteAlarmeDialogFragment_ViewBinding<T extends DeleteAlarmeDialogFragment> implements Unbinder {
  protected T target;

  /** @deprecated Use {@link #DeleteAlarmeDialogFragment_ViewBinding(T, Context)}. */
  @Deprecated
  @UiThread
  public DeleteAlarmeDialogFragment_ViewBinding(T target, View source) {
    // The view is used only for its context.
    this(target, source.getContext());
  }

  @UiThread
  public DeleteAlarmeDialogFragment_ViewBinding(T target, Context context) {
    // Kept so that unbind can detect a repeated call.
    this.target = target;

    Resources res = context.getResources();
    // Each string is read from the context's resources at construction time.
    target.mTitulo = res.getString(R.string.texto_dialogo_delete_alarme_titulo);
    target.mMensagem = res.getString(R.string.texto_dialogo_delete_alarme_mensagem);
    target.mTextoBotaoDeletar = res.getString(R.string.texto_btn_deletar);
    target.mTextoBotaoCancelar = res.getString(R.string.texto_btn_cancelar);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;
  }
}
