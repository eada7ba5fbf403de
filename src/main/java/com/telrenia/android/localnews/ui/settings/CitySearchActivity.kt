/*
 * Lets the user pick a city, either from a popular list loaded by LocationViewModel or from search
 * results filtered by the text in the input box. initViews reads the launch source, may post a
 * LocationModifyOpenEvent, starts the popular-list fetch and subscribes to two bus events: one
 * opens a two-city choice dialog, the other handles a location result. initData wires the back
 * button, the search box and the RecyclerView, which swaps between two CityAdapters as the query
 * goes between blank and non-blank. Selecting a city saves it through CityLocator, posts a
 * location event when it differs from the saved city, and closes the screen.
 */
package com.telrenia.android.localnews.ui.settings

import app.news.adapter.CityAdapter
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import ui.base.BaseBindingActivity
import com.google.gson.internal.LocationUtils
import com.telrenia.android.localnews.core.eventbus.LocationChooseEvent
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.core.eventbus.LocationModifyOpenEvent
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.City
import databinding.ActivitySearchCityBinding
import ad.ListItemDecoration
import app.dialog.LocationChooseDialogFragment
import eventbus.EventBus
import eventbus.EventBusHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.location.CitySearchKeyListener
import app.location.CitySearchLongClickListener
import app.location.CitySearchSaveCoroutine
import app.location.LocationViewModel
import app.location2.CityLocator
import app.settings.AppSettings
import app.utils.NewsViewUtils
import app.utils.UpEventUtils

class CitySearchActivity : BaseBindingActivity<ActivitySearchCityBinding>(), CityAdapter.OnCitySelectListener {
    companion object {
        const val FROM_NONE = 0
    }

    var from = FROM_NONE
    lateinit var itemDecoration: ListItemDecoration
    /**
     * Popular list, shown whenever the query is blank; item 0 is rebound when a location result
     * arrives.
     */
    val cityAdapter = CityAdapter( false, this, true)
    /**
     * Search results; their content follows the keyword pushed into this adapter.
     */
    val searchAdapter =
        CityAdapter(true, this, false)
    /**
     * Trimmed query text, reset to "" whenever the box becomes blank.
     */
    @JvmField var keyword = ""

    val viewModel by viewModels<LocationViewModel>()

    /**
     * Country value cached when the activity is created; the LocationEvent handler compares it
     * with the stored setting to decide whether to refetch.
     */
    var countryCode = LocationUtils.a()

    override fun createBinding(parent: ViewGroup?): ActivitySearchCityBinding =
        ActivitySearchCityBinding.inflate(layoutInflater, parent, false)

    override fun hasToolbar(): Boolean = false

    override fun initViews() {
        applyStatusBar(this, ContextCompat.getColor(this, R.color.c1))

        from = intent.getIntExtra("INTENT_KEY_FROM", FROM_NONE)
        // For example, from = 2 tracks "Me", while 0 or any value other than 1 or 2 tracks
        // nothing.
        val fromTxt = when (from) {
            1 -> "Home"
            2 -> "Me"
            else -> null
        }
        fromTxt?.let { UpEventUtils.trackSubBehavior("PositionChange_Show", "From", it) }

        // Runs only for a known launch source, and is skipped when both CityLocator checks are
        // true; isFromLocal is true only for from = 1.
        if (from != FROM_NONE && !(CityLocator.shouldLocateCity() && CityLocator.isOpenModifiedFromMy())) {
            CityLocator.markLocationModified(isFromLocal = from == FROM_NONE + 1)
            val event = LocationModifyOpenEvent(from == FROM_NONE + 1)
            (EventBusHolder.getEventBus() as EventBus?)?.postEvent(LocationModifyOpenEvent::class.java.name, event)
        }

        // Each emission of the city list starts a new save job in lifecycleScope, so jobs still
        // running stop when the activity is destroyed.
        viewModel.cities.observe(this) {
            lifecycleScope.launch { CitySearchSaveCoroutine(this@CitySearchActivity, it) }
        }

        // Launched in viewModelScope, so the fetch is tied to the ViewModel's lifetime rather than
        // this activity instance.
        viewModel.viewModelScope.launch {
            viewModel.fetchPopularCityList()
        }
        (EventBusHolder.getEventBus() as EventBus?)?.observeEvent(
            this,
            LocationChooseEvent::class.java.name,
            Dispatchers.Main.immediate
        ) { event: LocationChooseEvent ->
            val locationChooseDialog = LocationChooseDialogFragment()
            locationChooseDialog.withCities(event.city1, event.city2)
            locationChooseDialog.onChooseListener = CitySelectHandler
            locationChooseDialog.show(supportFragmentManager, null)
        }
        (EventBusHolder.getEventBus() as EventBus?)?.observeEvent(
            this,
            LocationEvent::class.java.name,
            Dispatchers.Main.immediate
        ) { newsEvent: LocationEvent ->
            var refresh = false
            // Code 0 is the success path; any other code only shows a failure toast.
            if (newsEvent.code == 0) {
                // The popular list is refetched only when the stored country differs from the
                // cached one, and the cache is updated so a repeated event with the same country
                // does nothing.
                if (countryCode != AppSettings.getString("key_location_country")) {
                    refresh = true
                    countryCode = AppSettings.getString("key_location_country")
                }
            } else {
                NewsViewUtils.showTextToast(getString(R.string.App_Location_Failed))
            }
            // Rebinds the first popular item with a "location" payload after both success and
            // failure.
            cityAdapter.notifyItemChanged(0, "location")
            if (refresh) {
                viewModel.viewModelScope.launch {
                    viewModel.fetchPopularCityList()
                }
            }
        }
    }

