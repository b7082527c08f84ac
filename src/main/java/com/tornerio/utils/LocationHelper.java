/*
 * Keeps the device's latest longitude and latitude as strings. requestLocation picks an enabled
 * provider, seeds the values from that provider's last known fix and registers locationListener
 * for updates. removeLocationUpdates unregisters that same listener, so both calls must go through
 * the same helper. The getters return null until updateLocation has run.
 */
package com.tornerio.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.support.v4.app.ActivityCompat;

import java.util.List;

public class LocationHelper {
    private String longitude;

    private String latitude;

    private Context context;

    /**
     * Built with a reference to this helper. The same instance is used both to register and to
     * remove updates.
     */
    LocationListener locationListener=new LocationUpdateListener(this);
    public  LocationHelper(Context context){
        this.context=context;
    }
    public String getLongitude(){
        return longitude;
    }
     public void updateLocation(Location location){
         longitude = String.valueOf(location.getLongitude());
         latitude = String.valueOf(location.getLatitude());
     }
    public void requestLocation(LocationManager locationManager){
        // Only enabled providers are listed. GPS is chosen over network, and if neither is enabled
        // the method returns without registering anything.
        List<String> providers = locationManager.getProviders(true);
        String locationProvider = "";
        if (providers.contains(
                LocationManager.GPS_PROVIDER)) {
            locationProvider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(
                LocationManager.NETWORK_PROVIDER)) {
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else {
            return;
        }
        // Either fine or coarse permission is enough; with neither granted, nothing happens and no
        // error is raised.
        if (ActivityCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION)== PackageManager.PERMISSION_GRANTED||
                ActivityCompat.checkSelfPermission(context,
                        Manifest.permission.ACCESS_COARSE_LOCATION)==PackageManager.PERMISSION_GRANTED){
            Location location = locationManager.getLastKnownLocation(locationProvider);

            if (location != null) {
                updateLocation(location);
            }

            // Asks for updates no more often than every 3000 ms, and only for moves of at least 1
            // m.
            locationManager.requestLocationUpdates(
                    locationProvider, 3000, 1, locationListener);

        }
    }

    public String getLatitude(){
        return latitude;
    }
    /**
     * Runs the same permission test before removing updates; a null manager is ignored.
     */
    public void removeLocationUpdates(LocationManager locationManager){
        if (locationManager != null) {
            if (ActivityCompat.checkSelfPermission(context,
                    Manifest.permission.ACCESS_FINE_LOCATION)== PackageManager.PERMISSION_GRANTED||
                    ActivityCompat.checkSelfPermission(context,
                            Manifest.permission.ACCESS_COARSE_LOCATION)==PackageManager.PERMISSION_GRANTED){
                locationManager.removeUpdates(locationListener);
            }
        }
    }
}
