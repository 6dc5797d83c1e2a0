/*
 * Models one medication alarm: a medicine, an optional person, a validity period, the time of the
 * next firing, a ringtone and a note. createAlarmeFromCursor builds it from a joined query row,
 * and getContentValues turns it back into column values. writeToParcel and the private Parcel
 * constructor carry it between components. criar checks for another alarm at the same time, then
 * registers a wake-up broadcast to AlarmeReceiver keyed by the alarm id, and cancelar removes that
 * broadcast.
 */
package br.com.elrelix.Medallarme.domain;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import br.com.elrelix.Medallarme.data.description.DatabaseDescription;
import br.com.elrelix.Medallarme.domain.exceptions.AlarmesIguaisException;
import br.com.elrelix.Medallarme.receivers.AlarmeReceiver;

public class Alarme implements Identifier, Parcelable {

    /**
     * Rebuilds alarms from a Parcel through the private constructor, which reads the fields back
     * in write order.
     */
    public static final Creator<Alarme> CREATOR = new Creator<Alarme>() {
        @Override
        public Alarme createFromParcel(Parcel in) {
            return new Alarme(in);
        }

        @Override
        public Alarme[] newArray(int size) {
            return new Alarme[size];
        }
    };
    /**
     * The id also serves as the PendingIntent request code, so it must be set before criar or
     * cancelar.
     */
    private int id;
    private Remedio remedio;
    private Pessoa pessoa;
    private boolean isAtivo;
    private long dataInicio;
    private long dataFim;
    private long horaDoProximo;
    private String observacao;
    private String toque;

    /**
     * Reads fields in exactly the order writeToParcel writes them, with toque before observacao.
     * Changing one method without the other shifts every later value.
     */
    private Alarme(Parcel in) {
        setId(in.readInt());
        remedio = in.readParcelable(Remedio.class.getClassLoader());
        pessoa = in.readParcelable(Pessoa.class.getClassLoader());
        setAtivo(in.readByte() != 0);
        setDataInicio(in.readLong());
        setDataFim(in.readLong());
        setHoraDoProximo(in.readLong());
        setToque(in.readString());
        setObservacao(in.readString());
    }

