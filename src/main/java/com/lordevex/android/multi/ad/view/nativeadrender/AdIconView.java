/*
 * A RelativeLayout subclass with no behaviour of its own, used as a placeholder container for an
 * ad icon.
 */
package com.lordevex.android.multi.ad.view.nativeadrender;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/*
 * 占位广告图标容器
 */
public class AdIconView extends RelativeLayout {
    public AdIconView(Context context, AttributeSet attr) {
        super(context, attr);
    }
}