    override fun initData() {
        binding.actionBack.setOnClickListener { finish() }
        binding.actionBack.setOnLongClickListener(CitySearchLongClickListener(this))
        // After each page update, an empty search result hides the list and shows the empty view.
        searchAdapter.addOnPagesUpdatedListener {
            val show = searchAdapter.itemCount > 0
            binding.tvEmptyView.isVisible = !show
            binding.rvCityList.isVisible = show
        }
        itemDecoration =
            ListItemDecoration(this, RecyclerView.VERTICAL, ContextCompat.getColor(this, R.color.c3)).apply {
                drawBeginOffset = 2
                drawEndOffset = NewsViewUtils.dpToPx(20f).toInt()
            }
        binding.rvCityList.run {
            itemAnimator = null

            adapter = cityAdapter
            addItemDecoration(itemDecoration)
        }

        binding.inputCityKey.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.isNullOrBlank()) {
                    // The adapter and clear button are swapped only on the move from the popular
                    // list, not on every keystroke.
                    if (binding.rvCityList.adapter != searchAdapter) {
                        // The search list uses begin offset 1 and the popular list uses 2; the
                        // else branch restores 2.
                        itemDecoration.drawBeginOffset = 1
                        binding.rvCityList.adapter = searchAdapter
                        binding.ivBtn.setImageResource(R.drawable.ic_closed_black)
                        binding.llBtn.setOnClickListener { binding.inputCityKey.setText(null) }
                    }
                    // Input of only spaces counts as empty and keeps the popular list.
                    keyword = s.toString().trim()
                    searchAdapter.keyword = keyword
                } else {
                    keyword = ""
                    searchAdapter.keyword = ""
                    itemDecoration.drawBeginOffset = 2
                    binding.rvCityList.adapter = cityAdapter
                    binding.ivBtn.setImageResource(R.drawable.icon_search)
                    // With no listener set, the button does nothing while the box is blank.
                    binding.llBtn.setOnClickListener(null)
                    binding.tvEmptyView.isVisible = false
                    binding.rvCityList.isVisible = true
                }
            }
        })
        binding.inputCityKey.setOnKeyListener(CitySearchKeyListener(this))
        // Removing the first decoration before adding a new one leaves a single decoration on the
        // list, and itemDecoration then refers to the one that is attached, which onTextChanged
        // adjusts.
        binding.rvCityList.removeItemDecoration(itemDecoration)
        itemDecoration =
            ListItemDecoration(this, RecyclerView.VERTICAL, ContextCompat.getColor(this, R.color.c3)).apply {
                drawBeginOffset = 2
                drawEndOffset = NewsViewUtils.dpToPx(20f).toInt()
            }
        binding.rvCityList.run {
            itemAnimator = null

            adapter = cityAdapter
            addItemDecoration(itemDecoration)
        }
    }

    /**
     * A null city skips saving but still sets the result and finishes.
     */
    override fun onCitySelected(isManualSearch: Boolean, city: City?) {
        city?.let {
            val cityName = it.cityName
            val stateName = it.stateName
            // Checked before saveLocation, so the comparison is against the previously saved city.
            val changed = CityLocator.isCityChanged(cityName, stateName)
            if (LocationUtils.a() != it.iso) {
                LocationUtils.f(it.iso)
            }
            CityLocator.saveLocation(
                isManualSearch,
                cityName,
                it.cityNameAscii,
                stateName,
                it.stateNameAscii,
                it.lng,
                it.lat
            )
            CityLocator.updateUserCity()
            if (changed) {
                CityLocator.postLocationEvent(0, "")
            }
        }
        // Result code 0 equals Activity.RESULT_CANCELED.
        setResult(0)
        finish()
    }
}
