/*
 * Wires the chat input bar once the layout has been inflated. onFinishInflate finds the text
 * field, send button and emoticon panel and registers this view as their listener, so nothing
 * reacts before inflation. Sending hands the trimmed text to the OnOperationListener and then
 * clears the field. The text watcher hides the send button whenever the field is empty. An
 * emoticon is inserted as its text key with an ImageSpan over it, so the sent text carries the key
 * while the field shows the picture.
 */
package com.galvanix.ichat.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;

/**
 * The input bar of a chat: the text field (R.id.messageEditText), the send button
 * (R.id.sendMessageButton) and the emoticon panel (R.id.emoticoPanelView). What is sent goes to
 * the OnOperationListener.
 */
public class SimpleInputPanelView extends LinearLayout implements View.OnClickListener, TextWatcher,
		EmoticoPanelView.OnEmoticoSelectedListener {

	/** Each emoticon key is this long, so deleting an emoticon removes this many characters. */
	private static final int EMOTICON_KEY_LENGTH = 5;

	protected Context _context;

	public EditText messageEditText;

	protected View sendButton;

	protected EmoticoPanelView emoticoPanelView;

	protected OnOperationListener onOperationListener;

	public interface OnOperationListener {

		/** Sends the text; newList marks a news-list message, else null. */
		void onSendContent(String content, String newList);

		/** Takes a photo, once the camera may be used. */
		void onCallCameraPermiss();
	}

	public SimpleInputPanelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		_context = context;
	}

	public void setOnOperationListener(OnOperationListener listener) {
		onOperationListener = listener;
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		messageEditText = (EditText) findViewById(R.id.messageEditText);
		sendButton = findViewById(R.id.sendMessageButton);
		emoticoPanelView = (EmoticoPanelView) findViewById(R.id.emoticoPanelView);
		if (messageEditText != null) {
			messageEditText.addTextChangedListener(this);
			messageEditText.setOnClickListener(this);
		}
		if (sendButton != null) {
			sendButton.setOnClickListener(this);
		}
		if (emoticoPanelView != null) {
			emoticoPanelView.setOnEmoticoSelectedListener(this);
		}
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.sendMessageButton && onOperationListener != null) {
			// A space is added after trimming, so an empty field sends " " rather than an empty
			// string; this button always passes null as newList.
			onOperationListener.onSendContent(messageEditText.getText().toString().trim() + " ", null);
			// Clearing the field fires onTextChanged with length 0, which hides the send button
			// again.
			messageEditText.setText("");
		}
	}

	/** Shows the keyboard for the text field. */
	public void show() {
		messageEditText.requestFocus();
		InputMethodManager imm = (InputMethodManager) _context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.showSoftInput(messageEditText, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	public void hideSoftInput() {
		InputMethodManager imm = (InputMethodManager) _context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null && messageEditText != null) {
			imm.hideSoftInputFromWindow(messageEditText.getWindowToken(), 0);
		}
	}

	/**
	 * Puts the emoticon's key, shown as its picture, at the cursor; "DELETE" removes the
	 * emoticon or the character before the cursor.
	 */
	@Override
	public void onEmoticoSelected(String emoticoKey) {
		Editable text = messageEditText.getText();
		// getSelectionStart is -1 when the field has no selection; the delete branch then removes
		// nothing, and the insert branch inserts at 0.
		int cursor = messageEditText.getSelectionStart();
		if (EmoticoPanelView.DELETE.equals(emoticoKey)) {
			if (cursor <= 0) {
				return;
			}
			int start = cursor - 1;
			// Example: for "ab" followed by a five-character key, the cursor is at 7, and the five
			// characters before it form a known key, so 2 to 7 is removed. Otherwise only the
			// character from 6 to 7 goes.
			if (cursor >= EMOTICON_KEY_LENGTH
					&& MChatApplication.emoticonsIdMap.containsKey(text.subSequence(cursor - EMOTICON_KEY_LENGTH, cursor).toString())) {
				start = cursor - EMOTICON_KEY_LENGTH;
			}
			text.delete(start, cursor);
			return;
		}
		SpannableString span = new SpannableString(emoticoKey);
		Integer id = MChatApplication.emoticonsIdMap.get(emoticoKey);
		// Without a drawable the key is inserted as plain text.
		if (id != null && id != 0) {
			Drawable drawable = getResources().getDrawable(id);
			// 24 dp converted to pixels and rounded: at density 2.0 this is 48.
			int size = (int) (0.5f + getResources().getDisplayMetrics().density * 24);
			drawable.setBounds(0, 0, size, size);
			span.setSpan(new ImageSpan(drawable), 0, emoticoKey.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		text.insert(Math.max(cursor, 0), span);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	/** The send button shows only while there is text. */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (sendButton != null) {
			// Runs on every edit, including the clear after sending, so the button's visibility
			// always follows whether the field is empty.
			sendButton.setVisibility(s.length() > 0 ? VISIBLE : GONE);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
