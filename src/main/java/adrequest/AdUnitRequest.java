package adrequest;

/**
 * The ad unit a manager loads and shows, with the cached ad last taken for a show.
 */
public final class AdUnitRequest {
    public final String adUnitId;
    public Object loadedAd;

    public AdUnitRequest(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
