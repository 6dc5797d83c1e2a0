/*
 * Shows a read-only summary of one alarm and, for a new alarm, saves it. The alarm comes either as
 * a parcelable in the intent (new) or is loaded through a CursorLoader from a content URI
 * (stored). configurarCampos fills the views from mAlarme. It is called directly for a new alarm,
 * and from onLoadFinished for a stored one. Confirming inserts the medicine row, then the alarm
 * row using the medicine's new id, then schedules the alarm and returns to MainActivity. For
 * stored alarms the options menu offers edit and delete, and delete goes through a dialog that
 * calls back deletar.
 */
package br.com.elrelix.Medallarme.ui;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import br.com.elrelix.Medallarme.R;
import br.com.elrelix.Medallarme.data.description.DatabaseDescription;
import br.com.elrelix.Medallarme.domain.Alarme;
import br.com.elrelix.Medallarme.domain.Pessoa;
import br.com.elrelix.Medallarme.domain.exceptions.AlarmesIguaisException;
import br.com.elrelix.Medallarme.domain.util.DrawableUtil;
import br.com.elrelix.Medallarme.fragments.DeleteAlarmeDialogFragment;

import butterknife.BindArray;
import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.crash.FirebaseCrash;

import java.text.DateFormat;
import java.util.Date;

