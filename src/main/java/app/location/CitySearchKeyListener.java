/*
 * Starts a city search when the Enter key is pressed in the search field, but only if the
 * activity's keyword is non-empty and the tap is not a rapid repeat. The search runs as a
 * coroutine in the activity's lifecycle scope. Any earlier search job is cancelled before a new
 * one starts.
 */
package app.location;

import android.view.KeyEvent;
import android.view.View;

import app.utils.NewsViewUtils;

import com.telrenia.android.localnews.ui.settings.CitySearchActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import java.util.concurrent.CancellationException;

public final class CitySearchKeyListener implements View.OnKeyListener {

    public final CitySearchActivity activity;

    private Job searchJob;

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        final CitySearchActivity activity = this.activity;
        // 66 is the Enter key: start a search for the typed keyword
        if (keyCode == 66 && ((activity.keyword).length() > 0) && !NewsViewUtils.isRapidRepeatTap()) {
            // Cancelling the previous job first means a slow earlier search cannot finish after,
            // and overwrite, the newer one.
            if (searchJob != null) {
                searchJob.cancel((CancellationException) null);
            }
            // The lifecycle scope ties the job to the activity, so it is cancelled when the
            // activity is destroyed.
            searchJob = BuildersKt.launch(
                    LifecycleOwnerKt.getLifecycleScope(activity),
                    EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT,
                    (scope, continuation) -> CitySearchListenerCoroutineKt.CitySearchListenerCoroutine(activity, continuation));
        }

        // Returning false leaves the key event unconsumed, so the view's normal key handling still
        // runs.
        return false;
    }

    public CitySearchKeyListener(final CitySearchActivity citySearchActivity) {
        this.activity = citySearchActivity;
    }
}
