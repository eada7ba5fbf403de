/*
 * Holds the shared background color, parsed once from its hex string when the class loads.
 */
package app.runtime;

import android.graphics.Color;

public final class ColorConstants {

    public static int backgroundColor = Color.parseColor("#F6F6F6");
}
