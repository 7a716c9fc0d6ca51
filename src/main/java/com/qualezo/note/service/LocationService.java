/*
 * Runs briefly in the foreground to report a place name. It picks the newest last-known fix across
 * the enabled providers. A worker thread then turns the fix into an address line with Geocoder,
 * falling back to its coordinates, posts the result on EventBus and stops the service. With no
 * fix, nothing is posted.
 */
package com.qualezo.note.service;

import android.app.Service;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;

import com.qualezo.note.util.Events;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Finds the last known location once and posts its address (or its coordinates) as
 * Events.ReceiveLocation.
 */
public class LocationService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        CreateNoteService.startForeground(this);
        Location location = null;
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Without location permission getLastKnownLocation throws SecurityException; the loop then
        // stops, keeping the best fix found so far, which may be null.
        try {
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                // Keeps the fix with the largest getTime, the most recent one.
                if (last != null && (location == null || last.getTime() > location.getTime())) location = last;
            }
        } catch (SecurityException ignored) {
        }
        // Copied into a variable that is never reassigned so the lambda can capture it.
        Location found = location;
        // The address lookup goes over the network, so it runs off the main thread.
        new Thread(() -> {
            if (found != null) {
                // Locale.US keeps the decimal separator a dot, giving text such as "48.85837,
                // 2.29448".
                String name = String.format(Locale.US, "%.5f, %.5f", found.getLatitude(), found.getLongitude());
                try {
                    List<Address> addresses = new Geocoder(this).getFromLocation(found.getLatitude(), found.getLongitude(), 1);
                    if (addresses != null && !addresses.isEmpty() && addresses.get(0).getAddressLine(0) != null) {
                        name = addresses.get(0).getAddressLine(0);
                    }
                } catch (IOException ignored) {
                }
                EventBus.getDefault().post(new Events.ReceiveLocation(name));
            }
            // Stops the service whether or not a location was found or posted.
            stopSelf();
        }).start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
