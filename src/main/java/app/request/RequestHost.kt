package app.request

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.CoroutineContext

interface RequestHost<out Api : Any> {

    suspend fun <T : Any?> execute(
        options: RequestOptions = RequestOptions(),
        block: suspend Api.() -> T
    ): ApiResult<T>

    /**
     * The flow is built on Dispatchers.IO unless another context is passed.
     */
    fun <T : Any?> asFlow(
        context: CoroutineContext = Dispatchers.IO,
        block: Api.() -> Flow<T>
    ): Flow<T>

    /**
     * By default retries are off and no error or value callback is set.
     */
    suspend fun <T : Any?> collect(
        source: Flow<ApiResponse<T>>,
        policy: RetryPolicy = RetryPolicy(false, null),
        onError: ((Throwable) -> Unit)? = null,
        block: (suspend (T) -> Unit)? = null
    )
}
