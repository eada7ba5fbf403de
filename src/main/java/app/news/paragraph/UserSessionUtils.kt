/*
 * Caches the signed-in user and its power object in memory and loads both on demand from the
 * auth-model JSON stored in MMKV under "key_auth_model". saveAuthModel and updateUser write that
 * entry and then drop and reload the caches, so later reads return the new values. It also
 * collects lowercased text, tags and resource entry names from a view, its children or its
 * siblings, and checks them by substring against keyword lists. Those view helpers are guarded by
 * CrashGuard and return null or false when shielded or after an error. Small list, layout and
 * scroll-bar helpers sit alongside, and the object also serves as a Gson ObjectConstructor for
 * maps.
 */
package app.news.paragraph

import analytics.AnalyticsTracker
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.internal.ObjectConstructor
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.network.event.CityLocationEvent
import com.telrenia.android.localnews.network.rsp.User
import com.telrenia.android.localnews.network.rsp.pay.UserPower
import com.telrenia.android.localnews.widget.scrollbar.StandaloneScrollBar
import com.tencent.mmkv.MMKV
import com.facebook.appevents.codeless.internal.ViewHierarchy
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.location2.CityLocator
import scrollbar.ScrollBarScrollListener
import scrollbar.ScrollBarTouchListener
import scrollview.RecyclerViewScrollable
import crashshield.CrashGuard
import app.settings.AppSettings
import app.util.getGson
import pay.PayHelper
import java.util.Collections
import java.util.Locale

object UserSessionUtils : ObjectConstructor<Map<Any, Any>> {
    /**
     * Null means not yet loaded; getCurrentUser fills it from storage, and clearUserCache resets
     * it.
     */
    @JvmField
    var currentUser: User? = null

    /**
     * Filled lazily by getUserPower; saveAuthModel sets it to null to force a reload.
     */
    @JvmField
    var userPower: UserPower? = null

    @JvmField
    var status: Int = 0

