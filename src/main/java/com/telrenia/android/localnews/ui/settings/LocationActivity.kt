/*
 * Screen where the user picks the city for local news. initViews reads the launch source from the
 * intent and tracks it, asks the view model for popular cities and city data, and subscribes to
 * two event-bus events. One event opens a two-city choice dialog. The other reacts to a finished
 * location attempt by rebinding the first list row and, when the stored country differs from the
 * cached one, reloading popular cities. A GPS city stored under key_gps_location_city is offered
 * against the saved location in a choice dialog, and row taps come back through onCitySelected,
 * which either starts locating or saves the city and closes the screen.
 */
package com.telrenia.android.localnews.ui.settings

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ad.ListItemDecoration
import com.telrenia.android.localnews.core.eventbus.LocationChooseEvent
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.core.eventbus.LocationModifyOpenEvent
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.City
import com.tencent.mmkv.MMKV
import eventbus.EventBusHolder
import app.settings.AppSettings
import clicklisteners.TagClickListener
import app.location.CitySelectClickHandler
import com.telrenia.android.localnews.ui.settings.CitySelectHandler
import app.location.LocationLongClickListener
import app.location.SettingsClickListener
import app.location.LocationPermissionClickHandler
import app.location.LocationResetClickHandler
import app.location.LocationViewModel
import app.util.getGson
import ui.base.BaseBindingActivity
import kotlinx.coroutines.Dispatchers
import app.dialog.LocationChooseDialogFragment
import app.dialog.LocationPermissionDialog
import app.home.ListObserver
import app.utils.NewsViewUtils
import app.utils.UpEventUtils
import app.location2.CityLocator as LocationLocator
import app.news.adapter.CityAdapter
import app.binding.LocationBinding

/**
 * Serves as the selection listener for both city adapters, so every row tap in either list arrives
 * in onCitySelected.
 */
