/*
 * Plain holder for the four values of a device token record, with getters and setters only.
 */
package model;

/**
 * The Firebase token of a user's device, sent to the server at login.
 */
public class FireBaseToken {
    /**
     * matricula is an int while the two tokens and tipo are Strings; none of them is checked here.
     */
    private int matricula;
    private String firebaseToken;
    private String tipo;
    private String imeiToken;

    public int getMatricula() {
        return matricula;
    }

    public void setMatricula(int matricula) {
        this.matricula = matricula;
    }

    public String getFirebaseToken() {
        return firebaseToken;
    }

    public void setFirebaseToken(String firebaseToken) {
        this.firebaseToken = firebaseToken;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public String getImeiToken() {
        return imeiToken;
    }

    public void setImeiToken(String imeiToken) {
        this.imeiToken = imeiToken;
    }
}
