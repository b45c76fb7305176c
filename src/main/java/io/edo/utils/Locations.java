package io.edo.utils;

import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import io.edo.edobase.App;

import java.util.List;

/**
 * Places: a picked location, and maps centred on an address.
 */
public class Locations {

    public static class Location {
        public double latitude;
        public double longitude;
        public String address;
        public String name;

        public Location(double latitude, double longitude, CharSequence address) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.address = address != null ? address.toString() : null;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * "name, address"; either part alone when the other is missing or already contains it.
         */
        public String getFullName() {
            if (Strings.isEmpty(name)) return address;
            if (Strings.isEmpty(address) || address.contains(name)) return name;
            return name + ", " + address;
        }
    }

    /**
     * Looks the address up with the device geocoder and centres the map on it. False when the
     * address cannot be found.
     */
    public static boolean centerGoogleMapByAddress(GoogleMap map, String address) {
        if (map == null || Strings.isEmpty(address)) return false;
        try {
            List<Address> found = new Geocoder(App.getInstance()).getFromLocationName(address, 1);
            Address first = Lists.first(found);
            if (first == null) return false;
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(first.getLatitude(), first.getLongitude()), 15f));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
