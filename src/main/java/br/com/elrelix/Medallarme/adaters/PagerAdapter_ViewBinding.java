/*
 * Reads a PagerAdapter's three tab labels and its unavailable-tab message from the Context's
 * resources into its fields. The View constructor just forwards to the Context one. unbind only
 * drops the adapter reference, so the strings stay set, and a second call throws
 * IllegalStateException.
 */
package br.com.elrelix.Medallarme.adaters;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import br.com.elrelix.Medallarme.R;

import butterknife.Unbinder;

public class PagerAdapter_ViewBinding<T extends PagerAdapter> implements Unbinder {
  protected T target;

  @Deprecated
  @UiThread
  public PagerAdapter_ViewBinding(T target, View source) {
    this(target, source.getContext());
  }

  @UiThread
  public PagerAdapter_ViewBinding(T target, Context context) {
    this.target = target;

    Resources res = context.getResources();
    target.abaAtivo = res.getString(R.string.texto_aba_ativo);
    target.abaInativo = res.getString(R.string.texto_aba_inativo);
    target.abaPessoas = res.getString(R.string.texto_aba_pessoas);
    // This message becomes the text of the IllegalArgumentException that getItem throws for an
    // unknown position.
    target.mensagemTabNaoDisponivel = res.getString(R.string.msg_tab_nao_disponivel);
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target = null;
  }
}
