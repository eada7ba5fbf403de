/*
 * Base class for repositories over a NewsApi type. Construction wires one private ApiRepository
 * with the application context, an ApiErrorHandler, the IO dispatcher and a Retrofit-built client,
 * and publishes that client to NewsApiProvider. execute, collect and asFlow then forward unchanged
 * to it, so every request from a subclass uses the same client and error handler.
 */
package app.request

import app.handler.ApiErrorHandler
import app.net.adapter.CoroutineCallAdapterFactory
import app.network.auth.SignatureInterceptor
import app.network.auth.TokenRefreshInterceptor
import app.news.api.NewsApi
import app.news.api.NewsApiProvider
import com.telrenia.android.localnews.NewsApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext

abstract class BaseRepository<Api: NewsApi> : RequestHost<Api> {

    /**
     * Owned by this instance: each subclass object gets its own, configured in init before any
     * request can run.
     */
    private val repository = ApiRepository<Api>()

    init {
        // NewsApplication.INSTANCE must already be set when any subclass is constructed.
        repository.context = NewsApplication.INSTANCE
        repository.errorHandler = ApiErrorHandler()
        repository.dispatcher = Dispatchers.IO
        repository.api = Retrofit.Builder().run {
            // The system property localnews.api.url points runs and tests at another server.
            baseUrl(System.getProperty("localnews.api.url", "https://api.backend.example/"))
            client(OkHttpClient.Builder().run {
                // Connect, read and write each have their own 10-second limit.
                connectTimeout(10, TimeUnit.SECONDS)
                readTimeout(10, TimeUnit.SECONDS)
                writeTimeout(10, TimeUnit.SECONDS)
                // OkHttp runs added interceptors in order, so SignatureInterceptor sees each
                // request before TokenRefreshInterceptor does.
                arrayOf(
                    SignatureInterceptor(),
                    TokenRefreshInterceptor()
                ).forEach { addInterceptor(it) }
                build()
            })
            // Gson converts request and response bodies.
            addConverterFactory(GsonConverterFactory.create())
            addCallAdapterFactory(CoroutineCallAdapterFactory())
            build()
        }.create(NewsApi::class.java) as Api
        // The api is non-null here because it was just assigned. Each subclass construction builds
        // a new client and passes it here again.
        NewsApiProvider.setInstance(repository.api!!)
    }

    override suspend fun <T : Any?> execute(
        options: RequestOptions,
        block: suspend Api.() -> T
    ): ApiResult<T> {
        return repository.execute(options, block)
    }

    override suspend fun <T : Any?> collect(
        source: Flow<ApiResponse<T>>,
        policy: RetryPolicy,
        onError: ((Throwable) -> Unit)?,
        block: (suspend (T) -> Unit)?
    ) {
        repository.collect(source, policy, onError, block)
    }

    override fun <T : Any?> asFlow(
        context: CoroutineContext,
        block: Api.() -> Flow<T>
    ): Flow<T> {
        return repository.createFlow(context, block)
    }
}
