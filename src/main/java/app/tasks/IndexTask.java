/*
 * A Runnable with a type selector and a single target. Only type 2 does anything: it scrolls the
 * comment list's RecyclerView back to its first item. All other types return without effect.
 */
package app.tasks;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.NewsListBinding;


import com.facebook.internal.AttributionIdentifiers;
import com.facebook.internal.Utility;
import com.telrenia.android.localnews.ui.comment.CommentListActivity;






import java.util.Arrays;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

public final class IndexTask implements Runnable {
    // selects which of the actions below run() performs
    public final int type;
    public final Object target;

    public IndexTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 2: {
                CommentListActivity activity = (CommentListActivity) this.target;
                LinearLayoutManager layoutManager = null;
                // The list's layout manager may be of another kind, or null. The instanceof check
                // rejects both cases, so scrolling happens only for a LinearLayoutManager.
                RecyclerView.LayoutManager layoutManagerTemp = ((NewsListBinding) activity.getBinding()).recyclerView.getLayoutManager();
                if (layoutManagerTemp instanceof LinearLayoutManager) {
                    layoutManager = (LinearLayoutManager) layoutManagerTemp;
                }
                if (layoutManager != null) {
                    // Position 0 with offset 0 places the first item flush against the top edge.
                    // scrollToPosition would only bring it into view.
                    layoutManager.scrollToPositionWithOffset(0, 0);
                }
                break;
            }
        }
    }
}
