// Stand-in for AdMob's mediation adapter (not served by the registries here): only its class is
// used, as the key of an ad request's network extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
