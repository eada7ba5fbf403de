/*
 * Handles the result of a location permission request from the city-choosing screen and picks the
 * next step from a fresh check of the permission state. If coarse location is still not granted
 * and the system would show no rationale, it opens the permission guide screen tagged as coming
 * from city choice. Otherwise it either starts a location request, after logging analytics and
 * possibly announcing that all permissions are on, or reports a location failure.
 */
package com.applovin.exoplayer2.dispatch;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import androidx.core.app.ActivityCompat;

import eventbus.EventBus;
import eventbus.EventBusHolder;

import kotlin.jvm.internal.Intrinsics;

import com.telrenia.android.localnews.core.eventbus.AllPermissionOpenEvent;
import com.telrenia.android.localnews.ui.settings.LocationActivity;
import com.telrenia.android.localnews.ui.settings.guide.location.LocationPermissionGuideActivity;

import androidx.core.content.ContextCompat;

import locating.LocationRequester;

import analytics.AnalyticsTracker;
import app.utils.PermissionUtil;

public final class u_2 implements androidx.activity.result.ActivityResultCallback {
    public final Object c;

    public u_2(Object target) {
        this.c = target;
    }

    // Opens the permission guide when the location permission is denied without a rationale.
    @Override
    public final void onActivityResult(Object obj) {
        LocationActivity locationActivity = ( LocationActivity ) this.c;
        Boolean granted = ( Boolean ) obj;
        LocationActivity.Companion companion = LocationActivity.Companion;
        Intrinsics.checkNotNullParameter( locationActivity, "this$0" );
        boolean showGuide = false;
        // A result other than 0 (PERMISSION_GRANTED) means the permission is missing, and a
        // missing permission with no rationale is the case routed to the manual guide.
        if (ContextCompat.checkSelfPermission( locationActivity, "android.permission.ACCESS_COARSE_LOCATION" ) != 0) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale( locationActivity, "android.permission.ACCESS_COARSE_LOCATION" )) {
                showGuide = true;
            }
        }
        if (showGuide) {
            Context applicationContext = locationActivity.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue( applicationContext, "applicationContext" );
            ActivityResultLauncher launcher = locationActivity.guideLauncher;
            Intent intent = new Intent( applicationContext, LocationPermissionGuideActivity.class );
            intent.putExtra( "from", "CityChoose" );
            // Without a registered guide launcher the request ends here and nothing else happens.
            if (launcher != null) {
                launcher.launch( intent );
                return;
            }
            return;
        }
        Context applicationContext2 = locationActivity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue( applicationContext2, "applicationContext" );
        if (PermissionUtil.hasLocationPermission( applicationContext2 )) {
            // The all-permissions event is posted only when every required permission is held and
            // an event bus instance exists.
            if (PermissionUtil.hasAllPermissions( locationActivity )) {
                AllPermissionOpenEvent allPermissionOpenEvent = new AllPermissionOpenEvent();
                EventBus eventBus = (EventBus) EventBusHolder.INSTANCE.get();
                if (eventBus != null) {
                    eventBus.post( AllPermissionOpenEvent.class.getName(), allPermissionOpenEvent );
                }
            }
            AnalyticsTracker.INSTANCE.track( "Location_Permission_Opened", "location", "CityChoose" );
            LocationRequester.INSTANCE.requestLocation( locationActivity );
            return;
        }
        // Reached when the guide is not needed but location permission is still absent, so a
        // failure is reported with code -1.
        LocationRequester.INSTANCE.onLocationFailed( -1, "" );
    }
}
