/*
 * Binds InativoFragment's views and search hint with ButterKnife. The constructor looks up the
 * recycler, the empty-state text and the ad banner in the inflated layout and reads the hint
 * string, and unbind() releases the three view references.
 */
package br.com.elrelix.Medallarme.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import br.com.elrelix.Medallarme.R;

import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

public class InativoFragment_ViewBinding<T extends InativoFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public InativoFragment_ViewBinding(T target, View source) {
    super(target, source.getContext());

    // Each lookup throws if the id is absent from the layout or the view is of another type, so
    // the layout must contain all three views.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerAlarmesInativos, "field 'mRecyclerView'", RecyclerView.class);
    target.mNenhumAlarmeInativoAtivoTextView = Utils.findRequiredViewAsType(source, R.id.nenhumAlarmeInativoAtivoTextView, "field 'mNenhumAlarmeInativoAtivoTextView'", TextView.class);
    target.mInativoAdView = Utils.findRequiredViewAsType(source, R.id.inativoAdView, "field 'mInativoAdView'", AdView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();

    target.mHintPesquisarRemedio = res.getString(R.string.hint_pesquisar_remedio);
  }

  @Override
  public void unbind() {
    // Kept in a local because super.unbind() runs before the fields below are cleared.
    T target = this.target;

    super.unbind();

    target.mRecyclerView = null;
    target.mNenhumAlarmeInativoAtivoTextView = null;
    target.mInativoAdView = null;
  }
}
