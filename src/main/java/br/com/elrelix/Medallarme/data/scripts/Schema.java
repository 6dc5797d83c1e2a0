/*
 * Holds SQL text as constants: transaction begin and commit statements, plus CREATE TABLE
 * statements for a person table, a medicine table and an alarm table. The alarm table points at
 * the other two through foreign keys on IdPessoa and IdRemedio.
 */
package br.com.elrelix.Medallarme.data.scripts;

public class Schema {

    public static final String SCRIPT_BEGIN_TRANSACTION = "BEGIN TRANSACTION;";

    public static final String SCRIPT_COMMIT_TRANSACTION = "COMMIT;";

    /**
     * Every column but Id is NOT NULL, so an insert must supply name, dosage and the hour
     * interval.
     */
    public static final String SCRIPT_CREATE_TABLE_AR_002_REMEDIO =
            "CREATE TABLE `AR_002_REMEDIO` (" +
                "`Id`	INTEGER PRIMARY KEY, " +
                "`Nome`	TEXT NOT NULL," +
                "`Dosagem`	TEXT NOT NULL, " +
                "`IntervaloDeHoras`	INTEGER NOT NULL " +
            ");";

    public static final String SCRIPT_CREATE_TABLE_AR_001_PESSOA =
            "CREATE TABLE `AR_001_PESSOA` ( " +
                "`Id`	INTEGER PRIMARY KEY, " +
                "`Nome`	TEXT NOT NULL" +
            ");";

    /**
     * IdPessoa is the only reference that may be NULL, so an alarm can lack a person but never a
     * medicine; IsAtivo becomes 1 when an insert leaves it out.
     */
    public static final String SCRIPT_CREATE_TABLE_AR_003_ALARME =
            "CREATE TABLE `AR_003_ALARME` ( " +
                "`Id`	INTEGER PRIMARY KEY, " +
                "`DataInicio`	INTEGER NOT NULL, " +
                "`DataFim`	INTEGER NOT NULL, " +
                "`HoraDoProximo`	INTEGER NOT NULL, " +
                "`Toque`	INTEGER NOT NULL, " +
                "`IsAtivo`	INTEGER NOT NULL DEFAULT 1, " +
                "`IdPessoa`	INTEGER, " +
                "`IdRemedio`	INTEGER NOT NULL, " +
                "`Observacao`	TEXT, " +
                "FOREIGN KEY(`IdPessoa`) REFERENCES `AR_001_PESSOA` (`Id`)," +
                "FOREIGN KEY(`IdRemedio`) REFERENCES `AR_002_REMEDIO` (`Id`) " +
            ");";
}
