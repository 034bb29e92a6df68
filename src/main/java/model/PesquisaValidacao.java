/*
 * Holds one answer record: client code, question code, the answer text and the cadastro string,
 * with getters, setters and no validation or toString.
 */
package model;

public class PesquisaValidacao {
    private int codcli;
    private int codperg;
    /**
     * Kept as free text whatever the question; any type conversion is up to the caller.
     */
    private String resposta;
    private String cadastro;

    public int getCodcli() {
        return codcli;
    }

    public void setCodcli(int codcli) {
        this.codcli = codcli;
    }

    public int getCodperg() {
        return codperg;
    }

    public void setCodperg(int codperg) {
        this.codperg = codperg;
    }

    public String getResposta() {
        return resposta;
    }

    public void setResposta(String resposta) {
        this.resposta = resposta;
    }

    public String getCadastro() {
        return cadastro;
    }

    public void setCadastro(String cadastro) {
        this.cadastro = cadastro;
    }
}
