/*
 * Retrofit call adapter factory that lets NewsApi methods return Flow<T>. get accepts only Flow
 * return types and uses the Flow's type argument as the response type that Retrofit's converters
 * parse into. adapt then wraps each Call in a cold flow.
 */
package app.net.adapter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.awaitResponse
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets NewsApi methods return Flow<T>: each collection sends the call once and emits the parsed
 * body. A non-2xx reply throws retrofit2.HttpException into the flow.
 */
class CoroutineCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null lets Retrofit try the next registered factory for non-Flow return types.
        if (getRawType(returnType) != Flow::class.java) {
            return null
        }
        // A raw Flow has no type argument to read the body type from.
        check(returnType is ParameterizedType) { "Flow return type must be parameterized as Flow<Foo>" }
        return FlowCallAdapter<Any>(getParameterUpperBound(0, returnType))
    }

    private class FlowCallAdapter<T : Any>(private val responseType: Type) : CallAdapter<T, Flow<T>> {
        override fun responseType(): Type = responseType

        override fun adapt(call: Call<T>): Flow<T> = flow {
            // Each collection clones the call, because a Retrofit Call can run only once, so
            // collecting a flow twice sends two requests.
            val response = call.clone().awaitResponse()
            if (!response.isSuccessful) {
                throw HttpException(response)
            }
            @Suppress("UNCHECKED_CAST")
            emit(response.body() as T)
        }
    }
}