class LocationActivity : BaseBindingActivity<LocationBinding>(),
    CityAdapter.OnCitySelectListener {

    /**
     * The two adapters differ only in their first constructor flag, true for nearbyAdapter and
     * false for cityAdapter.
     */
    val cityAdapter = CityAdapter(false, this, false)
    val nearbyAdapter = CityAdapter(true, this, false)

    /**
     * Holds the value of LocationUtils.a() taken when the activity is constructed. The
     * LocationEvent handler compares it with the stored key_location_country and updates it, so a
     * country change refreshes the popular list once rather than on every later event.
     */
    var countryCode = com.google.gson.internal.LocationUtils.a()

    lateinit var itemDecoration: ListItemDecoration

    val viewModel: LocationViewModel by viewModels()

    /**
     * Stays null when coarse location was already granted when initViews ran, because the callback
     * is registered only when the permission is missing.
     */
    var permissionLauncher: ActivityResultLauncher<String>? = null

    /**
     * 0 when the intent has no INTENT_KEY_FROM extra; 1 is tracked as a Home open and 2 as a Me
     * open.
     */
    @JvmField var fromSource = 0

    /**
     * Created on the first LocationChooseEvent and then reused, so later events show the same
     * dialog instance with the new pair of cities.
     */
    var chooseFragment: LocationChooseDialogFragment? = null

    val gpsSettingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    }

    @JvmField val cityPickLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    }

    override fun createBinding(parent: ViewGroup?): LocationBinding {
        return LocationBinding.inflate(layoutInflater, parent, false)
    }

    override fun initViews() {
        applyStatusBar(this, ContextCompat.getColor(this, R.color.c1))
        fromSource = intent.getIntExtra(INTENT_KEY_FROM, 0)
        when (fromSource) {
            1 -> {
                UpEventUtils.trackSubBehavior("PositionChange_Show", "From", "Home")
            }
            2 -> {
                UpEventUtils.trackSubBehavior("PositionChange_Show", "From", "Me")
            }
            else -> {}
        }
        // Only an explicit source (1 or 2) can mark the location as modified. The mark and
        // LocationModifyOpenEvent both carry whether the source was 1, and both are skipped only
        // when shouldLocateCity() and isOpenModifiedFromMy() are both true.
        if (fromSource != 0) {
            if (!LocationLocator.shouldLocateCity() || !LocationLocator.isOpenModifiedFromMy()) {
                LocationLocator.markLocationModified(fromSource == 1)
                val event = LocationModifyOpenEvent(fromSource == 1)
                EventBusHolder.getEventBus()?.postEvent(LocationModifyOpenEvent::class.java.name, event)
            }
        }
        viewModel.cities.observe(this, ListObserver(this, 3))
        viewModel.fetchPopularCityList()
        viewModel.fetchCityData(this)
        // Dispatchers.Main.immediate delivers the handler on the main thread, which showing a
        // dialog through supportFragmentManager needs.
        EventBusHolder.getEventBus()?.observeEvent<LocationChooseEvent>(this, LocationChooseEvent::class.java.name, Dispatchers.Main.immediate) {
            if (null == chooseFragment) {
                chooseFragment = LocationChooseDialogFragment()
            }
            chooseFragment!!.withCities(it.city1, it.city2)
            chooseFragment!!.onChooseListener = CitySelectHandler
            chooseFragment!!.show(supportFragmentManager, "location")
        }
        EventBusHolder.getEventBus()?.observeEvent<LocationEvent>(this, LocationEvent::class.java.name, Dispatchers.Main.immediate) {
            // Only code 0 counts as success; any other code shows the failure toast and counts as
            // no change. Example: countryCode holds X and the stored country is now Y, so
            // countryCode becomes Y and the popular list reloads; a second event that still reads
            // Y reloads nothing.
            val countryChange = if (it.code == 0) {
                val countryCodeNew = AppSettings.getString("key_location_country")
                val changed = countryCode != countryCodeNew
                if (changed) {
                    countryCode = AppSettings.getString("key_location_country")
                }
                changed
            } else {
                NewsViewUtils.showTextToast(getString(R.string.App_Location_Failed))
                false
            }
            // Item 0 is rebound with the "location" payload after both success and failure, so it
            // always reflects the latest attempt.
            cityAdapter.notifyItemChanged(0, "location")
            //国家变化了
            if (countryChange) {
                viewModel.refreshPopularCityList()
            }
        }
        if (ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // A grant from this prompt starts a manual locate; a denial does nothing further here.
            permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                if (isGranted) {
                    LocationLocator.locateCityManual(this@LocationActivity)
                }
            }
        }
        // A missing key or an MMKV read failure falls back to an empty string, and any parse
        // exception leaves city null, so the GPS choice dialog is shown only for a city that
        // parsed.
        val city = try {
            val json = try {
                MMKV.defaultMMKV().decodeString("key_gps_location_city") ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            getGson().fromJson(json, City::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (city != null) {
            AppSettings.putString("key_gps_location_city", null)
            val country = AppSettings.getString("key_location_country")
            val cityName = AppSettings.getString("key_location_db_city_name")
            val cityNameAscii = AppSettings.getString("key_location_db_city_name_ascii")
            val stateName = AppSettings.getString("key_location_db_city_state_name")
            val stateNameAscii = AppSettings.getString("key_location_db_city_state_name_ascii")
            val lat = AppSettings.getDouble("key_location_lat")
            val lon = AppSettings.getDouble("key_location_lon")
            // Rebuilds the currently saved location as a City from the stored settings; the
            // country fills both of the first two constructor arguments.
            val gpsLocCity = City(country, country, lat, lon, cityName, cityNameAscii, stateName, stateNameAscii)
            val chooseFragment = LocationChooseDialogFragment()
            chooseFragment.withCities(city, gpsLocCity)
            // This dialog is separate from chooseFragment and reports its choice to
            // GpsCitySelectHandler instead of CitySelectHandler.
            chooseFragment.onChooseListener = GpsCitySelectHandler
            chooseFragment.show(supportFragmentManager, null)
        }
    }

    override fun initData() {
        binding.actionClose.setOnClickListener(TagClickListener(this, 1))
        binding.actionClose.setOnLongClickListener(LocationLongClickListener(this))
        (nearbyAdapter.addOnPagesUpdatedListener {
            // The list is hidden while nearbyAdapter reports zero items and shown again after a
            // page update brings any in.
            binding.rvCityList.isVisible = nearbyAdapter.itemCount > 0
        })
        binding.rvCityList.apply {
            itemDecoration = ListItemDecoration(this@LocationActivity, 1, ContextCompat.getColor(this@LocationActivity, R.color.c3)).apply {
                dividerHeight = 2
                spaceBottom = NewsViewUtils.dpToPx(20f).toInt()
            }
            // With no item animator, rebinding item 0 with the "location" payload shows no change
            // animation.
            itemAnimator = null
            adapter = cityAdapter
            addItemDecoration(itemDecoration)
        }
        binding.moreCityBtn.setOnClickListener(SettingsClickListener(this, 0))
        binding.rvCityList.apply {
            itemDecoration = ListItemDecoration(this@LocationActivity, 1, ContextCompat.getColor(this@LocationActivity, R.color.c3)).apply {
                dividerHeight = 2
                spaceBottom = NewsViewUtils.dpToPx(20f).toInt()
            }
            itemAnimator = null
            adapter = cityAdapter
            addItemDecoration(itemDecoration)
        }
    }

    override fun hasToolbar(): Boolean = false

    /**
     * A null from adds no extra, which the activity then reads as source 0.
     */
    companion object Launcher {
        private const val INTENT_KEY_FROM = "INTENT_KEY_FROM"
        fun start(context: Activity, from: Int?) {
            val intent = Intent(context, LocationActivity::class.java)
            from?.let {
                intent.putExtra(INTENT_KEY_FROM, it)
            }
            context.startActivity(intent)
        }
    }

    /**
     * A null city is a locate request. With coarse location granted it locates at once; otherwise
     * a permission dialog is shown, with LocationPermissionClickHandler on open and
     * LocationResetClickHandler on close.
     */
    override fun onCitySelected(pin: Boolean, city: City?) {
        if (city == null) {
            if (ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                LocationLocator.locateCityManual(this)
            } else {
                LocationPermissionDialog()
                    .apply { onOpenClick = LocationPermissionClickHandler(this@LocationActivity) }
                    .apply { onCloseClick = LocationResetClickHandler }
                    .apply { fromSource = "CityChoose" }
                    .showDialog(supportFragmentManager)
            }
        } else {
            // A real selection removes any pending GPS city first; a failure there is only logged
            // and the save still goes ahead.
            try {
                MMKV.defaultMMKV().removeValueForKey("key_gps_location_city")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val cityName = city.cityName
            val stateName = city.stateName
            // isCityChanged is evaluated before saveLocation runs, and its result alone decides
            // whether a code-0 LocationEvent is posted.
            val isPinnedCity = LocationLocator.isCityChanged(cityName, stateName)
            // f receives city.iso only when a() returns a different value.
            if (com.google.gson.internal.LocationUtils.a() != city.iso) {
                com.google.gson.internal.LocationUtils.f(city.iso)
            }
            LocationLocator.saveLocation(pin, cityName, city.cityNameAscii, stateName, city.stateNameAscii, city.lng, city.lat)
            LocationLocator.updateUserCity()
            if (isPinnedCity) {
                LocationLocator.postLocationEvent(0, "")
            }
            // The screen closes after every non-null selection, whether or not the event was
            // posted.
            finish()
        }
    }
}
