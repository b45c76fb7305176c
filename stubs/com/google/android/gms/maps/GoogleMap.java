/* Stand-in for the Google Maps SDK (com.google.android.gms.maps): the map
   of a MapView. Nothing is drawn on this host; the map holds its camera position. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class GoogleMap {

    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2f);

    GoogleMap() {
    }

    /** zoom is kept within the map's range, 2 to 21. */
    public void moveCamera(CameraUpdate update) {
        cameraPosition = new CameraPosition(update.position.target, Math.max(2f, Math.min(21f, update.position.zoom)));
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }
}
