/*
 * Fetches small-industry data from the URL held in owner.subjectId, parses it with
 * parseSmallIndustries and posts it to the owner's handler as message 9004. 11001 reports a stream
 * that could not be opened.
 */
package com.tornerio.service;

import android.os.Message;

import com.tornerio.utils.HttpHelper;
import com.tornerio.utils.JsonDataParser;

import java.io.IOException;
import java.io.InputStream;

class RegionFetchThread extends Thread
{
	final NetworkTaskManager owner;

	RegionFetchThread(NetworkTaskManager ctx)
	{
		this.owner = ctx;
	}
	
	@Override
	public void run() {
		super.run();
		// subjectId is read at run time, so it must be set before start and left unchanged while
		// the request runs.
		InputStream is = HttpHelper.getInstance().openStream(owner.subjectId);
		if (is == null)
		{
			owner.handler.obtainMessage(11001).sendToTarget();
		}
		else
		{
			owner.parser = JsonDataParser.getInstance();
			try {
				Message mes = owner.handler.obtainMessage(9004);
				mes.obj = owner.parser.parseSmallIndustries(is);
				mes.sendToTarget();

			} catch (Exception e) {
				e.printStackTrace();
			}
			finally
			{
				try {
					// Closes the stream whether or not parsing threw.
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			

		}
	}
}
