/*
 * HTTP callback whose success path does nothing with the reply string; only a failed request is
 * shown, as a connection-timeout toast.
 */
package com.tornerio.ui;

import android.widget.Toast;

import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

class NoOpResultCallback extends HttpCallback {
    final FindBusinessContactActivity activity;

    NoOpResultCallback(FindBusinessContactActivity activity) {
        this.activity = activity;
    }

    public void onResult(String result) {
	}

	@Override
    public void onError() {
        Toast.makeText(activity, R.string.connect_timeout_text,
				Toast.LENGTH_SHORT).show();
	}

    @Override
    public void onSuccess(Object o) {
        onResult((String) o);
    }
}
