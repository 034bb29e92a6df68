/*
 * Plain holder of a photo's codigo, tipo and versao.
 */
package model;

/**
 * Version of a stored photo (table fotoVersao).
 */
public class FotoVersao {
    private int codigo;
    private int tipo;
    /**
     * versao is a String, so two versions match only when their text is equal, not their numeric
     * value.
     */
    private String versao;

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public int getTipo() {
        return tipo;
    }

    public void setTipo(int tipo) {
        this.tipo = tipo;
    }

    public String getVersao() {
        return versao;
    }

    public void setVersao(String versao) {
        this.versao = versao;
    }
}
