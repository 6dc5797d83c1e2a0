/*
 * Collects a medicine alarm (medicine name, dosage, optional person, start and end dates, first
 * alarm time, hour interval, tone and a note) and either starts a new one or edits one passed in
 * EXTRA_ALARME. A button click runs the Saripaar validator. On success, configurarAlarme copies
 * the text fields into mAlarme. New alarms then go to the summary screen. Edits reschedule the
 * alarm, update the medicine and alarm rows through the content resolver and return to the main
 * screen. One Calendar is shared by the date and time pickers, and the person list arrives
 * asynchronously from a CursorLoader.
 */
package br.com.elrelix.Medallarme.ui;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import br.com.elrelix.Medallarme.R;
import br.com.elrelix.Medallarme.data.description.DatabaseDescription;
import br.com.elrelix.Medallarme.domain.Alarme;
import br.com.elrelix.Medallarme.domain.Pessoa;
import br.com.elrelix.Medallarme.domain.Remedio;
import br.com.elrelix.Medallarme.domain.ads.AdMobManager;
import br.com.elrelix.Medallarme.domain.ads.interfaces.AdMobControl;
import br.com.elrelix.Medallarme.domain.exceptions.AlarmesIguaisException;
import br.com.elrelix.Medallarme.domain.exceptions.ProximoAlarmeException;
import br.com.elrelix.Medallarme.domain.util.CalendarioUtil;
import br.com.elrelix.Medallarme.listeners.DataFimHandlerOnDateSetListener;
import br.com.elrelix.Medallarme.listeners.DataInicioHandlerOnDateSetListener;
import br.com.elrelix.Medallarme.listeners.HandleOkIntervaloOnClickListener;
import br.com.elrelix.Medallarme.listeners.HandleSingleIntervaloOnClickListener;
import br.com.elrelix.Medallarme.listeners.HandlerOnTimeSetListener;
import br.com.elrelix.Medallarme.listeners.HandlerSinglePessoasOnClickListener;

import butterknife.BindArray;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.crash.FirebaseCrash;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Length;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Atividade responsável pela inserção dos dados do Medicamento, Pessoa, do Alarme.
 */
