/*
 * Mutable record for one order entry, with its number, opening and closing dates, seller, client
 * code and name, and the cobranca, codPlano, obsPedido and acao fields. It has only getters and
 * setters and no validation.
 */
package model;

import java.util.Date;

/**
 * Defines no toString, so printing an instance gives Object's default class name and hash, not the
 * field values.
 */
public class PedidoRejeitado {

    private String usuario;
    /**
     * The order number is a String, so leading zeros or non-digit characters are kept exactly as
     * set.
     */
    private String numPed;
    private Date dtAbertura;
    /**
     * Nothing checks that dtFecha falls after dtAbertura or that either date is non-null.
     */
    private Date dtFecha;
    private String vendedor;
    private int codCli;
    private String cliente;
    private String cobranca;
    private int codPlano;
    private String obsPedido;
    /**
     * Free-text String with no fixed set of values enforced here.
     */
    private String acao;

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public Date getDtAbertura() {
        return dtAbertura;
    }

    public void setDtAbertura(Date dtAbertura) {
        this.dtAbertura = dtAbertura;
    }

    public Date getDtFecha() {
        return dtFecha;
    }

    public void setDtFecha(Date dtFecha) {
        this.dtFecha = dtFecha;
    }

    public String getNumPed() {
        return numPed;
    }

    public void setNumPed(String numPed) {
        this.numPed = numPed;
    }

    public String getVendedor() {
        return vendedor;
    }

    public void setVendedor(String vendedor) {
        this.vendedor = vendedor;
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

    public String getCobranca() {
        return cobranca;
    }

    public void setCobranca(String cobranca) {
        this.cobranca = cobranca;
    }

    public int getCodPlano() {
        return codPlano;
    }

    public void setCodPlano(int codPlano) {
        this.codPlano = codPlano;
    }

    public String getObsPedido() {
        return obsPedido;
    }

    public void setObsPedido(String obsPedido) {
        this.obsPedido = obsPedido;
    }

    public String getAcao() {
        return acao;
    }

    public void setAcao(String acao) {
        this.acao = acao;
    }
}
