/*
 * Plain stand-in for Google Maps (com.google.android.gms.maps.model), written for this app from
 * the app's own calls. It is not Google's code.
 */
package com.google.android.gms.maps.model;

/** Makes marker icons. */
public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    /** The default marker pin in the given hue (degrees). */
    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(hue);
    }
}
