package geo;

/**
 * Why a GeoLocatorHelper request gave no location. Callers pass on its text form.
 */
public enum LocationFailure {
    LOCATION_SERVICES_DISABLED,
    PERMISSION_DENIED,
    POSITION_UPDATE_FAILURE
}