    public Alarme() {

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Remedio getRemedio() {
        return remedio;
    }

    public void setRemedio(Remedio remedio) {
        this.remedio = remedio;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public boolean isAtivo() {
        return isAtivo;
    }

    public void setAtivo(boolean ativo) {
        isAtivo = ativo;
    }

    public long getDataFim() {
        return dataFim;
    }

    public void setDataFim(long dataFim) {
        this.dataFim = dataFim;
    }

    public long getDataInicio() {
        return dataInicio;
    }

    public void setDataInicio(long dataInicio) {
        this.dataInicio = dataInicio;
    }

    public long getHoraDoProximo() {
        return horaDoProximo;
    }

    public void setHoraDoProximo(long horaDoProximo) {
        this.horaDoProximo = horaDoProximo;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getToque() {
        return toque;
    }

    public void setToque(String toque) {
        this.toque = toque;
    }

    /**
     * Remedio and pessoa are written as nested Parcelables with their class names, which is why
     * the reader passes their class loaders.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeParcelable(remedio, flags);
        dest.writeParcelable(pessoa, flags);
        dest.writeByte((byte) (isAtivo ? 1 : 0));
        dest.writeLong(dataInicio);
        dest.writeLong(dataFim);
        dest.writeLong(horaDoProximo);
        dest.writeString(toque);
        dest.writeString(observacao);
    }

    /**
     * Reads the cursor's current row without moving it. It expects the joined column aliases such
     * as IdJoinRemedio and NomeLeftJoinPessoa, not only the plain table columns.
     */
    public static Alarme createAlarmeFromCursor(Cursor cursor) {

        int id = cursor.getInt(cursor.getColumnIndex("Id"));
        int isAtivo = cursor.getInt(cursor.getColumnIndex("IsAtivo"));
        long dataInicio = cursor.getLong(cursor.getColumnIndex("DataInicio"));
        long dataFim = cursor.getLong(cursor.getColumnIndex("DataFim"));
        long horaDoProximo = cursor.getLong(cursor.getColumnIndex("HoraDoProximo"));
        String toque = cursor.getString(cursor.getColumnIndex("Toque"));
        String observacao = cursor.getString(cursor.getColumnIndex("Observacao"));

        int idRemedio = cursor.getInt(cursor.getColumnIndex("IdJoinRemedio"));
        String nomeRemedio = cursor.getString(cursor.getColumnIndex("NomeJoinRemedio"));
        String dosagemRemedio = cursor.getString(cursor.getColumnIndex("DosagemJoinRemedio"));
        int intervaloDeHoras = cursor.getInt(cursor.getColumnIndex("IntervaloDeHorasJoinRemedio"));

        Remedio remedio = new Remedio(idRemedio, nomeRemedio, dosagemRemedio, intervaloDeHoras);

        Alarme alarme = new Alarme();

        alarme.setRemedio(remedio);

        // The person is optional (left join)
        if (!cursor.isNull(cursor.getColumnIndex("IdPessoa"))) {
            int idPessoa = cursor.getInt(cursor.getColumnIndex("IdLeftJoinPessoa"));
            String nomePessoa = cursor.getString(cursor.getColumnIndex("NomeLeftJoinPessoa"));
            Pessoa pessoa = new Pessoa(idPessoa, nomePessoa);

            alarme.setPessoa(pessoa);
        }

        alarme.setId(id);
        // Only the stored value 1 means active; any other number gives inactive.
        alarme.setAtivo(isAtivo == 1);
        alarme.setDataInicio(dataInicio);
        alarme.setDataFim(dataFim);
        alarme.setHoraDoProximo(horaDoProximo);
        alarme.setToque(toque);
        alarme.setObservacao(observacao);

        return alarme;
    }

    /**
     * Using the alarm id as request code gives each alarm its own PendingIntent.
     * FLAG_UPDATE_CURRENT rewrites the extra on an existing one with the same id instead of
     * creating a second.
     */
    private PendingIntent getPendingIntent(Context contexto) {
        Intent intent = new Intent(contexto, AlarmeReceiver.class);
        intent.putExtra(AlarmeReceiver.EXTRA_ALARME_ID, getId());

        return PendingIntent.getBroadcast(contexto, getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Only the first row of the time-matched query is examined. It counts as a duplicate when its
     * time equals this alarm's and its id differs, so an edited alarm does not clash with itself.
     * Example: this alarm has id 5 at time T; a first row with id 5 gives false, and one with id 7
     * at T gives true. A null cursor gives false.
     */
    public boolean hasAlarmeIguais(@NonNull Context context) {
        Uri uriAlarmeIguais = DatabaseDescription.AR003Alarme.buildAlarmeIguaisUri(getHoraDoProximo());
        Cursor cursor = context.getContentResolver().query(uriAlarmeIguais, null, null, null, null);

        boolean temAlarmeIguais = false;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int idJaExistente = cursor.getInt(cursor.getColumnIndex("Id"));
                long horaJaExistente = cursor.getLong(cursor.getColumnIndex("HoraDoProximo"));

                temAlarmeIguais = idJaExistente != getId() && horaJaExistente == getHoraDoProximo();
            }
            cursor.close();
        }
        return temAlarmeIguais;
    }

    /**
     * The duplicate check runs before anything is scheduled, so a clash leaves the alarm service
     * untouched; nothing is written to the database here.
     */
    public void criar(@NonNull Context contexto) throws AlarmesIguaisException {
        if (hasAlarmeIguais(contexto)) {
            throw new AlarmesIguaisException();
        }

        AlarmManager alarmManager = (AlarmManager) contexto.getSystemService(Context.ALARM_SERVICE);
        // horaDoProximo is wall-clock time in epoch milliseconds; RTC_WAKEUP wakes the device when
        // it is reached. From Android 4.4 set() may defer the alarm, so setExact() keeps the dose
        // time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, getHoraDoProximo(), getPendingIntent(contexto));
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, getHoraDoProximo(), getPendingIntent(contexto));
        }
    }

    /**
     * The intent lacks the id extra, but PendingIntent matching ignores extras, so the same
     * component and request code find the broadcast that criar registered.
     */
    public void cancelar(@NonNull Context contexto) {
        Intent intent = new Intent(contexto, AlarmeReceiver.class);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(contexto, getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) contexto.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }

    /**
     * Id is left out, so an insert gets a new key from the INTEGER PRIMARY KEY column. IdPessoa is
     * only added when a person is set, and an insert then leaves it NULL. Remedio must be set, or
     * getRemedio().getId() throws.
     */
    @NonNull
    public ContentValues getContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("IsAtivo", isAtivo() ? 1 : 0);
        contentValues.put("DataInicio", getDataInicio());
        contentValues.put("DataFim", getDataFim());
        contentValues.put("HoraDoProximo", getHoraDoProximo());
        contentValues.put("Toque", getToque());
        contentValues.put("Observacao", getObservacao());
        if (getPessoa() != null) {
            contentValues.put("IdPessoa", getPessoa().getId());
        }
        contentValues.put("IdRemedio", getRemedio().getId());
        return contentValues;
    }
}
