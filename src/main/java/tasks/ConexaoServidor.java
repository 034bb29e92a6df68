package tasks;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * Shared HTTP code of the background tasks of this package. Every request goes to URLmaua (the same
 * server as RecebimentoDadosService). Like the rest of the app, answers are JSON on ONE line, read
 * with a single readLine, and only HTTP 200 counts as success.
 */
public final class ConexaoServidor {

    /** Base URL of the company server, the same one used by RecebimentoDadosService. */
    public static final String URLmaua = "http://servidor.example:3000";

    /** Time to open the connection (ms), as in the connection tests of the existing code. */
    static final int TEMPO_CONEXAO = 5000;

    /** Time without data before a read is abandoned (ms), so a get() never waits forever. */
    static final int TEMPO_LEITURA = 20000;

    private ConexaoServidor() {
    }

    /**
     * Encodes a path part typed by the user (login, senha, ...). URLEncoder writes a space as "+",
     * which in a path is a literal plus, so it is turned into %20. A null becomes the text "null",
     * the way the rest of the app writes nulls, so the path keeps all its parts.
     */
    public static String codificar(String parte) {
        try {
            return URLEncoder.encode(String.valueOf(parte), "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 always exists
            throw new RuntimeException(e);
        }
    }

    /**
     * Role letter of the "usuario" preferences to the number used in the URLs:
     * R 0, MT 1, S 2, C 3, G 4, N 5. Any other value gives 0, as in RecebimentoDadosService.
     */
    public static int tipoNumero(String tipo) {
        if (tipo == null) {
            return 0;
        }
        switch (tipo) {
            case "R":
                return 0;
            case "MT":
                return 1;
            case "S":
                return 2;
            case "C":
                return 3;
            case "G":
                return 4;
            case "N":
                return 5;
            default:
                return 0;
        }
    }

    /** JSONObject.put with a null value removes the key; this keeps it as a JSON null instead. */
    public static Object nulo(Object valor) {
        return valor == null ? JSONObject.NULL : valor;
    }

    /**
     * GET caminho (for example "/foto/versao/inicial") with Accept application/json and returns
     * the first line of the answer. Throws on a code other than 200 or on a network error.
     */
    public static String get(String caminho) throws Exception {

        URL url = new URL(URLmaua + caminho);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try {
            conn.setConnectTimeout(TEMPO_CONEXAO);
            conn.setReadTimeout(TEMPO_LEITURA);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Accept", "application/json");

            return primeiraLinha(conn, "GET " + caminho);
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Sends corpo (one JSON object or array, UTF-8) with the given method ("POST" or "PUT") and
     * returns the first line of the answer. Throws on a code other than 200 or on a network error.
     */
    public static String enviar(String metodo, String caminho, String corpo) throws Exception {

        URL url = new URL(URLmaua + caminho);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try {
            conn.setConnectTimeout(TEMPO_CONEXAO);
            conn.setReadTimeout(TEMPO_LEITURA);
            conn.setRequestMethod(metodo);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            conn.setRequestProperty("Accept", "application/json");

            byte[] bytes = corpo.getBytes("UTF-8");
            conn.setFixedLengthStreamingMode(bytes.length);

            OutputStream out = conn.getOutputStream();
            out.write(bytes);
            out.flush();
            out.close();

            return primeiraLinha(conn, metodo + " " + caminho);
        } finally {
            conn.disconnect();
        }
    }

    /** Throws unless the answer to pedido (method and path, for the message) is HTTP 200. */
    private static void exigirOk(HttpURLConnection conn, String pedido) throws Exception {
        if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new RuntimeException("Failed : HTTP error code : "
                    + conn.getResponseCode() + " (" + pedido + ")");
        }
    }

    /** The first line (UTF-8) of a 200 answer to pedido. */
    private static String primeiraLinha(HttpURLConnection conn, String pedido) throws Exception {
        exigirOk(conn, pedido);

        InputStream inStream = conn.getInputStream();
        InputStreamReader inStream2 = new InputStreamReader(inStream, "UTF-8");
        BufferedReader br = new BufferedReader(inStream2);

        String retorno = br.readLine();
        br.close();

        return retorno;
    }

    /**
     * Downloads the bytes of caminho into destino. The bytes go to a temporary file in the same
     * folder, which then replaces destino, so a screen never shows a half written image and a
     * failed download keeps the previous one. The folder is created when missing.
     *
     * @return true when destino now holds the downloaded file
     */
    public static boolean baixar(String caminho, File destino) {

        File temporario = null;
        HttpURLConnection conn = null;

        try {
            File pasta = destino.getParentFile();
            if (pasta != null && !pasta.exists() && !pasta.mkdirs() && !pasta.exists()) {
                throw new RuntimeException("Não foi possível criar a pasta " + pasta);
            }

            URL url = new URL(URLmaua + caminho);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(TEMPO_CONEXAO);
            conn.setReadTimeout(TEMPO_LEITURA);
            conn.setRequestMethod("GET");

            exigirOk(conn, "GET " + caminho);

            temporario = File.createTempFile(destino.getName(), ".tmp", pasta);

            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(temporario);
            try {
                byte[] buffer = new byte[8192];
                int lidos;
                while ((lidos = in.read(buffer)) != -1) {
                    out.write(buffer, 0, lidos);
                }
            } finally {
                out.close();
                in.close();
            }

            if (!temporario.renameTo(destino)) {
                // some file systems do not replace an existing file on rename
                destino.delete();
                if (!temporario.renameTo(destino)) {
                    throw new RuntimeException("Não foi possível gravar " + destino);
                }
            }
            temporario = null;

            return true;

        } catch (Exception e) {

            Log.e("ERRO NO DOWNLOAD", "" + e.getMessage());
            return false;

        } finally {
            if (temporario != null) {
                temporario.delete();
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
