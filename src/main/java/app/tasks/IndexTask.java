package app.tasks;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.NewsListBinding;
import app.callbacks.CrashConfig;
import app.callbacks.RequestCallbacks;
import app.callbacks.Response;


import com.facebook.internal.AttributionIdentifiers;
import com.facebook.internal.Utility;
import com.telrenia.android.localnews.ui.comment.CommentListActivity;

import crashshield.CrashGuard;

import suggest.ActivityViewObserver;
import suggest.ButtonLogger;
import suggest.ViewFeatures;

import util.AppUtility;

import viewtree.ViewInspector;

import widget.StateController;

import java.util.Arrays;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

/**
 * Single-argument counterpart of DispatchTask; run() casts target according to type.
 */
public final class IndexTask implements Runnable {
    // selects which of the actions below run() performs
    public final int type;
    public final Object target;

    public IndexTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                String appId = (String) this.target;
                // Skipped while CrashGuard marks IndexingManager as crashing; any Throwable goes
                // to CrashGuard.
                if (!CrashGuard.isCrashing(IndexingManager.class)) {
                    try {
                        Bundle publishParams = new Bundle();
                        CrashConfig config = CrashConfig.INSTANCE;
                        Context context = CrashConfig.getContext();
                        AttributionIdentifiers attributionIdentifiers = AttributionIdentifiers.getAttributionIdentifiers(context);
                        // The order is fixed: model, the advertiser id of attributionIdentifiers or
                        // "", "0", the emulator flag "1" or "0", then the locale.
                        JSONArray extInfoArray = new JSONArray();
                        extInfoArray.put(Build.MODEL != null ? Build.MODEL : "");
                        extInfoArray.put(attributionIdentifiers != null && attributionIdentifiers.getAndroidAdvertiserId() != null ? attributionIdentifiers.getAndroidAdvertiserId() : "");
                        extInfoArray.put("0");
                        extInfoArray.put(AppUtility.isEmulator() ? "1" : "0");
                        Locale locale = Utility.getCurrentLocale();
                        // Joins language and country, e.g. "en" and "US" give "en_US"; an empty
                        // country gives "en_".
                        String languageCode = locale.getLanguage() + "_" + locale.getCountry();
                        extInfoArray.put(languageCode);
                        String extInfo = extInfoArray.toString();
                        Intrinsics.checkNotNullExpressionValue(extInfo, "extInfoArray.toString()");

                        publishParams.putString("device_session_id", IndexingManager.getDeviceSessionId());
                        publishParams.putString("extinfo", extInfo);

                        RequestCallbacks.Companion requestBuilder = RequestCallbacks.Companion;
                        // Uses Locale.US so the path format does not depend on the device locale;
                        // appId "123" gives "123/app_indexing_session".
                        String appIndexingGraphPath = String.format(Locale.US, "%s/app_indexing_session", Arrays.copyOf(new Object[]{appId}, 1));
                        Intrinsics.checkNotNullExpressionValue(appIndexingGraphPath, "java.lang.String.format(locale, format, *args)");
                        Response response = requestBuilder.createRequest(appIndexingGraphPath, publishParams, null).execute();

                        JSONObject jsonObject = response.jsonObject;
                        // A null body or a missing key counts as disabled.
                        IndexingManager.appIndexingEnabled.set(jsonObject != null && jsonObject.optBoolean("is_app_indexing_enabled", false));
                        if (!IndexingManager.appIndexingEnabled.get()) {
                            // When disabled, the session id is dropped. When enabled, the
                            // scheduler starts only if one has been set.
                            IndexingManager.deviceSessionId = null;
                        } else {
                            IndexScheduler scheduler = IndexingManager.indexScheduler;
                            if (scheduler != null) {
                                scheduler.schedule();
                            }
                        }
                        // Reset only when everything above completes; if something throws first,
                        // the flag keeps its value.
                        IndexingManager.checkingSession = false;

                    } catch (Throwable th) {
                        CrashGuard.handleThrowable(th, IndexingManager.class);
                    }
                }
                break;
            }
            case 1: {
                ActivityViewObserver observer = (ActivityViewObserver) target;
                ActivityViewObserver.Companion companion = ActivityViewObserver.Companion;
                if (!CrashGuard.isCrashing(ActivityViewObserver.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(observer, "this$0");
                        // Any Exception during the scan ends it silently; only Errors reach
                        // CrashGuard.
                        try {
                            View rootView = AppUtility.getRootView(observer.activityRef.get());
                            Activity activity = observer.activityRef.get();
                            // Both the root view and the activity must still be present, since
                            // activityRef is read twice.
                            if (rootView != null && activity != null) {
                                ViewFeatures viewObserver = ViewFeatures.INSTANCE;
                                for (View view : ViewFeatures.getClickableViews(rootView)) {
                                    if (!ViewInspector.isExcluded(view)) {
                                        ViewFeatures executor = ViewFeatures.INSTANCE;
                                        String identifier = ViewFeatures.getViewText(view);
                                        // Only labels of 1 to 300 characters are registered; an
                                        // empty label or one of 301 characters is skipped.
                                        if (identifier.length() > 0 && identifier.length() <= 300) {
                                            ButtonLogger.Companion buttonLogger = ButtonLogger.Companion;
                                            String localClassName = activity.getLocalClassName();
                                            Intrinsics.checkNotNullExpressionValue(localClassName, "activity.localClassName");
                                            buttonLogger.register(view, rootView, localClassName);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // ignore
                        }

                    } catch (Throwable th) {
                        CrashGuard.handleThrowable(th, ActivityViewObserver.class);
                    }
                }
                break;
            }
            case 2: {
                CommentListActivity activity = (CommentListActivity) this.target;
                LinearLayoutManager layoutManager = null;
                RecyclerView.LayoutManager layoutManagerTemp = ((NewsListBinding) activity.getBinding()).recyclerView.getLayoutManager();
                // Only a LinearLayoutManager is scrolled to the top; any other layout manager, or
                // none, is left alone.
                if (layoutManagerTemp instanceof LinearLayoutManager) {
                    layoutManager = (LinearLayoutManager) layoutManagerTemp;
                }
                if (layoutManager != null) {
                    layoutManager.scrollToPositionWithOffset(0, 0);
                }
                break;
            }
            default: {
                ((StateController) target).setState(true);
                break;
            }
        }
    }
}
