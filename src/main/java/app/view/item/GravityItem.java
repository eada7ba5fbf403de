/*
 * Wraps another ViewItem: createView delegates to it, while this item supplies its own id and
 * fixed placement, meaning bottom gravity, horizontally centered, with zero offset and zero offset
 * factors.
 */
package app.view.item;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import app.view.ViewItem;

public final class GravityItem implements ViewItem<View> {
    /**
     * The wrapped item that builds the view; only its createView is used, not its placement or id.
     */
    public final ViewItem<?> gravity;
    public final int id;
    /**
     * Bottom edge, centered horizontally.
     */
    public final int gravityValue = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    public final int offsetX = 0;
    public final float offsetXFactor = 0f;
    public final float offsetYFactor = 0f;

    public GravityItem(ViewItem view, int id) {
        this.gravity = view;
        this.id = id;
    }

    @Override
    public int getGravity() {
        return gravityValue;
    }

    @Override
    public float getOffsetXFactor() {
        return offsetXFactor;
    }

    @Override
    public View createView(Context parent) {
        View child = gravity.createView(parent);
        return child;
    }

    @Override
    public float getOffsetYFactor() {
        return offsetYFactor;
    }

    @Override
    public int getOffsetX() {
        return offsetX;
    }

    @Override
    public int getId() {
        // This item's id, which is independent of the wrapped item's getId.
        return id;
    }
}
