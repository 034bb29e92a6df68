/*
 * Plain stand-in for Google Maps (com.google.android.gms.maps.model), written for this app from
 * the app's own calls. It is not Google's code.
 */
package com.google.android.gms.maps.model;

/** A marker icon; this stand-in only keeps the hue it was made with. */
public final class BitmapDescriptor {

    private final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }

    /** The hue given to BitmapDescriptorFactory.defaultMarker. */
    public float getHue() {
        return hue;
    }
}
