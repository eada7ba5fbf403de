/*
 * Base activity that builds each screen's view binding, optionally nests it inside a shared
 * toolbar layout, and then calls initViews and initData in that order. For five detail-style
 * activities, when notification permission is missing, it picks between two permission dialogs.
 * The choice uses a guide day from DateUtils and the last show dates stored in MMKV, compared with
 * today's formatted date; this code only reads those keys. It also records orientation and uiMode
 * in onResume. On a day/night change it clears shared theme caches and recreates the activity.
 */
package ui.base

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentActivity
import app.lifecycle.ActivityLifecycleTracker
import app.ThemeDrawableCache
import app.dialog.NotificationPermissionDialog
import app.dialog.NotificationPermissionDialog2
import app.utils.DateUtils
import app.utils.NewsViewUtils
import app.utils.PermissionUtil
import app.utils.UpEventUtils
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity
import com.telrenia.android.localnews.ui.news.offline.OfflineNewsActivity
import com.telrenia.android.localnews.ui.topic.TopicActivity
import com.tencent.mmkv.MMKV
import androidx.appcompat.app.AppCompatActivity
import me.ToolbarBinding
import app.news.holder.CoverPlaceholderCache

abstract class BaseBindingActivity<T : androidx.viewbinding.ViewBinding> : AppCompatActivity() {
    /**
     * Assigned in onCreate before initViews runs, so subclasses can use it from initViews onward;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: T
    /**
     * Initialized only when hasToolbar() returns true, so setRightMenuIcon, showTitle and
     * showBgTitle throw on activities without the toolbar.
     */
    lateinit var mToolbarBinding: ToolbarBinding
    val toolbarBinding: ToolbarBinding
        get() = mToolbarBinding
    /**
     * Starts at 1, the value of Configuration.ORIENTATION_PORTRAIT; onResume replaces both fields
     * with the real configuration values.
     */
    var orientation: Int = 1
    var uiMode: Int = Configuration.UI_MODE_NIGHT_NO

