/*
 * Plain holder of one RCA's value for one order position, with accessors only.
 */
package model;

/**
 * Order count of an RCA for one order position (table pedidoposicao).
 */
public class Pedido {
    private int codRCA;
    private String posicao;
    /**
     * valor starts at 0, so a position that was never set reads as zero.
     */
    private double valor;

    public int getCodRCA() {
        return codRCA;
    }

    public void setCodRCA(int codRCA) {
        this.codRCA = codRCA;
    }

    public String getPosicao() {
        return posicao;
    }

    public void setPosicao(String posicao) {
        this.posicao = posicao;
    }

    public double getValor() {
        return valor;
    }

    public void setValor(double valor) {
        this.valor = valor;
    }
}
