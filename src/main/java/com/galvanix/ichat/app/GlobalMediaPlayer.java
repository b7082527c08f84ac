/*
 * Uses one shared player for short raw sounds. Each start releases the current MediaPlayer before
 * creating a new one from the application context, and completion releases it again, so at most
 * one player exists at a time.
 */
package com.galvanix.ichat.app;

import android.media.MediaPlayer;

import com.example.ui.R;

/**
 * Plays the app's short sounds (a message sent or received, recording started), one at a time.
 */
public class GlobalMediaPlayer {

	private static GlobalMediaPlayer player;

	private MediaPlayer mediaPlayer;

	private GlobalMediaPlayer() {
	}

	public static synchronized GlobalMediaPlayer getPlayer() {
		if (player == null) {
			player = new GlobalMediaPlayer();
		}
		return player;
	}

	/**
	 * Plays the raw sound resource, stopping the one that plays.
	 */
	public void start(int rawId) {
		release();
		// The application context is used so that the player does not hold on to a screen.
		mediaPlayer = MediaPlayer.create(MChatApplication.getInstance(), rawId);
		if (mediaPlayer == null) {
			// When create returns null, nothing plays and no player is kept.
			return;
		}
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// Releasing on completion frees the player as soon as the sound ends, without
				// waiting for the next start.
				release();
			}
		});
		mediaPlayer.start();
	}

	/** The sound of new messages. */
	public void playMessageSound() {
		start(R.raw.sent_message);
	}

	private void release() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
}
