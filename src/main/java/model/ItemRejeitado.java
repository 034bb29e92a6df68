/*
 * Plain holder of one rejected order item, with no checks on its values.
 */
package model;

/**
 * One rejected item of an order.
 */
public class ItemRejeitado {
    private String usuario;
    /**
     * numPed is a String and codProd an int, so an order number keeps any leading zeros while a
     * product code does not.
     */
    private String numPed;
    private int codProd;
    /**
     * quantidade and preco are doubles, so sums and products of them carry binary rounding.
     */
    private double quantidade;
    private double preco;
    private String observacao;

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getNumPed() {
        return numPed;
    }

    public void setNumPed(String numPed) {
        this.numPed = numPed;
    }

    public int getCodProd() {
        return codProd;
    }

    public void setCodProd(int codProd) {
        this.codProd = codProd;
    }

    public double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(double quantidade) {
        this.quantidade = quantidade;
    }

    public double getPreco() {
        return preco;
    }

    public void setPreco(double preco) {
        this.preco = preco;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }
}
