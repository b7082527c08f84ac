/*
 * Shares one MediaPlayer for voice messages across the app. start stops whatever was playing,
 * prepares the file synchronously and posts ticker on the main looper; ticker reports the position
 * to the listener every TICK ms while playing is true. Completion sends the final position and
 * then onCompletion, while stop releases the player and sends onStop. listener belongs only to the
 * current voice, so a listener gets onStop when stop is called or another voice takes over.
 */
package com.galvanix.ichat.app;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

/**
 * Plays one voice message at a time and tells its listener the position while it plays.
 */
public class GlobalVoicePlayer {

	/**
	 * Milliseconds between position reports, which makes five reports a second.
	 */
	private static final int TICK = 200;

	private static GlobalVoicePlayer player;

	private final Handler handler = new Handler(Looper.getMainLooper());

	private MediaPlayer mediaPlayer;

	private OnPlayListener listener;

	/**
	 * This flag ends the ticker loop and answers isMPlaying; pause and completion clear it without
	 * releasing the player.
	 */
	private boolean playing;

	public interface OnPlayListener {

		/** The position played, in milliseconds; called while it plays and once it ends. */
		void OnCurTime(long currTime);

		void onCompletion(MediaPlayer mediaPlayer);

		/** Playing was stopped, by stop() or by another voice taking over. */
		void onStop();
	}

	private final Runnable ticker = new Runnable() {
		@Override
		public void run() {
			// After stop the player is null, so a tick that was already queued does nothing.
			if (mediaPlayer != null && listener != null) {
				listener.OnCurTime(mediaPlayer.getCurrentPosition());
				// The ticker reposts only while playing, so after a pause it stops after one last
				// report, and start posts it again.
				if (playing) {
					handler.postDelayed(this, TICK);
				}
			}
		}
	};

	private GlobalVoicePlayer() {
	}

	public static synchronized GlobalVoicePlayer getPlayer() {
		if (player == null) {
			player = new GlobalVoicePlayer();
		}
		return player;
	}

	public boolean isMPlaying() {
		return playing;
	}

	/**
	 * Plays the file from its start; the voice that played before is stopped first. A file that
	 * is null or can't be played ends at once with onStop.
	 */
	public void start(File file, OnPlayListener onPlayListener) {
		// Stopping first releases the old player and calls the old listener's onStop before the
		// new listener is set.
		stop();
		listener = onPlayListener;
		mediaPlayer = new MediaPlayer();
		try {
			// A null file takes the same path as a failed prepare.
			if (file == null) {
				throw new IOException("no voice file");
			}
			mediaPlayer.setDataSource(file.getAbsolutePath());
			mediaPlayer.prepare();
		} catch (IOException e) {
			// Here stop releases the half-made player and sends onStop to the new listener, which
			// is how that listener learns the file could not play.
			stop();
			return;
		}
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				playing = false;
				// The listener is copied to a local, so a stop called from inside the first call,
				// which nulls the field, cannot break the second.
				OnPlayListener l = listener;
				if (l != null) {
					// The full duration is reported so the listener ends on the exact length
					// rather than on the last tick's position.
					l.OnCurTime(mp.getDuration());
					l.onCompletion(mp);
				}
			}
		});
		mediaPlayer.start();
		playing = true;
		handler.post(ticker);
	}

	/** Pauses; start plays again from the beginning. */
	public void pause() {
		// Only a playing player is paused, but playing is cleared either way, which ends the
		// ticker.
		if (mediaPlayer != null && playing) {
			mediaPlayer.pause();
		}
		playing = false;
	}

	/**
	 * Stops and releases the voice, and tells its listener once.
	 */
	public void stop() {
		playing = false;
		// Pending ticks are removed before the release, so no tick reads a released player.
		handler.removeCallbacks(ticker);
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		OnPlayListener l = listener;
		// The field is cleared before the call, so a stop or start made from inside onStop does
		// not call it again.
		listener = null;
		if (l != null) {
			l.onStop();
		}
	}
}
