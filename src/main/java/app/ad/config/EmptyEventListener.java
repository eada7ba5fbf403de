/*
 * Declares no members, so it behaves exactly as EventSender itself defines.
 */
package app.ad.config;

import app.tracking.EventSender;

public final class EmptyEventListener implements EventSender {
}
