package com.applovin.exoplayer2.dispatch;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultRegistry$a;

import activitycompat.ActivityPermissions;

import bus.AppEventBus;
import bus.BusProvider;

import checks.NullChecks;

import com.applovin.exoplayer2.l.p_2;
import com.telrenia.android.localnews.core.eventbus.AllPermissionOpenEvent;
import com.telrenia.android.localnews.ui.settings.LocationActivity;
import com.telrenia.android.localnews.ui.settings.guide.location.LocationPermissionGuideActivity;

import contextcompat.ContextPermissions;

import locating.LocationRequester;

import util.EventTracker;
import util.PermissionUtils;

public final class u_2 implements p_2.a_2, androidx.activity.result.b_2 {
    public final Object c;

    public u_2(Object target) {
        this.c = target;
    }

    // Opens the permission guide when the location permission is denied without a rationale.
    @Override
    public final void a(Object obj) {
        LocationActivity locationActivity = ( LocationActivity ) this.c;
        Boolean granted = ( Boolean ) obj;
        LocationActivity.Companion companion = LocationActivity.Companion;
        NullChecks.checkParameter( locationActivity, "this$0" );
        boolean showGuide = false;
        // A non-zero result means the permission is not granted, since PERMISSION_GRANTED is 0.
        // The guide is shown only when it is denied and no rationale would be shown. The decision
        // rests on the current permission state, not on the granted argument.
        if (ContextPermissions.checkSelfPermission( locationActivity, "android.permission.ACCESS_COARSE_LOCATION" ) != 0) {
            int requestCode = ActivityPermissions.DEFAULT_REQUEST_CODE;
            if (!ActivityPermissions.Rationale.shouldShowRequestPermissionRationale( locationActivity, "android.permission.ACCESS_COARSE_LOCATION" )) {
                showGuide = true;
            }
        }
        if (showGuide) {
            Context applicationContext = locationActivity.getApplicationContext();
            NullChecks.checkExpression( applicationContext, "applicationContext" );
            ActivityResultRegistry$a launcher = locationActivity.guideLauncher;
            Intent intent = new Intent( applicationContext, LocationPermissionGuideActivity.class );
            intent.putExtra( "from", "CityChoose" );
            // With no launcher, nothing further happens.
            if (launcher != null) {
                launcher.a( intent );
                return;
            }
            return;
        }
        Context applicationContext2 = locationActivity.getApplicationContext();
        NullChecks.checkExpression( applicationContext2, "applicationContext" );
        // When permission is held, an event is posted if all permissions are on, the opening is
        // tracked, and a location is requested. Otherwise the requester is told the request
        // failed, with code -1.
        if (PermissionUtils.hasLocationPermission( applicationContext2 )) {
            if (PermissionUtils.hasAllPermissions( locationActivity )) {
                AllPermissionOpenEvent allPermissionOpenEvent = new AllPermissionOpenEvent();
                AppEventBus eventBus = (AppEventBus) BusProvider.INSTANCE.get();
                // The event is posted only when a bus is available.
                if (eventBus != null) {
                    eventBus.post( AllPermissionOpenEvent.class.getName(), allPermissionOpenEvent );
                }
            }
            EventTracker.INSTANCE.track( "Location_Permission_Opened", "location", "CityChoose" );
            LocationRequester.INSTANCE.requestLocation( locationActivity );
            return;
        }
        LocationRequester.INSTANCE.onLocationFailed( -1, "" );
    }

    @Override
    public final void invoke(Object obj) {
        a_2.h( (b_2.a_2) c, (b_2) obj );
    }
}
