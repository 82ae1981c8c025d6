/*
 * Robolectric tests drive the activity through setup, pause and button clicks, and check the
 * outcome through shadows. They cover banner visibility against connectivity, the Flurry start
 * log, the full record-and-playback cycle and the looping bark. Private fields are read by
 * reflection, so renaming soundManager, recorder, mSoundPool or mSoundPoolMap breaks these tests.
 */
package com.elnovio.games.droid.duke1;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;

import com.elnovio.games.droid.duke1.audioRecorder.SoundManager;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DukeThePuppy_v5ActivityTest {
	@Before
	public void runTasksAtOnce() {
		// AsyncTasks run synchronously on the calling thread, so the MobClix and Flurry tasks
		// finish inside setup() and their effects can be asserted at once.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	private DukeThePuppy_v5Activity start() {
		return Robolectric.buildActivity(DukeThePuppy_v5Activity.class).setup().get();
	}

	private ShadowSoundPool pool(DukeThePuppy_v5Activity activity) {
		SoundManager soundManager = ReflectionHelpers.getField(activity, "soundManager");
		return shadowOf((SoundPool) ReflectionHelpers.getField(soundManager, "mSoundPool"));
	}

	@Test
	public void startsWithBannerShownOnlineAndSilentButtons() {
		DukeThePuppy_v5Activity activity = start();
		assertEquals(View.VISIBLE, activity.adview_banner.getVisibility());
		assertFalse(activity.findViewById(R.id.talk).isSoundEffectsEnabled());
	}

	@Test
	public void hidesBannerOffline() {
		// With no active network, haveInternet gives false, and the test expects the banner to end
		// up GONE.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertEquals(View.GONE, start().adview_banner.getVisibility());
	}

	@Test
	public void logsTheStartThroughFlurry() {
		start();
		assertEquals("DukeThePuppy_v5Activity started", ShadowLog.getLogsForTag("FlurryAgent").get(0).msg);
	}

	@Implements(SoundPool.class)
	public static class UnloadRecordingSoundPool extends ShadowSoundPool {
		final List<Integer> unloaded = new ArrayList<>();

		@Implementation
		protected boolean unload(int soundID) {
			return unloaded.add(soundID);
		}
	}

	@Test
	@Config(shadows = UnloadRecordingSoundPool.class)
	public void mimicsThePlayerAndRecordsNothingDuringPlayback() throws Exception {
		// Every media source reports an 800 ms duration, which sets when the label reverts: still
		// listen at 799 ms, talk at 800 ms.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(800, 0));
		ActivityController<DukeThePuppy_v5Activity> controller = Robolectric.buildActivity(DukeThePuppy_v5Activity.class).setup();
		DukeThePuppy_v5Activity activity = controller.get();
		Button talk = activity.findViewById(R.id.talk);
		talk.performClick();
		ShadowMediaRecorder recorder = shadowOf((MediaRecorder) ReflectionHelpers.getField(activity, "recorder"));
		assertEquals(MediaRecorder.AudioSource.MIC, recorder.getAudioSource());
		assertEquals(MediaRecorder.OutputFormat.THREE_GPP, recorder.getOutputFormat());
		assertEquals(MediaRecorder.AudioEncoder.AMR_NB, recorder.getAudioEncoder());
		String path = recorder.getOutputPath();
		// One byte is enough for the recording file to exist when the stop tap loads it.
		Files.write(Paths.get(path), new byte[] {1});
		talk.performClick();
		// The third tap falls during playback while canRecord is false, so no new recorder may
		// appear, and the null check proves this.
		talk.performClick();
		assertNull(ReflectionHelpers.getField(activity, "recorder"));

		// Playback starts only after the pool reports the file loaded. The activity asks for rate
		// 1.5, so the check allows any rate between 1 and 2.
		pool(activity).notifyPathLoaded(path, true);
		float rate = pool(activity).getPathPlaybacks(path).get(0).rate;
		assertTrue(rate > 1 && rate < 2);
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(799));
		assertEquals(activity.getString(R.string.listen), talk.getText().toString());
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
		assertEquals(activity.getString(R.string.talk), talk.getText().toString());
		// After playback ends, a tap must start recording again.
		talk.performClick();
		assertNotNull(ReflectionHelpers.getField(activity, "recorder"));

		// Playback and pause free the voice's sample, never the bundled one.
		controller.pause();
		Map<Integer, Integer> samples = ReflectionHelpers.getField(ReflectionHelpers.getField(activity, "soundManager"), "mSoundPoolMap");
		// samples.get(1) is the pool id of the recorded voice. It is expected to be unloaded
		// twice, once after playback and once on pause, while the bundled sample under id 2 never
		// is.
		assertEquals(Arrays.asList(samples.get(1), samples.get(1)), ((UnloadRecordingSoundPool) pool(activity)).unloaded);
	}

	@Test
	public void barkLoopsTheBundledSound() {
		DukeThePuppy_v5Activity activity = start();
		activity.findViewById(R.id.bark).performClick();
		// A loop count of -1 is SoundPool's value for repeating forever.
		assertEquals(-1, pool(activity).getResourcePlaybacks(R.raw.tone).get(0).loop);
	}
}
