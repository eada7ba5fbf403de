/*
 * Holds one category name together with its lang string.
 */
package com.telrenia.android.localnews.network.rsp

data class CategoryName(
    val lang:String,
    val name:String
){
    override fun toString(): String {
        return "CategoryName(lang=$lang, name=$name)"
    }
}