public class NovoAlarmeActivity extends BaseActivity
        implements Validator.ValidationListener,
        LoaderManager.LoaderCallbacks<Cursor>{

    /**
     * Key for the Alarme parcelable in both the launching intent and the saved instance state, so
     * one name serves edit mode and restoring.
     */
    public static final String EXTRA_ALARME = "alarme";

    /**
     * Request code for the ringtone picker; onActivityResult only acts on results carrying this
     * code.
     */
    private static final int REQUEST_CODE_TOQUE = 5;
    /**
     * Loader id for the person list; onCreateLoader only builds a loader for this id.
     */
    private static final int PESSOA_LOADER = 0;
    /**
     * A value of -1, passed as the checked item of the single-choice dialogs so no row starts
     * selected. irParaResumo also uses it as a sentinel for the interval, and
     * getIndicePessoaEmPessoas uses it for a person that was not found.
     */
    private static final int INDICE_INTERVALO_SELECIONADO_PADRAO = -1;

    /**
     * HORA, MINUTO and SEGUNDOS move the end date to 23:59:59, so the chosen end day still counts
     * in full.
     */
    private static final int HORA = 23;
    private static final int MINUTO = 59;
    private static final int SEGUNDOS = 59;
    private AdMobControl mAdmobControl;

    private Alarme mAlarme;
    private List<Pessoa> mPessoas;
    private List<String> mNomesDePessoas;
    /**
     * Shared by every picker. Each dialog opens on whatever value it last held, and the date texts
     * are formatted from it.
     */
    private Calendar mCalendario = Calendar.getInstance();

    /**
     * The index of each entry is one less than the hour interval stored in the Remedio. Interval 1
     * maps to index 0, as in preencherCampos and getIndiceIntervaloSelecionado.
     */
    @BindArray(R.array.intervalo_horas_descricao) protected String[] mIntervalosHoras;

    /**
     * Required, and 3 to 60 characters after trimming. Saripaar reports both rules for this view
     * through onValidationFailed.
     */
    @NotEmpty(trim = true, messageResId = R.string.msg_form_nome_remedio_obrigatorio)
    @Length(min = 3, max = 60, messageResId = R.string.msg_form_nome_remedio_minimo_maximo, trim = true)
    @BindView(R.id.nomeRemedioEditText) protected EditText mNomeRemedioEditText;

    @NotEmpty(trim = true, messageResId = R.string.msg_form_dosagem_obrigatorio)
    @Length(min = 3, max = 60, messageResId = R.string.msg_form_dosagem_minimo_maximo, trim = true)
    @BindView(R.id.dosagemEditText) protected EditText mDosagemEditText;

    /**
     * Has no validation annotation, so choosing a person is optional. Its layout is hidden when
     * the person table is empty.
     */
    @BindView(R.id.pessoaEditText) protected EditText mNomePessoaEditText;
    @BindView(R.id.nomePessoaTextInputLayout) protected TextInputLayout mNomePessoaTextInputLayout;

    @NotEmpty(trim = true, messageResId = R.string.msg_form_data_inicio_obrigatorio)
    @BindView(R.id.dataInicioEditText) protected EditText mDataInicioEditText;

    @NotEmpty(trim = true, messageResId = R.string.msg_form_data_fim_obrigatorio)
    @BindView(R.id.dataFimEditText) protected EditText mDataFimEditText;

    @NotEmpty(trim = true, messageResId = R.string.msg_form_hora_primeiro_alarme)
    @BindView(R.id.horaPrimeiroAlarmeEditText) protected EditText mHoraPrimeiroAlarmeEditText;

    @NotEmpty(trim = true, messageResId = R.string.msg_form_intervalo_obrigatorio)
    @BindView(R.id.intervalorDeHorasEditText) protected EditText mIntervalorDeHorasEditText;

    @NotEmpty(trim = true, messageResId = R.string.msg_form_toque_obrigatorio)
    @BindView(R.id.toqueEditText) protected EditText mToqueEditText;

    /**
     * A minimum of 0 lets the note stay empty; only the 80 character cap is enforced.
     */
    @Length(min = 0, max = 80, messageResId = R.string.msg_form_observacao_maximo, trim = true)
    @BindView(R.id.observacaoEditText) protected EditText mObservacaoEditText;

    @BindView(R.id.btnProximo) protected Button mBotaoProximo;
    @BindView(R.id.btnEditar) protected Button mBotaoEditar;

    @BindString(R.string.msg_form_data_fim_maior_data_inicio) protected String mMensagemErroDataFimMaiorQueInicio;
    @BindString(R.string.msg_form_data_formato_invalido) protected String mMensagemErroDataFormatoInvalido;
    @BindString(R.string.msg_erro_proximo_alarme)protected String mMEnsagemErroProximoAlarme;

    @BindString(R.string.msg_alert_primeiro_preencher_data_inicio) protected String mMensagemAlertaPrimeiroDataInicio;
    @BindString(R.string.msg_remedio_intervalo_horas) protected String mMensagemIntervaloDeHoras;
    @BindString(R.string.msg_alarmes_iguais) protected String mMensagemAlarmesIguais;

    @BindString(R.string.texto_dialogo_selecione_intervalo_horas)protected String mTituloIntervalorDeHoras;
    @BindString(R.string.texto_dialogo_selecione_uma_hora) protected String mTituloHoraPrimeiroAlarme;
    @BindString(R.string.texto_dialogo_selecione_pessoa) protected String mTituloPessoa;
    @BindString(R.string.tela_editar_alarme) protected String mTituloParaEditar;

    @BindString(R.string.texto_dialogo_selecione_toque) protected String mTituloSelecioneUmToque;

    @BindString(R.string.texto_btn_ok) protected String mTextoBotaoOk;
    @BindString(R.string.texto_btn_cancelar) protected String mTextoBotaoCancelar;

    /**
     * True when the launching intent carried EXTRA_ALARME. It decides which button is visible and
     * whether a successful validation edits or goes to the summary.
     */
    private boolean modoIsEditar;
    private Validator mValidator;
    private DataFimHandlerOnDateSetListener mDataFimListener;
    private DataInicioHandlerOnDateSetListener mDataInicioListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before the loader and preencherCampos, because both touch the
        // bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_novo_alarme);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ButterKnife.bind(this);

        // The person list is filled later in onLoadFinished. Until then mPessoas and
        // mNomesDePessoas are null.
        getSupportLoaderManager().initLoader(PESSOA_LOADER, null, this);

        Intent intencaoEditar = getIntent();
        modoIsEditar = intencaoEditar != null && intencaoEditar.hasExtra(EXTRA_ALARME);

        // A new alarm gets an empty Remedio so that configurarAlarme can call setters on
        // getRemedio() without a null check.
        if (!modoIsEditar){
            mAlarme = new Alarme();
            Remedio remedio = new Remedio();
            mAlarme.setRemedio(remedio);

        } else {
            // Edit mode takes the alarm from the intent, copies it into the fields, and swaps the
            // Next button for Edit.
            mAlarme = intencaoEditar.getParcelableExtra(EXTRA_ALARME);
            preencherCampos();
            trocarTituloDaTela();
            exibirBotaoEditar();
        }
        // The interval, tone and person are kept only in mAlarme, not in the fields.
        if (savedInstanceState != null) {
            mAlarme = savedInstanceState.getParcelable(EXTRA_ALARME);
        }

        mDataInicioListener = new DataInicioHandlerOnDateSetListener(this);
        mDataFimListener = new DataFimHandlerOnDateSetListener(this);

        // The validator scans this activity's annotated fields. Its results come back through
        // onValidationSucceeded and onValidationFailed.
        mValidator = new Validator(this);
        mValidator.setValidationListener(this);

        configurarAnuncios();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the whole alarm, including values held only in the object, so onCreate can restore
        // them after recreation.
        outState.putParcelable(EXTRA_ALARME, mAlarme);
    }

    private void trocarTituloDaTela() {
        setTitle(mTituloParaEditar);
    }

    private void configurarAnuncios() {
        mAdmobControl = new AdMobManager(this);
        mAdmobControl.carregarInterstitialAd();
    }

    private void exibirBotaoEditar() {
        mBotaoProximo.setVisibility(View.GONE);
        mBotaoEditar.setVisibility(View.VISIBLE);
    }

    private void preencherCampos() {
        DateFormat dateFormat = getDateFormat();
        DateFormat timeFormat = getTimeFormat();

        // The stored values are epoch milliseconds. They are formatted back with the same date and
        // time formats that configurarAlarme parses, so the fields round-trip.
        Date dataInicio = new Date(mAlarme.getDataInicio());
        Date dataFim = new Date(mAlarme.getDataFim());
        Date dataPrimeiroAlarme = new Date(mAlarme.getHoraDoProximo());

        // The stored interval is converted to an array index. An interval of 8 reads
        // mIntervalosHoras[7].
        String intervaloDeHoras = mIntervalosHoras[mAlarme.getRemedio().getIntervaloDeHoras() - 1];
        // The tone is stored as a URI string. If no Ringtone can be resolved for it, the field
        // shows an empty title.
        Ringtone ringtone = RingtoneManager.getRingtone(this, Uri.parse(mAlarme.getToque()));
        String toqueEscolhido = ringtone != null ? ringtone.getTitle(this) : "";

        mNomeRemedioEditText.setText(mAlarme.getRemedio().getNome());

        if (mAlarme.getPessoa() != null){
            mNomePessoaEditText.setText(mAlarme.getPessoa().getNome());
        }

        mDataInicioEditText.setText(dateFormat.format(dataInicio));
        mDataFimEditText.setText(dateFormat.format(dataFim));
        mHoraPrimeiroAlarmeEditText.setText(timeFormat.format(dataPrimeiroAlarme));
        mDosagemEditText.setText(mAlarme.getRemedio().getDosagem());
        mIntervalorDeHorasEditText.setText(intervaloDeHoras);
        mToqueEditText.setText(toqueEscolhido);
        mObservacaoEditText.setText(mAlarme.getObservacao());

    }

    /**
     * Método executado no botão próximo.
     * @param view objeto passado ao clicar no botão próximo.
     */
    @OnClick(R.id.btnProximo)
    public void handlerClickProximoPasso(View view){
        // Both buttons only trigger validation. The next step is chosen in onValidationSucceeded
        // from modoIsEditar.
        mValidator.validate();
    }

    /**
     * Método executado ao clicar no botão editar.
     * @param view objeto passado ao clicar no botão editar.
     */
    @OnClick(R.id.btnEditar)
    public void handlerClickEditar(View view){
        mValidator.validate();
    }

    /**
     * Método executado quando a validação do formulário ocorrer com sucesso.
     */
    @Override
    public void onValidationSucceeded() {
        // Nothing moves on if configurarAlarme fails; it has already shown its own toast.
        boolean configuradoComSucesso = configurarAlarme();
        if (configuradoComSucesso) {
            if (modoIsEditar) {
                edicaoCompleta();
            } else{
                irParaResumo();
            }
        }
    }

    private void editarRemedio() {
        try {
            // Updates the existing Remedio row by its id. The values are only those that
            // configurarAlarme and the interval dialog place on the object.
            Uri uriRemedio = DatabaseDescription.AR002Remedio.buildRemedioUri(mAlarme.getRemedio().getId());
            ContentValues valuesRemedio = new ContentValues();
            valuesRemedio.put("Nome", mAlarme.getRemedio().getNome());
            valuesRemedio.put("Dosagem", mAlarme.getRemedio().getDosagem());
            valuesRemedio.put("IntervaloDeHoras", mAlarme.getRemedio().getIntervaloDeHoras());

            getContentResolver().update(uriRemedio, valuesRemedio, null, null);
        } catch (Exception ex){
            FirebaseCrash.report(ex);
            // Rethrows after reporting, so edicaoCompleta's catch shows the message and irParaMain
            // is skipped.
            throw  ex;
        }
    }

    private void edicaoCompleta() {
        try {
            // The scheduled alarm is cancelled before it is created again, so an edit replaces the
            // old schedule. A clash is found before the cancel, so the old schedule then stays.
            // Both steps run before any database write, so a failure in editarRemedio or
            // editarAlarme happens after scheduling has already changed.
            if (mAlarme.hasAlarmeIguais(this)) {
                throw new AlarmesIguaisException();
            }
            mAlarme.cancelar(this);
            mAlarme.criar(this);

            editarRemedio();
            editarAlarme();

            irParaMain();
        } catch (AlarmesIguaisException ex){
            FirebaseCrash.report(ex);
            exibirToastParaAlarmesIguais();
        }
        catch (Exception ex){
            FirebaseCrash.report(ex);
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void editarAlarme(){
        try {
            // Updates the row addressed by the alarm id, writing every column that the form can
            // change.
            Uri uriAlarme = DatabaseDescription.AR003Alarme.buildAlarmeUri(mAlarme.getId());

            ContentValues contentValues = new ContentValues();
            contentValues.put("DataInicio", mAlarme.getDataInicio());
            contentValues.put("DataFim", mAlarme.getDataFim());
            contentValues.put("HoraDoProximo", mAlarme.getHoraDoProximo());
            contentValues.put("Toque", mAlarme.getToque());
            contentValues.put("IsAtivo", mAlarme.isAtivo());

            // Without a person, IdPessoa is left out of the update, so the column keeps its
            // earlier value instead of being cleared.
            if (mAlarme.getPessoa() != null) {
                contentValues.put("IdPessoa", mAlarme.getPessoa().getId());
            }

            contentValues.put("IdRemedio", mAlarme.getRemedio().getId());
            contentValues.put("Observacao", mAlarme.getObservacao());

            getContentResolver().update(uriAlarme, contentValues, null, null);
        } catch (Exception ex){
            FirebaseCrash.report(ex);
            throw ex;
        }
    }

    private void irParaMain() {
        Intent intentMain = new Intent(this, MainActivity.class);
        // With CLEAR_TOP, activities above an existing MainActivity in the task are finished, so
        // the edit screen does not stay on the back stack.
        intentMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intentMain);
    }

    private void irParaResumo(){
        // Only the interval is checked here. Every other field was already validated, and
        // configurarAlarme has filled in the dates.
        if (mAlarme.getRemedio().getIntervaloDeHoras() != INDICE_INTERVALO_SELECIONADO_PADRAO) {
            // The interstitial is requested before the summary starts, and the filled alarm
            // travels to the summary as a parcelable extra.
            mAdmobControl.mostrarInterstitialAd();
            Intent intencaoResumo = new Intent(this, ResumoNovoAlarmeActivity.class);
            intencaoResumo.putExtra(ResumoNovoAlarmeActivity.EXTRA_ALARME_NOVO, mAlarme);
            startActivity(intencaoResumo);
        } else {
            exibirToastParaIntervaloDeHoras();
        }
    }

    /**
     * Returns false after showing a toast if parsing or the next-alarm computation throws. Any
     * setters already called on mAlarme keep their new values.
     */
    private boolean configurarAlarme() {
        boolean sucesso = true;

        try {
            String nome = mNomeRemedioEditText.getText().toString();
            String dosagem = mDosagemEditText.getText().toString();

            DateFormat dataFormat = getDateFormat();

            // Parsing uses the same format that the pickers write. Text in any other shape raises
            // ParseException and shows the format toast.
            Date dataInicio = dataFormat.parse(mDataInicioEditText.getText().toString());
            Date dataFim = dataFormat.parse(mDataFimEditText.getText().toString());

            DateFormat timeFormat = getTimeFormat();
            Date dataPrimeiroHorario = timeFormat.parse(mHoraPrimeiroAlarmeEditText.getText().toString());

            String observacao = mObservacaoEditText.getText().toString();

            mAlarme.getRemedio().setNome(nome);
            mAlarme.getRemedio().setDosagem(dosagem);
            mAlarme.setAtivo(true);

            Calendar calendarAuxiliar = Calendar.getInstance();
            // The calendar takes the parsed end date's fields and then overrides the time of day.
            // A date parsed as midnight on the 10th becomes 23:59:59 on the 10th.
            calendarAuxiliar.setTime(dataFim);
            calendarAuxiliar.set(Calendar.HOUR_OF_DAY, HORA);
            calendarAuxiliar.set(Calendar.MINUTE, MINUTO);
            calendarAuxiliar.set(Calendar.SECOND, SEGUNDOS);

            mAlarme.setDataInicio(dataInicio.getTime());
            mAlarme.setDataFim(calendarAuxiliar.getTimeInMillis());

            // The time of the next alarm is computed from the start date, the clock time of the
            // first alarm and the end date. A failure here is caught as ProximoAlarmeException.
            mAlarme.setHoraDoProximo(CalendarioUtil.getCalendario(mAlarme.getDataInicio(),
                    dataPrimeiroHorario.getTime(), mAlarme.getDataFim()).getTimeInMillis());

            mAlarme.setObservacao(observacao);

        } catch (ProximoAlarmeException ex){
            FirebaseCrash.report(ex);
            exibirToasParaProximoAlarmeInvalido();
            sucesso = false;
        }
        catch (ParseException ex) {
            FirebaseCrash.report(ex);
            exibirToastParaFormatoInvalido();
            sucesso = false;
        }

        return sucesso;
    }

    private void exibirToasParaProximoAlarmeInvalido() {
        exibirToast(mMEnsagemErroProximoAlarme);
    }

    /**
     * Método executado quando a validação falhar.
     * @param errors lista de erros.
     */
    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Only the first error gets focus. If the first error's view is not an EditText, nothing
        // is focused, even when later errors are on EditTexts.
        EditText primeiroCampo = null;

        for(int i = 0; i < errors.size(); i++){
            ValidationError error = errors.get(i);

            View view = error.getView();

            String message = error.getCollatedErrorMessage(this);

            // Every EditText with an error shows its collated message inline. Errors on other
            // kinds of view are skipped.
            if (view instanceof EditText){
                ((EditText)view).setError(message);
                if (i == 0) {
                    primeiroCampo = (EditText) view;
                }
            }
        }

        if (primeiroCampo != null && primeiroCampo.isFocusable()){
            primeiroCampo.requestFocus();
        }
    }

    /**
     * Finds the position of the alarm's person in mPessoas by matching ids, and returns the first
     * match. It returns -1 when no person is set or the id is not in the list, so the dialog opens
     * with nothing checked.
     */
    private int getIndicePessoaEmPessoas(){
        int indice = INDICE_INTERVALO_SELECIONADO_PADRAO;
        if (mAlarme.getPessoa() != null) {
            for (int i = 0; i < mPessoas.size(); i++) {
                if (mPessoas.get(i).getId() == mAlarme.getPessoa().getId()) {
                    indice = i;
                    break;
                }
            }
        } else {
            return indice;
        }
        return indice;
    }

    /**
     * Método executado ao clicar na caixa de texto nome da pessoa.
     * Responsável por exibir um diálogo com opção de lista de pessoas.
     */
    @OnClick(R.id.nomePessoaTextInputLayout)
    public void handlerClickNomePessoa(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(mTituloPessoa);

        // The names come from mNomesDePessoas, which is filled in the same order as mPessoas. A
        // dialog index therefore also indexes mPessoas.
        builder.setSingleChoiceItems(getOpcoesDePessoas(), getIndicePessoaEmPessoas(), new HandlerSinglePessoasOnClickListener(this));

        // Cancel passes a null listener, so it only closes the dialog.
        builder.setPositiveButton(mTextoBotaoOk, new HandleOkIntervaloOnClickListener());

        builder.setNegativeButton(mTextoBotaoCancelar, null);

        builder.create().show();
    }

    @NonNull
    private String[] getOpcoesDePessoas() {
        // Copies the names into an array in list order. With no people loaded this gives an empty
        // array.
        String[] opcoes = new String[mNomesDePessoas.size()];
        mNomesDePessoas.toArray(opcoes);
        return opcoes;
    }

    /**
     * Método executado ao clicar na caixa de texto data inicial.
     * Responsável por exibir um datapicker.
     * @param view caixa de texto data inicio.
     */
    @OnClick(R.id.dataInicioEditText)
    public void handlerClickDataInicio(View view){
        // Opens on the date mCalendario currently holds. That is today on first use, or the last
        // value any picker set.
        DatePickerDialog dateInicioPickerDialog = new DatePickerDialog(
                this,
                R.style.AppThemeDateTimePicker,
                mDataInicioListener,
                mCalendario.get(Calendar.YEAR),
                mCalendario.get(Calendar.MONTH),
                mCalendario.get(Calendar.DAY_OF_MONTH)
        );

        dateInicioPickerDialog.show();
    }

    /**
     * Método executado ao clicar na caixa de texto data final.
     * Responsável por exibir um datapicker.
     * @param view caixa de texto data final.
     */
    @OnClick(R.id.dataFimEditText)
    public void handlerClickDataFim(View view){
        // The end date depends on the start date, so the picker is refused until the start field
        // has text.
        if (!dataInicioIsEmpty()) {
            try {
                DateFormat dateFormat = getDateFormat();

                Date dataInicioFromString = dateFormat.parse(mDataInicioEditText.getText().toString());
                // Moves the shared calendar to the start date, so the end picker opens there
                // instead of today.
                mCalendario.setTime(dataInicioFromString);

                DatePickerDialog dataFimPickerDialog = new DatePickerDialog(
                        this,
                        R.style.AppThemeDateTimePicker,
                        mDataFimListener,
                        mCalendario.get(Calendar.YEAR),
                        mCalendario.get(Calendar.MONTH),
                        mCalendario.get(Calendar.DAY_OF_MONTH)
                );

                dataFimPickerDialog.show();
            } catch (ParseException ex){
                FirebaseCrash.report(ex);
                exibirToastParaFormatoInvalido();
            }
        } else {
            exibirToastParaDataInicioPreenchePrimeiro();
        }
    }

    /**
     * Método executado ao clicar na caixa de texto hora do primeiro alarme.
     * Responsável por exibir um TimerPicker.
     * @param view caixa de texto hora do primeiro alarme.
     */
    @OnClick(R.id.horaPrimeiroAlarmeEditText)
    public void handlerClickHoraPrimeiroAlarme(View view){
        // Seeds the picker from the field's current time. If the field is empty or unparsable, it
        // falls back to the alarm's stored next time, or to now when that is 0.
        try {
            DateFormat timeFormat = getTimeFormat();
            Date horaDoProximo = timeFormat.parse(mHoraPrimeiroAlarmeEditText.getText().toString());
            mCalendario.setTime(horaDoProximo);
        } catch (ParseException e){
            if (mAlarme.getHoraDoProximo() != 0) {
                mCalendario.setTime(new Date(mAlarme.getHoraDoProximo()));
            } else {
                mCalendario.setTime(new Date());
            }
        } catch (Exception ex){
            FirebaseCrash.report(ex);
            exibirToast(ex.getMessage());
        }

        int hora = mCalendario.get(Calendar.HOUR_OF_DAY);
        int minuto = mCalendario.get(Calendar.MINUTE);

        TimePickerDialog timePickerDialog = new TimePickerDialog(
                this,
                R.style.AppThemeDateTimePicker,
                new HandlerOnTimeSetListener(mHoraPrimeiroAlarmeEditText),
                hora,
                minuto,
                true);
        timePickerDialog.setTitle(mTituloHoraPrimeiroAlarme);
        timePickerDialog.show();
    }

    /**
     * Método executado ao clicar na caixa de texto intervalo em horas.
     * Responsável por exibir um dialog.
     * @param view caixa de texto intervalo em horas.
     */
    @OnClick(R.id.intervalorDeHorasEditText)
    public void handlerClickIntervalorDeHoras(View view){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(mTituloIntervalorDeHoras);

        int itemSelecionado = getIndiceIntervaloSelecionado();

        builder.setSingleChoiceItems(mIntervalosHoras, itemSelecionado, new HandleSingleIntervaloOnClickListener(this));

        builder.setPositiveButton(mTextoBotaoOk, new HandleOkIntervaloOnClickListener());

        builder.setNegativeButton(mTextoBotaoCancelar, null);

        builder.create().show();
    }

    /**
     * An interval of 0 means none was chosen yet, so it maps to -1 and no row is checked.
     * Otherwise interval 6 preselects index 5.
     */
    private int getIndiceIntervaloSelecionado() {
        return mAlarme.getRemedio().getIntervaloDeHoras() == 0 ?
                INDICE_INTERVALO_SELECIONADO_PADRAO :
                mAlarme.getRemedio().getIntervaloDeHoras() - 1;
    }

    /**
     * Método executado ao clicar na caixa de texto toque.
     * Responsável por ir para a tela de seleção de música.
     * @param view caixa de texto do toque.
     */
    @OnClick(R.id.toqueEditText)
    public void handlerClickToque(View view){
        Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
        // Asks the system picker for alarm sounds. The current tone is passed as the existing URI
        // so it starts highlighted; null means nothing is preselected.
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALARM);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, mTituloSelecioneUmToque);

        Uri existingUri = getUriToqueSelecionado();

        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, existingUri);

        startActivityForResult(intent, REQUEST_CODE_TOQUE);
    }

    @Nullable
    private Uri getUriToqueSelecionado() {
        return mAlarme.getToque() != null && !mAlarme.getToque().isEmpty() ? Uri.parse(mAlarme.getToque()) : null;
    }

    /**
     * Método executado quando a seleção do toque foi concluida.
     * @param requestCode codigo da requisição.
     * @param resultCode codigo do resultado da requisição.
     * @param data toque escolhido.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_TOQUE){
            // A null picked URI leaves the stored tone and the field unchanged.
            Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);

            if (uri != null){
                Ringtone ringtone = RingtoneManager.getRingtone(this, uri);
                String toqueEscolhido = ringtone != null ? ringtone.getTitle(this) : "";
                // The URI string is what gets stored and scheduled; the field shows only the
                // readable title.
                mAlarme.setToque(uri.toString());
                mToqueEditText.setText(toqueEscolhido);
            }
        }
    }

    /**
     * Método executado para atualizar a caixa de texto data inicial.
     */
    public void updateTextoDataInicio(){
        // Formats whatever mCalendario holds at call time, so the calendar must be set before this
        // is called.
        mDataInicioEditText.setText(getDataFormatadaFromCalendario());
    }

    /**
     * Método executado para atualizar a caixa de texto data final.
     */
    public void updateTextoDataFim(){
        // Does nothing while the start field is empty, since there is no date to compare against.
        if (!mDataInicioEditText.getText().toString().isEmpty()) {
            try {
                DateFormat dataFormat = getDateFormat();

                Date dataInicio = dataFormat.parse(mDataInicioEditText.getText().toString());

                // Accepts an end date on or after the start date. With a start of the 10th,
                // choosing the 9th shows a toast and keeps the old text.
                if (mCalendario.getTime().equals(dataInicio) || mCalendario.getTime().after(dataInicio)) {
                    mDataFimEditText.setText(getDataFormatadaFromCalendario());
                } else {
                    exibirToastParaDataFimMaiorQueInicio();
                }
            } catch (ParseException ex){
                FirebaseCrash.report(ex);
                exibirToastParaFormatoInvalido();
            }
        }
    }

    /**
     * Método responsável por obter um objeto de calendário.
     * @return um objeto Calendario.
     */
    public Calendar getCalendario() {
        // Returns the shared instance itself. Changes made through it affect the next picker and
        // the next formatted date text.
        return mCalendario;
    }

    /**
     * Obtem intervalos de horas já carregados.
     * @return um array de Strings de intervalo de horas.
     */
    public String[] getIntervalosHoras() {
        // Returns the bound array itself, indexed as interval minus one.
        return mIntervalosHoras;
    }

    /**
     * Obtem a caixa de texto de intervalo de horas.
     * @return objeto EditText de intervalo de horas.
     */
    public EditText getIntervalorDeHorasEditText() {
        return mIntervalorDeHorasEditText;
    }

    /**
     * Obtem a caixa de texto do nome da pessoa.
     * @return objeto EditText de do nome da pessoa.
     */
    public EditText getNomePessoaEditText() {
        return mNomePessoaEditText;
    }

    /**
     * Obtem uma lista de pessoas carregadas.
     * @return Lista de pessoas.
     */
    public List<Pessoa> getPessoas() {
        // This is null until the loader first delivers, and it is replaced with a new list on each
        // delivery.
        return mPessoas;
    }

    public Alarme getAlarme() {
        return mAlarme;
    }

    private String getDataFormatadaFromCalendario() {
        DateFormat dateFormat = getDateFormat();
        return dateFormat.format(mCalendario.getTime());
    }

    private boolean dataInicioIsEmpty(){
        return mDataInicioEditText.getText().toString().isEmpty();
    }

    private void exibirToastParaIntervaloDeHoras() {
        exibirToast(mMensagemIntervaloDeHoras);
    }

    private void exibirToastParaDataFimMaiorQueInicio(){
        exibirToast(mMensagemErroDataFimMaiorQueInicio);
    }

    private void exibirToastParaFormatoInvalido(){
        exibirToast(mMensagemErroDataFormatoInvalido);
    }

    private void exibirToastParaDataInicioPreenchePrimeiro() {
        exibirToast(mMensagemAlertaPrimeiroDataInicio);
    }

    private void exibirToastParaAlarmesIguais(){
        exibirToast(mMensagemAlarmesIguais);
    }

    private void exibirToast(String mensagem){
        Toast.makeText(this, mensagem, Toast.LENGTH_LONG).show();
    }

    /**
     * Metodo executado para criar um carregador de pessoas.
     * @param id codigo de identificação do carregador.
     * @param args argumentos bundle com parametros passados ao iniciar o carregador.
     * @return Um carregador de cursor com todos os dados salvos em pessoas.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Any id other than PESSOA_LOADER returns null.
        Loader loader = null;

        switch (id){
            case PESSOA_LOADER:
                // Null projection, selection and sort order request every column of every person
                // row, in the provider's default order.
                loader = new CursorLoader(this,
                        DatabaseDescription.AR001Pessoa.CONTENT_URI,
                        null,
                        null,
                        null,
                        null);
        }

        return loader;
    }

    /**
     * Método executado ao final do carregamento das pessoas.
     * @param loader carregador das pessoas.
     * @param data dados do carregador.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        configurarPessoas(data);
    }

    private void configurarPessoas(Cursor data) {
        // Both lists are rebuilt on each delivery and filled in step, so index i refers to the
        // same person in both.
        mNomesDePessoas = new ArrayList<>();
        mPessoas = new ArrayList<>();

        if (data != null && data.getCount() > 0){
            mNomePessoaTextInputLayout.setVisibility(View.VISIBLE);
            // A redelivered cursor is already past its last row.
            data.moveToPosition(-1);
            while (data.moveToNext()){
                Pessoa pessoa = Pessoa.createPessoaFromCursor(data);
                mNomesDePessoas.add(pessoa.getNome());
                mPessoas.add(pessoa);
            }
        } else if (data != null && data.getCount() == 0){
            mNomePessoaTextInputLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Método executado quando os dados do carregador estiver sendo resetado.
     * @param loader carregador.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) { }
}
