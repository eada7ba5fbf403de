package com.telrenia.android.localnews.model

import json.JsonField

data class CategoryReport(
    @JsonField("category_id")
    val categoryId: Int,
    @JsonField("count")
    var count: Int
)
