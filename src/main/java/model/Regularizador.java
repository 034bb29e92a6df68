/*
 * Android Parcelable record for one visit entry: visita, numSeq, tipoConsulta, resposta and
 * cadastro, the hierarchy codes, client contact details and freqVisita. writeToParcel writes the
 * seventeen fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order. Adding, removing or reordering a field therefore means changing
 * both methods the same way, or values land in the wrong fields. The empty constructor leaves
 * everything at null or 0 for callers to fill with setters.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

public class Regularizador implements Parcelable {
    private String visita;
    private int numSeq;
    private String tipoConsulta;
    /**
     * resposta and cadastro are ints here, unlike the String fields of the same names in
     * PesquisaValidacao.
     */
    private int resposta;
    private int cadastro;

    private int codUsur;
    private int codSupervisor;
    private int codCoordenador;
    private int codMonitor;
    private int gernac;
    private int codGerente;

    private int codCli;
    private String cliente;
    private String contato;
    private String telefone;
    private String email;

    private int freqVisita;

    /**
     * Needed alongside the Parcel constructor; Java adds no default constructor once another is
     * declared.
     */
    public Regularizador() {
    }

    protected Regularizador(Parcel in) {
        // Reads must mirror writeToParcel exactly, with a readString for each writeString and a
        // readInt for each writeInt, because a Parcel holds values by position and not by name.
        visita = in.readString();
        numSeq = in.readInt();
        tipoConsulta = in.readString();
        resposta = in.readInt();
        cadastro = in.readInt();
        codUsur = in.readInt();
        codSupervisor = in.readInt();
        codCoordenador = in.readInt();
        codMonitor = in.readInt();
        gernac = in.readInt();
        codGerente = in.readInt();
        codCli = in.readInt();
        cliente = in.readString();
        contato = in.readString();
        telefone = in.readString();
        email = in.readString();
        freqVisita = in.readInt();
    }

    /**
     * Android uses this field to rebuild instances on the receiving side; it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<Regularizador> CREATOR = new Creator<Regularizador>() {
        @Override
        public Regularizador createFromParcel(Parcel in) {
            return new Regularizador(in);
        }

        @Override
        public Regularizador[] newArray(int size) {
            // Returns an array of the requested size with every slot null; the framework fills it.
            return new Regularizador[size];
        }
    };

    public int getCadastro() {
        return cadastro;
    }

    public void setCadastro(int cadastro) {
        this.cadastro = cadastro;
    }

    public int getResposta() {
        return resposta;
    }

    public void setResposta(int resposta) {
        this.resposta = resposta;
    }

    public int getGernac() {
        return gernac;
    }

    public void setGernac(int gernac) {
        this.gernac = gernac;
    }

    public int getCodGerente() {
        return codGerente;
    }

    public void setCodGerente(int codGerente) {
        this.codGerente = codGerente;
    }

    public int getCodCoordenador() {
        return codCoordenador;
    }

    public void setCodCoordenador(int codCoordenador) {
        this.codCoordenador = codCoordenador;
    }

    public int getCodSupervisor() {
        return codSupervisor;
    }

    public void setCodSupervisor(int codSupervisor) {
        this.codSupervisor = codSupervisor;
    }

    public int getCodMonitor() {
        return codMonitor;
    }

    public void setCodMonitor(int codMonitor) {
        this.codMonitor = codMonitor;
    }

    public int getCodUsur() {
        return codUsur;
    }

    public void setCodUsur(int codUsur) {
        this.codUsur = codUsur;
    }

    public int getCodCli() {
        return codCli;
    }

    public void setCodCli(int codCli) {
        this.codCli = codCli;
    }

    public String getCliente() {
        return cliente;
    }

    public void setCliente(String cliente) {
        this.cliente = cliente;
    }

    public String getContato() {
        return contato;
    }

    public void setContato(String contato) {
        this.contato = contato;
    }

    public String getTelefone() {
        return telefone;
    }

    public void setTelefone(String telefone) {
        this.telefone = telefone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getFreqVisita() {
        return freqVisita;
    }

    public void setFreqVisita(int freqVisita) {
        this.freqVisita = freqVisita;
    }

    public String getVisita() {
        return visita;
    }

    public void setVisita(String visita) {
        this.visita = visita;
    }

    public int getNumSeq() {
        return numSeq;
    }

    public void setNumSeq(int numSeq) {
        this.numSeq = numSeq;
    }

    public String getTipoConsulta() {
        return tipoConsulta;
    }

    public void setTipoConsulta(String tipoConsulta) {
        this.tipoConsulta = tipoConsulta;
    }


    @Override
    public int describeContents() {
        // Returns 0 because no fields hold file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Write order sets the wire format: visita first and freqVisita last, the same order the
        // Parcel constructor reads. The flags argument is not used.
        parcel.writeString(visita);
        parcel.writeInt(numSeq);
        parcel.writeString(tipoConsulta);
        parcel.writeInt(resposta);
        parcel.writeInt(cadastro);
        parcel.writeInt(codUsur);
        parcel.writeInt(codSupervisor);
        parcel.writeInt(codCoordenador);
        parcel.writeInt(codMonitor);
        parcel.writeInt(gernac);
        parcel.writeInt(codGerente);
        parcel.writeInt(codCli);
        parcel.writeString(cliente);
        parcel.writeString(contato);
        parcel.writeString(telefone);
        parcel.writeString(email);
        parcel.writeInt(freqVisita);
    }
}
