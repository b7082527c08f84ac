/*
 * Shows the length of a voice message and toggles its playback through the shared
 * GlobalVoicePlayer. A tap either stops the playing voice or finds the file to play. The user's
 * own messages play from the cache folder when a copy is there; otherwise the file is fetched
 * through AsyncAliyunOSSObjectLoader first. The playing flag and the selected look are set when
 * play starts and cleared only in the player's onStop callback.
 */
package com.galvanix.ichat.component;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvanix.ichat.app.Constant;
import com.galvanix.ichat.app.GlobalVoicePlayer;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.network.AsyncAliyunOSSObjectLoader;

import java.io.File;

/**
 * The voice of a voice message in a chat row: its length in seconds (the message's content),
 * and, when tapped, the voice (the message's file) played, or stopped when it plays.
 */
public class ChatVoiceView extends LinearLayout implements View.OnClickListener {

	private final TextView lengthText;

	private Message message;

	private boolean self;

	private boolean playing;

	public ChatVoiceView(Context context) {
		this(context, null);
	}

	public ChatVoiceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		lengthText = new TextView(context);
		addView(lengthText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Shows the message's voice; self puts the length on the right as in the user's own rows.
	 * tempMsg, the message the row shows before, is not used.
	 */
	public void initView(boolean self, Message message, Message tempMsg) {
		this.self = self;
		this.message = message;
		setGravity((self ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
		// A null content shows 0 followed by a double quote; otherwise the content is trimmed
		// first, so " 12 " shows as 12 followed by a double quote.
		lengthText.setText((message.content == null ? "0" : message.content.trim()) + "\"");
	}

	@Override
	public void onClick(View v) {
		if (message == null) {
			return;
		}
		if (playing) {
			// Only asks the player to stop; playing is cleared later, when the player calls
			// onStop.
			GlobalVoicePlayer.getPlayer().stop();
			return;
		}
		// Only the name part of the path is used, so a stored path and a bare name find the same
		// cache entry. String.valueOf turns a null file into the text "null" instead of throwing.
		File local = new File(Constant.CACHE_DIR, new File(String.valueOf(message.file)).getName());
		if (self && local.exists()) {
			play(local);
		} else {
			AsyncAliyunOSSObjectLoader.getAsyncOSSObjectLoader(getContext()).loadDrawable(message.file,
					new AsyncAliyunOSSObjectLoader.FileLoadedCallback() {
						@Override
						public void fileLoaded(File file, String resName) {
							play(file);
						}
					});
		}
	}

	private void play(File file) {
		playing = true;
		setSelected(true);
		GlobalVoicePlayer.getPlayer().start(file, new GlobalVoicePlayer.OnPlayListener() {
			@Override
			public void OnCurTime(long currTime) {
			}

			@Override
			public void onCompletion(MediaPlayer mediaPlayer) {
				// Completion is routed through stop, so onStop stays the one place that resets
				// playing and the selected look.
				GlobalVoicePlayer.getPlayer().stop();
			}

			@Override
			public void onStop() {
				playing = false;
				setSelected(false);
			}
		});
	}
}
