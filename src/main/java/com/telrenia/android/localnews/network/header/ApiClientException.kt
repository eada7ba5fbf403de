package com.telrenia.android.localnews.network.header

/**
 * Recorded to Crashlytics by TokenRefreshInterceptor for a reply with a 4xx status whose body is not the expected JSON.
 */
class ApiClientException(message: String?) : Exception(message)
