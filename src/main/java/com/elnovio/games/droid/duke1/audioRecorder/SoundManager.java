/*
 * Plays clips through a single-stream SoundPool and reports back when playback should be over.
 * initSounds must run before the other calls. addSoundFromLocalDrive prepares a MediaPlayer to
 * learn the clip's length and queues the file into the pool. playSound registers a load listener
 * that starts the stream and then unloads the sample. It also schedules a callback after the
 * clip's duration that sets canRecord and notifies the listener.
 */
package com.elnovio.games.droid.duke1.audioRecorder;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;

public class SoundManager {
	 private SoundPool mSoundPool;
	 private AudioManager  mAudioManager;
	 private Context mContext;    
	 private HashMap<Integer,Integer> mSoundPoolMap;
	 private NetworkCallListener ilistener = null;
	 private FileDescriptor fileDescriptor = null;
	 private FileInputStream fileInputStream = null;
	 private MediaPlayer mediaPlayer;
	 private int index_mSoundPool = 0;
	 private float playBackRate = 0;
	 private int streamID = 0;
	 private final String TAG = "SoundManager";
	 
	 
	 public SoundManager(NetworkCallListener ilistener)	{
		 this.ilistener = ilistener;
	  	 canRecord = true;
	 }
	 
	 /** Set up the SoundPool*/
	 public void initSounds(Context theContext) { 
		  mContext = theContext;	 
		  mSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);   
		  mSoundPoolMap = new HashMap<Integer,Integer>(); 
		  mAudioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE); 
	 }
	 	 
	 /**  Add a new Sound to the SoundPool */
	 public void addSound(int Index, int SoundID){	  
		  // The map translates caller indices to SoundPool sample IDs; loading is asynchronous, so
		  // the ID may not be playable yet.
		  mSoundPoolMap.put(Index, mSoundPool.load(mContext, SoundID, 1));
		  
	 }
	 
	 /**  Add a new Sound to the SoundPool */
	 public void addSoundFromLocalDrive(File audioFile) {		 
		 
		 try {
			 	mediaPlayer = new MediaPlayer();			 
			 	fileInputStream = new FileInputStream(audioFile);	
				fileDescriptor = fileInputStream.getFD();
				mediaPlayer.setDataSource(fileDescriptor);
				// The player keeps its own copy of the descriptor.
				fileInputStream.close();
				mediaPlayer.prepare();
			} 
		 	catch (FileNotFoundException e) 
		 	{
				e.printStackTrace();
			} 
		 	catch (IOException e) 
		 	{
				e.printStackTrace();
			}
		 	
		 // The file is always stored under key 1, replacing any earlier entry, so playSound must
		 // use index 1 for it. This line runs even if preparing the player failed.
		 mSoundPoolMap.put(1, mSoundPool.load(audioFile.getAbsolutePath(), 1));						
	 }
	 
	 /**Play a given sound in the soundPool*/ 
	 public void playSound(int index, float playBackRate) { 
		 index_mSoundPool = index;
		 this.playBackRate = playBackRate;
		 mSoundPool.setOnLoadCompleteListener(onAudioLoadCompleteListener);
		 // The player's duration, in milliseconds, sets the delay before the callback fires. The
		 // player is then released, so addSoundFromLocalDrive must run again before the next
		 // playSound.
		 myHandlerCanRecord.postDelayed(mMyRunnableCanRecord, mediaPlayer.getDuration());
		 mediaPlayer.release();
		 
	 }
	 
	//--------------------------------------------------------------------------------
	private SoundPool.OnLoadCompleteListener onAudioLoadCompleteListener = new SoundPool.OnLoadCompleteListener() 
	{
		public void onLoadComplete(SoundPool soundPool, int sampleId, int status) 
		{				
			streamID = 0;		
			int streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC); 		 	
		 	
			// Plays once (loop 0) at the requested rate. A return of 0 means no stream started,
			// which stopSound treats as nothing playing.
			streamID = mSoundPool.play(mSoundPoolMap.get(index_mSoundPool), streamVolume, streamVolume, 1, 0, playBackRate);
			
			mSoundPool.unload(sampleId);
			
			Log.d(TAG,"SoundPool is unloaded sucessfully.");
		}
	};
	
	public void stopSound() {
		if (streamID != 0) {
			mSoundPool.stop(streamID);			
			mSoundPool.unload(mSoundPoolMap.get(index_mSoundPool));
		}
	}
	 
	 public void playLoopedSound(int index) { 
		  int streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC); 
		  
		  // A loop count of -1 repeats until stopped.
		  mSoundPool.play(mSoundPoolMap.get(index), streamVolume, streamVolume, 1, -1, 1f); 
	 }
	 
	 /**
	  * Created along with the manager, so the runnable is run on the constructing thread's looper.
	  */
	 public Handler myHandlerCanRecord=new Handler();			/* Handler Part*/	 
	 public Runnable mMyRunnableCanRecord=new Runnable()		/* Handler Runnable*/
	 {
	        public void run() 
	        {
	        	Log.d(TAG, "Recording can now be resumed.");
	        	
	        	canRecord = true;	        		        	
	        	ilistener.onAudioPlayedSuccesfully();
	        	
	        	return;
	        }
	 };	 
	 
	 public Boolean canRecord = true;
}
