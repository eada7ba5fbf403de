/*
 * Runs Google Play billing for VIP access, from one-time pay SDK setup through purchase, server
 * confirmation and acknowledgement. startPaymentCheck configures the SDK once under a mutex and
 * then calls checkGoogleService. That call repairs outstanding purchases by querying subscription
 * and in-app purchases and running one fallback task per purchase. Both buy and repaired purchases
 * end in scheduleAckCheck, which polls the user-power endpoint through PowerCheckCallback until
 * VIP is reported; verifyPurchase then consumes or acknowledges the purchase. checkGoogleService,
 * scheduleAckCheck and buy return early or report an error until initialized is set.
 */
package pay

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import app.news.api.NewsApiProvider
import app.billing.BillingManager
import app.billing.RepairDataCallback
import app.billing.RepairItemFallbackTask
import com.android.billingclient.api.Purchase
import com.google.android.gms.common.GoogleApiAvailability
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.SubscribeEvent
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.network.rsp.User
import com.telrenia.android.localnews.network.rsp.UserPowerResp
import com.telrenia.android.localnews.network.rsp.pay.UserPower
import com.telrenia.paysdk.core.model.GoogleAckModel
import com.telrenia.paysdk.core.model.RepairData
import com.tencent.mmkv.MMKV
import app.utils.AppScope
import app.utils.CrashReporter
import device.DeviceIds
import eventbus.EventBusHolder
import app.util.getGson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import app.sdk.net.DeviceInfoProvider
import app.sdk.net.RepairCallback
import app.sdk.net.SdkConfig
import app.event.EventUploaderHolder
import paysdk.PayCall
import paysdk.PayListener
import paysdk.PayParam
import paysdk.PaySubmitTask
import runnables.AckFailureRunnable
import app.news.paragraph.UserSessionUtils
import tasks.GoogleServiceRunnable
import com.facebook.bolts.Continuation
import com.facebook.bolts.Task
import java.util.ArrayList
import java.util.HashMap

object PayHelper {
    /**
     * Written into SdkConfig.appId during initialization.
     */
    val appName = "YOUR_APP_ID"
    // The system property localnews.pay.url points runs and tests at another server.
    val payBaseUrl = System.getProperty("localnews.pay.url", "https://pay.example")
    var debug = true
    /**
     * Serializes SDK initialization so that concurrent startPaymentCheck calls configure the SDK
     * only once.
     */
    val paySdk = Mutex()
    /**
     * Set to true only after the tracker is initialized inside startPaymentCheck, and reset to
     * false if that setup throws.
     */
    var initialized = false

    /**
     * Posts GoogleServiceRunnable to the main thread and then runs repairPurchases on the caller's
     * thread, which is a Dispatchers.IO worker when called from startPaymentCheck. Any exception
     * is reported with the current Play services availability in the message.
     */
    fun checkGoogleService(callback: PayCallback?, status: Boolean) {
        if (!initialized) return
        try {
            PayUtils.mainHandler.post(GoogleServiceRunnable.INSTANCE)
            repairPurchases(callback, status)
        } catch (e: Exception) {
            CrashReporter.report(
                "GoogleServiceCheck " + isGoogleServiceAvailable(),
                e
            )
        }
    }

    interface PayCallback {
        fun onSuccess()
        fun onError()
        fun onEmpty()
    }

    /**
     * Returns silently unless the model, its purchase token and its purchase are all present.
     * Otherwise the tracker consumes or acknowledges the purchase, and the result is handed to
     * AckFailureRunnable on the main thread with code 1 on failure and 3 on success.
     */
    fun verifyPurchase(model: GoogleAckModel?) {
        if (model != null && model.purchaseToken != null && model.purchase != null) {
            if (debug) {
                val sku = model.sku
            }
            try {
                EventUploaderHolder.tracker.consumeOrAcknowledge(
                    model,
                    object : PayListener {
                        override fun onFailure() {
                            if (debug) {
                                val sku = model.sku
                            }
                            PayUtils.mainHandler.post(
                                AckFailureRunnable(
                                    model,
                                    1
                                )
                            )
                        }

                        override fun onSuccess() {
                            if (debug) {
                                val sku = model.sku
                            }
                            PayUtils.mainHandler.post(
                                AckFailureRunnable(
                                    model,
                                    3
                                )
                            )
                        }
                    })
            } catch (e: Exception) {
                CrashReporter.report(
                    "GoogleServiceCheck " + isGoogleServiceAvailable(),
                    e
                )
            }
        }
    }

