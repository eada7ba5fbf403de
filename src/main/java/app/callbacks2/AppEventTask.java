/*
 * Bundles three unrelated callbacks into one class that stores two objects and an int tag. Each
 * callback casts the two object fields back to the type it needs. As a shake listener it decides
 * whether to run a session check for an application id. As a transformer it executes a SQL
 * statement with bound arguments on the database passed in. As a registry listener it asks an
 * upload scheduler's store for the next call time of a transport context.
 */
package app.callbacks2;


import appevents.SessionManager;
import app.tasks.ShakeDetector;
import app.callbacks.CrashConfig;
import core.FeatureSettings;
import database.Database;
import crashshield.CrashGuard;
import registry.Registry;
import scheduling.UploadScheduler;
import transform.Transformer;
import transport.Builder;

public final class AppEventTask implements Transformer, ShakeDetector.ShakeListener, Registry.RegistryListener {
    public final int kind;
    public final Object second;
    public final Object first;

    /**
     * This constructor puts its first argument in second and its second argument in first, the
     * reverse of the String overload below; onShake, apply and execute all expect second and first
     * to hold the values they cast them to.
     */
    public AppEventTask(Object obj, Object obj2, int i2) {
        this.kind = i2;
        this.second = obj;
        this.first = obj2;
    }

    public void onShake() {
        com.facebook.internal.v_2 settings = (com.facebook.internal.v_2) this.first;
        String applicationId = (String) this.second;
        SessionManager manager = SessionManager.INSTANCE;
        if (CrashGuard.isDisabled(SessionManager.class)) {
            return;
        }
        try {
            boolean settingsEnabled = settings != null && settings.h;
            // z starts false, so if FeatureSettings is disabled or throws during initialize, the
            // inner handler reports it and the session check is skipped instead of failing the
            // whole callback.
            boolean z = false;
            CrashConfig crashConfig = CrashConfig.INSTANCE;
            FeatureSettings featureSettings = FeatureSettings.INSTANCE;
            if (!CrashGuard.isDisabled(FeatureSettings.class)) {
                try {
                    featureSettings.initialize();
                    z = FeatureSettings.SETTING.getValue();
                } catch (Throwable th) {
                    CrashGuard.handle(th, FeatureSettings.class);
                }
            }
            // Both conditions must hold: a null settings object or a false h field counts as
            // disabled, as does a false feature setting.
            if (settingsEnabled && z) {
                SessionManager.INSTANCE.checkSession(applicationId);
            }
        } catch (Throwable th2) {
            CrashGuard.handle(th2, SessionManager.class);
        }
    }

    public AppEventTask(Object obj, String str, int i2) {
        this.kind = i2;
        this.first = obj;
        this.second = str;
    }

    @Override // transform.Transformer
    public final Object apply(Object obj) {
        // second must hold the SQL text and first its bind arguments. The result is always null
        // because the call is made only to execute the statement.
        String sql = (String) this.second;
        Object[] args = (Object[]) this.first;
        ((Database) obj).execSQL(sql, args);
        return null;
    }

    @Override // registry.Registry.RegistryListener
    public final Object execute() {
        UploadScheduler scheduler = (UploadScheduler) this.second;
        Builder transportContext = (Builder) this.first;
        // Returns the store's answer for this context unchanged.
        return scheduler.store.nextCallTime(transportContext);
    }
}
