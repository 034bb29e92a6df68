/*
 * Plain holder of one client record, set and read through getters and setters with no logic of its
 * own.
 */
package model;

import java.util.Date;

/**
 * One inactive or at-risk client of an RCA.
 */
public class ClienteInativo {
    /**
     * usuario is a String while codUsur is an int; they are separate fields and nothing here keeps
     * them in step.
     */
    private String usuario;
    private int codUsur;
    private int codCli;
    private String cliente;
    private String tipo;
    private double valor;
    /**
     * getData returns the stored Date object itself, so edits to it change this record.
     */
    private Date data;

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public int getCodUsur() {
        return codUsur;
    }

    public void setCodUsur(int codUsur) {
        this.codUsur = codUsur;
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

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public double getValor() {
        return valor;
    }

    public void setValor(double valor) {
        this.valor = valor;
    }

    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
    }
}
