// Stand-in for the Google Mobile Ads SDK initialization status (not served here); the app reads
// nothing from it.
package com.google.android.gms.ads.initialization;

/**
 * Unlike the SDK's status, this offers no adapter status map.
 */
public final class InitializationStatus {
}
