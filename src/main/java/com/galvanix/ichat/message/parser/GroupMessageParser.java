/*
 * Handles group chat messages: it builds preview text for incoming messages, resolves the group a
 * message belongs to, and assembles the JSON strings sent to a group. Outgoing bodies share one
 * shape: an infotype, an infoID, a content value and a user object holding the sender's profile
 * and the session customer id. The encoders differ in whether content and infoID are quoted or
 * inserted raw. Previews reuse the factory's fileType labels, except that for plain content this
 * class first rewrites message.content in place according to its infotype.
 */
package com.galvanix.ichat.message.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tornerio.utils.UserSession;
import com.galvanix.ichat.adapter.SystemMsgListViewAdapter.MessageViewHolder;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.bean.MessageItemSource;
import com.galvanix.ichat.bean.RequestMessage;
import com.galvanix.ichat.bean.User;
import com.galvanix.ichat.db.GroupDBManager;
import com.galvanix.ichat.db.MessageDBManager;
import com.galvanix.ichat.db.UserDBManager;

import java.util.HashMap;
import java.util.Map;

public class GroupMessageParser extends MessageParser {
	/**
	 * Double-checked lazy creation: the outer check skips the lock once an instance exists, and
	 * the inner check stops two threads from both creating one.
	 */
	private static GroupMessageParser instance = null;

	public static GroupMessageParser getInstance() {
		if (instance == null) {
			synchronized (GroupMessageParser.class) {
				if (instance == null) {
					instance = new GroupMessageParser();
				}
			}
		}
		return instance;
	}

	/**
	 * Returns a fixed label for the listed fileType codes. For any other fileType it may rewrite
	 * message.content and then delegates to MessageParserFactory.getPreviewText.
	 */
	public String decodeContentToString(Message message) {

		String content = "";
		if ("1".equals(message.fileType)) {
			content = "【图片】";
		} else if ("3".equals(message.fileType)) {
			content = "【文件】";
		} else if ("2".equals(message.fileType)) {
			content = "【语音】";
		} else if ("4".equals(message.fileType)) {
			content = "【名片】";
		} else if ("6".equals(message.fileType)) {//这里是微站的分享
			content = "【微站】";
		} else if ("7".equals(message.fileType)) {
			content = "【商业资讯】";
		} else if ("8".equals(message.fileType)) {
			// The content is nested JSON: an outer object whose content field is itself a JSON
			// string holding shangqing_title. Missing or malformed inner content throws here and
			// is not caught.
			String title = JSON.parseObject(JSON.parseObject(message.content).getString("content")).getString("shangqing_title");
			content = "【产品】" + title;
		} else if ("5".equals(message.fileType)) {
			content = "【地图】";
		} else if ("9".equals(message.fileType)) {
			content = "【文章】";
		} else if ("10".equals(message.fileType)) {
			content = "【文章】";
		} else {
			// The rewrite runs only when the current user is the receiver or the session customer
			// name is the sender. Other messages go straight to the factory preview.
			if (message.receiver.equals(UserDBManager.getManager().getCurrentUser().account) || message.sender.equals(UserSession.getInstance().userCustomerName)) {
				try{
					JSONObject jsonObject = JSON.parseObject(message.content);
					String content2 = jsonObject.getString("content");
					String infoType = jsonObject.getString("infotype");
					// If infotype is missing, equals throws a NullPointerException, which lands in
					// the catch below.
					if (infoType.equals("2")) {
						// For infotype 2 the inner content is JSON and its InfoTitle is shown; for
						// example, inner {"InfoTitle":"Meetup"} gives [活动]:Meetup.
						message.content = "[活动]:" + JSON.parseObject(content2).getString("InfoTitle");
					} else if (infoType.equals("4")) {
						message.content = "[公告]:" + content2;
					} else if (infoType.equals("1")) {
						message.content = "[动态]:" + content2;
					} else if (infoType.equals("5")) {
						// Re-parses the original message.content, which is still unchanged at this
						// point, to read InvestigationTitle from the inner JSON.
						message.content = "[调查]:" + JSON.parseObject(JSON.parseObject(message.content).getString("content")).getString("InvestigationTitle");
					} else if (infoType.equals("30")) {
						// These codes keep the inner content and append the infotype; for example,
						// content2 "hi" with infotype 30 gives "hi,infoType:30".
						message.content = content2 + ",infoType:" +infoType;
					} else if (infoType.equals("40")) {
						message.content = content2 + ",infoType:" + infoType;
					} else if (infoType.equals("50")) {
						message.content = content2 + ",infoType:" + infoType;
					} else if (infoType.equals("60")) {
						// Codes 60 and 90 append to the whole raw JSON, not to the inner content.
						message.content = message.content + ",infoType:" + infoType;
					}else if (infoType.equals("90")) {
						message.content = message.content + ",infoType:" + infoType;
					} else {
						message.content = content2;
					}

				}catch (Exception e){
					// Any parse failure replaces the text with a fixed error string and deletes
					// the stored message by its gid, so building this preview can change the
					// database.
					message.content = "发送有误";
					MessageDBManager.getManager().deleteById(message.gid);
				}

			}
			// content is still empty here, so the result is just the factory preview of the
			// possibly rewritten message. For an empty fileType that preview is the content text,
			// with a prefix when the current user is the sender.
			content = content + MessageParserFactory.getPreviewText(message);
		}

		return content;
	}

