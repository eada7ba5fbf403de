/* Stand-in for Google Mobile Ads' OnPaidEventListener. Nothing is paid here, so it is never called. */
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
