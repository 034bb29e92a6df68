/*
 * Flat holder of one Ativa Ja row, filled through setters. No field is computed from another, and
 * toString is the only method beyond the getters and setters.
 */
package model;

import java.util.Date;

/**
 * One row of the Ativa Ja campaign, either an RCA header or a client line. toString
 * returns the header text, the RCA code and name.
 */
public class AtivaJa {
    private String tipo;
    /**
     * codusur is part of toString, so changing it changes the header text.
     */
    private int codusur;
    private String nomeRca;
    /**
     * The counters from base to realizmes are ints that start at 0, so an unset value reads the
     * same as a real zero.
     */
    private int base;
    private int carteira;
    private int trabalho;
    private int premio;
    private int realizmes;
    /**
     * codCli and nomeCliente are independent of the RCA fields; nothing here checks that they
     * belong together.
     */
    private int codCli;
    private String nomeCliente;
    /**
     * getDataCompra returns the stored Date itself, not a copy, so changing that object changes
     * this row.
     */
    private Date dataCompra;
    private int itensPromo;
    /**
     * The four descricao fields and the four mf fields are separate slots with no array behind
     * them, so code that walks them must call each getter by name.
     */
    private String descricao1;
    private String descricao2;
    private String descricao3;
    private String descricao4;
    private String mf1;
    private String mf2;
    private String mf3;
    private String mf4;

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public int getCodusur() {
        return codusur;
    }

    public void setCodusur(int codusur) {
        this.codusur = codusur;
    }

    public String getNomeRca() {
        return nomeRca;
    }

    public void setNomeRca(String nomeRca) {
        this.nomeRca = nomeRca;
    }

    public int getBase() {
        return base;
    }

    public void setBase(int base) {
        this.base = base;
    }

    public int getCarteira() {
        return carteira;
    }

    public void setCarteira(int carteira) {
        this.carteira = carteira;
    }

    public int getTrabalho() {
        return trabalho;
    }

    public void setTrabalho(int trabalho) {
        this.trabalho = trabalho;
    }

    public int getPremio() {
        return premio;
    }

    public void setPremio(int premio) {
        this.premio = premio;
    }

    public int getRealizmes() {
        return realizmes;
    }

    public void setRealizmes(int realizmes) {
        this.realizmes = realizmes;
    }

    public int getCodCli() {
        return codCli;
    }

    public void setCodCli(int codCli) {
        this.codCli = codCli;
    }

    public String getNomeCliente() {
        return nomeCliente;
    }

    public void setNomeCliente(String nomeCliente) {
        this.nomeCliente = nomeCliente;
    }

    public Date getDataCompra() {
        return dataCompra;
    }

    public void setDataCompra(Date dataCompra) {
        this.dataCompra = dataCompra;
    }

    public int getItensPromo() {
        return itensPromo;
    }

    public void setItensPromo(int itensPromo) {
        this.itensPromo = itensPromo;
    }

    public String getDescricao1() {
        return descricao1;
    }

    public void setDescricao1(String descricao1) {
        this.descricao1 = descricao1;
    }

    public String getDescricao2() {
        return descricao2;
    }

    public void setDescricao2(String descricao2) {
        this.descricao2 = descricao2;
    }

    public String getDescricao3() {
        return descricao3;
    }

    public void setDescricao3(String descricao3) {
        this.descricao3 = descricao3;
    }

    public String getDescricao4() {
        return descricao4;
    }

    public void setDescricao4(String descricao4) {
        this.descricao4 = descricao4;
    }

    public String getMf1() {
        return mf1;
    }

    public void setMf1(String mf1) {
        this.mf1 = mf1;
    }

    public String getMf2() {
        return mf2;
    }

    public void setMf2(String mf2) {
        this.mf2 = mf2;
    }

    public String getMf3() {
        return mf3;
    }

    public void setMf3(String mf3) {
        this.mf3 = mf3;
    }

    public String getMf4() {
        return mf4;
    }

    public void setMf4(String mf4) {
        this.mf4 = mf4;
    }

    @Override
    public String toString() {
        // String concatenation turns a null nomeRca into the text null: codusur 15 with no name
        // gives "15 - null", and a fresh object gives "0 - null".
        return codusur + " - " + nomeRca;
    }
}
