/*
 * Binds PessoasFragment's recycler, empty-state text and ad banner, plus three resource strings,
 * on top of the base binding. unbind() releases the three view references after the base unbind.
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

public class PessoasFragment_ViewBinding<T extends PessoasFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public PessoasFragment_ViewBinding(T target, View source) {
    super(target, source.getContext());

    // Every lookup is required, so binding throws if the layout lacks one of these ids or holds a
    // view of another type there.
    target.mRecyclerPessoas = Utils.findRequiredViewAsType(source, R.id.recyclerPessoas, "field 'mRecyclerPessoas'", RecyclerView.class);
    target.mNenhumPessoaTextView = Utils.findRequiredViewAsType(source, R.id.nenhumPessoaTextView, "field 'mNenhumPessoaTextView'", TextView.class);
    target.mPessoasAdView = Utils.findRequiredViewAsType(source, R.id.pessoasAdView, "field 'mPessoasAdView'", AdView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();

    // Strings are read once at bind time, and unbind() leaves them in place.
    target.mMensagemSucessoInsertPessoa = res.getString(R.string.msg_sucesso_insert_pessoa);
    target.mMensagemErroInsertPessoa = res.getString(R.string.msg_erro_insert_pessoa);
    target.mHintPesquisarPessoa = res.getString(R.string.hint_pesquisar_pessoa);
  }

  @Override
  public void unbind() {
    // Captured before super.unbind() so the view fields can still be cleared after it.
    T target = this.target;

    super.unbind();

    target.mRecyclerPessoas = null;
    target.mNenhumPessoaTextView = null;
    target.mPessoasAdView = null;
  }
}
