/*
 * Mutable record for one dated entry of daily figures (objfatdia, realfatdia, fatdef) tagged with
 * a user, a tipo code and a chain of numeric codes, each paired with a name: gernac/nomegernac,
 * codgerente/gerente, codcoordenador/coordenador, codsupervisor/supervisor, codmonitor/nomemonitor
 * and codusur/nome. Getters and setters only read and write fields, and toString prints all
 * nineteen. Nothing links a code to its name, so callers must set both of each pair.
 */
package model;

import java.util.Date;

public class Indicador {
    private String usuario;
    private int tipo;
    /**
     * Capitalised unlike the other fields; the getter and setter still use getDescricao and
     * setDescricao, and toString prints the label Descricao.
     */
    private String Descricao;
    private int gernac;
    private String nomegernac;
    private int codgerente;
    private String gerente;
    private int codcoordenador;
    private String coordenador;
    private int codsupervisor;
    private String supervisor;
    private int codmonitor;
    private String nomemonitor;
    private int codusur;
    private String nome;
    /**
     * Stored by reference as given, so a Date changed elsewhere after setData also changes what
     * getData returns.
     */
    private Date data;
    private double objfatdia;
    private double realfatdia;
    /**
     * The three daily values are separate stored doubles; none is derived from the others here, so
     * a caller that changes one must set the rest itself.
     */
    private double fatdef;

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public int getTipo() {
        return tipo;
    }

    public void setTipo(int tipo) {
        this.tipo = tipo;
    }

    public String getDescricao() {
        return Descricao;
    }

    public void setDescricao(String descricao) {
        // Assignment without this works because the field Descricao and the parameter descricao
        // differ in case; renaming the parameter to Descricao would make it assign to itself.
        Descricao = descricao;
    }

    public int getGernac() {
        return gernac;
    }

    public void setGernac(int gernac) {
        this.gernac = gernac;
    }

    public String getNomegernac() {
        return nomegernac;
    }

    public void setNomegernac(String nomegernac) {
        this.nomegernac = nomegernac;
    }

    public int getCodgerente() {
        return codgerente;
    }

    public void setCodgerente(int codgerente) {
        this.codgerente = codgerente;
    }

    public String getGerente() {
        return gerente;
    }

    public void setGerente(String gerente) {
        this.gerente = gerente;
    }

    public int getCodcoordenador() {
        return codcoordenador;
    }

    public void setCodcoordenador(int codcoordenador) {
        this.codcoordenador = codcoordenador;
    }

    public String getCoordenador() {
        return coordenador;
    }

    public void setCoordenador(String coordenador) {
        this.coordenador = coordenador;
    }

    public int getCodsupervisor() {
        return codsupervisor;
    }

    public void setCodsupervisor(int codsupervisor) {
        this.codsupervisor = codsupervisor;
    }

    public String getSupervisor() {
        return supervisor;
    }

    public void setSupervisor(String supervisor) {
        this.supervisor = supervisor;
    }

    public int getCodmonitor() {
        return codmonitor;
    }

    public void setCodmonitor(int codmonitor) {
        this.codmonitor = codmonitor;
    }

    public String getNomemonitor() {
        return nomemonitor;
    }

    public void setNomemonitor(String nomemonitor) {
        this.nomemonitor = nomemonitor;
    }

    public int getCodusur() {
        return codusur;
    }

    public void setCodusur(int codusur) {
        this.codusur = codusur;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
    }

    public double getObjfatdia() {
        return objfatdia;
    }

    public void setObjfatdia(double objfatdia) {
        this.objfatdia = objfatdia;
    }

    public double getRealfatdia() {
        return realfatdia;
    }

    public void setRealfatdia(double realfatdia) {
        this.realfatdia = realfatdia;
    }

    public double getFatdef() {
        return fatdef;
    }

    public void setFatdef(double fatdef) {
        this.fatdef = fatdef;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order, quoting strings; a null name prints as 'null'.
        return "Indicador{" +
                "usuario='" + usuario + '\'' +
                ", tipo=" + tipo +
                ", Descricao='" + Descricao + '\'' +
                ", gernac=" + gernac +
                ", nomegernac='" + nomegernac + '\'' +
                ", codgerente=" + codgerente +
                ", gerente='" + gerente + '\'' +
                ", codcoordenador=" + codcoordenador +
                ", coordenador='" + coordenador + '\'' +
                ", codsupervisor=" + codsupervisor +
                ", supervisor='" + supervisor + '\'' +
                ", codmonitor=" + codmonitor +
                ", nomemonitor='" + nomemonitor + '\'' +
                ", codusur=" + codusur +
                ", nome='" + nome + '\'' +
                ", data=" + data +
                ", objfatdia=" + objfatdia +
                ", realfatdia=" + realfatdia +
                ", fatdef=" + fatdef +
                '}';
    }
}
