package app.handler

import app.request.ErrorHandler
import com.common.android.coroutinehttp.lib.ApiException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import retrofit2.HttpException

/**
 * Error handler of the app's API requests: reports to Crashlytics, and turns any error into an
 * ApiException (an HTTP error keeps its status as the code, other errors get -1).
 */
class ApiErrorHandler : ErrorHandler<ApiException> {

    override fun reportError(ex: Exception) {
        ex.printStackTrace()
        try {
            FirebaseCrashlytics.getInstance().recordException(ex)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun handleError(ex: Throwable): ApiException {
        return when (ex) {
            is ApiException -> ex
            is HttpException -> ApiException(ex.code(), ex.message())
            else -> ApiException(-1, ex.message ?: ex.toString())
        }
    }
}
