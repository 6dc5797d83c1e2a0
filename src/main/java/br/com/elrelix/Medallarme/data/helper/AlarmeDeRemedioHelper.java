/*
 * Creates the SQLite schema that the content providers read and write: a people table, a medicines
 * table and an alarms table whose rows point to one required medicine and optionally one person.
 * SQLiteOpenHelper calls onCreate only when the database file does not exist yet, so the three
 * tables are built once, in this order.
 */
package br.com.elrelix.Medallarme.data.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AlarmeDeRemedioHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "AlarmeDeRemedio.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on databases created at a lower version
     * instead of onCreate.
     */
    private static final int DATABASE_VERSION = 1;

    public AlarmeDeRemedioHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        String comandoAR001Pessoa = "CREATE TABLE `AR_001_PESSOA` ( " +
                "`Id`\tINTEGER PRIMARY KEY, " +
                "`Nome`\tTEXT NOT NULL);";

        String comandoAR002Remedio = "CREATE TABLE `AR_002_REMEDIO` (" +
                "`Id`\tINTEGER PRIMARY KEY, " +
                "`Nome`\tTEXT NOT NULL," +
                "`Dosagem`\tTEXT NOT NULL, " +
                "`IntervaloDeHoras`\tINTEGER NOT NULL" +
                " );";

        // IdPessoa may be NULL, so an alarm need not belong to a person; this is why the alarm
        // query uses a LEFT JOIN on it, while IdRemedio is required.
        String comandoAR003Alarme = "CREATE TABLE `AR_003_ALARME` ( " +
                "`Id`\tINTEGER PRIMARY KEY, " +
                "`DataInicio`\tINTEGER NOT NULL, " +
                "`DataFim`\tINTEGER NOT NULL, " +
                "`HoraDoProximo`\tINTEGER NOT NULL, " +
                "`Toque`\tINTEGER NOT NULL, " +
                "`IsAtivo`\tINTEGER NOT NULL DEFAULT 1, " +
                "`IdPessoa`\tINTEGER, " +
                "`IdRemedio`\tINTEGER NOT NULL, " +
                "`Observacao`\tTEXT, " +
                "FOREIGN KEY(`IdPessoa`) REFERENCES `AR_001_PESSOA` (`Id`)," +
                "FOREIGN KEY(`IdRemedio`) REFERENCES `AR_002_REMEDIO` (`Id`)" +
                " );";

        db.execSQL(comandoAR001Pessoa);
        db.execSQL(comandoAR002Remedio);
        db.execSQL(comandoAR003Alarme);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
