/*
 * Reports whether the device's active network exists and is connected, giving false when there is
 * no active network at all.
 */
package com.elnovio.games.droid.duke1.coreApi.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
	/** True when the active network is connected. */
	public static boolean haveInternet(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
