/*
 * Carries nine values as a mutable bean with private fields, a getter and setter for each, and a
 * toString listing all of them. Numbers default to zero and datavalida to null until set, and the
 * setters take any value unchecked.
 */
package model;

public class ResumoCom {

  private int codusur;
  private int qtnf;
  private double vlvenda;
  private double comissaobruta;
  private double credito;
  private double debito;
  private double imposto;
  private double estornodevolucao;
  /**
   * datavalida is plain text rather than a date type, so its format is whatever the caller stores,
   * and nothing here parses or compares it as a date.
   */
  private String datavalida;

  public int getCodusur() {
    return codusur;
  }

  public void setCodusur(int codusur) {
    this.codusur = codusur;
  }

  public int getQtnf() {
    return qtnf;
  }

  public void setQtnf(int qtnf) {
    this.qtnf = qtnf;
  }

  public double getVlvenda() {
    return vlvenda;
  }

  public void setVlvenda(double vlvenda) {
    this.vlvenda = vlvenda;
  }

  public double getComissaobruta() {
    return comissaobruta;
  }

  public void setComissaobruta(double comissaobruta) {
    this.comissaobruta = comissaobruta;
  }

  public double getCredito() {
    return credito;
  }

  public void setCredito(double credito) {
    this.credito = credito;
  }

  public double getDebito() {
    return debito;
  }

  public void setDebito(double debito) {
    this.debito = debito;
  }

  public double getImposto() {
    return imposto;
  }

  public void setImposto(double imposto) {
    this.imposto = imposto;
  }

  public double getEstornodevolucao() {
    return estornodevolucao;
  }

  public void setEstornodevolucao(double estornodevolucao) {
    this.estornodevolucao = estornodevolucao;
  }

  public String getDatavalida() {
    return datavalida;
  }

  public void setDatavalida(String datavalida) {
    this.datavalida = datavalida;
  }

  @Override
  public String toString() {
    // Only datavalida is quoted, so a null prints as datavalida='null' instead of being dropped.
    return "ResumoCom{" +
        "codusur=" + codusur +
        ", qtnf=" + qtnf +
        ", vlvenda=" + vlvenda +
        ", comissaobruta=" + comissaobruta +
        ", credito=" + credito +
        ", debito=" + debito +
        ", imposto=" + imposto +
        ", estornodevolucao=" + estornodevolucao +
        ", datavalida='" + datavalida + '\'' +
        '}';
  }
}
