package com.telrenia.android.localnews.network.header

/**
 * Recorded to Crashlytics by TokenRefreshInterceptor for a 502 reply whose body is not the expected JSON.
 */
class ApiSever502Exception(message: String?) : Exception(message)
