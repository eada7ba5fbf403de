package app.ad.platform;

/**
 * Base of one ad network's adapter; AdLoaderContract.getLoaderClass names the subclass a loader
 * uses.
 */
public abstract class PlatformAdapter {
}
