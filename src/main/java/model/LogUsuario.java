/*
 * Plain holder of one login record, set and read through its accessors.
 */
package model;

import java.util.Date;

/**
 * One login record of a user's device.
 */
public class LogUsuario {
    private int usuario;
    private String nome;
    private String imei;
    /**
     * getData returns the stored Date itself, so a change to that object shows up in this record.
     */
    private Date data;
    /**
     * tipo is an int here, unlike the String tipo of Usuario.
     */
    private int tipo;

    public int getUsuario() {
        return usuario;
    }

    public void setUsuario(int usuario) {
        this.usuario = usuario;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
    }

    public int getTipo() {
        return tipo;
    }

    public void setTipo(int tipo) {
        this.tipo = tipo;
    }
}
