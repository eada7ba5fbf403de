package app.request

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.cancellation.CancellationException

/**
 * Does the work of BaseRepository: runs calls on the service on the dispatcher, and routes
 * failed responses and thrown errors to the error handler, the retry policy and onError.
 */
class ApiRepository<Api : Any> {
    var context: Context? = null
    var errorHandler: ErrorHandler<*>? = null
    var dispatcher: CoroutineDispatcher = Dispatchers.IO
    var api: Api? = null

    /**
     * A failure is retried while options.retryCount is above 0 and retryHandler, if set, agrees.
     * The last failure comes back as the result's error.
     */
    suspend fun <T : Any?> execute(options: RequestOptions, block: suspend Api.() -> T): ApiResult<T> {
        options.onInvoke?.invoke()
        return try {
            ApiResult(withContext(dispatcher) { api!!.block() }, null)
        } catch (e: CancellationException) {
            if (options.cancellable) throw e
            ApiResult(null, e)
        } catch (e: Exception) {
            errorHandler?.reportError(e)
            if (options.retryCount > 0 && options.retryHandler?.shouldRetry(e) != false) {
                options.retryCount--
                execute(options, block)
            } else {
                ApiResult(null, e)
            }
        }
    }

    /**
     * With the policy's retry on, a flow that throws is collected once more when retryPredicate,
     * if set, agrees. A failed response or an error that stays goes to handleException.
     */
    suspend fun <T : Any?> collect(
        source: Flow<ApiResponse<T>>,
        policy: RetryPolicy,
        onError: ((Throwable) -> Unit)?,
        block: (suspend (T) -> Unit)?
    ) {
        @Suppress("UNCHECKED_CAST")
        val values = (source as Flow<Any?>).retryWhen { cause, attempt ->
            policy.retryEnabled && attempt < 1 && cause !is CancellationException
                    && policy.retryPredicate?.shouldRetry(cause) != false
        }
        val errors = onError ?: {}
        try {
            @Suppress("UNCHECKED_CAST")
            // The block takes the payload (RequestHost.collect): a response hands on its data.
            val payloadBlock: (suspend (Any?) -> Unit)? = block?.let { b ->
                { value -> b((if (value is ApiResponse<*>) value.data() else value) as T) }
            }
            values.collect(ApiResultCollector(this, values, policy, errors, payloadBlock))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            handleException(values, e, policy, errors)
        }
    }

    fun handleException(
        source: Flow<Any?>,
        error: Throwable,
        policy: RetryPolicy,
        onError: (Throwable) -> Unit
    ) {
        if (error is Exception) {
            errorHandler?.reportError(error)
        }
        onError(error)
    }

    fun <T : Any?> createFlow(context: CoroutineContext, block: Api.() -> Flow<T>): Flow<T> {
        return api!!.block().flowOn(context)
    }
}
