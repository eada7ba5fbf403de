/*
 * Dispatches a click by type, and the target is a different class in each case. Type 0 forwards to
 * a ClickHolder's callback, passing the view itself as the item and code -1. Type 1 writes fixed
 * coordinates into a location binding's edit fields. Any other type hides the HotNewsActivity's
 * toolbar view and reloads its first page.
 */
package app.news.holder;

import android.view.View;

import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity;

import app.binding.DebugLocationBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import app.mocklocation.LocationMockDialog;

public final class ViewClickListener implements android.view.View.OnClickListener {
    // selects which of the handlers in onClick runs
    public final int type;
    public final Object target;

    public ViewClickListener(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ClickHolder clickHolder = (ClickHolder) this.target;
                Function3<View, Object, Integer, Unit> threeArgFunction = clickHolder.getOnClickListener();
                // The view is passed as the second argument too, since this click has no data
                // item.
                threeArgFunction.invoke(view, view, Integer.valueOf(-1));
                return;
            case 1:
                DebugLocationBinding debugLocationBinding = (DebugLocationBinding) this.target;
                int i = LocationMockDialog.ZERO_FLAG;
                // fills in a fixed test location, in the fields the OK button reads
                debugLocationBinding.longitudeEdit.setText("-76.2486");
                debugLocationBinding.latitudeEdit.setText("43.08508");
                return;
            default:
                HotNewsActivity hotNewsActivity = (HotNewsActivity) this.target;
                HotNewsActivity.Launcher companion = HotNewsActivity.Launcher;
                View view2 = hotNewsActivity.getToolbarBinding2();
                if (view2 != null) {
                    // 8 is View.GONE, so the view is taken out of layout, not just made invisible.
                    view2.setVisibility(8);
                }
                // Page index 0 restarts loading from the first page.
                hotNewsActivity.getViewModel().loadPage(0);
                return;
        }
    }
}
