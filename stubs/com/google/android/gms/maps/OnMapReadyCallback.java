/* Stand-in for the Google Maps SDK (com.google.android.gms.maps): hears
   when a MapView's map can be used. */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