	@Override
	public void displayInItemView(MessageViewHolder holder, Message message) {

	}

	@Override
	public MessageItemSource decodeMessageSource(Message message) {
		// For type "1" the group id is the receiver; otherwise it is the sender. The
		// request-message version below uses the same rule.
		if ("1".equals(message.type)) {
			return GroupDBManager.getManager().queryGroup(message.receiver);
		} else {
			return GroupDBManager.getManager().queryGroup(message.sender);
		}

	}

	@Override
	public MessageItemSource decodeRequestMessageSource(RequestMessage message) {
		if ("1".equals(message.type)) {
			return GroupDBManager.getManager().queryGroup(message.receiver);
		} else {
			return GroupDBManager.getManager().queryGroup(message.sender);
		}

	}

	/**
	 * Overrides the base JSON decoding and returns null.
	 */
	public HashMap<String, Object> decodeContentToDataSet(Message message) {



		return null;
	}

	@Override
	public void encodeContentToJson(HashMap<String, Object> root) {

	}

	/**
	 * Builds an infotype "0" body whose content is a product object with a fixed shangqing_type
	 * and an empty url. A price starting with a dot gets a leading zero, so ".5" becomes "0.5".
	 * productPrice must be non-null.
	 */
	public String encodeProductMessageContent(User self, String InfoID, String productImage, String productIsTrad, String productPrice, String shangqing_title) {
		Map<String, String> productMap = new HashMap<>();
		productMap.put("shangqing_infoid", InfoID);
		productMap.put("shangqing_img", productImage);
		productMap.put("shangqing_isTrad", productIsTrad);
		productMap.put("shangqing_type", "5");
		if (productPrice.startsWith(".")){
			productMap.put("shangqing_price", "0"+productPrice);
		}else{
			productMap.put("shangqing_price", productPrice);
		}


		productMap.put("shangqing_url", "");
		productMap.put("shangqing_title", shangqing_title);
		String productMessage = JSON.toJSONString(productMap);
		Map<String, String> userMap = new HashMap<>();
		userMap.put("account", self.account);
		userMap.put("icon", self.icon);
		userMap.put("online", "0");
		userMap.put("name", self.name);
		userMap.put("UsercustomerId", UserSession.getInstance().userCustomerId);
		String userMessage = JSON.toJSONString(userMap);
		String content = "{\"infotype\":\"0\",\"content\":" + productMessage + ",\"user\":" + userMessage + "}";
		return content;
	}

	/**
	 * textContent is inserted raw as the content value, so it must already be valid JSON, such as
	 * a quoted string or an object. infotype and infoID are quoted but not escaped.
	 */
	public String encodeGroupMessageActivities(String textContent, User self, String InfoType, String infoID) {
		Map<String, String> userMap = new HashMap<>();
		userMap.put("account", self.account);
		userMap.put("icon", self.icon);
		userMap.put("latitude", self.latitude);
		userMap.put("location", self.location);
		userMap.put("motto", self.motto);
		userMap.put("name", self.name);
		userMap.put("online", "0");
		userMap.put("UsercustomerId", UserSession.getInstance().userCustomerId);

		String userJSON = JSON.toJSONString(userMap);
		return "{\"infotype\":\"" + InfoType + "\",\"infoID\":\"" + infoID + "\",\"content\":" + textContent + ",\"user\":" + userJSON + "}";
	}

	/**
	 * Uses the same layout as encodeGroupMessageContent, but InformationContent is inserted raw
	 * for every fileType, so it must already be valid JSON.
	 */
	public String encodeDiscuMessageContent(String InformationContent, User self, String InforType, String infoID, String fileType){
		Map<String, String> userMap = new HashMap<>();
		userMap.put("account", self.account);
		userMap.put("icon", self.icon);
		userMap.put("latitude", self.latitude);
		userMap.put("location", self.location);
		userMap.put("motto", self.motto);
		userMap.put("name", self.name);
		userMap.put("online", "0");
		userMap.put("UsercustomerId", UserSession.getInstance().userCustomerId);

		String userJSON = JSON.toJSONString(userMap);
		if (fileType == null || !(fileType.equals("11") || fileType.equals("10") || fileType.equals("9") || fileType.equals("7") || fileType.equals("8") || fileType.equals("5") || fileType.equals("1") || fileType.equals("3") || fileType.equals("4") || fileType.equals("6"))) {
			return "{\"infotype\":\"" + InforType + "\",\"content\":" + InformationContent + ",\"infoID\":\"" + infoID + "\",\"user\":" + userJSON + "}";
		} else {
			return "{\"infotype\":\"" + InforType + "\",\"content\":" + InformationContent + ",\"infoID\":\"" + infoID + "\",\"user\":" + userJSON + "}";
		}

	}

