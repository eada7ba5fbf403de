package ext

import app.utils.NewsViewUtils

/** value plus dp density-independent pixels. */
fun offset(dp: Int, value: Float): Float = value + NewsViewUtils.dpToPx(dp)
