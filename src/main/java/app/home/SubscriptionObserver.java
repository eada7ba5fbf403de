/*
 * Routes LiveData emissions to one of five screens by kind: 0 refreshes the notice list, 1 appends
 * recommended news under an article with ad rows mixed in, 2 fills the hot news list, 3 reruns a
 * search when the query changes, and any other value marks bought subscriptions and queries their
 * product details. The target and the emitted value are cast to the types each kind expects, so a
 * mismatch throws ClassCastException. Branches 1 and 3 also write back into the target's fields
 * (paragraphs, pendingNews and keyword), so later emissions build on that state.
 */
package app.home;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.collections.CollectionsKt;

import com.telrenia.android.localnews.model.News;
import com.telrenia.android.localnews.model.ParagraphModel;
import com.telrenia.android.localnews.model.TopNewsModel;
import com.telrenia.android.localnews.network.rsp.pay.SkuItem;
import com.telrenia.android.localnews.network.rsp.pay.UserPower;
import com.telrenia.android.localnews.ui.home.NoticeListActivity;
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity;
import com.telrenia.android.localnews.ui.vip.VipActivity;

import kotlin.Pair;
import kotlin.Unit;

import app.binding.RecyclerRefreshBinding;
import app.binding.SearchListBinding;

import app.event.EventUploaderHolder;

import app.news.holder.ViewClickListener;

import app.newsdetail2.NewsDetailFragment;

import app.news.adapter.NoticeAdapter;

import paysdk.ProductQuery;
import paysdk.QueryCall;

import app.search.SearchNewsFragment;

import app.news.paragraph.UserSessionUtils;

