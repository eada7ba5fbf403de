package app.net.gson;

import bl.f_2;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import jk.b0_2;
import jk.w_2;

import kotlin.jvm.internal.Intrinsics;

import xk.g_2;
import xk.j;

/** Convert objects to Request Body
 * 
 */
public final class GsonRequestBodyConverter<T> implements f_2 {
  public static final w_2 MEDIA_TYPE = w_2.f_3.a("application/json; charset=UTF-8");
  public static final Charset UTF_8 = Charset.forName("UTF-8");

  public final Gson gson;
  public final TypeAdapter<T> adapter;

  public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override public final Object a(Object t) throws IOException {
    xk.f_2 buffer = new xk.f_2();
    // Output goes to an in-memory buffer through a UTF-8 writer, matching the charset declared in
    // MEDIA_TYPE.
    OutputStreamWriter writer = new OutputStreamWriter(new g_2(buffer), UTF_8);
    JsonWriter jsonWriter = gson.newJsonWriter(writer);
    adapter.write(jsonWriter, (T) t);
    // Closing flushes the writer; taking the buffer's bytes before this would miss content still
    // held in the writer.
    jsonWriter.close();
    w_2 mediaType = MEDIA_TYPE;
    j byteString = buffer.C();
    Intrinsics.checkNotNullParameter(byteString, "content");
    return new b0_2(byteString, mediaType);
  }
}
