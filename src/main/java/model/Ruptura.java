/*
 * Mutable bean holding seven values behind getters and setters. It overrides neither toString nor
 * equals nor hashCode, so printing shows the class name and identity hash, and equality is by
 * reference.
 */
package model;

import java.util.Date;

public class Ruptura {

  private String tipo;
  private String produto;
  private String similar;
  private String alternativo;
  private double diaent;
  private double diasestoque;
  /**
   * The setter stores the caller's Date reference and the getter returns that same instance, so
   * changing the Date afterwards also changes what this object holds.
   */
  private Date data;

  public String getTipo() {
    return tipo;
  }

  public void setTipo(String tipo) {
    this.tipo = tipo;
  }

  public String getProduto() {
    return produto;
  }

  public void setProduto(String produto) {
    this.produto = produto;
  }

  public String getSimilar() {
    return similar;
  }

  public void setSimilar(String similar) {
    this.similar = similar;
  }

  public String getAlternativo() {
    return alternativo;
  }

  public void setAlternativo(String alternativo) {
    this.alternativo = alternativo;
  }

  public double getDiaent() {
    return diaent;
  }

  public void setDiaent(double diaent) {
    this.diaent = diaent;
  }

  public double getDiasestoque() {
    return diasestoque;
  }

  public void setDiasestoque(double diasestoque) {
    this.diasestoque = diasestoque;
  }

  public Date getData() {
    return data;
  }

  public void setData(Date data) {
    this.data = data;
  }
}
