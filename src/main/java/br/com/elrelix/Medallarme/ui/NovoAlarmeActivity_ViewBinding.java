/*
 * Wires NovoAlarmeActivity's form to its layout. The constructor looks up every required field
 * view, casts it to its declared type and attaches debounced click listeners that forward to the
 * activity's handler methods. It also preloads the dialog titles, button labels, error messages
 * and interval descriptions from resources into the activity's fields. Each clickable view is kept
 * in its own field so unbind can later detach those listeners and null every view field on the
 * activity, breaking the links between the view tree and the activity. The constructor runs once
 * on the UI thread, and unbind may be called only once afterward.
 */
package br.com.elrelix.Medallarme.ui;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import br.com.elrelix.Medallarme.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NovoAlarmeActivity_ViewBinding<T extends NovoAlarmeActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * Each of the eight view fields holds a clickable view only so unbind can remove its listener;
   * they are not read otherwise.
   */
  private View view2131558562;

  private View view2131558563;

  private View view2131558564;

  private View view2131558565;

  private View view2131558567;

  private View view2131558568;

  private View view2131558571;

  private View view2131558570;

  @UiThread
  public NovoAlarmeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // class, naming the field in the message, so a layout mismatch fails at bind time rather than
    // as a later NullPointerException.
    target.mNomeRemedioEditText = Utils.findRequiredViewAsType(source, R.id.nomeRemedioEditText, "field 'mNomeRemedioEditText'", EditText.class);
    target.mNomePessoaTextInputLayout = Utils.findRequiredViewAsType(source, R.id.nomePessoaTextInputLayout, "field 'mNomePessoaTextInputLayout'", TextInputLayout.class);
    // Views that have both a field and a click handler are found untyped first, so the same
    // instance can be cast for the field, stored for unbind, and given the listener.
    view = Utils.findRequiredView(source, R.id.pessoaEditText, "field 'mNomePessoaEditText' and method 'handlerClickNomePessoa'");
    target.mNomePessoaEditText = Utils.castView(view, R.id.pessoaEditText, "field 'mNomePessoaEditText'", EditText.class);
    view2131558562 = view;
    // The debouncing listener ignores further clicks until the main thread has run its reset, so a
    // quick double tap opens the person picker once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This handler takes no View argument, unlike the other click handlers below, which
        // receive the clicked view.
        target.handlerClickNomePessoa();
      }
    });
    view = Utils.findRequiredView(source, R.id.dataInicioEditText, "field 'mDataInicioEditText' and method 'handlerClickDataInicio'");
    target.mDataInicioEditText = Utils.castView(view, R.id.dataInicioEditText, "field 'mDataInicioEditText'", EditText.class);
    view2131558563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handlerClickDataInicio(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dataFimEditText, "field 'mDataFimEditText' and method 'handlerClickDataFim'");
    target.mDataFimEditText = Utils.castView(view, R.id.dataFimEditText, "field 'mDataFimEditText'", EditText.class);
    view2131558564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handlerClickDataFim(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.horaPrimeiroAlarmeEditText, "field 'mHoraPrimeiroAlarmeEditText' and method 'handlerClickHoraPrimeiroAlarme'");
    target.mHoraPrimeiroAlarmeEditText = Utils.castView(view, R.id.horaPrimeiroAlarmeEditText, "field 'mHoraPrimeiroAlarmeEditText'", EditText.class);
    view2131558565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handlerClickHoraPrimeiroAlarme(p0);
      }
    });
    target.mDosagemEditText = Utils.findRequiredViewAsType(source, R.id.dosagemEditText, "field 'mDosagemEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.intervalorDeHorasEditText, "field 'mIntervalorDeHorasEditText' and method 'handlerClickIntervalorDeHoras'");
    target.mIntervalorDeHorasEditText = Utils.castView(view, R.id.intervalorDeHorasEditText, "field 'mIntervalorDeHorasEditText'", EditText.class);
    view2131558567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handlerClickIntervalorDeHoras(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toqueEditText, "field 'mToqueEditText' and method 'handlerClickToque'");
    target.mToqueEditText = Utils.castView(view, R.id.toqueEditText, "field 'mToqueEditText'", EditText.class);
    view2131558568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handlerClickToque(p0);
      }
    });
    target.mObservacaoEditText = Utils.findRequiredViewAsType(source, R.id.observacaoEditText, "field 'mObservacaoEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnProximo, "field 'mBotaoProximo' and method 'handlerClickProximoPasso'");
    target.mBotaoProximo = Utils.castView(view, R.id.btnProximo, "field 'mBotaoProximo'", Button.class);
    view2131558571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handlerClickProximoPasso(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEditar, "field 'mBotaoEditar' and method 'handlerClickEditar'");
    target.mBotaoEditar = Utils.castView(view, R.id.btnEditar, "field 'mBotaoEditar'", Button.class);
    view2131558570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handlerClickEditar(p0);
      }
    });

    // Strings are read once here from the source view's resources, so they follow the
    // configuration active at bind time; mIntervalosHoras receives the whole interval description
    // array.
    Resources res = source.getResources();
    target.mIntervalosHoras = res.getStringArray(R.array.intervalo_horas_descricao);
    target.mTituloSelecioneUmToque = res.getString(R.string.texto_dialogo_selecione_toque);
    target.mTituloIntervalorDeHoras = res.getString(R.string.texto_dialogo_selecione_intervalo_horas);
    target.mTextoBotaoCancelar = res.getString(R.string.texto_btn_cancelar);
    target.mTextoBotaoOk = res.getString(R.string.texto_btn_ok);
    target.mTituloHoraPrimeiroAlarme = res.getString(R.string.texto_dialogo_selecione_uma_hora);
    target.mTituloPessoa = res.getString(R.string.texto_dialogo_selecione_pessoa);
    target.mMensagemAlertaPrimeiroDataInicio = res.getString(R.string.msg_alert_primeiro_preencher_data_inicio);
    target.mMensagemErroDataFormatoInvalido = res.getString(R.string.msg_form_data_formato_invalido);
    target.mMensagemErroDataFimMaiorQueInicio = res.getString(R.string.msg_form_data_fim_maior_data_inicio);
    target.mMEnsagemErroProximoAlarme = res.getString(R.string.msg_erro_proximo_alarme);
    target.mTituloParaEditar = res.getString(R.string.tela_editar_alarme);
    target.mMensagemAlarmesIguais = res.getString(R.string.msg_alarmes_iguais);
    target.mMensagemIntervaloDeHoras = res.getString(R.string.msg_remedio_intervalo_horas);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: the first call leaves target null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the activity's view fields lets the old view tree be collected even while the
    // activity object lives on.
    target.mNomeRemedioEditText = null;
    target.mNomePessoaTextInputLayout = null;
    target.mNomePessoaEditText = null;
    target.mDataInicioEditText = null;
    target.mDataFimEditText = null;
    target.mHoraPrimeiroAlarmeEditText = null;
    target.mDosagemEditText = null;
    target.mIntervalorDeHorasEditText = null;
    target.mToqueEditText = null;
    target.mObservacaoEditText = null;
    target.mBotaoProximo = null;
    target.mBotaoEditar = null;

    // Removing each listener matters because the listeners capture target; leaving them in place
    // would keep the activity reachable from the views.
    view2131558562.setOnClickListener(null);
    view2131558562 = null;
    view2131558563.setOnClickListener(null);
    view2131558563 = null;
    view2131558564.setOnClickListener(null);
    view2131558564 = null;
    view2131558565.setOnClickListener(null);
    view2131558565 = null;
    view2131558567.setOnClickListener(null);
    view2131558567 = null;
    view2131558568.setOnClickListener(null);
    view2131558568 = null;
    view2131558571.setOnClickListener(null);
    view2131558571 = null;
    view2131558570.setOnClickListener(null);
    view2131558570 = null;

    // Cleared last, after all the field and listener work that needs target.
    this.target = null;
  }
}
