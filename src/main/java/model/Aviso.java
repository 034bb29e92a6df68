/*
 * Plain holder of one notice, set and read through its accessors.
 */
package model;

/**
 * One notice shown to a user, with its target and achieved values.
 */
public class Aviso {
    /**
     * An int here, while Arvore and ClienteInativo hold usuario as a String.
     */
    private int usuario;
    private String descricao;
    private String tipo;
    /**
     * Nothing here relates objetivo and realizado, and both start at 0 until set.
     */
    private double objetivo;
    private double realizado;

    public int getUsuario() {
        return usuario;
    }

    public void setUsuario(int usuario) {
        this.usuario = usuario;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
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
}
