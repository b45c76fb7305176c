/* Stand-in for the Google Places picker (com.google.android.gms.location.places.ui): starts the
   device's place picker and reads the place it hands back. The picker answers, as the device's
   would, with a result intent whose extras are "latitude" and "longitude" (double), "address"
   and "name" (String, optional). */
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

public final class PlacePicker {

    static final String ACTION_PICK_PLACE = "com.google.android.gms.location.places.ui.PICK_PLACE";

    private PlacePicker() {
    }

    /** The place in a picker result, or null when the result holds none. */
    public static Place getPlace(Intent intent, Context context) {
        if (intent == null || !intent.hasExtra("latitude") || !intent.hasExtra("longitude")) {
            return null;
        }
        LatLng latLng = new LatLng(intent.getDoubleExtra("latitude", 0), intent.getDoubleExtra("longitude", 0));
        return new Place(intent.getStringExtra("name"), intent.getStringExtra("address"), latLng);
    }

    public static class IntentBuilder {

        public IntentBuilder() {
        }

        /** The intent that opens the picker for activity's package. */
        public Intent build(Activity activity) throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            Intent intent = new Intent(ACTION_PICK_PLACE);
            intent.putExtra(Intent.EXTRA_PACKAGE_NAME, activity.getPackageName());
            return intent;
        }
    }
}
