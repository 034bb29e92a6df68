/*
 * Plain stand-in for Google Maps (com.google.android.gms.maps), written for this app from the
 * app's own calls. It is not Google's code and shows no map: it only keeps what it is given.
 */
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The map: keeps the info-window adapter, the info-window click listener, the markers added (in
 * order) and the last camera position asked for. Nothing is drawn.
 */
public class GoogleMap {

    /** Supplies the view of a marker's info window. */
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    /** Told when a marker's info window is clicked. */
    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    private InfoWindowAdapter infoWindowAdapter;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private final List<Marker> markers = new ArrayList<Marker>();
    private CameraPosition cameraPosition;

    public GoogleMap() {
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        this.onInfoWindowClickListener = listener;
    }

    /** Adds a marker with the options' icon, position, title and snippet, and returns it. */
    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /** Keeps the update's position as the camera position (at once; no animation). */
    public void animateCamera(CameraUpdate update) {
        if (update != null) {
            cameraPosition = update.getCameraPosition();
        }
    }

    public InfoWindowAdapter getInfoWindowAdapter() {
        return infoWindowAdapter;
    }

    public OnInfoWindowClickListener getOnInfoWindowClickListener() {
        return onInfoWindowClickListener;
    }

    /** The markers added so far, in order. */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    /** The last camera position given to animateCamera, or null. */
    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }
}
