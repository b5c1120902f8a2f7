package com.google.ads.mediation.admob;

/**
 * Stand-in for the ads SDK's adapter class, written from its callers: it only names whose extras a
 * request carries.
 */
public class AdMobAdapter {
}