    /**
     * Throws unless a LinearLayoutManager is already set. A horizontal layout manager (orientation
     * other than 1, the vertical value) leaves the bar untouched without an error.
     */
    @JvmStatic
    fun attachScrollBar(bar: StandaloneScrollBar, recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager !is LinearLayoutManager) {
            throw IllegalArgumentException("LayoutManager must be instance of LinearLayoutManager and have to be set before attach with StandaloneScrollBar")
        } else if (layoutManager.orientation == 1) {
            // The scrollable wrapper has to be assigned before the listeners are added, because
            // they are registered on bar.scrollableView.
            bar.scrollableView = RecyclerViewScrollable(recyclerView)
            bar.scrollableView.addScrollListener(ScrollBarScrollListener(bar))
            bar.scrollableView.addTouchListener(ScrollBarTouchListener(bar))
            // The guard keeps a repeated attach from initializing the bar a second time.
            if (!bar.initialized) {
                bar.initialize()
            }
        }
    }

    /** Texts of the siblings of [view], collected recursively. */
    @JvmStatic
    fun collectSurroundingTexts(view: View): List<String>? {
        if (CrashGuard.isShielded(UserSessionUtils::class.java)) {
            return null
        }
        try {
            val list = ArrayList<String>()
            // A view without a parent yields an empty list.
            val parent: ViewGroup? = ViewHierarchy.getParentOfView(view)
            if (parent != null) {
                for (child in ViewHierarchy.getChildrenOfView(parent)) {
                    if (view !== child) {
                        // Skipping the view itself leaves only its siblings' texts; a null from
                        // collectViewTexts throws here and makes the whole call return null.
                        list.addAll(collectViewTexts(child)!!)
                    }
                }
            }
            return list
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, UserSessionUtils::class.java)
            return null
        }
    }

    /** Text, tag, content description and resource entry name of [view], lowercased. */
    @JvmStatic
    fun collectViewIndicators(view: View): List<String>? {
        if (CrashGuard.isShielded(UserSessionUtils::class.java)) {
            return null
        }
        try {
            val list = ArrayList<String>()
            list.add(ViewHierarchy.getTextOfView(view))
            val tag = view.tag
            if (tag != null) {
                list.add(tag.toString())
            }
            val contentDescription = view.contentDescription
            if (contentDescription != null) {
                list.add(contentDescription.toString())
            }
            try {
                // -1 is View.NO_ID, meaning the view has no id to look up.
                if (view.id != -1) {
                    val resourceName: String = view.resources.getResourceName(view.id)
                    // getResourceName returns "package:type/entry", so "pkg:id/title" splits into
                    // two parts and "title" is kept.
                    val parts = Regex("/").split(resourceName)
                    if (parts.size == 2) {
                        list.add(parts[1])
                    }
                }
            } catch (e: Resources.NotFoundException) {
                // Views without a resource entry name are skipped
            }
            val indicators = ArrayList<String>()
            for (s in list) {
                // Keeps strings of 1 to 100 characters, while collectViewTexts keeps texts shorter
                // than 100.
                if (s.isNotEmpty() && s.length <= 100) {
                    indicators.add(s.lowercase(Locale.getDefault()))
                }
            }
            return indicators
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, UserSessionUtils::class.java)
            return null
        }
    }

    @JvmStatic
    fun getUserPower(): UserPower? {
        // Returns the cached value without touching storage once it has been loaded.
        if (userPower != null) {
            userPower.toString()
            return userPower
        }
        // A storage read failure leaves json empty, and a parse failure yields null. Either way
        // the cache ends up null, and the next call tries again.
        val authModel: AuthModel? = try {
            var json = ""
            try {
                val stored = MMKV.defaultMMKV().decodeString("key_auth_model")
                if (stored != null) {
                    json = stored
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            getGson().fromJson(json, AuthModel::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        userPower = authModel?.userPower
        userPower.toString()
        return userPower
    }

    @JvmStatic
    fun getPreferenceCategoryIds(): List<Int>? {
        val user: User? = getCurrentUser()
        val i: Int = 801
        if (user != null) {
            val list = user.preferenceCategories
            // A missing or empty list is replaced by a one-element list holding 801 on the cached
            // user object only; nothing is written back to storage.
            if (list == null || list.isEmpty()) {
                val arrayList: ArrayList<Int> = ArrayList()
                arrayList.add(i)
                user.preferenceCategories = arrayList
            }
            return user.preferenceCategories
        }
        return arrayListOf(i)
    }

    @JvmStatic
    fun getCurrentUser(): User? {
        if (currentUser != null) {
            currentUser.toString()
            return currentUser
        }
        // Uses the same storage read and fallbacks as getUserPower, but keeps the model's user.
        val authModel: AuthModel? = try {
            var json = ""
            try {
                val stored = MMKV.defaultMMKV().decodeString("key_auth_model")
                if (stored != null) {
                    json = stored
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            getGson().fromJson(json, AuthModel::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        currentUser = authModel?.user
        currentUser.toString()
        return currentUser
    }

    @JvmStatic
    fun matchesIndicators(indicators: List<String>, keys: List<String>): Boolean {
        if (CrashGuard.isShielded(UserSessionUtils::class.java)) {
            return false
        }
        try {
            for (indicator in indicators) {
                var matched = false
                // An error while scanning the keys is reported, and that indicator then counts as
                // unmatched.
                if (!CrashGuard.isShielded(this)) {
                    try {
                        for (key in keys) {
                            if (indicator.contains(key)) {
                                matched = true
                                break
                            }
                        }
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(e, this)
                    }
                }
                // The first indicator containing any key ends the scan; for example, "sign up"
                // contains the key "sign".
                if (matched) {
                    return true
                }
            }
            return false
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, UserSessionUtils::class.java)
            return false
        }
    }

    /**
     * Lists of size 0 or 1 are replaced by an empty or singleton list, and longer lists are
     * returned as the same instance.
     */
    @JvmStatic
    fun <T> toSafeList(values: List<T>): List<T> {
        return when (values.size) {
            0 -> emptyList()
            1 -> singletonListOf(values[0])
            else -> values
        }
    }

    /**
     * Forces a fresh read of the stored auth model into currentUser.
     */
    @JvmStatic
    fun clearUserCache() {
        currentUser = null
        getCurrentUser()
    }

    @JvmStatic
    fun reportUserLocation() {
        // Returns early when no user can be loaded.
        val user: User = getCurrentUser() ?: return
        try {
            val lastCountry: String = user.lastCountry
            try {
                // Saves the user's last country under its own key.
                MMKV.defaultMMKV().encode("key_location_country", lastCountry)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            user.cityName
            user.cityNameAscii
            // Longitude comes before latitude in both calls. A user the backend knows no city
            // for (a new guest) keeps the city chosen on this device.
            if (user.cityName.isNotEmpty()) CityLocator.saveLocation(
                false, user.cityName, user.cityNameAscii, user.stateName,
                user.stateNameAscii, user.lon.toDouble(), user.lat.toDouble()
            )
            // Sent even when the city name is empty, with an empty string as the fourth argument.
            CityLocationEvent.onEvent(
                user.lon.toDouble(), user.lat.toDouble(), user.cityNameAscii, "", user.stateNameAscii
            )
        } catch (th: Throwable) {
            th.printStackTrace()
        }
    }

    /** Stores [authModel] and reloads the cached session; returns false when the logged-in user changed. */
    @JvmStatic
    fun saveAuthModel(authModel: AuthModel?): Boolean {
        var isSameUser = true
        if (authModel != null) {
            // The previously stored model must be read before putObject overwrites it, or the id
            // comparison would check the new user against itself.
            val storedModel: AuthModel? = try {
                var json = ""
                try {
                    val stored = MMKV.defaultMMKV().decodeString("key_auth_model")
                    if (stored != null) {
                        json = stored
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                getGson().fromJson(json, AuthModel::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // A changed id clears isSameUser and updates the analytics user id. With no stored
            // model, the id is set and the user counts as the same.
            if (storedModel != null) {
                if (storedModel.user.id != authModel.user.id) {
                    AnalyticsTracker.instance.setUserId(authModel.user.id.toString())
                    isSameUser = false
                } else {
                    isSameUser = true
                }
            } else {
                AnalyticsTracker.instance.setUserId(authModel.user.id.toString())
                isSameUser = true
            }
            // Optionally caches the follow list from the new model under a separate key, but only
            // for new users.
            AppSettings.putObject("key_auth_model", authModel)
            if (authModel.user.isNew && !authModel.followList.isNullOrEmpty()) {
                AppSettings.putList("key_cache_new_user_follow_list", authModel.followList)
            }
            // Both caches are dropped and reloaded so that the stored model becomes the current
            // session.
            clearUserCache()
            userPower = null
            getUserPower()
            val user = getCurrentUser()
            if (user != null) {
                val crashReporter = FirebaseCrashlytics.getInstance()
                val userId = user.id.toString()
                crashReporter.setUserId(userId)
            }
            // When the user changed, PayHelper is marked uninitialized before the payment check
            // starts; otherwise the check simply starts again.
            if (!isSameUser) {
                PayHelper.initialized = false
                PayHelper.startPaymentCheck()
            } else {
                PayHelper.startPaymentCheck()
            }
        }
        return isSameUser
    }

    /**
     * Defaults keep the view's current bounds, so callers pass only the edges that change.
     */
    @JvmStatic
    fun layoutWithDefaults(view: View, i: Int = view.left, i2: Int = view.top, i3: Int = view.right, i4: Int = view.bottom) {
        view.layout(i, i2, i3, i4)
    }

    @JvmStatic
    fun updateUser(user: User) {
        currentUser.toString()
        var json = ""
        val authModel: AuthModel? = try {
            try {
                val stored = MMKV.defaultMMKV().decodeString("key_auth_model")
                if (stored != null) {
                    json = stored
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            getGson().fromJson(json, AuthModel::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // The new user is written into the stored model, and all other model fields are kept.
        if (authModel != null) {
            authModel.user = user
        }
        try {
            val mmkv = MMKV.defaultMMKV()
            // When no model could be loaded, the stored entry is removed instead of written, so
            // the given user is not saved.
            if (authModel == null) {
                mmkv.removeValueForKey("key_auth_model")
            } else {
                val modelJson: String = getGson().toJson(authModel)
                try {
                    MMKV.defaultMMKV().encode("key_auth_model", modelJson)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reloads currentUser from what was just written.
        clearUserCache()
    }

    /**
     * Loads the user, changes one counter and saves the user; nothing happens when no user is
     * loaded.
     */
    @JvmStatic
    fun updateFavorCount(i: Int) {
        val user: User = getCurrentUser() ?: return
        user.favorCount = i
        updateUser(user)
    }

    @JvmStatic
    fun updateFollowCount(i: Int) {
        val user: User = getCurrentUser() ?: return
        user.followCount = i
        updateUser(user)
    }

    /** Lowercased texts of [view] and its descendants; edit texts are skipped. */
    fun collectViewTexts(view: View): List<String>? {
        if (CrashGuard.isShielded(this)) {
            return null
        }
        try {
            val list = ArrayList<String>()
            // EditText extends TextView, so it must be checked first to keep typed input out of
            // the result.
            if (view is EditText) {
                return list
            }
            if (view is TextView) {
                val text = view.text.toString()
                // A TextView is a leaf: its text is kept only when non-empty and shorter than 100
                // characters.
                if (text.isNotEmpty() && text.length < 100) {
                    list.add(text.lowercase(Locale.getDefault()))
                }
                return list
            }
            // Other views recurse into their children, so a ViewGroup yields the texts of all its
            // descendant text views.
            for (child in ViewHierarchy.getChildrenOfView(view)) {
                list.addAll(collectViewTexts(child)!!)
            }
            return list
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, this)
            return null
        }
    }

    @JvmStatic
    fun <T> newArrayList(vararg elements: T): ArrayList<T> {
        return if (elements.size == 0) ArrayList() else ArrayList(elements.asList())
    }

    @JvmStatic
    fun lastIndex(list: List<*>): Int {
        return list.size - 1
    }

    /**
     * 1 is View.LAYOUT_DIRECTION_RTL.
     */
    @JvmStatic
    fun isRtl(view: View): Boolean {
        val layoutDirection: Int = view.layoutDirection
        return if (layoutDirection == 1) true else false
    }

    @JvmStatic
    fun <T> singletonListOf(element: T): List<T> {
        val list: List<T> = Collections.singletonList(element)
        return list
    }

    @JvmStatic
    fun <T> listOf(vararg items: T): List<T> {
        return if (items.size > 0) items.asList() else emptyList()
    }

    @JvmStatic
    fun throwIndexOverflow() {
        throw ArithmeticException("Index overflow has happened.")
    }

    /** True when [b] is not a UTF-8 continuation byte. */
    @JvmStatic
    fun isNotTrailingByte(b: Byte): Boolean {
        // Continuation bytes 0x80 to 0xBF are -128 to -65 as signed bytes; for example, 0xC3 is
        // -61, so it passes.
        return b > -65
    }

    /**
     * Gives Gson a new, empty, insertion-ordered map on each call.
     */
    override fun construct(): Map<Any, Any> {
        val linkedHashMap: MutableMap<Any, Any> = LinkedHashMap()
        return linkedHashMap
    }

}
