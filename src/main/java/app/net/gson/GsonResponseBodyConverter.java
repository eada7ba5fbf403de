package app.net.gson;

import retrofit2.Converter;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

import okhttp3.ResponseBody;

/** Convert response body to Gson Object
 *
 */
public final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
  public final Gson gson;
  public final TypeAdapter<T> adapter;

  public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override public final T convert(ResponseBody value) throws IOException {
    ResponseBody responseBody = value;
    Gson converterGson = gson;
    // charStream() builds the reader once and caches it on the body. Its charset comes from the
    // media type, falling back to UTF-8 when there is no type or no charset.
    JsonReader jsonReader = converterGson.newJsonReader(responseBody.charStream());
    try {
      T result = adapter.read(jsonReader);
      // Content left after the first value is rejected rather than silently ignored.
      if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
        throw new JsonIOException("JSON document was not fully consumed.");
      }
      return result;
    } finally {
      responseBody.close();
    }
  }
}
