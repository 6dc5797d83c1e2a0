/*
 * Resource binder for AppodealManager: its constructor copies the Appodeal app key string into the
 * target, and unbind only drops the target reference. The View constructor takes the Context from
 * the view and delegates.
 */
package br.com.elrelix.Medallarme.domain.ads;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import br.com.elrelix.Medallarme.R;

import butterknife.Unbinder;

public class AppodealManager_ViewBinding<T extends AppodealManager> implements Unbinder {
  protected T target;

  @Deprecated
  @UiThread
  public AppodealManager_ViewBinding(T target, View source) {
    this(target, source.getContext());
  }

  @UiThread
  public AppodealManager_ViewBinding(T target, Context context) {
    this.target = target;

    Resources res = context.getResources();
    target.appKey = res.getString(R.string.appodeal_key);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;
  }
}
