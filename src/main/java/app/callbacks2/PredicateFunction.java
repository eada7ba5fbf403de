/*
 * Five tagged shared instances of one multi-role object. apply returns a database's version, parse
 * delegates to JsonSupport, fromBundle restores PlaybackParameters, and evaluate decides which ID3
 * frames to decode. Only evaluate reads the tag.
 */
package app.callbacks2;

import android.os.Bundle;
import android.util.JsonReader;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;

import database.Database;
import json.JsonSupport;
import transform.Transformer;

public final class PredicateFunction implements Transformer, Bundleable.Creator, Id3Decoder.FramePredicate, JsonSupport.JsonListener {
    public static final PredicateFunction INSTANCE_0 = new PredicateFunction(0);
    public static final PredicateFunction INSTANCE_1 = new PredicateFunction(1);
    public static final PredicateFunction INSTANCE_2 = new PredicateFunction(2);
    public static final PredicateFunction INSTANCE_3 = new PredicateFunction(3);
    public static final PredicateFunction INSTANCE_4 = new PredicateFunction(4);
    public final int kind;

    public PredicateFunction(int i2) {
        this.kind = i2;
    }

    @Override // transform.Transformer
    public final Object apply(Object obj) {
        // The int version is boxed to an Integer in the returned Object.
        return ((Database) obj).getVersion();
    }

    @Override // json.JsonSupport.JsonListener
    public final Object parse(JsonReader jsonReader) {
        return JsonSupport.parseObject(jsonReader);
    }

    @Override // com.google.android.exoplayer2.metadata.id3.Id3Decoder.FramePredicate
    public final boolean evaluate(int i2, int i3, int i4, int i5, int i6) {
        // Tag 3 passes the five frame values unchanged to Mp3Extractor.b. Every other tag uses
        // ExoPlayer's NO_FRAMES_PREDICATE, which rejects all frames, so ID3 decoding through those
        // instances decodes no frames.
        switch (this.kind) {
            case 3:
                return Mp3Extractor.b(i2, i3, i4, i5, i6);
            default:
                return Id3Decoder.NO_FRAMES_PREDICATE.evaluate(i2, i3, i4, i5, i6);
        }
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public final Bundleable fromBundle(Bundle bundle) {
        return PlaybackParameters.CREATOR.fromBundle(bundle);
    }
}
