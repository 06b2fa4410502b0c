/* Stand-in for the Google Mobile Ads SDK: a request for an ad, built with its test devices. */
package com.google.android.gms.ads;

import java.util.ArrayList;

public final class AdRequest {

	private final ArrayList<String> mTestDevices;

	private AdRequest(final ArrayList<String> pTestDevices) {
		this.mTestDevices = pTestDevices;
	}

	public static final class Builder {

		private final ArrayList<String> mTestDevices = new ArrayList<String>();

		public Builder addTestDevice(final String pDeviceId) {
			this.mTestDevices.add(pDeviceId);
			return this;
		}

		public AdRequest build() {
			return new AdRequest(this.mTestDevices);
		}
	}
}
