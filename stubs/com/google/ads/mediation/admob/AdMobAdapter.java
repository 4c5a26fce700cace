// Stands in for Google Mobile Ads' AdMob mediation adapter (not served): the class its network extras are keyed by.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
