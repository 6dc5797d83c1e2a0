/*
 * Binds the text-and-icon color resource onto any BaseFragment and clears the target reference on
 * unbind; subclasses chain through the Context constructor and must call super.unbind.
 */
package br.com.elrelix.Medallarme.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import br.com.elrelix.Medallarme.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BaseFragment_ViewBinding<T extends BaseFragment> implements Unbinder {
  protected T target;

  /** @deprecated Use {@link #BaseFragment_ViewBinding(T, Context)}. */
  @Deprecated
  @UiThread
  public BaseFragment_ViewBinding(T target, View source) {
    // Delegates with the view's context, so both constructors bind the same way.
    this(target, source.getContext());
  }

  @UiThread
  public BaseFragment_ViewBinding(T target, Context context) {
    this.target = target;

    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.mColorTextIcons = Utils.getColor(res, theme, R.color.colorTextIcons);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing target makes any later unbind throw, which is how a repeated unbind is detected.
    this.target = null;
  }
}
