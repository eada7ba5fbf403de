/*
 * Process-wide singleton that supplies an application Context and the current Activity. The
 * Application is found by reflection on platform classes, trying ActivityThread.currentApplication
 * first and then AppGlobals.getInitialApplication. It is kept in a SoftReference, so it is looked
 * up again only after the reference is missing or cleared. The Activity comes from the stored
 * field or, when that is null, from the lifecycle tracker's top-activity provider.
 */
package app.runtime;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import app.lifecycle.ActivityLifecycleTracker;

import android.util.Log;

import java.lang.ref.SoftReference;

/**
 * Manages the current application and activity context.
 */
public final class AppContextHolder {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    public static volatile AppContextHolder instance = null;

    public int counter;
    public String appName = "";

    public int mode = -1;
    public String token = "";
    public String deviceId = "";

    public SoftReference<Application> applicationRef = null;
    public Activity currentActivity = null;

    public static AppContextHolder getInstance() {
        if (instance == null) {
            synchronized (AppContextHolder.class) {
                if (instance == null) {
                    instance = new AppContextHolder();
                }
            }
        }
        return instance;
    }

    public final Context getAppContext() {
        // A missing reference, or one whose referent was cleared, triggers a fresh lookup whose
        // result replaces the old reference.
        if (applicationRef == null || applicationRef.get() == null) {
            Application application = getCurrentApplication();
            if (application == null) {
                application = getInitialApplication();
            }
            applicationRef = new SoftReference<>(application);
        }
        // If both reflective lookups return null, get() yields null here and this call throws a
        // NullPointerException.
        return applicationRef.get().getApplicationContext();
    }

    /**
     * 获取当前的Application
     */
    public final Application getCurrentApplication() {
        Application application = null;
        // Any reflection failure, such as a missing class or method, is logged and turned into a
        // null return, so getAppContext falls back to the second lookup.
        try {
            Class clazz = Class.forName("android.app.ActivityThread");
            Object obj = clazz.getMethod("currentApplication").invoke(null);
            application = (Application) obj;
        } catch (Exception e) {
            Log.e("RuntimeUtil", "currentApplication:", e);
        }
        return application;
    }

    /**
     * 获取初始化Application
     */
    public final Application getInitialApplication() {
        Application application = null;
        try {
            Class clazz = Class.forName("android.app.AppGlobals");
            Object obj = clazz.getMethod("getInitialApplication").invoke(null);
            application = (Application) obj;
        } catch (Exception e) {
            Log.e("RuntimeUtil", "getInitialApplication:", e);
        }
        return application;
    }

    /**
     * The stored activity wins; otherwise the last resumed activity is used. None
     * or any error gives null.
     */
    public final Activity getCurrentActivity() {
        Activity current = this.currentActivity;
        if (current == null) {
            boolean initialized = ActivityLifecycleTracker.isInitialized;
            ActivityLifecycleTracker.TopActivityProvider appLifecycle = ActivityLifecycleTracker.TopActivityProvider.INSTANCE;
            Activity activity = null;
            try {
                // The provider is asked twice, and any Throwable it raises is swallowed, leaving
                // the result null.
                if (appLifecycle.getCurrentActivity() != null) {
                    activity = appLifecycle.getCurrentActivity();
                }
            } catch (Throwable e) {
                // fall back to null
            }
            return activity;
        }
        return current;
    }
}
