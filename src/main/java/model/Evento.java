/*
 * Holds one agenda entry. The one-argument constructor fixes the hour slot the entry belongs to,
 * and the remaining fields are filled later through setters.
 */
package model;

import java.io.Serializable;
import java.util.Date;

/**
 * One agenda entry. The agenda screen builds one per hour of the day with
 * {@link #Evento(int)}; it is passed between screens as a Serializable.
 */
public class Evento implements Serializable {
    /**
     * Has a getter but no setter, so it can be set only through Evento(int); the no-argument
     * constructor leaves it at 0.
     */
    private int horaAgenda;
    private int funcionario;
    private int codTipo;
    /**
     * Every field here is a primitive, a String or a Date, all of which serialize by default, so
     * the whole entry travels between screens.
     */
    private Date data;
    private String compromisso;
    private String descricao;
    /**
     * Start and end are kept as separate hour and minute ints; nothing here checks that they form
     * valid times or that the end follows the start.
     */
    private int horaInicial;
    private int minutoInicial;
    private int horaFinal;
    private int minutoFinal;
    private int qtDia;

    /**
     * All fields keep their defaults: 0 for the ints and null for the Date and Strings.
     */
    public Evento() {
    }

    public Evento(int horaAgenda) {
        this.horaAgenda = horaAgenda;
    }

    public int getHoraAgenda() {
        return horaAgenda;
    }

    public int getFuncionario() {
        return funcionario;
    }

    public void setFuncionario(int funcionario) {
        this.funcionario = funcionario;
    }

    public int getCodTipo() {
        return codTipo;
    }

    public void setCodTipo(int codTipo) {
        this.codTipo = codTipo;
    }

    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
    }

    public String getCompromisso() {
        return compromisso;
    }

    public void setCompromisso(String compromisso) {
        this.compromisso = compromisso;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public int getHoraInicial() {
        return horaInicial;
    }

    public void setHoraInicial(int horaInicial) {
        this.horaInicial = horaInicial;
    }

    public int getMinutoInicial() {
        return minutoInicial;
    }

    public void setMinutoInicial(int minutoInicial) {
        this.minutoInicial = minutoInicial;
    }

    public int getHoraFinal() {
        return horaFinal;
    }

    public void setHoraFinal(int horaFinal) {
        this.horaFinal = horaFinal;
    }

    public int getMinutoFinal() {
        return minutoFinal;
    }

    public void setMinutoFinal(int minutoFinal) {
        this.minutoFinal = minutoFinal;
    }

    public int getQtDia() {
        return qtDia;
    }

    public void setQtDia(int qtDia) {
        this.qtDia = qtDia;
    }
}
