/*
 * Mutable bean of eighteen values covering amounts, codes, a client, its coordinates and dates.
 * Each value has a getter and setter that store it as given, without validation. toString prints
 * only the identifying and location fields, and equality is by reference because equals is not
 * overridden.
 */
package model;

import java.util.Date;

public class VendaGeo {

  /**
   * qtdtitulos is a double rather than an int, so fractional values are accepted, and a whole
   * count of 3 becomes 3.0 if turned into text by Double.toString.
   */
  private double qtdtitulos;
  private double diasaberto;
  private double vlaberto;
  private int codcli;
  private String cliente;
  /**
   * Coordinates are held as text, and nothing here parses or range-checks them. A value like
   * "-23.5" and a blank or malformed string are stored alike, so any numeric use must parse and
   * handle failure first.
   */
  private String latitude;
  private String longitude;
  /**
   * dia is text and is kept separately from the Date in ultCompra, so nothing here keeps the two
   * consistent.
   */
  private String dia;
  private double vlvenda;
  private double vlprev;
  private int codusur;
  private int codmonitor;
  private int codsupervisor;
  private int codcoordenador;
  private int codgerente;
  private String usuario;
  private int gernac;
  /**
   * The setter keeps the caller's Date instance and the getter returns it, so outside mutation of
   * that Date shows through this object.
   */
  private Date ultCompra;

  public double getDiasaberto() {
    return diasaberto;
  }

  public void setDiasaberto(double diasaberto) {
    this.diasaberto = diasaberto;
  }

  public double getVlaberto() {
    return vlaberto;
  }

  public void setVlaberto(double vlaberto) {
    this.vlaberto = vlaberto;
  }

  public double getQtdtitulos() {
    return qtdtitulos;
  }

  public void setQtdtitulos(double qtdtitulos) {
    this.qtdtitulos = qtdtitulos;
  }

  public Date getUltCompra() {
    return ultCompra;
  }

  public void setUltCompra(Date ultCompra) {
    this.ultCompra = ultCompra;
  }

  public String getDia() {
    return dia;
  }

  public void setDia(String dia) {
    this.dia = dia;
  }

  public String getUsuario() {
    return usuario;
  }

  public void setUsuario(String usuario) {
    this.usuario = usuario;
  }

  public int getGernac() {
    return gernac;
  }

  public void setGernac(int gernac) {
    this.gernac = gernac;
  }

  public int getCodgerente() {
    return codgerente;
  }

  public void setCodgerente(int codgerente) {
    this.codgerente = codgerente;
  }

  public int getCodcoordenador() {
    return codcoordenador;
  }

  public void setCodcoordenador(int codcoordenador) {
    this.codcoordenador = codcoordenador;
  }

  public int getCodsupervisor() {
    return codsupervisor;
  }

  public void setCodsupervisor(int codsupervisor) {
    this.codsupervisor = codsupervisor;
  }

  public int getCodmonitor() {
    return codmonitor;
  }

  public void setCodmonitor(int codmonitor) {
    this.codmonitor = codmonitor;
  }

  public int getCodusur() {
    return codusur;
  }

  public void setCodusur(int codusur) {
    this.codusur = codusur;
  }

  public int getCodcli() {
    return codcli;
  }

  public void setCodcli(int codcli) {
    this.codcli = codcli;
  }

  public String getCliente() {
    return cliente;
  }

  public void setCliente(String cliente) {
    this.cliente = cliente;
  }

  public String getLatitude() {
    return latitude;
  }

  public void setLatitude(String latitude) {
    this.latitude = latitude;
  }

  public String getLongitude() {
    return longitude;
  }

  public void setLongitude(String longitude) {
    this.longitude = longitude;
  }

  public double getVlvenda() {
    return vlvenda;
  }

  public void setVlvenda(double vlvenda) {
    this.vlvenda = vlvenda;
  }

  public double getVlprev() {
    return vlprev;
  }

  public void setVlprev(double vlprev) {
    this.vlprev = vlprev;
  }

  @Override
  public String toString() {
    // Prints only codcli, cliente, latitude, longitude, usuario, ultCompra and dia. Amounts and
    // hierarchy codes are omitted, so two rows differing only in vlvenda print identically.
    // ultCompra is formatted by Date.toString in the JVM default time zone, and a null date prints
    // as null without quotes.
    return "VendaGeo{" +
        "codcli=" + codcli +
        ", cliente='" + cliente + '\'' +
        ", latitude='" + latitude + '\'' +
        ", longitude='" + longitude + '\'' +
        ", usuario='" + usuario + '\'' +
        ", ultCompra=" + ultCompra +
        ", dia='" + dia + '\'' +
        '}';
  }
}
