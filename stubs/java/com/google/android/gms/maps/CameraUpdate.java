/* Stand-in for the Google Maps Android API (not served by Maven Central): it draws nothing, but keeps
 * what the app puts on the map so that it can be read back. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
