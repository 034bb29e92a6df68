/*
 * Plain mutable holder for one row of commission figures, with an integer code, client and note
 * strings, amounts, two dates and a string field named datavalida. It has no logic beyond getters,
 * setters and a toString. Until a setter runs, the numbers stay 0 or 0.0 and the references stay
 * null.
 */
package model;

import java.util.Date;

public class ExtratoCom {
    private int codusur;
    private String cliente;
    private String numNota;
    private double vlvenda;
    private double comissaobruta;
    private double percom;
    /**
     * Setters store the caller's Date reference without copying it, so later changes to that Date
     * object show through the getters.
     */
    private Date dtVenc;
    private Date dtPag;
    /**
     * Kept as a String, not a Date, so no parsing or formatting happens here and its contents pass
     * through exactly as set.
     */
    private String datavalida;

    public String getCliente() {
        return cliente;
    }

    public void setCliente(String cliente) {
        this.cliente = cliente;
    }

    public String getNumNota() {
        return numNota;
    }

    public void setNumNota(String numNota) {
        this.numNota = numNota;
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

    public Date getDtPag() {
        return dtPag;
    }

    public void setDtPag(Date dtPag) {
        this.dtPag = dtPag;
    }

    public String getDatavalida() {
        return datavalida;
    }

    public void setDatavalida(String datavalida) {
        this.datavalida = datavalida;
    }

    @Override
    public String toString() {
        // Leaves out cliente and numNota, so two records that differ only in those fields print
        // the same.
        return "ExtratoCom{" +
                "codusur=" + codusur +
                ", vlvenda=" + vlvenda +
                ", comissaobruta=" + comissaobruta +
                ", percom=" + percom +
                ", dtVenc=" + dtVenc +
                ", dtPag=" + dtPag +
                ", datavalida='" + datavalida + '\'' +
                '}';
    }
}
