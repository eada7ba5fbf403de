/*
 * Holds an initially empty atomic reference and a lookup map, both exposed only as Object.
 */
package app.ads;

import maps.LookupMap;

import java.util.concurrent.atomic.AtomicReference;

public final class SharedState {
    public final Object pendingRef = new AtomicReference();
    public final Object cache = new LookupMap();
}
