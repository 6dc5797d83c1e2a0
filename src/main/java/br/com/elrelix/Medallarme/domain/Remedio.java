/*
 * A medicine with id, name, dosage and hour interval, passed between components as a Parcelable.
 * writeToParcel and the private Parcel constructor must keep the same order of the four fields: an
 * int, two strings, then an int.
 */
package br.com.elrelix.Medallarme.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Remedio de um alarme. O intervalo de horas comeca em 1 (n = n horas); 0 quer dizer que nenhum foi
 * escolhido.
 */
public class Remedio implements Identifier, Parcelable {

    public static final Creator<Remedio> CREATOR = new Creator<Remedio>() {
        @Override
        public Remedio createFromParcel(Parcel in) {
            return new Remedio(in);
        }

        @Override
        public Remedio[] newArray(int size) {
            return new Remedio[size];
        }
    };

    private int id;
    private String nome;
    private String dosagem;
    /**
     * Hours between doses: a value of 8 makes the alarm receiver set the next dose 8 × 3,600,000 =
     * 28,800,000 ms after the current one.
     */
    private int intervaloDeHoras;

    public Remedio() {

    }

    public Remedio(int id, String nome, String dosagem, int intervaloDeHoras) {
        this.id = id;
        this.nome = nome;
        this.dosagem = dosagem;
        this.intervaloDeHoras = intervaloDeHoras;
    }

    /**
     * Reverses writeToParcel: id, nome, dosagem, intervaloDeHoras; a Parcel carries no field
     * names, so the order is the only link between the two.
     */
    private Remedio(Parcel in) {
        id = in.readInt();
        nome = in.readString();
        dosagem = in.readString();
        intervaloDeHoras = in.readInt();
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

    public String getDosagem() {
        return dosagem;
    }

    public void setDosagem(String dosagem) {
        this.dosagem = dosagem;
    }

    public int getIntervaloDeHoras() {
        return intervaloDeHoras;
    }

    public void setIntervaloDeHoras(int intervaloDeHoras) {
        this.intervaloDeHoras = intervaloDeHoras;
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(nome);
        dest.writeString(dosagem);
        dest.writeInt(intervaloDeHoras);
    }
}
