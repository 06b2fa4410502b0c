/*
 * Stand-in for the Google Mobile Ads SDK's InterstitialAd. No ad is fetched: loadAd makes a blank
 * ad ready at once, and show uses it up and closes it at once, calling onAdClosed.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

	private String mAdUnitId;
	private AdListener mAdListener;
	private boolean mLoaded;

	public InterstitialAd(final Context pContext) {
	}

	public void setAdUnitId(final String pAdUnitId) {
		this.mAdUnitId = pAdUnitId;
	}

	public void setAdListener(final AdListener pAdListener) {
		this.mAdListener = pAdListener;
	}

	public void loadAd(final AdRequest pAdRequest) {
		this.mLoaded = true;
	}

	public boolean isLoaded() {
		return this.mLoaded;
	}

	public void show() {
		if (this.mLoaded) {
			this.mLoaded = false;
			if (this.mAdListener != null) {
				this.mAdListener.onAdClosed();
			}
		}
	}
}
