package app.network.pay;

import bl.y_2;

import java.util.concurrent.TimeUnit;

import app.sdk.net.SdkConfig;
import app.sdk.net.SignInterceptor;

/**
 * Both the client and the PayApi are built on the first call and cached; later calls return the
 * same instance.
 */
public final class PayApiClient {

    public static y_2 retrofit;
    public static PayApi apiService;

    public static PayApi getApiService() {
        if (apiService == null) {

            if (retrofit == null) {
                jk.y_2.a_2 builder = new jk.y_2.a_2();

                builder.f = true;
                long timeout = 10L;
                TimeUnit unit = TimeUnit.SECONDS;
                builder.b(timeout);
                builder.d(30L);
                builder.c(30L);

                // Every pay request passes through SignInterceptor.
                builder.a(new SignInterceptor());

                jk.y_2 client = new jk.y_2(builder);

                y_2.b_2 retrofitBuilder = new y_2.b_2();
                retrofitBuilder.b = client;
                // apiHost is read only once, when the client is first built; later changes to it
                // are not picked up.
                retrofitBuilder.a(SdkConfig.instance.apiHost);

                retrofitBuilder.d.add(dl.a_2.c());
                retrofit = retrofitBuilder.b();
            }

            apiService = retrofit.b(PayApi.class);
        }

        return apiService;
    }
}
