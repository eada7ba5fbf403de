/*
 * Turns a fresh media list into the grouped, expandable list shown in DiscoveryFragment. Media are
 * grouped by category id in first-seen order, and each group is sorted with NewsMediaComparator. A
 * group becomes a CategoryMediaItem only when the categoryList holder filled by
 * CategoryListObserver has a category with that id, which supplies the group's name and order
 * number. The items are sorted and handed to MediaAdapter2 with every group expanded. A null or
 * empty list instead calls setContentVisible(true).
 */
package app.ui.category;

import androidx.lifecycle.Observer;


import com.telrenia.android.localnews.model.CategoryMediaItem;
import com.telrenia.android.localnews.model.NewsMedia;
import com.telrenia.android.localnews.network.rsp.NewsCategory;
import com.telrenia.android.localnews.network.rsp.NewsTopCategory;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import kotlin.jvm.internal.Ref.ObjectRef;

import app.binding.DiscoveryBinding;

import app.news.adapter.MediaAdapter2;
import kotlin.jvm.internal.Intrinsics;

public final class MediaListObserver implements Observer {

    public final DiscoveryBinding binding;

    public final DiscoveryFragment owner;
    public final ObjectRef categoryList;

    public MediaListObserver(DiscoveryBinding discoveryBinding, DiscoveryFragment discoveryFragment, ObjectRef categoryRef) {
        this.binding = discoveryBinding;
        this.owner = discoveryFragment;
        this.categoryList = categoryRef;
    }

    @Override
    public final void onChanged(Object obj) {
        DiscoveryBinding discoveryBinding = this.binding;
        DiscoveryFragment discoveryFragment = this.owner;
        ObjectRef categoryRef = this.categoryList;
        List<NewsMedia> list = (List) obj;
        int flag = DiscoveryFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(discoveryBinding, "$binding");
        Intrinsics.checkNotNullParameter(discoveryFragment, "this$0");
        Intrinsics.checkNotNullParameter(categoryRef, "$categoryList");
        // Stops the pull-to-refresh indicator for every result, empty or not.
        discoveryBinding.swipeRefresh.setRefreshing(false);
        if (!(list == null || list.isEmpty())) {
            discoveryFragment.setContentVisible(false);
            // Cleared before rebuilding, so groups from an earlier list never carry over.
            discoveryFragment.mediaItems.clear();
            Intrinsics.checkNotNullExpressionValue(list, "list");
            // LinkedHashMap keeps groups in the order their first media appears. For example, ids
            // 5, 2, 5 give group 5 with two items and then group 2; the final order comes from the
            // later sort.
            Map linkedHashMap = new LinkedHashMap();
            for (Object next : list) {
                Number categoryId = ((NewsMedia) next).getCategoryId();
                Object arrayList = linkedHashMap.get(categoryId);
                if (arrayList == null) {
                    arrayList = new ArrayList();
                    linkedHashMap.put(categoryId, arrayList);
                }
                ((List) arrayList).add(next);
            }
            for (Map.Entry next2 : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                int intValue = ((Number) next2.getKey()).intValue();
                List<NewsMedia> list2 = (List) next2.getValue();
                // The first media of each sorted group is marked with setHideLine(true). Each
                // group was created for at least one media, so it is never empty here.
                List<NewsMedia> sortedMedia = CollectionsKt.sortedWith(list2, new NewsMediaComparator());
                try {
                    ((NewsMedia) CollectionsKt.first(sortedMedia)).setHideLine(true);
                } catch (NoSuchElementException e) {
                    e.printStackTrace();
                }
                // Collects every stored category with this id; only the first match supplies the
                // name and order number.
                Iterable iterable = (Iterable) categoryRef.element;
                Collection arrayList2 = new ArrayList();
                Iterator it2 = iterable.iterator();
                while (it2.hasNext()) {
                    Object next3 = it2.next();
                    if (((NewsCategory) next3).getId() == intValue) {
                        arrayList2.add(next3);
                    }
                }
                // Media whose category id matches no stored category are left out of the display.
                boolean z = !((List) arrayList2).isEmpty();
                if (z) {
                    String name = ((NewsCategory) ((List) arrayList2).get(0)).getName();
                    discoveryFragment.mediaItems.add(new CategoryMediaItem(true, name, ((NewsCategory) ((List) arrayList2).get(0)).getOrderNum(), sortedMedia));
                }
            }
            List<CategoryMediaItem> sortedItems = CollectionsKt.sortedWith(discoveryFragment.mediaItems, new CategoryMediaItemComparator());
            MediaAdapter2 mediaAdapter = discoveryFragment.mediaAdapter;
            if (mediaAdapter != null) {
                mediaAdapter.setCategoryItems(sortedItems);
                int itemCount = mediaAdapter.f();
                for (int i2 = 0; i2 < itemCount; i2++) {
                    mediaAdapter.setGroupExpanded(i2, true);
                }
                mediaAdapter.notifyDataSetChanged();
                NewsTopCategory newsTopCategory = discoveryFragment.selectedTopCategory;
                // No selected top category counts as id 0. The list scrolls to the top only when
                // this id differs from the one last shown: switching from 3 to 7 scrolls, while a
                // refresh of 7 keeps the position.
                int categoryTopId = newsTopCategory != null ? newsTopCategory.getCategoryTopId() : 0;
                if (discoveryFragment.selectedIndex != categoryTopId) {
                    discoveryBinding.rvMediaList.scrollToPosition(0);
                }
                discoveryFragment.selectedIndex = categoryTopId;
            } else {
                // A null adapter means the fragment's lateinit mediaAdapter was never set, and
                // Kotlin's helper throws UninitializedPropertyAccessException.
                Intrinsics.throwUninitializedPropertyAccessException("mediaAdapter");
                throw null;
            }
        } else {
            discoveryFragment.setContentVisible(true);
        }
    }
}
