/*
 * Plain stand-in for Google Maps (com.google.android.gms.maps), written for this app from the
 * app's own calls. It is not Google's code and shows no map: it only keeps what it is given.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/** A camera move; made by CameraUpdateFactory. */
public final class CameraUpdate {

    private final CameraPosition cameraPosition;

    CameraUpdate(CameraPosition cameraPosition) {
        this.cameraPosition = cameraPosition;
    }

    /** The position the camera moves to. */
    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }
}
