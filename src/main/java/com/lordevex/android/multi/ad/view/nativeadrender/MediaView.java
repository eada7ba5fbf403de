/*
 * A RelativeLayout subclass with no behaviour of its own, used as a placeholder container for ad
 * content.
 */
package com.lordevex.android.multi.ad.view.nativeadrender;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/*
 * 占位广告内容容器
 */
public class MediaView extends RelativeLayout {
    public MediaView(Context context, AttributeSet attr) {
        super(context, attr);
    }
}
