/*
 * Builds one shared default ConfigGroup, typed on Object throughout and wrapping a single entry,
 * and gives each instance an empty map from ConfigKey to ConfigGroup plus an atomic current key.
 */
package app.ads;

import keys.ConfigKey;

import app.settings.ResultKt;

import config.ConfigEntry;
import config.ConfigGroup;

import maps.LookupMap;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class ConfigRegistry {
    public static final ConfigGroup<?, ?, ?> DEFAULT_CONFIG;
    public final LookupMap<ConfigKey, ConfigGroup<?, ?, ?>> listenerMap = new LookupMap();
    /**
     * Starts as null, and nothing in this class sets it.
     */
    public final AtomicReference<ConfigKey> currentKey = new AtomicReference();

    static {
        Class config = Object.class;
        Class source = Object.class;
        Class target = Object.class;
        ResultKt converter = new ResultKt();
        // Every class slot is Object.class, the list is empty and the last argument is null, so no
        // narrower type is fixed.
        ConfigEntry entry = new ConfigEntry(config, source, target, Collections.emptyList(), converter, null);
        Class config1 = Object.class;
        Class source1 = Object.class;
        Class target1 = Object.class;
        DEFAULT_CONFIG = new ConfigGroup(config1, source1, target1, Collections.singletonList(entry), null);
    }
}
