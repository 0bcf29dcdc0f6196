// Stand-in for the ads SDK's AdListener (the SDK is not served here): only what MainActivity calls.
package com.google.android.gms.ads;

public abstract class AdListener {

	/** Called once an ad has loaded. Does nothing unless overridden. */
	public void onAdLoaded() {
	}
}
