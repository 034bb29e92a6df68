/*
 * Holds one row of nineteen values as a mutable bean. Each private field has its own getter and
 * setter, and a toString renders most of them as text. No constructor is declared, so an instance
 * starts with numbers at zero and strings null until the setters run. No setter checks or
 * normalises its argument. equals and hashCode are not overridden, so two instances are equal only
 * when they are the same object.
 */
package model;

public class Resultado {

  /**
   * refdia is left out of toString, so two instances that differ only in this value print the same
   * text.
   */
  private double refdia;
  private String usuario;
  /**
   * The code fields are primitive ints, so an unset code reads as 0 and cannot be told apart from
   * a real code of 0.
   */
  private int tipo;
  private String descricao;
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
   * objetivo, realizado and projetado are binary doubles, so decimal amounts such as 0.1 are held
   * approximately, and sums of many rows can drift in the last digits.
   */
  private double objetivo;
  private double realizado;
  private double projetado;

  public double getRefdia() {
    return refdia;
  }

  public void setRefdia(double refdia) {
    this.refdia = refdia;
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

  public double getProjetado() {
    return projetado;
  }

  public void setProjetado(double projetado) {
    this.projetado = projetado;
  }

  @Override
  public String toString() {
    // Builds the text by concatenation in declared order, skipping refdia. String fields are
    // wrapped in single quotes, so a null shows as usuario='null'. Doubles go through
    // Double.toString, so 12500000.0 appears as 1.25E7 and whole values gain a trailing .0.
    return "Resultado{" +
        "usuario='" + usuario + '\'' +
        ", tipo=" + tipo +
        ", descricao='" + descricao + '\'' +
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
        ", objetivo=" + objetivo +
        ", realizado=" + realizado +
        ", projetado=" + projetado +
        '}';
  }

}
