/*
 * Connects a ResumoNovoAlarmeActivity to its inflated layout. The constructor assigns each
 * annotated view field from the source view, wires the confirm button to handlerClickConfirmar,
 * and copies string, color, dimension and array resources into the target's fields. unbind clears
 * the view fields and the click listener and drops the target, and a second call throws.
 */
package br.com.elrelix.Medallarme.ui;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.elrelix.Medallarme.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ResumoNovoAlarmeActivity_ViewBinding<T extends ResumoNovoAlarmeActivity> implements Unbinder {
  /**
   * The target stays non-null only while bound; unbind sets it to null to mark the bindings as
   * cleared.
   */
  protected T target;

  /**
   * Holds the confirm button so unbind can detach its click listener.
   */
  private View view2131558582;

  @UiThread
  public ResumoNovoAlarmeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing view or one of the wrong type makes the binding throw,
    // with the quoted field name in the message.
    target.mNomeRemedioTextView = Utils.findRequiredViewAsType(source, R.id.nomeRemedioTextView, "field 'mNomeRemedioTextView'", TextView.class);
    target.mcontainerPessoaLinearLayout = Utils.findRequiredViewAsType(source, R.id.containerPessoaLinearLayout, "field 'mcontainerPessoaLinearLayout'", LinearLayout.class);
    target.mNomePessoaTextView = Utils.findRequiredViewAsType(source, R.id.nomePessoaTextView, "field 'mNomePessoaTextView'", TextView.class);
    target.mDataInicioTextView = Utils.findRequiredViewAsType(source, R.id.dataInicioTextView, "field 'mDataInicioTextView'", TextView.class);
    target.mDataFimTextView = Utils.findRequiredViewAsType(source, R.id.dataFimTextView, "field 'mDataFimTextView'", TextView.class);
    target.mHoraPrimeiroAlarmeTextView = Utils.findRequiredViewAsType(source, R.id.horaPrimeiroAlarmeTextView, "field 'mHoraPrimeiroAlarmeTextView'", TextView.class);
    target.mDosagemTextView = Utils.findRequiredViewAsType(source, R.id.dosagemTextView, "field 'mDosagemTextView'", TextView.class);
    target.mIntervalorDeHorasTextView = Utils.findRequiredViewAsType(source, R.id.intervalorDeHorasTextView, "field 'mIntervalorDeHorasTextView'", TextView.class);
    target.mToqueTextView = Utils.findRequiredViewAsType(source, R.id.toqueTextView, "field 'mToqueTextView'", TextView.class);
    target.mObservacaoTextView = Utils.findRequiredViewAsType(source, R.id.observacaoTextView, "field 'mObservacaoTextView'", TextView.class);
    // The button is looked up once and then serves both the mBtnConfirmar field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btnConfirmar, "field 'mBtnConfirmar' and method 'handlerClickConfirmar'");
    target.mBtnConfirmar = Utils.castView(view, R.id.btnConfirmar, "field 'mBtnConfirmar'", Button.class);
    view2131558582 = view;
    // The debouncing listener drops rapid repeated clicks, so one tap does not run
    // handlerClickConfirmar twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handlerClickConfirmar(p0);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // The theme is passed so the color lookup can resolve theme-dependent color resources.
    Resources.Theme theme = context.getTheme();
    target.intervalosHoras = res.getStringArray(R.array.intervalo_horas_descricao);
    target.mColorTextIcons = Utils.getColor(res, theme, R.color.colorTextIcons);
    target.marginPadrao = res.getDimensionPixelSize(R.dimen.margin_padrao);
    target.mensagemIntervalorDeHoras = res.getString(R.string.resumo_intervalo_horas);
    target.mensagemObservacaoPadrao = res.getString(R.string.texto_default_observacao);
    target.mensagemDeErroDeleteAlarme = res.getString(R.string.msg_erro_delete_alarme);
    target.mMensagemAlarmesIguais = res.getString(R.string.msg_alarmes_iguais);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the view fields are cleared; the resource strings, color, dimension and array stay on
    // the target.
    target.mNomeRemedioTextView = null;
    target.mcontainerPessoaLinearLayout = null;
    target.mNomePessoaTextView = null;
    target.mDataInicioTextView = null;
    target.mDataFimTextView = null;
    target.mHoraPrimeiroAlarmeTextView = null;
    target.mDosagemTextView = null;
    target.mIntervalorDeHorasTextView = null;
    target.mToqueTextView = null;
    target.mObservacaoTextView = null;
    target.mBtnConfirmar = null;

    // Removing the listener releases the button's reference to the anonymous listener, which in
    // turn references the target.
    view2131558582.setOnClickListener(null);
    view2131558582 = null;

    this.target = null;
  }
}
