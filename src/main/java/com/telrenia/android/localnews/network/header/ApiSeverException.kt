package com.telrenia.android.localnews.network.header

/**
 * Recorded to Crashlytics by TokenRefreshInterceptor for a reply with a 5xx status whose body is not the expected JSON.
 */
class ApiSeverException(message: String?) : Exception(message)
