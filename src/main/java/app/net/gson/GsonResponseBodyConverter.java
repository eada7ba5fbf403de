package app.net.gson;

import bl.f_2;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.nio.charset.Charset;

import jk.e0_2;
import jk.w_2;

import xk.i_2;

/** Convert response body to Gson Object
 *
 */
public final class GsonResponseBodyConverter<T> implements f_2 {
  public final Gson gson;
  public final TypeAdapter<T> adapter;

  public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override public final Object a(Object value) throws IOException {
    e0_2 responseBody = (e0_2) value;
    Gson converterGson = gson;
    e0_2.a_2 source = responseBody.c;
    // The reader is built once and cached on the body. Its charset comes from the media type,
    // falling back to ak.a_2.b when there is no type or no charset.
    if (source == null) {
      i_2 bufferedSource = responseBody.c();
      w_2 mediaType = responseBody.b();
      Charset charset;
      if (mediaType == null || (charset = mediaType.a(ak.a_2.b)) == null) {
        charset = ak.a_2.b;
      }
      source = new e0_2.a_2(bufferedSource, charset);
      responseBody.c = source;
    }

    JsonReader jsonReader = converterGson.newJsonReader(source);
    try {
      T result = adapter.read(jsonReader);
      // Content left after the first value is rejected rather than silently ignored.
      if (jsonReader.X() != 10) {
        throw new JsonIOException("JSON document was not fully consumed.");
      }
      return result;
    } finally {
      responseBody.close();
    }
  }
}
