package com.applovin.mediation;

/** Stand-in for AppLovin MAX's MaxError: why a load or show failed. */
public interface MaxError {
    int getCode();

    String getMessage();
}
