/* Stand-in for the Google Maps SDK (com.google.android.gms.maps): sets the
   SDK up for a context. Nothing needs loading on this host, so it always succeeds (0, the
   ConnectionResult of success). */
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    public static synchronized int initialize(Context context) {
        if (context == null) {
            throw new NullPointerException("context");
        }
        return 0;
    }
}
