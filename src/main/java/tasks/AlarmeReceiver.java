package tasks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.evlevik.view.analisevenda2.Geolocalizacao;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * The alarm Login.scheduleAlarm sets about every 30 minutes ("GPS A CADA 30 MIN"). Each time it:
 * <ul>
 * <li>reads the position with Geolocalizacao.getGPSLocation() on this (main) thread, which has the
 * Looper its requestLocationUpdates needs, and sends it in a background thread with
 * POST /localizacao {"usuario","tipo","latitude","longitude","data"} for the logged-in user
 * (preferences "usuario": codigo, tipo). Without any fix yet (0.0, 0.0) nothing is sent;</li>
 * <li>starts RecebimentoDadosService, the periodic data refresh.</li>
 * </ul>
 * The GPS listener that getGPSLocation registers is removed after GPS_LIGADO_MS, so the GPS gets a
 * chance to find a fix for the next alarm without staying on for good.
 */
public class AlarmeReceiver extends BroadcastReceiver {

    /** How long the GPS listener of each alarm stays registered (ms). */
    private static final long GPS_LIGADO_MS = 60 * 1000;

    @Override
    public void onReceive(Context context, Intent intent) {

        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;

        SharedPreferences pref = app.getSharedPreferences("usuario", Context.MODE_APPEND);
        final String usuario = pref.getString("codigo", null);
        final String tipo = pref.getString("tipo", null);

        if (usuario == null || tipo == null) {
            Log.e("ALARME", "NENHUM USUÁRIO LOGADO");
            return;
        }

        // POSIÇÃO ATUAL (precisa de um Looper: fica nesta thread)
        String[] posicao = null;

        try {

            final Geolocalizacao geolocalizacao = new Geolocalizacao(app);
            posicao = geolocalizacao.getGPSLocation();

            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
                        locationManager.removeUpdates(geolocalizacao);
                    } catch (Exception e) {
                        Log.e("ERRO NO GPS", "" + e.getMessage());
                    }
                }
            }, GPS_LIGADO_MS);

        } catch (Exception e) {
            // SecurityException without the location permission, IllegalArgumentException without GPS
            Log.e("ERRO NO GPS", "" + e.getMessage());
        }

        if (posicao != null && !(Double.parseDouble(posicao[0]) == 0.0 && Double.parseDouble(posicao[1]) == 0.0)) {

            final String latitude = posicao[0];
            final String longitude = posicao[1];
            final String data = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date());

            // keeps the broadcast alive until the send ends; null when onReceive is called directly
            final PendingResult pendingResult = goAsync();

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        enviarLocalizacao(app, usuario, tipo, latitude, longitude, data);
                    } finally {
                        if (pendingResult != null) {
                            pendingResult.finish();
                        }
                    }
                }
            }, "AlarmeReceiver").start();

        } else {
            Log.e("ALARME", "SEM POSIÇÃO DO GPS; NADA ENVIADO");
        }

        // ATUALIZAÇÃO PERIÓDICA DOS DADOS
        try {
            context.startService(new Intent(context, RecebimentoDadosService.class));
        } catch (Exception e) {
            // from Android 8 a background app may not start a service
            Log.e("ERRO NO SERVIÇO", "" + e.getMessage());
        }
    }

    private static void enviarLocalizacao(Context context, String usuario, String tipo,
                                          String latitude, String longitude, String data) {
        try {

            if (!new ConexaoInternet(context).isConnectingToInternet()) {
                Log.e("ALARME", "SEM INTERNET; LOCALIZAÇÃO NÃO ENVIADA");
                return;
            }

            JSONObject json = new JSONObject();
            json.put("usuario", Integer.parseInt(usuario));
            json.put("tipo", tipo);
            json.put("latitude", latitude);
            json.put("longitude", longitude);
            json.put("data", data);

            ConexaoServidor.enviar("POST", "/localizacao", json.toString());

            Log.i("ALARME", "LOCALIZAÇÃO ENVIADA");

        } catch (Exception e) {

            Log.e("ERRO NA LOCALIZACAO", "" + e.getMessage());

        }
    }
}
