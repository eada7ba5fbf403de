/*
 * Routes callbacks from several Android and library listener interfaces to the object held in d,
 * and each callback casts d to the type it needs. Only onActivityResult reads c. It picks between
 * a location-permission flow on MainActivity, a notification-permission check on
 * NewsDetailFragment, and closing a LocationActivity. onPurchasesUpdated matches each purchase to
 * a product type from BillingManager's skuSetMap and hands it on for handling, restoring or
 * failure reporting. The other callbacks build an extractor adapter, refresh ForyouFragment or
 * report a MeFragment sign-out failure.
 */
package com.applovin.exoplayer2.a;

import android.content.Context;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import observers.BaseBindingDialog;
import app.billing.BillingManager;
import app.binding.TwoTextBinding3;
import app.callbacks2.MultiTaskRunnable;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.source.BundledExtractorsAdapter;
import com.google.android.gms.tasks.OnFailureListener;
import com.telrenia.android.localnews.core.eventbus.AllPermissionOpenEvent;
import com.telrenia.android.localnews.en.R;
import com.telrenia.android.localnews.service.NotificationService;
import com.telrenia.android.localnews.ui.MainActivity;
import com.telrenia.android.localnews.ui.settings.LocationActivity;

import core.PurchaseTaskRunnable;

import app.dialog.LocationGuideDialog;

import eventbus.EventBus;
import eventbus.EventBusHolder;

import app.home.news.ForyouFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import app.location2.CityLocator;

import app.home.MeFragment;

import app.newsdetail2.NewsDetailFragment;

import notification.NotificationHelper;

import storage.KvStore;

import app.utils.PermissionUtil;
import app.utils.UpEventUtils;

import kotlin.jvm.internal.Intrinsics;
/**
 * Whoever creates an instance must put in d the object type that the registered interface expects,
 * or the cast fails with ClassCastException when the callback fires.
 */
public final class c0_2 implements ProgressiveMediaExtractor.Factory, ActivityResultCallback, PurchasesUpdatedListener, OnFailureListener, SwipeRefreshLayout.OnRefreshListener {
    // Selects which callback body this instance runs.
    public final int c;
    /**
     * This is the target that every callback casts. It is stored as given and never checked.
     */
    public final Object d;

    public c0_2(Object obj, int i) {
        this.c = i;
        this.d = obj;
    }

