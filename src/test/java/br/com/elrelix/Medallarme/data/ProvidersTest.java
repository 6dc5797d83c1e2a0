/*
 * Exercises the content providers for people, medicines and alarms through the Robolectric content
 * resolver. The tests insert rows, read alarms with their joined person and medicine, query by id,
 * and update and delete with change notifications. They also find matching alarms by time and
 * check the messages thrown for unknown URIs and failed inserts. Helpers build ContentValues from
 * key-value pairs and parse each new id from the inserted URI. The resolver's shadow records every
 * notified URI, and checks index into that list by counting.
 */
package br.com.elrelix.Medallarme.data;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;

import br.com.elrelix.Medallarme.R;
import br.com.elrelix.Medallarme.data.description.DatabaseDescription.AR001Pessoa;
import br.com.elrelix.Medallarme.data.description.DatabaseDescription.AR002Remedio;
import br.com.elrelix.Medallarme.data.description.DatabaseDescription.AR003Alarme;
import br.com.elrelix.Medallarme.domain.Alarme;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ProvidersTest {

    private final Context ctx = RuntimeEnvironment.getApplication();
    private final ContentResolver cr = ctx.getContentResolver();

    /**
     * Takes alternating keys and values: cv("Nome", "R1", "IntervaloDeHoras", 8) stores Nome=R1
     * and IntervaloDeHoras="8". Every value becomes a string, and a null value stays null, which
     * the failing-insert checks use. An odd count of arguments throws
     * ArrayIndexOutOfBoundsException.
     */
    private static ContentValues cv(Object... kv) {
        ContentValues v = new ContentValues();
        for (int i = 0; i < kv.length; i += 2)
            v.put((String) kv[i], kv[i + 1] == null ? null : String.valueOf(kv[i + 1]));
        return v;
    }

    /**
     * insert returns the new item's URI, whose last segment is its id; a null result would throw
     * NullPointerException here.
     */
    private int novo(Uri uri, Object... kv) {
        return Integer.parseInt(cr.insert(uri, cv(kv)).getLastPathSegment());
    }

    private int remedio(String nome, int intervalo) {
        // Dosagem is derived from the name, so remedio("R2", 6) stores R2mg, which the queries
        // below check.
        return novo(AR002Remedio.CONTENT_URI, "Nome", nome, "Dosagem", nome + "mg", "IntervaloDeHoras", intervalo);
    }

    private int alarme(Integer pessoa, int remedio, long hora, int ativo) {
        // DataInicio and DataFim are fixed, Observacao is obs followed by the time (obs3000 for
        // 3000), and a null pessoa leaves IdPessoa null.
        return novo(AR003Alarme.CONTENT_URI, "DataInicio", 1, "DataFim", 2, "HoraDoProximo", hora,
                "Toque", "toque", "IsAtivo", ativo, "IdPessoa", pessoa, "IdRemedio", remedio, "Observacao", "obs" + hora);
    }

    private int notificadas() {
        return shadowOf(cr).getNotifiedUris().size();
    }

    /** Altera e exclui pelo id: cada um avisa a URI so quando uma linha mudou. */
    private void alteraEExclui(Uri item, Uri inexistente, ContentValues v) {
        // n marks where this call's notifications begin, so earlier inserts and calls do not shift
        // the indexes.
        int n = notificadas();
        assertEquals(1, cr.update(item, v, null, null));
        assertEquals(item, shadowOf(cr).getNotifiedUris().get(n).uri);
        // Id 99 was never inserted, so no row changes and no notification may be added.
        assertEquals(0, cr.update(inexistente, v, null, null));
        assertEquals(1, cr.delete(item, null, null));
        assertEquals(item, shadowOf(cr).getNotifiedUris().get(n + 1).uri);
        assertEquals(0, cr.delete(item, null, null));
        // Exactly two notifications were added: one for the update and one for the first delete.
        assertEquals(n + 2, notificadas());
    }

    @Test
    public void provedoresGravamConsultamComJoinAlteramEExcluem() {
        int ana = novo(AR001Pessoa.CONTENT_URI, "Nome", "Ana");
        int bia = novo(AR001Pessoa.CONTENT_URI, "Nome", "Bia");
        int r1 = remedio("R1", 8);
        int r2 = remedio("R2", 6);
        int a1 = alarme(ana, r1, 1000, 1);
        int a2 = alarme(bia, r2, 2000, 1);
        // This alarm has no person and is inactive, the cases the join and isAtivo must handle.
        int a3 = alarme(null, r1, 3000, 0);

        // Alarms are kept by id so the checks do not depend on the order the query returns them
        // in.
        Map<Integer, Alarme> lidos = new HashMap<>();
        try (Cursor c = cr.query(AR003Alarme.CONTENT_URI, null, null, null, null)) {
            while (c.moveToNext()) {
                Alarme a = Alarme.createAlarmeFromCursor(c);
                lidos.put(a.getId(), a);
            }
        }
        assertEquals(3, lidos.size());
        Alarme l1 = lidos.get(a1), l2 = lidos.get(a2), l3 = lidos.get(a3);
        assertEquals(ana, l1.getPessoa().getId());
        assertEquals("Ana", l1.getPessoa().getNome());
        assertEquals(r1, l1.getRemedio().getId());
        assertEquals("R1", l1.getRemedio().getNome());
        assertEquals("R1mg", l1.getRemedio().getDosagem());
        assertEquals(8, l1.getRemedio().getIntervaloDeHoras());
        assertEquals("Bia", l2.getPessoa().getNome());
        assertEquals("R2", l2.getRemedio().getNome());
        assertEquals(2000, l2.getHoraDoProximo());
        assertTrue(l2.isAtivo());
        // The alarm without a person still comes back with its medicine, so the join keeps alarms
        // whose IdPessoa is null.
        assertNull(l3.getPessoa());
        assertEquals("R1", l3.getRemedio().getNome());
        assertFalse(l3.isAtivo());
        assertEquals("obs3000", l3.getObservacao());
        assertEquals("toque", l3.getToque());

        try (Cursor c = cr.query(AR003Alarme.buildAlarmeUri(a2), null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(1, c.getCount());
            assertEquals(a2, Alarme.createAlarmeFromCursor(c).getId());
        }
        try (Cursor c = cr.query(AR001Pessoa.buildPessoaUri(bia), null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("Bia", c.getString(c.getColumnIndex("Nome")));
        }
        try (Cursor c = cr.query(AR002Remedio.buildRemedioUri(r2), null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("R2mg", c.getString(c.getColumnIndex("Dosagem")));
        }

        // Each update and delete is made on the item URI, with id 99 as the item that does not
        // exist.
        alteraEExclui(AR003Alarme.buildAlarmeUri(a1), AR003Alarme.buildAlarmeUri(99), cv("IsAtivo", 0));
        alteraEExclui(AR002Remedio.buildRemedioUri(r2), AR002Remedio.buildRemedioUri(99), cv("Nome", "R3"));
        alteraEExclui(AR001Pessoa.buildPessoaUri(ana), AR001Pessoa.buildPessoaUri(99), cv("Nome", "Ana Maria"));
    }

    private int iguais(long hora) {
        try (Cursor c = cr.query(AR003Alarme.buildAlarmeIguaisUri(hora), null, null, null, null)) {
            return c.moveToFirst() ? c.getInt(c.getColumnIndex("Id")) : 0;
        }
    }

    private boolean temIguais(int id, long hora) {
        Alarme a = new Alarme();
        a.setId(id);
        a.setHoraDoProximo(hora);
        return a.hasAlarmeIguais(ctx);
    }

    @Test
    public void alarmesIguaisPorHoraPositivaENegativaSoAtivosEIgnoraOProprio() {
        // A large positive time, next to a negative one below, to show matching works on both
        // signs.
        long futuro = 4102444800000L;
        int r = remedio("R1", 8);
        int positivo = alarme(null, r, futuro, 1);
        // Minus one hour in milliseconds (-3600000).
        int negativo = alarme(null, r, -3600000, 1);
        // An inactive alarm at two hours (7200000), which must never be reported as a match.
        alarme(null, r, 7200000, 0);

        assertEquals(positivo, iguais(futuro));
        assertEquals(negativo, iguais(-3600000));
        // iguais gives the id of a matching active alarm, or 0: no alarm is at 3600000, and only
        // an inactive one is at 7200000.
        assertEquals(0, iguais(3600000));
        assertEquals(0, iguais(7200000));

        // Id 0 belongs to no alarm, so any active alarm at that time counts. With its own id, the
        // only alarm at futuro is ignored, while positivo still sees negativo at -3600000.
        assertTrue(temIguais(0, futuro));
        assertFalse(temIguais(positivo, futuro));
        assertTrue(temIguais(positivo, -3600000));
        assertFalse(temIguais(negativo, -3600000));
        assertFalse(temIguais(0, 7200000));
    }

    private void falha(Class<? extends Throwable> tipo, int msg, Uri uri, ThrowingRunnable r) {
        // The expected message is the resource string followed directly by the URI, with no
        // separator.
        assertEquals(ctx.getString(msg) + uri, assertThrows(tipo, r).getMessage());
    }

    @Test
    public void uriDesconhecidaEInsertFalhoLancamExcecaoComMensagem() {
        Uri[] colecoes = {AR001Pessoa.CONTENT_URI, AR002Remedio.CONTENT_URI, AR003Alarme.CONTENT_URI};
        for (Uri col : colecoes) {
            // The x path is not an id, and insert needs the collection URI, not an item URI.
            // Update and delete need an item URI, so the collection URI fails for them.
            Uri x = col.buildUpon().appendPath("x").build();
            Uri item = col.buildUpon().appendPath("1").build();
            Class<UnsupportedOperationException> uoe = UnsupportedOperationException.class;
            falha(uoe, R.string.msg_error_uri_invalido_query, x, () -> cr.query(x, null, null, null, null));
            falha(uoe, R.string.msg_erro_uri_invalido_insert, item, () -> cr.insert(item, cv("Nome", "N")));
            falha(uoe, R.string.msg_erro_uri_invalido_update, col, () -> cr.update(col, cv("Nome", "N"), null, null));
            falha(uoe, R.string.msg_erro_uri_invalido_delete, col, () -> cr.delete(col, null, null));
        }

        // A person with a null name and a medicine with only a name fail with SQLException. An
        // alarm without its required values fails with UnsupportedOperationException and its own
        // message.
        falha(SQLException.class, R.string.msg_erro_insert_pessoa, colecoes[0],
                () -> cr.insert(colecoes[0], cv("Nome", null)));
        falha(SQLException.class, R.string.msg_erro_insert_remedio, colecoes[1],
                () -> cr.insert(colecoes[1], cv("Nome", "R1")));
        falha(UnsupportedOperationException.class, R.string.msg_erro_insert_alarme, colecoes[2],
                () -> cr.insert(colecoes[2], cv("Toque", "t")));
    }
}
