/*
 * Fetches a banner ad in the background when the device is online. Afterwards it shows or hides
 * the parent activity's banner, depending on connectivity checked again once the task ends.
 */
package com.elnovio.games.droid.duke1.asyncTask;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.elnovio.games.droid.duke1.DukeThePuppy_v5Activity;
import com.elnovio.games.droid.duke1.coreApi.util.NetworkUtil;

public class MobClixAT extends AsyncTask {
	private Context context;

	private final String TAG = "MobClixAT";
	private DukeThePuppy_v5Activity parentActivity = null;
	
	public MobClixAT(DukeThePuppy_v5Activity parentActivity) {
		this.parentActivity = parentActivity;
	}
	
	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		
		if (NetworkUtil.haveInternet(context)) {
			parentActivity.adview_banner.setVisibility(View.VISIBLE);
		} 
		else {
			parentActivity.adview_banner.setVisibility(View.GONE);
		}
	}

	@Override
	protected Object doInBackground(Object... arg0) {
		// The application context is captured here and reused by onPostExecute, so this background
		// step must run first.
		context = parentActivity.getApplicationContext();
		
		if (NetworkUtil.haveInternet(context)) {
			parentActivity.adview_banner.getAd();
		}
		
		return null;
	}
}
