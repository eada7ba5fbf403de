/*
 * Holds one EventUploaderHolder and one BillingManager, both created when the class is first
 * loaded.
 */
package app.event;

import app.billing.BillingManager;

public final class EventUploaderHolder {

    public static final EventUploaderHolder INSTANCE = new EventUploaderHolder();

    public static final BillingManager tracker = new BillingManager();
}
