package tasks;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import controller.FotoDAO;

import java.io.File;

import model.FotoVersao;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps the team photos up to date, started by LogAcesso after the data download.
 * <p>
 * In a background thread, for the logged-in user (preferences "usuario": codigo, tipo), it reads
 * GET /foto/equipe/{tipo}/{codigo}: every person of the team with a photo and its version stamp.
 * A person's photo, GET /foto/{tipo}/{codigo}, is downloaded to DCIM/<tipo><codigo>.jpg only when
 * the stamp is new or differs from the one kept in the fotoVersao table (FotoDAO), or when the
 * file is gone; the new stamp is stored after a successful download. The service stops itself
 * when done.
 */
public class DownloadFotosService extends Service {

    /** Runs of this service one at a time, so two starts never download the same file together. */
    private static final Object TRAVA = new Object();

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    synchronized (TRAVA) {
                        atualizarFotos();
                    }
                } catch (Exception e) {
                    Log.e("ERRO NAS FOTOS", "" + e.getMessage());
                } finally {
                    stopSelf(startId);
                }
            }
        }, "DownloadFotosService").start();

        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void atualizarFotos() throws Exception {

        Log.i("FOTOS", "INICIO DO DOWNLOAD DAS FOTOS");

        SharedPreferences pref = getSharedPreferences("usuario", Context.MODE_APPEND);
        String usuario = pref.getString("codigo", null);
        String tipo = pref.getString("tipo", null);

        if (usuario == null || tipo == null) {
            Log.e("FOTOS", "NENHUM USUÁRIO LOGADO");
            return;
        }

        ConexaoInternet conexaoInternet = new ConexaoInternet(this);
        if (!conexaoInternet.isConnectingToInternet()) {
            Log.e("FOTOS", "SEM INTERNET");
            return;
        }

        String retorno = ConexaoServidor.get("/foto/equipe/" + ConexaoServidor.tipoNumero(tipo)
                + "/" + ConexaoServidor.codificar(usuario));

        JSONArray jsonArray = new JSONArray(retorno);

        File pasta = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        FotoDAO fotoDAO = new FotoDAO(this);

        try {
            baixarFotos(jsonArray, pasta, fotoDAO);
        } finally {
            fotoDAO.close();
        }
    }

    private void baixarFotos(JSONArray jsonArray, File pasta, FotoDAO fotoDAO) {

        int baixadas = 0;

        for (int i = 0; i < jsonArray.length(); i++) {

            try {

                JSONObject jsonFoto = jsonArray.getJSONObject(i);

                int tipoFoto = jsonFoto.getInt("tipo");
                int codigoFoto = jsonFoto.getInt("codigo");
                String versao = jsonFoto.getString("versao");

                File arquivo = new File(pasta, tipoFoto + "" + codigoFoto + ".jpg");

                FotoVersao guardada = fotoDAO.get(codigoFoto, tipoFoto);

                if (guardada != null && versao.equals(guardada.getVersao()) && arquivo.exists()) {
                    // same version already on the device
                    continue;
                }

                if (!ConexaoServidor.baixar("/foto/" + tipoFoto + "/" + codigoFoto, arquivo)) {
                    continue;
                }

                FotoVersao fotoVersao = new FotoVersao();
                fotoVersao.setCodigo(codigoFoto);
                fotoVersao.setTipo(tipoFoto);
                fotoVersao.setVersao(versao);

                if (guardada == null) {
                    fotoDAO.ins(fotoVersao);
                } else {
                    fotoDAO.upd(fotoVersao);
                }

                baixadas++;

            } catch (Exception e) {

                Log.e("ERRO NA FOTO", "" + e.getMessage());

            }
        }

        Log.i("FOTOS", "FIM DO DOWNLOAD DAS FOTOS: " + baixadas + " DE " + jsonArray.length());
    }
}
