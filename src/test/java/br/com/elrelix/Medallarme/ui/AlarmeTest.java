/*
 * Walks through creating, viewing, editing and deleting an alarm as a user would: clicking views,
 * answering the date, time and list dialogs, and returning a result from the tone picker. It then
 * checks on-screen texts, provider rows and the alarms ShadowAlarmManager recorded. The helpers
 * chain: preencher fills every required field, proximo presses Next and builds the summary from
 * the intent it started, and btnConfirmar on that summary saves and schedules. abrirResumo reopens
 * a saved alarm from the active list. Expected times come from dia, which uses the same local
 * calendar and clock as the form. esperar polls until loaders running off the main thread have
 * filled the views.
 */
package br.com.elrelix.Medallarme.ui;

import static android.os.Looper.getMainLooper;
import static java.util.Calendar.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.pm.PackageManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import br.com.elrelix.Medallarme.R;
import br.com.elrelix.Medallarme.data.description.DatabaseDescription.AR001Pessoa;
import br.com.elrelix.Medallarme.data.description.DatabaseDescription.AR002Remedio;
import br.com.elrelix.Medallarme.data.description.DatabaseDescription.AR003Alarme;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

/** New alarm, summary by URI, edit and delete, as a user goes through them. */
@RunWith(RobolectricTestRunner.class)
public class AlarmeTest {

    /**
     * Tone URI handed to the form as the ringtone picker's result in preencher.
     */
    private static final Uri TOQUE = Uri.parse("content://media/internal/audio/media/12");
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void preparar() {
        // The device has the tone the picker returns.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, TOQUE), new ShadowMediaPlayer.MediaInfo());
        // Marks onboarding as done so any MainActivity built here skips it.
        app.getSharedPreferences(MainActivity.ON_BOARDING, 0).edit()
                .putBoolean(MainActivity.ON_BOARDING_COMPLETO, true).commit();
    }

    @Test
    public void criarAlarmeComPessoa() throws Exception {
        salvarPessoa("Maria");

        // Start tomorrow, end in five days, first dose at 08:00, with an observation text.
        NovoAlarmeActivity form = preencher(1, 5, 8, "Após o almoço");
        ResumoNovoAlarmeActivity resumo = proximoComPessoa(form);

        assertEquals("Dipirona", texto(resumo, R.id.nomeRemedioTextView));
        assertEquals("Maria", texto(resumo, R.id.nomePessoaTextView));
        assertEquals(View.VISIBLE, resumo.findViewById(R.id.containerPessoaLinearLayout).getVisibility());
        // Dates show as dd/MM/yyyy of the chosen day; dia(n, 0) is that day at midnight.
        assertEquals(data(dia(1, 0)), texto(resumo, R.id.dataInicioTextView));
        assertEquals(data(dia(5, 0)), texto(resumo, R.id.dataFimTextView));
        assertEquals("08:00", texto(resumo, R.id.horaPrimeiroAlarmeTextView));
        assertEquals("500 mg", texto(resumo, R.id.dosagemTextView));
        assertEquals("A cada 8 horas", texto(resumo, R.id.intervalorDeHorasTextView));
        assertEquals(RingtoneManager.getRingtone(app, TOQUE).getTitle(app), texto(resumo, R.id.toqueTextView));
        assertEquals("Após o almoço", texto(resumo, R.id.observacaoTextView));

        clicar(resumo, R.id.btnConfirmar);
        // Confirming writes one remedy row and one alarm row.
        assertEquals(1, contar(AR002Remedio.CONTENT_URI));
        assertEquals(1, contar(AR003Alarme.CONTENT_URI));
        List<ScheduledAlarm> alarmes = agendados();
        assertEquals(1, alarmes.size());
        // The first trigger is the start day at the chosen hour, tomorrow 08:00, scheduled with an
        // exact window.
        assertEquals(dia(1, 8), alarmes.get(0).triggerAtTime);
        assertEquals(ShadowAlarmManager.WINDOW_EXACT, alarmes.get(0).getWindowLengthMs());
        // After saving, the summary starts the main screen.
        Intent main = shadowOf(resumo).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        // The main screen is built from the very intent the summary started.
        View linha = linhaAtiva(Robolectric.buildActivity(MainActivity.class, main).setup().get());
        assertEquals("Pessoa: Maria", texto(linha, R.id.descricaoPessoaTextView));
        assertEquals("Próximo alarme: 08:00", texto(linha, R.id.descricaoHorasTextView));
        assertEquals("Dipirona, a cada 8 horas", texto(linha, R.id.descricaoRemedioTextView));
    }

