/*
 * Plain holder of one bill record, filled through setters with no logic.
 */
package model;

import java.util.Date;

/**
 * One open bill of a client.
 */
public class Titulo {
    private int usuario;
    /**
     * getData returns the stored Date itself, not a copy.
     */
    private Date data;
    /**
     * numNota is a String, as in Entrega, so leading zeros survive.
     */
    private String numNota;
    private int codCli;
    private String cliente;
    /**
     * arvore is a plain String here, not an Arvore object; nothing links it to that class.
     */
    private String arvore;
    /**
     * valor is a double and stays 0 until set.
     */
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

    public String getArvore() {
        return arvore;
    }

    public void setArvore(String arvore) {
        this.arvore = arvore;
    }

    public double getValor() {
        return valor;
    }

    public void setValor(double valor) {
        this.valor = valor;
    }
}
