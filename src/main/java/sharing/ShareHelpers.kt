package sharing

import com.facebook.CallbackManager

object ShareHelpers {
    /**
     * Exposed as a plain static field to Java callers. It is created once, when the object is
     * first accessed.
     */
    @JvmField
    val shareDialogHelper = CallbackManager.Factory.create()
}
