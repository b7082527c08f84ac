/*
 * Completion listener for a MediaPlayer that rewinds the player to position zero when playback
 * ends, so the next start plays from its beginning.
 */
package com.tornerio.ui;

import android.media.MediaPlayer;

class BeepCompletionListener implements android.media.MediaPlayer.OnCompletionListener {
    final MipcaActivityCapture capture;

    BeepCompletionListener(MipcaActivityCapture mipcaactivitycapture) {
        capture = mipcaactivitycapture;
    }


    @Override
    public void onCompletion(MediaPlayer mediaplayer) {
        mediaplayer.seekTo(0);
    }
}
