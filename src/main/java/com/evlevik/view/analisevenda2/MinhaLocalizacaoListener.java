package com.evlevik.view.analisevenda2;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

/**
 * Follows the GPS position (Login.scheduleAlarmGeo). The constructor registers this listener with
 * the LocationManager for GPS updates, on the calling thread's Looper, so it must be created on a
 * thread that has one (an Activity's main thread). Without the location permission, or on a
 * device without GPS, nothing is registered and the error is logged.
 * <p>
 * The last position received (or the last known one at start) is kept in getUltimaLocalizacao().
 */
public class MinhaLocalizacaoListener implements LocationListener {

    /** Minimum time between updates (ms). */
    private static final long TEMPO_MINIMO = 60 * 1000;

    /** Minimum distance between updates (meters). */
    private static final float DISTANCIA_MINIMA = 10;

    private Location ultimaLocalizacao;

    public MinhaLocalizacaoListener(Context context) {

        try {

            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

            ultimaLocalizacao = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, TEMPO_MINIMO, DISTANCIA_MINIMA, this);

        } catch (SecurityException e) {
            Log.e("LOCALIZACAO", "SEM PERMISSÃO: " + e.getMessage());
        } catch (Exception e) {
            Log.e("LOCALIZACAO", "" + e.getMessage());
        }
    }

    /** Last position, or null when none is known yet. */
    public Location getUltimaLocalizacao() {
        return ultimaLocalizacao;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            ultimaLocalizacao = location;
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
