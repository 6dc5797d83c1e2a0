/*
 * A person with an id and a name, built from a database row or passed between components as a
 * Parcelable; writeToParcel and the private Parcel constructor move the same two fields in the
 * same order.
 */
package br.com.elrelix.Medallarme.domain;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Pessoa que toma o remedio; um alarme pode ter uma ou nenhuma.
 */
public class Pessoa implements Identifier, Parcelable {

    public static final Creator<Pessoa> CREATOR = new Creator<Pessoa>() {
        @Override
        public Pessoa createFromParcel(Parcel in) {
            return new Pessoa(in);
        }

        @Override
        public Pessoa[] newArray(int size) {
            return new Pessoa[size];
        }
    };

    private int id;
    private String nome;

    public Pessoa() {

    }

    public Pessoa(int id, String nome) {
        this.id = id;
        this.nome = nome;
    }

    /**
     * Reads in the order writeToParcel writes, id then name; changing one without the other mixes
     * the fields.
     */
    private Pessoa(Parcel in) {
        id = in.readInt();
        nome = in.readString();
    }

    public static Pessoa createPessoaFromCursor(Cursor cursor) {
        // getColumnIndex returns -1 for a missing column, so the cursor must have columns named Id
        // and Nome.
        int id = cursor.getInt(cursor.getColumnIndex("Id"));
        String nome = cursor.getString(cursor.getColumnIndex("Nome"));
        return new Pessoa(id, nome);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(nome);
    }
}