    /**
     * Resolves the user from the session or the MMKV cache, then lists Play purchases and feeds
     * each eligible one through RepairItemFallbackTask. Every outcome reaches callback through the
     * local RepairCallback cb. If no user can be resolved, nothing is queried and callback is
     * never called.
     */
    fun repairPurchases(callback: PayHelper.PayCallback?, status: Boolean) {
        val user: User?
        val cachedUser = UserSessionUtils.currentUser
        if (cachedUser != null) {
            cachedUser.toString()
            user = UserSessionUtils.currentUser
        } else {
            // The cache holds an AuthModel serialized as JSON under key_auth_model. If reading or
            // parsing throws, authModel stays null and currentUser is cleared to null.
            var authModel: AuthModel? = null
            try {
                var authValue = ""
                try {
                    val authCache = MMKV.defaultMMKV().decodeString("key_auth_model")
                    if (authCache != null) {
                        authValue = authCache
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                authModel =
                    getGson().fromJson(authValue, AuthModel::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            UserSessionUtils.currentUser = authModel?.user
            UserSessionUtils.currentUser.toString()
            user = UserSessionUtils.currentUser
        }
        if (user != null) {
            val userId = user.id
            // Stores the user id in the SDK config's startTime field, the same assignment
            // startPaymentCheck makes after setup.
            SdkConfig.instance.startTime = userId
            val tracker = EventUploaderHolder.tracker
            val cb = object : RepairCallback {
                fun onNoPurchase() {
                    callback?.onEmpty()
                }

                // Each repaired item starts its own server poll, so callback.onSuccess or onError
                // can fire once per item rather than once per repair.
                override fun onRepairResult(repairData: RepairData) {
                    val items = repairData.repairDataItems
                    if (items != null) {
                        for (item in items) {
                            scheduleAckCheck(object : VipCallback {
                                override fun onSuccess(userPower: UserPower?) {
                                    callback?.onSuccess()
                                }

                                override fun onCancel() {
                                }

                                override fun onError(code: Int, err: Int) {
                                    callback?.onError()
                                }
                            }, item.googleAckModel)
                        }
                    }
                }

                // Every call here becomes callback.onError. repairPurchases itself reaches this
                // with 1 whenever a purchase query returns null.
                override fun onProgress(pct: Int) {
                    callback?.onError()
                }
            }
            // Example: with status false, onlyUnacknowledged is true and already acknowledged
            // purchases are filtered out; with status true, every purchased item is repaired.
            val onlyUnacknowledged = !status
            val typeMap = HashMap<String, String>()
            // If the subscription query returns null, the in-app query never runs and the repair
            // ends through onProgress.
            val subsRes = BillingManager.queryPurchases(tracker.billingClient, "subs")
            val subsOk = subsRes != null
            if (!subsOk) {
                cb.onProgress(1)
            } else {
                for (purchase in subsRes) {
                    // Only the first SKU of each purchase is recorded, mapped to its product type
                    // for RepairItemFallbackTask.
                    typeMap[purchase.skus[0]] = "subs"
                }
                val inAppRes = BillingManager.queryPurchases(tracker.billingClient, "inapp")
                val inAppOk = inAppRes != null
                if (!inAppOk) {
                    cb.onProgress(1)
                } else {
                    for (purchase in inAppRes) {
                        // In-app entries are written after subscription entries, so a SKU present
                        // in both lists ends up mapped to "inapp".
                        typeMap[purchase.skus[0]] = "inapp"
                    }
                    val purchases: MutableList<Purchase?> =
                        ArrayList<Purchase?>(
                            subsRes
                        )
                    purchases.addAll(inAppRes)
                    val validPurchases: MutableList<Purchase> =
                        ArrayList<Purchase>()
                    // Purchased items only; acknowledged ones are skipped unless status is set
                    for (p in purchases) {
                        // Purchase state 1 is PURCHASED in Play Billing. Example: an acknowledged
                        // purchase with status false fails both !isAcknowledged and
                        // !onlyUnacknowledged, so it is dropped.
                        if (p != null && p.getPurchaseState() == 1 && (!p.isAcknowledged() || !onlyUnacknowledged)) {
                            validPurchases.add(p)
                        }
                    }
                    val purchaseCount = validPurchases.size
                    // With nothing to repair, callback gets onEmpty, and the empty result list
                    // then starts no polling.
                    if (validPurchases.isEmpty()) {
                        cb.onNoPurchase()
                        val emptyData = RepairData()
                        emptyData.repairDataItems = ArrayList(0)
                        cb.onRepairResult(emptyData)
                    } else {
                        val taskList: MutableList<Task<Any>> =
                            ArrayList<Task<Any>>()
                        // Each purchase becomes its own task on the Bolts background executor, and
                        // each task receives the shared cb.
                        for (purchase in validPurchases) {
                            val t =
                                Task.call(
                                    RepairItemFallbackTask(
                                        purchase, onlyUnacknowledged,
                                        typeMap, cb
                                    ),
                                    Task.BACKGROUND_EXECUTOR
                                )
                            taskList.add(t)
                        }
                        // RepairDataCallback runs only after every task has finished, and it is
                        // given cb to deliver the combined result.
                        Task.whenAllResult(
                            taskList
                        ).continueWith(RepairDataCallback(cb) as Continuation<List<Any?>, Any?>)
                    }
                }
            }
        }
    }

    /**
     * Starts the one-time SDK setup if a user can be resolved. It returns immediately, and the
     * setup runs on an IO coroutine.
     */
    fun startPaymentCheck() {
        val user: User?
        val cachedUser = UserSessionUtils.currentUser
        if (cachedUser != null) {
            cachedUser.toString()
            user = UserSessionUtils.currentUser
        } else {
            var authModel: AuthModel? = null
            try {
                var authValue = ""
                try {
                    val authCache = MMKV.defaultMMKV().decodeString("key_auth_model")
                    if (authCache != null) {
                        authValue = authCache
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                authModel =
                    getGson().fromJson(authValue, AuthModel::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            UserSessionUtils.currentUser = authModel?.user
            UserSessionUtils.currentUser.toString()
            user = UserSessionUtils.currentUser
        }
        if (user != null) {
            val userId = user.id
            CoroutineScope(Dispatchers.IO).launch {
                // initialized is checked only while the lock is held, so a second caller waits and
                // then sees true instead of repeating the setup.
                paySdk.lock(null)
                try {
                    if (!initialized) {
                        try {
                            val cfg = SdkConfig.instance
                            cfg.apiHost = payBaseUrl
                            cfg.apiBaseUrl = "/payment/v2/check/google_pay"
                            cfg.appId = appName
                            cfg.appKey = "YOUR_APP_KEY"
                            // Supplies the device id and advertising id that the pay SDK requests,
                            // both read through DeviceIds.
                            cfg.deviceInfoProvider = object : DeviceInfoProvider {
                                override fun getDuid(context: Context): String {
                                    return DeviceIds.getDUID_MaybeNullFirst(context)
                                }

                                override fun getAdvertisingId(context: Context): String {
                                    return DeviceIds.getAdvertisingId(context)
                                }

                                override fun onInit() {
                                }
                            }
                            EventUploaderHolder.tracker
                                .init(NewsApplication.getContext())
                            // initialized must be true before checkGoogleService runs, because
                            // that method returns at once while it is false.
                            initialized = true
                            cfg.startTime = userId
                            checkGoogleService(null, false)
                        } catch (e: Exception) {
                            // Leaves the flag false so that a later startPaymentCheck call
                            // attempts the setup again.
                            initialized = false
                            CrashReporter.report(
                                "GoogleServiceCheck " + isGoogleServiceAvailable(),
                                e
                            )
                        }
                    }
                } finally {
                    paySdk.unlock(null)
                }
            }
        }
    }

    /**
     * Reports true only when Play services returns ConnectionResult.SUCCESS, which is 0. Any
     * exception counts as unavailable.
     */
    fun isGoogleServiceAvailable(): Boolean {
        try {
            return GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(NewsApplication.getContext()) == 0
        } catch (e: Exception) {
            return false
        }
    }

    @JvmStatic
    fun scheduleAckCheck(vipCallback: VipCallback?, model: GoogleAckModel?) {
        // Before initialization the request is dropped and vipCallback is never called.
        if (!initialized) return
        // Uses the monotonic elapsed clock, so PowerCheckCallback's one-minute limit is not
        // affected by wall-clock changes.
        val startTime = SystemClock.elapsedRealtime()
        syncUserPower(PowerCheckCallback(vipCallback, model, startTime))
    }

    /**
     * Starts a Play purchase of one subscription for the cached user. The outcome reaches
     * callback through PayListenerImpl; VIP itself is confirmed only by the server (scheduleAckCheck).
     */
    fun buy(act: Activity, productId: String, callback: VipCallback) {
        // Before initialization the error is reported synchronously with codes -1 and -1, and no
        // purchase flow starts.
        if (!initialized) {
            callback.onError(-1, -1)
            return
        }
        try {
            val userId = UserSessionUtils.currentUser?.id
            val paramBuilder = PayParam.PayParamBuilder()
            paramBuilder.sku = productId
            val builder = PayCall.PayCallBuilder()
            builder.payParam = paramBuilder.build()
            builder.activity = act
            // Example: user id 42 gives accountId "app,v1,42" and uidBusiness "42". With no cached
            // user, both contain the text "null".
            builder.accountId = "app,v1,$userId"
            builder.uidBusiness = userId.toString()
            builder.callback = PayListenerImpl(callback, "")
            // The submit runs on a background executor. Errors thrown later inside that task are
            // not caught by this try.
            Task.call(PaySubmitTask(builder.build()), Task.BACKGROUND_EXECUTOR)
        } catch (e: Exception) {
            callback.onError(-1, -1)
            CrashReporter.report("GoogleServiceCheck " + isGoogleServiceAvailable(), e)
        }
    }

    interface VipCallback {
        fun onSuccess(userPower: UserPower?)
        fun onError(code: Int, err: Int)
        fun onCancel()
    }

    /**
     * Waits 3000 ms before each request, which spaces out the repeated calls that
     * PowerCheckCallback makes. The result is delivered on the AppScope coroutine.
     */
    fun syncUserPower(callback: PowerCallback) {
        AppScope.launch {
            delay(3000)
            val result = NewsApiProvider.execute {
                getUserPower()
            }
            if (result.error == null) {
                val apiResp = result.data
                if (apiResp != null) {
                    val resp = apiResp
                    val power =
                        if (resp.data == null) {
                            callback.onResult(null)
                            return@launch
                        } else (resp.data as UserPowerResp).userPower
                    if (power != null) {
                        power.syncTime = System.currentTimeMillis()
                        val oldPower = UserSessionUtils.getUserPower()
                        // Captures the VIP flag held before this sync so a change can be detected
                        // after the new power is stored.
                        val oldOk = oldPower != null && oldPower.isVip
                        var authModel: AuthModel? = null
                        try {
                            var authValue = ""
                            try {
                                val authCache = MMKV.defaultMMKV().decodeString("key_auth_model")
                                if (authCache != null) {
                                    authValue = authCache
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            authModel = getGson().fromJson(
                                authValue,
                                AuthModel::class.java
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // The new power is persisted only when a cached AuthModel could be read
                        // and parsed. Otherwise just the in-memory state below is touched.
                        val authData = authModel
                        if (authData != null) {
                            authData.userPower = power
                            try {
                                MMKV.defaultMMKV()
                                val jsonData =
                                    getGson().toJson(authData)
                                try {
                                    MMKV.defaultMMKV().encode("key_auth_model", jsonData)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // Clears the in-memory user power only after the stored auth model has
                        // been rewritten, and then calls getUserPower.
                        UserSessionUtils.userPower = null
                        UserSessionUtils.getUserPower()
                        // Example: if the old power was not VIP and the new one is, a
                        // SubscribeEvent is posted. If the VIP flag is the same both times, no
                        // event is sent.
                        if (oldOk != power.isVip) {
                            if (debug) {
                                power.isVip
                            }
                            val uiEvent: SubscribeEvent =
                                SubscribeEvent()
                            val bus = EventBusHolder.instance.get()
                            bus?.postEvent(SubscribeEvent::class.java.name, uiEvent)
                        }
                        callback.onResult(power)
                    }
                }
            }
            // A failed request is reported as null, which PowerCheckCallback treats like a non-VIP
            // answer.
            if (result.error != null) callback.onResult(null)
        }
    }

    interface PowerCallback {
        fun onResult(userPower: UserPower?)
    }
}
