/*
 * Plain stand-in for Google Maps (com.google.android.gms.maps), written for this app from the
 * app's own calls. It is not Google's code and shows no map: it only keeps what it is given.
 */
package com.google.android.gms.maps;

/** Called with the map once it is ready. */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