public class ResumoNovoAlarmeActivity extends BaseActivity implements
        LoaderManager.LoaderCallbacks<Cursor>, DeleteAlarmeDialogFragment.DeleteAlarmeListener {


  public static final String EXTRA_ALARME_URI = "alarmeUri";

  public static final String EXTRA_ALARME_NOVO = "alarmeNovo";

  private static final int ALARME_LOADER = 0;

  @BindView(R.id.nomeRemedioTextView)
  protected TextView mNomeRemedioTextView;

  @BindView(R.id.containerPessoaLinearLayout)
  protected LinearLayout mcontainerPessoaLinearLayout;

  @BindView(R.id.nomePessoaTextView)
  protected TextView mNomePessoaTextView;

  @BindView(R.id.dataInicioTextView)
  protected TextView mDataInicioTextView;

  @BindView(R.id.dataFimTextView)
  protected TextView mDataFimTextView;

  @BindView(R.id.horaPrimeiroAlarmeTextView)
  protected TextView mHoraPrimeiroAlarmeTextView;

  @BindView(R.id.dosagemTextView)
  protected TextView mDosagemTextView;

  @BindColor(R.color.colorTextIcons)
  protected int mColorTextIcons;

  @BindArray(R.array.intervalo_horas_descricao)
  protected String[] intervalosHoras;

  @BindDimen(R.dimen.margin_padrao)
  protected int marginPadrao;

  @BindView(R.id.intervalorDeHorasTextView)
  protected TextView mIntervalorDeHorasTextView;

  @BindView(R.id.toqueTextView)
  protected TextView mToqueTextView;

  @BindView(R.id.observacaoTextView)
  protected TextView mObservacaoTextView;

  @BindView(R.id.btnConfirmar)
  protected Button mBtnConfirmar;

  @BindString(R.string.resumo_intervalo_horas)
  protected String mensagemIntervalorDeHoras;

  @BindString(R.string.texto_default_observacao)
  protected String mensagemObservacaoPadrao;

  @BindString(R.string.msg_erro_delete_alarme)
  protected String mensagemDeErroDeleteAlarme;

  @BindString(R.string.msg_alarmes_iguais)
  protected String mMensagemAlarmesIguais;

  /**
   * Alarm being shown. It is null until the intent or the loader supplies it, and IsNovoAlarme,
   * the menu and every save or delete path read it.
   */
  private Alarme mAlarme;

  /**
   * Set by salvarRemedio and read by salvarAlarme to get the foreign key for the new alarm row.
   */
  private Uri mRemedioUri;

  /**
   * Only set for stored alarms; deletar uses it to remove the alarm row.
   */
  private Uri mAlarmeUri;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_resumo_novo_alarme);
    // Binding must happen after setContentView so the annotated fields find views in the inflated
    // layout.
    ButterKnife.bind(this);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    final Intent intentTelaPassada = getIntent();
    handlerIntent(intentTelaPassada);
  }

  /**
   * Processa e verifica a Intent, caso seja um alarme ja existente
   * deve buscar no banco, e inciar o Loader, caso seja um novo alarme
   * deve buscar na intent e configurar os campos
   */
  private void handlerIntent(final Intent intentTelaPassada) {
    // If the intent has neither extra, mAlarme stays null and the views keep their layout
    // defaults.
    if (intentTelaPassada != null) {
      if (intentTelaPassada.hasExtra(EXTRA_ALARME_URI)) {
        mAlarmeUri = intentTelaPassada.getParcelableExtra(EXTRA_ALARME_URI);
        // Loading is asynchronous, so mAlarme is still null until onLoadFinished. In that window
        // IsNovoAlarme returns false and the edit/delete menu is already inflated.
        getSupportLoaderManager().initLoader(ALARME_LOADER, null, this);
      } else if (intentTelaPassada.hasExtra(EXTRA_ALARME_NOVO)) {
        mAlarme = intentTelaPassada.getParcelableExtra(EXTRA_ALARME_NOVO);
        configurarCampos();
      }
    }
  }

  /**
   * Configurar os campos com os dados do alarme
   */
  private void configurarCampos() {
    final String nomeRemedio = mAlarme.getRemedio().getNome();
    final String dosagemRemedio = mAlarme.getRemedio().getDosagem();
    final DateFormat dateFormat = getDateFormat();
    final DateFormat timeFormat = getTimeFormat();
    final Date dataInicio = new Date(mAlarme.getDataInicio());
    final Date dataFim = new Date(mAlarme.getDataFim());
    final Date primeiroAlarmeDate = new Date(mAlarme.getHoraDoProximo());
    // The stored interval is 1-based while the array is 0-based. For example, an interval of 1
    // shows the first description, so the value must lie between 1 and the array length.
    final String intervaloDeHoras = intervalosHoras[mAlarme
            .getRemedio().getIntervaloDeHoras() - 1];
    final Uri uri = Uri.parse(mAlarme.getToque());
    final Ringtone ringtone = RingtoneManager.getRingtone(this, uri);
    // getRingtone can return null when the URI cannot be resolved, and then the tone label is left
    // empty.
    final String toqueEscolhido = ringtone != null ? ringtone.getTitle(this) : "";
    final String observacao = mAlarme.getObservacao();
    // A null or empty observation shows the default observation text instead.
    final String observacaoTexto = observacao != null && !observacao.isEmpty() ?
            mAlarme.getObservacao() : mensagemObservacaoPadrao;
    Pessoa pessoa = mAlarme.getPessoa();

    mNomeRemedioTextView.setText(nomeRemedio);
    mDataInicioTextView.setText(dateFormat.format(dataInicio));
    mDataFimTextView.setText(dateFormat.format(dataFim));
    mHoraPrimeiroAlarmeTextView.setText(timeFormat.format(primeiroAlarmeDate));
    mDosagemTextView.setText(dosagemRemedio);
    mIntervalorDeHorasTextView.setText(String.format(mensagemIntervalorDeHoras, intervaloDeHoras));
    mToqueTextView.setText(toqueEscolhido);
    mObservacaoTextView.setText(observacaoTexto);

    // INVISIBLE hides the confirm button for stored alarms but keeps its space in the layout.
    if (!IsNovoAlarme()) {
      mBtnConfirmar.setVisibility(View.INVISIBLE);
    }

    // The person row is only ever made visible here, and only when the alarm has a person.
    if(pessoa != null)
    {
      mcontainerPessoaLinearLayout.setVisibility(View.VISIBLE);
      mNomePessoaTextView.setText(pessoa.getNome());
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    boolean resultado;
    // Returning false means no menu is shown for a new alarm. Edit and delete only apply to rows
    // already saved.
    if (!IsNovoAlarme()) {
      getMenuInflater().inflate(R.menu.menu_resumo_detalhes, menu);
      DrawableUtil.forcarCorTextIncons(menu, mColorTextIcons);
      resultado = true;
    } else {
      resultado = false;
    }
    return resultado;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean resultado = true;
    switch (item.getItemId()) {
      case R.id.item_excluir:
        deletarAlarme();
        break;
      case R.id.item_editar:
        editarAlarme();
        break;
      default:
        // Other items, such as the Up arrow enabled in onCreate, are left to the base
        // implementation.
        resultado = super.onOptionsItemSelected(item);
    }
    return resultado;
  }

  /**
   * Abre a modal para realizar a delecao do Alarme
   */
  private void deletarAlarme() {
    DeleteAlarmeDialogFragment deleteAlarmeDialogFragment = DeleteAlarmeDialogFragment.newInstance(mAlarme);
    // With the listener registered, the dialog's confirmation reaches deletar on this activity.
    deleteAlarmeDialogFragment.setDeleteListener(this);
    deleteAlarmeDialogFragment.show(getSupportFragmentManager(), "modal_delete");
  }

  /**
   * Inicia a tela NovoAlarmeActivity e passa o alarme atual.
   */
  private void editarAlarme() {
    // The edit screen is only started from inside the handler passed to carregarInterstialAdMob.
    // It receives the current alarm so it can be edited.
    carregarInterstialAdMob(new ErrorInterstitial() {
      @Override
      public void handler() {
        Intent intentaoEditar = new Intent(ResumoNovoAlarmeActivity.this, NovoAlarmeActivity.class);
        intentaoEditar.putExtra(NovoAlarmeActivity.EXTRA_ALARME, mAlarme);
        startActivity(intentaoEditar);
      }
    });

  }

  /**
   * Realiza a inclusao no banco do Remedio
   */
  private void salvarRemedio() {
    try {

      final ContentValues valuesRemedio = new ContentValues();
      valuesRemedio.put("Nome", mAlarme.getRemedio().getNome());
      valuesRemedio.put("Dosagem", mAlarme.getRemedio().getDosagem());
      valuesRemedio.put("IntervaloDeHoras",
              mAlarme.getRemedio().getIntervaloDeHoras());

      // The returned URI ends with the new medicine id. salvarAlarme parses it, so this insert
      // must run first.
      mRemedioUri = getContentResolver().insert(
              DatabaseDescription.AR002Remedio.CONTENT_URI, valuesRemedio);
    }
    catch (Exception ex)
    {
      FirebaseCrash.report(ex);
      // The exception is rethrown after reporting, so handlerClickConfirmar's generic catch shows
      // its message and the alarm insert is skipped.
      throw ex;
    }
  }

  /**
   * Realiza a inclusao no banco do Alarme
   */
  private void salvarAlarme() {
    try {
      final ContentValues valuesAlarme = new ContentValues();

      valuesAlarme.put("IsAtivo", DatabaseDescription.AR003Alarme.DEFAULT_ATIVO);
      valuesAlarme.put("DataInicio", mAlarme.getDataInicio());
      valuesAlarme.put("DataFim", mAlarme.getDataFim());
      valuesAlarme.put("HoraDoProximo", mAlarme.getHoraDoProximo());
      valuesAlarme.put("Toque", mAlarme.getToque());
      valuesAlarme.put("Observacao", mAlarme.getObservacao());
      // The medicine id is the last path segment of the insert URI; for example, a URI ending in
      // "/12" gives 12.
      valuesAlarme.put("IdRemedio", Integer.parseInt(mRemedioUri.getLastPathSegment()));
      // Without a person, no IdPessoa value is put into the row.
      if(mAlarme.getPessoa() != null) {
        valuesAlarme.put("IdPessoa", mAlarme.getPessoa().getId());
      }

      Uri novoAlarme = getContentResolver().insert(DatabaseDescription.AR003Alarme.CONTENT_URI, valuesAlarme);
      // Giving mAlarme its new row id makes IsNovoAlarme false afterwards, and criar then runs
      // with that id.
      mAlarme.setId(Integer.parseInt(novoAlarme.getLastPathSegment()));
    }
    catch (Exception ex)
    {
      FirebaseCrash.report(ex);
      throw ex;
    }

  }


  /**
   * Click para realizar a confirmacao de criacao da Alarme
   *
   * @param view Botao
   */
  @OnClick(R.id.btnConfirmar)
  public void handlerClickConfirmar(View view) {
    try {

      // The duplicate check runs before any insert, so a conflicting alarm writes nothing to the
      // database.
      if (mAlarme.hasAlarmeIguais(this)) {
        throw new AlarmesIguaisException();
      }
      salvarRemedio();
      salvarAlarme();
      mAlarme.criar(this);
      carregarInterstialAdMob(new ErrorInterstitial() {
        @Override
        public void handler() {
          Intent intencaoMain = new Intent(ResumoNovoAlarmeActivity.this, MainActivity.class);
          // CLEAR_TOP with NEW_TASK returns to MainActivity and removes the activities stacked
          // above it, including this summary.
          intencaoMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
          startActivity(intencaoMain);
        }
      });
    } catch (AlarmesIguaisException ex) {
      FirebaseCrash.report(ex);
      exibirToastParaAlarmesIguais();
    } catch (Exception ex) {
      FirebaseCrash.report(ex);
      // Any other failure, including one rethrown by the save methods, is shown with the
      // exception's own message.
      Toast.makeText(this, ex.getMessage(), Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * @return Verdadeiro caso seja um novo alarme.
   */
  private boolean IsNovoAlarme() {
    // An id of 0 marks an alarm that has not been inserted yet, while a null alarm counts as not
    // new.
    return mAlarme != null && mAlarme.getId() == 0;
  }

  @Override
  public Loader<Cursor> onCreateLoader(int id, Bundle args) {
    CursorLoader loader = null;

    switch (id) {
      case ALARME_LOADER:
        // Passing null for the projection, selection and sort asks for all columns of the single
        // alarm URI.
        loader = new CursorLoader(this, mAlarmeUri, null, null, null, null);
        break;
    }
    return loader;
  }

  @Override
  public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
    // An empty or null cursor leaves mAlarme unchanged and the views unfilled.
    if (data != null && data.moveToFirst()) {
      mAlarme = Alarme.createAlarmeFromCursor(data);
      configurarCampos();
    }
  }

  @Override
  public void onLoaderReset(Loader<Cursor> loader) {

  }

  @Override
  public void deletar() {
    // The medicine URI is built from the id of the loaded alarm's medicine. Both rows are deleted
    // before the scheduled alarm is cancelled.
    final Uri remedioUri = DatabaseDescription.AR002Remedio.buildRemedioUri(mAlarme.getRemedio().getId());

    try {
      getContentResolver().delete(remedioUri, null, null);
      getContentResolver().delete(mAlarmeUri, null, null);
      mAlarme.cancelar(this);

      Intent intencaoMain = new Intent(ResumoNovoAlarmeActivity.this, MainActivity.class);
      startActivity(intencaoMain);
    } catch (Exception ex) {
      FirebaseCrash.report(ex);
      // Any failure in the delete sequence reports the error and shows a fixed delete-error
      // message instead of the exception text.
      Toast.makeText(this, mensagemDeErroDeleteAlarme, Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Esse Toast deve aparecer caso exista um alarme que conflite com o que está sendo
   * criado na mesma hora
   */
  private void exibirToastParaAlarmesIguais() {
    Toast.makeText(this, mMensagemAlarmesIguais, Toast.LENGTH_LONG).show();
  }
}
