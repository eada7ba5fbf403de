package share

import android.os.Bundle

import androidx.activity.m_2
import app.platform.ShareHelper

import com.facebook.internal.j

class ShareBundleProvider(
    private val shareContent: com.facebook.internal.a_2,
    private val contentType: e6.d_2<*, *>,
    private val shareNative: Boolean
) : j.a_2 {
    /**
     * Builds the bundle through ShareHelper from the shared content and type.
     */
    override fun b(): Bundle? {
        return ShareHelper.createShareBundle(
            shareContent.a(),
            contentType,
            shareNative
        )
    }

    /**
     * Passes the same three values to m_2.q.
     */
    override fun a(): Bundle? {
        return m_2.q(
            shareContent.a(),
            contentType,
            shareNative
        )
    }
}
