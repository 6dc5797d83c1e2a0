/*
 * Serves the people table through a content provider, using a static UriMatcher with two routes:
 * one person by numeric id and the whole table. Insert works only on the table URI and returns the
 * new row's URI, update and delete only on one person, and query accepts both, passing the
 * caller's projection, selection and sort order through. Changes that touch rows notify observers
 * of the URI the caller used.
 */
package br.com.elrelix.Medallarme.data.providers;

import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import br.com.elrelix.Medallarme.R;
import br.com.elrelix.Medallarme.data.description.DatabaseDescription;

public class PessoaProvider extends BaseProvider {
    /**
     * Static, so the routes are registered once for the class, before any provider instance
     * handles a call.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    private static final int UMA_PESSOA = 1;
    private static final int TODAS_PESSOAS = 2;
    private String mMensagemErroInsertPessoa;

    static {
        uriMatcher.addURI("br.com.elrelix.Medallarme.data.pessoa",
                "AR_001_PESSOA/#", UMA_PESSOA);
        uriMatcher.addURI("br.com.elrelix.Medallarme.data.pessoa",
                "AR_001_PESSOA", TODAS_PESSOAS);
    }

    @Override
    protected void configurarMensagens() {
        super.configurarMensagens();
        mMensagemErroInsertPessoa = getContext().getString(R.string.msg_erro_insert_pessoa);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int numeroDeLinhasDeletadas;
        switch (uriMatcher.match(uri)) {
            case UMA_PESSOA:
                String id = uri.getLastPathSegment();
                // The id segment matched #, so only digits reach the WHERE clause.
                numeroDeLinhasDeletadas = dbHelper.getWritableDatabase().delete("AR_001_PESSOA", "Id = " + id, selectionArgs);

                // No notification is sent when no row with that id existed.
                if (numeroDeLinhasDeletadas != 0)
                    getContext().getContentResolver().notifyChange(uri, null);
                break;
            default:
                throw new UnsupportedOperationException(mMensagemErroDeleteUri + uri);
        }
        return numeroDeLinhasDeletadas;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long rowId = 0;
        Uri novaPessoaUri;
        switch (uriMatcher.match(uri)) {
            case TODAS_PESSOAS:
                rowId = dbHelper.getWritableDatabase().insert(
                        "AR_001_PESSOA", null, values);

                // insert returns -1 on failure; unlike AlarmeProvider, this raises SQLException
                // rather than UnsupportedOperationException.
                if (rowId <= 0)
                    throw new SQLException(mMensagemErroInsertPessoa + uri);

                novaPessoaUri = DatabaseDescription.AR001Pessoa.buildPessoaUri(rowId);
                // Observers of the table URI are notified, not those of the new row's URI.
                getContext().getContentResolver().notifyChange(uri, null);
                return novaPessoaUri;
            default:
                throw new UnsupportedOperationException(mMensagemErroInsertUri + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables("AR_001_PESSOA");

        switch (uriMatcher.match(uri)) {
            case UMA_PESSOA:
                // For .../AR_001_PESSOA/7 this restricts the rows to Id = 7, and
                // SQLiteQueryBuilder ANDs the caller's selection onto it.
                queryBuilder.appendWhere(
                        "Id = " + uri.getLastPathSegment());
                break;
            case TODAS_PESSOAS:
                break;
            default:
                throw new UnsupportedOperationException(mMensagemErroQueryUri + uri);
        }
        Cursor cursor = queryBuilder.query(dbHelper.getReadableDatabase(),
                projection, selection, selectionArgs,
                null, null, sortOrder);

        // Registers the cursor for notifyChange calls on this URI.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int numeroDeLinhasAfetadas;
        switch (uriMatcher.match(uri)) {
            case UMA_PESSOA:
                String id = uri.getLastPathSegment();
                numeroDeLinhasAfetadas = dbHelper.getWritableDatabase().update("AR_001_PESSOA", values, "Id = " + id, selectionArgs);
                // Only a changed row triggers a notification.
                if (numeroDeLinhasAfetadas != 0)
                    getContext().getContentResolver().notifyChange(uri, null);
                break;
            default:
                throw new UnsupportedOperationException(mMensagemErroUpdateUri + uri);
        }
        return numeroDeLinhasAfetadas;
    }
}
