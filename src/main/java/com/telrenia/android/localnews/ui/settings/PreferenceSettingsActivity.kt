/*
 * Shows a list of news categories where the user picks interests, and saves those picks when the
 * screen pauses. initViews starts loading categories through PreferenceViewModel. It sends the
 * loaded data, together with the user's stored category ids, to PreferenceCategoryCallback, and
 * sends save results to a DispatchingObserver. onPause acts only when pendingSave is set. It takes
 * the picks kept under selectedTopCategory in categoriesByTop, reports their names, and records
 * the ids of newly added categories once the boot guide is done. It then marks the guide done and
 * saves the ids.
 */
package com.telrenia.android.localnews.ui.settings

import app.news.adapter.InterestSelectAdapter
import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import ui.base.BaseBindingActivity
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.network.event.PreferenceEvent
import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.telrenia.android.localnews.network.rsp.NewsTopCategory
import com.tencent.mmkv.MMKV
import app.binding.RecyclerLayoutBinding
import listeners.BackClickListener
import observers.DispatchingObserver
import app.location.PreferenceCategoryCallback
import preference.PreferenceViewModel
import app.news.paragraph.UserSessionUtils
import app.settings.AppSettings
import app.utils.UpEventUtils

class PreferenceSettingsActivity : BaseBindingActivity<ViewBinding>() {

    class PreferenceSettingsLauncher {
        /**
         * Does nothing for a null activity. fromKey travels as KEY_FROM, which initViews reads for
         * tracking.
         */
        fun start(activity: Activity?, fromKey: String?) {
            if (activity != null) {
                val intent = Intent(activity, PreferenceSettingsActivity::class.java)
                intent.putExtra("KEY_FROM", fromKey)
                activity.startActivity(intent)
                activity.overridePendingTransition(
                    R.anim.translate_in_activity,
                    R.anim.translate_out_fix_activity
                )
            }
        }
    }

    companion object {
        val LAUNCHER: PreferenceSettingsLauncher = PreferenceSettingsLauncher()
    }

    public override fun createBinding(container: ViewGroup?): ViewBinding {
        return RecyclerLayoutBinding.inflate(layoutInflater, container, false)
    }

    public override fun hasToolbar(): Boolean {
        return false
    }

    lateinit var interestAdapter: InterestSelectAdapter

    public override fun initViews() {
        // A missing KEY_FROM is tracked as an empty From value.
        UpEventUtils.trackSubBehavior(
            "NewsPreference_Show",
            "From",
            intent.getStringExtra("KEY_FROM") ?: "")
        viewModel.value.loadPreferences()
        // The stored ids are read before observing, so the callback gets them from its first
        // update.
        val selectedPreferenceIds = UserSessionUtils.getPreferenceCategoryIds()
        selectedPreferenceIds?.toString()
        val layoutBinding = binding as RecyclerLayoutBinding
        layoutBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        viewModel.value.preferenceData.observe(
            this,
            PreferenceCategoryCallback(this, selectedPreferenceIds)
        )
        viewModel.value.savePreferenceData.observe(
            this,
            DispatchingObserver(this, 4)
        )
    }

    public override fun finish() {
        super.finish()

        overridePendingTransition(0, R.anim.translate_out_activity)
    }

    public override fun onPause() {
        super.onPause()

        // pendingSave starts false, so nothing is saved or tracked unless other code sets it.
        if (pendingSave) {
            // Lookup goes by NewsTopCategory equality. With no entry under the selected key,
            // onPause returns without tracking or saving.
            val selectedCategories = categoriesByTop[selectedTopCategory]
            if (selectedCategories == null) {
                return
            }

            selectedCategories.map { it.id }.toString()

            val originalCategories = originPreferences
            val selectedCategoryNames = selectedCategories.map { it.name }.toMutableList()

            // If the read fails, the user counts as not guided, so the tracking of newly added
            // categories below is skipped.
            var guided = try {
                MMKV.defaultMMKV().decodeBool("boot_guide_done", false)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            // once guided, track later addition of category
            if (guided) {
                // Example: originally checked A and B, now picked B and C. The names list becomes
                // [C] because it is matched by name, and new_add_category gets C's id because it
                // is matched by id.
                val originalSelectedCategories = originalCategories.filter { it.isCheck }
                val originalSelectedCategoryNames = originalSelectedCategories.map { it.name }.toMutableList();

                // names for newly selected categories
                selectedCategoryNames.removeAll(originalSelectedCategoryNames)

                val newSelectedDifferentCategories =
                    selectedCategories.filter {
                        !originalSelectedCategories.any {
                                n ->
                            n.id == it.id
                        }
                    }
                if (!newSelectedDifferentCategories.isEmpty()) {
                    AppSettings.putList(
                        "new_add_category",
                        newSelectedDifferentCategories.map { it.id }.toMutableList()
                    )
                }
            }

            // Before the guide is done, this holds every picked name. After that, it holds only
            // the names not checked originally.
            PreferenceEvent.onPreferenceEvent(selectedCategoryNames)
            try {
                // Once set, later saves take the tracking branch above.
                MMKV.defaultMMKV().encode("boot_guide_done", true)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Saves the ids of all picks, not only the new ones. The result arrives at the
            // DispatchingObserver set in initViews.
            viewModel.value.savePreferences(selectedCategories.map { it.id })
        }
    }

    public override fun initData() {
        val layoutBinding = binding as RecyclerLayoutBinding
        layoutBinding.bottomLayout.setOnClickListener(
            BackClickListener(
                this,
                1
            )
        )
    }

    /**
     * The view model is scoped to this activity and reached through value.
     */
    private val viewModel: Lazy<PreferenceViewModel> = viewModels()

    @JvmField var categories = arrayListOf<NewsCategory>()
    @JvmField var categoryList = arrayListOf<NewsCategory>()
    /**
     * Groups categories by top category. onPause reads the user's picks from the
     * selectedTopCategory entry.
     */
    @JvmField var categoriesByTop = hashMapOf<NewsTopCategory, ArrayList<NewsCategory>>()

    var pendingSave: Boolean = false

    /**
     * Holds the categories as first loaded. onPause compares their isCheck flags against the
     * current picks.
     */
    @JvmField var originPreferences = arrayListOf<NewsCategory>()
    /**
     * Serves as the key for the picked group. An entry in categoriesByTop must use this instance
     * or one equal to it.
     */
    @JvmField val selectedTopCategory = NewsTopCategory(
        -1, "selected", 1000000
    )

}
