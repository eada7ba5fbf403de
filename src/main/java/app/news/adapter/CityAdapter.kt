/*
 * Shows a paged list of cities, optionally headed by a current-location row, and reports taps to
 * an OnCitySelectListener. getItemViewType picks a layout id, onCreateViewHolder inflates the
 * matching binding, and onBindViewHolder fills it. When showLocation is true, every row is a city
 * row whose name has keyword matches colored. The colored text is built once per City and kept in
 * its displayCache. Payload binds refresh only the location row.
 */
package app.news.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemCityBinding
import app.binding.ItemCityLocationBinding
import app.location2.CityLocator
import app.utils.NewsViewUtils
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.City
import androidx.paging.PagingDataAdapter

/**
 * showLocation turns every row into a highlighted city row with no header; hideLocation keeps the
 * header row but hides its location block.
 */
class CityAdapter(
    private val showLocation: Boolean,
    val listener: OnCitySelectListener,
    private val hideLocation: Boolean
) :
    PagingDataAdapter<City, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    /**
     * Matched case-insensitively against displayName, but only for cities whose displayCache is
     * still null, since cached text is reused as is.
     */
    var keyword: String? = null
    private var highlightColor = 0xffec1a19.toInt()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem may return null for a paging placeholder; a city row then shows an empty string.
        val item = getItem(position)
        when (holder) {
            is LocationViewHolder -> {
                holder.bind(item)
            }

            is CityViewHolder -> {
                // Stored so that onClick reports the city bound to this row, since the holder
                // itself becomes the row's click listener below.
                holder.city = item
                holder.binding.textView.text = if (item != null) {
                    if (showLocation) {
                        var displayCache = item.displayCache
                        if (displayCache == null) {
                            val spannableText = SpannableString(item.displayName)
                            val currentHighlightColor = highlightColor
                            val currentKeyword = keyword
                            val cityName: CharSequence = spannableText
                            if (!currentKeyword.isNullOrEmpty() && !TextUtils.isEmpty(cityName)) {
                                val highlightText = currentKeyword
                                val selStart = highlightText.length
                                var forgroundSpan: ForegroundColorSpan? = null
                                var lastHighlightStartIndex = -1
                                var lastHighlightEndIndex = -1
                                // Searches run on lowercased copies, and each search starts at the
                                // previous end, so matches never overlap. Example: name Bababa,
                                // keyword ba: the match at 0 gives span 0..2; the matches at 2 and
                                // 4 touch the last end, so the same span is reset to 0..4 and then
                                // 0..6; the search from 6 returns -1 and ends the loop.
                                var startIndex = cityName.toString().lowercase()
                                    .indexOf(highlightText.lowercase(), 0)
                                var endIndex = startIndex + selStart
                                // Stops when no match is left or a match would run past the end of
                                // the text.
                                while (startIndex != -1 && endIndex <= spannableText.length) {
                                    if (lastHighlightEndIndex != startIndex) {
                                        forgroundSpan = ForegroundColorSpan(currentHighlightColor)
                                    } else {
                                        // A match right after the previous one stretches the previous span
                                        if (forgroundSpan == null) {
                                            forgroundSpan = ForegroundColorSpan(currentHighlightColor)
                                        }
                                        // Calling setSpan on a span that is already attached moves
                                        // it, so the earlier range is widened instead of a second
                                        // span being added.
                                        startIndex = lastHighlightStartIndex
                                    }
                                    spannableText.setSpan(
                                        forgroundSpan,
                                        startIndex,
                                        endIndex,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    lastHighlightStartIndex = startIndex
                                    lastHighlightEndIndex = endIndex
                                    startIndex = cityName.toString().lowercase()
                                        .indexOf(highlightText.lowercase(), endIndex)
                                    endIndex = startIndex + selStart
                                }
                            }
                            // Cached even when nothing matched, so the plain SpannableString is
                            // reused as well.
                            item.displayCache = spannableText
                            displayCache = spannableText
                        }
                        displayCache
                    } else {
                        // Without showLocation, city rows show the bare name, with no highlighting
                        // and no caching.
                        item.displayName ?: ""
                    }
                } else {
                    ""
                }
                holder.binding.getRoot().setOnClickListener(holder as View.OnClickListener)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is a layout resource id from getItemViewType, so it also chooses which binding
        // to inflate.
        return if (viewType == R.layout.item_city_location) LocationViewHolder(
            ItemCityLocationBinding.inflate(inflater, parent, false)
        ) else CityViewHolder(ItemCityBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With no payload this is a full bind. With a payload only location rows refresh, and city
        // rows keep their current text.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            val city = getItem(position)
            if (holder is LocationViewHolder) {
                holder.bind(city)
            }
        }
    }


    override fun getItemViewType(position: Int): Int {
        // Position 0 is the location row only when showLocation is false. Example: with
        // showLocation false, positions 0, 1 and 2 give item_city_location, item_city and
        // item_city.
        return if (showLocation || position != 0) R.layout.item_city else R.layout.item_city_location
    }


    inner class LocationViewHolder(val binding: ItemCityLocationBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {

        /**
         * With hideLocation the block is hidden and no listeners are set. A null city leaves the
         * current-city text and its listener as they were, but the locate button is still wired.
         */
        fun bind(city: City?) {
            if (hideLocation) {
                binding.locationLl.visibility = View.GONE
            } else {
                if (city != null) {
                    // A non-empty cityName shows that city and makes its text tappable, reporting
                    // it with isAdd true. An empty one falls back to
                    // CityLocator.getDisplayCityName2 and removes the tap.
                    if (city.cityName.isNotEmpty()) {
                        binding.tvCurrentCity.setText(city.displayName)
                        binding.pbLocation.setVisibility(View.GONE)
                        binding.tvCurrentCity.setOnClickListener { v: View? ->
                            if (NewsViewUtils.isRapidRepeatTap()) {
                                return@setOnClickListener
                            }
                            listener!!.onCitySelected(true, city)
                        }
                    } else {
                        binding.tvCurrentCity.setText(CityLocator.getDisplayCityName2())
                        binding.pbLocation.setVisibility(View.GONE)
                        binding.tvCurrentCity.setOnClickListener(null)
                    }
                }
                binding.btnLocation.setClickable(true)
                binding.btnLocation.setOnClickListener { v: View? ->
                    if (NewsViewUtils.isRapidRepeatTap()) {
                        return@setOnClickListener
                    }
                    // Taps are ignored while the progress bar is shown. Otherwise the listener
                    // gets isAdd false and a null city.
                    if (binding.pbLocation.visibility != View.VISIBLE) {
                        listener.onCitySelected(false, null)
                    }
                }
            }
        }
    }


    inner class CityViewHolder(val binding: ItemCityBinding) :
        RecyclerView.ViewHolder(binding.getRoot()), View.OnClickListener {
        var city: City? = null

        override fun onClick(v: View) {
            if (NewsViewUtils.isRapidRepeatTap()) {
                return
            }
            listener!!.onCitySelected(true, city)
        }
    }

    /**
     * isAdd is true with a chosen city when a city row or the current-city text is tapped, and
     * false with null when the locate button is tapped.
     */
    interface OnCitySelectListener {
        fun onCitySelected(isAdd: Boolean, currentCity: City?)
    }

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<City> = object : DiffUtil.ItemCallback<City>() {
            // Items match by City equality. Contents also compare displayCache, so a newly built
            // span counts as a change.
            override fun areItemsTheSame(oldItem: City, newItem: City): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: City, newItem: City): Boolean {
                return oldItem.displayName == newItem.displayName && oldItem.displayCache == newItem.displayCache
            }

            override fun getChangePayload(oldItem: City, newItem: City): Any? {
                return if (oldItem == newItem) null else CHANGE_PAYLOAD
            }
        }
        /**
         * A single shared marker; any non-empty payload list sends onBindViewHolder down the
         * partial path.
         */
        val CHANGE_PAYLOAD = Any()
    }
}
