/* Stand-in for the geolocator plugin's PermissionUndefinedException: the location permission is not declared. */
package com.baseflow.geolocator.errors;

public class PermissionUndefinedException extends Exception {
}
