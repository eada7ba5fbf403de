/*
 * One click listener serves two unrelated screens, and the kind given at construction picks the
 * role. Kind 0 treats target as a text news view holder and payload as a News item, then passes
 * the clicked view and the item to the holder's click callback with the value 9. Any other kind
 * treats target as a location debug binding and payload as its dialog. It reads two numbers from
 * the edit fields and stores them through the city locator.
 */
package app.topnews.holder;

import android.view.View;


import com.telrenia.android.localnews.model.News;

import kotlin.jvm.functions.Function3;

import app.binding.DebugLocationBinding;

import app.mocklocation.LocationMockDialog;
import app.location2.CityLocator;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    @Override
    public final void onClick(View view) {
        // The casts below rely on this value matching the objects passed in. A kind that does not
        // fit them makes the cast throw ClassCastException.
        switch (kind) {
            case 0: {
                final TextNewsViewHolder holder = (TextNewsViewHolder) this.target;
                final News news = (News) this.payload;

                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(news, "$new");
                Function3<View, Object, Integer, Unit> onClickListener = holder.getOnClickLister();

                Intrinsics.checkNotNullExpressionValue(view, "it");
                onClickListener.invoke(view, news, 9);
            }
            return;
            default: {
                final DebugLocationBinding binding = (DebugLocationBinding) this.target;
                final LocationMockDialog dialog = (LocationMockDialog) this.payload;

                int flag = LocationMockDialog.ZERO_FLAG;
                Intrinsics.checkNotNullParameter(binding, "$bd");
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                try {
                    // Only when both inputs parse as numbers do they become the app's location
                    // and the dialog closes
                    double latitude = Double.parseDouble(binding.latitudeEdit.getText().toString());
                    double longitude = Double.parseDouble(binding.longitudeEdit.getText().toString());
                    CityLocator.LocationStore.locateAt(latitude, longitude);
                    dialog.dismiss();
                } catch (Exception e) {
                    // A failure here, such as a NumberFormatException from a blank or non-numeric
                    // field, only prints the trace. Nothing is stored and the dialog stays open.
                    e.printStackTrace();
                }
            }
            return;
        }
    
    }

    /**
     * Arguments come in the order target, payload, kind. The fields are final, so a listener keeps
     * its role for life.
     */
    public ItemClickListener(Object target, Object payload, int kind) {
            this.kind = kind;
                this.target = target;
                this.payload = payload;
    }
}
