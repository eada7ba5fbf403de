/*
 * Wraps the Play Billing client so the app can look up product details, start purchases, restore
 * and acknowledge them, and report outcomes. init builds one BillingClient and a BillingConnector.
 * The connector connects with limited retries and queues SKU detail queries until it is connected.
 * On setup it repairs purchased but unacknowledged orders, then runs the queued queries and any
 * waiting purchase. Purchases go through handlePurchase, which checks a stored stage and the
 * payload, then sends an ack model on a background task and handles the reply on the UI thread.
 * Outcomes are forwarded to the shared PurchaseDispatcher, and init must run before anything that
 * touches billingClient or connector.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.applovin.exoplayer2.a.b0_2;
import com.applovin.exoplayer2.a.c0_2;
import com.applovin.exoplayer2.a.n0_2;
import com.telrenia.android.localnews.ui.vip.VipActivity;
import com.telrenia.paysdk.core.model.AckModel;
import com.telrenia.paysdk.core.model.GoogleAckModel;
import com.telrenia.paysdk.core.model.PayCenterData;

import com.facebook.bolts.Task;
import app.callbacks2.TaskWrapper;
import app.platform.PayTypes;
import app.report.AdEventReporter;
import app.sdk.net.PrefsHelper;
import app.sdk.net.SdkConfig;
import app.share.ShareHelper;
import app.store.KvStore;
import app.util.OrdinalUtils;

import paysdk.BillingService;
import paysdk.PayCall;
import paysdk.PayConfig;
import paysdk.PayListener;
import paysdk.PayParam;
import paysdk.PayQueryTask;
import paysdk.PayResultListener;
import paysdk.ProductQuery;
import paysdk.QueryCall;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class BillingManager implements BillingService, PayResultListener {
    /**
     * Null until init builds it, so every query, launch or ack before init fails.
     */
    public BillingClient billingClient;
    /**
     * Created in init right after billingClient, so it starts connecting as soon as the client
     * exists.
     */
    public BillingManager.BillingConnector connector;
    /**
     * Main-looper handler that carries the delayed reconnect retries.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * SkuDetails keyed by PayTypes.detailsKey(skuType, sku); getSkuDetails reads it before a
     * billing flow is launched, and a miss means nothing is launched.
     */
    public final ConcurrentHashMap skuDetailsMap = new ConcurrentHashMap();
    /**
     * One SKU set per pay type; querySkus makes sure an empty set exists for a query's type before
     * querying.
     */
    public final ConcurrentHashMap skuSetMap = new ConcurrentHashMap();
    /**
     * Passed into every AckModel built by handlePurchase.
     */
    public String userId;
    /**
     * Set on the first init so later calls return at once.
     */
    public boolean initialized = false;
    /**
     * Registered in init as the BillingClient's purchases-updated listener.
     */
    public final c0_2 purchaseListener = new c0_2(this, 8);
    public final com.applovin.exoplayer2.e.h.j joiner = com.applovin.exoplayer2.e.h.j.h;
    /**
     * True while the last launchBillingFlow call took the restore path (resumePurchase == 1).
     */
    public boolean restoreMode;
    /**
     * This and pendingSkuType are both written by launchBillingFlow just before the purchase
     * screen is launched.
     */
    public String pendingSku;
    public String pendingSkuType;


    /**
     * Connection state for one BillingClient: connecting and connected keep startConnection from
     * running twice, queue holds detail queries made before setup succeeds, retryCount limits
     * reconnects, and pendingPurchase holds one purchase waiting for its SkuDetails.
     */
    public final class BillingConnector {
        public final ArrayList queue;
        public boolean connecting;
        public final BillingClient client;
        public boolean connected;
        public final Runnable retryRunnable;
        public int retryCount;
        public PayCall pendingPurchase;
        public final BillingManager billingManager = BillingManager.this;

        /**
         * Connects at once; retryRunnable wraps startConnection so it can be posted to and removed
         * from mainHandler.
         */
        public BillingConnector(BillingClient client) {
            this.connecting = false;
            this.connected = false;
            this.retryRunnable = this::startConnection;
            this.queue = new ArrayList();
            this.client = client;
            this.startConnection();
        }

        /**
         * startConnection is a no-op when already connected or connecting; if not yet connected
         * the call is queued, and contains() keeps an equal call from being queued twice.
         */
        public final void enqueue(QueryCall queryCall) {
            this.startConnection();
            if (this.connected) {
                this.querySkus(queryCall);
            } else {
                if (!this.queue.contains(queryCall)) { // 避免重复添加
                    this.queue.add(queryCall);
                }
            }
        }


        /**
         * Launches the stored purchase only when its SkuDetails are already cached, then clears
         * it; with no cached details it stays pending for a later flush.
         */
        public final void flushPendingPurchase() {
            // Activity 已结束时丢弃待发起的购买
            if (pendingPurchase != null && pendingPurchase.activity.isFinishing()) {
                pendingPurchase = null;
            }

            if (pendingPurchase != null) {
                final BillingManager.BillingConnector c = this;
                PayCall p = c.pendingPurchase;
                BillingManager outerManager = outerManager();
                SkuDetails skuDetails;
                if (p == null) {
                    skuDetails = null;
                } else {
                    // The SKU comes from resolveSku, so a resumed purchase looks up details for a
                    // SKU chosen against the currently auto-renewing ones.
                    skuDetails = outerManager.getSkuDetails(PayTypes.toSkuType(p.payParam.payType), outerManager.resolveSku(p));
                }

                Objects.toString(skuDetails);
                if (skuDetails != null) {
                    BillingManager.launchBillingFlow(BillingManager.this, pendingPurchase, skuDetails);
                    // Cleared only after a launch, so a later flush cannot launch the same
                    // purchase twice.
                    pendingPurchase = null;
                }
            }
        }

        /**
         * Ensures a SKU set exists for the query's pay type, then asks the client asynchronously
         * for details of every SKU in the query; the reply goes to a callback holding this
         * connector and the query call.
         */
        public final void querySkus(QueryCall queryCall) {
            if ((Set) skuSetMap.get(queryCall.query.payType) == null) {
                HashSet value = new HashSet();
                skuSetMap.put(queryCall.query.payType, value);
            }

            // Copied so the params get their own list, separate from the query's skus.
            ArrayList skuList = new ArrayList(queryCall.query.skus);
            ArrayList newSkuList = new ArrayList(skuList);
            String payType = queryCall.query.payType;
            BillingClient billingClient = this.client;
            if (payType == null) {
                throw new IllegalArgumentException("SKU type must be set");
            }
            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            params.setType(payType);
            params.setSkusList(newSkuList);
            billingClient.querySkuDetailsAsync(params.build(), new n0_2(this, queryCall, 3));
        }

        /**
         * Starts a connection only when neither connected nor connecting. connecting is set first
         * so enqueue, the retry runnable and the constructor cannot start a second one.
         */
        public final void startConnection() {
            if (!this.connected && !this.connecting) {
                this.connecting = true;
                BillingClient billingClient = this.client;
                // Drops any posted retry so a direct call and a delayed retry do not both run.
                mainHandler.removeCallbacks(retryRunnable);
                try {
                    billingClient.startConnection(new BillingClientStateListener() {
                        @Override
                        public void onBillingServiceDisconnected() {
                            BillingConnector billingConnector = BillingConnector.this;
                            billingConnector.connected = false;
                            billingConnector.connecting = false;
                            // Trace from 0: three disconnects raise retryCount to 1, 2 and 3, each
                            // posting a retry 5 s later; the fourth resets it to 0 and posts
                            // nothing, so the next attempt waits for another startConnection call.
                            if ((long) billingConnector.retryCount >= 3L) {
                                billingConnector.retryCount = 0;
                            } else {
                                billingConnector.retryCount = billingConnector.retryCount + 1;
                                billingConnector.outerManager().mainHandler.postDelayed(billingConnector.retryRunnable, 5000L);
                            }
                        }

                        @Override
                        public void onBillingSetupFinished(BillingResult result) {
                            int responseCode = result.getResponseCode();
                            // Response code 0 is BillingResponseCode.OK.
                            if (responseCode == 0) {
                                final BillingManager outerManager = BillingManager.this;

                                // 创建映射关系（SKU -> 产品类型）
                                final HashMap<String, String> skuTypeMap = new HashMap<>();

                                // 获取订阅型商品
                                List<Purchase> subsResult = queryPurchases(outerManager.billingClient, "subs");
                                // Each purchase's first SKU is mapped to its product type; a SKU
                                // in both lists ends up as "inapp" because that list is written
                                // second.
                                final List<Purchase> subsPurchases = subsResult;
                                // If either purchases query returns null, the repair step is
                                // skipped and only the connection bookkeeping below runs.
                                if (subsPurchases != null) {
                                    for (Purchase purchase : subsPurchases) {
                                        skuTypeMap.put((String) purchase.getSkus().get(0), "subs");
                                    }

                                    // 获取一次性商品
                                    List<Purchase> inappResult = queryPurchases(outerManager.billingClient, "inapp");
                                    final List<Purchase> inappPurchases = inappResult;
                                    if (inappPurchases != null) {
                                        for (Purchase purchase : inappPurchases) {
                                            skuTypeMap.put((String) purchase.getSkus().get(0), "inapp");
                                        }
                                        ArrayList allPurchases = new ArrayList<>();
                                        allPurchases.addAll(subsResult);
                                        allPurchases.addAll(inappResult);
                                        // 已购买但尚未确认的订单
                                        ArrayList unAcknowledged = new ArrayList();
                                        for (Purchase p : (ArrayList<Purchase>) allPurchases) {
                                            // Purchase state 1 is PURCHASED, so pending purchases
                                            // are never sent for repair.
                                            if (p != null && p.getPurchaseState() == 1 && !p.isAcknowledged()) {
                                                unAcknowledged.add(p);
                                            }
                                        }
                                        unAcknowledged.size();
                                        ArrayList arrayList = new ArrayList();
                                        for (Purchase purchase : (ArrayList<Purchase>) unAcknowledged) {
                                            // One background RepairItemTask per unacknowledged
                                            // purchase, given the SKU-to-type map to learn each
                                            // purchase's type.
                                            Task task = Task.call(new RepairItemTask(purchase, skuTypeMap), Task.BACKGROUND_EXECUTOR);
                                            arrayList.add(task);
                                        }
                                        // Waits for all repair tasks before RepairDataSubmitter
                                        // runs; with no tasks the combined task finishes at once.
                                        Task.whenAllResult(arrayList).continueWith(RepairDataSubmitter.INSTANCE);
                                    }
                                }
                                // clean up
                                final BillingManager.BillingConnector billingConnector = BillingConnector.this;
                                billingConnector.retryCount = 0;
                                // Marked connected before draining, so enqueue calls from now on
                                // query directly instead of adding to the queue.
                                billingConnector.connected = true;
                                billingConnector.connecting = false;
                                Iterator i = billingConnector.queue.iterator();
                                while (i.hasNext()) {
                                    QueryCall queuedCall = (QueryCall) i.next();
                                    if (queuedCall != null) {
                                        billingConnector.querySkus(queuedCall);
                                    }
                                }
                                // Cleared after the loop, not inside it, so the list is not
                                // changed while being iterated.
                                billingConnector.queue.clear();

                                // Runs after the queries are only sent, so details may not be
                                // cached yet; the purchase then stays pending.
                                billingConnector.flushPendingPurchase();
                            } else {
                                StringBuilder message = new StringBuilder();
                                message.append("google pay connect fail = ");
                                message.append(result.getDebugMessage());
                                // Reports a failure with no PayParam and code -1, then reuses the
                                // disconnect handler so the same retry limit applies.
                                BillingManager.this.onPurchaseFailed(null, -1, responseCode, message.toString());
                                onBillingServiceDisconnected();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.getMessage();
                    e.printStackTrace();
                }

            }
        }

        /**
         * Gives the listener and connector code the enclosing manager.
         */
        final BillingManager outerManager() {
            return BillingManager.this;
        }
    }

    /**
     * Reports the purchase start, then either restores (resumePurchase == 1) by checking owned
     * purchases, or opens the Play purchase screen if the activity is still alive. Details are
     * read again from the cache by the type and SKU of the given skuDetails, and on a miss nothing
     * is launched. The call's account and profile ids go into the flow params as account
     * identifiers, which handlePurchase later reads back as the payload.
     */
    public static void launchBillingFlow(BillingManager manager, PayCall call, SkuDetails skuDetails) {
        PayParam payParam = call.payParam;
        int resumePurchase = payParam.resumePurchase;
        AdEventReporter.reportPurchaseStart(payParam.payType, skuDetails.getSku(), resumePurchase);
        manager.restoreMode = resumePurchase == 1;
        // Restore calls restorePurchase with fromRestorePurchase false.
        if (resumePurchase == 1) {
            manager.restorePurchase(call.payParam.payType, skuDetails.getSku(), false);
        } else if (!call.activity.isFinishing()) {
            String skuType = skuDetails.getType();
            String sku = skuDetails.getSku();
            String accountId = call.accountId;
            String profileId = call.uidBusiness;
            Activity activity = call.activity;
            SkuDetails detail = manager.getSkuDetails(skuType, sku);
            if (detail != null) {
                manager.pendingSku = skuType;
                manager.pendingSkuType = sku;

                BillingFlowParams.Builder params = BillingFlowParams.newBuilder();
                ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
                skuDetailsList.add(detail);
                params.setSkuDetails(skuDetailsList.get(0));
                params.setObfuscatedAccountId(accountId);
                params.setObfuscatedProfileId(profileId);
                BillingFlowParams launchParams = params.build();
                int responseCode = manager.billingClient.launchBillingFlow(activity, launchParams).getResponseCode();
            }
        }
    }

    /**
     * Builds the PayParam used in failure reports; when payType is null the builder's default is
     * kept.
     */
    public final PayParam buildPayResult(String payType, String sku, int resumePurchase) {
        PayParam.PayParamBuilder builder = new PayParam.PayParamBuilder();
        if (payType != null) {
            builder.payType = payType;
        }
        builder.sku = sku;
        builder.resumePurchase = resumePurchase;
        PayParam payParam = builder.build();
        return payParam;
    }

    /**
     * For a resumed purchase the SKU is chosen from the requested SKUs and the current
     * auto-renewing ones; that lookup blocks on a purchases query. Otherwise payParam.sku is used,
     * or null when it is not a String.
     */
    public final String resolveSku(PayCall payCall) {
        PayParam payParam = payCall.payParam;
        boolean resume = payParam.resumePurchase == 1;
        String sku;
        if (resume) {
            List<String> autoRenewingSkus = getAutoRenewingSkus(payParam.payType);
            List<String> skus = payParam.skus;
            sku = joiner.a(skus, autoRenewingSkus);
        } else {
            Object tobeString = payParam.sku;
            sku = tobeString instanceof String ? (String) tobeString : null;
        }
        return sku;
    }

    /**
     * Handles one purchase: it returns early for a null purchase, an empty payType or any state
     * other than PURCHASED. The stage stored under purchaseKey(payType, first SKU) defaults to 0.
     * Unless the stage is 1, the payload must pass KvStore.isValidPayload for inapp, and for subs
     * when not restoring. An already acknowledged purchase stops here unless its stage is 1 or it
     * comes from a restore. Otherwise the AckModel is sent in the background and
     * AckResponseHandler handles the reply on the UI thread.
     */
    public final void handlePurchase(final Purchase purchase, final String payType, final boolean resumePurchase, boolean fromRestorePurchase) {
        if (purchase != null) {
            if (!TextUtils.isEmpty(payType)) {
                if (purchase.getPurchaseState() == 1) {
                    // Left empty when the purchase carries no account identifiers.
                    String payload = "";
                    if (purchase.getAccountIdentifiers() != null) {
                        payload = (String) purchase.getAccountIdentifiers().getObfuscatedAccountId();
                    }

                    String purchaseToken;
                    PayParam payParam;
                    // A resumed purchase is reported to listeners at once, with the first entry of
                    // getSkus() as sku, before the ack below.
                    if (resumePurchase) {
                        purchaseToken = (String) purchase.getSkus().get(0);
                        PayParam.PayParamBuilder builder = new PayParam.PayParamBuilder();
                        if (payType != null) {
                            builder.payType = payType;
                        }
                        builder.sku = purchaseToken;
                        payParam = builder.build();
                        PurchaseDispatcher.INSTANCE.onPurchased(payParam, purchase);
                    }

                    String key = AdEventReporter.purchaseKey(payType, (String) purchase.getSkus().get(0));
                    PrefsHelper instance = PrefsHelper.instance;
                    int stage;
                    // Locks the shared PrefsHelper while it is initialized and read, so the read
                    // does not interleave with other users of the same instance.
                    synchronized (instance) {
                        instance.init();
                        stage = instance.prefs.getInt(key, 0);
                    }
                    // A stage of 1 skips both payload checks.
                    if (stage != 1) {
                        if ("subs".equals(payType) && !fromRestorePurchase) {
                            if (!KvStore.isValidPayload(payload)) {
                                return;
                            }
                        }

                        if ("inapp".equals(payType)) {
                            if (!KvStore.isValidPayload(payload)) {
                                return;
                            }
                        }
                    }

                    // Example: an acknowledged subs purchase at stage 0 and not from restore
                    // returns here, so no second ack is sent.
                    if (purchase.isAcknowledged() && stage != 1 && !fromRestorePurchase) {
                        return;
                    }

                    AckModel model = ShareHelper.buildAckModel(purchase, stage, payType, userId);
                    Task task = Task.call(new AckModelTask(model), Task.BACKGROUND_EXECUTOR);
                    task.continueWith(new AckResponseHandler(this, model, purchase, payType, stage), Task.UI_THREAD_EXECUTOR);
                }
            }
        }
    }

    /**
     * Runs once. It stores the application context (or the given one when that is null) in
     * SdkConfig, records versionCode as a string ("0" when the lookup fails), creates the default
     * SharedPreferences once, and requires deviceInfoProvider to be set. initialized is set first,
     * so if the check throws, later calls return without building the client.
     */
    public final BillingService init(Context context) {
        if (!this.initialized) {
            this.initialized = true;
            SdkConfig temp = SdkConfig.instance;
            Context appContext = context.getApplicationContext();
            if (appContext == null) {
                appContext = context;
            }
            temp.context = appContext;
            int appVersionCode = 0;

            try {
                int versionCode = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionCode;
                if (versionCode != 0) {
                    appVersionCode = versionCode;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }

            temp.appVersion = String.valueOf(appVersionCode);
            PrefsHelper prefsHelper = PrefsHelper.instance;
            PrefsHelper.context = appContext;
            if (prefsHelper.prefs == null) {
                prefsHelper.prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
                prefsHelper.editor = prefsHelper.prefs.edit();
            }


            if (SdkConfig.instance.deviceInfoProvider == null) {
                throw new IllegalArgumentException("onEnvProvider must be set!");
            }
            BillingClient.Builder builder = BillingClient.newBuilder(context);
            builder.setListener(this.purchaseListener);
            // Play Billing requires enablePendingPurchases before build().
            builder.enablePendingPurchases();
            BillingClient client = this.billingClient = builder.build();
            this.connector = new BillingManager.BillingConnector(client);

        }
        return this;
    }

    /**
     * Builds a one-SKU query whose callback is wrapped in TaskWrapper, and runs PayQueryTask on
     * the UI thread only when the built call has a payManager; otherwise nothing is queried and
     * the callback is never run.
     */
    public final void requestPayment(final String payType, String sku, final Runnable callback) {
        ArrayList<String> skuList = new ArrayList<>(1);
        skuList.add(sku);
        QueryCall.QueryCallBuilder queryCallBuilder = new QueryCall.QueryCallBuilder();
        ProductQuery.QueryBuilder productQueryBuilder = new ProductQuery.QueryBuilder();
        productQueryBuilder.payType = payType;
        productQueryBuilder.setSkus(skuList);
        queryCallBuilder.query = productQueryBuilder.build();
        queryCallBuilder.callback = new TaskWrapper(callback, 12);
        QueryCall queryCall = queryCallBuilder.build();
        if (queryCall.payManager != null) {
            Task.call(new PayQueryTask(queryCall), Task.UI_THREAD_EXECUTOR);
        }
    }

    /**
     * Blocks on queryPurchases and returns the first SKU of every PURCHASED, auto-renewing
     * purchase; the list is empty when the pay type has no SKU type or the query fails.
     */
    public final List<String> getAutoRenewingSkus(String subsPayType) {
        String skuType = PayTypes.toSkuType(subsPayType);
        final ArrayList<String> autoRenSkus = new ArrayList<>();
        if (skuType == null) {
            return autoRenSkus;
        } else {
            final List<Purchase> purchaseList = queryPurchases(billingClient, skuType);
            if (purchaseList != null) {
                final Iterator<Purchase> purchseIter = purchaseList.iterator();

                while (purchseIter.hasNext()) {
                    final Purchase subPurchase = purchseIter.next();
                    if (subPurchase != null && subPurchase.getPurchaseState() == 1 && subPurchase.isAutoRenewing()) {
                        autoRenSkus.add((String) subPurchase.getSkus().get(0));
                    }
                }
            }

            return autoRenSkus;
        }
    }

    /**
     * Looks through owned purchases of the mapped type for a PURCHASED one whose first SKU equals
     * sku, and passes every match to handlePurchase with the sku type as its payType. A -101
     * failure is reported when the type is unmapped, the query fails, sku is empty or nothing
     * matches.
     */
    public final void restorePurchase(String payType, String sku, boolean fromRestorePurchase) {
        String skuType = PayTypes.toSkuType(payType);
        if (skuType == null) {
            onPurchaseFailed(this.buildPayResult(payType, sku, 1), -101, 0, "恢复购买失败");
        } else {
            boolean hasPurchase = false;
            List<Purchase> purchaseList = queryPurchases(billingClient, skuType);
            if (purchaseList != null) {
                Iterator<Purchase> purchseIter = purchaseList.iterator();

                while (purchseIter.hasNext()) {
                    Purchase purchase = purchseIter.next();
                    if (purchase != null && purchase.getPurchaseState() == 1) {
                        if (!TextUtils.isEmpty(sku) && sku.equals(purchase.getSkus().get(0))) {
                            hasPurchase = true;
                            handlePurchase(purchase, skuType, false, fromRestorePurchase);
                        }
                    }
                }
            }

            if (!hasPurchase) {
                onPurchaseFailed(buildPayResult(payType, sku, 1), -101, 0, "恢复购买失败");
            }

        }
    }

    /**
     * A null listener is ignored; code is not passed on.
     */
    public final void notifyFailure(int code, PayListener payListener) {
        if (payListener != null) {
            payListener.onFailure();
        }
    }

    public final void notifySuccess(PayListener payListener) {
        if (payListener != null) {
            payListener.onSuccess();
        }
    }

    /**
     * The purchases of one type, or null when the query fails. Waits for queryPurchasesAsync,
     * which answers on the client's own executor (or at once when not connected), so this may be
     * called on any thread.
     */
    public static List<Purchase> queryPurchases(BillingClient client, String skuType) {
        // The one-element array lets the callback hand its list back to this thread.
        final List[] result = new List[1];
        final CountDownLatch latch = new CountDownLatch(1);
        client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(skuType).build(), (billingResult, purchases) -> {
            // A non-OK response leaves the result null.
            if (billingResult.getResponseCode() == 0) {
                result[0] = purchases;
            }
            latch.countDown();
        });
        try {
            // A timeout or an interrupt returns null; on interrupt the thread's interrupt flag is
            // set again.
            latch.await(30L, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return result[0];
    }

    /**
     * Null when no details are cached for this type and SKU.
     */
    public final SkuDetails getSkuDetails(String skuType, String sku) {
        return (SkuDetails) this.skuDetailsMap.get(PayTypes.detailsKey(skuType, sku));
    }

    /**
     * This callback and the two below forward unchanged to PurchaseDispatcher.INSTANCE.
     */
    @Override
    public final void onPurchased(PayParam payParam, Purchase purchase) {
        PurchaseDispatcher.INSTANCE.onPurchased(payParam, purchase);
    }

    @Override
    public final void onPurchaseFailed(PayParam payParam, int responseCode, int billingResponse, String errMsg) {
        PurchaseDispatcher.INSTANCE.onPurchaseFailed(payParam, responseCode, billingResponse, errMsg);
    }

    @Override
    public final void onPayCallback(PayParam payParam, boolean authToken, PayCenterData payCenterData, GoogleAckModel googleAckModel) {
        PurchaseDispatcher.INSTANCE.onPayCallback(payParam, authToken, payCenterData, googleAckModel);
    }

    /**
     * Consumes or acknowledges the purchase token, with the branch chosen by OrdinalUtils.matches;
     * each callback gets this manager, the purchase, the listener and the sku type. A null token
     * throws, and if no branch matches, nothing is sent and the listener is never called.
     */
    public final void consumeOrAcknowledge(GoogleAckModel googleAckModel, PayListener listener) {

        Purchase purchase = googleAckModel.getPurchase();
        String skuType = googleAckModel.getSkuType();
        String purchaseToken = purchase.getPurchaseToken();
        if (OrdinalUtils.matches(1, 3)) {
            // 消耗型商品
            if (purchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }

            ConsumeParams.Builder params_c = ConsumeParams.newBuilder();
            params_c.setPurchaseToken(purchaseToken);
            billingClient.consumeAsync(params_c.build(), new AckResultCallback(this, purchase, listener, skuType));
        } else if (OrdinalUtils.matches(2, 3)) {
            if (purchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }

            AcknowledgePurchaseParams.Builder acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder();
            acknowledgePurchaseParams.setPurchaseToken(purchaseToken);
            billingClient.acknowledgePurchase(acknowledgePurchaseParams.build(), new AckResultListener(this, purchase, listener, skuType));
        } else if (OrdinalUtils.matches(3, 3)) {
            if (purchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }

            AcknowledgePurchaseParams.Builder acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder();
            acknowledgePurchaseParams.setPurchaseToken(purchaseToken);
            billingClient.acknowledgePurchase(acknowledgePurchaseParams.build(), new AckResultHandler(this, purchase, listener, skuType));
        }
    }

    /**
     * Blocks on an auto-renewing purchases query for the config's pay type. It then posts the
     * first SKU, or "" when there is none, to the activity's view-model sku code; postValue lets
     * this run off the main thread. It returns this for chaining.
     */
    public final BillingService updateVipState(final PayConfig payConfig) {

        final List<String> autoRenewingSkus = BillingManager.this.getAutoRenewingSkus(payConfig.type.payType);
        b0_2 listener = payConfig.listener;
        if (listener != null) {
            String payType1 = payConfig.type.payType;
            VipActivity vipActivity = (VipActivity) listener.c;

            ArrayList pack = (ArrayList) autoRenewingSkus;

            if (!pack.isEmpty()) {
                autoRenewingSkus.toString();
                String firstSku = (String) pack.get(0);
                ((MutableLiveData) vipActivity.getViewModel().getSkuCode()).postValue(pack.get(0));
            } else {
                vipActivity.getViewModel().getSkuCode().postValue("");
            }

        }

        return this;
    }
}
