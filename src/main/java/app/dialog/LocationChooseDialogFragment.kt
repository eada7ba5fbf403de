package app.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.City

/**
 * Offers the two cities a location lookup found (the geocoded one and the server's) and hands the
 * picked one to onChooseListener.
 */
class LocationChooseDialogFragment : DialogFragment() {

    var onChooseListener: ((City) -> Unit)? = null

    private var cities: List<City> = emptyList()

    fun withCities(city1: City, city2: City): LocationChooseDialogFragment {
        cities = listOf(city1, city2)
        return this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val names = cities.map { it.displayName }.toTypedArray<CharSequence>()
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.App_Location_Choose)
            .setItems(names) { _, which ->
                onChooseListener?.invoke(cities[which])
            }
            .create()
    }
}
