/*
 * Serves the alarm table through a content provider whose static UriMatcher turns each URI into
 * one of three route codes. Delete and update act only on one alarm addressed by its numeric id,
 * and insert acts only on the collection URI. Query accepts one alarm or all alarms, each joined
 * with its medicine and, if any, its person under aliased columns, or the active alarms due at a
 * given time. Changes that touch rows notify observers of the caller's URI.
 */
package br.com.elrelix.Medallarme.data.providers;

import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import br.com.elrelix.Medallarme.R;
import br.com.elrelix.Medallarme.data.description.DatabaseDescription;

public class AlarmeProvider extends BaseProvider {
    private static final UriMatcher mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    private static final int UM_ALARME = 1;
    private static final int TODOS_ALARMES = 2;
    /**
     * Both the negativo and the positivo route map to this code; query reads the sign from the
     * path word.
     */
    private static final int ALARME_IGUAIS = 3;

    private static final String PATH_NEGATIVO = "negativo";

    /**
     * Filled by configurarMensagens, which BaseProvider.onCreate calls, so it is set before any
     * insert can fail.
     */
    private String mMensagemErroInsertAlarme;

    static {
        mUriMatcher.addURI("br.com.elrelix.Medallarme.data.alarme",
                "AR_003_ALARME/#", UM_ALARME);
        mUriMatcher.addURI("br.com.elrelix.Medallarme.data.alarme",
                "AR_003_ALARME", TODOS_ALARMES);
        // The # wildcard matches digits only, so a negative time cannot appear in the number
        // segment; its sign travels as the third path segment instead.
        mUriMatcher.addURI("br.com.elrelix.Medallarme.data.alarme",
                "AR_003_ALARME/#/" + PATH_NEGATIVO + "/iguais", ALARME_IGUAIS);
        mUriMatcher.addURI("br.com.elrelix.Medallarme.data.alarme",
                "AR_003_ALARME/#/positivo/iguais", ALARME_IGUAIS);
    }

    @Override
    protected void configurarMensagens() {
        super.configurarMensagens();
        mMensagemErroInsertAlarme = getContext().getString(R.string.msg_erro_insert_alarme);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int numeroDeLinhasAfetadas;
        switch (mUriMatcher.match(uri)) {
            case UM_ALARME:
                String id = uri.getLastPathSegment();
                // The id segment passed the # wildcard, so only digits are placed in the WHERE
                // clause.
                numeroDeLinhasAfetadas = dbHelper.getWritableDatabase().delete("AR_003_ALARME", "Id = " + id, selectionArgs);

                // Observers are told only when a row was actually removed.
                if (numeroDeLinhasAfetadas != 0)
                    getContext().getContentResolver().notifyChange(uri, null);
                break;
            default:
                throw new UnsupportedOperationException(mMensagemErroDeleteUri + uri);
        }
        return numeroDeLinhasAfetadas;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long newId = 0;
        Uri novoAlarmeUri;
        switch (mUriMatcher.match(uri)) {
            case TODOS_ALARMES:
                newId = dbHelper.getWritableDatabase().insert("AR_003_ALARME", null, values);

                // SQLiteDatabase.insert returns -1 when the row could not be written.
                if (newId <= 0) {
                    throw new UnsupportedOperationException(mMensagemErroInsertAlarme + uri);
                }

                novoAlarmeUri = DatabaseDescription.AR003Alarme.buildAlarmeUri(newId);
                // The notification goes to the collection URI the caller used, not to the new
                // row's URI.
                getContext().getContentResolver().notifyChange(uri, null);
                return novoAlarmeUri;
            default:
                throw new UnsupportedOperationException(mMensagemErroInsertUri + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        // The LEFT JOIN keeps alarms whose IdPessoa is NULL; the plain JOIN keeps only alarms
        // whose medicine row exists.
        queryBuilder.setTables("AR_003_ALARME AS Al LEFT JOIN AR_001_PESSOA AS Pe ON Al.IdPessoa = Pe.Id JOIN AR_002_REMEDIO AS Re ON Al.IdRemedio = Re.Id");

        switch (mUriMatcher.match(uri)) {
            case UM_ALARME:
                queryBuilder.appendWhere("Al.Id = " + uri.getLastPathSegment());
                break;
            case TODOS_ALARMES:
                break;
            case ALARME_IGUAIS:

                // the second path segment holds the time; the third tells whether it is negative
                long horario = Long.parseLong(uri.getPathSegments().get(1));
                // For example .../AR_003_ALARME/3600000/negativo/iguais yields -3600000, while the
                // positivo form keeps 3600000.
                if (uri.getPathSegments().get(2).equals(PATH_NEGATIVO)) horario *= -1;

                // This case starts over with the bare alarm table and no join, so the Al, Pe and
                // Re aliases do not exist here.
                queryBuilder = new SQLiteQueryBuilder();
                queryBuilder.setTables("AR_003_ALARME");
                queryBuilder.appendWhere("HoraDoProximo = " + horario);
                // appendWhere concatenates its pieces as given, which is why this one begins with
                // a space and AND.
                queryBuilder.appendWhere(" AND IsAtivo = 1");

                break;
            default:
                throw new UnsupportedOperationException(mMensagemErroQueryUri + uri);
        }
        // Aliases keep the person and medicine Id and Nome columns from colliding with each other
        // and with the alarm columns.
        String[] colunas = {
                "Al.Id",
                "Al.DataInicio",
                "Al.DataFim",
                "Al.HoraDoProximo",
                "Al.Toque",
                "Al.IsAtivo",
                "Al.IdPessoa",
                "Al.IdRemedio",
                "Al.Observacao",

                "Pe.Id AS IdLeftJoinPessoa",
                "Pe.Nome AS NomeLeftJoinPessoa",

                "Re.Id AS IdJoinRemedio",
                "Re.Nome AS NomeJoinRemedio",
                "Re.Dosagem AS DosagemJoinRemedio",
                "Re.IntervaloDeHoras AS IntervaloDeHorasJoinRemedio",
        };

        // A null projection returns every column of AR_003_ALARME, since the aliased names above
        // would not resolve on the unjoined table.
        String[] colunasDaConsulta = mUriMatcher.match(uri) == ALARME_IGUAIS ? null : colunas;

        Cursor cursor = queryBuilder.query(dbHelper.getReadableDatabase(),
                colunasDaConsulta, selection, selectionArgs,
                null, null, sortOrder);

        // Registers the cursor to be notified when notifyChange is sent for this URI.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int numeroDeLinhasAfetadas;
        switch (mUriMatcher.match(uri)) {
            case UM_ALARME:
                String id = uri.getLastPathSegment();
                numeroDeLinhasAfetadas = dbHelper.getWritableDatabase().update("AR_003_ALARME", values, "Id = " + id, selectionArgs);

                // Only an update that matched a row triggers a notification.
                if (numeroDeLinhasAfetadas != 0)
                    getContext().getContentResolver().notifyChange(uri, null);
                break;
            default:
                throw new UnsupportedOperationException(mMensagemErroUpdateUri + uri);
        }
        return numeroDeLinhasAfetadas;
    }
}
