/* Stand-in for the Google Maps Android API (not served by Maven Central): it draws nothing, but keeps
 * what the app puts on the map so that it can be read back. */
package com.google.android.gms.maps.model;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {
    private final GoogleMap map;
    private LatLng position;
    private final String title;
    private final String snippet;
    private View infoWindow;

    public Marker(GoogleMap map, MarkerOptions options) {
        this.map = map;
        position = options.position;
        title = options.title;
        snippet = options.snippet;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng latLng) {
        position = latLng;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    /** Asks the map's InfoWindowAdapter for the window's view, its contents when it gives none. */
    public void showInfoWindow() {
        GoogleMap.InfoWindowAdapter adapter = map.getInfoWindowAdapter();
        if (adapter != null) {
            infoWindow = adapter.getInfoWindow(this);
            if (infoWindow == null)
                infoWindow = adapter.getInfoContents(this);
        }
    }

    public View getInfoWindow() {
        return infoWindow;
    }
}
