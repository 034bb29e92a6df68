/*
 * Mutable bean with sixteen private fields, each with a getter and setter and no other logic.
 * Fields keep Java defaults, zero or null, until set. Unlike Resultado, it overrides no toString,
 * so logging an instance prints only the class name and identity hash. Equality is by reference.
 */
package model;

public class Triunfo {

  private String usuario;
  private int tipo;
  private String descricao;
  private int gernac;
  private String nomerca;
  private int codgerente;
  /**
   * These code fields are primitive ints, so a missing code cannot be recorded and reads as 0,
   * just like a real code of 0.
   */
  private int codcoordenador;
  private int codsupervisor;
  private int codmonitor;
  private int codusur;
  /**
   * All six amounts are doubles that pass through unchanged. Nothing here rounds, scales or
   * derives one from another, so premio or possivel is never computed from objetivo or realizado
   * inside this class.
   */
  private double ref;
  private double objetivo;
  private double realizado;
  private double refdia;
  private double possivel;
  private double premio;

  public String getNomerca() {
    return nomerca;
  }

  public void setNomerca(String nomerca) {
    this.nomerca = nomerca;
  }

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
    return descricao;
  }

  public void setDescricao(String descricao) {
    this.descricao = descricao;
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

  public double getRef() {
    return ref;
  }

  public void setRef(double ref) {
    this.ref = ref;
  }

  public double getObjetivo() {
    return objetivo;
  }

  public void setObjetivo(double objetivo) {
    this.objetivo = objetivo;
  }

  public double getRealizado() {
    return realizado;
  }

  public void setRealizado(double realizado) {
    this.realizado = realizado;
  }

  public double getRefdia() {
    return refdia;
  }

  public void setRefdia(double refdia) {
    this.refdia = refdia;
  }

  public double getPossivel() {
    return possivel;
  }

  public void setPossivel(double possivel) {
    this.possivel = possivel;
  }

  public double getPremio() {
    return premio;
  }

  public void setPremio(double premio) {
    this.premio = premio;
  }
}