    @Test
    public void girarOFormularioMantemPessoasEEscolhas() throws Exception {
        salvarPessoa("Maria");
        ActivityController<NovoAlarmeActivity> controle = Robolectric.buildActivity(NovoAlarmeActivity.class).setup();
        preencher(controle.get(), 1, 5, 8, "");

        // recreate rebuilds the form, which must keep the typed values, the chosen options and the
        // loaded people.
        NovoAlarmeActivity form = controle.recreate().get();
        ResumoNovoAlarmeActivity resumo = proximoComPessoa(form);
        assertEquals("Maria", texto(resumo, R.id.nomePessoaTextView));
        assertEquals("A cada 8 horas", texto(resumo, R.id.intervalorDeHorasTextView));
    }

    @Test
    public void inicioNoPassadoAgendaDepoisDeAgora() throws Exception {
        Calendar umaHoraAtras = Calendar.getInstance();
        umaHoraAtras.add(HOUR_OF_DAY, -1);
        // Start two days ago at the hour before now, so the first dose is already past; the
        // scheduled time must still land after now and within the next 24 hours.
        clicar(proximo(preencher(-2, 5, umaHoraAtras.get(HOUR_OF_DAY), "")), R.id.btnConfirmar);

        long agora = System.currentTimeMillis();
        long hora = agendados().get(0).triggerAtTime;
        assertTrue(hora > agora && hora < agora + 86400000);
    }

    @Test
    public void tocarNaLinhaMostraResumoPorUri() throws Exception {
        ResumoNovoAlarmeActivity resumo = abrirResumo();

        assertEquals("Dipirona", texto(resumo, R.id.nomeRemedioTextView));
        assertEquals("08:00", texto(resumo, R.id.horaPrimeiroAlarmeTextView));
        assertEquals("A cada 8 horas", texto(resumo, R.id.intervalorDeHorasTextView));
        assertEquals("Sem observação", texto(resumo, R.id.observacaoTextView));
        // Opened by URI with no person saved, so the person block is gone, the confirm button is
        // hidden and the edit and delete items are present.
        assertEquals(View.GONE, resumo.findViewById(R.id.containerPessoaLinearLayout).getVisibility());
        assertEquals(View.INVISIBLE, resumo.findViewById(R.id.btnConfirmar).getVisibility());
        assertNotNull(resumo.findViewById(R.id.item_editar));
        assertNotNull(resumo.findViewById(R.id.item_excluir));
    }

    @Test
    public void toqueRemovidoDoAparelhoNaoFechaOResumo() throws Exception {
        Intent porUri = abrirResumo().getIntent();
        // Makes preparing the tone fail; the summary must still load the alarm and leave the tone
        // title empty.
        ShadowMediaPlayer.addException(DataSource.toDataSource(app, TOQUE), new IOException());

        ResumoNovoAlarmeActivity resumo = Robolectric.buildActivity(ResumoNovoAlarmeActivity.class, porUri).setup().get();
        esperar(() -> !texto(resumo, R.id.nomeRemedioTextView).isEmpty());
        assertEquals("Dipirona", texto(resumo, R.id.nomeRemedioTextView));
        assertEquals("", texto(resumo, R.id.toqueTextView));
    }

