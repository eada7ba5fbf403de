/*
 * Contract for issuing requests against an Api. execute runs one block and wraps its data or error
 * in an ApiResult. asFlow builds a flow that runs on the IO dispatcher by default. collect
 * consumes ApiResponse flows, with retry off unless a policy enables it.
 */
package app.request

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.CoroutineContext

interface RequestHost<out Api : Any> {

    suspend fun <T : Any?> execute(
        options: RequestOptions = RequestOptions(),
        block: suspend Api.() -> T
    ): ApiResult<T>

    fun <T : Any?> asFlow(
        context: CoroutineContext = Dispatchers.IO,
        block: Api.() -> Flow<T>
    ): Flow<T>

    suspend fun <T : Any?> collect(
        source: Flow<ApiResponse<T>>,
        policy: RetryPolicy = RetryPolicy(false, null),
        onError: ((Throwable) -> Unit)? = null,
        block: (suspend (T) -> Unit)? = null
    )

    /**
     * execute with the default RequestOptions.
     */
    suspend fun <T : Any?> executeWithDefaults(block: suspend Api.() -> T): ApiResult<T> =
        execute(block = block)

    /**
     * The same default-options execute as the member function, but taking the host as an argument.
     */
    companion object RequestHostDefaults {
        suspend fun <Api : Any, T : Any?> executeWithDefaults(
            host: RequestHost<Api>,
            block: suspend Api.() -> T
        ): ApiResult<T> = host.execute(block = block)
    }
}

/** Lets callers name the defaults without the interface prefix. */
typealias RequestHostDefaults = RequestHost.RequestHostDefaults
