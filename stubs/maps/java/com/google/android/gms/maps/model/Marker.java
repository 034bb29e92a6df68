/*
 * Plain stand-in for Google Maps (com.google.android.gms.maps.model), written for this app from
 * the app's own calls. It is not Google's code.
 */
package com.google.android.gms.maps.model;

/** A marker on the map, with the icon, position, title and snippet of its MarkerOptions. */
public final class Marker {

    private final BitmapDescriptor icon;
    private final LatLng position;
    private final String title;
    private final String snippet;

    public Marker(MarkerOptions options) {
        this.icon = options.getIcon();
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public LatLng getPosition() {
        return position;
    }

    /** The icon given in the options (may be null). */
    public BitmapDescriptor getIcon() {
        return icon;
    }
}