    @Test
    public void editarAtualizaLinhasEReagenda() throws Exception {
        ResumoNovoAlarmeActivity resumo = abrirResumo();
        clicar(resumo, R.id.item_editar);
        NovoAlarmeActivity form = Robolectric.buildActivity(NovoAlarmeActivity.class,
                shadowOf(resumo).getNextStartedActivity()).setup().get();

        // The edit intent puts the form in edit mode with the saved values filled in.
        assertEquals("Editar alarme", form.getTitle().toString());
        assertEquals(View.VISIBLE, form.findViewById(R.id.btnEditar).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.btnProximo).getVisibility());
        assertEquals("500 mg", texto(form, R.id.dosagemEditText));
        assertEquals("8 horas", texto(form, R.id.intervalorDeHorasEditText));
        ((TextView) form.findViewById(R.id.dosagemEditText)).setText("1 g");
        escolherHora(form, 9, 30);
        // Changes the dosage and moves the time to 09:30 on the same start day.
        clicar(form, R.id.btnEditar);

        try (Cursor c = app.getContentResolver().query(AR003Alarme.CONTENT_URI, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            // The dosage is read through the remedy join column, so the edit must have reached the
            // remedy row as well as the alarm row.
            assertEquals("1 g", c.getString(c.getColumnIndex("DosagemJoinRemedio")));
            assertEquals(dia(1, 9) + 30 * 60000, c.getLong(c.getColumnIndex("HoraDoProximo")));
        }
        List<ScheduledAlarm> alarmes = agendados();
        // Still one scheduled alarm, so the old time was replaced rather than added to; dia(1, 9)
        // plus 30 minutes is tomorrow 09:30.
        assertEquals(1, alarmes.size());
        assertEquals(dia(1, 9) + 30 * 60000, alarmes.get(0).triggerAtTime);
        assertEquals(MainActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void excluirApagaLinhasECancelaAlarme() throws Exception {
        ResumoNovoAlarmeActivity resumo = abrirResumo();
        clicar(resumo, R.id.item_excluir);
        // Delete first asks for confirmation, naming the remedy.
        AlertDialog confirmar = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Deseja excluir o alarme do remédio Dipirona?",
                ((TextView) confirmar.findViewById(android.R.id.message)).getText().toString());
        // Confirming removes both rows, cancels the scheduled alarm and starts the main screen,
        // whose active tab then shows its empty text.
        ok(confirmar);

        assertEquals(0, contar(AR002Remedio.CONTENT_URI));
        assertEquals(0, contar(AR003Alarme.CONTENT_URI));
        assertEquals(0, agendados().size());
        Intent main = shadowOf(resumo).getNextStartedActivity();
        MainActivity tela = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        esperar(() -> tela.findViewById(R.id.nenhumAlarmeAtivoTextView).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, tela.findViewById(R.id.nenhumAlarmeAtivoTextView).getVisibility());
    }

    @Test
    public void excluirConfirmadoDepoisDeGirarApaga() throws Exception {
        ActivityController<ResumoNovoAlarmeActivity> controle =
                Robolectric.buildActivity(ResumoNovoAlarmeActivity.class, abrirResumo().getIntent()).setup();
        esperar(() -> !texto(controle.get(), R.id.nomeRemedioTextView).isEmpty());
        clicar(controle.get(), R.id.item_excluir);

        // The confirm dialog opened before recreate is shown again afterwards, and its OK still
        // deletes and cancels.
        ResumoNovoAlarmeActivity resumo = controle.recreate().get();
        esperar(() -> !texto(resumo, R.id.nomeRemedioTextView).isEmpty());
        ok(ShadowDialog.getLatestDialog());
        assertEquals(0, contar(AR003Alarme.CONTENT_URI));
        assertEquals(0, agendados().size());
    }

    @Test
    public void novoAlarmePedePermissaoDeLeitura() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Each round clicks new alarm and answers the permission request, first denied, then
        // granted.
        for (int resposta : new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED}) {
            shadowOf(main).clickMenuItem(R.id.item_novo_alarme);
            ShadowActivity.PermissionsRequest pedido = shadowOf(main).getLastRequestedPermission();
            // The request must be for READ_EXTERNAL_STORAGE; the answer below goes through
            // receiveResult on the permission screen intent Robolectric recorded, which also takes
            // that intent off the started queue.
            assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, pedido.requestedPermissions);
            // The user answers the system's permission screen.
            shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", pedido.requestedPermissions)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{resposta}));
        }
        // Only the denied answer showed a toast; the granted one started the form.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(app.getString(R.string.msg_permissao_necessaria), ShadowToast.getTextOfLatestToast());
        assertEquals(NovoAlarmeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Once the permission is held, a click opens the form without asking.
        shadowOf((Application) app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(main).clickMenuItem(R.id.item_novo_alarme);
        assertEquals(NovoAlarmeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void proximoComFormularioVazioMostraOsErros() throws Exception {
        NovoAlarmeActivity form = Robolectric.setupActivity(NovoAlarmeActivity.class);
        // No people saved: the person field is hidden.
        View pessoa = form.findViewById(R.id.nomePessoaTextInputLayout);
        // The field is hidden after the people loader returns no rows, so wait for it before
        // asserting.
        esperar(() -> pessoa.getVisibility() == View.GONE);
        assertEquals(View.GONE, pessoa.getVisibility());
        clicar(form, R.id.btnProximo);
        int[][] erros = {{R.id.nomeRemedioEditText, R.string.msg_form_nome_remedio_obrigatorio},
                {R.id.dosagemEditText, R.string.msg_form_dosagem_obrigatorio},
                {R.id.dataInicioEditText, R.string.msg_form_data_inicio_obrigatorio},
                {R.id.dataFimEditText, R.string.msg_form_data_fim_obrigatorio},
                {R.id.horaPrimeiroAlarmeEditText, R.string.msg_form_hora_primeiro_alarme},
                {R.id.intervalorDeHorasEditText, R.string.msg_form_intervalo_obrigatorio},
                {R.id.toqueEditText, R.string.msg_form_toque_obrigatorio}};
        // The observation is optional, so the empty form gives it no error.
        assertNull(((TextView) form.findViewById(R.id.observacaoEditText)).getError());
        assertErros(form, erros);

        ((TextView) form.findViewById(R.id.nomeRemedioEditText)).setText(" ab ");
        ((TextView) form.findViewById(R.id.observacaoEditText)).setText(new String(new char[81]).replace('\0', 'x'));
        // A name padded to two letters fails the length rule, and 81 characters is over the
        // observation limit.
        clicar(form, R.id.btnProximo);
        assertErros(form, new int[][]{{R.id.nomeRemedioEditText, R.string.msg_form_nome_remedio_minimo_maximo},
                {R.id.observacaoEditText, R.string.msg_form_observacao_maximo}});
        // Any error keeps the form from starting the summary.
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    private void assertErros(Activity form, int[][] erros) {
        for (int[] erro : erros) {
            // String.valueOf turns a missing error into the text null, so the check fails on the
            // message instead of throwing.
            assertTrue(String.valueOf(((TextView) form.findViewById(erro[0])).getError()).contains(app.getString(erro[1])));
        }
    }

    @Test
    public void dataFimAntesDoInicioOuSemInicioERecusada() {
        NovoAlarmeActivity form = Robolectric.setupActivity(NovoAlarmeActivity.class);
        // The end date can't be picked before a start date; a toast asks for the start first.
        clicar(form, R.id.dataFimEditText);
        assertEquals(app.getString(R.string.msg_alert_primeiro_preencher_data_inicio), ShadowToast.getTextOfLatestToast());
        escolherData(form, R.id.dataInicioEditText, 3);
        escolherData(form, R.id.dataFimEditText, 1);
        // An end day before the start is refused with a toast and the field stays empty; the same
        // day as the start is accepted.
        assertEquals(app.getString(R.string.msg_form_data_fim_maior_data_inicio), ShadowToast.getTextOfLatestToast());
        assertEquals("", texto(form, R.id.dataFimEditText));
        escolherData(form, R.id.dataFimEditText, 3);
        assertEquals(data(dia(3, 0)), texto(form, R.id.dataFimEditText));
    }

    @Test
    public void primeiraDoseDepoisDoFimNaoAbreResumo() {
        // Start and end three days ago at 08:00: the next dose would land after the end, so Next
        // shows the error toast and opens nothing.
        NovoAlarmeActivity form = preencher(-3, -3, 8, "");
        clicar(form, R.id.btnProximo);
        assertEquals(app.getString(R.string.msg_erro_proximo_alarme), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void alarmeNoMesmoHorarioNaoESalvo() throws Exception {
        ResumoNovoAlarmeActivity existente = abrirResumo();
        // Same remedy and first time as the saved alarm, tomorrow 08:00, but a different end day;
        // confirming is refused and no row is added.
        ResumoNovoAlarmeActivity resumo = proximo(preencher(1, 3, 8, ""));
        clicar(resumo, R.id.btnConfirmar);
        assertEquals(app.getString(R.string.msg_alarmes_iguais), ShadowToast.getTextOfLatestToast());
        assertEquals(1, contar(AR002Remedio.CONTENT_URI));
        assertEquals(1, contar(AR003Alarme.CONTENT_URI));
        assertNull(shadowOf(resumo).getNextStartedActivity());

        // Editing the first alarm onto another one's time changes nothing and keeps both scheduled.
        clicar(proximo(preencher(1, 3, 10, "")), R.id.btnConfirmar);
        clicar(existente, R.id.item_editar);
        NovoAlarmeActivity form = Robolectric.buildActivity(NovoAlarmeActivity.class,
                shadowOf(existente).getNextStartedActivity()).setup().get();
        escolherHora(form, 10, 0);
        clicar(form, R.id.btnEditar);
        assertEquals(app.getString(R.string.msg_alarmes_iguais), ShadowToast.getTextOfLatestToast());
        assertEquals(2, agendados().size());
    }

    // ---- helpers

    /** Creates an alarm without a person through the form and opens it from the Ativos list. */
    private ResumoNovoAlarmeActivity abrirResumo() throws InterruptedException {
        ResumoNovoAlarmeActivity novo = proximo(preencher(1, 5, 8, ""));
        clicar(novo, R.id.btnConfirmar);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(novo).getNextStartedActivity()).setup().get();
        View linha = linhaAtiva(main);
        // No person was picked, so the row shows the not-informed text.
        assertEquals("Pessoa: não informada", texto(linha, R.id.descricaoPessoaTextView));
        linha.performClick();
        ResumoNovoAlarmeActivity resumo = Robolectric.buildActivity(ResumoNovoAlarmeActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The summary loads by URI off the main thread; an empty remedy name means it has not
        // loaded yet.
        esperar(() -> !texto(resumo, R.id.nomeRemedioTextView).isEmpty());
        return resumo;
    }

    private void salvarPessoa(String nome) {
        ContentValues pessoa = new ContentValues();
        // Inserts a person directly through the provider, without the people dialog.
        pessoa.put("Nome", nome);
        app.getContentResolver().insert(AR001Pessoa.CONTENT_URI, pessoa);
    }

    /** Picks the first person once the loader shows the field, then goes to the summary. */
    private static ResumoNovoAlarmeActivity proximoComPessoa(NovoAlarmeActivity form) throws InterruptedException {
        // The person field appears only after the people loader finds rows; index 0 is the first
        // person.
        esperar(() -> form.findViewById(R.id.nomePessoaTextInputLayout).getVisibility() == View.VISIBLE);
        clicar(form, R.id.pessoaEditText);
        escolher(0);
        return proximo(form);
    }

    private List<ScheduledAlarm> agendados() {
        // Every alarm still held by the shadow AlarmManager; cancelled ones drop out, which the
        // delete tests rely on.
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    private NovoAlarmeActivity preencher(int inicio, int fim, int hora, String observacao) {
        // Builds a fresh form and fills it; dates are offsets in days from today, and the hour
        // always gets minute zero.
        return preencher(Robolectric.setupActivity(NovoAlarmeActivity.class), inicio, fim, hora, observacao);
    }

    private NovoAlarmeActivity preencher(NovoAlarmeActivity form, int inicio, int fim, int hora, String observacao) {
        ((TextView) form.findViewById(R.id.nomeRemedioEditText)).setText("Dipirona");
        ((TextView) form.findViewById(R.id.dosagemEditText)).setText("500 mg");
        ((TextView) form.findViewById(R.id.observacaoEditText)).setText(observacao);
        escolherData(form, R.id.dataInicioEditText, inicio);
        escolherData(form, R.id.dataFimEditText, fim);
        escolherHora(form, hora, 0);
        // Index 7 of the interval list is the entry shown as every 8 hours.
        clicar(form, R.id.intervalorDeHorasEditText);
        escolher(7);
        // The tone field starts the ringtone picker; receiveResult answers that recorded intent
        // with TOQUE, so the picker must be the last activity started before this line.
        clicar(form, R.id.toqueEditText);
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(),
                Activity.RESULT_OK, new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, TOQUE));
        return form;
    }

    private static void escolherData(Activity form, int campo, int dias) {
        clicar(form, campo);
        Calendar c = Calendar.getInstance();
        // Today plus dias in the local calendar; negative values pick past days.
        c.add(DAY_OF_MONTH, dias);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(c.get(YEAR), c.get(MONTH), c.get(DAY_OF_MONTH));
        // The positive button commits the picked date to the form.
        ok(picker);
    }

    private static void escolherHora(Activity form, int hora, int minuto) {
        clicar(form, R.id.horaPrimeiroAlarmeEditText);
        TimePickerDialog relogio = (TimePickerDialog) ShadowDialog.getLatestDialog();
        relogio.updateTime(hora, minuto);
        ok(relogio);
    }

    private static void escolher(int item) {
        AlertDialog lista = (AlertDialog) ShadowDialog.getLatestDialog();
        // Selects the row by position; the list dialog also needs its positive button to apply the
        // choice.
        lista.getListView().performItemClick(null, item, item);
        ok(lista);
    }

    private static void ok(Dialog dialog) {
        // button1 is the dialog's positive button; idle runs whatever the click posted.
        dialog.findViewById(android.R.id.button1).performClick();
        idle();
    }

    private static ResumoNovoAlarmeActivity proximo(NovoAlarmeActivity form) {
        clicar(form, R.id.btnProximo);
        // Builds the summary from the intent Next started, which also takes it off the recorded
        // queue.
        return Robolectric.buildActivity(ResumoNovoAlarmeActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
    }

    private static View linhaAtiva(MainActivity main) throws InterruptedException {
        RecyclerView lista = main.findViewById(R.id.recyclerAlarmesAtivos);
        // Rows appear only after the alarm loader finishes off the main thread.
        esperar(() -> lista.getChildCount() > 0);
        return lista.getChildAt(0);
    }

    private int contar(Uri uri) {
        // Row count of a provider URI; the cursor closes with the try block.
        try (Cursor c = app.getContentResolver().query(uri, null, null, null, null)) {
            return c.getCount();
        }
    }

    /**
     * Local time on the day dias away at hora:00:00.000; for example dia(1, 9) + 30 * 60000 is
     * tomorrow 09:30.
     */
    private static long dia(int dias, int hora) {
        Calendar c = Calendar.getInstance();
        c.add(DAY_OF_MONTH, dias);
        c.set(HOUR_OF_DAY, hora);
        c.set(MINUTE, 0);
        c.set(SECOND, 0);
        c.set(MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static String data(long millis) {
        // Day-month-year pattern that the date fields and summary are compared against.
        return new SimpleDateFormat("dd/MM/yyyy").format(millis);
    }

    private static void clicar(Activity tela, int id) {
        // Click, then idle, so work the click posts has run before the next step.
        tela.findViewById(id).performClick();
        idle();
    }

    private static String texto(Activity tela, int id) {
        return ((TextView) tela.findViewById(id)).getText().toString();
    }

    private static String texto(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Runs the tasks already due on the main looper without advancing its clock.
        shadowOf(getMainLooper()).idle();
    }

    private static void esperar(BooleanSupplier pronto) throws InterruptedException {
        // Up to 100 rounds of a looper idle and a 20 ms sleep, about two seconds; on timeout it
        // returns quietly and the caller's assertion reports the failure.
        for (int i = 0; i < 100 && !pronto.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
    }
}
