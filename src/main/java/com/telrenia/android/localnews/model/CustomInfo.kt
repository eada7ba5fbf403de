package com.telrenia.android.localnews.model

import json.JsonField

/**
 * Defaults let it be built with no arguments; every field starts empty.
 */
class CustomInfo (
    @JsonField("title")
    var title: String = "",
    @JsonField("img_url")
    val imgUrl: String = "",
    @JsonField("content")
    var content: String = ""
)
