package app.location;

import android.view.View;

import app.mocklocation.LocationMockDialog;

import com.telrenia.android.localnews.ui.settings.LocationActivity;

/**
 * Opens the debug mock location dialog. The long click is consumed, so the button's own click
 * (which closes the screen) does not follow it.
 */
public final class LocationLongClickListener implements View.OnLongClickListener {

    public final LocationActivity activity;

    @Override
    public final boolean onLongClick(View view) {
        LocationActivity outerPipeActivity = this.activity;
        new LocationMockDialog().show(outerPipeActivity.getSupportFragmentManager(), "mock_location");

        return true;
    }

    public LocationLongClickListener(final LocationActivity locationActivity) {
        this.activity = locationActivity;
    }
}
