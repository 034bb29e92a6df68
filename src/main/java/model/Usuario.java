/*
 * Holds the logged-in user's data as fields read and written only through getters and setters; no
 * method computes one field from another.
 */
package model;

import java.util.Date;

/**
 * The user logged in on this device.
 */
public class Usuario {
    private String login;
    private String nome;
    private String senha;
    /**
     * tipo is a String here, unlike the int tipo of Arvore, FotoVersao and LogUsuario.
     */
    private String tipo;
    /**
     * versao is an int, unlike the String versao of FotoVersao, so versions here compare as
     * numbers.
     */
    private int versao;
    private int codGrupo;
    private int codFilial;
    /**
     * diasUteis and diasTrabalhados are separate ints; nothing here keeps one within the other,
     * and both start at 0.
     */
    private int diasUteis;
    private int diasTrabalhados;
    /**
     * getData returns the same Date object that was set.
     */
    private Date data;
    private String imei;
    /**
     * tipoClick is a separate String from tipo, set only through its own setter.
     */
    private String tipoClick;

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getSenha() {
        return senha;
    }

    public void setSenha(String senha) {
        this.senha = senha;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public int getVersao() {
        return versao;
    }

    public void setVersao(int versao) {
        this.versao = versao;
    }

    public int getCodGrupo() {
        return codGrupo;
    }

    public void setCodGrupo(int codGrupo) {
        this.codGrupo = codGrupo;
    }

    public int getCodFilial() {
        return codFilial;
    }

    public void setCodFilial(int codFilial) {
        this.codFilial = codFilial;
    }

    public int getDiasUteis() {
        return diasUteis;
    }

    public void setDiasUteis(int diasUteis) {
        this.diasUteis = diasUteis;
    }

    public int getDiasTrabalhados() {
        return diasTrabalhados;
    }

    public void setDiasTrabalhados(int diasTrabalhados) {
        this.diasTrabalhados = diasTrabalhados;
    }

    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getTipoClick() {
        return tipoClick;
    }

    public void setTipoClick(String tipoClick) {
        this.tipoClick = tipoClick;
    }
}
