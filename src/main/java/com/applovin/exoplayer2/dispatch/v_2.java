/*
 * Handles the result of a location permission request made from the permission management screen.
 * A grant refreshes the screen's permission list. A refusal also refreshes it, except when coarse
 * location is missing and no rationale would be shown, in which case it opens the permission guide
 * tagged as coming from permission management. The constructor's argument must be that screen,
 * since the callback casts it back.
 */
package com.applovin.exoplayer2.dispatch;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import androidx.core.app.ActivityCompat;

import kotlin.jvm.internal.Intrinsics;

import com.telrenia.android.localnews.ui.settings.PermissionManagerActivity;
import com.telrenia.android.localnews.ui.settings.guide.location.LocationPermissionGuideActivity;

import androidx.core.content.ContextCompat;

public final class v_2 implements androidx.activity.result.ActivityResultCallback {
    public final Object c;

    public v_2(Object target) {
        this.c = target;
    }

    // Opens the permission guide when the location permission is denied without a rationale.
    @Override
    public final void onActivityResult(Object obj) {
        PermissionManagerActivity permissionManagerActivity = ( PermissionManagerActivity ) this.c;
        Boolean granted = ( Boolean ) obj;
        PermissionManagerActivity.Companion companion = PermissionManagerActivity.Companion;
        Intrinsics.checkNotNullParameter( permissionManagerActivity, "this$0" );
        // This handler reads the granted flag first, unlike the city-choosing one, so a grant
        // never reaches the guide check.
        if (!granted.booleanValue()) {
            boolean showGuide = false;
            if (ContextCompat.checkSelfPermission( permissionManagerActivity, "android.permission.ACCESS_COARSE_LOCATION" ) != 0) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale( permissionManagerActivity, "android.permission.ACCESS_COARSE_LOCATION" )) {
                    showGuide = true;
                }
            }
            if (!showGuide) {
                permissionManagerActivity.refreshPermissions();
                return;
            }
            Context applicationContext = permissionManagerActivity.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue( applicationContext, "applicationContext" );
            ActivityResultLauncher launcher = permissionManagerActivity.guideLauncher;
            Intent intent = new Intent( applicationContext, LocationPermissionGuideActivity.class );
            intent.putExtra( "from", "PermissionManage" );
            // If no guide launcher is set, the refusal ends here without a refresh.
            if (launcher != null) {
                launcher.launch( intent );
                return;
            }
            return;
        }
        permissionManagerActivity.refreshPermissions();
    }
}
