package app.location;

import android.view.View;

import com.telrenia.android.localnews.ui.settings.LocationActivity;

/**
 * Long clicks are never consumed, because false is always returned.
 */
public final class LocationLongClickListener implements View.OnLongClickListener {

    public final LocationActivity activity;

    @Override
    public final boolean onLongClick(View view) {
        LocationActivity outerPipeActivity = this.activity;
        outerPipeActivity.getSupportFragmentManager();

        return false;
    }

    public LocationLongClickListener(final LocationActivity locationActivity) {
        this.activity = locationActivity;
    }
}
