package com.solrerio;

import android.text.TextUtils;
import android.app.Activity;
import android.content.IntentSender;
import android.location.Criteria;
import android.location.LocationManager;
import android.util.Log;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.portfolio.platform.PortfolioApp;

public class ActivityTracker {
    public static final String tag;

    static {
        // Tag used for every log line in this class.
        tag = "sa2";
    }

    public static String getTag() {
        return tag;
    }

    /**
     * Uses the best provider among enabled ones only; an empty result or the passive provider
     * alone counts as unusable.
     */
    public static boolean hasUsableLocationProvider() {
        String provider = ((LocationManager) PortfolioApp.getInstance().getApplicationContext().getSystemService("location")).getBestProvider(new Criteria(), true);
        return !TextUtils.isEmpty(provider) && !"passive".equals(provider);
    }

    /**
     * The result arrives later in the callback, which keeps the activity reference until then.
     */
    public static void checkLocationSettings(final Activity activity) {
        GoogleApiClient.Builder clientBuilder = new GoogleApiClient.Builder(activity);
        clientBuilder.addApi(LocationServices.API);
        GoogleApiClient googleApiClient = clientBuilder.build();
        googleApiClient.connect();
        LocationRequest mLocationRequest = LocationRequest.d();
        mLocationRequest.c(100);
        mLocationRequest.b(10000L);
        mLocationRequest.a(5000L);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        builder.setAlwaysShow(true);
        LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build()).setResultCallback(new ResultCallback2<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult locationSettingsResult) {
                Status status = locationSettingsResult.getStatus();
                int statusCode = status.d();
                // Code 0 logs success, 6 tries to show a resolution dialog, 8502 only logs, and
                // any other code returns silently.
                if (statusCode != 0) {
                    if (statusCode != 6) {
                        if (statusCode == 8502) {
                            Log.i(ActivityTracker.getTag(), "Location settings are inadequate, and cannot be fixed here. Dialog not created.");
                        }
                    } else {
                        Log.i(ActivityTracker.getTag(), "Location settings are not satisfied. Show the user a dialog to upgrade location settings ");
                        // If the resolution intent cannot be sent, the failure is only logged.
                        try {
                            // 123 is the request code delivered back to the activity
                            status.a(activity, 123);
                        } catch (IntentSender.SendIntentException e) {
                            Log.i(ActivityTracker.getTag(), "PendingIntent unable to execute request.");
                        }
                    }
                    return;
                }
                Log.i(ActivityTracker.getTag(), "All location settings are satisfied.");
            }
        });
    }
}
