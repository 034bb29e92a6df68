package tasks;

/**
 * Replaces the push token of an existing matricula: PUT /token with {"matricula","token","tipo",
 * "imei"}. get() gives true when the server updated it (HTTP 200), false on any error, including
 * the 404 the server answers when the matricula has no row.
 */
public class FireBaseUpdateTokenAsyncTask extends FireBaseInsertTokenAsyncTask {

    @Override
    protected String metodo() {
        return "PUT";
    }
}
