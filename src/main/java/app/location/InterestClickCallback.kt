package app.location

import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.telrenia.android.localnews.network.rsp.NewsTopCategory
import com.telrenia.android.localnews.ui.settings.PreferenceSettingsActivity

/**
 * A tap on a category of the preference screen: checked moves it into the selected group,
 * unchecked moves it back under its own top category. The choice is saved when the screen pauses.
 */
class InterestClickCallback(
    private val activity: PreferenceSettingsActivity,
    private val topCategories: List<NewsTopCategory>
) : (NewsCategory, Boolean) -> Unit {
    override fun invoke(category: NewsCategory, checked: Boolean) {
        val groups = activity.categoriesByTop
        val topCategory = topCategories.firstOrNull { it.categoryTopId == category.categoryTopId }
        if (checked) {
            topCategory?.let { groups[it]?.remove(category) }
            groups.getOrPut(activity.selectedTopCategory) { ArrayList() }.add(category)
        } else {
            groups[activity.selectedTopCategory]?.remove(category)
            topCategory?.let { groups.getOrPut(it) { ArrayList() }.add(category) }
        }
        activity.pendingSave = true
        activity.interestAdapter.updateCategories(groups)
    }
}
