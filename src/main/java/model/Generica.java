/*
 * Mutable record grouping user, group and seller identifiers with numeric totals (objetivogeral,
 * realizado, projetado, carteira, qtcligeral) and a date range in inicio and fim. It only holds
 * values through getters and setters and prints them in toString; nothing is computed or checked.
 * Unset fields read as null, 0 or 0.0.
 */
package model;

import java.util.Date;

public class Generica {
    private String usuario;
    /**
     * Numeric code stored next to the grupo string; the class does not check that the two match.
     */
    private int codgrupo;
    private String grupo;
    private int codusur;
    private String supervisor;
    private String nomerca;
    private double objetivogeral;
    private double realizado;
    private double projetado;
    private double carteira;
    /**
     * Declared double like the totals, not int, so its setter takes fractional values and toString
     * prints it with a decimal point, such as 12.0.
     */
    private double qtcligeral;
    /**
     * inicio and fim are stored as given, by reference; nothing checks that inicio comes before
     * fim or that either is non-null.
     */
    private Date inicio;
    private Date fim;
    /**
     * Its getter and setter sit at the top of the class, out of declaration order, and it is
     * printed last in toString.
     */
    private String descricao;

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public int getCodgrupo() {
        return codgrupo;
    }

    public void setCodgrupo(int codgrupo) {
        this.codgrupo = codgrupo;
    }

    public String getGrupo() {
        return grupo;
    }

    public void setGrupo(String grupo) {
        this.grupo = grupo;
    }

    public int getCodusur() {
        return codusur;
    }

    public void setCodusur(int codusur) {
        this.codusur = codusur;
    }

    public String getSupervisor() {
        return supervisor;
    }

    public void setSupervisor(String supervisor) {
        this.supervisor = supervisor;
    }

    public String getNomerca() {
        return nomerca;
    }

    public void setNomerca(String nomerca) {
        this.nomerca = nomerca;
    }

    public double getObjetivogeral() {
        return objetivogeral;
    }

    public void setObjetivogeral(double objetivogeral) {
        this.objetivogeral = objetivogeral;
    }

    public double getRealizado() {
        return realizado;
    }

    public void setRealizado(double realizado) {
        this.realizado = realizado;
    }

    public double getProjetado() {
        return projetado;
    }

    public void setProjetado(double projetado) {
        this.projetado = projetado;
    }

    public double getCarteira() {
        return carteira;
    }

    public void setCarteira(double carteira) {
        this.carteira = carteira;
    }

    public double getQtcligeral() {
        return qtcligeral;
    }

    public void setQtcligeral(double qtcligeral) {
        this.qtcligeral = qtcligeral;
    }

    public Date getInicio() {
        return inicio;
    }

    public void setInicio(Date inicio) {
        this.inicio = inicio;
    }

    public Date getFim() {
        return fim;
    }

    public void setFim(Date fim) {
        this.fim = fim;
    }

    @Override
    public String toString() {
        // Prints all fourteen fields in declaration order, wrapping string fields in single
        // quotes; a null string shows as 'null' and the Dates use Date.toString.
        return "Generica{" +
                "usuario='" + usuario + '\'' +
                ", codgrupo=" + codgrupo +
                ", grupo='" + grupo + '\'' +
                ", codusur=" + codusur +
                ", supervisor='" + supervisor + '\'' +
                ", nomerca='" + nomerca + '\'' +
                ", objetivogeral=" + objetivogeral +
                ", realizado=" + realizado +
                ", projetado=" + projetado +
                ", carteira=" + carteira +
                ", qtcligeral=" + qtcligeral +
                ", inicio=" + inicio +
                ", fim=" + fim +
                ", descricao='" + descricao + '\'' +
                '}';
    }
}
