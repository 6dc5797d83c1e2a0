/*
 * Loads everything AlarmeAdapter formats and colors rows with from a Context's resources and
 * theme: the interval array, two colors and four format strings. The View constructor only
 * forwards that view's context. Unlike the view-holder binding, unbind leaves these fields set and
 * only drops the adapter reference. It throws if it is called a second time.
 */
package br.com.elrelix.Medallarme.adaters;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import br.com.elrelix.Medallarme.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AlarmeAdapter_ViewBinding<T extends AlarmeAdapter> implements Unbinder {
  protected T target;

  @Deprecated
  @UiThread
  public AlarmeAdapter_ViewBinding(T target, View source) {
    // Uses the context of the given view, so the resources come from whatever context inflated it.
    this(target, source.getContext());
  }

  @UiThread
  public AlarmeAdapter_ViewBinding(T target, Context context) {
    this.target = target;

    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.intervalosHoras = res.getStringArray(R.array.intervalo_horas_descricao);
    // Colors are resolved through both the resources and the theme, so a theme-dependent color
    // reference follows the context's theme.
    target.colorInativo = Utils.getColor(res, theme, R.color.colorAlarmeInativo);
    target.colorPrimaryText = Utils.getColor(res, theme, R.color.colorPrimaryText);
    target.descricaoPessoa = res.getString(R.string.item_ativo_descricao_pessoa);
    target.descricaoHoras = res.getString(R.string.item_ativo_descricao_horas);
    target.descricaoRemedio = res.getString(R.string.item_ativo_descricao_remedio);
    target.descricaoPessoaPadrao = res.getString(R.string.item_ativo_descricao_pessoa_padrao);
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the adapter reference is released here; the strings, array and colors stay on the
    // adapter.
    target = null;
  }
}
