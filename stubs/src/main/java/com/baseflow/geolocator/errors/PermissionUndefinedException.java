package com.baseflow.geolocator.errors;

/** Stand-in for the geolocator plugin's PermissionUndefinedException: the location permission is not declared. */
public class PermissionUndefinedException extends Exception {
}
