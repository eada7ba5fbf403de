package com.telrenia.android.localnews.ui.news.detail

import kotlin.jvm.internal.Lambda

// Callback that takes an index and does nothing with it.
object IgnoreIntLambda : Lambda<Unit>(1), (Any?) -> Unit {
    /**
     * Any argument that is not a Number, including null, throws ClassCastException here. The value
     * is otherwise ignored.
     */
    override fun invoke(p1: Any?) {
        (p1 as Number).toInt()
    }
}
