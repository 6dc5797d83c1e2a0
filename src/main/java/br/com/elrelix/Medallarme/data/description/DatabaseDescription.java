package br.com.elrelix.Medallarme.data.description;

import android.content.ContentUris;
import android.net.Uri;

/**
 * Holds the table names, column names and content URIs. Every table has its own authority under
 * BASE_AUTHORITY.
 */
public class DatabaseDescription {

    public static final String BASE_AUTHORITY = "br.com.elrelix.Medallarme.data";

//------------------------------------------
    // PESSOA
    //------------------------------------------
    public static final class AR001Pessoa {

        public static final String TABLE_NAME = "AR_001_PESSOA";
        public static final String COLUNA_ID = "Id";
        public static final String COLUNA_NOME = "Nome";

        public static final String AUTHORITY = BASE_AUTHORITY + ".pessoa";

        private static final Uri BASE_CONTENT_URI = Uri.parse("content://" + AUTHORITY);

        // endereço URI para acessar um ou mais pessoas
        public static final Uri CONTENT_URI =
                BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME).build();

        /**
         * Compor uma Uri que referencia uma pessoa específica
         *
         * @param id ID da Pessoa.
         * @return Uri para alcançar a pessoa específica.
         */
        public static Uri buildPessoaUri(long id) {

            return ContentUris.withAppendedId(CONTENT_URI, id);
        }
    }

    //------------------------------------------
    // REMEDIO
    //------------------------------------------
    public static final class AR002Remedio {

        public static final String TABLE_NAME = "AR_002_REMEDIO";
        public static final String COLUNA_ID = "Id";
        public static final String COLUNA_NOME = "Nome";
        public static final String COLUNA_DOSAGEM = "Dosagem";
        public static final String COLUNA_INTERVALO_DE_HORAS = "IntervaloDeHoras";

        public static final String AUTHORITY = BASE_AUTHORITY + ".remedio";

        private static final Uri BASE_CONTENT_URI = Uri.parse("content://" + AUTHORITY);

        // endereço URI para acessar um ou mais remedio
        public static final Uri CONTENT_URI =
                BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME).build();

        /**
         * Compor uma Uri que referencia um remedio específico
         *
         * @param id ID do Remedio.
         * @return Uri para alcançar o remedio específico.
         */
        public static Uri buildRemedioUri(long id) {

            return ContentUris.withAppendedId(CONTENT_URI, id);
        }
    }

    //------------------------------------------
    // ALARME
    //------------------------------------------
    public static final class AR003Alarme {

        public static final String TABLE_NAME = "AR_003_ALARME";
        public static final String COLUNA_ID = "Id";
        public static final String COLUNA_IS_ATIVO = "IsAtivo";
        public static final String COLUNA_ID_PESSOA = "IdPessoa";
        public static final String COLUNA_ID_REMEDIO = "IdRemedio";
        public static final String COLUNA_DATA_INICIO = "DataInicio";
        public static final String COLUNA_DATA_FIM = "DataFim";
        public static final String COLUNA_TOQUE = "Toque";
        public static final String COLUNA_OBSERVACAO = "Observacao";
        public static final String COLUNA_HORA_DO_PROXIMO = "HoraDoProximo";


        /**
         * The joined tables also use the names Id and Nome. These separate aliases keep the joined
         * columns apart within one row.
         */
        public static final String COLUNA_JOIN_ID_REMEDIO = "IdJoinRemedio";
        public static final String COLUNA_JOIN_NOME_REMEDIO = "NomeJoinRemedio";
        public static final String COLUNA_JOIN_DOSAGEM_REMEDIO = "DosagemJoinRemedio";
        public static final String COLUNA_JOIN_INTERVALO_DE_HORAS_REMEDIO = "IntervaloDeHorasJoinRemedio";
        /**
         * Because this is a left join, the person columns may be null for an alarm that has no
         * person.
         */
        public static final String COLUNA_LEFT_JOIN_ID_PESSOA = "IdLeftJoinPessoa";
        public static final String COLUNA_LEFT_JOIN_NOME_PESSOA = "NomeLeftJoinPessoa";

        public static final String AUTHORITY = BASE_AUTHORITY + ".alarme";

        private static final Uri BASE_CONTENT_URI = Uri.parse("content://" + AUTHORITY);

        /**
         * These are the values stored in the IsAtivo column.
         */
        public static final int DEFAULT_ATIVO = 1;
        public static final int DEFAULT_INATIVO = 0;

        // endereço URI para acessar um ou mais alarme
        public static final Uri CONTENT_URI =
                BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME).build();

        /**
         * Compor uma Uri que referencia um alarme específico
         *
         * @param id ID do Alarme.
         * @return Uri para alcançar o alarme específico.
         */
        public static Uri buildAlarmeUri(long id) {

            return ContentUris.withAppendedId(CONTENT_URI, id);
        }

        /**
         * Compor uma Uri que referencia os alarmes com a mesma hora do próximo.
         *
         * @param horaDoProximo Hora do próximo alarme.
         * @return Uri para alcançar os alarmes iguais.
         */
        public static Uri buildAlarmeIguaisUri(long horaDoProximo) {

            // appendEncodedPath adds text as is, so the slashes in the formats below create
            // separate path segments.
            Uri.Builder uriBuilder =
                    new Uri.Builder().
                            scheme("content").
                            authority(AUTHORITY).
                            appendEncodedPath(TABLE_NAME);

            // This keeps the number segment free of a minus sign. For -3600000 the path ends in
            // AR_003_ALARME/3600000/negativo/iguais, and zero counts as positive:
            // AR_003_ALARME/0/positivo/iguais. Long.MIN_VALUE has no positive long, so Math.abs
            // leaves it negative.
            if (horaDoProximo < 0) {

                // Guarda o valor absoluto; o sinal vai no segmento 'negativo'
                uriBuilder.appendEncodedPath(String.format("%d/negativo/iguais", Math.abs(horaDoProximo)));

            } else {

                // Horário positivo: o sinal vai no segmento 'positivo'
                uriBuilder.appendEncodedPath(String.format("%d/positivo/iguais", horaDoProximo));
            }

            return uriBuilder.build();
        }
    }
}
