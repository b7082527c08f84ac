/*
 * Fetches location or industry data from a URL held on the owner, picks the parser by the URL's
 * text, and posts the result to the owner's handler as message 9003. The URL is read from
 * owner.friendId when run executes, not at construction, so the owner must set that field before
 * starting the thread and leave it unchanged while it runs.
 */
package com.tornerio.service;

import android.os.Message;

import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpHelper;
import com.tornerio.utils.JsonDataParser;

import java.io.IOException;
import java.io.InputStream;

class CityFetchThread extends Thread
{
	final NetworkTaskManager owner;

	CityFetchThread(NetworkTaskManager ctx)
	{
		this.owner = ctx;
	}
	
	@Override
	public void run() {
		super.run();
		InputStream is = HttpHelper.getInstance().openStream(owner.friendId);
		if (is == null)
		{
			// Failure is reported on the owner's handler, as no handler is passed to this thread.
			owner.handler.obtainMessage(11001).sendToTarget();
		}
		else
		{
			owner.parser = JsonDataParser.getInstance();
			try {
				// The parser choice below tests "getCityByProvinceId" first, so a URL that
				// contains it and also starts with one of the industry prefixes is still parsed as
				// areas.
				Message mes = owner.handler.obtainMessage(9003);
				// A URL containing "getCityByProvinceId" yields areas, the mid-industry addresses
				// mid industries (MidIndustryId, MidIndustryName, which their lists show); anything
				// else, including null, yields cities.
				mes.obj = owner.friendId != null && owner.friendId.contains("getCityByProvinceId")?owner.parser.parseAreas(is):owner.friendId != null && (owner.friendId.startsWith(ApiUrls.midIndustryUrl) || owner.friendId.startsWith(ApiUrls.MID_INDUSTRY_URL) || owner.friendId.startsWith(ApiUrls.bigIndustryUrl))?owner.parser.parseMidIndustries(is):owner.parser.parseCities(is);
				mes.sendToTarget();

			} catch (Exception e) {
				e.printStackTrace();
			}
			finally
			{
				// Runs whether or not parsing threw, releasing the connection.
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			

		}
	}
}
