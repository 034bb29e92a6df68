/*
 * Plain holder of one order notice with nine fields, set and read through getters and setters that
 * do no checks.
 */
package model;

import java.util.Date;

/**
 * One order notice (table pedido).
 */
public class PedidoAviso {
    private int usuario;
    /**
     * getData hands out the stored Date object, not a copy.
     */
    private Date data;
    /**
     * numPed is a String, so leading zeros are kept, as in ItemRejeitado.
     */
    private String numPed;
    private String rca;
    /**
     * filial is a String here, while Promocao holds filial as an int.
     */
    private String filial;
    private int codCli;
    private String cliente;
    private double valor;
    /**
     * atraso is an int and defaults to 0, so an unset value reads as 0.
     */
    private int atraso;

    public int getUsuario() {
        return usuario;
    }

    public void setUsuario(int usuario) {
        this.usuario = usuario;
    }

    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
    }

    public String getNumPed() {
        return numPed;
    }

    public void setNumPed(String numPed) {
        this.numPed = numPed;
    }

    public String getRca() {
        return rca;
    }

    public void setRca(String rca) {
        this.rca = rca;
    }

    public String getFilial() {
        return filial;
    }

    public void setFilial(String filial) {
        this.filial = filial;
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

    public double getValor() {
        return valor;
    }

    public void setValor(double valor) {
        this.valor = valor;
    }

    public int getAtraso() {
        return atraso;
    }

    public void setAtraso(int atraso) {
        this.atraso = atraso;
    }
}
