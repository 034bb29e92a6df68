/*
 * Mutable record of one plan line for a user and month: objetivo and the realizadoMes and
 * realizadoMedia figures, mix counts, client count, and providencia entries with a date. Getters
 * and setters only store values; no ratio or gap between objetivo and the realised figures is
 * worked out here, and toString prints all fourteen fields.
 */
package model;

import java.util.Date;

public class Plano {
    private int tipo;
    private int codusur;
    private String nome;
    /**
     * Month kept as a String, so whatever format the caller uses is stored and printed unchanged.
     */
    private String mes;
    private String descricao;
    private double objetivo;
    /**
     * Both realised figures are stored as set; realizadoMedia is not computed from realizadoMes or
     * anything else in this class.
     */
    private double realizadoMes;
    private double realizadoMedia;
    /**
     * mixTotal and mixReal are plain ints with no check that mixReal stays within mixTotal.
     */
    private int mixTotal;
    private int mixReal;
    private int qtCli;
    /**
     * Stored by reference and may stay null when no providencia has been recorded.
     */
    private Date dtProvidencia;
    private String providencia;
    /**
     * A second providencia text kept apart from providencia; the two are set and read
     * independently.
     */
    private String providenciaGer;

    public String getProvidenciaGer() {
        return providenciaGer;
    }

    public void setProvidenciaGer(String providenciaGer) {
        this.providenciaGer = providenciaGer;
    }

    public int getTipo() {
        return tipo;
    }

    public void setTipo(int tipo) {
        this.tipo = tipo;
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

    public String getMes() {
        return mes;
    }

    public void setMes(String mes) {
        this.mes = mes;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public double getObjetivo() {
        return objetivo;
    }

    public void setObjetivo(double objetivo) {
        this.objetivo = objetivo;
    }

    public double getRealizadoMes() {
        return realizadoMes;
    }

    public void setRealizadoMes(double realizadoMes) {
        this.realizadoMes = realizadoMes;
    }

    public double getRealizadoMedia() {
        return realizadoMedia;
    }

    public void setRealizadoMedia(double realizadoMedia) {
        this.realizadoMedia = realizadoMedia;
    }

    public int getMixTotal() {
        return mixTotal;
    }

    public void setMixTotal(int mixTotal) {
        this.mixTotal = mixTotal;
    }

    public int getMixReal() {
        return mixReal;
    }

    public void setMixReal(int mixReal) {
        this.mixReal = mixReal;
    }

    public int getQtCli() {
        return qtCli;
    }

    public void setQtCli(int qtCli) {
        this.qtCli = qtCli;
    }

    public Date getDtProvidencia() {
        return dtProvidencia;
    }

    public void setDtProvidencia(Date dtProvidencia) {
        this.dtProvidencia = dtProvidencia;
    }

    public String getProvidencia() {
        return providencia;
    }

    public void setProvidencia(String providencia) {
        this.providencia = providencia;
    }

    @Override
    public String toString() {
        // Prints fields in declaration order, with providenciaGer last even though its accessors
        // come first in the class.
        return "Plano{" +
                "tipo=" + tipo +
                ", codusur=" + codusur +
                ", nome='" + nome + '\'' +
                ", mes='" + mes + '\'' +
                ", descricao='" + descricao + '\'' +
                ", objetivo=" + objetivo +
                ", realizadoMes=" + realizadoMes +
                ", realizadoMedia=" + realizadoMedia +
                ", mixTotal=" + mixTotal +
                ", mixReal=" + mixReal +
                ", qtCli=" + qtCli +
                ", dtProvidencia=" + dtProvidencia +
                ", providencia='" + providencia + '\'' +
                ", providenciaGer='" + providenciaGer + '\'' +
                '}';
    }
}
