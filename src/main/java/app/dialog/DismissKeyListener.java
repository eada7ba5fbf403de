/*
 * Consumes only the release of the back key, so a dialog given this listener is not closed by its
 * own back handling, which acts on release.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class DismissKeyListener implements DialogInterface.OnKeyListener {
    public static final DismissKeyListener INSTANCE = new DismissKeyListener();

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        int backKey = AutoStartPermissionDialog2.requestCode;
        return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP;
    }
}
