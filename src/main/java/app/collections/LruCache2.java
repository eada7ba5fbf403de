/*
 * Keeps the inherited insertion-ordered linked list but also indexes each node by key in a
 * HashMap. findNode, contains and the lookup inside removeNode are therefore hash lookups rather
 * than walks from head.
 */
package app.collections;

import java.util.HashMap;

public final class LruCache2<K, V> extends SafeIterableMap<K, V> {

    public HashMap<K, Node<K, V>> map = new HashMap<>();

    @Override
    public final V putIfAbsent(K key, V v) {
        Node<K, V> v2 = findNode(key);
        if (v2 != null) {
            return v2.value;
        } else {
            // The node from addNode goes into the index, so list and map hold the same keys.
            map.put(key, addNode(key, v));
            return null;
        }
    }

    @Override
    public final V removeNode(K key) {
        // The inherited removeNode calls the overridden findNode, which finds the node through the
        // map; the key is dropped from the map only afterwards.
        V v = super.removeNode(key);
        map.remove(key);
        return v;
    }

    @Override
    public final Node<K, V> findNode(K key) {
        return map.get(key);
    }

    public final boolean contains(K key) {
        return map.containsKey(key);
    }
}
