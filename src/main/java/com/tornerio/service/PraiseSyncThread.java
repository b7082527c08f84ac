/*
 * Before fetching, replays each praise record stored in the local database through
 * owner.syncPraise, then opens the given URL and lets the owner's parser dispatch the parsed
 * circle messages straight to the handler. Within this method only a failed connection produces a
 * message (11001); success is reported from inside dispatchCircleMessages.
 */
package com.tornerio.service;

import android.os.Handler;

import com.tornerio.utils.HttpHelper;
import com.tornerio.utils.JsonDataParser;
import com.galvanix.ichat.bean.PraiseMessags;
import com.galvanix.ichat.db.PraiseMessgesDBManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONException;

class PraiseSyncThread extends Thread
{
	final Handler handler;
	final String url;
	final NetworkTaskManager owner;
	PraiseSyncThread(NetworkTaskManager ctx ,String url,Handler hand)
	{
		this.url = url;
		this.handler = hand;
		this.owner = ctx;
	}
	
	// 获取最新的赞的状态之前，先将数据库中保存的赞上传
	@Override
	public void run() {
		super.run();

		// The whole upload-then-fetch sequence holds this thread object's own monitor, so it
		// excludes only other code that locks this same instance.
		synchronized (this) {

			ArrayList<PraiseMessags> praisesAlls = (ArrayList<PraiseMessags>) PraiseMessgesDBManager
					.getManager().getPraiseMessagsData();
			if (praisesAlls.size() > 0) {	
				for (PraiseMessags praisesAll : praisesAlls) {
					// Each stored record supplies its own dianzanUrl, and null is passed in the
					// handler position.
					owner.syncPraise(praisesAll.dianzanUrl, null, praisesAll);
				}
			}

			InputStream is = HttpHelper.getInstance().openStream(url);

			if (is == null) {
				this.handler.obtainMessage(11001)
						.sendToTarget();
			} else {
				owner.parser = JsonDataParser.getInstance();
				try {
					// The handler is passed in so the parser can post its own messages. A
					// JSONException is printed and nothing further is sent, while the finally
					// block still closes the stream.
					owner.parser.dispatchCircleMessages(is, handler);
				} catch (JSONException e) {
					e.printStackTrace();
				} finally {
					if (is != null) {
						try {
							is.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}

	
	}
}
