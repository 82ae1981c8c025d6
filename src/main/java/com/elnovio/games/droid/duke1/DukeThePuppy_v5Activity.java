/*
 * Records the player's voice from the microphone and plays it back at a raised pitch on the talk
 * button, and loops a bundled sample on the bark button. onCreate must run first: it builds the
 * SoundManager, registers the bundled sample under id 2, starts the two background tasks and wires
 * both buttons. The recorder field holds the talk state, and a non-null value means a recording is
 * under way. The activity passes itself to SoundManager as the listener, and
 * onAudioPlayedSuccesfully turns the label back to talk once playback ends.
 */
package com.elnovio.games.droid.duke1;

import android.app.Activity;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.View;

import com.elnovio.games.droid.duke1.asyncTask.FlurryAT;
import com.elnovio.games.droid.duke1.asyncTask.MobClixAT;
import com.elnovio.games.droid.duke1.audioRecorder.NetworkCallListener;
import com.elnovio.games.droid.duke1.audioRecorder.SoundManager;
import com.elnovio.games.droid.duke1.customComponents.MyButton;
import com.mobclix.android.sdk.MobclixMMABannerXLAdView;

import java.io.File;
import java.io.IOException;

public class DukeThePuppy_v5Activity extends Activity implements NetworkCallListener {
	public MobclixMMABannerXLAdView adview_banner;
	private SoundManager soundManager;
	private MediaRecorder recorder = null;
	private MyButton talkButton;
	private File audioFile;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		adview_banner = (MobclixMMABannerXLAdView) findViewById(R.id.adview_banner);
		talkButton = (MyButton) findViewById(R.id.talk);
		// One fixed cache path, so each recording overwrites the last and only one voice sample
		// exists at a time.
		audioFile = new File(getCacheDir(), "voice.3gp");

		soundManager = new SoundManager(this);
		soundManager.initSounds(this);
		// Id 2 is the bundled tone; talk() plays the recording under id 1, so the two must not
		// share an id.
		soundManager.addSound(2, R.raw.tone);

		new MobClixAT(this).execute();
		new FlurryAT().execute("DukeThePuppy_v5Activity started");

		talkButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				talk();
			}
		});
		findViewById(R.id.bark).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				soundManager.playLoopedSound(2);
			}
		});
	}

	/** The first tap records the player, the next plays it back at a raised pitch. */
	private void talk() {
		// Second tap: stop and free the recorder, load the file, and play it at rate 1.5. Clearing
		// canRecord means taps during playback do nothing.
		if (recorder != null) {
			recorder.stop();
			recorder.release();
			recorder = null;
			soundManager.addSoundFromLocalDrive(audioFile);
			soundManager.canRecord = false;
			talkButton.setText(R.string.listen);
			soundManager.playSound(1, 1.5f);
		}
		else if (soundManager.canRecord) {
			recorder = new MediaRecorder();
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setOutputFile(audioFile.getAbsolutePath());
			try {
				recorder.prepare();
				recorder.start();
				talkButton.setText(R.string.stop);
			}
			catch (IOException e) {
				e.printStackTrace();
				recorder.release();
				recorder = null;
			}
		}
	}

	public void onAudioPlayedSuccesfully() {
		talkButton.setText(R.string.talk);
	}

	@Override
	protected void onPause() {
		super.onPause();
		soundManager.stopSound();
	}
}
