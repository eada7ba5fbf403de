/*
 * A top news list and a token string; either one may be null.
 */
package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.News

data class TopNewsResp(val list: List<News>?, val token: String?)
