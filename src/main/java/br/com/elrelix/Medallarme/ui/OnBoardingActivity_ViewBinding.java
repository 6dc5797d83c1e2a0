/*
 * Fills OnBoardingActivity's resource fields at construction: a theme-resolved primary color and
 * the title and description texts for two steps and a final "ready" step. There are no views or
 * listeners, so unbind only forgets the activity.
 */
package br.com.elrelix.Medallarme.ui;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import br.com.elrelix.Medallarme.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OnBoardingActivity_ViewBinding<T extends OnBoardingActivity> implements Unbinder {
  protected T target;

  @Deprecated
  @UiThread
  public OnBoardingActivity_ViewBinding(T target, View source) {
    // Kept for callers that pass a view; it just forwards the view's context to the main
    // constructor.
    this(target, source.getContext());
  }

  @UiThread
  public OnBoardingActivity_ViewBinding(T target, Context context) {
    this.target = target;

    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // The color is resolved with the context's theme, so a themed color resource gets the value
    // for the current theme.
    target.mColorPrimary = Utils.getColor(res, theme, R.color.colorPrimary);
    target.mTituloPasso1 = res.getString(R.string.texto_onboarding_passo_1_titulo);
    target.mDescricaoPasso1 = res.getString(R.string.texto_onboarding_passo_1_descricao);
    target.mTituloPasso2 = res.getString(R.string.texto_onboarding_passo_2_titulo);
    target.mDescricaoPasso2 = res.getString(R.string.texto_onboarding_passo_2_descricao);
    target.mTituloPassoPronto = res.getString(R.string.texto_onboarding_passo_pronto_titulo);
    target.mDescricaoPassoPronto = res.getString(R.string.texto_onboarding_passo_pronto_descricao);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling target makes a repeated unbind throw from the check above.
    this.target = null;
  }
}
