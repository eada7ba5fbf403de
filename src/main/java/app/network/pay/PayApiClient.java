/*
 * Lazily builds one shared Retrofit instance and PayApi proxy, then caches both in public static
 * fields that later calls reuse. The client is an OkHttp client with fixed timeouts, connection
 * retry and a SignInterceptor, and it points at SdkConfig.instance.apiHost with a Gson converter.
 */
package app.network.pay;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

import app.sdk.net.SdkConfig;
import app.sdk.net.SignInterceptor;

public final class PayApiClient {

    public static Retrofit retrofit;
    public static PayApi apiService;

    public static PayApi getApiService() {
        if (apiService == null) {

            // retrofit is checked on its own, so if it was already set through the public field,
            // only the PayApi proxy is created from it.
            if (retrofit == null) {
                OkHttpClient.Builder builder = new OkHttpClient.Builder();

                builder.retryOnConnectionFailure(true);
                long timeout = 10L;
                TimeUnit unit = TimeUnit.SECONDS;
                builder.connectTimeout(timeout, unit);
                builder.readTimeout(30L, unit);
                builder.writeTimeout(30L, unit);

                builder.addInterceptor(new SignInterceptor());

                OkHttpClient client = builder.build();

                Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                retrofitBuilder.client(client);
                // apiHost is read only on the first build; while retrofit stays cached, later
                // changes to it have no effect.
                retrofitBuilder.baseUrl(SdkConfig.instance.apiHost);

                retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
                retrofit = retrofitBuilder.build();
            }

            apiService = retrofit.create(PayApi.class);
        }

        return apiService;
    }
}
