package app.callbacks2;

import android.os.Bundle;

import com.applovin.exoplayer2.aj_2;
import com.applovin.exoplayer2.ba_2;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ogg.OggExtractor;

import app.storage.Database;
import app.transform.Transformer;

/**
 * Instances hold no state besides variant, which only changes fromBundle_2. The shared constants
 * can be reused freely.
 */
public final class ExtractorFactory implements Transformer, com.applovin.exoplayer2.g_2.a_2, com.applovin.exoplayer2.e.l_2, ExtractorsFactory {

    public final int variant;
    public static final ExtractorFactory factoryZero = new ExtractorFactory(0);
    public static final ExtractorFactory factoryOne = new ExtractorFactory(1);
    public static final ExtractorFactory factoryTwo = new ExtractorFactory(2);
    public static final ExtractorFactory factoryThree = new ExtractorFactory(3);
    public static final ExtractorFactory factoryFour = new ExtractorFactory(4);
    public static final ExtractorFactory factoryFive = new ExtractorFactory(5);

    public ExtractorFactory(int num) {
        variant = num;
    }

    @Override
    public Object apply(Object o) {
        // Returns the database version for every variant.
        return ((Database) o).getVersion();
    }

    @Override
    public com.applovin.exoplayer2.e.h_2[] createExtractors_2() {
        return com.applovin.exoplayer2.e.e.d_2.i();
    }

    @Override
    public com.applovin.exoplayer2.g_2 fromBundle_2(Bundle bundle) {
        // Only variants 1 and 2 have their own factory; 0, 3, 4, 5 and any other value use the
        // default.
        switch (variant) {
            case 1: return aj_2.c(bundle);
            case 2: return ba_2.c_2.b(bundle);
            default: return com.applovin.exoplayer2.v_2.b(bundle);
        }
    }

    @Override
    public Extractor[] createExtractors() {
        // Supplies only the Ogg extractor set, whatever the variant.
        return OggExtractor.a();
    }
}
