/*
 * Forwards every fix to helper.updateLocation and ignores status, enable and disable events, so
 * the helper learns of a disabled provider only by receiving no more fixes.
 */
package com.tornerio.utils;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Hands each new fix to the helper.
 */
final class LocationUpdateListener implements LocationListener {
    final LocationHelper helper;

    LocationUpdateListener(LocationHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onLocationChanged(Location location) {
        helper.updateLocation(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
