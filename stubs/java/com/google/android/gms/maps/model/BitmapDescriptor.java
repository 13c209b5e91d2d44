/* Stand-in for the Google Maps Android API (not served by Maven Central): it draws nothing, but keeps
 * what the app puts on the map so that it can be read back. */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
