/*
 * Groups several unrelated one-method adapters into one stateless class, exposed as six shared
 * instances, so one object can serve as a JSON reader, extractor factory, transformer, consumer or
 * bundle creator, depending on which interface the caller uses. Only read does real work: it
 * builds a thread entry from a JSON object, while the other methods forward to a library factory
 * or make a single call on their argument.
 */
package app.callbacks2;

import android.os.Bundle;
import android.util.JsonReader;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.PercentageRating;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor;
import com.google.android.exoplayer2.util.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import encoding.DataEncoder;
import report.ReadOnlyList;
import report.ThreadEntry;
import reportjson.JsonSupport;
import sqlite.Database;
import transform.Transformer;

public final class SharedInstances implements Transformer, Bundleable.Creator, Consumer, ExtractorsFactory, JsonSupport.JsonListener {
    public static final SharedInstances instanceC = new SharedInstances();
    public static final SharedInstances instanceD = new SharedInstances();
    public static final SharedInstances instanceE = new SharedInstances();
    public static final SharedInstances instanceF = new SharedInstances();
    public static final SharedInstances instanceG = new SharedInstances();
    public static final SharedInstances instanceH = new SharedInstances();

    /**
     * Expects the reader to be at the start of an object, and leaves it just past the matching
     * end.
     */
    @Override // reportjson.JsonSupport.JsonListener
    public final Object read(JsonReader jsonReader) throws IOException {
        DataEncoder encoder = JsonSupport.encoder;
        ThreadEntry.Builder builder = new ThreadEntry.Builder();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            Objects.requireNonNull(nextName);
            // 65535 marks a key that matches none of the three known names, so it falls through to
            // skipValue below.
            char c = 65535;
            switch (nextName) {
                case "name":
                    c = 0;
                    break;
                case "frames":
                    c = 1;
                    break;
                case "importance":
                    c = 2;
                    break;
            }
            if (c == 0) {
                String nextString = jsonReader.nextString();
                Objects.requireNonNull(nextString, "Null name");
                builder.name = nextString;
            } else if (c == 1) {
                ArrayList arrayList = new ArrayList();
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    arrayList.add(JsonSupport.readFrame(jsonReader));
                }
                jsonReader.endArray();
                // Frames are read in order, one per array element, and wrapped as a read-only
                // list.
                builder.frames = new ReadOnlyList<>(arrayList);
            } else if (c != 2) {
                jsonReader.skipValue();
            } else {
                builder.importance = jsonReader.nextInt();
            }
        }
        jsonReader.endObject();
        return builder.build();
    }

    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        return MatroskaExtractor.FACTORY.createExtractors();
    }

    @Override // transform.Transformer
    public final Object apply(Object obj) {
        // Casts its argument, so anything but a Database throws ClassCastException.
        return ((Database) obj).getState();
    }

    @Override // com.google.android.exoplayer2.util.Consumer
    public final void accept(Object obj) {
        ((DrmSessionEventListener.EventDispatcher) obj).drmKeysLoaded();
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public final Bundleable fromBundle(Bundle bundle) {
        return PercentageRating.CREATOR.fromBundle(bundle);
    }
}
