/* Stand-in for the Google Mobile Ads SDK (not served here, and no ad network is reached): the listener of an ad. */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {
	}
}
