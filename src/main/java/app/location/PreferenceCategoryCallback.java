/*
 * Observes the loaded list of news categories and rebuilds the preference screen's interest state
 * on the activity. It first reads cached top-level categories from MMKV: a stored count, then one
 * JSON entry per index, parsed with Gson. It then drops category id 1801 and marks as checked each
 * category whose id is in the given list. It stores deep copies of the result, then groups the
 * checked categories under the selected top category and the unchecked ones under their matching
 * top category. Finally it installs a new adapter with that grouping.
 */
package app.location;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import app.binding.RecyclerLayoutBinding;
import app.news.adapter.InterestSelectAdapter;

import com.google.gson.Gson;
import com.telrenia.android.localnews.network.rsp.NewsCategory;
import com.telrenia.android.localnews.network.rsp.NewsTopCategory;
import com.telrenia.android.localnews.ui.settings.PreferenceSettingsActivity;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PreferenceCategoryCallback implements Observer {

    public final PreferenceSettingsActivity activity;
    public final List topCategoryIds;

    @Override
    public final void onChanged(Object obj) {
        final PreferenceSettingsActivity preferenceSettingsActivity = this.activity;
        Iterable selectedIds = topCategoryIds;
        List newsCategories = (List) obj;
        ArrayList topCategories = new ArrayList<>();
        try {
            int count = 0;
            try {
                // If the count cannot be read, count stays 0 and no cached top categories load.
                count = MMKV.defaultMMKV().decodeInt("key_cache_news_media_category_top_list_array_index");
            } catch (final Exception e) {
                e.printStackTrace();
            }
            for (int i = 0; i < count; i++) {
                // Keys are the prefix plus the index; a count of 2 reads "..._top_list0" and
                // "..._top_list1".
                final String key = "key_cache_news_media_category_top_list" + i;
               String cachedJson = "";
                try {
                    cachedJson = MMKV.defaultMMKV().decodeString(key);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                // Null or empty entries are skipped. A Gson failure jumps to the outer catch,
                // which stops the loop but keeps the entries already added.
                if (!TextUtils.isEmpty(cachedJson)) {
                    Gson gson = app.util.AppUtilsKt.getGson();
                    topCategories.add(gson.fromJson(cachedJson, new newscache.MMKVNewsRepository.TopCategoryTypeToken().getType()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ArrayList filteredCategories;
        filteredCategories = new ArrayList();
        for (Iterator iterator = newsCategories.iterator(); iterator.hasNext(); ) {
            Object next = iterator.next();
            if ((((NewsCategory) next).getId() == 1801 ? 1 : 0) == 0) {
                filteredCategories.add(next);
            }
        }
        preferenceSettingsActivity.categories = filteredCategories;
        // For each selected id, every category with that id is checked and appended to
        // categoryList. Duplicate ids append the same category again. categoryList is not cleared
        // here, so its earlier contents remain.
        if (selectedIds != null) {
            Iterator idIterator = selectedIds.iterator();
            while (idIterator.hasNext()) {
                int intValue = ((Number) idIterator.next()).intValue();
                Iterator categoryIterator = preferenceSettingsActivity.categories.iterator();
                while (categoryIterator.hasNext()) {
                    NewsCategory newsCategory = (NewsCategory) categoryIterator.next();
                    if (intValue == newsCategory.getId()) {
                        newsCategory.setCheck(true);
                        preferenceSettingsActivity.categoryList.add(newsCategory);
                    }
                }
            }
        }
        // Copies are taken after the check flags are set, so originPreferences records the
        // selection as loaded.
        ArrayList categories = preferenceSettingsActivity.categories;
        List copies;
        copies = new ArrayList(categories.size());
        for (Iterator copyIterator = categories.iterator(); copyIterator.hasNext(); ) {
            copies.add(((NewsCategory) copyIterator.next()).deepCopy());
        }
        preferenceSettingsActivity.originPreferences = (ArrayList) copies;

        // A fresh list is stored, so later changes to categoryList do not alter this map entry.
        ArrayList collection = new ArrayList<>();
        collection.addAll(preferenceSettingsActivity.categoryList);
        preferenceSettingsActivity.categoriesByTop.put(preferenceSettingsActivity.selectedTopCategory, collection);
        List<NewsCategory> uncheckedCategories;
        uncheckedCategories = new ArrayList();
        for (Iterator checkIterator = preferenceSettingsActivity.categories.iterator(); checkIterator.hasNext(); ) {
            Object candidate = checkIterator.next();
            if (true ^ ((NewsCategory) candidate).isCheck()) {
                uncheckedCategories.add((NewsCategory) candidate);
            }
        }
        // Each unchecked category goes under every cached top category with the same
        // categoryTopId. If one already has a list, including the one put above, the category is
        // appended to it. With no cached top categories, unchecked categories are left out of the
        // map.
        Iterator<NewsCategory> uncheckedIterator = uncheckedCategories.iterator();
        while (uncheckedIterator.hasNext()) {
            NewsCategory uncheckedCategory = uncheckedIterator.next();
            Iterator topIterator = topCategories.iterator();
            while (topIterator.hasNext()) {
                NewsTopCategory newsTopCategory = (NewsTopCategory) topIterator.next();
                if (uncheckedCategory.getCategoryTopId() == newsTopCategory.getCategoryTopId()) {
                    if (preferenceSettingsActivity.categoriesByTop.containsKey(newsTopCategory)) {
                        ArrayList existing = preferenceSettingsActivity.categoriesByTop.get(newsTopCategory);
                        if (existing != null) {
                            existing.add(uncheckedCategory);
                        }
                    } else {
                        ArrayList grouped = new ArrayList();
                        grouped.add(uncheckedCategory);
                        preferenceSettingsActivity.categoriesByTop.put(newsTopCategory, grouped);
                    }
                }
            }
        }
        // A new adapter is created on every change, and the cached top categories go to its click
        // callback.
        preferenceSettingsActivity.interestAdapter = new InterestSelectAdapter(
                preferenceSettingsActivity,
                new InterestClickCallback(
                        preferenceSettingsActivity, topCategories));
        ((RecyclerLayoutBinding) preferenceSettingsActivity.getBinding()).recyclerView.setAdapter(preferenceSettingsActivity.interestAdapter);
        InterestSelectAdapter interestSelectAdapter
                = preferenceSettingsActivity.interestAdapter;
        if (interestSelectAdapter != null) {
            interestSelectAdapter.updateCategories(preferenceSettingsActivity.categoriesByTop);
        }
    }

    public PreferenceCategoryCallback(final PreferenceSettingsActivity preferenceSettingsActivity, final List list) {
        this.activity = preferenceSettingsActivity;
        this.topCategoryIds = list;
    }
}
