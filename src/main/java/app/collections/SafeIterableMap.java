/*
 * Holds key/value entries in a doubly linked list in insertion order, and looks keys up by walking
 * from head. Iterators from iterator() and newListenerIterator() are registered in a weak map.
 * removeNode tells every registered iterator about the node before unlinking it, so an iteration
 * can continue across removals made while it runs. Entries are never changed in place: setValue
 * throws, so a value is replaced only by removing and re-adding its key.
 */
package app.collections;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class SafeIterableMap<K, V> implements Iterable<Map.Entry<K, V>> {

    /**
     * First added node, or null when empty; tail is the last, and both are null together.
     */
    public Node<K, V> head;
    public Node<K, V> tail;
    /**
     * Registered iterators are held as weak keys, so an iterator no longer referenced elsewhere
     * can be collected without being unregistered.
     */
    public WeakHashMap<ListenerHolder<K, V>, Boolean> iteratorHolders = new WeakHashMap<>();
    /**
     * Raised by addNode and lowered by removeNode only when the key was found.
     */
    public int size = 0;

    /**
     * A key/value pair that is also a list link; its equals and hashCode use both key and value.
     */
    public static final class Node<K, V> implements Map.Entry<K, V> {
        public final K key;

        public final V value;

        public Node<K, V> next;
        public Node<K, V> prev;

        public Node(K key, V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public K getKey() {
            return key;
        }

        @Override
        public V getValue() {
            return value;
        }

        @Override
        public final V setValue(V value) {
            throw new UnsupportedOperationException(
                    "An entry modification is not supported");
        }

        @Override
        public final String toString() {
            return key + "=" + value;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Node)) {
                return false;
            }
            Node e = (Node) obj;
            // The other object must be a Node, not just any Map.Entry, and both key and value must
            // match by equals.
            return key.equals(e.key) && value.equals(e.value);
        }

        @Override
        public final int hashCode() {
            return key.hashCode() ^ value.hashCode();
        }
    }

    /**
     * Walks from start to end inclusive in the direction given by forward, and repairs its
     * position when a node is removed. backward steps the opposite way so that end can be pulled
     * back.
     */
    public static abstract class ListIterator<K, V> implements Iterator, ListenerHolder<K, V> {

        public Node<K, V> nextNode;
        public Node<K, V> end;

        public ListIterator(Node<K, V> start, Node<K, V> end) {
            this.end = end;
            this.nextNode = start;
        }

        @Override
        public final void onRemoved(Node<K, V> node) {
            // The removed node is the only one left to visit, so the walk ends.
            if (end == node && node == nextNode) {
                nextNode = null;
                end = null;
            }
            // When end is removed it moves one step back toward the start; this happens before
            // nextNode is recomputed, so the new end is the one used.
            if (end == node) {
                end = backward(end);
            }
            // When the upcoming node is removed, skip to the node after it; its links are still
            // intact because notification comes before unlinking. For example, with A,B,C,
            // nextNode B and end C, removing B makes nextNode C.
            if (nextNode == node) {
                nextNode = nextNode();
            }
        }

        @Override
        public final boolean hasNext() {
            return nextNode != null;
        }

        @Override
        public final Object next() {
            Node<K, V> node = nextNode;
            nextNode = nextNode();
            return node;
        }

        /**
         * Returns null once end has been reached, even if nodes were appended after it; also
         * returns null once end has been cleared.
         */
        private Node<K, V> nextNode() {
            final Node<K, V> node = nextNode;
            if (node == end || end == null) {
                return null;
            }
            return forward(node);
        }

        public abstract Node<K, V> backward(Node<K, V> node);

        public abstract Node<K, V> forward(Node<K, V> node);
    }

    /**
     * Walks from tail toward head: forward follows prev, and backward follows next.
     */
    public static final class ReverseIterator<K, V> extends ListIterator<K, V> {

        public ReverseIterator(Node<K, V> start, Node<K, V> head) {
            super(start, head);
        }

        @Override
        public final Node<K, V> backward(Node<K, V> node) {
            return node.next;
        }

        @Override
        public final Node<K, V> forward(Node<K, V> node) {
            return node.prev;
        }
    }

    public static final class ForwardIterator<K, V> extends ListIterator<K, V> {

        public ForwardIterator(Node<K, V> start, Node<K, V> tail) {
            super(start, tail);
        }

        @Override
        public final Node<K, V> backward(Node<K, V> node) {
            return node.prev;
        }

        @Override
        public final Node<K, V> forward(Node<K, V> node) {
            return node.next;
        }
    }

    public interface ListenerHolder<K, V> {
        void onRemoved(Node<K, V> entry);
    }

    /**
     * end is the tail at creation, so nodes added later are not visited; on an empty map head is
     * null and hasNext is false at once.
     */
    @Override
    public final Iterator<Map.Entry<K, V>> iterator() {
        ForwardIterator<K, V> iterator = new ForwardIterator<>(head, tail);
        iteratorHolders.put(iterator, false);
        return iterator;
    }

    /**
     * Unlike ForwardIterator it has no fixed end: hasNext reads current.next live, so nodes
     * appended during iteration are visited too.
     */
    public final class ForwardIterator2 implements Iterator, ListenerHolder<K, V> {

        public boolean atStart = true;
        public Node<K, V> current;

        @Override
        public final void onRemoved(Node<K, V> node) {
            // Steps back to the predecessor so that next() resumes at the removed node's
            // successor, which is linked to it once unlinking finishes. If the first node was
            // removed, current is null and the walk restarts from head. For example, A,B,C at B:
            // removing B sets current to A, and next() returns C.
            if (node == current) {
                current = current.prev;
                atStart = current == null;
            }
        }

        @Override
        public final boolean hasNext() {
            if (atStart) {
                return head != null;
            }
            return current != null && current.next != null;
        }

        @Override
        public final Object next() {
            if (atStart) {
                atStart = false;
                current = head;
            } else {
                current = current != null ? current.next : null;
            }
            return current;
        }
    }

    public final ForwardIterator2 newListenerIterator() {
        ForwardIterator2 iterator = new ForwardIterator2();
        iteratorHolders.put(iterator, false);
        return iterator;
    }

    /**
     * Returns the existing value and leaves it untouched; otherwise appends at the tail and
     * returns null.
     */
    public V putIfAbsent(K key, V v) {
        Node<K, V> v2 = findNode(key);
        if (v2 != null) {
            return v2.value;
        } else {
            addNode(key, v);
            return null;
        }
    }

    /**
     * Appends without checking for an existing key, so callers such as putIfAbsent must check
     * first.
     */
    public final Node<K, V> addNode(K key, V v) {
        Node<K, V> node = new Node(key, v);
        size++;
        if (tail == null) {
            head = node;
            tail = node;
        } else {
            tail.next = node;
            node.prev = tail;
            tail = node;
        }
        return node;
    }

    /**
     * Linear walk from head comparing keys with equals, returning null when the key is absent;
     * putIfAbsent and removeNode both go through this overridable lookup.
     */
    public Node<K, V> findNode(K key) {
        Node<K, V> start = head;
        while (start != null && !start.key.equals(key)) {
            start = start.next;
        }
        return start;
    }

    /**
     * Returns the removed value, or null without changing anything when the key is absent.
     */
    public V removeNode(K key) {
        Node<K, V> node = findNode(key);
        if (node == null) return null;
        size--;
        // Iterators are notified before unlinking so their onRemoved can still follow the node's
        // prev and next.
        if (!iteratorHolders.isEmpty()) {
            for (ListenerHolder<K, V> holder : iteratorHolders.keySet()) {
                holder.onRemoved(node);
            }
        }
        if (node.prev != null) {
            node.prev.next = node.next;
        } else {
            head = node.next;
        }
        if (node.next != null) {
            node.next.prev = node.prev;
        } else {
            tail = node.prev;
        }
        // The detached node no longer points into the list.
        node.next = null;
        node.prev = null;

        return node.value;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        Iterator<Map.Entry<K, V>> iterator = iterator();
        while (iterator.hasNext()) {
            builder.append(iterator.next().toString());
            if (iterator.hasNext()) {
                builder.append(", ");
            }
        }
        builder.append("]");
        return builder.toString();
    }

    @Override
    public final int hashCode() {
        // Sum of entry hashes; it does not depend on order, and maps that are equal hold equal
        // entries, so they hash alike.
        int h = 0;
        Iterator<Map.Entry<K, V>> i = iterator();
        while (i.hasNext()) {
            h += i.next().hashCode();
        }
        return h;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SafeIterableMap)) {
            return false;
        }
        SafeIterableMap<K, V> m = (SafeIterableMap<K, V>) obj;
        // Sizes are checked first, then entries are compared pairwise in order, so the same
        // entries in a different order are not equal.
        if (size != m.size) return false;
        Iterator<Map.Entry<K, V>> i = iterator();
        Iterator<Map.Entry<K, V>> i2 = m.iterator();
        while (i.hasNext() && i2.hasNext()) {
            Map.Entry<K, V> e = i.next();
            Map.Entry<K, V> e2 = i2.next();
            if (!(e == null ? e2 == null : e.equals(e2))) return false;
        }
        return !(i.hasNext() || i2.hasNext());
    }

}
