package format

import app.runtime.AppUtils

/** A count as shown on the screen: 999, 1.9k, 2.5M. */
fun Int.formatCount(): String = AppUtils.formatCount(this)
