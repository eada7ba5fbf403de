package app.ad.config;

import android.content.Context;

import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.internal.ads.zzbji;
import com.google.android.gms.internal.ads.zzbrh;
import com.google.android.gms.internal.ads.zzbsl;
import com.google.android.gms.internal.ads.zzbsm;
import com.google.android.gms.internal.ads.zzcge;
import com.google.android.gms.internal.ads.zzfhh;
import com.google.android.gms.internal.ads.zzfhu;
import com.google.android.gms.internal.firebase_auth_api.zzabg;
import com.google.android.gms.internal.firebase_auth_api.zzvf;
import com.google.android.gms.internal.firebase_auth_api.zzxa;
import com.google.android.gms.internal.firebase_auth_api.zzyg;
import com.google.android.gms.internal.firebase_auth_api.zzzy;

import java.util.concurrent.atomic.AtomicBoolean;

import app.store.SchemaStore;
import app.store.StoreNameProvider;
import app.store.StoreVersionProvider;

import app.auth.ChainedCallback;
import app.auth.status.StatusMapper;

import app.inject.InstanceProvider;

import app.ad.init.AdInitConfig;

import app.ad.loader.AdLoaderContract;

// One holder shared by several unrelated callbacks and factories; what each field holds depends on the constructor used.
public final class AdSdkBridge implements InstanceProvider, zzcge, zzyg {

    /**
     * Set only through getInstance, which uses the no-argument constructor.
     */
    public static AdSdkBridge INSTANCE;

    public final Object client, settings;

    public Object source;

    /**
     * The roles of the three fields depend on which method later reads them; the casts there fail
     * on any other layout.
     */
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

    /**
     * Here settings and client are two AtomicBoolean flags, both false, and source stays null.
     */
    public AdSdkBridge() {
        this.settings = new AtomicBoolean(false);
        this.client = new AtomicBoolean(false);
    }

    @Override
    public final void a(Object obj) {
        // Expects source and client set by the three-argument constructor. Source is updated from
        // the response before being passed on with a ChainedCallback wrapping this.
        zzzy response = (zzzy) obj;
        Object obj2 = this.source;
        ((zzabg) obj2).g = response.d;
        ((zzvf) this.client).a.g((zzabg) obj2, new ChainedCallback(this, this));
    }

    /**
     * Expects source to be an AdInitConfig. The index goes straight to loaders.get.
     */
    public final AdLoaderContract getAdapter(int i10) {
        return ((AdInitConfig) this.source).loaders.get(i10);
    }

    @Override
    public final Object get() {
        // Only for instances from the InstanceProvider constructor: source gives the Context,
        // settings the name, client the version. Each call builds a new SchemaStore.
        return new SchemaStore((Context) ((InstanceProvider) this.source).get(), (String) ((InstanceProvider) this.settings).get(), ((Integer) ((InstanceProvider) this.client).get()).intValue());
    }

    @Override
    public final void zza(Object obj) {
        // The swap runs under the holder's lock so the reset and replacement happen together. A
        // previous value is released only when it differs from source.
        zzbrh result = (zzbrh) obj;
        zzbsm engineHolder = (zzbsm) this.client;
        synchronized (engineHolder.a) {
            Object obj2 = this.client;
            ((zzbsm) obj2).i = 0;
            zzbsl previousEngine = ((zzbsm) obj2).h;
            if (!(previousEngine == null || previousEngine == ((zzbsl) this.source))) {
                zze.zza("New JS engine is loaded, marking previous one as destroyable.");
                ((zzbsm) this.client).h.e();
            }
            ((zzbsm) this.client).h = (zzbsl) this.source;
            // Tracking runs only when the flag is on and a tracker exists.
            if (((Boolean) zzbji.d.e()).booleanValue()) {
                zzfhu tracker = ((zzbsm) this.client).e;
                if (tracker != null) {
                    zzfhh trace = (zzfhh) this.settings;
                    trace.g(true);
                    tracker.b(trace.zzj());
                }
            }
        }
    }

    /**
     * Expects settings to be the status target, as set by the three-argument constructor.
     */
    @Override
    public final void zza(String str) {
        ((zzxa) this.settings).b(StatusMapper.fromMessage(str));
    }

    /**
     * Field roles here match what get() reads: source supplies the Context, settings the name,
     * client the version.
     */
    public AdSdkBridge(InstanceProvider provider) {
        StoreNameProvider nameProvider = StoreNameProvider.Holder.INSTANCE;
        StoreVersionProvider versionProvider = StoreVersionProvider.Holder.INSTANCE;
        this.source = provider;
        this.settings = nameProvider;
        this.client = versionProvider;
    }
}
