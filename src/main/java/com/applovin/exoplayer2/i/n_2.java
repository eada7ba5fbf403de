/*
 * Adapts one captured object to three callback interfaces: a swipe refresh reloads likes on a
 * MyContentLikeFragment, a fragment result posts a font change event for a NewsDetailActivity, and
 * an activity result updates the comment popup of a CommentPopupLauncher. Each callback casts the
 * shared field c to its own type, so an instance must be built with the object that matches the
 * callback it is registered for, or the cast throws ClassCastException.
 */
package com.applovin.exoplayer2.i;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentResultListener;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

import com.telrenia.android.localnews.core.eventbus.NewsFontChangeEvent;
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity;

import app.comment.CommentPopupLauncher;
import kotlin.reflect.KProperty;
import app.news.detail.CommentPopup;
import mycontent.MyContentLikeFragment;

import eventbus.EventBus;
import eventbus.EventBusHolder;

import java.util.Objects;

// Shared callback holder: each callback casts the captured object to the type it serves.
public final class n_2 implements ActivityResultCallback,
        SwipeRefreshLayout.OnRefreshListener, FragmentResultListener {

    /**
     * The captured owner, fixed at construction; its runtime type decides which of the three
     * callbacks can run without a cast failure.
     */
    public final Object c;

    public n_2(Object obj) {
        this.c = obj;
    }

    public final void onRefresh() {
        MyContentLikeFragment myContentLikeFragment = (MyContentLikeFragment) this.c;
        int firstPage = MyContentLikeFragment.FIRST_PAGE;
        Intrinsics.checkNotNullParameter(myContentLikeFragment, "this$0");
        myContentLikeFragment.loadLikes(true);
    }

    public final void onFragmentResult(String str, Bundle bundle) {
        NewsDetailActivity newsDetailActivity = (NewsDetailActivity) this.c;
        KProperty<Object>[] propertyRefs = NewsDetailActivity.propertyRefs;
        Intrinsics.checkNotNullParameter(newsDetailActivity, "this$0");
        Intrinsics.checkNotNullParameter(str, "requestKey");
        // The hash compare is a cheap pre-check and equals confirms the key, since different
        // strings can share a hash; results under any other key are ignored.
        if (str.hashCode() == 1883232103 && str.equals("typeface_font_request_key")) {
            NewsFontChangeEvent newsFontChangeEvent = new NewsFontChangeEvent();
            EventBus eventBus = (EventBus) EventBusHolder.provider.get();
            // With no bus provided the event is dropped, but the stored result is still cleared
            // below.
            if (eventBus != null) {
                eventBus.post(NewsFontChangeEvent.class.getName(), newsFontChangeEvent);
            }
            // Removes any result still stored under this key so it is not handed to a later
            // listener.
            newsDetailActivity.getSupportFragmentManager().clearFragmentResult("typeface_font_request_key");
        }
    }

    public final void onActivityResult(Object obj) {
        CommentPopupLauncher commentPopupLauncher = (CommentPopupLauncher) this.c;
        ActivityResult result = (ActivityResult) obj;
        Intrinsics.checkNotNullParameter(commentPopupLauncher, "this$0");
        // -1 is Activity.RESULT_OK; any other code, such as a cancel, resets the popup's login
        // request, closes the login guide and then reopens the keyboard.
        if (result.getResultCode() != -1) {
            CommentPopup commentPopup = commentPopupLauncher.getPopup();
            if (commentPopup != null) {
                commentPopup.setLoginRequested(false);
                androidx.fragment.app.DialogFragment dialog = commentPopup.getLoginGuideDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Queues showKeyboardDelayed on the content view 500 ms later, so it runs after
                // the dismissal above has been handled.
                commentPopup.getContentView().postDelayed(commentPopup::showKeyboardDelayed, 500L);
            }
            return;
        }
        Intent intent = result.getData();
        // With no data intent loginType is null, and a missing extra yields -1; neither matches 1,
        // 2 or 3, so the popup is left as it is for those results.
        Integer loginType = intent != null ? Integer.valueOf(intent.getIntExtra("result_key_login_type", -1)) : null;
        // Types 1, 2 and 3 take the same steps: dismiss the login guide if one is shown, then
        // postDismiss the popup.
        if (loginType != null && loginType.intValue() == 1) {
            CommentPopup commentPopup2 = commentPopupLauncher.getPopup();
            if (commentPopup2 != null) {
                androidx.fragment.app.DialogFragment dialog2 = commentPopup2.getLoginGuideDialog();
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
                commentPopup2.postDismiss();
            }
        } else if (loginType != null && loginType.intValue() == 2) {
            CommentPopup commentPopup3 = commentPopupLauncher.getPopup();
            if (commentPopup3 != null) {
                androidx.fragment.app.DialogFragment dialog3 = commentPopup3.getLoginGuideDialog();
                if (dialog3 != null) {
                    dialog3.dismiss();
                }
                commentPopup3.postDismiss();
            }
        } else if (loginType != null && loginType.intValue() == 3) {
            CommentPopup commentPopup4 = commentPopupLauncher.getPopup();
            if (commentPopup4 != null) {
                androidx.fragment.app.DialogFragment dialog4 = commentPopup4.getLoginGuideDialog();
                if (dialog4 != null) {
                    dialog4.dismiss();
                }
                commentPopup4.postDismiss();
            }
        }
    }
}
