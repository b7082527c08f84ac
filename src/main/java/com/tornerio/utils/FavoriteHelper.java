/*
 * Sends an add-favorite request for one message: without a login it only shows a toast; otherwise
 * it writes a JSON description of the message, URL-encodes it, adjusts the content and image URL
 * by file type, and posts the form fields through HttpExecutor with a FavoriteCallback that toasts
 * the answer on the caller's context. escapeJson keeps the hand-built JSON well formed.
 */
package com.tornerio.utils;

import android.content.Context;
import android.widget.Toast;

import com.galvanix.ichat.app.MChatApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class FavoriteHelper {
	public static void addFavorite(Map<String, String> messageMap,
			String fileType, Context context) {

		String ShouCangedAccountID = "";
		String InfoType = fileType;
		Map<String, String> initialValueMap = new HashMap<String, String>();

		if (!MChatApplication.getInstance().isLogin) {
			Toast.makeText(context, "该功能需要先登录", Toast.LENGTH_SHORT).show();
		} else {
			String contentParam;
			// A missing map entry goes through escapeJson as the four letters null, so the JSON
			// stays valid.
			contentParam = "{\"content\":" + "{" + "\"ShouCangedUserCustomerId\":" + "\""
					+ escapeJson(messageMap.get("userCustomerId")) + "\""
					+ ","
					+ "\"shangqing_flag\":" + "\"" + "123" + "\"" + ","
					+ "\"shangqing_img\":" + "\"" + escapeJson(messageMap.get("imgUrl")) + "\"" + ","
					+ "\"shangqing_infoid\":" + "\"" + escapeJson(messageMap.get("xiangPianQiangId")) + "\""
					+ "," + "\"shangqing_title\":" + "\"" + escapeJson(messageMap.get("txtContent")) + "\""
					+ "},"
					+ "\"fileType\":" + "\"" + escapeJson(fileType) + "\"" + ","
					+ "\"headimg\":" + "\"" + escapeJson(messageMap.get("headImg")) + "\"" + ","
					+ "\"niname\":" + "\"" + escapeJson(messageMap.get("niName")) + "\"" + ","
					+ "\"usercustomerid\":" + "\"" + escapeJson(UserSession.getInstance().userCustomerId) + "\""
					+ "," + "\"sender\":" + "\"" + escapeJson(UserSession.getInstance().userCustomerName) + "\""
					+ "," + "\"type\":" + "\"" + "0" + "\"" + "}";

			try {
				contentParam = URLEncoder.encode(contentParam, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// fileType must not be null here. For "12" the content becomes the plain txtContent
			// and the image is cleared; for "13" the content is empty; other types keep the
			// encoded JSON.
			if (fileType.equals("12")) {
				messageMap.put("imgUrl", "");
				contentParam = messageMap.get("txtContent");
			} else if (fileType.equals("13")) {
				// Swaps the first "/b" for "/s": "img/b/1.jpg" splits into "img" and "/1.jpg",
				// giving "img/s/1.jpg"; pieces after a second "/b" are dropped and a URL without
				// "/b" is kept. imgUrl must be present, and these puts change the caller's map.
				String[] temp = messageMap.get("imgUrl").split("/b");
				if (temp.length > 1) {
					messageMap.put("imgUrl", temp[0] + "/s" + temp[1]);
				}
				contentParam = "";
			}
			initialValueMap.put("InfoType", InfoType);
			initialValueMap.put("InfoID", messageMap.get("xiangPianQiangId"));
			initialValueMap.put("InfoImgUrl", messageMap.get("imgUrl"));
			initialValueMap.put("InfoContent", contentParam);
			initialValueMap.put("InfoPublisher", messageMap.get("txtContent"));
			initialValueMap.put("IsImg", "0");
			initialValueMap.put("AccountID", UserSession.getInstance().accountId);
			initialValueMap.put("UserCustomerId", UserSession.getInstance().userCustomerId);
			initialValueMap.put("ShouCangedAccountID", ShouCangedAccountID);
			initialValueMap.put("ShouCangedUserCustomerId",
					messageMap.get("userCustomerId"));
			initialValueMap.put("WebSiteID", "0");
			initialValueMap.put("WebSiteName", "");
			initialValueMap.put("WebSiteSmallLogoUrl", "");
			initialValueMap.put("WebSiteHomeUrl", "");
			initialValueMap.put("SourceUrl", "");
			initialValueMap.put("UserKey", MChatApplication.getInstance().UserKey);
			HttpExecutor.getInstance().requestWithParams(ApiUrls.ADD_FAVORITE_URL, initialValueMap, MChatApplication.getInstance(),
					new FavoriteCallback(context));
		}
	}

	/**
	 * Quote and backslash get a leading backslash; chars below 0x20 become a backslash, the letter
	 * u and four lowercase hex digits (a tab, 0x09, ends in 0009); everything else is copied as
	 * is.
	 */
	private static String escapeJson(Object value) {
		String s = String.valueOf(value);
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '"' || c == '\\') {
				sb.append('\\').append(c);
			} else if (c < 0x20) {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

}
