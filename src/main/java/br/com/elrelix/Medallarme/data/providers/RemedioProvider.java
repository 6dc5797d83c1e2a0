/*
 * Serves the medicines table through a content provider routed by a static UriMatcher with two
 * codes: one medicine by numeric id, or the whole table. The collection URI accepts insert and
 * query, the single-medicine URI accepts query, update and delete, and every other URI raises
 * UnsupportedOperationException with a localized message. Each change that touches rows notifies
 * the URI the caller passed, and query cursors register on their URI for those notifications.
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

public class RemedioProvider extends BaseProvider {
    private static final UriMatcher mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    private static final int UM_REMEDIO = 1;
    private static final int TODOS_REMEDIOS = 2;
    /**
     * Loaded in configurarMensagens during BaseProvider.onCreate and used only when an insert
     * fails.
     */
    private String mMensagemErroInsertRemedio;

    static {
        mUriMatcher.addURI("br.com.elrelix.Medallarme.data.remedio",
                "AR_002_REMEDIO/#", UM_REMEDIO);
        mUriMatcher.addURI("br.com.elrelix.Medallarme.data.remedio",
                "AR_002_REMEDIO", TODOS_REMEDIOS);
    }

    @Override
    protected void configurarMensagens() {
        super.configurarMensagens();
        mMensagemErroInsertRemedio = getContext().getString(R.string.msg_erro_insert_remedio);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int numeroDeLinhasDeletas;
        switch (mUriMatcher.match(uri)) {
            case UM_REMEDIO:
                String id = uri.getLastPathSegment();
                // Only digits reach this clause, since the matcher accepted the last segment as #.
                numeroDeLinhasDeletas = dbHelper.getWritableDatabase().delete("AR_002_REMEDIO", "Id = " + id, selectionArgs);
                // A delete of a missing id returns 0 and sends no notification.
                if (numeroDeLinhasDeletas != 0)
                    getContext().getContentResolver().notifyChange(uri, null);
                break;
            default:
                throw new UnsupportedOperationException(mMensagemErroDeleteUri + uri);
        }
        return numeroDeLinhasDeletas;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long rowId = 0;
        Uri novoRemedioUri;
        switch (mUriMatcher.match(uri)) {
            case TODOS_REMEDIOS:
                rowId = dbHelper.getWritableDatabase().insert(
                        "AR_002_REMEDIO", null, values);

                // insert yields -1 when SQLite rejects the row, for example when a NOT NULL column
                // such as Nome, Dosagem or IntervaloDeHoras is absent from values.
                if (rowId <= 0)
                    throw new SQLException(mMensagemErroInsertRemedio + uri);

                // The returned URI is built from the new row id, while the notification below goes
                // to the table URI.
                novoRemedioUri = DatabaseDescription.AR002Remedio.buildRemedioUri(rowId);
                getContext().getContentResolver().notifyChange(uri, null);
                return novoRemedioUri;
            default:
                throw new UnsupportedOperationException(mMensagemErroInsertUri + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables("AR_002_REMEDIO");

        switch (mUriMatcher.match(uri)) {
            case UM_REMEDIO:
                // appendWhere fixes the row by id; any caller selection is ANDed onto it by
                // SQLiteQueryBuilder.
                queryBuilder.appendWhere(
                        "Id = " + uri.getLastPathSegment());
                break;
            case TODOS_REMEDIOS:
                break;
            default:
                throw new UnsupportedOperationException(mMensagemErroQueryUri + uri);
        }
        Cursor cursor = queryBuilder.query(dbHelper.getReadableDatabase(),
                projection, selection, selectionArgs,
                null, null, sortOrder);

        // The cursor watches this URI for notifyChange calls from the write methods.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int numeroDeLinhasAfetadas;
        switch (mUriMatcher.match(uri)) {
            case UM_REMEDIO:
                String id = uri.getLastPathSegment();
                numeroDeLinhasAfetadas = dbHelper.getWritableDatabase().update("AR_002_REMEDIO", values, "Id = " + id, selectionArgs);
                // Notifies observers only when the update matched a row.
                if (numeroDeLinhasAfetadas != 0)
                    getContext().getContentResolver().notifyChange(uri, null);
                break;
            default:
                throw new UnsupportedOperationException(mMensagemErroUpdateUri + uri);
        }
        return numeroDeLinhasAfetadas;
    }
}
