/*
 * Six shared instances, tagged 0 to 5, of one object that serves three roles: reading a row's
 * value, creating ExoPlayer's AC3 extractors, and restoring a ThumbRating from a Bundle. No method
 * reads the tag, so every instance behaves the same.
 */
package app.callbacks2;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.ThumbRating;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.Ac3Extractor;

import database.Row;
import transform.Transformer;

public final class ComponentFactory implements Transformer, Bundleable.Creator, ExtractorsFactory {
    public static final ComponentFactory INSTANCE_0 = new ComponentFactory(0);
    public static final ComponentFactory INSTANCE_1 = new ComponentFactory(1);
    public static final ComponentFactory INSTANCE_2 = new ComponentFactory(2);
    public static final ComponentFactory INSTANCE_3 = new ComponentFactory(3);
    public static final ComponentFactory INSTANCE_4 = new ComponentFactory(4);
    public static final ComponentFactory INSTANCE_5 = new ComponentFactory(5);
    public final int kind;

    public ComponentFactory(int i2) {
        this.kind = i2;
    }

    @Override // transform.Transformer
    public final Object apply(Object obj) {
        // Any input that is not a Row fails the cast with ClassCastException.
        return ((Row) obj).readValue();
    }

    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        // Delegates to Ac3Extractor's factory, so callers get exactly the extractors that factory
        // builds.
        return Ac3Extractor.FACTORY.createExtractors();
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public final Bundleable fromBundle(Bundle bundle) {
        // Delegates to ThumbRating's own creator, which reads the rating back from the bundle.
        return ThumbRating.CREATOR.fromBundle(bundle);
    }
}
