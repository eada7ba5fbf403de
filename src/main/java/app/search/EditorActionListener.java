/*
 * Handles the keyboard action on the search field: for action code 3, which is
 * EditorInfo.IME_ACTION_SEARCH, it passes the field text to the search view model as the keyword
 * when the text is not empty.
 */
package app.search;

import android.view.KeyEvent;
import android.widget.TextView;

import app.binding.SearchBinding;

import com.telrenia.android.localnews.ui.news.search.SearchActivity;

import kotlin.jvm.internal.Intrinsics;

public final class EditorActionListener implements TextView.OnEditorActionListener {

    public final SearchActivity activity;

    public EditorActionListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        SearchActivity searchActivity = this.activity;
        SearchActivity.Companion companion = SearchActivity.Companion;
        Intrinsics.checkNotNullParameter(searchActivity, "this$0");
        if (i == 3) {
            // The text is used as entered and is not trimmed, so text made only of whitespace
            // still counts as non-empty.
            String trim = ((SearchBinding) searchActivity.getBinding()).etKey.getText().toString();
            boolean z = false;
            if (trim.length() > 0) {
                z = true;
            }
            if (z) {
                searchActivity.getNewsViewModel().setKeyword(trim);
            }
        }
        // Returning false leaves the action unconsumed, so the default handling still runs.
        return false;
    }
}
