package loaded;

/**
 * The loaded ad as the ad cache holds it, one per ad unit.
 */
public final class LoadedAdEntry extends LoadedAd {
}
