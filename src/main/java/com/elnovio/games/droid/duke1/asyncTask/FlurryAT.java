/*
 * Logs the first string argument as a Flurry analytics event on a background thread.
 */
package com.elnovio.games.droid.duke1.asyncTask;

import android.os.AsyncTask;

import com.flurry.android.FlurryAgent;

public class FlurryAT extends AsyncTask<String, Void, Void> {

	@Override
    protected Void doInBackground(String... params) {		
		FlurryAgent.logEvent(params[0]);
		return null;		
	}


}
