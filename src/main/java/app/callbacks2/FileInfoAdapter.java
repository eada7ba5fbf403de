/*
 * Six tagged shared instances of one object with several callback roles. parse reads a JSON object
 * into a FileInfo through its builder. With tag 0, apply reports whether a database is read-only;
 * with any other tag it turns a failed lock attempt into a SynchronizationException. The ExoPlayer
 * roles delegate to the MP3 extractor factory and to PlaybackException's creator.
 */
package app.callbacks2;

import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;

import java.io.IOException;
import java.util.Objects;

import database.Database;
import encoding.Encoder;
import json.JsonSupport;
import logging.Logger;
import report.FileInfo;
import report.TextEncoding;
import storage.DatabaseMaintenance;
import transform.Transformer;

public final class FileInfoAdapter implements Transformer, DatabaseMaintenance.Initializer, Bundleable.Creator, ExtractorsFactory, JsonSupport.JsonListener {
    public static final FileInfoAdapter INSTANCE_0 = new FileInfoAdapter(0);
    public static final FileInfoAdapter INSTANCE_1 = new FileInfoAdapter(1);
    public static final FileInfoAdapter INSTANCE_2 = new FileInfoAdapter(2);
    public static final FileInfoAdapter INSTANCE_3 = new FileInfoAdapter(3);
    public static final FileInfoAdapter INSTANCE_4 = new FileInfoAdapter(4);
    public static final FileInfoAdapter INSTANCE_5 = new FileInfoAdapter(5);
    public final int kind;

    @Override // json.JsonSupport.JsonListener
    public final Object parse(JsonReader jsonReader) throws IOException {
        Encoder gson = JsonSupport.ENCODER;
        FileInfo.Builder builder = new FileInfo.Builder();
        // The reader must be positioned at the start of an object, and parse leaves it just past
        // the matching end, so it can run inside a larger array or object parse.
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            // Unknown keys are skipped with skipValue, so extra fields do not break parsing; a
            // repeated key overwrites the earlier value.
            switch (nextName) {
                case "name": {
                    String text = jsonReader.nextString();
                    Objects.requireNonNull(text, "Null name");
                    builder.name = text;
                    continue;
                }
                case "size":
                    builder.size = jsonReader.nextLong();
                    continue;
                case "uuid": {
                    // Flag 2 is Base64.NO_WRAP. The decoded bytes become text through
                    // TextEncoding.CHARSET, so the uuid is stored as a string, not as raw bytes.
                    byte[] bytes = Base64.decode(jsonReader.nextString(), 2);
                    builder.uuid = new String(bytes, TextEncoding.CHARSET);
                    continue;
                }
                case "baseAddress":
                    builder.baseAddress = jsonReader.nextLong();
                    continue;
                default:
                    jsonReader.skipValue();
                    continue;
            }
        }
        jsonReader.endObject();
        // Keys missing from the JSON are never set on the builder before build runs; for example,
        // {"name":"a"} gives only the name.
        return builder.build();
    }

    public FileInfoAdapter(int i2) {
        this.kind = i2;
    }

    @Override // transform.Transformer
    public final Object apply(Object obj) {
        // Tag 0 returns the boxed result of isReadOnly. Every other tag treats the input as the
        // cause of a failed lock attempt and always throws, never returning.
        switch (this.kind) {
            case 0:
                return ((Database) obj).isReadOnly();
            default:
                Throwable cause = (Throwable) obj;
                Logger logger = DatabaseMaintenance.LOGGER;
                // Passing the cause keeps the original throwable and its stack trace attached to
                // the new exception.
                throw new SynchronizationException("Timed out while trying to acquire the lock.", cause);
        }
    }

    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        // Returns whatever Mp3Extractor's factory builds.
        return Mp3Extractor.FACTORY.createExtractors();
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public final Bundleable fromBundle(Bundle bundle) {
        // PlaybackException's creator rebuilds the error from the bundle.
        return PlaybackException.CREATOR.fromBundle(bundle);
    }
}
