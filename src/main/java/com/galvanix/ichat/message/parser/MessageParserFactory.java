/*
 * Resolves a message type string to a parser class named in the parsers.properties resource,
 * creating and caching one parser per type. It also builds short preview text for a message from
 * its fileType. The cache, properties and singleton are all static, so every factory access shares
 * them. The properties are loaded when the first factory is created by either getFactory overload.
 */
package com.galvanix.ichat.message.parser;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.tornerio.utils.Logger;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.db.UserDBManager;
import com.galvanix.ichat.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageParserFactory {

	static HashMap<String, MessageParser> parsers = new HashMap<>();

	static MessageParserFactory factory;

	static Properties properties = new Properties();

	private MessageParserFactory() {
		InputStream stream = MessageParserFactory.class.getResourceAsStream("/assets/parsers.properties");
		try {
			properties.load(stream);
		} catch (IOException e) {

			e.printStackTrace();
		}
    }

	private MessageParserFactory(Context context) {
		InputStream stream = MessageParserFactory.class.getResourceAsStream("/assets/parsers.properties");
		try {
			properties.load(stream);
		} catch (IOException e) {

			e.printStackTrace();
		}
	}



	public static MessageParserFactory getFactory(){
		if (factory == null) {
			factory = new MessageParserFactory();
		}
		return factory;
	}

	public static MessageParserFactory getFactory(Context context){
		if (factory == null) {
			factory = new MessageParserFactory(context);
		}
		return factory;
	}
	public MessageParser getMessageParser(String type){
		// A missing key or class prints the error and returns null, and the next call tries again.
		if(parsers.get(type)==null){
			try {
				parsers.put(type, (MessageParser) Class.forName(properties.getProperty(type)).newInstance());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return parsers.get(type);
	}

	/**
	 * Picks a fixed bracketed label by fileType code. Code 8 appends the product title from the
	 * content JSON, and code 16 uses the first article's title. A message with no fileType shows
	 * its raw content, prefixed with 我说: when the current user sent it.
	 */
	public static  String getPreviewText(Message message)
	{
		String previewText= "";
		String fileType = message.fileType;
		if("1".equals(fileType)){
			previewText ="【图片】";
		}
		else if("3".equals(fileType) ){
			
			previewText = "【文件】";
		}
		else if("2".equals(fileType)){
			previewText ="【语音】";
		}
		else if("4".equals(fileType)){
			previewText ="【名片】";
		}
		else if("7".equals(fileType)){
			previewText ="【商业资讯】";
		}
		else if("6".equals(fileType)){
			previewText ="【微站】";
		}
		else if("8".equals(fileType)){

			String content = "";
			Logger.info("info", "message.content===" + message.content);
			if(StringUtils.isNotEmpty(message.content) ){
				if(message.content.contains("\\"))
				message.content.replace("\\","\\\\");
				try {
					// If parsing fails, the error is printed and the label is shown with an empty
					// title.
					content = JSON.parseObject(message.content).getString("shangqing_title");
				}catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			previewText ="【产品】" + content;
		}
		else if("5".equals(fileType)){
			previewText = "【地图】";
		}
		else if("9".equals(fileType)){
			previewText = "【文章】";
		}
		else if("10".equals(fileType)){
			previewText = "【文章】";
		}
		else if("11".equals(fileType)){
			previewText = "【动态】";
		}
		else if("15".equals(fileType)){
			previewText = "【产品】";
		}
		else if("16".equals(fileType)){
			try {
				// For content like [{"title":"T"}] the preview is T. An empty array or unparseable
				// text makes org.json throw JSONException, and the fixed label is used instead.
				JSONArray articles = new JSONArray(message.content);
				previewText = ((JSONObject) articles.get(0)).optString("title");
			}catch (JSONException e)
			{
				e.printStackTrace();
				previewText = "【公众号】";
			}
		}
		else {
			// A non-empty fileType not matched above yields an empty preview.
			if(StringUtils.isNotEmpty(fileType))
			{

			}else {

				// Requires a current user in the local store and a non-null sender.
				if(message.sender.equals(UserDBManager.getManager().getCurrentUser().account)){
					previewText = "我说:" + message.content;
				}else {
					previewText = message.content;
				}
			}
		}
		return previewText;
	}

}
