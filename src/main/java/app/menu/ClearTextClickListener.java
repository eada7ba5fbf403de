/*
 * Empties the search view's input field on click, unless isRapidRepeatTap reports a rapid repeat.
 */
package app.menu;

import android.view.View;

import app.utils.NewsViewUtils;

public final class ClearTextClickListener implements View.OnClickListener {

    public final SearchEmptyView owner;

    public ClearTextClickListener(SearchEmptyView searchEmptyView) {
        this.owner = searchEmptyView;
    }

    @Override
    public final void onClick(View view) {
        SearchEmptyView searchEmptyView = this.owner;
        if (!NewsViewUtils.isRapidRepeatTap()) {
            searchEmptyView.binding.input.setText("");
        }
    }
}
