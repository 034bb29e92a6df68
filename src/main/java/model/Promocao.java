/*
 * Plain holder of one promotion row, with getters and setters and no checks.
 */
package model;

import java.util.Date;

/**
 * One product on promotion in a branch.
 */
public class Promocao {
    private String tipo;
    private int codProd;
    private String descricao;
    /**
     * dtInicio and dtFim are stored as given; nothing here checks that the start comes before the
     * end, and the getters return the same Date objects.
     */
    private Date dtInicio;
    private Date dtFim;
    /**
     * filial is an int here, while PedidoAviso holds filial as a String.
     */
    private int filial;

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public int getCodProd() {
        return codProd;
    }

    public void setCodProd(int codProd) {
        this.codProd = codProd;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Date getDtInicio() {
        return dtInicio;
    }

    public void setDtInicio(Date dtInicio) {
        this.dtInicio = dtInicio;
    }

    public Date getDtFim() {
        return dtFim;
    }

    public void setDtFim(Date dtFim) {
        this.dtFim = dtFim;
    }

    public int getFilial() {
        return filial;
    }

    public void setFilial(int filial) {
        this.filial = filial;
    }
}
