/*
 * Resource binder for AdMobManager: its constructor copies the interstitial unit id string into
 * the target, and unbind only drops the target reference. The View constructor takes the Context
 * from the view and delegates.
 */
package br.com.elrelix.Medallarme.domain.ads;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import br.com.elrelix.Medallarme.R;

import butterknife.Unbinder;

public class AdMobManager_ViewBinding<T extends AdMobManager> implements Unbinder {
  protected T target;

  @Deprecated
  @UiThread
  public AdMobManager_ViewBinding(T target, View source) {
    this(target, source.getContext());
  }

  @UiThread
  public AdMobManager_ViewBinding(T target, Context context) {
    this.target = target;

    Resources res = context.getResources();
    target.mInterstitialAdUnitId = res.getString(R.string.interstial_ad_unit_id);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;
  }
}
