/*
 * Three loosely typed slots filled differently by three constructors. The no-argument one, used by
 * getInstance, puts two false AtomicBooleans in client and settings and leaves source null. The
 * three-argument one stores its arguments as client, source and settings in that order. The
 * provider one takes a context provider plus fixed name and version providers. get() therefore
 * works only after the provider constructor, and getAdapter only when source holds an
 * AdInitConfig.
 */
package app.ad.config;

import android.content.Context;


import java.util.concurrent.atomic.AtomicBoolean;

import app.store.SchemaStore;
import app.store.StoreNameProvider;
import app.store.StoreVersionProvider;


import app.inject.InstanceProvider;

import app.ad.init.AdInitConfig;

import app.ad.loader.AdLoaderContract;

// One holder shared by several unrelated callbacks and factories; what each field holds depends on the constructor used.
public final class AdSdkBridge implements InstanceProvider {

    public static AdSdkBridge INSTANCE;

    public final Object client, settings;

    public Object source;

    public AdSdkBridge(Object obj, Object obj2, Object obj3) {
        this.client = obj;
        this.source = obj2;
        this.settings = obj3;
    }

    public static AdSdkBridge getInstance() {
        if (INSTANCE == null) {
            synchronized (AdSdkBridge.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AdSdkBridge();
                }
            }
        }
        return INSTANCE;
    }

    public AdSdkBridge() {
        this.settings = new AtomicBoolean(false);
        this.client = new AtomicBoolean(false);
    }

    /**
     * Casts source to AdInitConfig and looks up the loader stored under i10 in its loaders.
     */
    public final AdLoaderContract getAdapter(int i10) {
        return ((AdInitConfig) this.source).loaders.get(i10);
    }

    @Override
    public final Object get() {
        // Builds a new SchemaStore on every call. It queries source for the Context, settings for
        // the name and client for the Integer version, in that order.
        return new SchemaStore((Context) ((InstanceProvider) this.source).get(), (String) ((InstanceProvider) this.settings).get(), ((Integer) ((InstanceProvider) this.client).get()).intValue());
    }

    public AdSdkBridge(InstanceProvider provider) {
        StoreNameProvider nameProvider = StoreNameProvider.Holder.INSTANCE;
        StoreVersionProvider versionProvider = StoreVersionProvider.Holder.INSTANCE;
        this.source = provider;
        this.settings = nameProvider;
        this.client = versionProvider;
    }
}
