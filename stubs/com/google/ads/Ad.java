// Stand-in for the Google AdMob SDK (com.google.ads): no ad server is reached here.
package com.google.ads;

/** Anything that shows ads. */
public interface Ad {
}
