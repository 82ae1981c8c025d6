/*
 * Single-method callback interface signalling that audio playback completed successfully.
 */
package com.elnovio.games.droid.duke1.audioMimic;

public interface INtwrkCallListenerAudioMimic {
    void onAudioPlayedSuccesfully();
}
