package app.location;

import android.view.View;

import app.mocklocation.LocationMockDialog;

import com.telrenia.android.localnews.ui.settings.CitySearchActivity;

/**
 * Opens the debug mock location dialog. The long click is consumed, so the button's own click
 * (which closes the screen) does not follow it.
 */
public final class CitySearchLongClickListener implements View.OnLongClickListener {

    public final CitySearchActivity activity;

    @Override
    public final boolean onLongClick(View view) {
        CitySearchActivity mutableActivity = this.activity;
        new LocationMockDialog().show(mutableActivity.getSupportFragmentManager(), "mock_location");

        return true;
    }

    public CitySearchLongClickListener(final CitySearchActivity citySearchActivity) {
        this.activity = citySearchActivity;
    }
}
