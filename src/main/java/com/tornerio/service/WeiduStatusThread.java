/*
 * Reads five unread-status flags from a JSON array returned by the given URL and posts them to the
 * handler as a string map in message 101. Nothing at all is posted when the stream cannot be
 * opened or the body is null, empty or blank, so the handler must not wait for a reply in those
 * cases.
 */
package com.tornerio.service;

import android.os.Handler;
import android.os.Message;

import com.tornerio.utils.HttpHelper;
import com.tornerio.utils.JsonDataParser;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class WeiduStatusThread extends Thread{
	final Handler handler;
	final String url;
	final NetworkTaskManager owner;
	
	WeiduStatusThread(NetworkTaskManager ctx,String url,Handler hand)
	{
		this.url = url;
		this.handler = hand;
		this.owner = ctx;
	}
	
	@Override
	public void run() {
		super.run();
		InputStream is = HttpHelper.getInstance().openStream(url);
		if (is != null) {
			owner.parser = JsonDataParser.getInstance();
			String jsonstr = owner.parser.readStream(is);
			if (jsonstr != null && jsonstr.trim().length()!=0 ) {
				// Declared outside the try so the map still reaches the handler after a
				// JSONException. If the text is not a JSON array at all, it stays null.
				Map<String, String> map = null;
				try {
					//将json字符串转换为json数组对象
                    JSONArray jsonarrar=new JSONArray(jsonstr.toString());			
					int i=0;
					int count=jsonarrar.length();
					JSONObject obj=null;
					// A fresh map is built for each element, so only the last element's flags are
					// sent. For a two-object array the message carries the second object's values,
					// and for "[]" it carries null.
					for(i=0;i<count;i++){
						//再将json数组里的对象转换为json对象
					 obj=(JSONObject) jsonarrar.get(i);
					 map = new HashMap<String, String>();
					 // getString throws if a key is missing, and the partly filled map from that
					 // element is then sent.
					 map.put("ShengYiQuan_IsHaveWeiDuInfo", obj.getString("ShengYiQuan_IsHaveWeiDuInfo"));
					 map.put("ShengYiRenMai_IsHaveWeiDuInfo", obj.getString("ShengYiRenMai_IsHaveWeiDuInfo"));
					 map.put("GuanZhuHao_IsHaveWeiDuInfo", obj.getString("GuanZhuHao_IsHaveWeiDuInfo"));
					 map.put("DengDaiBaoJia_IsHaveWeiDuInfo", obj.getString("DengDaiBaoJia_IsHaveWeiDuInfo"));
					 map.put("GeiWoBaoJia_IsHaveWeiDuInfo", obj.getString("GeiWoBaoJia_IsHaveWeiDuInfo"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Sent after the try, so a parse error still produces message 101 with whatever
				// map was built.
				Message mes = handler.obtainMessage(101);
				mes.obj = map;
				mes.sendToTarget();
			}
		}
	}
	
}
