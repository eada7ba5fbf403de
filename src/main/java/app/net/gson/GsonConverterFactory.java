package app.net.gson;

import bl.f_2;
import bl.y_2;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import jk.e0_2;

/**
 * A converter factory which uses Gson for JSON.
 */
public final class GsonConverterFactory extends f_2.a_2 {

    public final Gson gson;

    public GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    /**
     * Create an instance using a default {@link Gson} instance for conversion.
     */
    public static GsonConverterFactory create() {
        // A plain Gson with no custom adapters or naming policy.
        Gson gson = new Gson();
        return new GsonConverterFactory(gson);
    }

    /**
     * Builds the response-body converter; the request-body converter comes from a. Both share this
     * Gson, which caches adapters by type.
     */
    @Override
    public final f_2<e0_2, ?> b(Type type, Annotation[] annotations, y_2 retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }

    @Override
    public final f_2 a(Type type) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }
}
