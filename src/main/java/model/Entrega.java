/*
 * Plain holder of one delivery record, filled through setters with no checks.
 */
package model;

import java.util.Date;

/**
 * One delivery of an invoice to a client.
 */
public class Entrega {
    private int usuario;
    /**
     * getData returns the same Date object that was set, not a copy.
     */
    private Date data;
    /**
     * numNota is a String, so leading zeros in the note number survive.
     */
    private String numNota;
    /**
     * rca is a String here, unlike the int codRCA of Pedido.
     */
    private String rca;
    private int codCli;
    private String cliente;
    private double valor;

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

    public String getNumNota() {
        return numNota;
    }

    public void setNumNota(String numNota) {
        this.numNota = numNota;
    }

    public String getRca() {
        return rca;
    }

    public void setRca(String rca) {
        this.rca = rca;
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
}