    @Override // com.google.android.exoplayer2.source.ProgressiveMediaExtractor.Factory
    public final ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
        // Each call wraps the same ExtractorsFactory in a new adapter, and playerId is not used.
        return new BundledExtractorsAdapter((ExtractorsFactory) this.d);
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        int i = this.c;
        Object obj2 = this.d;
        switch (i) {
            // The Boolean grant result is not read. The outcome is decided by querying
            // PermissionUtil again, and the check for whether system settings must be opened comes
            // first, so it wins even when location is granted.
            case 3:
                MainActivity mainActivity = (MainActivity) obj2;
                Boolean bool = (Boolean) obj;
                MainActivity.IntentHelper intentHelper = MainActivity.intentHelper;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                if (PermissionUtil.shouldOpenSettings(mainActivity)) {
                    PermissionUtil.openSettings(mainActivity, mainActivity.getResultLauncher());
                    return;
                } else if (PermissionUtil.hasLocationPermission(mainActivity)) {
                    // The event is posted only when every permission is held. If the provider
                    // gives back no bus, the post is skipped.
                    if (PermissionUtil.hasAllPermissions(mainActivity)) {
                        AllPermissionOpenEvent allPermissionOpenEvent = new AllPermissionOpenEvent();
                        EventBus eventBus = (EventBus) EventBusHolder.provider.get();
                        if (eventBus != null) {
                            eventBus.post(AllPermissionOpenEvent.class.getName(), allPermissionOpenEvent);
                        }
                    }
                    // This is tracked whenever location permission is present, whether or not the
                    // all-permissions event was posted.
                    UpEventUtils.INSTANCE.trackSubBehavior("Location_Permission_Opened", "location", "local");
                    CityLocator.LocationStore locationStore = CityLocator.LocationStore;
                    // Automatic city lookup runs only when the user has not picked a city by hand.
                    if (!locationStore.isUseManual()) {
                        locationStore.locateCity(mainActivity);
                        return;
                    }
                    return;
                } else {
                    // Permission is missing and settings do not need to be opened, so the guide
                    // dialog is shown instead.
                    LocationGuideDialog locationGuideDialog = new LocationGuideDialog();
                    FragmentManager manager = mainActivity.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(manager, "supportFragmentManager");
                    locationGuideDialog.showDialog(manager);
                    return;
                }
            // The ActivityResult is ignored. getContext() is null once the fragment is detached,
            // and in that case nothing happens.
            case 6:
                NewsDetailFragment newsDetailFragment = (NewsDetailFragment) obj2;
                ActivityResult activityResult = (ActivityResult) obj;
                int defaultId = NewsDetailFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(newsDetailFragment, "this$0");
                Context context = newsDetailFragment.getContext();
                if (context != null && PermissionUtil.areNotificationsEnabled(context)) {
                    // Channels are created before the service may start, so its notifications have
                    // somewhere to go.
                    NotificationHelper.INSTANCE.createChannels(context);
                    NotificationService.Companion.startIfNeeded(context);
                    UpEventUtils.INSTANCE.trackSubBehavior("AllowNotice_Permission_Opened", "location", "NewsDetail");
                    return;
                }
                return;
            // Every c other than 3 or 6 lands here and finishes the activity whatever result came
            // back.
            default:
                LocationActivity locationActivity = (LocationActivity) obj2;
                ActivityResult activityResult2 = (ActivityResult) obj;
                LocationActivity.Launcher launcher = LocationActivity.Launcher;
                Intrinsics.checkNotNullParameter(locationActivity, "this$0");
                locationActivity.finish();
                return;
        }
    }

    // Handles the purchases update delivered by the billing client.
    @Override // com.android.billingclient.api.PurchasesUpdatedListener
    public final void onPurchasesUpdated(BillingResult result, List list) {
        BillingManager billingManager = (BillingManager) this.d;
        Objects.requireNonNull(billingManager);
        int i = result.getResponseCode();
        String str = result.getDebugMessage();
        boolean z = false;
        // Only an OK code (0) with a non-null list takes the per-purchase path. OK with a null
        // list falls through to the failure branch below as onPurchaseFailed(null, 0, 0, message).
        if (i == 0 && list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Purchase purchase = (Purchase) it.next();
                // Only the first product id of each purchase is used for matching.
                String str2 = (String) purchase.getProducts().get(0);
                // The keys are copied so the scan works on a snapshot of skuSetMap.
                ArrayList arrayList = new ArrayList(billingManager.skuSetMap.keySet());
                Iterator it2 = arrayList.iterator();
                String str3 = null;
                // The scan stops at the first type whose set holds the product. An empty key found
                // on the way is kept as a fallback. For keys ["", "subs"] with the product in the
                // subs set, str3 ends as "subs". When no set matches, str3 stays null, or "" if an
                // empty key was seen.
                while (true) {
                    if (!it2.hasNext()) {
                        break;
                    }
                    String str4 = (String) it2.next();
                    if (!TextUtils.isEmpty(str4)) {
                        Set set = (Set) billingManager.skuSetMap.get(str4);
                        if (set != null && set.contains(str2)) {
                            str3 = str4;
                            break;
                        }
                    } else {
                        str3 = str4;
                    }
                }
                // In Play Billing, state 1 is PURCHASED and 2 is PENDING. A pending purchase is
                // reported as failure -103 along with the overall response code, and any other
                // state is skipped.
                int b = purchase.getPurchaseState();
                if (b != 1) {
                    if (b == 2) {
                        billingManager.onPurchaseFailed(null, -103, i, str);
                    }
                } else if (TextUtils.isEmpty(str3)) {
                    com.android.billingclient.api.AccountIdentifiers a = purchase.getAccountIdentifiers();
                    String str5 = a != null ? (String) a.getObfuscatedAccountId() : "";
                    if (KvStore.isOwnAccount(str5)) {
                        billingManager.requestPayment("subs", str2, new PurchaseTaskRunnable(billingManager, purchase, 3));
                        billingManager.requestPayment("inapp", str2, new MultiTaskRunnable(billingManager, purchase, 5));
                    }
                } else {
                    // The last argument is always false here, because z changes only after the
                    // loop.
                    billingManager.handlePurchase(purchase, str3, true, z);
                }
            }
            // An OK result with an empty list returns here without calling anything on
            // billingManager.
            return;
        }
        // Code 7 is ITEM_ALREADY_OWNED. In restore mode it re-runs restorePurchase for the pending
        // SKU and type. Every other code is reported as a failure, with the response code used
        // twice.
        boolean z2 = billingManager.restoreMode;
        if (i == 7 && z2) {
            z = true;
        }
        if (z) {
            billingManager.restorePurchase(billingManager.pendingSku, billingManager.pendingSkuType, true);
        } else {
            billingManager.onPurchaseFailed(null, i, i, str);
        }
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        ForyouFragment foryouFragment = (ForyouFragment) this.d;
        int i = ForyouFragment.Companion.getMode();
        Intrinsics.checkNotNullParameter(foryouFragment, "this$0");
        // The refresh is requested first, then both analytics events are sent, and the click event
        // is labelled with the localized Foryou tab title.
        foryouFragment.requestRefresh();
        UpEventUtils upEventUtils = UpEventUtils.INSTANCE;
        upEventUtils.trackSimpleEvent("Home_Foryou_Show");
        upEventUtils.trackSubBehavior("Sum_Refresh_Click", "From", foryouFragment.getString(R.string.App_Home_Foryou));
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        // The exception is not inspected, so any failure leads to onSignOutFailed.
        MeFragment meFragment = (MeFragment) this.d;
        int i = MeFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(meFragment, "this$0");
        Intrinsics.checkNotNullParameter(exc, "it");
        meFragment.onSignOutFailed();
    }
}