	/**
	 * @param self                        当前登录用户
	 * @param InforType      1：动态   2：活动 4: 公告 5：调查
	 * @param infoID                        对应infoID
	 * @param fileType                  消息类型，  1图片 3文件 2语音 4名片 6微站 7商资 5地图 8产品
	 */
	public String encodeGroupMessageContent(String InformationContent, User self, String InforType, String infoID, String fileType) {
		Map<String, String> userMap = new HashMap<>();
		userMap.put("account", self.account);
		userMap.put("icon", self.icon);
		userMap.put("latitude", self.latitude);
		userMap.put("location", self.location);
		userMap.put("motto", self.motto);
		userMap.put("name", self.name);
		userMap.put("online", "0");
		userMap.put("UsercustomerId", UserSession.getInstance().userCustomerId);

		String userJSON = JSON.toJSONString(userMap);
		// This is the plain-text path, taken when fileType is null or not one of the listed codes.
		// Text containing both "content" and "infotype" is treated as an already wrapped body and
		// unwrapped to its inner content, so {"infotype":"1","content":"hi"} becomes hi and is not
		// nested twice. The test is a substring check, so plain text holding both words is also
		// parsed as JSON and throws if it is not JSON.
		if (fileType == null || !(fileType.equals("11") || fileType.equals("10") || fileType.equals("9") || fileType.equals("7") || fileType.equals("8")|| fileType.equals("5") || fileType.equals("1") || fileType.equals("3") || fileType.equals("4") || fileType.equals("6")|| fileType.equals("15")|| fileType.equals("17"))) {
			// 普通文本内容以转义后的字符串写入
			if(InformationContent.contains("content")&&InformationContent.contains("infotype")){
				InformationContent = JSON.parseObject(InformationContent).getString("content");
			}
			// The text is written as a JSON string literal with all special characters escaped.
			return "{\"infotype\":\"" + InforType + "\",\"content\":" + JSON.toJSONString(InformationContent) + ",\"infoID\":\"" + infoID + "\",\"user\":" + userJSON + "}";
		} else {
			// The listed fileTypes carry structured content, which is inserted raw and must
			// already be valid JSON.
			return "{\"infotype\":\"" + InforType + "\",\"content\":" + InformationContent + ",\"infoID\":\"" + infoID + "\",\"user\":" + userJSON + "}";
		}

	}

	public String encodeGroupMessageContentMove(String textContent, User self, String InfoType, Map<String, String> localMap, Map<String, String> netMap, String InfoID) {
		Map<String, String> userMap = new HashMap<>();
		userMap.put("account", self.account);
		userMap.put("icon", self.icon);
		userMap.put("latitude", self.latitude);
		userMap.put("location", self.location);
		userMap.put("motto", self.motto);
		userMap.put("name", self.name);
		userMap.put("online", "0");
		userMap.put("UsercustomerId", UserSession.getInstance().userCustomerId);

		String userJSON = JSON.toJSONString(userMap);

		// Both maps are serialized as JSON objects by fastjson, and a null map is written as null.
		String localmapJson = JSON.toJSONString(localMap);

		String netmapJson = JSON.toJSONString(netMap);
		// InfoID is inserted without quotes, so it must be numeric or valid JSON; textContent is
		// written as an escaped JSON string.
		return "{\"infotype\":\"" + InfoType + "\",\"infoID\":" + InfoID + ",\"content\":" + JSON.toJSONString(textContent) + ",\"user\":" + userJSON + ",\"localmap\":" + localmapJson + ",\"netmap\":" + netmapJson + "}";
	}

	public String encodeGroupMessageInvestigation(String textContent, User self, String InfoType, String InfoID) {
		Map<String, String> userMap = new HashMap<>();
		userMap.put("account", self.account);
		userMap.put("icon", self.icon);
		userMap.put("latitude", self.latitude);
		userMap.put("location", self.location);
		userMap.put("motto", self.motto);
		userMap.put("name", self.name);
		userMap.put("online", "0");
		userMap.put("UsercustomerId", UserSession.getInstance().userCustomerId);

		String userJSON = JSON.toJSONString(userMap);
		// As in the move variant, InfoID is unquoted, and here textContent is inserted raw too, so
		// both must already be valid JSON values.
		return "{\"infotype\":\"" + InfoType + "\",\"infoID\":" + InfoID + ",\"content\":" + textContent + ",\"user\":" + userJSON + "}";
	}
}
