/*
 * One callback object with a single owner, which each role casts to a different type, so an
 * instance must be built with the owner that matches the role it serves. It handles the
 * location-permission result on the guide screen, labels the two tabs on the content screen,
 * refreshes an AppDatabase, or runs a StorageTask.
 */
package app.callbacks2;

import androidx.activity.result.ActivityResultCallback;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.telrenia.android.localnews.en.R;
import com.telrenia.android.localnews.ui.mycontent.MyContentActivity;
import com.telrenia.android.localnews.ui.splash.NewGuideLocationActivity;

import app.utils.UpEventUtils;
import location.LocationService;
import permission.PermissionChecks;
import registry.Registry;
import storage.StorageTask;
import transform.Transformer;

public final class ViewListener implements Transformer, Registry.RegistryListener, TabLayoutMediator.TabConfigurationStrategy, ActivityResultCallback {
    public final Object owner;

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        NewGuideLocationActivity activity = (NewGuideLocationActivity) this.owner;
        NewGuideLocationActivity.Companion companion = NewGuideLocationActivity.Companion;
        // A result of 0 matches PackageManager.PERMISSION_GRANTED. The event is tracked only when
        // coarse location was granted, but the location request below runs either way.
        if (PermissionChecks.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            UpEventUtils.INSTANCE.trackSubBehavior("Location_Permission_Opened", "location", "CityChoose");
        }
        LocationService.store.requestLocation(activity);
    }

    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public final void onConfigureTab(TabLayout.Tab tab, int i2) {
        MyContentActivity activity = (MyContentActivity) this.owner;
        MyContentActivity.Companion companion = MyContentActivity.Companion;
        // Position 0 gets the comment label and every other position gets the like label, so any
        // extra tab would also read as likes.
        tab.setText(i2 == 0 ? activity.getString(R.string.App_Comment) : activity.getString(R.string.App_Like));
    }

    public ViewListener(Object obj) {
        this.owner = obj;
    }

    @Override // transform.Transformer
    public final Object apply(Object obj) {
        AppDatabase database = (AppDatabase) this.owner;
        database.refresh();
        // Returns null because the refresh is run only for its side effect.
        return null;
    }

    @Override // registry.Registry.RegistryListener
    public final Object execute() {
        // Returns whatever perform yields, so the registry receives the storage task's result
        // directly.
        return ((StorageTask) this.owner).perform();
    }
}
