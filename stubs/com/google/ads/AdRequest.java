/*
 * Stand-in for the ad SDK's ad request, which no registry here serves. It carries nothing.
 */
package com.google.ads;

public final class AdRequest {
}
