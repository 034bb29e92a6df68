/*
 * Holds one question and its answer for a client, and writes itself to and reads itself from a
 * Parcel. writeToParcel stores the four fields in order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One survey question about a client, with its answer. It is Parcelable so lists of
 * it can travel in fragment arguments.
 */
public class Pergunta implements Parcelable {
    private int id;
    private String pergunta;
    private int codcli;
    private String resposta;

    public Pergunta() {
    }

    /**
     * Reads must follow writeToParcel's order of int, String, int, String; adding a field means
     * adding it at the same place in both.
     */
    protected Pergunta(Parcel in) {
        id = in.readInt();
        pergunta = in.readString();
        codcli = in.readInt();
        resposta = in.readString();
    }

    /**
     * Android finds this by its name, so it must stay a public static final field called CREATOR.
     */
    public static final Creator<Pergunta> CREATOR = new Creator<Pergunta>() {
        @Override
        public Pergunta createFromParcel(Parcel in) {
            return new Pergunta(in);
        }

        @Override
        public Pergunta[] newArray(int size) {
            return new Pergunta[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPergunta() {
        return pergunta;
    }

    public void setPergunta(String pergunta) {
        this.pergunta = pergunta;
    }

    public int getCodcli() {
        return codcli;
    }

    public void setCodcli(int codcli) {
        this.codcli = codcli;
    }

    public String getResposta() {
        return resposta;
    }

    public void setResposta(String resposta) {
        this.resposta = resposta;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(pergunta);
        parcel.writeInt(codcli);
        parcel.writeString(resposta);
    }
}
