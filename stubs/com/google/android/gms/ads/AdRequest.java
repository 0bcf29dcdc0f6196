// Stand-in for the ads SDK's AdRequest (the SDK is not served here): only what MainActivity calls.
package com.google.android.gms.ads;

public final class AdRequest {

	private AdRequest() {
	}

	public static final class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
