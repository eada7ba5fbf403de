/*
 * Reacts to a new list of top categories for DiscoveryFragment. It first rebuilds the shared
 * categoryList holder from category JSON saved in MMKV under numbered keys. Then, when the new
 * list is non-empty, it sorts the list, installs a CategoryAdapter on rvCategory and selects the
 * first entry, which makes the fragment load that category's media. MediaListObserver reads the
 * same holder to name and order media groups, so it uses whatever this observer stored there last.
 */
package app.ui.category;

import android.text.TextUtils;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;


import com.google.gson.Gson;
import com.telrenia.android.localnews.network.rsp.NewsTopCategory;
import com.tencent.mmkv.MMKV;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Ref.ObjectRef;

import app.binding.DiscoveryBinding;

import app.util.AppUtilsKt;

import app.news.adapter.CategoryAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryListObserver implements Observer {

    /**
     * Shared holder whose element is replaced by a freshly built list on every change, never
     * edited in place.
     */
    public final ObjectRef categoryList;
    public final DiscoveryFragment owner;

    public CategoryListObserver(ObjectRef categoryRef, DiscoveryFragment discoveryFragment) {
        this.categoryList = categoryRef;
        this.owner = discoveryFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ObjectRef categoryRef = this.categoryList;
        DiscoveryFragment discoveryFragment = this.owner;
        List<NewsTopCategory> list = (List) obj;
        int flag = DiscoveryFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(categoryRef, "$categoryList");
        Intrinsics.checkNotNullParameter(discoveryFragment, "this$0");
        ArrayList arrayList = new ArrayList();
        try {
            int count;
            try {
                // The stored count gives how many numbered keys exist; a count of 3 reads the keys
                // ending in 0, 1 and 2. A failed read gives 0, and no entries are loaded.
                count = MMKV.defaultMMKV().decodeInt("key_news_media_category_list_array_index");
            } catch (Exception e) {
                e.printStackTrace();
                count = 0;
            }
            for (int i = 0; i < count; i++) {
                String key = "key_news_media_category_list" + i;
                String str = "";
                Intrinsics.checkNotNullParameter(key, "key");
                try {
                    String value = MMKV.defaultMMKV().decodeString(key);
                    // A missing key leaves str empty, and that entry is skipped.
                    if (value != null) {
                        str = value;
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                if (!TextUtils.isEmpty(str)) {
                    Gson gson = AppUtilsKt.getGson();
                    Intrinsics.checkNotNullExpressionValue(gson, "getGson()");
                    // Each key holds one serialized entry, parsed with the type from
                    // NewsCategoryTypeToken. A parse failure jumps to the outer catch and ends the
                    // loop, keeping the entries parsed so far.
                    arrayList.add(gson.fromJson(str, new NewsCategoryTypeToken().getType()));
                }
            }
        } catch (Exception e4) {
            e4.printStackTrace();
        }
        // Stored even when the new list is null or empty, so media grouping still gets the saved
        // categories.
        categoryRef.element = arrayList;
        // A null or empty list leaves the existing category list and selection untouched.
        if (!(list == null || list.isEmpty())) {
            Intrinsics.checkNotNullExpressionValue(list, "it");
            List<NewsTopCategory> sorted = CollectionsKt.sortedWith(list, new NewsTopCategoryComparator());
            DiscoveryBinding binding = (DiscoveryBinding) discoveryFragment.getBinding();
            // Without a binding nothing is displayed or selected, although the category holder was
            // already refreshed.
            if (binding != null) {
                binding.rvCategory.setLayoutManager(new LinearLayoutManager(discoveryFragment.requireContext()));
                binding.rvCategory.setAdapter(new CategoryAdapter(discoveryFragment.requireContext(), sorted, new CategorySelectAction(binding, discoveryFragment)));
                if (!sorted.isEmpty()) {
                    // Selecting the first sorted category and calling loadMediaByCategory is what
                    // causes MediaListObserver to receive media for it.
                    discoveryFragment.selectedTopCategory = (NewsTopCategory) sorted.get(0);
                    discoveryFragment.loadMediaByCategory();
                }
            }
        }
    }
}
