/*
 * Receives each value a flow emits. A response whose isCodeOk is false becomes an ApiException,
 * which is handed with source, policy and onError to the repository's handleException. Any other
 * value, including null, goes to block.
 */
package app.request

import com.common.android.coroutinehttp.lib.ApiException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ApiResultCollector<Api: Any>(
    private val repository: ApiRepository<Api>,
    private val source: Flow<Any?>,
    private val policy: RetryPolicy,
    private val onError: (error: Throwable) -> Unit,
    private val block: (suspend (Any?) -> Unit)?
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (value is ApiResponse<*> && !value.isCodeOk) {
            // A null message becomes an empty string, so the exception always carries text.
            val apiException = ApiException(value.code(), value.msg() ?: "")
            repository.handleException(
                source,
                apiException,
                policy,
                onError
            )
        } else {
            // Anything that is not a failed response goes to the block as it was emitted
            block?.invoke(value)
        }
    }
}