    /**
     * Clearing FLAG_TRANSLUCENT_STATUS and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets
     * the statusBarColor assignment take effect. It acts on whichever activity is passed, not only
     * this one.
     */
    fun applyStatusBar(
        activity: FragmentActivity,
        color: Int
    ) {
        activity.window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = color
        }

    }

    /**
     * Receives the toolbar root as parent when a toolbar is used, otherwise null. The returned
     * root must not already be attached, because onCreate adds it to the toolbar root and addView
     * rejects a view that already has a parent.
     */
    abstract fun createBinding(parent: ViewGroup?): T

    abstract fun initViews()

    abstract fun initData()

    /**
     * Only MainActivity is excluded by default; subclasses can override this to drop the toolbar.
     */
    open fun hasToolbar(): Boolean {
        return this !is MainActivity
    }

    /**
     * Final, so subclasses hook in through preCreate, which runs before super.onCreate, and
     * through createBinding, initViews and initData, which run afterwards in that order.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        preCreate()
        window.setBackgroundDrawableResource(R.color.c1)
        super.onCreate(savedInstanceState)
        applyStatusBar(
            this,
            androidx.core.content.ContextCompat.getColor(
                this,
                R.color.c1
            )
        )

        // The toolbar root becomes the content view, and the screen's own layout is appended as
        // its last child, so it sits below or after the toolbar views.
        if (hasToolbar()) {
            val toolbar = ToolbarBinding.inflate(layoutInflater)
            mToolbarBinding = toolbar
            setContentView(toolbar.root)
            val bindingLayout = createBinding(mToolbarBinding.root)
            binding = bindingLayout
            mToolbarBinding.root.addView(bindingLayout.root)

            mToolbarBinding.actionBack.setOnClickListener { onBackPressed() }
        } else {
            binding = createBinding(null)
            setContentView(binding.root)
        }

        initViews()
        initData()

        // The `is` checks also match subclasses of these five activities; every other activity
        // skips the permission guide.
        if (this is NewsDetailActivity || this is WeatherDetailActivity || this is TopicActivity
            || this is OfflineNewsActivity || this is HotNewsActivity
        ) {
            val isGrantedPermission = PermissionUtil.hasNotificationPermission(this)
            val currentTime = DateUtils.formatDate(System.currentTimeMillis())
            val day = DateUtils.getPermissionGuideDay()

            // Which permission guide is offered depends on the guide day and on the stored show dates
            if (!isGrantedPermission) {
                if (day == 1) {
                    if (Build.VERSION.SDK_INT <= 32) {
                        // A failed MMKV read is logged and handled the same way as a missing key,
                        // so the guide logic still runs.
                        val recordDate = try {
                            MMKV.defaultMMKV().decodeString(
                                "bottom_permission_guide_notice_show"
                            ) ?: ""
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ""
                        }
                        if (recordDate != currentTime) {
                            NotificationPermissionDialog()
                                .apply {
                                    showDialog(
                                        supportFragmentManager
                                    )
                                }
                        }
                    } else {
                        val recordDate = try {
                            MMKV.defaultMMKV().decodeString(
                                "full_srreen_permission_guide_notice_show"
                            ) ?: ""
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ""
                        }
                        if (recordDate != currentTime) {
                            NotificationPermissionDialog2()
                                .apply {
                                    showDialog(
                                        supportFragmentManager
                                    )
                                }
                        } else {
                            val recordDate = try {
                                MMKV.defaultMMKV().decodeString(
                                    "bottom_permission_guide_notice_show"
                                ) ?: ""
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ""
                            }
                            if (recordDate != currentTime) {
                                NotificationPermissionDialog()
                                    .apply {
                                        showDialog(
                                            supportFragmentManager
                                        )
                                    }
                            }
                        }
                    }
                } else if (day == 2) {
                    val recordDate = try {
                        MMKV.defaultMMKV().decodeString(
                            "full_srreen_permission_guide_notice_show"
                        ) ?: ""
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                    if (recordDate != currentTime) {
                        NotificationPermissionDialog2()
                            .apply {
                                showDialog(
                                    supportFragmentManager
                                )
                            }
                    } else {
                        val recordDate = try {
                            MMKV.defaultMMKV().decodeString(
                                "bottom_permission_guide_notice_show"
                            ) ?: ""
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ""
                        }
                        if (recordDate != currentTime) {
                            NotificationPermissionDialog()
                                .apply {
                                    showDialog(
                                        supportFragmentManager
                                    )
                                }
                        }
                    }
                } else {
                    val recordDate = try {
                        MMKV.defaultMMKV().decodeString(
                            "bottom_permission_guide_notice_show"
                        ) ?: ""
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                    // Formats the current time again instead of reusing currentTime, with the same
                    // DateUtils format.
                    if (recordDate != DateUtils.formatDate(System.currentTimeMillis())) {
                        NotificationPermissionDialog()
                            .apply {
                                showDialog(
                                    supportFragmentManager
                                )
                            }
                    }
                }
            }
        }
    }

    /**
     * Empty hook that runs before the window background is set and before super.onCreate.
     */
    open fun preCreate() {
    }

    /**
     * Records the configuration the activity is showing, so onConfigurationChanged compares
     * against the last resumed state.
     */
    override fun onResume() {
        super.onResume()
        orientation = resources.configuration.orientation
        uiMode = resources.configuration.uiMode
    }

    /**
     * Android calls this only for configuration changes the activity declares it handles;
     * otherwise the system recreates the activity itself.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Any exception is logged and the rest is skipped, including the uiMode update at the end.
        try {
            val currentActivity = ActivityLifecycleTracker.currentActivity
            val currentDayNight = resources.configuration.uiMode

            // An orientation change returns early. If uiMode changed in the same call, it is not
            // handled and the stored uiMode is left unchanged until a later call.
            if (orientation != newConfig.orientation) {
                orientation = newConfig.orientation
                return
            }

            // Compares classes, not instances: NewsViewUtils.applyDayNightMode runs only when the
            // tracker's current activity has this activity's class.
            if (currentActivity?.javaClass == javaClass && uiMode != newConfig.uiMode) {
                val name = javaClass.toString()
                val currentName = currentActivity?.javaClass.toString()
                NewsViewUtils.applyDayNightMode()

                // Stores a flag in MMKV recording that day/night mode changed while the news
                // detail page was active.
                if (this is NewsDetailActivity) {
                    try {
                        com.tencent.mmkv.MMKV.defaultMMKV().encode("change_daynight_news_detail_page", true)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // Cached theme drawables, the cover placeholders and lastShownTime are cleared before
            // recreate(), so the recreated views are built for the new mode.
            if (uiMode != newConfig.uiMode) {
                NewsViewUtils.placeholderDrawable = (
                    null
                )
                ThemeDrawableCache.setNightBgColorDrawable(
                    null
                )
                CoverPlaceholderCache.twoTileCover = null
                CoverPlaceholderCache.threeTileCover = null
                UpEventUtils.lastShownTime = null

                recreate()

            }
            // Also updated when nothing changed, so the next call compares against the latest
            // mode.
            uiMode = newConfig.uiMode
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Makes the right menu icon visible; each call replaces the earlier image and click listener.
     */
    fun setRightMenuIcon(
        @DrawableRes iconRes: Int,
        block: (View) -> Unit
    ) {
        mToolbarBinding.actionRightMainMenu.visibility = View.VISIBLE
        mToolbarBinding.actionRightMainMenu.setImageResource(iconRes)
        mToolbarBinding.actionRightMainMenu.setOnClickListener {
            block(it)
        }
    }

    /**
     * showTitle and showBgTitle are mutually exclusive: each shows one title view and hides the
     * other.
     */
    fun showTitle(title: String) {
        mToolbarBinding.title.text = title
        mToolbarBinding.title.visibility = View.VISIBLE
        mToolbarBinding.bgTitle.visibility = View.GONE
    }

    /**
     * Unlike showTitle, this title view is clickable and passes the clicked view to block.
     */
    fun showBgTitle(title: String, block: (View) -> Unit) {
        mToolbarBinding.title.visibility = View.GONE
        mToolbarBinding.bgTitle.visibility = View.VISIBLE
        mToolbarBinding.bgTitle.text = title
        mToolbarBinding.bgTitle.setOnClickListener {
            block(it)
        }
    }
}
