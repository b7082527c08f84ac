/*
 * Downloads a list whose URL is taken from owner.industry at run time and posts it to the owner's
 * handler as message 9001, choosing the parser by exact URL match.
 */
package com.tornerio.service;

import android.os.Message;

import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpHelper;
import com.tornerio.utils.JsonDataParser;

import java.io.IOException;
import java.io.InputStream;

class IndustryFetchThread extends Thread
{
	final NetworkTaskManager owner;

	IndustryFetchThread(NetworkTaskManager ctx)
	{
		this.owner = ctx;
	}
	
	@Override
	public void run() {
		super.run();
		InputStream is = HttpHelper.getInstance().openStream(owner.industry);
		if (is == null)
		{
			owner.handler.obtainMessage(11001).sendToTarget();
		}
		else
		{
			owner.parser = JsonDataParser.getInstance();
			try {
				// Matching below uses equals, so the URL must equal a constant exactly.
				// bigIndustryListUrl goes to parseBigIndustries and PROVINCE_LIST_URL to
				// parseProvinces. Any other string, such as one of those URLs with an extra query
				// parameter, falls through to parseBigIndustryCache.
				Message mes = owner.handler.obtainMessage(9001);
				mes.obj = owner.industry.equals(ApiUrls.bigIndustryListUrl)?owner.parser.parseBigIndustries(is):owner.industry.equals(ApiUrls.PROVINCE_LIST_URL) ?owner.parser.parseProvinces(is):owner.parser.parseBigIndustryCache(is);
				mes.sendToTarget();

			} catch (Exception e) {
				e.printStackTrace();
			}
			finally
			{
				// Closes the stream whether or not parsing succeeded.
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			

		}
	}
}
