/*
 * Connects AtivoFragment's annotated fields to its layout and resources. After the base binding
 * sets the shared color, the constructor looks up the list, the empty-message text and the banner
 * view in the given root view. It also reads the search hint and permission message strings.
 * unbind clears the view fields after the base unbind, and a second call throws
 * IllegalStateException.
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

public class AtivoFragment_ViewBinding<T extends AtivoFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public AtivoFragment_ViewBinding(T target, View source) {
    super(target, source.getContext());

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in its message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerAlarmesAtivos, "field 'mRecyclerView'", RecyclerView.class);
    target.mNenhumAlarmeAtivoTextView = Utils.findRequiredViewAsType(source, R.id.nenhumAlarmeAtivoTextView, "field 'mNenhumAlarmeAtivoTextView'", TextView.class);
    target.mAtivoAdView = Utils.findRequiredViewAsType(source, R.id.ativoAdView, "field 'mAtivoAdView'", AdView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.mHintPesquisarRemedio = res.getString(R.string.hint_pesquisar_remedio);
    target.mMensagemPermissao = res.getString(R.string.msg_permissao_necessaria);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    super.unbind();
    // The strings stay in place; only the view references are cleared.
    target.mRecyclerView = null;
    target.mNenhumAlarmeAtivoTextView = null;
    target.mAtivoAdView = null;

  }
}
