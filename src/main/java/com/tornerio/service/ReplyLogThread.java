/*
 * Fetches url on its own thread, reads the whole body as text through manager.readStream, sends it
 * to the handler as what 2002, and then logs it. What 11001 means no stream could be opened.
 */
package com.tornerio.service;

import android.os.Handler;
import android.os.Message;

import com.tornerio.utils.HttpHelper;
import com.tornerio.utils.Logger;

import java.io.InputStream;

class ReplyLogThread extends Thread {
	final NetworkTaskManager manager;
	final String url;
	final Handler handler;

	ReplyLogThread(NetworkTaskManager manager, String url, Handler handler) {
		this.manager = manager;
		this.url = url;
		this.handler = handler;
	}

	@Override
	public void run() {
		super.run();

		InputStream is = HttpHelper.getInstance().openStream(url);
		if (is == null) {
			handler.obtainMessage(11001).sendToTarget();
			return;
		}

		String result = manager.readStream(is);
		Message msg = handler.obtainMessage();
		msg.what = 2002;
		msg.obj = result;
		handler.sendMessage(msg);
		Logger.info("返回信息:", result);
	}
}
