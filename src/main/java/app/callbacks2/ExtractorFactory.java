/*
 * Serves two callback roles from one class: as a transformer it reads the schema version of a
 * SQLite database, and as an ExoPlayer extractors factory it delegates to the Ogg extractor
 * factory.
 */
package app.callbacks2;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ogg.OggExtractor;

import android.database.sqlite.SQLiteDatabase;
import app.transform.Transformer;

/**
 * Instances hold no state besides variant. The shared constants
 * can be reused freely.
 */
public final class ExtractorFactory implements Transformer, ExtractorsFactory {

    /**
     * Set once by the constructor; the shared constants below cover the values zero through five.
     */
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
        // The input must be a SQLiteDatabase or the cast throws ClassCastException; the int
        // version comes back boxed as an Integer.
        return ((SQLiteDatabase) o).getVersion();
    }

    @Override
    public Extractor[] createExtractors() {
        return OggExtractor.FACTORY.createExtractors();
    }
}
