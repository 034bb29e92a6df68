/*
 * Plain holder of one campaign's code and name, with no toString override, so it prints as the
 * default Object text.
 */
package model;

/**
 * One sales campaign.
 */
public class Campanha {
    private int codigo;
    private String nome;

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
}
