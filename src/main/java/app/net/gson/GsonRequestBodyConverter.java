/*
 * Serializes a value into a JSON request body: the adapter writes through a Gson JsonWriter, over
 * a UTF-8 writer, into an in-memory okio Buffer. The buffered bytes then become an OkHttp
 * RequestBody typed as JSON.
 */
package app.net.gson;

import retrofit2.Converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import kotlin.jvm.internal.Intrinsics;

import okio.Buffer;
import okio.ByteString;

/** Convert objects to Request Body
 * 
 */
public final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
  /**
   * The media type and the writer's charset both say UTF-8, so the charset the body declares
   * matches the bytes actually written.
   */
  public static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
  public static final Charset UTF_8 = Charset.forName("UTF-8");

  public final Gson gson;
  public final TypeAdapter<T> adapter;

  public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override public final RequestBody convert(T t) throws IOException {
    Buffer buffer = new Buffer();
    OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
    JsonWriter jsonWriter = gson.newJsonWriter(writer);
    adapter.write(jsonWriter, t);
    // Closing the JsonWriter flushes the OutputStreamWriter into the buffer, so the buffer must
    // not be read before this or buffered characters could be missing.
    jsonWriter.close();
    MediaType mediaType = MEDIA_TYPE;
    ByteString byteString = buffer.readByteString();
    Intrinsics.checkNotNullParameter(byteString, "content");
    return RequestBody.create(byteString, mediaType);
  }
}