import app.menu.NoNetworkView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public final class SubscriptionObserver implements Observer {
    public final int kind;
    public final Object target;

    public SubscriptionObserver(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                NoticeListActivity noticeListActivity = (NoticeListActivity) this.target;
                List list = (List) obj;
                // The list goes to setItems only when the adapter exists, but updateEmptyView runs
                // either way.
                NoticeAdapter noticeAdapter = noticeListActivity.getAdapter();
                if (noticeAdapter != null) {
                    noticeAdapter.setItems(list);
                }
                noticeListActivity.updateEmptyView();
                return;
            case 1:
                NewsDetailFragment newsDetailFragment = (NewsDetailFragment) this.target;
                List recommendList = (List) obj;
                ListAdapter detailAdapter;
                // Nothing is rebuilt for an empty recommendation list or before the adapter is
                // set, so paragraphs and pendingNews stay unchanged.
                if (!recommendList.isEmpty() && (detailAdapter = newsDetailFragment.adapter) != null) {
                    ArrayList items = new ArrayList();
                    // items is passed to showParagraphs first. The paragraph and recommendation
                    // rows built below are appended after whatever items holds by then.
                    newsDetailFragment.showParagraphs(items);
                    ArrayList paragraphItems = new ArrayList();
                    ArrayList shownIds = new ArrayList();
                    // An ad follows every third paragraph item
                    int paragraphIndex = 0;
                    // The paragraphs already shown are replayed with an ad after every third one.
                    // With seven paragraphs, NewsDetails_followup_0 follows the third and
                    // NewsDetails_followup_1 follows the sixth. Ad rows are added only to
                    // paragraphItems and never to paragraphs, so each rebuild places them again.
                    for (Object next : newsDetailFragment.paragraphs) {
                        int nextParagraphIndex = paragraphIndex + 1;
                        if (paragraphIndex >= 0) {
                            // Ids of normal, video and voice rows are collected so that
                            // recommendations already on screen can be skipped below.
                            ParagraphModel paragraphModel = (ParagraphModel) next;
                            paragraphItems.add(paragraphModel);
                            if (paragraphModel instanceof ParagraphModel.NormalNews) {
                                shownIds.add(Long.valueOf(((ParagraphModel.NormalNews) paragraphModel).getNews().getNewsId()));
                            }
                            if (paragraphModel instanceof ParagraphModel.VideoNews) {
                                shownIds.add(Long.valueOf(((ParagraphModel.VideoNews) paragraphModel).getNews().getNewsId()));
                            }
                            if (paragraphModel instanceof ParagraphModel.VoiceNews) {
                                shownIds.add(Long.valueOf(((ParagraphModel.VoiceNews) paragraphModel).getNews().getNewsId()));
                            }
                            if (nextParagraphIndex % 3 == 0) {
                                paragraphItems.add(new ParagraphModel.AdItem("NewsDetails_followup_" + (paragraphIndex / 3), UUID.randomUUID().toString()));
                            }
                            paragraphIndex = nextParagraphIndex;
                        } else {
                            UserSessionUtils.throwIndexOverflow();
                            throw null;
                        }
                    }
                    // remainder and adGroup carry the ad rhythm over from the paragraphs. With
                    // seven paragraphs, remainder is 1 and adGroup is 2.
                    int remainder = newsDetailFragment.paragraphs.size() % 3;
                    int adGroup = newsDetailFragment.paragraphs.size() / 3;
                    ArrayList newRecommends = new ArrayList();
                    // A recommendation is kept only if its id is not among the ids of rows already
                    // shown.
                    for (Object recommend : recommendList) {
                        if (!shownIds.contains(((News) recommend).getNewsId())) {
                            newRecommends.add(recommend);
                        }
                    }
                    int recommendIndex = 0;
                    for (Object recommend : newRecommends) {
                        int nextRecommendIndex = recommendIndex + 1;
                        if (recommendIndex >= 0) {
                            News news = (News) recommend;
                            // pendingNews takes the first new recommendation only while it is
                            // null, so later pages leave it unchanged.
                            if (newsDetailFragment.pendingNews == null) {
                                newsDetailFragment.pendingNews = news;
                            }
                            // Video is checked before voice, and anything else becomes a normal
                            // news row.
                            ParagraphModel row = news.isVideoNews() ? new ParagraphModel.VideoNews(news) : news.isVoiceNews() ? new ParagraphModel.VoiceNews(news) : new ParagraphModel.NormalNews(news);
                            paragraphItems.add(row);
                            // Kept as the rows already shown, so the next page and a font change
                            // rebuild the list with them.
                            newsDetailFragment.paragraphs.add(row);
                            // The ad count continues across both loops. In the seven-paragraph
                            // example, the second recommendation makes (1 + 2) % 3 zero, so
                            // adGroup becomes 3 and NewsDetails_followup_3 follows it as the ninth
                            // content row. The fifth recommendation gives (1 + 5) % 3, also zero,
                            // and NewsDetails_followup_4.
                            if ((remainder + nextRecommendIndex) % 3 == 0) {
                                adGroup++;
                                paragraphItems.add(new ParagraphModel.AdItem("NewsDetails_followup_" + adGroup, UUID.randomUUID().toString()));
                            }
                            recommendIndex = nextRecommendIndex;
                        } else {
                            UserSessionUtils.throwIndexOverflow();
                            throw null;
                        }
                    }
                    items.addAll(items.size(), paragraphItems);
                    detailAdapter.submitList(items);
                    return;
                }
                return;
            case 2:
                HotNewsActivity hotNewsActivity = (HotNewsActivity) this.target;
                List hotList = (List) obj;
                // A null or empty hot list shows the retry view, which is created and attached to
                // rootView only once; its retry listener is set again on every such emission. The
                // refresh spinner is stopped after both outcomes.
                if (hotList == null || hotList.isEmpty()) {
                    if (hotNewsActivity.getToolbarBinding2() == null) {
                        NoNetworkView noNetworkView = new NoNetworkView(hotNewsActivity);
                        hotNewsActivity.setToolbarBinding2(noNetworkView);
                        noNetworkView.attachTo(((RecyclerRefreshBinding) hotNewsActivity.getBinding()).rootView);
                    }
                    NoNetworkView retryView = hotNewsActivity.getToolbarBinding2();
                    if (retryView != null) {
                        retryView.setRetryListener(new ViewClickListener(hotNewsActivity, 2));
                    }
                    RecyclerView hiddenList = ((RecyclerRefreshBinding) hotNewsActivity.getBinding()).recyclerView;
                    hiddenList.setVisibility(8);
                    View shownEmpty = hotNewsActivity.getToolbarBinding2();
                    if (shownEmpty != null) {
                        shownEmpty.setVisibility(0);
                    }
                } else {
                    RecyclerView shownList = ((RecyclerRefreshBinding) hotNewsActivity.getBinding()).recyclerView;
                    shownList.setVisibility(0);
                    View hiddenEmpty = hotNewsActivity.getToolbarBinding2();
                    if (hiddenEmpty != null) {
                        hiddenEmpty.setVisibility(8);
                    }
                    ArrayList topNewsList = new ArrayList(CollectionsKt.collectionSizeOrDefault(hotList, 10));
                    Iterator hotIterator = hotList.iterator();
                    int position = 0;
                    while (hotIterator.hasNext()) {
                        Object next = hotIterator.next();
                        int nextPosition = position + 1;
                        if (position >= 0) {
                            News hotNews = (News) next;
                            // Only the first news item becomes the HottestNews row, and every
                            // later item becomes a TopNews row.
                            topNewsList.add(position == 0 ? new TopNewsModel.HottestNews(hotNews) : new TopNewsModel.TopNews(hotNews));
                            position = nextPosition;
                        } else {
                            UserSessionUtils.throwIndexOverflow();
                            throw null;
                        }
                    }
                    ListAdapter hotAdapter = hotNewsActivity.getNewsAdapter();
                    if (hotAdapter != null) {
                        hotAdapter.submitList(topNewsList);
                    }
                }
                ((RecyclerRefreshBinding) hotNewsActivity.getBinding()).refreshLayout.setRefreshing(false);
                return;
            case 3:
                SearchNewsFragment searchNewsFragment = (SearchNewsFragment) this.target;
                String query = (String) obj;
                // The search reruns unless both the stored keyword and the new query are empty,
                // and TextUtils.isEmpty treats null as empty. With keyword "abc" and a null query,
                // keyword becomes "" and searchNews runs with it. A null query over an empty
                // keyword does nothing.
                if (!TextUtils.isEmpty(searchNewsFragment.keyword) || !TextUtils.isEmpty(query)) {
                    if (query == null) {
                        query = "";
                    }
                    searchNewsFragment.keyword = query;
                    SearchListBinding searchListBinding = (SearchListBinding) searchNewsFragment.getBinding();
                    SwipeRefreshLayout swipeRefreshLayout = searchListBinding != null ? searchListBinding.swipeRefresh : null;
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(true);
                    }
                    searchNewsFragment.getViewModel().searchNews(searchNewsFragment.keyword, true);
                    return;
                }
                return;
            default:
                VipActivity vipActivity = (VipActivity) this.target;
                // The Pair holds the purchased SKU as its first element and the SKU list as its
                // second. A null list ends the branch.
                Pair skuResult = (Pair) obj;
                List skuItems = (List) skuResult.getSecond();
                String purchasedSku = (String) skuResult.getFirst();
                if (skuItems != null) {
                    skuItems.size();
                }
                if (skuItems != null) {
                    // Items are marked bought only when a purchased SKU is given and the current
                    // user is VIP; a null UserPower counts as not VIP. Every item whose SKU equals
                    // the purchased one is marked, so repeated SKUs are all marked.
                    if (!TextUtils.isEmpty(purchasedSku)) {
                        UserPower userPower = UserSessionUtils.getUserPower();
                        if (userPower != null ? userPower.isVip() : false) {
                            ArrayList matchedItems = new ArrayList();
                            for (Object item : skuItems) {
                                if (TextUtils.equals(((SkuItem) item).getSku(), purchasedSku)) {
                                    matchedItems.add(item);
                                }
                            }
                            ArrayList results = new ArrayList(CollectionsKt.collectionSizeOrDefault(matchedItems, 10));
                            Iterator matchedIterator = matchedItems.iterator();
                            while (matchedIterator.hasNext()) {
                                ((SkuItem) matchedIterator.next()).setBuy(true);
                                results.add(Unit.INSTANCE);
                            }
                        }
                    }
                    // SKU ids are collected from every item, bought or not, so a query is sent
                    // whenever the list is non-empty.
                    ArrayList skuIds = new ArrayList();
                    for (Object sku : skuItems) {
                        skuIds.add(((SkuItem) sku).getSku());
                    }
                    if (!skuIds.isEmpty()) {
                        try {
                            ProductQuery.QueryBuilder queryBuilder = new ProductQuery.QueryBuilder();
                            // The query asks for subscription products and lists every SKU from
                            // the emitted list.
                            queryBuilder.payType = "subs";
                            queryBuilder.setSkus(skuIds);
                            ProductQuery productQuery = queryBuilder.build();
                            QueryCall.QueryCallBuilder callBuilder = new QueryCall.QueryCallBuilder();
                            callBuilder.query = productQuery;
                            // The callback receives the activity and the same skuItems list,
                            // including the items just marked bought.
                            callBuilder.callback = new com.applovin.exoplayer2.dispatch.q0_2(vipActivity, skuItems);
                            QueryCall queryCall = callBuilder.build();
                            EventUploaderHolder.INSTANCE.tracker.connector.enqueue(queryCall);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
