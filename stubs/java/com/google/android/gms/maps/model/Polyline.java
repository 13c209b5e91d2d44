/* Stand-in for the Google Maps Android API (not served by Maven Central): it draws nothing, but keeps
 * what the app puts on the map so that it can be read back. */
package com.google.android.gms.maps.model;

import java.util.List;

public final class Polyline {
    private final List<LatLng> points;

    public Polyline(List<LatLng> points) {
        this.points = points;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    /** Nothing is drawn, so the colour and width are not kept. */
    public void setColor(int color) {
    }

    public void setWidth(float width) {
    }
}
