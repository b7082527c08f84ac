/*
 * Rebuilds its children from a message's content each time initMessage is called, making one text
 * row per article in a JSON array. Each row launches ShowNetPagesActivity with that article's url
 * and title. Content that is not a JSON array leaves the view empty, and array entries that are
 * not objects are skipped.
 */
package com.galvanix.ichat.component;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvanix.ichat.bean.Message;
import com.tornerio.ui.ShowNetPagesActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A public account's message (fileType 16): the titles of the articles that its content lists
 * (a JSON array of {"title", "url"}), each opening its page when tapped.
 */
public class PublicNumberView extends LinearLayout {

	public PublicNumberView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public PublicNumberView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void initMessage(View host, Message message) {
		// Cleared first, so a reused view never keeps the previous message's titles, even when the
		// new content fails to parse.
		removeAllViews();
		JSONArray articles;
		try {
			articles = new JSONArray(message.content);
		} catch (JSONException e) {
			return;
		}
		for (int i = 0; i < articles.length(); i++) {
			// final so that the click listener can still read this article's url and title when it
			// is tapped.
			final JSONObject article = articles.optJSONObject(i);
			if (article == null) {
				continue;
			}
			TextView title = new TextView(getContext());
			// optString gives an empty string for a missing title, so such a row is blank but can
			// still be tapped.
			title.setText(article.optString("title"));
			title.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getContext(), ShowNetPagesActivity.class);
					intent.putExtra("url", article.optString("url"));
					intent.putExtra("name", article.optString("title"));
					// These three extras are always sent as empty strings from this view.
					intent.putExtra("AccountID", "");
					intent.putExtra("ShangqingTitle", "");
					intent.putExtra("CompanyName", "");
					getContext().startActivity(intent);
				}
			});
			addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}
}
