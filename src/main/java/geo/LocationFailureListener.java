package geo;

/**
 * Told when a GeoLocatorHelper request ends without a location.
 */
public interface LocationFailureListener {
    void onFailure(LocationFailure error);
}
