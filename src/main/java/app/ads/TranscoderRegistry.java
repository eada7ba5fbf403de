/*
 * Groups Glide ResourceDecoder entries into per-key lists, remembering keys in the order first
 * seen, and answers which result classes can be produced from a given data class within a wanted
 * result type.
 */
package app.ads;

import com.bumptech.glide.load.ResourceDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class TranscoderRegistry {
    public final ArrayList keys = new ArrayList();
    public final HashMap handlersByKey = new HashMap();

    /**
     * Records the key once, in order, and creates its list on first use; the returned list is the
     * stored one, so entries added to it are what later lookups see.
     */
    public final synchronized List<Entry<?, ?>> getOrCreateHandlers(String key) {
        List<Entry<?, ?>> list;
        if (!this.keys.contains(key)) {
            this.keys.add(key);
        }
        list = (List<Entry<?, ?>>) this.handlersByKey.get(key);
        if (list == null) {
            list = new ArrayList<Entry<?, ?>>();
            this.handlersByKey.put(key, list);
        }
        return list;
    }

    /**
     * Walks keys in registration order and adds each entry's result class once, when the entry
     * accepts the data class and its result fits resultClass. For example, an entry from Object to
     * String matches a query of Integer and CharSequence and yields String.
     */
    public final synchronized <T, R> List<Class<R>> findRegisteredTypes(Class<T> dataClass, Class<R> resultClass) {
        ArrayList<Class<R>> result = new ArrayList();
        Iterator iter = this.keys.iterator();
        while (iter.hasNext()) {
            List<Entry<?, ?>> handlers = (List<Entry<?, ?>>) this.handlersByKey.get(iter.next());
            if (handlers == null) {
                continue;
            }
            Iterator iter2 = handlers.iterator();
            while (iter2.hasNext()) {
                Entry entry = (Entry) iter2.next();
                if (entry.dataClass.isAssignableFrom(dataClass) && resultClass.isAssignableFrom(entry.resultClass) && !result.contains(entry.resultClass)) {
                    result.add(entry.resultClass);
                }
            }
        }
        return result;
    }

    public static final class Entry<T, R> {
        public final Class<T> dataClass;
        public final Class<R> resultClass;
        public final ResourceDecoder<T, R> transcoder;

        public Entry(Class<T> dataClass, Class<R> resultClass, ResourceDecoder<T, R> transcoder) {
            this.dataClass = dataClass;
            this.resultClass = resultClass;
            this.transcoder = transcoder;
        }
    }
}
