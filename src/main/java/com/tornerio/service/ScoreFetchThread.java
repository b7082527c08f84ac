/*
 * Fetches area data from the URL held in owner.subjectUrl and posts the result of parseAreas to
 * the owner's handler as message 6031, or 11001 when the stream cannot be opened. subjectUrl is
 * read at run time, so it must be set before start.
 */
package com.tornerio.service;

import android.os.Message;

import com.tornerio.utils.HttpHelper;
import com.tornerio.utils.JsonDataParser;

import java.io.IOException;
import java.io.InputStream;

class ScoreFetchThread extends Thread
{
	final NetworkTaskManager owner;

	ScoreFetchThread(NetworkTaskManager ctx)
	{
		this.owner = ctx;
	}
	
	@Override
	public void run() {
		super.run();
		InputStream is = HttpHelper.getInstance().openStream(owner.subjectUrl);
		if (is == null)
		{
			owner.handler.obtainMessage(11001).sendToTarget();
		}
		else
		{
			owner.parser = JsonDataParser.getInstance();
			try {
				// CityFetchThread also uses parseAreas for one of its branches but posts 9003, so
				// a shared handler can tell the two results apart.
				Message mes = owner.handler.obtainMessage(6031);
				mes.obj = owner.parser.parseAreas(is);
				mes.sendToTarget();

			} catch (Exception e) {
				e.printStackTrace();
			}
			finally
			{
				// Runs after success or failure, so the connection is always released once opened.
				if (is != null)
				{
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
