package app.location;

import android.view.View;

import com.telrenia.android.localnews.ui.settings.CitySearchActivity;

/**
 * Long clicks are never consumed, because false is always returned.
 */
public final class CitySearchLongClickListener implements View.OnLongClickListener {

    public final CitySearchActivity activity;

    @Override
    public final boolean onLongClick(View view) {
        CitySearchActivity mutableActivity = this.activity;
        mutableActivity.getSupportFragmentManager();

        return false;
    }

    public CitySearchLongClickListener(final CitySearchActivity citySearchActivity) {
        this.activity = citySearchActivity;
    }
}
