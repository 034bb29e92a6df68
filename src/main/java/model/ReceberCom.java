/*
 * Mutable record for one receivable commission line: client, seller code, sale amount, gross
 * commission, percom, due date, note number, a diasatraso count and a posicao string. It stores
 * values through getters and setters only; comissaobruta is not computed from vlvenda and percom,
 * and diasatraso is not computed from dtVenc.
 */
package model;

import java.util.Date;

public class ReceberCom {
    private String cliente;
    private int codCli;
    private int codusur;
    private double vlvenda;
    private double comissaobruta;
    /**
     * Stored as given; the class does not say whether it is a fraction or a percentage.
     */
    private double percom;
    private Date dtVenc;
    private String numNota;
    /**
     * An int count that accepts any value, zero or negative, with no link to the current date.
     */
    private int diasatraso;
    /**
     * Free-text String whose values are not limited here.
     */
    private String posicao;

    public String getCliente() {
        return cliente;
    }

    public void setCliente(String cliente) {
        this.cliente = cliente;
    }

    public int getCodCli() {
        return codCli;
    }

    public void setCodCli(int codCli) {
        this.codCli = codCli;
    }

    public int getCodusur() {
        return codusur;
    }

    public void setCodusur(int codusur) {
        this.codusur = codusur;
    }

    public double getVlvenda() {
        return vlvenda;
    }

    public void setVlvenda(double vlvenda) {
        this.vlvenda = vlvenda;
    }

    public double getComissaobruta() {
        return comissaobruta;
    }

    public void setComissaobruta(double comissaobruta) {
        this.comissaobruta = comissaobruta;
    }

    public double getPercom() {
        return percom;
    }

    public void setPercom(double percom) {
        this.percom = percom;
    }

    public Date getDtVenc() {
        return dtVenc;
    }

    public void setDtVenc(Date dtVenc) {
        this.dtVenc = dtVenc;
    }

    public String getNumNota() {
        return numNota;
    }

    public void setNumNota(String numNota) {
        this.numNota = numNota;
    }

    public int getDiasatraso() {
        return diasatraso;
    }

    public void setDiasatraso(int diasatraso) {
        this.diasatraso = diasatraso;
    }

    public String getPosicao() {
        return posicao;
    }

    public void setPosicao(String posicao) {
        this.posicao = posicao;
    }

    @Override
    public String toString() {
        // Omits cliente and codCli, so entries for different clients with the same other fields
        // print the same.
        return "ReceberCom{" +
                "codusur=" + codusur +
                ", vlvenda=" + vlvenda +
                ", comissaobruta=" + comissaobruta +
                ", percom=" + percom +
                ", dtVenc=" + dtVenc +
                ", numNota='" + numNota + '\'' +
                ", diasatraso=" + diasatraso +
                ", posicao='" + posicao + '\'' +
                '}';
    }
}
