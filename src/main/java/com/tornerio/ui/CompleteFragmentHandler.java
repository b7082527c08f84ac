/*
 * Handler that keeps a reference to a CompleteFragment; handleMessage calls the base Handler, and
 * its switch acts on no message codes.
 */
package com.tornerio.ui;

import android.os.Handler;
import android.os.Message;

class CompleteFragmentHandler extends Handler {
	final CompleteFragment fragment;

	CompleteFragmentHandler(CompleteFragment completeFragment) {
		fragment = completeFragment;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		}
	}

}
