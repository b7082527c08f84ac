package com.tornerio.adapter;

import android.content.Intent;
import android.view.View;

import com.example.ui.R;
import com.galvanix.ichat.activity.MapViewActivity;

/**
 * Opens the map screen for the whole address that the feed keeps in the view's renmai_address tag.
 */
class AddressClickListener implements View.OnClickListener {
	final GroupSpaceAdapter adapter;

	AddressClickListener(GroupSpaceAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, MapViewActivity.class);

		String address = (String) v.getTag(R.id.renmai_address);
		intent.putExtra("MyAddress", address);
		adapter.context.startActivity(intent);
	}
}
