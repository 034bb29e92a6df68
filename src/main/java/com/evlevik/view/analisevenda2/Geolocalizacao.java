/*
 * Reports the device's last known GPS position as a pair of strings, registering itself as a GPS
 * listener on each call.
 */
package com.evlevik.view.analisevenda2;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

public class Geolocalizacao implements LocationListener {

    protected LocationManager locationManager;
    protected Context context;
    /**
     * Starts at 0.0 and keeps the last fix read, so a call with no known location returns the
     * previous values.
     */
    protected double latitude;
    protected double longitude;

    // The minimum distance to change Updates in meters
    protected static final long MINIMUM_DISTANCE_CHANGE_FOR_UPDATES = 1; // 1 meter

    /**
     * Updates are requested at most every 1000 ms and only after a move of at least 1 meter.
     */
    protected static final long MINIMUM_TIME_BETWEEN_UPDATES = 1000; // 1 second

    public Geolocalizacao(Context context){
        this.context = context;
    }

    /**
     * Returns {latitude, longitude} built by string concatenation, e.g. {"-23.55", "-46.63"}; if
     * no fix was ever read, both are "0.0". Location permission is required, since
     * requestLocationUpdates throws SecurityException without it.
     */
    public String[] getGPSLocation() {
        // Get location Manager object from System Service LOCATION_SERVICE
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        // request location updates
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MINIMUM_TIME_BETWEEN_UPDATES, MINIMUM_DISTANCE_CHANGE_FOR_UPDATES,
                this);
        Location location1 = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if(location1 != null) {
            latitude = location1.getLatitude();
            longitude = location1.getLongitude();
        }

        String loca1 = latitude+"";
        String loca2 = longitude+"";

        String [] loca = new String[]{loca1, loca2};

        return loca;
    }

    /**
     * Left empty, so the requested updates never change latitude or longitude; only
     * getLastKnownLocation does.
     */
    @Override
    public void onLocationChanged(Location location) {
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
