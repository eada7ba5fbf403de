package app.callbacks2;

import android.os.Bundle;

import com.applovin.exoplayer2.ak_2;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.ThumbRating;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.Ac3Extractor;

import database.Row;
import transform.Transformer;

/**
 * Six shared singletons. Only fromBundle_2 reads kind.
 */
public final class ComponentFactory implements Transformer, com.applovin.exoplayer2.g_2.a_2, com.applovin.exoplayer2.e.l_2, Bundleable.Creator, ExtractorsFactory {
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
        // Every kind returns the row's value.
        return ((Row) obj).readValue();
    }

    @Override // com.applovin.exoplayer2.e.l_2
    public final com.applovin.exoplayer2.e.h_2[] createExtractors_2() {
        return com.applovin.exoplayer2.e.f.d_2.e();
    }

    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        // Every kind returns the same AC-3 extractors; kind plays no part.
        return Ac3Extractor.a();
    }

    @Override // com.applovin.exoplayer2.g_2.a_2
    public final com.applovin.exoplayer2.g_2 fromBundle_2(Bundle bundle) {
        // Kind 1 builds an ak_2 from the bundle. All other kinds use x_2.c.
        switch (this.kind) {
            case 1:
                return new ak_2(bundle);
            default:
                return com.applovin.exoplayer2.x_2.c(bundle);
        }
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public final Bundleable fromBundle(Bundle bundle) {
        return ThumbRating.b(bundle);
    }
}
