/*
 * Wraps a single integer id in a data class for value equality.
 */
package com.telrenia.android.localnews.model

data class FollowCity(val id: Int)
