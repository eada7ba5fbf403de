/*
 * Keeps Glide ResourceEncoder entries in a list and returns the first one whose registered type
 * matches a requested class.
 */
package app.ads;

import com.bumptech.glide.load.ResourceEncoder;

import java.util.ArrayList;

public final class EncoderRegistry {
    public final ArrayList entries = new ArrayList();

    public static final class Entry<T> {
        public final ResourceEncoder<T> encoder;
        public final Class<T> type;

        public Entry(Class<T> type, ResourceEncoder<T> encoder) {
            this.type = type;
            this.encoder = encoder;
        }
    }

    /**
     * Scans in insertion order and returns the first encoder whose type is the requested class or
     * a supertype of it, so an earlier Object entry shadows later String ones; returns null when
     * nothing matches.
     */
    public final synchronized <Z> ResourceEncoder<Z> findEncoder(Class<Z> clazz) {
        int i;
        i = 0;
        int limit = this.entries.size();
        while (i < limit) {
            EncoderRegistry.Entry e = (EncoderRegistry.Entry)this.entries.get(i);
            if (e.type.isAssignableFrom(clazz)) {
                return e.encoder;
            }
            i++;
        }

        return null;
    }
}
