/*
 * Plain holder of one hierarchy node's fields, filled through setters and read through getters.
 */
package model;

/**
 * One node of the sales hierarchy. toString returns the name, which is what the
 * spinners show.
 */
public class Arvore {
    /**
     * Kept as a String here, whereas Aviso, Entrega and Titulo keep their usuario as an int.
     */
    private String usuario;
    /**
     * All int fields start at 0 and the String fields at null until their setters run.
     */
    private int codigo;
    private String nome;
    private int codSuperior;
    private int tipo;
    private int qtcli;
    private int qtativo;
    private String providencia;

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public int getCodSuperior() {
        return codSuperior;
    }

    public void setCodSuperior(int codSuperior) {
        this.codSuperior = codSuperior;
    }

    public int getTipo() {
        return tipo;
    }

    public void setTipo(int tipo) {
        this.tipo = tipo;
    }

    public int getQtcli() {
        return qtcli;
    }

    public void setQtcli(int qtcli) {
        this.qtcli = qtcli;
    }

    public int getQtativo() {
        return qtativo;
    }

    public void setQtativo(int qtativo) {
        this.qtativo = qtativo;
    }

    public String getProvidencia() {
        return providencia;
    }

    public void setProvidencia(String providencia) {
        this.providencia = providencia;
    }

    @Override
    public String toString() {
        // Returns null until setNome is called, since the field has no default value.
        return nome;
    }
}
