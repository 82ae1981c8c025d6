/*
 * Callback that SoundManager fires once a played clip's duration has elapsed.
 */
package com.elnovio.games.droid.duke1.audioRecorder;

public interface NetworkCallListener {
    void onAudioPlayedSuccesfully();
}
