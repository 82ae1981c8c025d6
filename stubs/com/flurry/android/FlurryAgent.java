// Stand-in for the Flurry analytics SDK, which no registry here serves: it logs the event name and sends nothing.
package com.flurry.android;

import android.util.Log;

public final class FlurryAgent {
	public static void logEvent(String eventId) {
		Log.i("FlurryAgent", eventId);
	}
}
