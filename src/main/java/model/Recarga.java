/*
 * Mutable record that pairs an origin order, numpedorigem with date dataorigem, with a recarga
 * order, numpedrecarga with datarecarga, plus supervisor, seller and client codes and names. It
 * only stores values and prints them; nothing ties the two orders together or compares their
 * dates.
 */
package model;

import java.util.Date;

public class Recarga {

    /**
     * The origin date is a Date while the recarga date just below is a String, so only this one
     * prints through Date.toString and can be compared as a date.
     */
    private Date dataorigem;
    private String numpedorigem;
    /**
     * A String, so its format is whatever the caller supplies and it is printed in quotes.
     */
    private String datarecarga;
    private String numpedrecarga;
    /**
     * Each code sits beside its name (codSuperv/nomeSuperv, codUsur/nomerca, codCli/cliente), and
     * callers set each half separately.
     */
    private int codSuperv;
    private String nomeSuperv;
    private int codUsur;
    private String nomerca;
    private int codCli;
    private String cliente;

    public Date getDataorigem() {
        return dataorigem;
    }

    public void setDataorigem(Date dataorigem) {
        this.dataorigem = dataorigem;
    }

    public String getNumpedorigem() {
        return numpedorigem;
    }

    public void setNumpedorigem(String numpedorigem) {
        this.numpedorigem = numpedorigem;
    }

    public String getDatarecarga() {
        return datarecarga;
    }

    public void setDatarecarga(String datarecarga) {
        this.datarecarga = datarecarga;
    }

    public String getNumpedrecarga() {
        return numpedrecarga;
    }

    public void setNumpedrecarga(String numpedrecarga) {
        this.numpedrecarga = numpedrecarga;
    }

    public int getCodSuperv() {
        return codSuperv;
    }

    public void setCodSuperv(int codSuperv) {
        this.codSuperv = codSuperv;
    }

    public String getNomeSuperv() {
        return nomeSuperv;
    }

    public void setNomeSuperv(String nomeSuperv) {
        this.nomeSuperv = nomeSuperv;
    }

    public int getCodUsur() {
        return codUsur;
    }

    public void setCodUsur(int codUsur) {
        this.codUsur = codUsur;
    }

    public String getNomerca() {
        return nomerca;
    }

    public void setNomerca(String nomerca) {
        this.nomerca = nomerca;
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

    @Override
    public String toString() {
        // Includes all ten fields, quoting the String ones and printing dataorigem unquoted.
        return "Recarga{" +
                "dataorigem=" + dataorigem +
                ", numpedorigem='" + numpedorigem + '\'' +
                ", datarecarga='" + datarecarga + '\'' +
                ", numpedrecarga='" + numpedrecarga + '\'' +
                ", codSuperv=" + codSuperv +
                ", nomeSuperv='" + nomeSuperv + '\'' +
                ", codUsur=" + codUsur +
                ", nomerca='" + nomerca + '\'' +
                ", codCli=" + codCli +
                ", cliente='" + cliente + '\'' +
                '}';
    }
}
